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
   * This is the read-only view of WBGestureEraserEndCmd, shared by the message and its builder.
   */
  public interface WBGestureEraserEndCmdOrBuilder extends
      MessageLiteOrBuilder {

    WBShapeInfo getAddShapes(int index);

    int getAddShapesCount();

    List<WBShapeInfo>
        getAddShapesList();

    @Override
    MessageLite getDefaultInstanceForType();

    String getDelShapeIds(int index);

    ByteString
        getDelShapeIdsBytes(int index);

    int getDelShapeIdsCount();

    List<String>
        getDelShapeIdsList();

    String getPageId();

    ByteString
        getPageIdBytes();

    WBPoint getPoints(int index);

    int getPointsCount();

    List<WBPoint>
        getPointsList();

    String getShapeId();

    ByteString
        getShapeIdBytes();

    boolean hasPageId();

    boolean hasShapeId();

    @Override
    boolean isInitialized();
  }

  /**
   * This is the read-only view of WBPoint. Each of x, y and pressure has its own has-method, so an
   * unset value can be told apart from 0.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    float getPressure();

    float getX();

    float getY();

    boolean hasPressure();

    boolean hasX();

    boolean hasY();

    @Override
    boolean isInitialized();
  }

  /**
   * This is a message with two required string identifiers and a repeated list of points.
   * Instances are immutable once built; all changes go through Builder.
   */
  public  static final class WBSelectStartCmd extends
      GeneratedMessageLite<
          WBSelectStartCmd, WBSelectStartCmd.Builder> implements
      WBSelectStartCmdOrBuilder {
    /**
     * Fields start as "" and the shared empty list rather than null, so the getters never return
     * null.
     */
    private WBSelectStartCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * Bit 0x1 of bitField0_ tracks pageId and bit 0x2 tracks shapeId. A field holding "" can still
     * count as present.
     */
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getPageId() {
      return pageId_;
    }
    public ByteString
        getPageIdBytes() {
      // A new UTF-8 ByteString is encoded on every call, because no byte form is cached.
      return ByteString.copyFromUtf8(pageId_);
    }
    private void setPageId(
        String value) {
      // A null argument is rejected before the presence bit is set, so pageId_ never becomes null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing resets the field to the default "" and drops its presence bit, so hasPageId()
      // becomes false.
      pageId_ = getDefaultInstance().getPageId();
    }
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 and stored as a String. getPageIdBytes() re-encodes the
      // value later.
      pageId_ = value.toStringUtf8();
    }

    public static final int SHAPEID_FIELD_NUMBER = 2;
    private String shapeId_;
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getShapeId() {
      return shapeId_;
    }
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    private void setShapeId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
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
     * This returns the internal list itself. Builder.getPointsList() wraps it so it cannot be
     * modified from outside.
     */
    public List<WBPoint> getPointsList() {
      return points_;
    }
    public List<? extends WBPointOrBuilder> 
        getPointsOrBuilderList() {
      return points_;
    }
    public int getPointsCount() {
      return points_.size();
    }
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Every list change calls this first, so the shared or frozen list is never modified in place.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ =
            GeneratedMessageLite.mutableCopy(points_);
       }
    }

    private void setPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * This overload has no explicit null check. A null builder fails at the build() call instead.
     */
    private void setPoints(
        int index,
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    private void addPoints(WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(value);
    }
    private void addPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(index, value);
    }
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    private void addPoints(
        int index,
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * All elements are appended to the copied list. A null element is handled by
     * AbstractMessageLite.addAll, not checked here.
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      AbstractMessageLite.addAll(
          values, points_);
    }
    private void clearPoints() {
      // The list is replaced rather than cleared in place, so a list obtained earlier from
      // getPointsList() keeps its contents.
      points_ = emptyProtobufList();
    }
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Each string is written only if its presence bit is set. A field that was set to "" is
      // still written, while a cleared field is not.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      // Points are written one tag-26 entry per element, in list order. Unknown fields always come
      // last.
      for (int i = 0; i < points_.size(); i++) {
        output.writeMessage(3, points_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call. After that the cached value is
      // returned, because setters are reached only through Builder methods that call copyOnWrite()
      // first.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // The sizes counted here must match exactly what writeTo() emits, field for field.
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

    public static WBSelectStartCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBSelectStartCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSelectStartCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBSelectStartCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSelectStartCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSelectStartCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The message is read after a varint length prefix, which allows several messages to be stored
     * one after another in one stream.
     */
    public static WBSelectStartCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSelectStartCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSelectStartCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSelectStartCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the frozen default instance. copyOnWrite() in each setter makes a
     * private copy before anything changes.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBSelectStartCmd prototype) {
      // The prototype's set fields and points are merged into a copy of the default instance. The
      // prototype itself is not changed.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBSelectStartCmd, Builder> implements
        WBSelectStartCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      public Builder setPageId(
          String value) {
        // copyOnWrite() has to run before the change so that a message already returned by build()
        // is not altered.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      public Builder clearPageId() {  copyOnWrite();
        instance.clearPageId();
        return this;
      }
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      @Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      @Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      @Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        instance.setShapeId(value);
        return this;
      }
      public Builder clearShapeId() {  copyOnWrite();
        instance.clearShapeId();
        return this;
      }
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShapeIdBytes(value);
        return this;
      }

      @Override
      public List<WBPoint> getPointsList() {
        // The list is wrapped as unmodifiable because it is the instance's own list. Changes must
        // go through the builder methods.
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      @Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }
      @Override
      public WBPoint getPoints(int index) {
        return instance.getPoints(index);
      }
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      public Builder addPoints(
          int index,
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      public Builder addAllPoints(
          Iterable<? extends WBPoint> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      public Builder clearPoints() {  copyOnWrite();
        instance.clearPoints();
        return this;
      }
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBSelectStartCmd();
        }
        case IS_INITIALIZED: {
          // The cached state is -1 for not yet checked, 0 for known incomplete and 1 for known
          // complete. Returning DEFAULT_INSTANCE means "initialized" and null means "not
          // initialized".
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller asks for it; otherwise it is recomputed each
          // time.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // pageId and shapeId are both required. A message missing either one is reported as not
          // initialized even if every point is complete.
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
          // Each nested point must be initialized as well. The first incomplete point ends the
          // check.
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The strings are already immutable, so only the list has to be frozen. Any later change
          // goes through ensurePointsIsMutable(), which copies it first.
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBSelectStartCmd other = (WBSelectStartCmd) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(points_, other.points_);
          // Only a merge copies the other message's presence bits. Other visitors leave this
          // message's bits untouched.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag is (field number << 3) | wire type.
              int tag = input.readTag();
              // Tags for the known fields all use wire type 2 (length-delimited). Field 1 gives (1
              // << 3) | 2 = 10, field 2 gives 18, and field 3 gives 26. Renumbering a field means
              // changing its case label too.
              switch (tag) {
                // readTag() returns 0 at the end of the input, so this ends a normal parse.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised tags are kept in unknownFields so that writeTo() can emit them
                  // again. A false return means an end-group tag was read, which stops this
                  // message's parse.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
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
                // Every occurrence of tag 26 appends one point. Repeated entries accumulate in
                // wire order, so merging a second stream extends the list instead of replacing it.
                case 26: {
                  // The list may still be the shared empty list or one frozen by MAKE_IMMUTABLE,
                  // so it is copied before the first add.
                  if (!points_.isModifiable()) {
                    points_ =
                        GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The exception is wrapped because dynamicMethod cannot throw checked exceptions. The
            // partly merged message is attached so the fields read before the failure stay
            // reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O errors are turned into InvalidProtocolBufferException, so callers see one
            // exception type for both kinds of failure.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through once the stream has been merged
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER field, so the parser is built at
          // most once even when several threads call this concurrently.
          if (PARSER == null) {    synchronized (WBSelectStartCmd.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final WBSelectStartCmd DEFAULT_INSTANCE;
    static {
      // The default instance is frozen straight away. Builders and parsers start from it, and its
      // empty list must never be changed in place.
      DEFAULT_INSTANCE = new WBSelectStartCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static WBSelectStartCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBSelectStartCmd> PARSER;

    public static Parser<WBSelectStartCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WBSelectStartCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasPageId();
    String getPageId();
    ByteString
        getPageIdBytes();

    boolean hasShapeId();
    String getShapeId();
    ByteString
        getShapeIdBytes();

    List<WBPoint> 
        getPointsList();
    WBPoint getPoints(int index);
    int getPointsCount();

    @Override
    boolean isInitialized();
  }
  /**
   * This has the same layout as WBSelectStartCmd for fields 1 to 3, plus field 4 (addShapes) and
   * field 5 (delShapeIds).
   */
  public  static final class WBGestureEraserEndCmd extends
      GeneratedMessageLite<
          WBGestureEraserEndCmd, WBGestureEraserEndCmd.Builder> implements
      WBGestureEraserEndCmdOrBuilder {
    /**
     * All three lists start as the shared empty list. The strings start as "", so nothing read
     * from a new instance is null.
     */
    private WBGestureEraserEndCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
      addShapes_ = emptyProtobufList();
      delShapeIds_ = emptyProtobufList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getPageId() {
      return pageId_;
    }
    public ByteString
        getPageIdBytes() {
      return ByteString.copyFromUtf8(pageId_);
    }
    private void setPageId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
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
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getShapeId() {
      return shapeId_;
    }
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    private void setShapeId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      shapeId_ = value;
    }
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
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
    public List<WBPoint> getPointsList() {
      return points_;
    }
    public List<? extends WBPointOrBuilder> 
        getPointsOrBuilderList() {
      return points_;
    }
    public int getPointsCount() {
      return points_.size();
    }
    public WBPoint getPoints(int index) {
      return points_.get(index);
    }
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ =
            GeneratedMessageLite.mutableCopy(points_);
       }
    }

    private void setPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.set(index, value);
    }
    private void setPoints(
        int index,
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    private void addPoints(WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(value);
    }
    private void addPoints(
        int index, WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePointsIsMutable();
      points_.add(index, value);
    }
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    private void addPoints(
        int index,
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      AbstractMessageLite.addAll(
          values, points_);
    }
    private void clearPoints() {
      points_ = emptyProtobufList();
    }
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    public static final int ADDSHAPES_FIELD_NUMBER = 4;
    private Internal.ProtobufList<WBShapeInfo> addShapes_;

    public static final int DELSHAPEIDS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> delShapeIds_;

    private static final WBGestureEraserEndCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBGestureEraserEndCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<WBGestureEraserEndCmd> PARSER;
  }
}
