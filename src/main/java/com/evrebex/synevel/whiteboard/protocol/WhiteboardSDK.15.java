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
   * <pre>
   * 橡皮结束
   * </pre>
   */
  public  static final class WBPointEraserEndCmd extends
      GeneratedMessageLite<
          WBPointEraserEndCmd, WBPointEraserEndCmd.Builder> implements
      WBPointEraserEndCmdOrBuilder {
    /**
     * Strings start as the empty value with their presence bits clear. Both lists start as the
     * shared empty list, which is replaced by a mutable copy on the first write.
     */
    private WBPointEraserEndCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
      delShapeIds_ = emptyProtobufList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <code>optional string pageId = 1;</code>
     */
    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string pageId = 1;</code>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <code>optional string pageId = 1;</code>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // Encodes the string to UTF-8 on every call, so each call returns a new ByteString.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>optional string pageId = 1;</code>
     */
    private void setPageId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Setting the bit is what makes hasPageId true and makes writeTo emit the field.
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <code>optional string pageId = 1;</code>
     */
    private void clearPageId() {
      // Clearing drops the presence bit and restores the default instance's value, so getPageId
      // still returns a non-null string afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>optional string pageId = 1;</code>
     */
    private void setPageIdBytes(
        ByteString value) {
      // Null throws before any state changes, so the bit and the value stay consistent.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    /**
     * <code>optional string shapeId = 2;</code>
     */
    @Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string shapeId = 2;</code>
     */
    @Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * <code>optional string shapeId = 2;</code>
     */
    @Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * <code>optional string shapeId = 2;</code>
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
     * <code>optional string shapeId = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <code>optional string shapeId = 2;</code>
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
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public List<WBPoint> getPointsList() {
      // Returns the internal list itself, not a copy. On a built message it is frozen.
      return points_;
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Copies the list only when it is frozen. Every in-place change to points_ must call this
     * first.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ = GeneratedMessageLite.mutableCopy(points_);
       }
    }

    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint value) {
      // Null is rejected. An index outside 0 to count-1 throws from the list, and nothing is
      // stored.
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      // The value is built at call time. Later changes to builderForValue do not reach the stored
      // point.
      points_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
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
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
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
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      // Appends after the current elements. It does not replace them.
      AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // Swaps in the shared empty list instead of clearing in place. A list returned earlier by
      // getPointsList therefore keeps its elements.
      points_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void removePoints(int index) {
      // An index outside 0 to count-1 throws, and the list is left as it was.
      ensurePointsIsMutable();
      points_.remove(index);
    }

    public static final int DELSHAPEIDS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> delShapeIds_;
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    @Override
    public List<String>
        getDelShapeIdsList() {
      return delShapeIds_;
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    @Override
    public int getDelShapeIdsCount() {
      return delShapeIds_.size();
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    @Override
    public String getDelShapeIds(int index) {
      return delShapeIds_.get(index);
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    @Override
    public ByteString
        getDelShapeIdsBytes(int index) {
      return ByteString.copyFromUtf8(
          delShapeIds_.get(index));
    }
    private void ensureDelShapeIdsIsMutable() {
      if (!delShapeIds_.isModifiable()) {
        delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
       }
    }

    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    private void setDelShapeIds(
        int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDelShapeIdsIsMutable();
      delShapeIds_.set(index, value);
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    private void addDelShapeIds(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDelShapeIdsIsMutable();
      delShapeIds_.add(value);
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    private void addAllDelShapeIds(
        Iterable<String> values) {
      ensureDelShapeIdsIsMutable();
      AbstractMessageLite.addAll(
          values, delShapeIds_);
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    private void clearDelShapeIds() {
      delShapeIds_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    private void addDelShapeIdsBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDelShapeIdsIsMutable();
      // The bytes are decoded as UTF-8 and stored as a String. Only the decoded form is kept.
      delShapeIds_.add(value.toStringUtf8());
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field number. getSerializedSize must count exactly the
      // same fields under the same conditions, or the written bytes will not match the reported
      // size.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        output.A0(3, points_.get(i));
      }
      for (int i = 0; i < delShapeIds_.size(); i++) {
        output.writeString(4, delShapeIds_.get(i));
      }
      unknownFields.p(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
      // is never reset. That holds only because the private mutators are reached through Builder,
      // which calls copyOnWrite before each change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // bitField0_ bit 0x1 records that pageId was set and bit 0x2 that shapeId was set. A field
      // is written and counted only when its bit is set, even if the value equals the default. The
      // repeated fields have no bit; an empty list simply writes nothing.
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
          .E(3, points_.get(i));
      }
      {
        int dataSize = 0;
        for (int i = 0; i < delShapeIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(delShapeIds_.get(i));
        }
        size += dataSize;
        // Field 4's tag, 34, fits in a one-byte varint, so each id adds one tag byte. For ids "a"
        // and "bc": (1 length byte + 1) + (1 + 2) = 5 data bytes, plus 2 tag bytes, gives 7.
        size += 1 * getDelShapeIdsList().size();
      }
      size += unknownFields.f();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBPointEraserEndCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPointEraserEndCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPointEraserEndCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPointEraserEndCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPointEraserEndCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserEndCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPointEraserEndCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix first, then parses exactly that many bytes as one message.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserEndCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPointEraserEndCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPointEraserEndCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A builder starts from the frozen default instance. Its first mutator copies it before
      // writing.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBPointEraserEndCmd prototype) {
      // The prototype's set fields are merged over the default, and its repeated fields are
      // appended.
      return (Builder) DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }

    /**
     * <pre>
     * 橡皮结束
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBPointEraserEndCmd, Builder> implements
        WBPointEraserEndCmdOrBuilder {
      /**
       * Builders are created only through newBuilder or NEW_BUILDER, so each one starts from
       * DEFAULT_INSTANCE.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string pageId = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <code>optional string pageId = 1;</code>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>optional string pageId = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>optional string pageId = 1;</code>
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
       * <code>optional string pageId = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>optional string pageId = 1;</code>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>optional string shapeId = 2;</code>
       */
      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <code>optional string shapeId = 2;</code>
       */
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <code>optional string shapeId = 2;</code>
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <code>optional string shapeId = 2;</code>
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * <code>optional string shapeId = 2;</code>
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * <code>optional string shapeId = 2;</code>
       */
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public List<WBPoint> getPointsList() {
        // Wrapped read-only because the builder's instance is still being changed. Changes must go
        // through the builder's own methods so copyOnWrite runs.
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }/**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addAllPoints(
          Iterable<? extends WBPoint> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      /**
       * <pre>
       * 点
       * </pre>
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }

      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      @Override
      public List<String>
          getDelShapeIdsList() {
        return Collections.unmodifiableList(
            instance.getDelShapeIdsList());
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      @Override
      public int getDelShapeIdsCount() {
        return instance.getDelShapeIdsCount();
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      @Override
      public String getDelShapeIds(int index) {
        return instance.getDelShapeIds(index);
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      @Override
      public ByteString
          getDelShapeIdsBytes(int index) {
        return instance.getDelShapeIdsBytes(index);
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      public Builder setDelShapeIds(
          int index, String value) {
        copyOnWrite();
        instance.setDelShapeIds(index, value);
        return this;
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      public Builder addDelShapeIds(
          String value) {
        copyOnWrite();
        instance.addDelShapeIds(value);
        return this;
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      public Builder addAllDelShapeIds(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllDelShapeIds(values);
        return this;
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      public Builder clearDelShapeIds() {
        copyOnWrite();
        instance.clearDelShapeIds();
        return this;
      }
      /**
       * <pre>
       * 需要删除的图形id
       * </pre>
       *
       * <code>repeated string delShapeIds = 4;</code>
       */
      public Builder addDelShapeIdsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addDelShapeIdsBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPointEraserEndCmd();
        }
        // The result is a marker: DEFAULT_INSTANCE (non-null) means initialized, null means not.
        // memoizedIsInitialized is -1 until computed, then 1 or 0. It is cached only when arg0
        // says so.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // pageId and shapeId must both be present, even though their field comments say
          // optional. A message missing either one fails this check.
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
          // Every point must itself be initialized. delShapeIds is not checked, so an empty or
          // missing list still passes.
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
        // Freezes both lists. Afterwards any mutator goes through ensure...IsMutable, which copies
        // first, so the frozen lists are never changed in place.
        case MAKE_IMMUTABLE: {
          points_.makeImmutable();
          delShapeIds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          WBPointEraserEndCmd other = (WBPointEraserEndCmd) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          // Merging points and delShapeIds appends the other message's elements after this one's.
          // It does not replace them.
          points_= visitor.visitList(points_, other.points_);
          delShapeIds_= visitor.visitList(
              delShapeIds_, other.delShapeIds_);
          // Presence bits are ORed in only when merging. With any other visitor, bitField0_ is
          // left as it was.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.I();
              switch (tag) {
                // A tag of 0 means the input ran out, so the loop stops and keeps the fields read
                // so far.
                case 0:
                  done = true;
                  break;
                // Each case value is a wire tag, field number shifted left three bits ORed with
                // wire type 2 (length-delimited): pageId is 1<<3|2 = 10, shapeId 18, points 26,
                // delShapeIds 34. These numbers are written out by hand, so changing a
                // FIELD_NUMBER constant alone does not change what is parsed.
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
                case 26: {
                  // Parsed or built messages hold frozen lists, so the first repeated element read
                  // into such a list copies it before adding.
                  if (!points_.isModifiable()) {
                    points_ = GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  String s = input.G();
                  // Strings are appended in wire order. Duplicate ids are kept as separate
                  // entries.
                  if (!delShapeIds_.isModifiable()) {
                    delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
                  }
                  delShapeIds_.add(s);
                  break;
                }
                default: {
                  // Unrecognised tags are kept through parseUnknownField. A false result ends the
                  // loop without raising an error.
                  if (!parseUnknownField(
                      tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors are rethrown unchecked, with the partly filled message attached so
              // the caller can inspect what was read before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // The parse loop has no return of its own. After the loop ends, control falls through into
        // this case and returns DEFAULT_INSTANCE, which is why the method suppresses
        // "fallthrough".
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the first check avoids taking the lock once PARSER is set. The
          // second check stops two threads from both creating a parser. PARSER is volatile so the
          // assigned parser is fully visible to other threads.
          if (PARSER == null) {            synchronized (WBPointEraserEndCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                    WBPointEraserEndCmd>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final WBPointEraserEndCmd DEFAULT_INSTANCE;
    static {
      // The shared default instance is frozen at class load. newBuilder starts from it and clear
      // methods reset to its values, so it must never be mutated.
      DEFAULT_INSTANCE = new WBPointEraserEndCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPointEraserEndCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBPointEraserEndCmd> PARSER;

    public static Parser<WBPointEraserEndCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by the message and its Builder. Callers can read either one without
   * knowing which it is.
   */
  public interface WBPointEraserEndCmdOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string pageId = 1;</code>
     */
    boolean hasPageId();
    /**
     * <code>optional string pageId = 1;</code>
     */
    String getPageId();
    /**
     * <code>optional string pageId = 1;</code>
     */
    ByteString
        getPageIdBytes();

    /**
     * <code>optional string shapeId = 2;</code>
     */
    boolean hasShapeId();
    /**
     * <code>optional string shapeId = 2;</code>
     */
    String getShapeId();
    /**
     * <code>optional string shapeId = 2;</code>
     */
    ByteString
        getShapeIdBytes();

    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    List<WBPoint> 
        getPointsList();
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    WBPoint getPoints(int index);
    /**
     * <pre>
     * 点
     * </pre>
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    int getPointsCount();

    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    List<String>
        getDelShapeIdsList();
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    int getDelShapeIdsCount();
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    String getDelShapeIds(int index);
    /**
     * <pre>
     * 需要删除的图形id
     * </pre>
     *
     * <code>repeated string delShapeIds = 4;</code>
     */
    ByteString
        getDelShapeIdsBytes(int index);

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Read-only view of a point. Each of x, y and pressure has a has-method that reports whether it
   * was set.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasX();
    float getX();

    boolean hasY();
    float getY();

    /**
     * <pre>
     * 表示压感效果
     * </pre>
     */
    boolean hasPressure();
    /**
     * <pre>
     * 表示压感效果
     * </pre>
     */
    float getPressure();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
