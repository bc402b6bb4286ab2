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
 * Holds the whiteboard protocol message types. Each message is immutable once built and is changed
 * only through its Builder.
 */
public final class WhiteboardSDK {

  public interface WBPenStartCmdOrBuilder extends MessageLiteOrBuilder {
    boolean hasPageId();

    String getPageId();

    ByteString getPageIdBytes();

    boolean hasShapeId();

    String getShapeId();

    ByteString getShapeIdBytes();

    boolean hasPenType();

    WBPenType getPenType();

    boolean hasPenSize();

    float getPenSize();

    boolean hasColor();

    String getColor();

    ByteString getColorBytes();

    List<WBPoint> getPointsList();

    WBPoint getPoints(int index);

    int getPointsCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public interface WBShapeInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();

    WBShapeType getType();

    boolean hasShapeId();

    String getShapeId();

    ByteString getShapeIdBytes();

    boolean hasPicture();

    WBShapePicture getPicture();

    boolean hasHighlighted();

    boolean getHighlighted();

    boolean hasPath();

    WBShapePath getPath();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public interface WBPageInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasPageId();

    String getPageId();

    ByteString getPageIdBytes();

    boolean hasZoomScale();

    float getZoomScale();

    List<WBShapeInfo> getShapeListList();

    WBShapeInfo getShapeList(int index);

    int getShapeListCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  /**
   * A page carrying its id, zoom scale and shapes. It only passes isInitialized when both pageId
   * and zoomScale are set.
   */
  public static final class WBPageInfo extends GeneratedMessageLite<WBPageInfo, WBPageInfo.Builder>
      implements WBPageInfoOrBuilder {
    private WBPageInfo() {}

    private int bitField0_;
    /**
     * -1 means not yet checked, 0 means missing a required value, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_ = "";

    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getPageId() {
      return pageId_;
    }

    @Override
    public ByteString getPageIdBytes() {
      // Each call encodes pageId_ to UTF-8 into a new ByteString.
      return ByteString.copyFromUtf8(pageId_);
    }

    /**
     * The setters are private and reached only through Builder, which calls copyOnWrite first so a
     * message already built is not altered. A null value throws before the presence bit is set.
     */
    private void setPageId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value;
    }

    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resets to the default instance's pageId and drops the presence bit.
      pageId_ = getDefaultInstance().getPageId();
    }

    /**
     * The bytes are decoded as UTF-8 when stored, so pageId_ always holds a String.
     */
    private void setPageIdBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    public static final int ZOOMSCALE_FIELD_NUMBER = 2;
    /**
     * zoomScale defaults to 1.0, not 0. An unset message still reads as unscaled, while
     * hasZoomScale stays false.
     */
    private float zoomScale_ = 1.0F;

    @Override
    public boolean hasZoomScale() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public float getZoomScale() {
      return zoomScale_;
    }

    private void setZoomScale(float value) {
      bitField0_ |= 0x00000002;
      zoomScale_ = value;
    }

