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
 * Outer holder for the whiteboard messages. WBSelectProcessingCmd carries a page ID, a shape ID
 * and an ordered list of WBPoint.
 */
public final class WhiteboardSDK {
  /**
   * Read view shared by WBPoint and its builder. X, Y and pressure each have a has-method, so an
   * unset value can be told apart from one set to 0.0f.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * X轴坐标
     */
    boolean hasX();
    /**
     * X轴坐标
     */
    float getX();

    /**
     * Y轴坐标
     */
    boolean hasY();
    /**
     * Y轴坐标
     */
    float getY();

    /**
     * 画笔压力
     */
    boolean hasPressure();
    /**
     * 画笔压力
     */
    float getPressure();

    @Override
    boolean isInitialized();
  }
  /**
   * 选择处理指令
   */
  public static final class WBSelectProcessingCmd extends
      GeneratedMessageLite<
          WBSelectProcessingCmd, WBSelectProcessingCmd.Builder> implements
      WBSelectProcessingCmdOrBuilder {
    /**
     * A fresh instance starts with empty strings, the shared empty list and no presence bits. It
     * is built with new only for the default instance and for NEW_MUTABLE_INSTANCE.
     */
    private WBSelectProcessingCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 means pageId is set, 0x2 means shapeId is set. The list has no bit; an
     * empty list counts as absent.
     */
    private int bitField0_;
    /**
     * Cache for the required-field check: -1 means not yet computed, 0 means missing fields, 1
     * means complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    @Override
    public boolean hasPageId() {
      // True only after a setter or a parse has stored the field. For example, after clearPageId
      // getPageId still returns "" but this returns false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // This encodes the string again on every call, so callers that need the bytes repeatedly
      // should keep the result.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    private void setPageId(
        String value) {
      // Null is refused so that a set presence bit always goes with a non-null string.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // The default instance's value is restored, so getPageId never returns null after clearing.
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 when stored; the field is always kept as a String.
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    @Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    @Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    @Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * 形状ID
     *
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
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * 形状ID
     *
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

    public static final int POINTS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<WBPoint> points_;
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public List<WBPoint> getPointsList() {
      return points_;
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    @Override
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Every mutator calls
     * this first so it writes into a private copy and never into shared state.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ = GeneratedMessageLite.mutableCopy(points_);
      }
    }

    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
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
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      // The builder is built at this moment. Later changes to builderForValue do not reach the
      // stored point.
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    /**
     * 点列表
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
     * 点列表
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
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      // Elements are appended after the existing points, never in place of them.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // The shared empty list is swapped in instead of clearing in place. The next mutation makes
      // a fresh copy through ensurePointsIsMutable.
      points_ = emptyProtobufList();
    }
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    /**
     * Only fields whose presence bit is set are written. Required fields are not checked here;
     * that happens in IS_INITIALIZED.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      // Points are written one entry per element in list order, so the receiver rebuilds the same
      // sequence.
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      // Unknown fields kept from parsing are written last, so data this class does not know passes
      // through unchanged.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The cached size assumes the message no longer changes once it
      // is in use outside a builder.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // These branches must match writeTo exactly, or the length prefix given to enclosing
      // messages would be wrong.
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
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBSelectProcessingCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSelectProcessingCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSelectProcessingCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSelectProcessingCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSelectProcessingCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSelectProcessingCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix and then that many bytes, pairing with a length-delimited
     * write on the sending side.
     */
    public static WBSelectProcessingCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSelectProcessingCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSelectProcessingCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSelectProcessingCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from the immutable default instance and copies it on the first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBSelectProcessingCmd prototype) {
      // Merge semantics apply: set string fields in prototype overwrite the builder's values, and
      // its points are appended.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * 选择处理指令
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBSelectProcessingCmd, Builder> implements
        WBSelectProcessingCmdOrBuilder {
      // Construct using WBSelectProcessingCmd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * 文档页ID
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * 文档页ID
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * 文档页ID
       *
       * <code>required string pageId = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * 文档页ID
       *
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageId(
          String value) {
        // This clones the instance before changing it, so messages already returned by build()
        // stay unchanged.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * 文档页ID
       *
       * <code>required string pageId = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * 文档页ID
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
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * 形状ID
       *
       * <code>required string shapeId = 2;</code>
       */
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      /**
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public List<WBPoint> getPointsList() {
        // The list is wrapped so callers cannot change the instance behind the builder's back.
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      /**
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }/**
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      @Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      /**
       * 点列表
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
       * 点列表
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
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      /**
       * 点列表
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
       * 点列表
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
       * 点列表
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
       * 点列表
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
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      /**
       * 点列表
       *
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // A blank instance, used as the target for builders and parsing.
        case NEW_MUTABLE_INSTANCE: {
          return new WBSelectProcessingCmd();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A non-null return means initialized and null means not. DEFAULT_INSTANCE serves only
          // as a non-null marker.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 decides whether the result may be cached. It is only cached when the caller
          // allows it.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasPageId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasShapeId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          // Each point must also pass its own required-field check. A single incomplete point
          // makes the whole command incomplete.
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the strings are already immutable.
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBSelectProcessingCmd other = (WBSelectProcessingCmd) arg1;
          // visitString decides from both presence flags whether to keep this value or take
          // other's.
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(
              points_, other.points_);
          // Presence bits are combined only when merging. Other visitors leave this message's bits
          // alone.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Tags are (field number << 3) | wire type. Wire type 2 is length-delimited, so field 1
          // gives 10, field 2 gives 18 and field 3 gives 26.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                case 10: {
                  String s = input.readString();
                  // The bit is set only after readString succeeds, so a failed read leaves the
                  // field marked absent.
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
                // Each occurrence of tag 26 appends one point. Repeated entries build up the list
                // instead of replacing it.
                case 26: {
                  if (!points_.isModifiable()) {
                    points_ = GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unknown tags are kept in unknownFields. A false return, as on an end-group
                  // tag, stops parsing.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The checked exception is wrapped in an unchecked one, and the partly parsed
              // message is attached to it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures become InvalidProtocolBufferException too, so callers see one
              // exception type for any parse failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // When parsing finishes, MERGE_FROM_STREAM has no return of its own and falls through to
        // this case. That is why the switch allows fallthrough.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER, so only one parser is created
          // even under concurrent first calls.
          if (PARSER == null) {            synchronized (WBSelectProcessingCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBSelectProcessingCmd>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    // Reached for any operation that no case handles.
    throw new UnsupportedOperationException();
    }


    private static final WBSelectProcessingCmd DEFAULT_INSTANCE;
    static {
      // The default instance is frozen before any caller can see it, so its empty list cannot be
      // changed through it.
      DEFAULT_INSTANCE = new WBSelectProcessingCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBSelectProcessingCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBSelectProcessingCmd> PARSER;

    public static Parser<WBSelectProcessingCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by the message and its builder. Fields 1 and 2 are required and field 3 is
   * repeated.
   */
  public interface WBSelectProcessingCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    boolean hasPageId();
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    String getPageId();
    /**
     * 文档页ID
     *
     * <code>required string pageId = 1;</code>
     */
    ByteString
        getPageIdBytes();

    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    boolean hasShapeId();
    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    String getShapeId();
    /**
     * 形状ID
     *
     * <code>required string shapeId = 2;</code>
     */
    ByteString
        getShapeIdBytes();

    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    List<WBPoint> 
        getPointsList();
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    WBPoint getPoints(int index);
    /**
     * 点列表
     *
     * <code>repeated WBPoint points = 3;</code>
     */
    int getPointsCount();

    @Override
    boolean isInitialized();
  }
}
