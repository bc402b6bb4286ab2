package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder class for the whiteboard protocol messages; it is final and only groups the nested
 * message types and their accessor interfaces.
 */
public final class WhiteboardSDK {
  /**
   * Read-only view of a point shared by the message and its builder. Each has method tells whether
   * a coordinate or pressure was set, because the get methods return 0 for an unset field as well
   * as for a real zero.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * x坐标
     * </pre>
     *
     * @return Whether the x field is set.
     */
    boolean hasX();
    /**
     * <pre>
     * x坐标
     * </pre>
     *
     * @return The x.
     */
    float getX();

    /**
     * <pre>
     * y坐标
     * </pre>
     *
     * @return Whether the y field is set.
     */
    boolean hasY();
    /**
     * <pre>
     * y坐标
     * </pre>
     *
     * @return The y.
     */
    float getY();

    /**
     * <pre>
     * 压力值
     * </pre>
     *
     * @return Whether the pressure field is set.
     */
    boolean hasPressure();
    /**
     * <pre>
     * 压力值
     * </pre>
     *
     * @return The pressure.
     */
    float getPressure();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code WBPointEraserProcessingCmd}
   */
  public static final class WBPointEraserProcessingCmd extends
      GeneratedMessageLite<
          WBPointEraserProcessingCmd, WBPointEraserProcessingCmd.Builder> implements
      WBPointEraserProcessingCmdOrBuilder {
    /**
     * Unset fields start as "" and an empty list, so the get methods never return null. Presence
     * is tracked separately in bitField0_.
     */
    private WBPointEraserProcessingCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    /**
     * Presence bits for the string fields: bit 0x1 marks pageId and bit 0x2 marks shapeId. The
     * points list has no bit; an empty list means no points.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet computed, 0 means missing
     * fields, and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return Whether the pageId field is set.
     */
    @Override
    public boolean hasPageId() {
      // A pageId explicitly set to "" still counts as present here. The bit decides presence, not
      // the string's content.
      return ((bitField0_ & 1) == 1);
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return The pageId.
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return The bytes for pageId.
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // Builds a new UTF-8 ByteString on every call, so callers that need the bytes repeatedly
      // should keep the result.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        String value) {
      // A message string can never be null, so null is rejected before the presence bit changes.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing drops the presence bit and restores the default "". writeTo then omits the field,
      // and isInitialized reports the message as incomplete.
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return Whether the shapeId field is set.
     */
    @Override
    public boolean hasShapeId() {
      return ((bitField0_ & 2) == 2);
    }
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return The shapeId.
     */
    @Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return The bytes for shapeId.
     */
    @Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @param value The shapeId to set.
     */
    private void setShapeId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @param value The bytes for shapeId to set.
     */
    private void setShapeIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      shapeId_ = value.toStringUtf8();
    }

    public static final int POINTS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<WBPoint> points_;
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    @Override
    public List<WBPoint> getPointsList() {
      // Returns the backing list itself. Once the message is built, MAKE_IMMUTABLE has frozen it,
      // so callers cannot change a finished message through it.
      return points_;
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    @Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    @Override
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Copy-on-write for the points list. The default instance and every built message hold a
     * frozen list, so every mutator must call this first or the write throws.
     */
    private void ensurePointsIsMutable() {
      Internal.ProtobufList<WBPoint> tmp = points_;
      if (!tmp.isModifiable()) {
        points_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      // The builder is built at call time. Later changes to that builder do not reach the stored
      // point.
      points_.set(index, builderForValue.build());
    }
    /**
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
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      // The list is made writable before addAll copies the elements into it.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // Swaps in the shared empty list instead of clearing in place, so a frozen list that another
      // message may hold is left untouched.
      points_ = emptyProtobufList();
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order, and only when their presence bit is
      // set. Points follow one by one as length-delimited entries under field 3.
      if (((bitField0_ & 1) == 1)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 2) == 2)) {
        output.writeString(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      // Fields this version does not know were kept when parsing and are written back unchanged,
      // so passing a message through does not lose them.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed. The cached value is reused from then on, which
      // holds only while the instance stops changing after its first serialization.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 1) == 1)) {
        size += CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      if (((bitField0_ & 2) == 2)) {
        size += CodedOutputStream
          .computeStringSize(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, points_.get(i));
      }
      // Must add up the same fields that writeTo emits. A mismatch would corrupt length-delimited
      // output.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBPointEraserProcessingCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPointEraserProcessingCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPointEraserProcessingCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserProcessingCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserProcessingCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBPointEraserProcessingCmd prototype) {
      // Starts from an empty builder and merges the prototype into it. Set strings are copied over
      // and the prototype's points are appended.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBPointEraserProcessingCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBPointEraserProcessingCmd, Builder> implements
        WBPointEraserProcessingCmdOrBuilder {
      // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPointEraserProcessingCmd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @return Whether the pageId field is set.
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @return The pageId.
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @return The bytes for pageId.
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          String value) {
        // Before the first change after build(), the builder copies its instance, so a message
        // already returned to a caller never changes.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <pre>
       * 页面id
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @return Whether the shapeId field is set.
       */
      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @return The shapeId.
       */
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @return The bytes for shapeId.
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @param value The shapeId to set.
       * @return This builder for chaining.
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * <pre>
       * 图形id
       * </pre>
       *
       * <code>required string shapeId = 2;</code>
       * @param value The bytes for shapeId to set.
       * @return This builder for chaining.
       */
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      @Override
      public List<WBPoint> getPointsList() {
        // Wrapped as unmodifiable so callers cannot edit the points and bypass copyOnWrite.
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      @Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }/**
       * <code>repeated .WBPoint points = 3;</code>
       */
      @Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder addAllPoints(
          Iterable<? extends WBPoint> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      /**
       * <code>repeated .WBPoint points = 3;</code>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }
    }
    /**
     * One entry point serving the protobuf runtime's requests (create, check, freeze, merge,
     * parse, parser lookup). The case order matters because of the fallthrough noted below.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPointEraserProcessingCmd();
        }
        // Returns DEFAULT_INSTANCE for "initialized" and null for "not". A cached answer is reused
        // only when an earlier call chose to memoize it.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 tells whether the outcome may be cached in memoizedIsInitialized.
          boolean shouldMemoize = (Boolean) arg0;
          if (!hasPageId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasShapeId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each nested point is checked too. One incomplete point makes the whole command
          // incomplete, even when pageId and shapeId are both present.
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the points list. Later writes must go through ensurePointsIsMutable, which
          // copies it first.
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor
              ) arg0;
          WBPointEraserProcessingCmd other = (WBPointEraserProcessingCmd) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          // Lists are combined by the visitor. For a merge this appends other's points after this
          // message's points.
          points_= visitor.visitList(
              points_, other.points_);
          // Presence bits are OR-ed only during a merge, so a field set in either message ends up
          // set. Other visitors leave the bits alone.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // A tag is field number times 8 plus wire type. Tags 10, 18 and 26 are fields 1, 2 and 3
        // with wire type 2 (length-delimited): 1*8+2=10, 2*8+2=18, 3*8+2=26.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input ended cleanly.
                case 0:
                  done = true;
                  break;
                case 10: {
                  // A repeated pageId or shapeId tag overwrites the earlier value, so the last one
                  // wins.
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  pageId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  shapeId_ = s;
                  break;
                }
                case 26: {
                  // A parsed message may start with the shared frozen list, so it is copied once
                  // before the first append.
                  if (!points_.isModifiable()) {
                    points_ =
                        GeneratedMessageLite.mutableCopy(points_);
                   }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // parseUnknownField stores unrecognised fields for writeTo. When it returns
                  // false, an end-group tag was reached and parsing stops.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so parse errors travel wrapped in a
            // RuntimeException. The partly filled message is attached to the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own. After a complete parse, control falls
        // through to this case and returns DEFAULT_INSTANCE, which the fallthrough suppression
        // allows.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. PARSER is volatile, so a thread that skips the lock
          // still sees a fully built parser, and at most one parser is stored.
          if (PARSER == null) {    synchronized (WBPointEraserProcessingCmd.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a request this message does not handle.
      throw new UnsupportedOperationException();
    }


    private static final WBPointEraserProcessingCmd DEFAULT_INSTANCE;
    static {
      // The default instance is created once and frozen. It has no fields set, so it is not
      // initialized, and it serves as the base for every builder and parse.
      DEFAULT_INSTANCE = new WBPointEraserProcessingCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPointEraserProcessingCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBPointEraserProcessingCmd> PARSER;

    public static Parser<WBPointEraserProcessingCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the erase command, implemented by both the message and its builder. Reads
   * through the builder return the builder's current values.
   */
  public interface WBPointEraserProcessingCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return Whether the pageId field is set.
     */
    boolean hasPageId();
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return The pageId.
     */
    String getPageId();
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>required string pageId = 1;</code>
     * @return The bytes for pageId.
     */
    ByteString
        getPageIdBytes();

    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return Whether the shapeId field is set.
     */
    boolean hasShapeId();
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return The shapeId.
     */
    String getShapeId();
    /**
     * <pre>
     * 图形id
     * </pre>
     *
     * <code>required string shapeId = 2;</code>
     * @return The bytes for shapeId.
     */
    ByteString
        getShapeIdBytes();

    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    List<WBPoint>
        getPointsList();
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    WBPoint getPoints(int index);
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    int getPointsCount();

    @Override
    boolean isInitialized();
  }
}
