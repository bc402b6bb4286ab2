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
   * Protobuf type {@code WBPenProcessingCmd}
   */
  public static final class WBPenProcessingCmd extends
      GeneratedMessageLite<
          WBPenProcessingCmd, WBPenProcessingCmd.Builder> implements
      WBPenProcessingCmdOrBuilder {
    /**
     * Defaults are empty strings and the shared empty list, so the getters never return null.
     * Whether a field was set is tracked only in bitField0_.
     */
    private WBPenProcessingCmd() {
      pageId_ = "";
      shapeId_ = "";
      points_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks pageId as set and 0x2 marks shapeId. The repeated points field has no bit; its
     * size stands for its presence.
     */
    private int bitField0_;
    /**
     * Cached required-field check: -1 means not computed, 0 means incomplete and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <code>required string pageId = 1;</code>
     * @return Whether the pageId field is set.
     */
    @java.lang.Override
    public boolean hasPageId() {
      // Presence comes from the bit, not the value. A pageId explicitly set to "" still reports
      // true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string pageId = 1;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <code>required string pageId = 1;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public ByteString
        getPageIdBytes() {
      // Encodes the string on every call; the result is not cached.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>required string pageId = 1;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        String value) {
      // Null is rejected before the bit is set, so a failed call leaves the message unchanged.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000001;
      pageId_ = value;
      }
    /**
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores "" from the default instance. With the bit cleared, the field is left out of
      // writeTo and getSerializedSize.
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>required string pageId = 1;</code>
     * @param value The bytes for pageId to set.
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
     * <code>required string shapeId = 2;</code>
     * @return Whether the shapeId field is set.
     */
    @java.lang.Override
    public boolean hasShapeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string shapeId = 2;</code>
     * @return The shapeId.
     */
    @java.lang.Override
    public String getShapeId() {
      return shapeId_;
    }
    /**
     * <code>required string shapeId = 2;</code>
     * @return The bytes for shapeId.
     */
    @java.lang.Override
    public ByteString
        getShapeIdBytes() {
      return ByteString.copyFromUtf8(shapeId_);
    }
    /**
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
     * <code>required string shapeId = 2;</code>
     */
    private void clearShapeId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      shapeId_ = getDefaultInstance().getShapeId();
    }
    /**
     * <code>required string shapeId = 2;</code>
     * @param value The bytes for shapeId to set.
     */
    private void setShapeIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      shapeId_ = value.toStringUtf8();
      }

    public static final int POINTS_FIELD_NUMBER = 3;
    /**
     * Holds either the shared empty list or one frozen by makeImmutable, so every mutator calls
     * ensurePointsIsMutable first.
     */
    private Internal.ProtobufList<WBPoint> points_;
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    @java.lang.Override
    public List<WBPoint> getPointsList() {
      // Returns the backing list unwrapped. The Builder's version wraps it in an unmodifiable view
      // instead.
      return points_;
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    @java.lang.Override
    public int getPointsCount() {
      return points_.size();
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    @java.lang.Override
    public WBPoint getPoints(int index) {
      // An index outside 0 to count-1 throws IndexOutOfBoundsException.
      return points_.get(index);
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    public WBPointOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Copies the list on the first write after it was shared or frozen. This way neither the
     * default instance nor an earlier built message is altered.
     */
    private void ensurePointsIsMutable() {
      if (!points_.isModifiable()) {
        points_ = GeneratedMessageLite.mutableCopy(points_);
       }
    }

    /**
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
     * <code>repeated WBPoint points = 3;</code>
     */
    private void setPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      // The point is stored as built at this call. A null builder fails with NullPointerException.
      points_.set(index, builderForValue.build());
    }
    /**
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
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addPoints(
        int index, WBPoint.Builder builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    private void addAllPoints(
        Iterable<? extends WBPoint> values) {
      ensurePointsIsMutable();
      AbstractMessageLite.addAll(
          values, points_);
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    private void clearPoints() {
      // Replaces the list rather than emptying it in place, so a list already handed out by
      // getPointsList keeps its contents.
      points_ = emptyProtobufList();
    }
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    /**
     * Writes fields in field-number order, with each string only when its bit is set and one entry
     * per point, followed by unknownFields. An unset required field is simply omitted, because
     * nothing here checks isInitialized.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getShapeId());
      }
      for (int i = 0; i < points_.size(); i++) {
        output.A0(3, points_.get(i));
      }
      unknownFields.p(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cached
      // value stays valid only because a built message never changes. This method must count
      // exactly what writeTo emits, checking the same bits in the same order, so a change to one
      // needs the same change to the other. For example, pageId "p1" adds 1 tag byte, 1 length
      // byte and 2 data bytes, 4 in all.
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
          .E(3, points_.get(i));
      }
      size += unknownFields.f();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parseFrom variants parse against DEFAULT_INSTANCE. They throw
     * InvalidProtocolBufferException when a required field is still missing after parsing.
     */
    public static WBPenProcessingCmd parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPenProcessingCmd parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPenProcessingCmd parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPenProcessingCmd parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPenProcessingCmd parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPenProcessingCmd parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes. At a clean end of stream it returns
     * null.
     */
    public static WBPenProcessingCmd parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBPenProcessingCmd parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPenProcessingCmd parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPenProcessingCmd parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the empty default instance. The overload taking a prototype then
     * merges the prototype's set fields in.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBPenProcessingCmd prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBPenProcessingCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBPenProcessingCmd, Builder> implements
        WBPenProcessingCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string pageId = 1;</code>
       * @return Whether the pageId field is set.
       */
      @java.lang.Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>required string pageId = 1;</code>
       * @param value The pageId to set.
       */
      public Builder setPageId(
          String value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).setPageId(value);
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).clearPageId();
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).setPageIdBytes(value);
        return this;
      }

      /**
       * <code>required string shapeId = 2;</code>
       * @return Whether the shapeId field is set.
       */
      @java.lang.Override
      public boolean hasShapeId() {
        return instance.hasShapeId();
      }
      /**
       * <code>required string shapeId = 2;</code>
       * @return The shapeId.
       */
      @java.lang.Override
      public String getShapeId() {
        return instance.getShapeId();
      }
      /**
       * <code>required string shapeId = 2;</code>
       * @return The bytes for shapeId.
       */
      @java.lang.Override
      public ByteString
          getShapeIdBytes() {
        return instance.getShapeIdBytes();
      }
      /**
       * <code>required string shapeId = 2;</code>
       * @param value The shapeId to set.
       */
      public Builder setShapeId(
          String value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).setShapeId(value);
        return this;
      }
      /**
       * <code>required string shapeId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeId() {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).clearShapeId();
        return this;
      }
      /**
       * <code>required string shapeId = 2;</code>
       * @param value The bytes for shapeId to set.
       * @return This builder for chaining.
       */
      public Builder setShapeIdBytes(
          ByteString value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).setShapeIdBytes(value);
        return this;
      }

      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      @java.lang.Override
      public List<WBPoint> getPointsList() {
        // The list is wrapped read-only, so it can only be changed through the builder's own
        // methods.
        return Collections.unmodifiableList(
            ((WBPenProcessingCmd) instance).getPointsList());
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      @java.lang.Override
      public int getPointsCount() {
        return ((WBPenProcessingCmd) instance).getPointsCount();
      }/**
       * <code>repeated WBPoint points = 3;</code>
       */
      @java.lang.Override
      public WBPoint getPoints(int index) {
        return ((WBPenProcessingCmd) instance).getPoints(index);
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance)
            .setPoints(index, value);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder setPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance)
            .setPoints(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(WBPoint value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).addPoints(value);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint value) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).addPoints(index, value);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).addPoints(builderForValue);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addPoints(
          int index, WBPoint.Builder builderForValue) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).addPoints(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder addAllPoints(
          Iterable<? extends WBPoint> values) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).addAllPoints(values);
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder clearPoints() {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).clearPoints();
        return this;
      }
      /**
       * <code>repeated WBPoint points = 3;</code>
       */
      public Builder removePoints(int index) {
        copyOnWrite();
        ((WBPenProcessingCmd) instance).removePoints(index);
        return this;
      }
    }
    /**
     * The single entry point the lite runtime uses for construction, checks, freezing, merging and
     * parsing, chosen by method.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPenProcessingCmd();
        }
        case IS_INITIALIZED: {
          // The answer is cached only when arg0 is true. A non-null DEFAULT_INSTANCE means the
          // message is complete. Null means a required field or a nested point is missing.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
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
          // Nested points are checked too, so one incomplete WBPoint makes the whole command
          // incomplete.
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
          // Only the list needs freezing, because the string fields are immutable already.
          points_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor =
              (Visitor) arg0;
          WBPenProcessingCmd other = (WBPenProcessingCmd) arg1;
          // A string is taken from other only when other has it set, and the lists are combined by
          // the visitor. Under MergeFromVisitor the presence bits are OR'd, so a field set in
          // either message stays set.
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(
              points_, other.points_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          // Reads until tag 0 or an end-group tag. Each case value is the field number shifted
          // left three bits, OR'd with wire type 2 (length-delimited): field 1 gives 10, field 2
          // gives 18 and field 3 gives 26.
          boolean done = false;
          try {
            while (!done) {
                int tag = input.I();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  case 10: {
                    // A repeated occurrence of field 1 overwrites the earlier value, so the last
                    // one on the wire wins.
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
                    // Each tag-26 record appends one point, so the points keep wire order. The
                    // list is copied first if it is still the shared or frozen one.
                    if (!points_.isModifiable()) {
                      points_ = GeneratedMessageLite.mutableCopy(points_);
                    }
                    points_.add(input.readMessage(WBPoint.parser(), extensionRegistry));
                    break;
                  }
                  default: {
                    // Returns false on an end-group tag, which ends this message. Other
                    // unrecognised fields do not stop parsing.
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave as a RuntimeException that carries the partly parsed message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain I/O failure becomes an InvalidProtocolBufferException that keeps only the
            // message text.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. PARSER is volatile, so a second thread sees either null
          // or a fully built parser.
          if (PARSER == null) {    synchronized (WBPenProcessingCmd.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WBPenProcessingCmd>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
      // Only MERGE_FROM_STREAM reaches this line, through its break.
      return DEFAULT_INSTANCE;
    }


    /**
     * The shared empty message, frozen when the class loads. Every clear* and newBuilder starts
     * from it, so it must never be mutated.
     */
    private static final WBPenProcessingCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBPenProcessingCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPenProcessingCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBPenProcessingCmd> PARSER;

    /**
     * The parser is created lazily, through GET_PARSER, on first use.
     */
    public static Parser<WBPenProcessingCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface shared by the message and its Builder, so fields can be read from either one.
   */
  public interface WBPenProcessingCmdOrBuilder extends
      MessageLiteOrBuilder {

    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>required string pageId = 1;</code>
     * @return Whether the pageId field is set.
     */
    boolean hasPageId();
    /**
     * <code>required string pageId = 1;</code>
     * @return The pageId.
     */
    String getPageId();
    /**
     * <code>required string pageId = 1;</code>
     * @return The bytes for pageId.
     */
    ByteString
        getPageIdBytes();

    /**
     * <code>required string shapeId = 2;</code>
     * @return Whether the shapeId field is set.
     */
    boolean hasShapeId();
    /**
     * <code>required string shapeId = 2;</code>
     * @return The shapeId.
     */
    String getShapeId();
    /**
     * <code>required string shapeId = 2;</code>
     * @return The bytes for shapeId.
     */
    ByteString
        getShapeIdBytes();

    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    List<WBPoint>
        getPointsList();
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    WBPoint getPoints(int index);
    /**
     * <code>repeated WBPoint points = 3;</code>
     */
    int getPointsCount();

    @java.lang.Override
    boolean isInitialized();
  }

  /**
   * Read interface for a point. Each has* method reports presence apart from the value, so an
   * unset field can be told from a set 0.0.
   */
  public interface WBPointOrBuilder extends
      MessageLiteOrBuilder {

    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the x field is set.
     */
    boolean hasX();
    /**
     * @return The x.
     */
    float getX();

    /**
     * @return Whether the y field is set.
     */
    boolean hasY();
    /**
     * @return The y.
     */
    float getY();

    /**
     * @return Whether the pressure field is set.
     */
    boolean hasPressure();
    /**
     * @return The pressure.
     */
    float getPressure();

    @java.lang.Override
    boolean isInitialized();
  }

}
