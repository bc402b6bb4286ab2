package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.AbstractMessageLite;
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
   * This is the read side shared by the message and its builder. Every "has" method reports a
   * presence bit, independent of the value.
   */
  public interface WBPenStartCmdOrBuilder extends
        MessageLiteOrBuilder {

      @Override
      MessageLite getDefaultInstanceForType();

      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      boolean hasPageId();

      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      String getPageId();

      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      ByteString
          getPageIdBytes();

      /**
       * <code>required string shapeId = 2;</code>
       */
      boolean hasShapeId();

      /**
       * <code>required string shapeId = 2;</code>
       */
      String getShapeId();

      /**
       * <code>required string shapeId = 2;</code>
       */
      ByteString
          getShapeIdBytes();

      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      boolean hasPenSize();

      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      float getPenSize();

      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      boolean hasColor();

      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      String getColor();

      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      ByteString
          getColorBytes();

      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      List<WhiteboardSDK.WBPoint>
          getPointsList();

      /**
       * <code>repeated .WBPoint points = 5;</code>
       */
      WhiteboardSDK.WBPoint getPoints(int index);

      /**
       * <code>repeated .WBPoint points = 5;</code>
       */
      int getPointsCount();

      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      boolean hasPenType();

      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      WhiteboardSDK.WBPenType getPenType();

      @Override
      boolean isInitialized();
    }
    /**
     * <pre>
     * 添加画笔起笔消息.
     * </pre>
     */
    public static final class WBPenStartCmd extends
            GeneratedMessageLite<
                    WhiteboardSDK.WBPenStartCmd, WhiteboardSDK.WBPenStartCmd.Builder> implements
            WhiteboardSDK.WBPenStartCmdOrBuilder {
      /**
       * Strings start non-null, so getters and the UTF-8 conversions never see null even before a
       * field is set.
       */
      private WBPenStartCmd() {
        pageId_ = "";
        shapeId_ = "";
        color_ = "";
        points_ = emptyProtobufList();
        // 1 is the stored default for penType. It is also what clearPenType restores.
        penType_ = 1;
      }
      /**
       * Presence bits: 0x01 pageId, 0x02 shapeId, 0x04 penSize, 0x08 color, 0x10 penType. For
       * example, pageId and color set gives 0x09.
       */
      private int bitField0_;
      public static final int PAGEID_FIELD_NUMBER = 1;
      private String pageId_;
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        // Presence comes from the bit, not the value. Setting pageId to the default still makes
        // this true.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public String getPageId() {
        return pageId_;
      }
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        // A new ByteString is encoded from the String on every call. Callers that need the bytes
        // repeatedly should keep the result.
        return ByteString.copyFromUtf8(pageId_);
      }
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      private void setPageId(
          String value) {
        // Null is rejected before the presence bit is touched, so a failed call leaves the message
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pageId_ = value;
      }
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
       */
      private void clearPageId() {
        // The bit is cleared and the value reset to the default instance's, so hasPageId() is
        // false and getPageId() returns the initial value.
        bitField0_ = (bitField0_ & ~0x00000001);
        pageId_ = getDefaultInstance().getPageId();
      }
      /**
       * <pre>
       *  - 笔画所在的页面。
       * </pre>
       *
       * <code>required string pageId = 1;</code>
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
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public boolean hasShapeId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public String getShapeId() {
        return shapeId_;
      }
      /**
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return ByteString.copyFromUtf8(shapeId_);
      }
      /**
       * <code>required string shapeId = 2;</code>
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
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        shapeId_ = value.toStringUtf8();
      }

      public static final int PENSIZE_FIELD_NUMBER = 3;
      private float penSize_;
      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      @Override
      public boolean hasPenSize() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      @Override
      public float getPenSize() {
        return penSize_;
      }
      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      private void setPenSize(float value) {
        bitField0_ |= 0x00000004;
        penSize_ = value;
      }
      /**
       * <pre>
       *  - 画笔大小。
       * </pre>
       *
       * <code>required float penSize = 3;</code>
       */
      private void clearPenSize() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Clearing restores 0F and drops the presence bit. A later isInitialized() fails until
        // penSize is set again.
        penSize_ = 0F;
      }

      public static final int COLOR_FIELD_NUMBER = 4;
      private String color_;
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      @Override
      public boolean hasColor() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      @Override
      public String getColor() {
        return color_;
      }
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      @Override
      public ByteString
          getColorBytes() {
        return ByteString.copyFromUtf8(color_);
      }
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      private void setColor(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        color_ = value;
      }
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      private void clearColor() {
        bitField0_ = (bitField0_ & ~0x00000008);
        color_ = getDefaultInstance().getColor();
      }
      /**
       * <pre>
       *  - 画笔颜色。
       * </pre>
       *
       * <code>required string color = 4;</code>
       */
      private void setColorBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        color_ = value.toStringUtf8();
      }

      public static final int POINTS_FIELD_NUMBER = 5;
      private Internal.ProtobufList<WhiteboardSDK.WBPoint> points_;
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      @Override
      public List<WhiteboardSDK.WBPoint>
      getPointsList() {
        return points_;
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      public List<? extends WhiteboardSDK.WBPointOrBuilder>
      getPointsOrBuilderList() {
        return points_;
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      @Override
      public int getPointsCount() {
        return points_.size();
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      @Override
      public WhiteboardSDK.WBPoint getPoints(int index) {
        return points_.get(index);
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      public WhiteboardSDK.WBPointOrBuilder getPointsOrBuilder(
              int index) {
        return points_.get(index);
      }
      /**
       * The list may be the frozen shared empty list or one frozen by MAKE_IMMUTABLE. The first
       * write swaps in a mutable copy instead of changing a shared list.
       */
      private void ensurePointsIsMutable() {
        if (!points_.isModifiable()) {
          points_ = GeneratedMessageLite.mutableCopy(points_);
        }
      }

      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void setPoints(
          int index, WhiteboardSDK.WBPoint value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePointsIsMutable();
        points_.set(index, value);
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void setPoints(
          int index, WhiteboardSDK.WBPoint.Builder builderForValue) {
        ensurePointsIsMutable();
        // The builder is built at this point, so later changes to builderForValue do not reach the
        // stored point.
        points_.set(index, builderForValue.build());
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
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
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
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
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void addPoints(
          WhiteboardSDK.WBPoint.Builder builderForValue) {
        ensurePointsIsMutable();
        points_.add(builderForValue.build());
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void addPoints(
          int index, WhiteboardSDK.WBPoint.Builder builderForValue) {
        ensurePointsIsMutable();
        points_.add(index, builderForValue.build());
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void addAllPoints(
              Iterable<? extends WhiteboardSDK.WBPoint> values) {
        ensurePointsIsMutable();
        AbstractMessageLite.addAll(values, points_);
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void clearPoints() {
        // Rather than emptying in place, the list is swapped for the shared empty list, so the
        // next add makes a fresh copy.
        points_ = emptyProtobufList();
      }
      /**
       * <pre>
       *  - 点序列。
       * </pre>
       * <code>repeated .WBPoint points = 5;</code>
       */
      private void removePoints(int index) {
        ensurePointsIsMutable();
        points_.remove(index);
      }

      public static final int PENTYPE_FIELD_NUMBER = 6;
      private int penType_;
      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      @Override
      public boolean hasPenType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      @Override
      public WhiteboardSDK.WBPenType getPenType() {
        // A stored number with no enum constant reads back as Pencil instead of null.
        WhiteboardSDK.WBPenType result = WhiteboardSDK.WBPenType.forNumber(penType_);
        return result == null ? WhiteboardSDK.WBPenType.Pencil : result;
      }
      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      private void setPenType(WhiteboardSDK.WBPenType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        penType_ = value.getNumber();
      }
      /**
       * <pre>
       *  - 画笔类型
       * </pre>
       *
       * <code>required .WBPenType penType = 6 [default = Pencil];</code>
       */
      private void clearPenType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // This restores the same stored value the constructor uses.
        penType_ = 1;
      }

      @Override
      public void writeTo(CodedOutputStream output)
              throws IOException {
        // Fields are written in field-number order, and only those whose presence bit is set. The
        // points field has no bit, so an empty list writes nothing.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getPageId());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeString(2, getShapeId());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeFloat(3, penSize_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeString(4, getColor());
        }
        // Points are written one element per field-5 entry, between color and penType, to keep
        // field-number order.
        for (int i = 0; i < points_.size(); i++) {
          output.A0(5, points_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.m0(6, penType_);
        }
        unknownFields.p(output);
      }

      @Override
      public int getSerializedSize() {
        // -1 marks the size as not yet computed. The cached value assumes fields are not changed
        // after the first call, and builders mutate only a fresh copy.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // This must add up exactly the fields writeTo emits under the same presence tests, or
        // length-prefixed output would be wrong.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeStringSize(1, getPageId());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
                  .computeStringSize(2, getShapeId());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
                  .computeFloatSize(3, penSize_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
                  .computeStringSize(4, getColor());
        }
        for (int i = 0; i < points_.size(); i++) {
          size += CodedOutputStream
                  .E(5, points_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
                  .l(6, penType_);
        }
        size += unknownFields.f();
        memoizedSerializedSize = size;
        return size;
      }

      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              ByteString data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(byte[] data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              byte[] data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(InputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static WhiteboardSDK.WBPenStartCmd parseDelimitedFrom(InputStream input)
              throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static WhiteboardSDK.WBPenStartCmd parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              CodedInputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
      }
      public static WhiteboardSDK.WBPenStartCmd parseFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static WhiteboardSDK.WBPenStartCmd.Builder newBuilder() {
        // Every builder starts from the frozen default instance, so all fields are unset and the
        // point list is empty.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static WhiteboardSDK.WBPenStartCmd.Builder newBuilder(WhiteboardSDK.WBPenStartCmd prototype) {
        // Fields set in the prototype overwrite the builder's, and its points are added to the
        // builder's list.
        return (WhiteboardSDK.WBPenStartCmd.Builder) DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
      }

      /**
       * <pre>
       * 添加画笔起笔消息.
       * </pre>
       */
      public static final class Builder extends
              GeneratedMessageLite.Builder<
                      WhiteboardSDK.WBPenStartCmd, WhiteboardSDK.WBPenStartCmd.Builder> implements
              WhiteboardSDK.WBPenStartCmdOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *  - 笔画所在的页面。
         * </pre>
         *
         * <code>required string pageId = 1;</code>
         */
        @Override
        public boolean hasPageId() {
          return instance.hasPageId();
        }
        /**
         * <pre>
         *  - 笔画所在的页面。
         * </pre>
         *
         * <code>required string pageId = 1;</code>
         */
        @Override
        public String getPageId() {
          return instance.getPageId();
        }
        /**
         * <pre>
         *  - 笔画所在的页面。
         * </pre>
         *
         * <code>required string pageId = 1;</code>
         */
        @Override
        public ByteString
            getPageIdBytes() {
          return instance.getPageIdBytes();
        }
        /**
         * <pre>
         *  - 笔画所在的页面。
         * </pre>
         *
         * <code>required string pageId = 1;</code>
         */
        public Builder setPageId(
            String value) {
          // copyOnWrite runs before every change, so a message already returned by build() is not
          // altered by later builder calls.
          copyOnWrite();
          instance.setPageId(value);
          return this;
        }
        /**
         * <pre>
         *  - 笔画所在的页面。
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
         *  - 笔画所在的页面。
         * </pre>
         *
         * <code>required string pageId = 1;</code>
         */
        public Builder setPageIdBytes(
            ByteString value) {
          copyOnWrite();
          instance.setPageIdBytes(value);
          return this;
        }
        /**
         * <code>required string shapeId = 2;</code>
         */
        @Override
        public boolean hasShapeId() {
          return instance.hasShapeId();
        }
        /**
         * <code>required string shapeId = 2;</code>
         */
        @Override
        public String getShapeId() {
          return instance.getShapeId();
        }
        /**
         * <code>required string shapeId = 2;</code>
         */
        @Override
        public ByteString
            getShapeIdBytes() {
          return instance.getShapeIdBytes();
        }
        /**
         * <code>required string shapeId = 2;</code>
         */
        public Builder setShapeId(
            String value) {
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
            ByteString value) {
          copyOnWrite();
          instance.setShapeIdBytes(value);
          return this;
        }
        /**
         * <pre>
         *  - 画笔大小。
         * </pre>
         *
         * <code>required float penSize = 3;</code>
         */
        @Override
        public boolean hasPenSize() {
          return instance.hasPenSize();
        }
        /**
         * <pre>
         *  - 画笔大小。
         * </pre>
         *
         * <code>required float penSize = 3;</code>
         */
        @Override
        public float getPenSize() {
          return instance.getPenSize();
        }
        /**
         * <pre>
         *  - 画笔大小。
         * </pre>
         *
         * <code>required float penSize = 3;</code>
         */
        public Builder setPenSize(float value) {
          copyOnWrite();
          instance.setPenSize(value);
          return this;
        }
        /**
         * <pre>
         *  - 画笔大小。
         * </pre>
         *
         * <code>required float penSize = 3;</code>
         */
        public Builder clearPenSize() {
          copyOnWrite();
          instance.clearPenSize();
          return this;
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        @Override
        public boolean hasColor() {
          return instance.hasColor();
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        @Override
        public String getColor() {
          return instance.getColor();
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        @Override
        public ByteString
            getColorBytes() {
          return instance.getColorBytes();
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        public Builder setColor(
            String value) {
          copyOnWrite();
          instance.setColor(value);
          return this;
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        public Builder clearColor() {
          copyOnWrite();
          instance.clearColor();
          return this;
        }
        /**
         * <pre>
         *  - 画笔颜色。
         * </pre>
         *
         * <code>required string color = 4;</code>
         */
        public Builder setColorBytes(
            ByteString value) {
          copyOnWrite();
          instance.setColorBytes(value);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        @Override
        public List<WhiteboardSDK.WBPoint> getPointsList() {
          // The view is read-only, so callers cannot add points without going through copyOnWrite.
          return Collections.unmodifiableList(
              instance.getPointsList());
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        @Override
        public int getPointsCount() {
          return instance.getPointsCount();
        }/**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        @Override
        public WhiteboardSDK.WBPoint getPoints(int index) {
          return instance.getPoints(index);
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder setPoints(
            int index, WhiteboardSDK.WBPoint value) {
          copyOnWrite();
          instance.setPoints(index, value);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder setPoints(
            int index, WhiteboardSDK.WBPoint.Builder builderForValue) {
          copyOnWrite();
          instance.setPoints(index, builderForValue);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder addPoints(WhiteboardSDK.WBPoint value) {
          copyOnWrite();
          instance.addPoints(value);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder addPoints(
            int index, WhiteboardSDK.WBPoint value) {
          copyOnWrite();
          instance.addPoints(index, value);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder addPoints(
            WhiteboardSDK.WBPoint.Builder builderForValue) {
          copyOnWrite();
          instance.addPoints(builderForValue);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder addPoints(
            int index, WhiteboardSDK.WBPoint.Builder builderForValue) {
          copyOnWrite();
          instance.addPoints(index, builderForValue);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder addAllPoints(
                Iterable<? extends WhiteboardSDK.WBPoint> values) {
          copyOnWrite();
          instance.addAllPoints(values);
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder clearPoints() {
          copyOnWrite();
          instance.clearPoints();
          return this;
        }
        /**
         * <pre>
         *  - 点序列。
         * </pre>
         * <code>repeated .WBPoint points = 5;</code>
         */
        public Builder removePoints(int index) {
          copyOnWrite();
          instance.removePoints(index);
          return this;
        }
        /**
         * <pre>
         *  - 画笔类型
         * </pre>
         *
         * <code>required .WBPenType penType = 6 [default = Pencil];</code>
         */
        @Override
        public boolean hasPenType() {
          return instance.hasPenType();
        }
        /**
         * <pre>
         *  - 画笔类型
         * </pre>
         *
         * <code>required .WBPenType penType = 6 [default = Pencil];</code>
         */
        @Override
        public WhiteboardSDK.WBPenType getPenType() {
          return instance.getPenType();
        }
        /**
         * <pre>
         *  - 画笔类型
         * </pre>
         *
         * <code>required .WBPenType penType = 6 [default = Pencil];</code>
         */
        public Builder setPenType(WhiteboardSDK.WBPenType value) {
          copyOnWrite();
          instance.setPenType(value);
          return this;
        }
        /**
         * <pre>
         *  - 画笔类型
         * </pre>
         *
         * <code>required .WBPenType penType = 6 [default = Pencil];</code>
         */
        public Builder clearPenType() {
          copyOnWrite();
          instance.clearPenType();
          return this;
        }
      }
      private byte memoizedIsInitialized = -1;
      // Handles the message operations requested by GeneratedMessageLite.
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
              MethodToInvoke method,
              Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new WhiteboardSDK.WBPenStartCmd();
          }
          case IS_INITIALIZED: {
            // -1 means not yet checked, 0 means missing a required field, and 1 means complete. A
            // non-null return (DEFAULT_INSTANCE) signals true and null signals false.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            // The result is cached only when the caller asks for it. A builder's instance can
            // still change, so caching there could go stale.
            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
            // All five scalar fields are required, and each is checked through its presence bit
            // rather than its value. An explicitly set empty string or 0F still counts as present.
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
            if (!hasPenSize()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasColor()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasPenType()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            // The repeated points field may be empty, but every point it does hold must itself
            // pass its own required-field check.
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
          // Strings, the float and the int are already immutable values. Only the point list needs
          // freezing before the message is shared.
          case MAKE_IMMUTABLE: {
            points_.makeImmutable();
            return null;
          }
          case NEW_BUILDER: {
            return new WhiteboardSDK.WBPenStartCmd.Builder();
          }
          // The merge visitor replaces a scalar only where the other message has it set, and it
          // joins the two point lists.
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            WhiteboardSDK.WBPenStartCmd other = (WhiteboardSDK.WBPenStartCmd) arg1;
            pageId_ = visitor.visitString(
                    hasPageId(), pageId_,
                    other.hasPageId(), other.pageId_);
            shapeId_ = visitor.visitString(
                    hasShapeId(), shapeId_,
                    other.hasShapeId(), other.shapeId_);
            penSize_ = visitor.visitFloat(
                    hasPenSize(), penSize_,
                    other.hasPenSize(), other.penSize_);
            color_ = visitor.visitString(
                    hasColor(), color_,
                    other.hasColor(), other.color_);
            points_= visitor.visitList(points_, other.points_);
            penType_ = visitor.visitInt(hasPenType(), penType_,
                    other.hasPenType(), other.penType_);
            // Presence bits are combined only for a merge, so a field set on either side stays set
            // afterwards. Other visitors leave bitField0_ alone.
            if (visitor == MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                    (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                // The parser reads tags until it gets 0, the end of input. Each tag is (field
                // number << 3) | wire type, so each case below pairs one field with the wire type
                // it is written with.
                int tag = input.I();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // Tag 10 is field 1, length-delimited (1 << 3 | 2). Tag 18 below is field 2 (2
                  // << 3 | 2), and tag 34 is field 4 (4 << 3 | 2).
                  case 10: {
                    String s = input.G();
                    bitField0_ |= 0x00000001;
                    pageId_ = s;
                    break;
                  }
                  case 18: {
                    String s = input.G();
                    bitField0_ |= 0x00000002;
                    shapeId_ = s;
                    break;
                  }
                  // Tag 29 is field 3 with wire type 5, a 32-bit value (3 << 3 | 5). This matches
                  // the float written by writeTo. A penSize sent with any other wire type does not
                  // hit this case and falls to the unknown-field path.
                  case 29: {
                    bitField0_ |= 0x00000004;
                    penSize_ = input.u();
                    break;
                  }
                  case 34: {
                    String s = input.G();
                    bitField0_ |= 0x00000008;
                    color_ = s;
                    break;
                  }
                  // Tag 42 is field 5 (5 << 3 | 2). Each occurrence appends one WBPoint, so
                  // repeated entries keep the order they had on the wire. The list is copied first
                  // if it is still the frozen shared empty list.
                  case 42: {
                    if (!points_.isModifiable()) {
                      points_ =
                              GeneratedMessageLite.mutableCopy(points_);
                    }
                    points_.add(
                            input.readMessage(WhiteboardSDK.WBPoint.parser(), extensionRegistry));
                    break;
                  }
                  // Tag 48 is field 6 with wire type 0 (6 << 3 | 0). A number with no WBPenType
                  // leaves penType_ and bit 0x10 untouched. So a message whose only penType was
                  // unrecognised reports hasPenType() false and fails the required-field check.
                  case 48: {
                    int rawValue = input.r();
                    WhiteboardSDK.WBPenType value = WhiteboardSDK.WBPenType.forNumber(rawValue);
                    // Unknown pen types are kept as an unknown field.
                    if (value == null) {
                      super.mergeVarintField(6, rawValue);
                    } else {
                      // The presence bit is set only for a recognised number, so penType_ never
                      // holds a value that forNumber rejects once it came from the stream.
                      bitField0_ |= 0x00000010;
                      penType_ = rawValue;
                    }
                    break;
                  }
                  // Any other tag is kept as an unknown field so it can be written back out. A
                  // false result from parseUnknownField ends the loop as if the input were
                  // exhausted.
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // dynamicMethod cannot throw checked exceptions. The parse error therefore travels
                // as the cause of a RuntimeException, with the partly filled message attached.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                // Plain I/O failures are turned into an InvalidProtocolBufferException first, so
                // callers see a single exception type carrying the unfinished message.
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // When the stream loop ends, MERGE_FROM_STREAM has no return of its own and falls
          // through to here. A merge therefore yields DEFAULT_INSTANCE, the same non-null result
          // the other cases use.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Double-checked lazy creation. PARSER is volatile so that a thread skipping the lock
            // still sees a fully built parser.
            if (PARSER == null) {
              synchronized (WhiteboardSDK.WBPenStartCmd.class) {
                if (PARSER  == null) {
                  PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        // Reached only for a MethodToInvoke value with no case above.
        throw new UnsupportedOperationException();
      }


      /**
       * One frozen instance serves as the prototype for new builders, the source of field defaults
       * and the parser's template.
       */
      private static final WhiteboardSDK.WBPenStartCmd DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new WhiteboardSDK.WBPenStartCmd();
        // Freezing here makes the shared empty point list unmodifiable. Any later add through a
        // builder must copy it first.
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static WhiteboardSDK.WBPenStartCmd getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<WhiteboardSDK.WBPenStartCmd> PARSER;

      public static Parser<WhiteboardSDK.WBPenStartCmd> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
    /**
     * This is the read side of a point. Its has-methods report whether x, y and pressure were set.
     */
    public interface WBPointOrBuilder extends
        MessageLiteOrBuilder {

      @Override
      MessageLite getDefaultInstanceForType();

      boolean hasX();
      float getX();

      boolean hasY();
      float getY();

      /**
       * <pre>
       *  - 笔触压感
       * </pre>
       */
      boolean hasPressure();
      /**
       * <pre>
       *  - 笔触压感
       * </pre>
       */
      float getPressure();

      @Override
      boolean isInitialized();
    }
}
