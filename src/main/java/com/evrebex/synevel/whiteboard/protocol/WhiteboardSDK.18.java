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
   * Read access to a point's fields. Each has method reports whether that field was set, which a
   * default-valued float cannot show on its own.
   */
  public interface WBPointOrBuilder extends
      // @@protoc_insertion_point(interface_extends:WBPoint)
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasX();

    float getX();

    boolean hasY();

    float getY();

    boolean hasPressure();

    float getPressure();

    @Override
    boolean isInitialized();
  }

  /**
   * Read access shared by WBPenEndCmd and its Builder. page_id and shape_id are required, so
   * isInitialized is false until both are set.
   */
  public interface WBPenEndCmdOrBuilder extends MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>required string page_id = 1;</code>
     */
    boolean hasPageId();
    /**
     * <code>required string page_id = 1;</code>
     */
    String getPageId();
    /**
     * <code>required string page_id = 1;</code>
     */
    ByteString
        getPageIdBytes();

    /**
     * <code>required string shape_id = 2;</code>
     */
    boolean hasShapeId();
    /**
     * <code>required string shape_id = 2;</code>
     */
    String getShapeId();
    /**
     * <code>required string shape_id = 2;</code>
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
  /**
   * Protobuf type {@code WBPenEndCmd}
   */
  public static final class WBPenEndCmd extends
      com.google.protobuf.GeneratedMessageLite<
          WBPenEndCmd, WBPenEndCmd.Builder> implements
      // @@protoc_insertion_point(message_implements:WBPenEndCmd)
      WBPenEndCmdOrBuilder {
    /**
     * Strings start non-null and the point list starts as the shared empty list, so getters never
     * return null.
     */
    private WBPenEndCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <code>required string page_id = 1;</code>
     */
    @Override
    public boolean hasPageId() {
      // Bit 0 of bitField0_ records whether page_id was set, and bit 1 does the same for shape_id.
      // A set field counts as present even when its value equals the default.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string page_id = 1;</code>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <code>required string page_id = 1;</code>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // The UTF-8 bytes are produced anew on each call; nothing is cached.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>required string page_id = 1;</code>
     */
    private void setPageId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      // The presence bit is set before the value, and both change only after the null check
      // passes. A null argument throws and leaves the field untouched.
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <code>required string page_id = 1;</code>
     */
    private void clearPageId() {
      // Clearing drops the presence bit and restores the default instance's value, so hasPageId is
      // false again.
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>required string page_id = 1;</code>
     */
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    /**
     * <code>required string shape_id = 2;</code>
     */
    @Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string shape_id = 2;</code>
     */
    @Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * <code>required string shape_id = 2;</code>
     */
    @Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
     * <code>required string shape_id = 2;</code>
     */
    private void setShapeId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    /**
     * <code>required string shape_id = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <code>required string shape_id = 2;</code>
     */
    private void setShapeIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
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
     * Lists from the default instance or from MAKE_IMMUTABLE cannot be changed. The first write
     * makes a private copy, and later writes reuse it.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ = GeneratedMessageLite.mutableCopy(points_);
       }
    }

    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint value) {
      // Null elements are rejected before the list is copied, so a failed call leaves the list as
      // it was.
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
      // The builder is built at the moment of the call. Later changes to that builder do not
      // affect the stored point.
      ensurePointsIsMutable();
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
      // AbstractMessageLite.addAll adds the values to the now-mutable list.
      ensurePointsIsMutable();
      AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // This assigns the shared empty list instead of clearing in place, so a list returned
      // earlier by getPointsList is not changed.
      points_ = emptyProtobufList();
    }
    /**
     * <code>repeated .WBPoint points = 3;</code>
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    /**
     * Only fields whose presence bit is set are written. Points go out one record each in list
     * order, and unknown fields come last.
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
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is cached with -1 meaning not yet computed. Nothing shown here resets the cache,
      // so it relies on the fields not changing after the first call.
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
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBPenEndCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBPenEndCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); } public static WBPenEndCmd parseFrom(byte[] data) throws InvalidProtocolBufferException { return parseFrom(DEFAULT_INSTANCE, data); } public static WBPenEndCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); } public static WBPenEndCmd parseFrom(InputStream input) throws IOException { return parseFrom(DEFAULT_INSTANCE, input); } public static WBPenEndCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); } public static WBPenEndCmd parseDelimitedFrom(InputStream input) throws IOException { return parseDelimitedFrom(DEFAULT_INSTANCE, input); } public static WBPenEndCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); } public static WBPenEndCmd parseFrom(CodedInputStream input) throws IOException { return parseFrom(DEFAULT_INSTANCE, input); } public static WBPenEndCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }
    public static WBPenEndCmd.Builder newBuilder() {
      // New builders start from the frozen default instance, and copyOnWrite gives each one its
      // own copy before the first change.
      return (WBPenEndCmd.Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static WBPenEndCmd.Builder newBuilder(WBPenEndCmd prototype) {
      return (WBPenEndCmd.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBPenEndCmd}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WBPenEndCmd, Builder> implements
        // @@protoc_insertion_point(builder_implements:WBPenEndCmd)
        WBPenEndCmdOrBuilder {
      // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenEndCmd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string page_id = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <code>required string page_id = 1;</code>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>required string page_id = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>required string page_id = 1;</code>
       */
      public Builder setPageId(
          String value) {
        // copyOnWrite runs before every change so that a message already returned by build() is
        // never altered through this builder.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>required string page_id = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>required string page_id = 1;</code>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>required string shape_id = 2;</code>
       */
      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <code>required string shape_id = 2;</code>
       */
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <code>required string shape_id = 2;</code>
       */
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <code>required string shape_id = 2;</code>
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      /**
       * <code>required string shape_id = 2;</code>
       */
      public Builder clearShapeId() {
        copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      /**
       * <code>required string shape_id = 2;</code>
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
        // Wrapped read-only so callers cannot bypass copyOnWrite by editing the instance's list
        // directly.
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

      // @@protoc_insertion_point(builder_scope:WBPenEndCmd)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPenEndCmd();
        }
        // memoizedIsInitialized is -1 for unknown, 0 for false and 1 for true. A non-null return
        // (DEFAULT_INSTANCE) signals true and null signals false.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the answer may be cached. Only a definite result is stored.
          boolean shouldMemoize = ((Boolean) arg0);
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
          // Each point must itself be initialized, so a single incomplete point makes the whole
          // command uninitialized.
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
        // Freezes the points list so that later writes have to go through a mutable copy.
        case MAKE_IMMUTABLE: {
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          WBPenEndCmd other = (WBPenEndCmd) arg1;
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(
              points_, other.points_);
          // Presence bits are combined only when merging. Other visitors compare or read values
          // and must not change which fields count as set.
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
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input has ended, which stops the loop.
                case 0:
                  done = true;
                  break;
                // Each tag is the field number shifted left three bits, plus wire type 2 for
                // length-delimited data: page_id is 1<<3|2 = 10, shape_id is 18 and points is 26.
                case 10: {
                  // The string is stored as read, and the presence bit is set even if the same
                  // field appears again later, in which case the last value wins.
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
                  // A parsed message may start with the shared immutable empty list, so the list
                  // is copied before the first point is added.
                  if (!points_.isModifiable()) {
                    points_ = GeneratedMessageLite.mutableCopy(points_);
                  }
                  // A repeated field that appears several times, or is split across the stream,
                  // appends in arrival order.
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unrecognised fields are kept in unknownFields so that writeTo can emit them
                  // again. The loop also stops when the field cannot be consumed, such as at an
                  // end-group tag.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
              // RuntimeException. The message parsed so far is attached to the error.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own. Once its loop ends, control falls into this
        // case and returns the default instance; the "fallthrough" warning is suppressed for that
        // reason.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the lazy parser. PARSER is volatile, so other threads see
          // the fully built instance.
          if (PARSER == null) {            synchronized (WBPenEndCmd.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WBPenEndCmd>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:WBPenEndCmd)
    private static volatile Parser<WBPenEndCmd> PARSER;
    private static final WBPenEndCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBPenEndCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPenEndCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<WBPenEndCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
