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

public final class WhiteboardSDK {
  /**
   * Read-only view shared by WBPoint and its builder.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * x 坐标
     * </pre>
     */
    boolean hasX();
    /**
     * x 坐标
     * </pre>
     */
    float getX();

    /**
     * <pre>
     * y 坐标
     * </pre>
     */
    boolean hasY();
    /**
     * <pre>
     * y 坐标
     * </pre>
     */
    float getY();

    /**
     * <pre>
     * 压感
     * </pre>
     */
    boolean hasPressure();
    /**
     * <pre>
     * 压感
     * </pre>
     */
    float getPressure();

    @Override
    boolean isInitialized();
  }
  public interface WBGestureEraserStartCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * 页 Id
     * </pre>
     */
    boolean hasPageId();
    /**
     * 页 Id
     * </pre>
     */
    String getPageId();
    /**
     * 页 Id
     * </pre>
     */
    ByteString
        getPageIdBytes();

    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    boolean hasShapeId();
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    String getShapeId();
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    ByteString
        getShapeIdBytes();

    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    List<WBPoint> 
        getPointsList();
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    WBPoint getPoints(int index);
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    int getPointsCount();

    /**
     * <pre>
     * 布局
     * </pre>
     */
    boolean hasSize();
    /**
     * <pre>
     * 布局
     * </pre>
     */
    WBSize getSize();

    @Override
    boolean isInitialized();
  }
  /**
   * Message with required pageId, shapeId and size fields and a repeated points field. The private
   * setters are reached only through Builder.
   */
  public  static final class WBGestureEraserStartCmd extends
      GeneratedMessageLite<WBGestureEraserStartCmd, WBGestureEraserStartCmd.Builder> implements
      WBGestureEraserStartCmdOrBuilder {
    private static final WBGestureEraserStartCmd DEFAULT_INSTANCE = new WBGestureEraserStartCmd();
    /**
     * Created lazily under a lock in GET_PARSER and shared by all threads.
     */
    private static volatile Parser<WBGestureEraserStartCmd> PARSER;

    static {
      // The shared default instance is frozen, so handing it out from getters and getSize cannot
      // let its list be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Strings start empty and points start as the shared empty list, so getters never return null
     * before parsing or setting.
     */
    private WBGestureEraserStartCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * -1 means isInitialized has not been cached yet.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * 页 Id
     * </pre>
     */
    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * 页 Id
     * </pre>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * 页 Id
     * </pre>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // A new UTF-8 encoding is made on every call, because only the String form is stored.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * 页 Id
     * </pre>
     */
    private void setPageId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The presence bit is set only after the null check, so a null argument leaves the field unset.
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * 页 Id
     * </pre>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resetting to the default instance's value keeps getPageId returning that value rather than
      // null after a clear.
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * 页 Id
     * </pre>
     */
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // Bytes are decoded as UTF-8. Malformed sequences are replaced, not rejected.
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    @Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    @Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    @Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    private void setShapeId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    /**
     * <pre>
     * 图像 Id
     * </pre>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <pre>
     * 图像 Id
     * </pre>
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
     * <pre>
     * 点的数组
     * </pre>
     */
    @Override
    public List<WBPoint> getPointsList() {
      return points_;
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    @Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    @Override
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Lists shared with the default instance or frozen by makeImmutable refuse writes, so they are
     * copied before the first change.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ =
            GeneratedMessageLite.mutableCopy(points_);
        }
    }

    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void setPoints(
        int index, WBPoint value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The null check comes before the copy, so a rejected value leaves the list unchanged.
  ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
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
     * 点的数组
     * </pre>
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
     * 点的数组
     * </pre>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void clearPoints() {
      // Swaps in the shared empty list instead of clearing in place. A frozen list is never
      // touched, and the next add copies first.
      points_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 点的数组
     * </pre>
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    public static final int SIZE_FIELD_NUMBER = 4;
    private WBSize size_;
    /**
     * <pre>
     * 布局
     * </pre>
     */
    @Override
    public boolean hasSize() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * 布局
     * </pre>
     */
    @Override
    public WBSize getSize() {
      // Never returns null. An unset size reads as WBSize's default instance, so use hasSize to
      // tell unset from empty.
      return size_ == null ? WBSize.getDefaultInstance() : size_;
    }
    /**
     * <pre>
     * 布局
     * </pre>
     */
    private void setSize(WBSize value) {
      if (value == null) {
    throw new NullPointerException();
  }
      size_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 布局
     * </pre>
     */
    private void setSize(
        WBSize.Builder builderForValue) {
      size_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 布局
     * </pre>
     */
    private void mergeSize(WBSize value) {
      // A null or default size has nothing worth keeping, so value is taken as is. Otherwise the
      // two are merged, with fields set in value taking precedence.
      if (size_ != null &&
          size_ != WBSize.getDefaultInstance()) {
        size_ =
          WBSize.newBuilder(size_).mergeFrom(value).buildPartial();
      } else {
        size_ = value;
      }
      // Merging always marks size as present, even when value is the default instance.
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 布局
     * </pre>
     */
    private void clearSize() {  size_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field-number order, and only those whose presence bit is set. An
      // empty points list writes nothing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(4, getSize());
      }
      // Unknown fields kept from parsing are written last, so they survive a read and write round
      // trip.
      unknownFields.writeTo(output);
    }

    /**
     * This must count exactly the same fields as writeTo, or length-delimited framing will break.
     */
    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed. The cached value assumes the message does not
      // change after the first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, points_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(4, getSize());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBGestureEraserStartCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserStartCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserStartCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserStartCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserStartCmd parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserStartCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WBGestureEraserStartCmd parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WBGestureEraserStartCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WBGestureEraserStartCmd parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserStartCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBGestureEraserStartCmd prototype) {
      // Starts from a fresh builder and merges prototype into it, so prototype itself is never
      // modified.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each setter copies the wrapped instance before changing it and returns this, so calls can be
     * chained.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBGestureEraserStartCmd, Builder>
        implements
        WBGestureEraserStartCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * 页 Id
       * </pre>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * 页 Id
       * </pre>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * 页 Id
       * </pre>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * 页 Id
       * </pre>
       */
      public Builder setPageId(
          String value) {
        // copyOnWrite gives the builder its own instance before any change, so messages already
        // built from it stay unchanged.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * 页 Id
       * </pre>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * 页 Id
       * </pre>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * <pre>
       * 图像 Id
       * </pre>
       */
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      @Override
      public List<WBPoint> getPointsList() {
        // Callers get a read-only view, so the list can change only through the builder's methods.
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      @Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }/**
       * <pre>
       * 点的数组
       * </pre>
       */
      @Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder addPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder addAllPoints(
          Iterable<? extends WBPoint> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      /**
       * <pre>
       * 点的数组
       * </pre>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }

      /**
       * <pre>
       * 布局
       * </pre>
       */
      @Override
      public boolean hasSize() {
        return instance.hasSize();
      }
      /**
       * <pre>
       * 布局
       * </pre>
       */
      @Override
      public WBSize getSize() {
        return instance.getSize();
      }
      /**
       * <pre>
       * 布局
       * </pre>
       */
      public Builder setSize(WBSize value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      /**
       * <pre>
       * 布局
       * </pre>
       */
      public Builder setSize(
          WBSize.Builder builderForValue) {
        copyOnWrite();
        instance.setSize(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 布局
       * </pre>
       */
      public Builder mergeSize(WBSize value) {
        copyOnWrite();
        instance.mergeSize(value);
        return this;
      }
      /**
       * <pre>
       * 布局
       * </pre>
       */
      public Builder clearSize() {  copyOnWrite();
        instance.clearSize();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBGestureEraserStartCmd();
        }
        // Returns DEFAULT_INSTANCE for true and null for false. memoizedIsInitialized is -1 when
        // not yet known, 0 when known false and 1 when known true.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The verdict is cached only when the caller asks for it, so a mutable instance is not
          // locked to a stale answer.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // pageId, shapeId and size must all be present. Points may be empty, but each point
          // present must itself be initialized, and so must size.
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
          if (!hasSize()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (!getSize().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Only the points list needs freezing. The strings cannot change, and size_ is a message
        // value set only through copies.
        case MAKE_IMMUTABLE: {
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBGestureEraserStartCmd other = (WBGestureEraserStartCmd) arg1;
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(points_, other.points_);
          size_ = visitor.visitMessage(size_, other.size_);
          // Only a merge ORs in the other message's presence bits. Any other visitor leaves
          // bitField0_ as it is, even though the field values above were visited.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input has ended, so the loop stops without error.
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Likewise 18, 26 and
                // 34 are fields 2, 3 and 4, all length-delimited. A change to a field number must
                // change its tag here too.
                case 10: {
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
                  if (!points_.isModifiable()) {
                    points_ =
                        GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  WBSize.Builder subBuilder = null;
                  // If size was already read earlier in the same stream, the new occurrence is
                  // merged into it rather than replacing it. Two partial size messages therefore
                  // combine field by field.
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = size_.toBuilder();
                  }
                  size_ = input.readMessage(WBSize.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(size_);
                    // buildPartial is used so that a merged size missing required fields does not
                    // throw here. The required checks run later in IS_INITIALIZED.
                    size_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                default: {
                  // parseUnknownField keeps unrecognised fields in unknownFields so they are
                  // written back out. A false result ends the loop, as for an end-group tag.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave this method as a RuntimeException that wraps the protocol
            // exception, with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures are turned into an InvalidProtocolBufferException first, so
            // callers see a single exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also
          // sees a fully built parser.
          if (PARSER == null) {
            synchronized (WBGestureEraserStartCmd.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WBGestureEraserStartCmd>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above is rejected.
      throw new UnsupportedOperationException();
    }

    public static WBGestureEraserStartCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<WBGestureEraserStartCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
