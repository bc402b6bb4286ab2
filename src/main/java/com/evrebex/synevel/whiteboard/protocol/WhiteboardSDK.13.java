package com.evrebex.synevel.whiteboard.protocol;

public final class WhiteboardSDK {
  /**
   * The read-only view of a point: three floats, each with its own presence check.
   */
  public interface WBPointOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    float getPressure();

    float getX();

    float getY();

    boolean hasPressure();

    boolean hasX();

    boolean hasY();

    @java.lang.Override
    boolean isInitialized();
  }

  /**
   * An eraser command carrying a page id, a shape id and an ordered list of points. Both ids are
   * required for the message to count as initialized.
   */
  public static final class WBGestureEraserProcessingCmd extends
      com.google.protobuf.GeneratedMessageLite<
          WBGestureEraserProcessingCmd, WBGestureEraserProcessingCmd.Builder> implements
      WBGestureEraserProcessingCmdOrBuilder {
    /**
     * Both strings start empty and the list starts empty, so the getters never return null, even
     * for unset fields.
     */
    private WBGestureEraserProcessingCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 records that pageId is set and bit 0x2 that shapeId is set. Points have no has-bit,
     * so an empty list and an unset list look the same.
     */
    private int bitField0_;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private java.lang.String pageId_;
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    @java.lang.Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      // A new UTF-8 ByteString is encoded on every call. Cache the result if it is needed
      // repeatedly.
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    private void setPageId(
        java.lang.String value) {
      // Null is rejected before the has-bit is set, so a failed call leaves the field unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      // Clearing resets the has-bit and restores the default value, the empty string set by the
      // constructor.
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private java.lang.String shapeId_;
    /**
     * <code>required string shapeId = 2;</code>
     */
    @java.lang.Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string shapeId = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getShapeId() {
      return shapeId_;
    }
    /**
     * <code>required string shapeId = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShapeIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * <code>required string shapeId = 2;</code>
     */
    private void setShapeId(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    /**
     * <code>required string shapeId = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <code>required string shapeId = 2;</code>
     */
    private void setShapeIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      shapeId_ = value.toStringUtf8();
    }

    public static final int POINTS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<WBPoint> points_;
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    @java.lang.Override
    public java.util.List<WBPoint> getPointsList() {
      // This returns the internal list itself. On a built message the list is frozen, so callers
      // cannot change it through this view.
      return points_;
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    public java.util.List<? extends WBPointOrBuilder> 
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    @java.lang.Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    @java.lang.Override
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * The list can be frozen, either as the shared empty list or after makeImmutable. In that case
     * it is copied before the first change, and the original list is left untouched.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(points_);
       }
    }

    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint value) {
      // The index must already exist (0 to size-1). The add methods that take an index accept 0 to
      // size inclusive.
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(value);
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(index, value);
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addAllPoints(
        java.lang.Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // This swaps in a fresh empty list rather than clearing the current one, so a frozen list is
      // never modified.
      points_ = emptyProtobufList();
    }
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void removePoints(
        int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A required field is written only when its has-bit is set. An unset field is simply omitted
      // rather than written as an empty string.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      // Each point is written as its own length-delimited record with tag 3, in list order. An
      // empty list writes nothing.
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      // Unknown fields kept from parsing go last, after the known fields in field-number order.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means not yet computed. The size is cached after the first call, which relies on the
      // message no longer changing once it is serialized.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // The fields and conditions counted here must match writeTo exactly. Otherwise the length
      // prefix written for an enclosing message would disagree with the bytes that follow.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, points_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBGestureEraserProcessingCmd parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing rejects input that lacks pageId or shapeId, because the result must pass the
      // initialized check.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserProcessingCmd parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserProcessingCmd parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserProcessingCmd parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserProcessingCmd parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserProcessingCmd parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static WBGestureEraserProcessingCmd parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserProcessingCmd parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBGestureEraserProcessingCmd parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserProcessingCmd parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBGestureEraserProcessingCmd prototype) {
      // This starts from the empty default and merges the prototype, so only fields the prototype
      // has set are carried over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBGestureEraserProcessingCmd}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WBGestureEraserProcessingCmd, Builder> implements
        WBGestureEraserProcessingCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @java.lang.Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageId(
          java.lang.String value) {
        // copyOnWrite runs before each change, so a message already returned by build() is not
        // altered by later builder calls.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <pre>
       *页面Id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>required string shapeId = 2;</code>
       */
      @java.lang.Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      public Builder setShapeId(
          java.lang.String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      public Builder setShapeIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      @java.lang.Override
      public java.util.List<WBPoint> getPointsList() {
        // The builder exposes only an unmodifiable view, so all changes must go through its own
        // methods.
        return java.util.Collections.unmodifiableList(
            instance.getPointsList());
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      @java.lang.Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }/**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      @java.lang.Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addAllPoints(
          java.lang.Iterable<? extends WBPoint> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      /**
       * <pre>
       *点集
       * </pre>
       *
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }
    }
    // -1: not yet computed, 0: missing required fields, 1: initialized
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBGestureEraserProcessingCmd();
        }
        // A non-null return means initialized and null means not. The answer is cached only when
        // arg0 is true.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Both required strings must have their has-bit set, even when the value is empty. Every
          // nested point must also report itself initialized. The first failure stops the check.
          if (!hasPageId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasShapeId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        // Only the list needs freezing, because the two string fields are immutable already.
        case MAKE_IMMUTABLE: {
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBGestureEraserProcessingCmd other = (WBGestureEraserProcessingCmd) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(points_, other.points_);
          // Has-bits are ORed only for a merge. After a merge, a field counts as set if either
          // side had it, and repeated points are concatenated.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is field number shifted left three bits, ORed with the wire type. All three
              // fields use wire type 2 (length-delimited), so pageId is 1<<3|2 = 10, shapeId is
              // 2<<3|2 = 18 and points is 3<<3|2 = 26. Renumbering a field means changing its case
              // value here as well.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at end of input, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised tags are kept in unknownFields so that writeTo emits them again.
                  // A false return means an end-group tag was read, which also ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  pageId_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  shapeId_ = s;
                  break;
                }
                case 26: {
                  // The list may still be the shared, frozen empty list, so it is copied before
                  // the first append. Each occurrence of tag 26 appends one point in stream order.
                  if (!points_.isModifiable()) {
                    points_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can inspect what
            // was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are rewrapped as a protocol exception in the same way, so both
            // failure paths surface the same type with the partial message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // After a successful parse, MERGE_FROM_STREAM has no return and falls through to this
        // case. That fallthrough is why the warning is suppressed on the method.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class. PARSER is volatile, so a thread that sees it
          // non-null also sees a fully built parser.
          if (PARSER == null) {    synchronized (WBGestureEraserProcessingCmd.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WBGestureEraserProcessingCmd>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a method kind that no case handles.
      throw new UnsupportedOperationException();
    }


    /**
     * The shared, frozen empty message. Parsers and builders start from it, and the clear methods
     * read their default values from it.
     */
    private static final WBGestureEraserProcessingCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBGestureEraserProcessingCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBGestureEraserProcessingCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WBGestureEraserProcessingCmd> PARSER;

    public static com.google.protobuf.Parser<WBGestureEraserProcessingCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * The read-only view shared by the message and its builder.
   */
  public interface WBGestureEraserProcessingCmdOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    boolean hasPageId();
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    java.lang.String getPageId();
    /**
     * <pre>
     *页面Id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>required string shapeId = 2;</code>
     */
    boolean hasShapeId();
    /**
     * <code>required string shapeId = 2;</code>
     */
    java.lang.String getShapeId();
    /**
     * <code>required string shapeId = 2;</code>
     */
    com.google.protobuf.ByteString
        getShapeIdBytes();

    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    java.util.List<WBPoint> 
        getPointsList();
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    WBPoint getPoints(int index);
    /**
     * <pre>
     *点集
     * </pre>
     *
     * <code>repeated .WBPoint points = 3;</code>
     */
    int getPointsCount();

    @java.lang.Override
    boolean isInitialized();
  }
}