    private void clearZoomScale() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clearing restores the 1.0 default, not 0, so getZoomScale after a clear matches a
      // never-set value.
      zoomScale_ = 1.0F;
    }

    public static final int SHAPELIST_FIELD_NUMBER = 3;
    private Internal.ProtobufList<WBShapeInfo> shapeList_ = emptyProtobufList();

    @Override
    public List<WBShapeInfo> getShapeListList() {
      return shapeList_;
    }

    public List<? extends WBShapeInfoOrBuilder> getShapeListOrBuilderList() {
      return shapeList_;
    }

    @Override
    public int getShapeListCount() {
      return shapeList_.size();
    }

    @Override
    public WBShapeInfo getShapeList(int index) {
      return shapeList_.get(index);
    }

    public WBShapeInfoOrBuilder getShapeListOrBuilder(int index) {
      return shapeList_.get(index);
    }

    /**
     * MAKE_IMMUTABLE freezes the list. Every list mutator must copy it here first, or it would
     * write into a list that other instances may share.
     */
    private void ensureShapeListIsMutable() {
      if (!shapeList_.isModifiable()) {
        shapeList_ = mutableCopy(shapeList_);
      }
    }

    private void setShapeList(int index, WBShapeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureShapeListIsMutable();
      shapeList_.set(index, value);
    }

    private void setShapeList(int index, WBShapeInfo.Builder builderForValue) {
      ensureShapeListIsMutable();
      shapeList_.set(index, builderForValue.build());
    }

    private void addShapeList(WBShapeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureShapeListIsMutable();
      shapeList_.add(value);
    }

    private void addShapeList(int index, WBShapeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureShapeListIsMutable();
      shapeList_.add(index, value);
    }

    private void addShapeList(WBShapeInfo.Builder builderForValue) {
      ensureShapeListIsMutable();
      shapeList_.add(builderForValue.build());
    }

    private void addShapeList(int index, WBShapeInfo.Builder builderForValue) {
      ensureShapeListIsMutable();
      shapeList_.add(index, builderForValue.build());
    }

    private void addAllShapeList(Iterable<? extends WBShapeInfo> values) {
      ensureShapeListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, shapeList_);
    }

    private void clearShapeList() {
      // This swaps in the shared empty list instead of clearing in place, so a frozen list is
      // never modified.
      shapeList_ = emptyProtobufList();
    }

    private void removeShapeList(int index) {
      ensureShapeListIsMutable();
      shapeList_.remove(index);
    }

    /**
     * Fields must be written under the same presence checks as in getSerializedSize. If they
     * differ, the cached size no longer matches the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, zoomScale_);
      }
      // Each shape is written as its own field-3 entry. For example, three shapes give three
      // length-prefixed records.
      for (int i = 0; i < shapeList_.size(); i++) {
        output.writeMessage(3, shapeList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed. The cached size stays valid because fields change
      // only through the private setters, which the Builder reaches after copyOnWrite.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeStringSize(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeFloatSize(2, zoomScale_);
      }
      for (int i = 0; i < shapeList_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, shapeList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBPageInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WBPageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WBPageInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WBPageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WBPageInfo parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WBPageInfo parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WBPageInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WBPageInfo parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WBPageInfo parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WBPageInfo parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts as a copy of the empty default message. The prototype overload then
      // merges the given message's fields in.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WBPageInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<WBPageInfo, Builder> implements WBPageInfoOrBuilder {
      // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPageInfo.newBuilder()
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
      public ByteString getPageIdBytes() {
        return instance.getPageIdBytes();
      }

      public Builder setPageId(String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }

      public Builder clearPageId() {
        copyOnWrite();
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
      public boolean hasZoomScale() {
        return instance.hasZoomScale();
      }

      @Override
      public float getZoomScale() {
        return instance.getZoomScale();
      }

      public Builder setZoomScale(float value) {
        copyOnWrite();
        instance.setZoomScale(value);
        return this;
      }

      public Builder clearZoomScale() {
        copyOnWrite();
        instance.clearZoomScale();
        return this;
      }

      @Override
      public List<WBShapeInfo> getShapeListList() {
        // The wrapper stops callers from editing the list directly and bypassing copyOnWrite.
        return Collections.unmodifiableList(
            instance.getShapeListList());
      }

      @Override
      public int getShapeListCount() {
        return instance.getShapeListCount();
      }

      @Override
      public WBShapeInfo getShapeList(int index) {
        return instance.getShapeList(index);
      }

      public Builder setShapeList(int index, WBShapeInfo value) {
        copyOnWrite();
        instance.setShapeList(index, value);
        return this;
      }

      public Builder setShapeList(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setShapeList(index, builderForValue);
        return this;
      }

      public Builder addShapeList(WBShapeInfo value) {
        copyOnWrite();
        instance.addShapeList(value);
        return this;
      }

      public Builder addShapeList(int index, WBShapeInfo value) {
        copyOnWrite();
        instance.addShapeList(index, value);
        return this;
      }

      public Builder addShapeList(
          WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addShapeList(builderForValue);
        return this;
      }

      public Builder addShapeList(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addShapeList(index, builderForValue);
        return this;
      }

      public Builder addAllShapeList(
          Iterable<? extends WBShapeInfo> values) {
        copyOnWrite();
        instance.addAllShapeList(values);
        return this;
      }

      public Builder clearShapeList() {
        copyOnWrite();
        instance.clearShapeList();
        return this;
      }

      public Builder removeShapeList(int index) {
        copyOnWrite();
        instance.removeShapeList(index);
        return this;
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPageInfo();
        }
        // A non-null result (DEFAULT_INSTANCE) means initialized and null means not. pageId and
        // zoomScale are required, and every shape must itself be initialized. An empty shape list
        // passes.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Only a caller that asks for memoization fixes the answer in memoizedIsInitialized.
          // Otherwise the check is repeated on the next call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasPageId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasZoomScale()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          for (int i = 0; i < getShapeListCount(); i++) {
            if (!getShapeList(i).isInitialized()) {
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
          shapeList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBPageInfo other = (WBPageInfo) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          zoomScale_ = visitor.visitFloat(
              hasZoomScale(), zoomScale_,
              other.hasZoomScale(), other.zoomScale_);
          shapeList_= visitor.visitList(shapeList_, other.shapeList_);
          // Only a merge ORs in the other message's presence bits. A field set in either message
          // then counts as present and is written out.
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
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                  done = true;
                  break;
                default: {
                  // A false result from parseUnknownField stops the loop. Any other unknown tag is
                  // kept in unknownFields, so writeTo re-emits it.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (field 1 << 3) | wire type 2, a length-delimited string for pageId.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  pageId_ = s;
                  break;
                }
                // Tag 21 is (field 2 << 3) | wire type 5, a 4-byte fixed float for zoomScale.
                case 21: {
                  bitField0_ |= 0x00000002;
                  zoomScale_ = input.readFloat();
                  break;
                }
                // Tag 26 is (field 3 << 3) | wire type 2. Each occurrence appends one shape, so
                // shapes keep their wire order and repeated entries are never merged.
                case 26: {
                  if (!shapeList_.isModifiable()) {
                    shapeList_ =
                        mutableCopy(shapeList_);
                  }
                  shapeList_.add(
                      input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so the parse error travels inside a
              // RuntimeException. The partly filled message stays attached to it.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // A plain IOException is turned into InvalidProtocolBufferException so every read
              // failure reaches callers in one form.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return, so when its read loop ends control falls into this case
        // and returns DEFAULT_INSTANCE. The parsed fields live in this instance, not in the
        // returned value. Moving or reordering these cases changes what the merge returns.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER, so only one parser is created
          // even under concurrent first calls.
          if (PARSER == null) {
            synchronized (WBPageInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WBPageInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    /**
     * DEFAULT_INSTANCE is frozen at class load. Builders start from it, and parsing uses it as the
     * template.
     */
    private static final WBPageInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBPageInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPageInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBPageInfo> PARSER;

    public static Parser<WBPageInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
