package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import java.io.InputStream;
import java.util.List;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.Collections;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import java.io.IOException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractMessageLite;

/**
 * Holder for the whiteboard protocol's protobuf-lite message types. It cannot be instantiated and
 * only scopes the nested types.
 */
public final class WhiteboardSDK {
  private WhiteboardSDK() {}
  /**
   * No extensions are declared in this file, so nothing is added to the registry. Call it anyway
   * so registry setup is the same for every generated file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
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
   * Implemented by both WBCommand and its Builder, so read-only code can accept either one.
   */
  public interface WBCommandOrBuilder extends
          // @@protoc_insertion_point(interface_extends:WBCommand)
          MessageLiteOrBuilder {

    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    boolean hasSeq();
    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    int getSeq();

    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    boolean hasCommandType();
    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    WBCommandType getCommandType();

    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    boolean hasSubCommandType();
    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    int getSubCommandType();

    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    boolean hasCommandData();
    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    com.google.protobuf.ByteString getCommandData();

    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    boolean hasVersion();
    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    int getVersion();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code WBSyncData}
   */
  public  interface WBSyncDataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean hasMaxSeq();
    int getMaxSeq();

    java.util.List<WBPageInfo> 
        getPagesList();
    WBPageInfo getPages(int index);
    int getPagesCount();

    boolean hasCurrentPageId();
    java.lang.String getCurrentPageId();
    com.google.protobuf.ByteString
        getCurrentPageIdBytes();

    java.util.List<WBCommand> 
        getCachedCmdsList();
    WBCommand getCachedCmds(int index);
    int getCachedCmdsCount();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code WBSyncData}
   */
  public static final class WBSyncData extends
      com.google.protobuf.GeneratedMessageLite<
          WBSyncData, WBSyncData.Builder> implements
      WBSyncDataOrBuilder {
    private WBSyncData() {
      pages_ = emptyProtobufList();
      currentPageId_ = "";
      cachedCmds_ = emptyProtobufList();
    }
    // Presence bits: 0x1 = maxSeq, 0x2 = currentPageId
    private int bitField0_;
    /**
     * -1 means not yet checked, 0 means missing required data, and 1 means initialized. Only
     * IS_INITIALIZED writes it, and only when asked to memoize.
     */
    private byte memoizedIsInitialized = -1;
    public static final int MAXSEQ_FIELD_NUMBER = 1;
    private int maxSeq_;
    /**
     * Presence comes from the bit, not the value. An explicit setMaxSeq(0) is reported as present
     * and is serialized.
     */
    public boolean hasMaxSeq() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getMaxSeq() {
      return maxSeq_;
    }
    private void setMaxSeq(int value) {
      bitField0_ |= 0x00000001;
      maxSeq_ = value;
    }
    private void clearMaxSeq() {
      bitField0_ = (bitField0_ & ~0x00000001);
      maxSeq_ = 0;
    }

    public static final int PAGES_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<WBPageInfo> pages_;
    /**
     * The list is returned without wrapping. It is immutable once the message is built or parsed,
     * but the Builder wraps it because its instance list can still be mutable.
     */
    public java.util.List<WBPageInfo> getPagesList() {
      return pages_;
    }
    public java.util.List<? extends WBPageInfoOrBuilder> 
        getPagesOrBuilderList() {
      return pages_;
    }
    public int getPagesCount() {
      return pages_.size();
    }
    public WBPageInfo getPages(int index) {
      return pages_.get(index);
    }
    public WBPageInfoOrBuilder getPagesOrBuilder(
        int index) {
      return pages_.get(index);
    }
    /**
     * Lists shared with the default instance, or frozen by makeImmutable, reject writes. Copy once
     * before the first write. Later writes reuse that copy.
     */
    private void ensurePagesIsMutable() {
      if (!pages_.isModifiable()) {
        pages_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(pages_);
       }
    }

    private void setPages(
        int index, WBPageInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePagesIsMutable();
      pages_.set(index, value);
    }
    private void setPages(
        int index, WBPageInfo.Builder builderForValue) {
      ensurePagesIsMutable();
      pages_.set(index, builderForValue.build());
    }
    private void addPages(WBPageInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePagesIsMutable();
      pages_.add(value);
    }
    private void addPages(
        int index, WBPageInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePagesIsMutable();
      pages_.add(index, value);
    }
    private void addPages(
        WBPageInfo.Builder builderForValue) {
      ensurePagesIsMutable();
      pages_.add(builderForValue.build());
    }
    private void addPages(
        int index, WBPageInfo.Builder builderForValue) {
      ensurePagesIsMutable();
      pages_.add(index, builderForValue.build());
    }
    private void addAllPages(
        java.lang.Iterable<? extends WBPageInfo> values) {
      ensurePagesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, pages_);
    }
    /**
     * Swaps in the shared empty list instead of clearing in place, so a list another message may
     * still reference is never modified.
     */
    private void clearPages() {
      pages_ = emptyProtobufList();
    }
    private void removePages(int index) {
      ensurePagesIsMutable();
      pages_.remove(index);
    }

    public static final int CURRENTPAGEID_FIELD_NUMBER = 3;
    private java.lang.String currentPageId_;
    public boolean hasCurrentPageId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public java.lang.String getCurrentPageId() {
      return currentPageId_;
    }
    /**
     * Encodes the string again on every call, so each call allocates a new ByteString.
     */
    public com.google.protobuf.ByteString
        getCurrentPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(currentPageId_);
    }
    private void setCurrentPageId(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      currentPageId_ = value;
    }
    /**
     * Restores the default instance's value as well as clearing the presence bit, so a cleared
     * field reads the same as a field that was never set.
     */
    private void clearCurrentPageId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      currentPageId_ = getDefaultInstance().getCurrentPageId();
    }
    private void setCurrentPageIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      currentPageId_ = value.toStringUtf8();
    }

    public static final int CACHEDCMDS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<WBCommand> cachedCmds_;
    public java.util.List<WBCommand> getCachedCmdsList() {
      return cachedCmds_;
    }
    public java.util.List<? extends WBCommandOrBuilder> 
        getCachedCmdsOrBuilderList() {
      return cachedCmds_;
    }
    public int getCachedCmdsCount() {
      return cachedCmds_.size();
    }
    public WBCommand getCachedCmds(int index) {
      return cachedCmds_.get(index);
    }
    public WBCommandOrBuilder getCachedCmdsOrBuilder(
        int index) {
      return cachedCmds_.get(index);
    }
    private void ensureCachedCmdsIsMutable() {
      if (!cachedCmds_.isModifiable()) {
        cachedCmds_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(cachedCmds_);
       }
    }

    private void setCachedCmds(
        int index, WBCommand value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCachedCmdsIsMutable();
      cachedCmds_.set(index, value);
    }
    private void setCachedCmds(
        int index, WBCommand.Builder builderForValue) {
      ensureCachedCmdsIsMutable();
      cachedCmds_.set(index, builderForValue.build());
    }
    private void addCachedCmds(WBCommand value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCachedCmdsIsMutable();
      cachedCmds_.add(value);
    }
    private void addCachedCmds(
        int index, WBCommand value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCachedCmdsIsMutable();
      cachedCmds_.add(index, value);
    }
    private void addCachedCmds(
        WBCommand.Builder builderForValue) {
      ensureCachedCmdsIsMutable();
      cachedCmds_.add(builderForValue.build());
    }
    private void addCachedCmds(
        int index, WBCommand.Builder builderForValue) {
      ensureCachedCmdsIsMutable();
      cachedCmds_.add(index, builderForValue.build());
    }
    private void addAllCachedCmds(
        java.lang.Iterable<? extends WBCommand> values) {
      ensureCachedCmdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, cachedCmds_);
    }
    private void clearCachedCmds() {
      cachedCmds_ = emptyProtobufList();
    }
    private void removeCachedCmds(int index) {
      ensureCachedCmdsIsMutable();
      cachedCmds_.remove(index);
    }

    /**
     * Fields are written in field-number order, followed by any unknown fields kept from parsing.
     * getSerializedSize must add up exactly the same fields, or length-prefixed output will be
     * corrupt.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, maxSeq_);
      }
      for (int i = 0; i < pages_.size(); i++) {
        output.writeMessage(2, pages_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(3, getCurrentPageId());
      }
      for (int i = 0; i < cachedCmds_.size(); i++) {
        output.writeMessage(4, cachedCmds_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * The size is cached after the first call. This only works because the message never changes
     * afterwards, since the Builder copies its instance before each mutation.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag plus varint. For example, maxSeq 300 takes 1 + 2 = 3 bytes, while any negative value
        // is sign-extended to 10 varint bytes and takes 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, maxSeq_);
      }
      for (int i = 0; i < pages_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, pages_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getCurrentPageId());
      }
      for (int i = 0; i < cachedCmds_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, cachedCmds_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBSyncData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSyncData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSyncData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSyncData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSyncData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSyncData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSyncData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSyncData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSyncData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSyncData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * mergeFrom copies only the fields the prototype has set. Repeated fields are appended to the
     * builder's lists, which start empty here.
     */
    public static Builder newBuilder(WBSyncData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBSyncData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WBSyncData, Builder> implements
        WBSyncDataOrBuilder {
      // Construct using WhiteboardSDK.WBSyncData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasMaxSeq() {
        return instance.hasMaxSeq();
      }
      public int getMaxSeq() {
        return instance.getMaxSeq();
      }
      public Builder setMaxSeq(int value) {
        // copyOnWrite runs before every mutation, so a message already returned by build() is not
        // changed by later builder calls.
        copyOnWrite();
        instance.setMaxSeq(value);
        return this;
      }
      public Builder clearMaxSeq() {
        copyOnWrite();
        instance.clearMaxSeq();
        return this;
      }

      /**
       * Wrapped so callers cannot bypass copyOnWrite by editing the list directly.
       */
      public java.util.List<WBPageInfo> getPagesList() {
        return java.util.Collections.unmodifiableList(
            instance.getPagesList());
      }
      public int getPagesCount() {
        return instance.getPagesCount();
      }
      public WBPageInfo getPages(int index) {
        return instance.getPages(index);
      }
      public Builder setPages(
          int index, WBPageInfo value) {
        copyOnWrite();
        instance.setPages(index, value);
        return this;
      }
      public Builder setPages(
          int index, WBPageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setPages(index, builderForValue);
        return this;
      }
      public Builder addPages(WBPageInfo value) {
        copyOnWrite();
        instance.addPages(value);
        return this;
      }
      public Builder addPages(
          int index, WBPageInfo value) {
        copyOnWrite();
        instance.addPages(index, value);
        return this;
      }
      public Builder addPages(
          WBPageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addPages(builderForValue);
        return this;
      }
      public Builder addPages(
          int index, WBPageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addPages(index, builderForValue);
        return this;
      }
      public Builder addAllPages(
          java.lang.Iterable<? extends WBPageInfo> values) {
        copyOnWrite();
        instance.addAllPages(values);
        return this;
      }
      public Builder clearPages() {
        copyOnWrite();
        instance.clearPages();
        return this;
      }
      public Builder removePages(int index) {
        copyOnWrite();
        instance.removePages(index);
        return this;
      }

      public boolean hasCurrentPageId() {
        return instance.hasCurrentPageId();
      }
      public java.lang.String getCurrentPageId() {
        return instance.getCurrentPageId();
      }
      public com.google.protobuf.ByteString
          getCurrentPageIdBytes() {
        return instance.getCurrentPageIdBytes();
      }
      public Builder setCurrentPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setCurrentPageId(value);
        return this;
      }
      public Builder clearCurrentPageId() {
        copyOnWrite();
        instance.clearCurrentPageId();
        return this;
      }
      public Builder setCurrentPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCurrentPageIdBytes(value);
        return this;
      }

      public java.util.List<WBCommand> getCachedCmdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getCachedCmdsList());
      }
      public int getCachedCmdsCount() {
        return instance.getCachedCmdsCount();
      }
      public WBCommand getCachedCmds(int index) {
        return instance.getCachedCmds(index);
      }
      public Builder setCachedCmds(
          int index, WBCommand value) {
        copyOnWrite();
        instance.setCachedCmds(index, value);
        return this;
      }
      public Builder setCachedCmds(
          int index, WBCommand.Builder builderForValue) {
        copyOnWrite();
        instance.setCachedCmds(index, builderForValue);
        return this;
      }
      public Builder addCachedCmds(WBCommand value) {
        copyOnWrite();
        instance.addCachedCmds(value);
        return this;
      }
      public Builder addCachedCmds(
          int index, WBCommand value) {
        copyOnWrite();
        instance.addCachedCmds(index, value);
        return this;
      }
      public Builder addCachedCmds(
          WBCommand.Builder builderForValue) {
        copyOnWrite();
        instance.addCachedCmds(builderForValue);
        return this;
      }
      public Builder addCachedCmds(
          int index, WBCommand.Builder builderForValue) {
        copyOnWrite();
        instance.addCachedCmds(index, builderForValue);
        return this;
      }
      public Builder addAllCachedCmds(
          java.lang.Iterable<? extends WBCommand> values) {
        copyOnWrite();
        instance.addAllCachedCmds(values);
        return this;
      }
      public Builder clearCachedCmds() {
        copyOnWrite();
        instance.clearCachedCmds();
        return this;
      }
      public Builder removeCachedCmds(int index) {
        copyOnWrite();
        instance.removeCachedCmds(index);
        return this;
      }
    }
    /**
     * Single entry point that the protobuf-lite runtime dispatches into for construction,
     * validation, merging, parsing and parser lookup.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBSyncData();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A true result is signalled by returning a non-null value and a false result by null. A
          // cached 1 or 0 skips the checks.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();

          // maxSeq and currentPageId are both required. Either one missing makes the whole message
          // uninitialized, even when the lists are valid.
          if (!hasMaxSeq()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasCurrentPageId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          for (int i = 0; i < getPagesCount(); i++) {
            if (!getPages(i).isInitialized()) {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          }
          for (int i = 0; i < getCachedCmdsCount(); i++) {
            if (!getCachedCmds(i).isInitialized()) {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Freezes the repeated lists in place. The scalar fields need no freezing because only
        // private setters can change them.
        case MAKE_IMMUTABLE: {
          pages_.makeImmutable();
          cachedCmds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WBSyncData other = (WBSyncData) arg1;
          maxSeq_ = visitor.visitInt(hasMaxSeq(), maxSeq_,
              other.hasMaxSeq(), other.maxSeq_);
          pages_= visitor.visitList(pages_, other.pages_);
          currentPageId_ = visitor.visitString(hasCurrentPageId(), currentPageId_,
              other.hasCurrentPageId(), other.currentPageId_);
          cachedCmds_= visitor.visitList(cachedCmds_, other.cachedCmds_);
          // Presence bits are ORed only when merging, so fields set in either message stay marked
          // as set. Other visitors leave bitField0_ untouched.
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
              // Each tag is (field number << 3) | wire type. Field 1 varint gives 8, and fields 2,
              // 3 and 4 length-delimited give 18, 26 and 34. A tag of 0 means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Java matches on value regardless of where the case is placed. Unknown tags are
                // kept so they can be written back out. A false return, as for an end-group tag,
                // ends this message.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  bitField0_ |= 0x00000001;
                  maxSeq_ = input.readInt32();
                  break;
                }
                case 18: {
                  // A repeated field may arrive in several chunks, and each chunk is appended. The
                  // copy is made only when the list is still the shared immutable one.
                  if (!pages_.isModifiable()) {
                    pages_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(pages_);
                  }
                  pages_.add(
                      input.readMessage(WBPageInfo.parser(), extensionRegistry));
                  break;
                }
                case 26: {
                  // The string is read before the bit is set, so a read that throws leaves the
                  // presence bit unchanged.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  currentPageId_ = s;
                  break;
                }
                case 34: {
                  if (!cachedCmds_.isModifiable()) {
                    cachedCmds_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(cachedCmds_);
                  }
                  cachedCmds_.add(
                      input.readMessage(WBCommand.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain IOExceptions are converted to InvalidProtocolBufferException so callers see a
            // single error type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own. After a clean parse it falls through here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on a volatile field, so one shared parser is created even when
          // several threads ask for it at the same time.
          if (PARSER == null) {    synchronized (WBSyncData.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBSyncData>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for method kinds this message does not handle.
      throw new UnsupportedOperationException();
    }
    private static final WBSyncData DEFAULT_INSTANCE;
    static {
      // The default instance is frozen at class load. Its empty lists are shared by every new
      // message until that message's first write.
      DEFAULT_INSTANCE = new WBSyncData();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static WBSyncData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<WBSyncData> PARSER;

    public static com.google.protobuf.Parser<WBSyncData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    /**
     * Compound whiteboard command: the shapes added, updated and deleted on one page.
     */
    public static final class WBCompoundCmd extends
            GeneratedMessageLite<
                    WBCompoundCmd, WBCompoundCmd.Builder> implements
            WBCompoundCmdOrBuilder {
        private static final WBCompoundCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBCompoundCmd();
            // The shared default instance is frozen so that no caller can change the lists every
            // new message starts from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private WBCompoundCmd() {
            pageId_ = "";
            addShapes_ = GeneratedMessageLite.emptyProtobufList();
            updateShapes_ = GeneratedMessageLite.emptyProtobufList();
            delShapeIds_ =GeneratedMessageLite.emptyProtobufList();
        }
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        /**
         * @return Whether the pageId field is set.
         */
        @Override
        public boolean hasPageId() {
            // Bit 0 of bitField0_ records whether pageId was set. It is kept separately from the
            // string value.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * @return The pageId.
         */
        @Override
        public java.lang.String getPageId() {
            return pageId_;
        }
        /**
         * @return The bytes for pageId.
         */
        @Override
        public ByteString
        getPageIdBytes() {
            // Encodes to UTF-8 again on every call. Nothing is cached.
            return ByteString.copyFromUtf8(pageId_);
        }
        /**
         * @param value The pageId to set.
         */
        private void setPageId(
                String value) {
            // A null value is rejected here rather than stored, so getPageId never returns null
            // once set.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        /**
         * This clears the presence bit as well as the value, so hasPageId returns false and
         * writeTo skips field 1.
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            pageId_ = getDefaultInstance().getPageId();
        }
        /**
         * @param value The bytes for pageId to set.
         */
        private void setPageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Bytes are decoded as UTF-8 when stored, so getPageIdBytes re-encodes on each call
            // and may differ from the bytes passed in if they were not valid UTF-8.
            pageId_ = value.toStringUtf8();
        }

        public static final int ADDSHAPES_FIELD_NUMBER = 2;
        private Internal.ProtobufList<WBShapeInfo> addShapes_;
        @Override
        public List<WBShapeInfo> getAddShapesList() {
            // Returns the internal list itself, not a copy. Writes through it are refused only
            // once the list has been made immutable.
            return addShapes_;
        }
        public List<? extends WBShapeInfoOrBuilder>
        getAddShapesOrBuilderList() {
            return addShapes_;
        }
        @Override
        public int getAddShapesCount() {
            return addShapes_.size();
        }
        @Override
        public WBShapeInfo getAddShapes(int index) {
            return addShapes_.get(index);
        }
        public WBShapeInfoOrBuilder getAddShapesOrBuilder(
                int index) {
            return addShapes_.get(index);
        }
        /**
         * Copy-on-write: a list shared with another message or frozen is copied before the first
         * change, so the original is never touched.
         */
        private void ensureAddShapesIsMutable() {
            if (!addShapes_.isModifiable()) {
                addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
            }
        }

        private void setAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.set(index, value);
        }
        private void setAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.set(index, builderForValue.build());
        }
        private void addAddShapes(WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(value);
        }
        private void addAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(index, value);
        }
        private void addAddShapes(
                WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(builderForValue.build());
        }
        private void addAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(index, builderForValue.build());
        }
        private void addAllAddShapes(
                Iterable<? extends WBShapeInfo> values) {
            ensureAddShapesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, addShapes_);
        }
        private void clearAddShapes() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            addShapes_ = emptyProtobufList();
        }
        private void removeAddShapes(int index) {
            ensureAddShapesIsMutable();
            addShapes_.remove(index);
        }

        public static final int UPDATESHAPES_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBShapeInfo> updateShapes_;
        @Override
        public List<WBShapeInfo> getUpdateShapesList() {
            return updateShapes_;
        }
        public List<? extends WBShapeInfoOrBuilder>
        getUpdateShapesOrBuilderList() {
            return updateShapes_;
        }
        @Override
        public int getUpdateShapesCount() {
            return updateShapes_.size();
        }
        @Override
        public WBShapeInfo getUpdateShapes(int index) {
            return updateShapes_.get(index);
        }
        public WBShapeInfoOrBuilder getUpdateShapesOrBuilder(
                int index) {
            return updateShapes_.get(index);
        }
        private void ensureUpdateShapesIsMutable() {
            if (!updateShapes_.isModifiable()) {
                updateShapes_ = GeneratedMessageLite.mutableCopy(updateShapes_);
            }
        }

        private void setUpdateShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.set(index, value);
        }
        private void setUpdateShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.set(index, builderForValue.build());
        }
        private void addUpdateShapes(WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.add(value);
        }
        private void addUpdateShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.add(index, value);
        }
        private void addUpdateShapes(
                WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.add(builderForValue.build());
        }
        private void addUpdateShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.add(index, builderForValue.build());
        }
        private void addAllUpdateShapes(
                Iterable<? extends WBShapeInfo> values) {
            ensureUpdateShapesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, updateShapes_);
        }
        private void clearUpdateShapes() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            updateShapes_ = emptyProtobufList();
        }
        private void removeUpdateShapes(int index) {
            ensureUpdateShapesIsMutable();
            updateShapes_.remove(index) ;
        }

        public static final int DELSHAPEIDS_FIELD_NUMBER = 4;
        private Internal.ProtobufList<String> delShapeIds_;
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return A list containing the delShapeIds.
         */
        @Override
        public List<String>
        getDelShapeIdsList() {
            return delShapeIds_;
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return The count of delShapeIds.
         */
        @Override
        public int getDelShapeIdsCount() {
            return delShapeIds_.size();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the element to return.
         * @return The delShapeIds at the given index.
         */
        @Override
        public String getDelShapeIds(int index) {
            return delShapeIds_.get(index);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the value to return.
         * @return The bytes of the delShapeIds at the given index.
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
         *要删除的图元ID
         * </pre>
         *
         * @param index The index to set the value at.
         * @param value The delShapeIds to set.
         */
        private void setDelShapeIds(
                int index,String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.set(index, value);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The delShapeIds to add.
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
         *要删除的图元ID
         * </pre>
         *
         * @param values The delShapeIds to add.
         */
        private void addAllDelShapeIds(
                Iterable<String> values) {
            ensureDelShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, delShapeIds_);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         */
        private void clearDelShapeIds() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            delShapeIds_ =emptyProtobufList();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The bytes of the delShapeIds to add.
         */
        private void addDelShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 is written only when its presence bit is set, not judged by its value. A
            // pageId set to a value equal to the default is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < addShapes_.size(); i++) {
                output.writeMessage(2, addShapes_.get(i));
            }
            for (int i = 0; i < updateShapes_.size(); i++) {
                output.writeMessage(3, updateShapes_.get(i));
            }
            for (int i = 0; i < delShapeIds_.size(); i++) {
                output.writeString(4, delShapeIds_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The result is cached, so it relies on
            // the message not changing after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getPageId());
            }
            for (int i = 0; i < addShapes_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, addShapes_.get(i));
            }
            for (int i = 0; i < updateShapes_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, updateShapes_.get(i));
            }
            {
                int dataSize = 0;
                for (int i = 0; i < delShapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(delShapeIds_.get(i));
                }
                size += dataSize;
                // Each delShapeIds entry costs one tag byte, because tag 34 (field 4,
                // length-delimited) is below 128 and fits in a single varint byte. For example,
                // ids "a" and "bc" give a dataSize of (1+1)+(1+2)=5, plus 2 tag bytes, for 7 in
                // total.
                size += 1 * getDelShapeIdsList().size();
            }
            // Unknown fields kept from parsing add to the size, matching what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBCompoundCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBCompoundCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBCompoundCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBCompoundCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a length prefix first, so several messages can share one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBCompoundCmd prototype) {
            // Starts from a copy of the default and merges the prototype in, so only fields set on
            // the prototype carry over.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

    /**
     * <pre>
     *白板新增、删除、更新复合命令
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBCompoundCmd, Builder> implements
        WBCompoundCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      public Builder setPageId(
          String value) {
        // copyOnWrite runs before every change so that the builder never alters a message that
        // build() has already handed out.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <pre>
       *页面ID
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
       *新增的形状
       * </pre>
       */
      @Override
      public List<WBShapeInfo> getAddShapesList() {
        // The list is wrapped as unmodifiable so that callers cannot change the builder's shapes
        // without going through copyOnWrite.
        return Collections.unmodifiableList(
              instance.getAddShapesList());
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      @Override
      public int getAddShapesCount() {
        return instance.getAddShapesCount();
      }/**
       * <pre>
       *新增的形状
       * </pre>
       */
      @Override
      public WBShapeInfo getAddShapes(int index) {
        return instance.getAddShapes(index);
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder setAddShapes(
          int index, WBShapeInfo value) {
        copyOnWrite();
        instance.setAddShapes(index, value);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder setAddShapes(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setAddShapes(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder addAddShapes(WBShapeInfo value) {
        copyOnWrite();
        instance.addAddShapes(value);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder addAddShapes(
          int index, WBShapeInfo value) {
        copyOnWrite();
        instance.addAddShapes(index, value);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder addAddShapes(
          WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addAddShapes(builderForValue);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder addAddShapes(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addAddShapes(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder addAllAddShapes(
          Iterable<? extends WBShapeInfo> values) {
        copyOnWrite();
        instance.addAllAddShapes(values);
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder clearAddShapes() {
        copyOnWrite();
        instance.clearAddShapes();
        return this;
      }
      /**
       * <pre>
       *新增的形状
       * </pre>
       */
      public Builder removeAddShapes(int index) {
        copyOnWrite();
        instance.removeAddShapes(index);
        return this;
      }

      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      @Override
      public List<String>
          getDelShapeIdsList() {
        // This is read-only for the same reason as the shape lists. Changes go through the add,
        // set and clear methods.
        return Collections.unmodifiableList(
              instance.getDelShapeIdsList());
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      @Override
      public int getDelShapeIdsCount() {
        return instance.getDelShapeIdsCount();
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      @Override
      public String getDelShapeIds(int index) {
        return instance.getDelShapeIds(index);
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      @Override
      public ByteString
          getDelShapeIdsBytes(int index) {
        return instance.getDelShapeIdsBytes(index);
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      public Builder setDelShapeIds(
          int index, String value) {
        copyOnWrite();
        instance.setDelShapeIds(index, value);
        return this;
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      public Builder addDelShapeIds(
          String value) {
        copyOnWrite();
        instance.addDelShapeIds(value);
        return this;
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      public Builder addAllDelShapeIds(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllDelShapeIds(values);
        return this;
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      public Builder clearDelShapeIds() {
        copyOnWrite();
        instance.clearDelShapeIds();
        return this;
      }
      /**
       * <pre>
       *删除的形状的id
       * </pre>
       */
      public Builder addDelShapeIdsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addDelShapeIdsBytes(value);
        return this;
      }

      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      @Override
      public List<WBShapeInfo> getUpdateShapesList() {
        return Collections.unmodifiableList(
              instance.getUpdateShapesList());
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      @Override
      public int getUpdateShapesCount() {
        return instance.getUpdateShapesCount();
      }/**
       * <pre>
       *更新的形状
       * </pre>
       */
      @Override
      public WBShapeInfo getUpdateShapes(int index) {
        return instance.getUpdateShapes(index);
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder setUpdateShapes(
          int index, WBShapeInfo value) {
        copyOnWrite();
        instance.setUpdateShapes(index, value);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder setUpdateShapes(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setUpdateShapes(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder addUpdateShapes(WBShapeInfo value) {
        copyOnWrite();
        instance.addUpdateShapes(value);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder addUpdateShapes(
          int index, WBShapeInfo value) {
        copyOnWrite();
        instance.addUpdateShapes(index, value);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder addUpdateShapes(
          WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addUpdateShapes(builderForValue);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder addUpdateShapes(
          int index, WBShapeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addUpdateShapes(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder addAllUpdateShapes(
          Iterable<? extends WBShapeInfo> values) {
        copyOnWrite();
        instance.addAllUpdateShapes(values);
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder clearUpdateShapes() {
        copyOnWrite();
        instance.clearUpdateShapes();
        return this;
      }
      /**
       * <pre>
       *更新的形状
       * </pre>
       */
      public Builder removeUpdateShapes(int index) {
        copyOnWrite();
        instance.removeUpdateShapes(index);
        return this;
      }
    }

        /**
         * Single dispatch point that the runtime calls for construction, validation, freezing,
         * merging, parsing and parser lookup. Any other request throws.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBCompoundCmd();
                }
                case IS_INITIALIZED: {
                    // The cache holds -1 for not yet checked, 0 for not initialized and 1 for
                    // initialized. A non-null return (DEFAULT_INSTANCE) means true and null means
                    // false.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The caller decides whether the answer may be cached. Only cache it when the
                    // message can no longer change.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // PageId is required; nested shapes must be initialized too
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getAddShapesCount(); i++) {
                        if (!getAddShapes(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    for (int i = 0; i < getUpdateShapesCount(); i++) {
                        if (!getUpdateShapes(i).isInitialized()) {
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
                    // Freezing the lists makes later in-place edits fail. The ensure*IsMutable
                    // helpers then copy before they write.
                    addShapes_.makeImmutable();
                    updateShapes_.makeImmutable();
                    delShapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBCompoundCmd other = (WBCompoundCmd) arg1;
                    pageId_ = visitor.visitString(
                            hasPageId(), pageId_,
                            other.hasPageId(), other.pageId_);
                    addShapes_ = visitor.visitList(addShapes_, other.addShapes_);
                    updateShapes_ = visitor.visitList(updateShapes_, other.updateShapes_);
                    delShapeIds_ = visitor.visitList(delShapeIds_, other.delShapeIds_);
                    // Presence bits are OR'd in only for a merge, so a pageId set on the other
                    // message counts as set here afterwards. Other visitors compare or copy values
                    // and leave the bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 ends the loop. No real field can encode to 0, because
                                // field numbers start at 1.
                                case 0:
                                    done = true;
                                    break;
                                // Tags are field number shifted left 3 bits, OR'd with wire type 2
                                // (length-delimited): 1<<3|2=10 for pageId, 18 for addShapes, 26
                                // for updateShapes and 34 for delShapeIds. Changing a field number
                                // means changing these cases and the writeTo field numbers
                                // together.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    // Lists start out as the shared immutable empty list, so a
                                    // mutable copy must be taken before the first add.
                                    if (!addShapes_.isModifiable()) {
                                        addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
                                    }
                                    // Each occurrence of a repeated field appends, so merging a
                                    // stream into a message that already has shapes concatenates
                                    // the lists rather than replacing them.
                                    addShapes_.add(
                                            input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 26: {
                                    if (!updateShapes_.isModifiable()) {
                                        updateShapes_ = GeneratedMessageLite.mutableCopy(updateShapes_);
                                    }
                                    updateShapes_.add(
                                            input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    if (!delShapeIds_.isModifiable()) {
                                        delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
                                    }
                                    delShapeIds_.add(s);
                                    break;
                                }
                                default: {
                                    // Unrecognised tags are kept as unknown fields so they survive
                                    // a re-serialize. A false result stops parsing without raising
                                    // an error.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse failures
                            // leave as RuntimeException. The cause keeps the partly filled message
                            // for callers that want what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile so a parser built under the
                    // lock is fully visible to threads that read it without the lock.
                    Parser<WBCompoundCmd> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBCompoundCmd.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<WBCompoundCmd>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        private static volatile Parser<WBCompoundCmd> PARSER = null;

        public static WBCompoundCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBCompoundCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the message and its Builder, so code can read either without
     * knowing which one it holds.
     */
    public interface WBCompoundCmdOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the pageId field is set.
         */
        boolean hasPageId();
        /**
         * @return The pageId.
         */
        String getPageId();
        /**
         * @return The bytes for pageId.
         */
        ByteString
        getPageIdBytes();

        List<WBShapeInfo>
        getAddShapesList();
        WBShapeInfo getAddShapes(int index);
        int getAddShapesCount();

        List<WBShapeInfo>
        getUpdateShapesList();
        WBShapeInfo getUpdateShapes(int index);
        int getUpdateShapesCount();

        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return A list containing the delShapeIds.
         */
        List<String>
        getDelShapeIdsList();
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return The count of delShapeIds.
         */
        int getDelShapeIdsCount();
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the element to return.
         * @return The delShapeIds at the given index.
         */
        String getDelShapeIds(int index);
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the value to return.
         * @return The bytes of the delShapeIds at the given index.
         */
        ByteString
        getDelShapeIdsBytes(int index);

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface WBShapeInfoOrBuilder extends MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return Whether the shapeId field is set.
         */
        boolean hasShapeId();

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The shapeId.
         */
        String getShapeId();

        ByteString getShapeIdBytes();

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        boolean hasType();

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return The type.
         */
        WBShapeType getType();

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return Whether the highlighted field is set.
         */
        boolean hasHighlighted();

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return The highlighted.
         */
        boolean getHighlighted();

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return Whether the path field is set.
         */
        boolean hasPath();

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return The path.
         */
        WBShapePath getPath();

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return Whether the picture field is set.
         */
        boolean hasPicture();

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return The picture.
         */
        WBShapePicture getPicture();

        @Override
        boolean isInitialized();
    }

  /**
   * This is the read-only view shared by WBClearPageCmd and its Builder.
   */
  public interface WBClearPageCmdOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     *页面ID
     * </pre>
     */
    boolean hasPageId();
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    String getPageId();
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    ByteString
        getPageIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   *清理白板页面命令
   * </pre>
   */
  public  static final class WBClearPageCmd extends
      GeneratedMessageLite<
          WBClearPageCmd, WBClearPageCmd.Builder> implements
      WBClearPageCmdOrBuilder {
    /**
     * The page ID starts as a non-null string, so its getters are safe to call before any field is
     * set.
     */
    private WBClearPageCmd() {
      pageId_ = "";
    }
    /**
     * Bit 0x1 records whether the page ID was set. No other bits are used in this message.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // A new ByteString is encoded from the String on every call; nothing is cached.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    private void setPageId(
        String value) {
      // A null is rejected before the presence bit changes, so a failed call leaves the message as
      // it was.
      if (value == null) {
    throw new NullPointerException();
  }
  // The presence bit is set separately from the value. hasPageId can therefore tell an explicitly
  // set page ID from one that was never set.
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    private void clearPageId() {
      // Clearing drops the presence bit and restores the default instance's page ID. The
      // constructor sets that to a non-null string, so getPageId never returns null.
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <pre>
     *页面ID
     * </pre>
     */
    private void setPageIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      pageId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An unset page ID is not written at all, rather than being written with its default value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      // Unknown fields kept from parsing are written after the known ones, so a message passes
      // through this code unchanged.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. The cached size stays valid only because a
      // built message is not changed afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      // Unknown fields count toward the size so that it matches what writeTo produces.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBClearPageCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBClearPageCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBClearPageCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBClearPageCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBClearPageCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBClearPageCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The stream is expected to start with a varint length prefix. Only that many bytes are read
     * as the message.
     */
    public static WBClearPageCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBClearPageCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBClearPageCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBClearPageCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The builder starts from the empty default and merges the prototype into it. Fields set in
     * the prototype replace the defaults.
     */
    public static Builder newBuilder(WBClearPageCmd prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * <pre>
     *清理白板页面命令
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBClearPageCmd, Builder> implements
        WBClearPageCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      public Builder setPageId(
          String value) {
        // The same copy-before-change rule applies here. Calling instance.setPageId directly would
        // bypass it.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <pre>
       *页面ID
       * </pre>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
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
          return new WBClearPageCmd();
        }
        case IS_INITIALIZED: {
          // memoizedIsInitialized is -1 when not yet checked, 0 when the check failed and 1 when
          // it passed. A non-null return (DEFAULT_INSTANCE) means initialized; null means the
          // required page ID is missing.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller asks for it. A message that is still being
          // built can therefore be checked again after the field is set.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // The page ID is the only required field. A message without it fails the initialization
          // check even though it serializes fine.
          if (!hasPageId()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          WBClearPageCmd other = (WBClearPageCmd) arg1;
          // The visitor decides the new page ID from both messages' presence flags and values.
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          // Presence bits from the other message are ORed in only for the visitor GeneratedMessageLite.MergeFromVisitor.INSTANCE. For any
          // other visitor the bits of this message are left as they were.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                // A tag of 0 means the input has no more bytes, which is the normal end of a
                // message.
                case 0:
                  done = true;
                  break;
                // Tag 10 is field number 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                // The page ID is stored only when it arrives with that exact tag. Any other
                // encoding of field 1 goes to the default branch as an unknown field.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  pageId_ = s;
                  break;
                }
                default: {
                  // parseUnknownField returns false when it meets a tag that ends the current
                  // group. The loop then stops without error. Otherwise the field is kept in
                  // unknownFields, so it is written back out on serialization.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave this method as a RuntimeException wrapping an
              // InvalidProtocolBufferException. The exception carries the partly filled message,
              // so fields read before the error can still be inspected.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are converted to the same exception type as a malformed
              // message, so callers only have to handle one kind.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once the read loop ends control falls
        // through to here and returns DEFAULT_INSTANCE. This is why the method suppresses
        // "fallthrough"; adding a case between the two would change what a stream merge returns.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the class. PARSER is volatile, so a thread that sees
          // it non-null also sees a fully constructed parser.
          if (PARSER == null) {    synchronized (WBClearPageCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
  }


    private static final WBClearPageCmd DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new WBClearPageCmd();
      // The shared default instance is frozen before anything can obtain it, because every Builder
      // and parser starts from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBClearPageCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBClearPageCmd> PARSER;

    /**
     * This returns the same parser as GET_PARSER, creating it on first use.
     */
    public static Parser<WBClearPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WBSeekPageCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>required string pageId = 1;</code>
     */
    boolean hasPageId();
    /**
     * <code>required string pageId = 1;</code>
     */
    String getPageId();
    /**
     * <code>required string pageId = 1;</code>
     */
    ByteString
        getPageIdBytes();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   * 翻页(跳到某页)
   * </pre>
   *
   * Protobuf type {@code WBSeekPageCmd}
   */
  public  static final class WBSeekPageCmd extends
      GeneratedMessageLite<
          WBSeekPageCmd, WBSeekPageCmd.Builder> implements
      WBSeekPageCmdOrBuilder {
    private WBSeekPageCmd() {
      // Starts unset with an empty value, so getPageId() never returns null even when hasPageId()
      // is false.
      pageId_ = "";
    }
    /**
     * Presence bits: 0x1 marks pageId as set. A field counts as present once its setter or the
     * parser touches it, even when the value is the empty string.
     */
    private int bitField0_;
    /**
     * Cached initialization result: -1 means not yet checked, 0 means pageId is missing, 1 means
     * the message is complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      // Encodes on every call and returns a new ByteString each time, so callers that need the
      // bytes repeatedly should keep the result.
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    private void setPageId(
        String value) {
      // Null is rejected here rather than stored, so pageId_ keeps the non-null rule that
      // getPageId() relies on.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resets to the default instance's value, which is the empty string from the constructor,
      // and clears the presence bit above.
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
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

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only present fields are written. A message without the required pageId still serializes,
      // but it fails the initialization check.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      // Unknown fields kept from parsing are written back after the known ones, so a round trip
      // keeps data this class does not model.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size is not yet computed. After the first call the cached size is reused, so
      // fields must not change afterwards or writeTo and the reported size would disagree.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For pageId "p1" this adds 4 bytes: one tag byte (10), one length byte and two UTF-8
        // bytes.
        size += CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBSeekPageCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBSeekPageCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSeekPageCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBSeekPageCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSeekPageCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSeekPageCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSeekPageCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSeekPageCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSeekPageCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSeekPageCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBSeekPageCmd prototype) {
      // Starts from an empty builder and merges the prototype in, so only the fields present in
      // the prototype become present.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 翻页(跳到某页)
     * </pre>
     *
     * Protobuf type {@code WBSeekPageCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBSeekPageCmd, Builder>
        implements
        WBSeekPageCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageId(
          String value) {
        // Every builder mutation copies the wrapped instance first, so messages already built from
        // this builder are not changed.
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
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
          return new WBSeekPageCmd();
        }
        case IS_INITIALIZED: {
          // A cached answer short-circuits the check. A non-null return (DEFAULT_INSTANCE) means
          // initialized, and null means a required field is missing.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller asks for it, so a check made during building
          // does not pin a stale answer.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasPageId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBSeekPageCmd other = (WBSeekPageCmd) arg1;
          // Merges the other message's pageId into this one, field by field.
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          // Only in a merge are the other message's presence bits OR'd in, so a field set in
          // either message ends up set here.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              // Tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited wire
              // type, (1 << 3) | 2.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept as unknown fields. A false return ends the loop,
                  // for example at the end-group tag that closes this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  // If pageId appears more than once in the input, the last value wins.
                  pageId_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked and carry this partly filled message, so callers
            // can inspect what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // A successful parse has no break and falls through to here, returning DEFAULT_INSTANCE.
        // The parsed data lives in this instance, not in the return value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. PARSER is volatile, so a thread that skips the lock
          // still sees a fully constructed parser.
          if (PARSER == null) {    synchronized (WBSeekPageCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final WBSeekPageCmd DEFAULT_INSTANCE;
    static {
      // The shared default instance has no fields set and is made immutable. Builders start from
      // it and clearPageId() reads its values.
      DEFAULT_INSTANCE = new WBSeekPageCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBSeekPageCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBSeekPageCmd> PARSER;

    public static Parser<WBSeekPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WBDelPageCmdOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>required string pageId = 1;</code>
     */
    boolean hasPageId();
    /**
     * <code>required string pageId = 1;</code>
     */
    String getPageId();
    /**
     * <code>required string pageId = 1;</code>
     */
    ByteString
        getPageIdBytes();

    /**
     * <code>optional string goToPageId = 2;</code>
     */
    boolean hasGoToPageId();
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    String getGoToPageId();
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    ByteString
        getGoToPageIdBytes();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   * 删除纸张
   * </pre>
   *
   * Protobuf type {@code WBDelPageCmd}
   */
  public  static final class WBDelPageCmd extends
      GeneratedMessageLite<
          WBDelPageCmd, WBDelPageCmd.Builder> implements
      WBDelPageCmdOrBuilder {
    private WBDelPageCmd() {
      pageId_ = "";
      // Both strings start empty rather than null, so getters never return null whatever the
      // presence bits say.
      goToPageId_ = "";
    }
    /**
     * Presence bits: 0x1 marks pageId as set and 0x2 marks goToPageId as set. Each can be set
     * independently, and the empty string still counts as present.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int PAGEID_FIELD_NUMBER = 1;
    private String pageId_;
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public String getPageId() {
      return pageId_;
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    @Override
    public ByteString
        getPageIdBytes() {
      return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    private void setPageId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      pageId_ = value;
    }
    /**
     * <code>required string pageId = 1;</code>
     */
    private void clearPageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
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

    public static final int GOTOPAGEID_FIELD_NUMBER = 2;
    private String goToPageId_;
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    @Override
    public boolean hasGoToPageId() {
      // goToPageId is optional: its absence never fails the initialization check, so callers must
      // test hasGoToPageId() before relying on it.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    @Override
    public String getGoToPageId() {
      return goToPageId_;
    }
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    @Override
    public ByteString
        getGoToPageIdBytes() {
      return ByteString.copyFromUtf8(goToPageId_);
    }
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    private void setGoToPageId(
        String value) {
      // Null is rejected, which keeps goToPageId_ non-null. Use clearGoToPageId() to remove the
      // field instead.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      goToPageId_ = value;
    }
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    private void clearGoToPageId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      goToPageId_ = getDefaultInstance().getGoToPageId();
    }
    /**
     * <code>optional string goToPageId = 2;</code>
     */
    private void setGoToPageIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      goToPageId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order, pageId then goToPageId, and an absent field is
      // skipped entirely.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getGoToPageId());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The cached size is reused after the first call, so the message must not change once it has
      // been measured.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // For goToPageId "p2" this adds 4 bytes: one tag byte (18), one length byte and two UTF-8
        // bytes.
        size += CodedOutputStream
          .computeStringSize(2, getGoToPageId());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBDelPageCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBDelPageCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBDelPageCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBDelPageCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBDelPageCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBDelPageCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBDelPageCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBDelPageCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBDelPageCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBDelPageCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBDelPageCmd prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 删除纸张
     * </pre>
     *
     * Protobuf type {@code WBDelPageCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBDelPageCmd, Builder>
        implements
        WBDelPageCmdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public boolean hasPageId() {
        return instance.hasPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      @Override
      public ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageId(
          String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>required string pageId = 1;</code>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>optional string goToPageId = 2;</code>
       */
      @Override
      public boolean hasGoToPageId() {
        return instance.hasGoToPageId();
      }
      /**
       * <code>optional string goToPageId = 2;</code>
       */
      @Override
      public String getGoToPageId() {
        return instance.getGoToPageId();
      }
      /**
       * <code>optional string goToPageId = 2;</code>
       */
      @Override
      public ByteString
          getGoToPageIdBytes() {
        return instance.getGoToPageIdBytes();
      }
      /**
       * <code>optional string goToPageId = 2;</code>
       */
      public Builder setGoToPageId(
          String value) {
        copyOnWrite();
        instance.setGoToPageId(value);
        return this;
      }
      /**
       * <code>optional string goToPageId = 2;</code>
       */
      public Builder clearGoToPageId() {
        copyOnWrite();
        instance.clearGoToPageId();
        return this;
      }
      /**
       * <code>optional string goToPageId = 2;</code>
       */
      public Builder setGoToPageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setGoToPageIdBytes(value);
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
          return new WBDelPageCmd();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only pageId is required here. A message carrying just goToPageId is reported as not
          // initialized.
          if (!hasPageId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBDelPageCmd other = (WBDelPageCmd) arg1;
          pageId_ = visitor.visitString(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          goToPageId_ = visitor.visitString(hasGoToPageId(), goToPageId_,
              other.hasGoToPageId(), other.goToPageId_);
          // In a merge, presence bits from the other message are OR'd in, so each field present in
          // either message stays present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              // Tag 10 is pageId (field 1) and tag 18 is goToPageId (field 2), (2 << 3) | 2. Both
              // use the length-delimited wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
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
                  // A repeated goToPageId overwrites the earlier one, so the last occurrence in
                  // the input wins.
                  goToPageId_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // A completed parse falls through into this case and returns DEFAULT_INSTANCE. The merged
        // fields stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one shared parser under the class lock. The volatile field makes the
          // unlocked first check safe to read.
          if (PARSER == null) {    synchronized (WBDelPageCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final WBDelPageCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBDelPageCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBDelPageCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBDelPageCmd> PARSER;

    public static Parser<WBDelPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    public interface WBAddPageCmdOrBuilder extends MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();

        // required .WBPageInfo page = 1;

        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        boolean hasPage();

        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        WBPageInfo getPage();

        // optional string goToPageId = 2;

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        boolean hasGoToPageId();

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        String getGoToPageId();

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        ByteString getGoToPageIdBytes();
    }

    /**
     * Protobuf type {@code WBAddPageCmd}
     */
    public  static final class WBAddPageCmd extends
            GeneratedMessageLite<WBAddPageCmd, WBAddPageCmd.Builder> implements
            WBAddPageCmdOrBuilder {
        // Use WBAddPageCmd.newBuilder() to construct.
        private WBAddPageCmd() {
        }
        /**
         * Presence bits: 0x1 marks page as set and 0x2 marks goToPageId as set. Every setter,
         * clearer and the stream parser must keep these bits in step with the fields.
         */
        private int bitField0_;
        // required .WBPageInfo page = 1;
        public static final int PAGE_FIELD_NUMBER = 1;
        private WBPageInfo page_;
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        public boolean hasPage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        public WBPageInfo getPage() {
            // Never returns null. An unset or cleared page reads as the default instance, so use
            // hasPage() to tell "absent" from "empty".
            return page_ == null ? WBPageInfo.getDefaultInstance() : page_;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void setPage(WBPageInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            page_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void setPage(
                WBPageInfo.Builder builderForValue) {
            // build() on the sub-builder checks the nested message's required fields at this
            // point, not when this message is built.
            page_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void mergePage(WBPageInfo value) {
            // An existing non-default page is merged field by field, and the incoming value wins
            // for scalars. Otherwise the incoming value simply replaces it. buildPartial skips the
            // required-field check here.
            if (page_ != null &&
                    page_ != WBPageInfo.getDefaultInstance()) {
                page_ =
                        WBPageInfo.newBuilder(page_).mergeFrom(value).buildPartial();
            } else {
                page_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void clearPage() {
            // Presence follows the bit, not the reference, so both must be reset together.
            page_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        // optional string goToPageId = 2;
        public static final int GOTOPAGEID_FIELD_NUMBER = 2;
        private String goToPageId_ = "";
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public boolean hasGoToPageId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public String getGoToPageId() {
            return goToPageId_;
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public ByteString
        getGoToPageIdBytes() {
            // A new ByteString is encoded from the String on every call.
            return ByteString.copyFromUtf8(goToPageId_);
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void setGoToPageId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            goToPageId_ = value;
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void clearGoToPageId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, keeping the field non-null after a clear.
            goToPageId_ = getDefaultInstance().getGoToPageId();
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void setGoToPageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            goToPageId_ = value.toStringUtf8();
        }

        /**
         * Tri-state cache: -1 means not yet checked, 0 means missing required data, 1 means
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in field-number order. Unknown
            // fields read earlier are written back so a round trip keeps them.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getPage());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getGoToPageId());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The setters here do not reset the cache; changes go
            // through the Builder, which copies before writing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getPage());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getGoToPageId());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBAddPageCmd parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom overloads all start from the shared default instance. A message whose
            // required page is missing, or whose page is incomplete, is rejected with
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBAddPageCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBAddPageCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBAddPageCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBAddPageCmd();
                }
                case IS_INITIALIZED: {
                    // A non-null result (DEFAULT_INSTANCE) means initialized and null means not.
                    // arg0 says whether the answer may be cached.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // page is required, so its absence alone makes the message incomplete, and so
                    // does any missing required field inside the page.
                    if (!hasPage()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (!getPage().isInitialized()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBAddPageCmd other = (WBAddPageCmd) arg1;
                    page_ = visitor.visitMessage(page_, other.page_);
                    goToPageId_ = visitor.visitString(hasGoToPageId(), goToPageId_,
                            other.hasGoToPageId(), other.goToPageId_);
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
                            // A tag is (fieldNumber << 3) | wireType. Field 1 as a
                            // length-delimited message gives 1*8+2 = 10, and field 2 as a string
                            // gives 2*8+2 = 18. A tag of 0 means end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised fields are kept rather than dropped. A false
                                    // result ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    WBPageInfo.Builder subBuilder = null;
                                    // If page was already seen, a repeated occurrence of field 1
                                    // is merged into the earlier value instead of replacing it.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = page_.toBuilder();
                                    }
                                    page_ = input.readMessage(WBPageInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(page_);
                                        page_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    // A later occurrence of field 2 overwrites an earlier one;
                                    // strings are not merged.
                                    bitField0_ |= 0x00000002;
                                    goToPageId_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped. The partly filled message is attached so callers can
                            // inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are reported as InvalidProtocolBufferException
                            // too, so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The stream case has no return of its own and falls through to here after the
                // loop, so it returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile so a parser created by one
                    // thread is seen fully built by others.
                    if (PARSER == null) {            synchronized (WBAddPageCmd.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Any method kind not handled above is rejected.
            throw new UnsupportedOperationException();
        }

        private static final WBAddPageCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBAddPageCmd();
            // The default instance is shared by every caller and is the base for the parsers and
            // builders, so it is frozen before use.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBAddPageCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBAddPageCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static WBAddPageCmd.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static WBAddPageCmd.Builder newBuilder(WBAddPageCmd prototype) {
            // Starts from an empty builder and copies in only the prototype's set fields.
            return ((WBAddPageCmd.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBAddPageCmd}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBAddPageCmd, Builder> implements
                WBAddPageCmdOrBuilder {
            /**
             * The builder wraps a mutable copy of the default instance held in 'instance'.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            // required .WBPageInfo page = 1;
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public boolean hasPage() {
                return instance.hasPage();
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public WBPageInfo getPage() {
                return instance.getPage();
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder setPage(WBPageInfo value) {
                // copyOnWrite runs before every mutation so a message already returned by build()
                // is never changed through this builder.
                copyOnWrite();
                instance.setPage(value);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder setPage(
                    WBPageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setPage(builderForValue);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder mergePage(WBPageInfo value) {
                copyOnWrite();
                instance.mergePage(value);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder clearPage() {
                copyOnWrite();
                instance.clearPage();
                return this;
            }

            // optional string goToPageId = 2;
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public boolean hasGoToPageId() {
                return instance.hasGoToPageId();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public String getGoToPageId() {
                return instance.getGoToPageId();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public ByteString
            getGoToPageIdBytes() {
                return instance.getGoToPageIdBytes();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder setGoToPageId(
                    String value) {
                copyOnWrite();
                instance.setGoToPageId(value);
                return this;
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder clearGoToPageId() {
                copyOnWrite();
                instance.clearGoToPageId();
                return this;
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder setGoToPageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGoToPageIdBytes(value);
                return this;
            }
        }

        /**
         * Created lazily in GET_PARSER and shared across threads.
         */
        private static volatile Parser<WBAddPageCmd> PARSER;

    }

    /**
     * A message holding a page id, a list of shape ids and one transform. The page id and the
     * transform are required.
     */
    public static final class WBTransformEndCmd extends
            GeneratedMessageLite<WBTransformEndCmd, WBTransformEndCmd.Builder> implements WBTransformEndCmdOrBuilder {
        // bit 0: pageId is set, bit 1: transform is set
        private int bitField0_;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> shapeIds_;
        public static final int TRANSFORM_FIELD_NUMBER = 3;
        private WBTransform transform_;
        private byte memoizedIsInitialized = -1;
        private static final WBTransformEndCmd DEFAULT_INSTANCE = new WBTransformEndCmd();
        private static volatile Parser<WBTransformEndCmd> PARSER;

        private void setPageId(String value) {
            // null is rejected. Use clearPageId to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.pageId_ = value;
        }

        private void clearPageId() {
            // -2 is ~1, which clears only the pageId presence bit. In clearTransform, -3 is ~2,
            // which clears only the transform bit.
            this.bitField0_ &= -2;
            // The value goes back to the default "", and hasPageId becomes false again.
            this.pageId_ = getDefaultInstance().getPageId();
        }

        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.pageId_ = value.toStringUtf8();
        }

        /**
         * shapeIds_ may be the shared empty list or a frozen list from a built message. It is
         * copied once before the first change, so no other message sees the change.
         */
        private void ensureShapeIdsIsMutable() {
            if (!this.shapeIds_.isModifiable()) {
                this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
            }
        }

        private void setShapeIds(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.set(index, value);
        }

        private void addShapeIds(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.add(value);
        }

        private void addAllShapeIds(Iterable<String> values) {
            ensureShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.shapeIds_);
        }

        private void clearShapeIds() {
            // The list is replaced rather than cleared in place, so a list already handed out by
            // getShapeIdsList keeps its contents.
            this.shapeIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addShapeIdsBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.add(value.toStringUtf8());
        }

        private void setTransform(WBTransform value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.transform_ = value;
            this.bitField0_ |= 2;
        }

        private void setTransform(WBTransform.Builder builderForValue) {
            // build() on an uninitialized builder throws, so this overload only stores a complete
            // transform.
            this.transform_ = (WBTransform) builderForValue.build();
            this.bitField0_ |= 2;
        }

        private void mergeTransform(WBTransform value) {
            // If transform is unset or still the default, the value is taken as is. Otherwise the
            // two are merged field by field, with buildPartial so that missing required fields in
            // the result do not throw.
            if (this.transform_ == null || this.transform_ == WBTransform.getDefaultInstance()) {
                this.transform_ = value;
            } else {
                this.transform_ = (WBTransform) ((WBTransform.Builder) WBTransform.newBuilder(this.transform_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearTransform() {
            this.transform_ = null;
            this.bitField0_ &= -3;
        }

        /**
         * pageId starts as "" and shapeIds as the shared empty list. transform stays null until it
         * is set or parsed.
         */
        private WBTransformEndCmd() {
            this.pageId_ = "";
            this.shapeIds_ = emptyProtobufList();
        }

        public boolean hasPageId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getPageId() {
            return this.pageId_;
        }

        public ByteString getPageIdBytes() {
            // The string is encoded to UTF-8 again on every call. No byte form is cached.
            return ByteString.copyFromUtf8(this.pageId_);
        }

        /**
         * The internal list is returned directly. On a built message it has been made immutable by
         * MAKE_IMMUTABLE.
         */
        public List<String> getShapeIdsList() {
            return this.shapeIds_;
        }

        public int getShapeIdsCount() {
            return this.shapeIds_.size();
        }

        public String getShapeIds(int index) {
            return (String) this.shapeIds_.get(index);
        }

        public ByteString getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8((String) this.shapeIds_.get(index));
        }

        public boolean hasTransform() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * An unset transform reads as the default instance and never as null. Use hasTransform to
         * tell the two apart.
         */
        public WBTransform getTransform() {
            return this.transform_ == null ? WBTransform.getDefaultInstance() : this.transform_;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Only fields whose presence bit is set are written. A pageId that was set to "" is
            // still written and read back as set.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getPageId());
            }
            // Strings cannot be packed, so each id is written as its own tagged field, in list
            // order.
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                output.writeString(2, (String) this.shapeIds_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(3, getTransform());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int dataSize;
            // -1 means the size has not been computed yet. The cached value is reused afterwards,
            // so any change to the fields after the first call would make it stale.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            dataSize = 0;
            if ((this.bitField0_ & 1) == 1) {
                dataSize = 0 + CodedOutputStream.computeStringSize(1, getPageId());
            }
            int dataSize2 = 0;
            for (int i2 = 0; i2 < this.shapeIds_.size(); i2++) {
                dataSize2 += CodedOutputStream.computeStringSizeNoTag((String) this.shapeIds_.get(i2));
            }
            // Every shapeIds element carries its own tag, which takes one byte because field 2 is
            // below 16, so only the tags are counted here. For example, ids "a" and "bc" give
            // (1+1) + (1+2) = 5 bytes of length and data, plus 2 tag bytes, for 7 in all.
            dataSize += dataSize2 + (getShapeIdsList().size() * 1);
            if ((this.bitField0_ & 2) == 2) {
                dataSize += CodedOutputStream.computeMessageSize(3, getTransform());
            }
            dataSize += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = dataSize;
            return dataSize;
        }

        public static WBTransformEndCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformEndCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformEndCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(InputStream input) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd parseDelimitedFrom(InputStream input) throws IOException {
            return (WBTransformEndCmd) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(CodedInputStream input) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd.Builder newBuilder() {
            return (WBTransformEndCmd.Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static WBTransformEndCmd.Builder newBuilder(WBTransformEndCmd prototype) {
            // A fresh builder from the default instance, with the prototype's set fields and ids
            // merged into it.
            return (WBTransformEndCmd.Builder) ((WBTransformEndCmd.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WBTransformEndCmd();
                case IS_INITIALIZED:
                    // A non-null return means initialized and null means not. The cached byte is
                    // -1 when not yet computed, 1 when valid and 0 when invalid. It is only
                    // written when the caller asks for it through arg0.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == (byte) 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == (byte) 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and transform are both required, and transform must itself be
                    // initialized. If either is unset the result is "not initialized", even when
                    // shapeIds is full.
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasTransform()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (getTransform().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    this.shapeIds_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new WBTransformEndCmd.Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    WBTransformEndCmd other = (WBTransformEndCmd) arg1;
                    this.pageId_ = visitor.visitString(hasPageId(), this.pageId_, other.hasPageId(), other.pageId_);
                    this.shapeIds_ = visitor.visitList(this.shapeIds_, other.shapeIds_);
                    this.transform_ = (WBTransform) visitor.visitMessage(this.transform_, other.transform_);
                    // Presence bits are OR-ed only while merging. Other visitors only compare or
                    // read the fields, and must not change which fields count as set.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which is the normal way
                            // out of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags are (field number << 3) | wire type 2, for length-delimited
                                // values. Field 1 gives 10, field 2 gives 18 and field 3 gives 26.
                                case 10:
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.pageId_ = s;
                                    break;
                                case 18:
                                    String s2 = input.readString();
                                    if (!this.shapeIds_.isModifiable()) {
                                        this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
                                    }
                                    this.shapeIds_.add(s2);
                                    break;
                                case 26:
                                    WBTransform.Builder subBuilder = null;
                                    // If field 3 appears again in the same input, the new value is
                                    // merged into the earlier transform instead of replacing it.
                                    // This follows protobuf's rule for repeated embedded messages.
                                    if ((this.bitField0_ & 2) == 2) {
                                        subBuilder = this.transform_.toBuilder();
                                    }
                                    this.transform_ = (WBTransform) input.readMessage(WBTransform.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.transform_);
                                        this.transform_ = (WBTransform) subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                    break;
                                default:
                                    // parseUnknownField returns false on an end-group tag, which
                                    // ends this message. Other unknown fields are kept in
                                    // unknownFields and are written back out by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped. The partially filled message travels with the error through
                            // setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so a parser built under the lock
                    // is fully visible to threads that skip the lock.
                    if (PARSER == null) {
                        synchronized (WBTransformEndCmd.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE. Both return the shared
            // default instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // The default instance is shared by every builder and getter, so its lists are frozen
            // here to keep it from ever being modified.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBTransformEndCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBTransformEndCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WBTransformEndCmd, WBTransformEndCmd.Builder>
                implements WBTransformEndCmdOrBuilder {
            private Builder() {
                super(WBTransformEndCmd.DEFAULT_INSTANCE);
            }

            public boolean hasPageId() {
                return this.instance.hasPageId();
            }

            public String getPageId() {
                return this.instance.getPageId();
            }

            public ByteString getPageIdBytes() {
                return this.instance.getPageIdBytes();
            }

            public WBTransformEndCmd.Builder setPageId(String value) {
                // copyOnWrite copies the instance before the first change, so a message already
                // built from this builder stays unchanged.
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setPageId(value);
                return this;
            }

            public WBTransformEndCmd.Builder clearPageId() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearPageId();
                return this;
            }

            public WBTransformEndCmd.Builder setPageIdBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setPageIdBytes(value);
                return this;
            }

            public List<String> getShapeIdsList() {
                // The builder's instance holds a mutable list. It is wrapped so callers cannot
                // change the list without going through copyOnWrite.
                return Collections.unmodifiableList(((WBTransformEndCmd) this.instance).getShapeIdsList());
            }

            public int getShapeIdsCount() {
                return this.instance.getShapeIdsCount();
            }

            public String getShapeIds(int index) {
                return this.instance.getShapeIds(index);
            }

            public ByteString getShapeIdsBytes(int index) {
                return this.instance.getShapeIdsBytes(index);
            }

            public WBTransformEndCmd.Builder setShapeIds(int index, String value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setShapeIds(index, value);
                return this;
            }

            public WBTransformEndCmd.Builder addShapeIds(String value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addShapeIds(value);
                return this;
            }

            public WBTransformEndCmd.Builder addAllShapeIds(Iterable<String> values) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addAllShapeIds(values);
                return this;
            }

            public WBTransformEndCmd.Builder clearShapeIds() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearShapeIds();
                return this;
            }

            public WBTransformEndCmd.Builder addShapeIdsBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addShapeIdsBytes(value);
                return this;
            }

            public boolean hasTransform() {
                return this.instance.hasTransform();
            }

            public WBTransform getTransform() {
                return this.instance.getTransform();
            }

            public WBTransformEndCmd.Builder setTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setTransform(value);
                return this;
            }

            public WBTransformEndCmd.Builder setTransform(WBTransform.Builder builderForValue) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setTransform(builderForValue);
                return this;
            }

            public WBTransformEndCmd.Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).mergeTransform(value);
                return this;
            }

            public WBTransformEndCmd.Builder clearTransform() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearTransform();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder.
     */
    public interface WBTransformEndCmdOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getPageId();

        ByteString getPageIdBytes();

        String getShapeIds(int i);

        ByteString getShapeIdsBytes(int i);

        int getShapeIdsCount();

        List<String> getShapeIdsList();

        WBTransform getTransform();

        boolean hasPageId();

        boolean hasTransform();

        boolean isInitialized();
    }

    /**
     * Command that applies one transform to a set of shapes on a page. pageId and transform are
     * required and shapeIds may be empty. Instances are immutable once built, and changes go
     * through Builder.
     */
    public  static final class WBTransformProcessingCmd extends
            GeneratedMessageLite<
                    WBTransformProcessingCmd, WBTransformProcessingCmd.Builder> implements
            WBTransformProcessingCmdOrBuilder {
        private WBTransformProcessingCmd() {
            pageId_ = "";
            shapeIds_ = emptyProtobufList();
        }
        private int bitField0_;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public boolean hasPageId() {
            // Bit 0 of bitField0_ records presence of pageId and bit 1 that of transform. shapeIds
            // has no bit because a repeated field's presence is its size.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public String getPageId() {
            return pageId_;
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public ByteString
        getPageIdBytes() {
            // Encodes to UTF-8 on every call and returns a fresh ByteString each time.
            return ByteString.copyFromUtf8(pageId_);
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        private void setPageId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to the default instance's value, so the getter keeps returning a non-null
            // string.
            pageId_ = getDefaultInstance().getPageId();
        }
        /**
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

        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> shapeIds_;
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public List<String>
        getShapeIdsList() {
            return shapeIds_;
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public int getShapeIdsCount() {
            return shapeIds_.size();
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public String getShapeIds(int index) {
            return shapeIds_.get(index);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public ByteString
        getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8(
                    shapeIds_.get(index));
        }
        /**
         * Copies the list on the first write after it was frozen, so an immutable or shared list
         * is never changed in place.
         */
        private void ensureShapeIdsIsMutable() {
            if (!shapeIds_.isModifiable()) {
                shapeIds_ =
                        GeneratedMessageLite.mutableCopy(shapeIds_);
            }
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void setShapeIds(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.set(index, value);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addShapeIds(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.add(value);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addAllShapeIds(
                Iterable<String> values) {
            ensureShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, shapeIds_);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void clearShapeIds() {
            shapeIds_ = emptyProtobufList();
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.add(value.toStringUtf8());
        }

        public static final int TRANSFORM_FIELD_NUMBER = 3;
        private WBTransform transform_;
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        @Override
        public boolean hasTransform() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        @Override
        public WBTransform getTransform() {
            // Never returns null; reports the default instance when the field is unset, so use
            // hasTransform to tell set from unset.
            return transform_ == null ? WBTransform.getDefaultInstance() : transform_;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void setTransform(WBTransform value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The presence bit is set only after the value is stored, and a null argument leaves
            // both untouched.
            transform_ = value;
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void setTransform(
                WBTransform.Builder builderForValue) {
            // build() on the sub-builder rejects a transform whose own required fields are
            // missing.
            transform_ = builderForValue.build();
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void mergeTransform(WBTransform value) {
            // When no real transform is held yet, the incoming value is taken as is. Otherwise the
            // two are merged field by field, with set fields of value winning.
            if (transform_ != null &&
                    transform_ != WBTransform.getDefaultInstance()) {
                transform_ =
                        WBTransform.newBuilder(transform_).mergeFrom(value).buildPartial();
            } else {
                transform_ = value;
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void clearTransform() {  transform_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order and unknown fields last. An unset required
            // field is simply omitted, so writing an uninitialized message produces bytes that
            // parseFrom will reject.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < shapeIds_.size(); i++) {
                output.writeString(2, shapeIds_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(3, getTransform());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value stays valid only while
            // the message is immutable.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getPageId());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < shapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(shapeIds_.get(i));
                }
                size += dataSize;
                // Each shapeIds entry carries a one-byte tag, since 18 is below 128. For example,
                // three ids of 2, 5 and 0 bytes cost 3 tag bytes, plus 3 length bytes, plus 7 data
                // bytes, for 13 in all.
                size += 1 * getShapeIdsList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getTransform());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom variants parse into a new message from the default instance. They fail
         * with InvalidProtocolBufferException when a required field is absent.
         */
        public static WBTransformProcessingCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBTransformProcessingCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBTransformProcessingCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message body. It returns null when the stream is
         * already at its end.
         */
        public static WBTransformProcessingCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Every builder starts from the immutable default instance. copyOnWrite takes a
            // private copy before the first change.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBTransformProcessingCmd prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for the message: every setter edits a private copy of the instance, and
         * build() hands that copy out.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBTransformProcessingCmd, Builder> implements
                WBTransformProcessingCmdOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public boolean hasPageId() {
                return instance.hasPageId();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public String getPageId() {
                return instance.getPageId();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder setPageId(
                    String value) {
                // copyOnWrite runs before each mutation so a message already returned by build()
                // is never changed through this builder.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder clearPageId() {
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder setPageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public List<String>
            getShapeIdsList() {
                // Wrapped so that callers cannot modify the list behind the builder's back.
                return Collections.unmodifiableList(
                        instance.getShapeIdsList());
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public int getShapeIdsCount() {
                return instance.getShapeIdsCount();
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public String getShapeIds(int index) {
                return instance.getShapeIds(index);
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public ByteString
            getShapeIdsBytes(int index) {
                return instance.getShapeIdsBytes(index);
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder setShapeIds(
                    int index, String value) {
                copyOnWrite();
                instance.setShapeIds(index, value);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addShapeIds(
                    String value) {
                copyOnWrite();
                instance.addShapeIds(value);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addAllShapeIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllShapeIds(values);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder clearShapeIds() {
                copyOnWrite();
                instance.clearShapeIds();
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addShapeIdsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addShapeIdsBytes(value);
                return this;
            }

            /**
             * <code>required WBTransform transform = 3;</code>
             */
            @Override
            public boolean hasTransform() {
                return instance.hasTransform();
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            @Override
            public WBTransform getTransform() {
                return instance.getTransform();
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder setTransform(WBTransform value) {
                copyOnWrite();
                instance.setTransform(value);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder setTransform(
                    WBTransform.Builder builderForValue) {
                copyOnWrite();
                instance.setTransform(builderForValue);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                instance.mergeTransform(value);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder clearTransform() {
                copyOnWrite();
                instance.clearTransform();
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBTransformProcessingCmd();
                }
                case IS_INITIALIZED: {
                    // The cache holds -1 for unknown, 0 for not initialized and 1 for initialized.
                    // A non-null return means initialized and null means not. The cache is only
                    // written when the caller asks for memoization.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and transform are required and the transform must itself be
                    // initialized; shapeIds may be empty.
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTransform()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getTransform().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;

                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list once the message is built or becomes the default instance.
                    // Later writes go through ensureShapeIdsIsMutable, which copies it first.
                    shapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBTransformProcessingCmd other = (WBTransformProcessingCmd) arg1;
                    pageId_ = visitor.visitString(
                            hasPageId(), pageId_,
                            other.hasPageId(), other.pageId_);
                    shapeIds_ = visitor.visitList(shapeIds_, other.shapeIds_);
                    transform_ = visitor.visitMessage(transform_, other.transform_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // Presence bits are ORed only when merging, so a field set in either
                        // message counts as set afterwards.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input is exhausted, which ends the read loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is (field 1 << 3) | wire type 2, the length-delimited
                                // form used for strings; 18 and 26 follow the same rule for fields
                                // 2 and 3. A field sent with another wire type falls to the
                                // default branch and is kept as an unknown field.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    if (!shapeIds_.isModifiable()) {
                                        shapeIds_ =
                                                GeneratedMessageLite.mutableCopy(shapeIds_);
                                    }
                                    shapeIds_.add(s);
                                    break;
                                }
                                // A second occurrence of field 3 on the wire is merged into the
                                // transform already read rather than replacing it, so later bytes
                                // only override the fields they carry.
                                case 26: {
                                    WBTransform.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                        subBuilder = transform_.toBuilder();
                                    }
                                    transform_ = input.readMessage(WBTransform.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(transform_);
                                        transform_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                default: {
                                    // parseUnknownField returns false on an end-group tag, so
                                    // parsing stops there. Any other unrecognised field is kept
                                    // and written back out by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The dynamicMethod signature cannot throw checked exceptions, so
                            // parse errors travel wrapped in a RuntimeException. The partly filled
                            // message rides along with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // The parser is created lazily with double-checked locking. PARSER is volatile
                    // so that other threads see a fully built instance.
                    if (PARSER == null) {
                        synchronized (WBTransformProcessingCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBTransformProcessingCmd>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared empty message, made immutable in the static block. It serves as the prototype
         * for parsing and for new builders.
         */
        private static final WBTransformProcessingCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBTransformProcessingCmd();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private byte memoizedIsInitialized = -1;

        public static WBTransformProcessingCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBTransformProcessingCmd> PARSER;

        public static Parser<WBTransformProcessingCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WBTransformProcessingCmdOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>required string pageId = 1;</code>
         */
        boolean hasPageId();
        /**
         * <code>required string pageId = 1;</code>
         */
        String getPageId();
        /**
         * <code>required string pageId = 1;</code>
         */
        ByteString
        getPageIdBytes();

        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        List<String>
        getShapeIdsList();
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        int getShapeIdsCount();
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        String getShapeIds(int index);
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        ByteString
        getShapeIdsBytes(int index);

        /**
         * <code>required WBTransform transform = 3;</code>
         */
        boolean hasTransform();
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        WBTransform getTransform();

        /**
         * True only when pageId and transform are both set and the transform is itself
         * initialized.
         */
        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with a required pageId (field 1), repeated shapeIds (field 2) and an
     * optional transform (field 3). Instances are changed only through the Builder.
     */
    public static final class WBTransformStartCmd extends GeneratedMessageLite<WBTransformStartCmd, WBTransformStartCmd.Builder> implements WBTransformStartCmdOrBuilder {
        private static final WBTransformStartCmd DEFAULT_INSTANCE = new WBTransformStartCmd();
        public static final int PAGEID_FIELD_NUMBER = 1;
        private static volatile Parser<WBTransformStartCmd> PARSER = null;
        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        public static final int TRANSFORM_FIELD_NUMBER = 3;
        /**
         * Bit 0 marks pageId as set and bit 1 marks transform. shapeIds has no has-bit, since its
         * size says whether it is present.
         */
        private int bitField0_;
        private WBTransform transform_;
        private byte memoizedIsInitialized = -1;
        private String pageId_ = "";
        private Internal.ProtobufList<String> shapeIds_ = GeneratedMessageLite.emptyProtobufList();

        static {
            // The default instance is shared by every parse and builder, so it is frozen before
            // any use.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private WBTransformStartCmd() {
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public boolean hasPageId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public String getPageId() {
            return this.pageId_;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public ByteString getPageIdBytes() {
            // A new ByteString is encoded from the String on every call.
            return ByteString.copyFromUtf8(this.pageId_);
        }

        /**
         * Null is rejected with NullPointerException, and the field is left unchanged.
         */
        private void setPageId(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.pageId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPageId() {
            // -2 is every bit but bit 0, so only the pageId has-bit is cleared.
            this.bitField0_ &= -2;
            this.pageId_ = getDefaultInstance().getPageId();
        }

        private void setPageIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.pageId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public List<String> getShapeIdsList() {
            return this.shapeIds_;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public int getShapeIdsCount() {
            return this.shapeIds_.size();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public String getShapeIds(int index) {
            return this.shapeIds_.get(index);
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public ByteString getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8(this.shapeIds_.get(index));
        }

        /**
         * Copy-on-write: the list may be the shared empty list or one frozen by makeImmutable, so
         * it is copied before the first change.
         */
        private void ensureShapeIdsIsMutable() {
            Internal.ProtobufList<String> tmp = this.shapeIds_;
            if (!tmp.isModifiable()) {
                this.shapeIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * Throws IndexOutOfBoundsException when index is not below getShapeIdsCount().
         */
        private void setShapeIds(int index, String value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addShapeIds(String value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Elements are appended after any existing ids, in iteration order.
         */
        private void addAllShapeIds(Iterable<String> values) {
            ensureShapeIdsIsMutable();
            AbstractMessageLite.addAll(values, this.shapeIds_);
        }

        private void clearShapeIds() {
            // This swaps in the shared empty list instead of clearing in place, so a list returned
            // earlier keeps its contents.
            this.shapeIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addShapeIdsBytes(ByteString value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.add(value.toStringUtf8());
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public boolean hasTransform() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public WBTransform getTransform() {
            WBTransform wBTransform = this.transform_;
            // Never returns null. Use hasTransform to tell an unset field from a set default.
            return wBTransform == null ? WBTransform.getDefaultInstance() : wBTransform;
        }

        private void setTransform(WBTransform value) {
            if (value != null) {
                this.transform_ = value;
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        private void setTransform(WBTransform.Builder builderForValue) {
            this.transform_ = builderForValue.build();
            this.bitField0_ |= 2;
        }

        private void mergeTransform(WBTransform value) {
            WBTransform wBTransform = this.transform_;
            // With no current value, or only the shared default, the incoming message is taken as
            // it is. Otherwise the two are merged field by field.
            if (wBTransform == null || wBTransform == WBTransform.getDefaultInstance()) {
                this.transform_ = value;
            } else {
                // buildPartial skips the required-field check, so merging an incomplete transform
                // does not throw here.
                this.transform_ = WBTransform.newBuilder(this.transform_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearTransform() {
            this.transform_ = null;
            // -3 is every bit but bit 1, so only the transform has-bit is cleared. transform_
            // becomes null, and getTransform then returns the default instance.
            this.bitField0_ &= -3;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only when its has-bit is
            // set. Repeated ids are written one tag per element.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                output.writeString(2, this.shapeIds_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(3, getTransform());
            }
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is valid only because a built message is
            // not changed afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getPageId());
            }
            int dataSize = 0;
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(this.shapeIds_.get(i));
            }
            // Every shapeId tag (18) fits in one varint byte, so the tags add one byte per
            // element. For ids "a" and "bc" the data is (1+1)+(1+2)=5 bytes, plus 2 tag bytes, 7
            // in all.
            int size3 = size2 + dataSize + (getShapeIdsList().size() * 1);
            if ((this.bitField0_ & 2) == 2) {
                size3 += CodedOutputStream.computeMessageSize(3, getTransform());
            }
            int size4 = size3 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size4;
            return size4;
        }

        public static WBTransformStartCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformStartCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformStartCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformStartCmd parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The result starts from the default instance and then takes the prototype's set fields,
         * so later edits do not touch the prototype.
         */
        public static Builder newBuilder(WBTransformStartCmd prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WBTransformStartCmd();
                case IS_INITIALIZED:
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    // memoizedIsInitialized is -1 when unknown, 0 when false and 1 when true. The
                    // result is cached only when arg0 is true. A non-null return means
                    // initialized.
                    if (b != 0) {
                        boolean iser = ((Boolean) arg0).booleanValue();
                        // pageId is required. transform is optional, but when present it must
                        // itself be initialized.
                        if (!hasPageId()) {
                            if (iser) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else if (!hasTransform() || getTransform().isInitialized()) {
                            if (iser) {
                                this.memoizedIsInitialized = 1;
                            }
                            return DEFAULT_INSTANCE;
                        } else {
                            if (iser) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    } else {
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    // Freezes the repeated list so a built message cannot be changed through
                    // getShapeIdsList.
                    this.shapeIds_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBTransformStartCmd other = (WBTransformStartCmd) arg1;
                    this.pageId_ = visitor.visitString(hasPageId(), this.pageId_, other.hasPageId(), other.pageId_);
                    this.shapeIds_ = visitor.visitList(this.shapeIds_, other.shapeIds_);
                    this.transform_ = visitor.visitMessage(this.transform_, other.transform_);
                    // The has-bits are combined only when merging. Other visitors leave bitField0_
                    // as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left three bits, ORed with wire
                            // type 2 for length-delimited data: field 1 gives 10, field 2 gives
                            // 18, field 3 gives 26. Tag 0 ends the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String rawValue = input.readString();
                                this.bitField0_ |= 1;
                                this.pageId_ = rawValue;
                            } else if (tag == 18) {
                                String rawValue2 = input.readString();
                                if (!this.shapeIds_.isModifiable()) {
                                    this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
                                }
                                this.shapeIds_.add(rawValue2);
                            } else if (tag == 26) {
                                // When field 3 appears more than once in the input, the later copy
                                // is merged into the earlier one rather than replacing it. pageId
                                // takes the last value seen, and shapeIds keep appending.
                                WBTransform.Builder subBuilder = (this.bitField0_ & 2) == 2 ? this.transform_.toBuilder() : null;
                                this.transform_ = input.readMessage(WBTransform.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.transform_);
                                    this.transform_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both failure paths wrap the error in a RuntimeException that carries
                            // this partly filled message, so whatever was read before the fault
                            // stays attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {
                        synchronized (WBTransformStartCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here.
            return DEFAULT_INSTANCE;
        }

        public static WBTransformStartCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBTransformStartCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each setter calls copyOnWrite first, so a message already returned by build() is never
         * changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WBTransformStartCmd, Builder> implements WBTransformStartCmdOrBuilder {
            private Builder() {
                super(WBTransformStartCmd.DEFAULT_INSTANCE);
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public boolean hasPageId() {
                return this.instance.hasPageId();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public String getPageId() {
                return this.instance.getPageId();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public ByteString getPageIdBytes() {
                return this.instance.getPageIdBytes();
            }

            public Builder setPageId(String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setPageId(value);
                return this;
            }

            public Builder clearPageId() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearPageId();
                return this;
            }

            public Builder setPageIdBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setPageIdBytes(value);
                return this;
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public List<String> getShapeIdsList() {
                // Read-only view, so ids can be changed only through the builder's own methods.
                return Collections.unmodifiableList(((WBTransformStartCmd) this.instance).getShapeIdsList());
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public int getShapeIdsCount() {
                return this.instance.getShapeIdsCount();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public String getShapeIds(int index) {
                return this.instance.getShapeIds(index);
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public ByteString getShapeIdsBytes(int index) {
                return this.instance.getShapeIdsBytes(index);
            }

            public Builder setShapeIds(int index, String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setShapeIds(index, value);
                return this;
            }

            public Builder addShapeIds(String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addShapeIds(value);
                return this;
            }

            public Builder addAllShapeIds(Iterable<String> values) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addAllShapeIds(values);
                return this;
            }

            public Builder clearShapeIds() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearShapeIds();
                return this;
            }

            public Builder addShapeIdsBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addShapeIdsBytes(value);
                return this;
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public boolean hasTransform() {
                return this.instance.hasTransform();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public WBTransform getTransform() {
                return this.instance.getTransform();
            }

            public Builder setTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setTransform(value);
                return this;
            }

            public Builder setTransform(WBTransform.Builder builderForValue) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setTransform(builderForValue);
                return this;
            }

            public Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).mergeTransform(value);
                return this;
            }

            public Builder clearTransform() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearTransform();
                return this;
            }
        }
    }

    /**
     * isInitialized reports false while pageId is unset, or while a set transform is itself not
     * initialized.
     */
    public interface WBTransformStartCmdOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        String getPageId();

        ByteString getPageIdBytes();

        String getShapeIds(int i);

        ByteString getShapeIdsBytes(int i);

        int getShapeIdsCount();

        List<String> getShapeIdsList();

        WBTransform getTransform();

        boolean hasPageId();

        boolean hasTransform();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

  /**
   * Shared read-only view implemented by both WBPoint and its Builder.
   */
  public interface WBPointOrBuilder extends
      // @@protoc_insertion_point(interface_extends:WBPoint)
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     *
     * @return Whether the x field is set.
     */
    boolean hasX();
    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     *
     * @return The x.
     */
    float getX();

    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     *
     * @return Whether the y field is set.
     */
    boolean hasY();
    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     *
     * @return The y.
     */
    float getY();

    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     *
     * @return Whether the pressure field is set.
     */
    boolean hasPressure();
    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     *
     * @return The pressure.
     */
    float getPressure();

    @Override
    boolean isInitialized();
  }

    /**
     * Read-only view shared by WBSelectEndCmd and its Builder.
     */
    public interface WBSelectEndCmdOrBuilder extends MessageLiteOrBuilder {
        boolean hasPageId();
        String getPageId();
        ByteString
        getPageIdBytes();

        boolean hasShapeId();
        String getShapeId();
        ByteString
        getShapeIdBytes();

        List<WBPoint> getPointsList();
        WBPoint getPoints(int index);
        int getPointsCount();

        List<String>
        getSelectShapeIdsList();
        int getSelectShapeIdsCount();
        String getSelectShapeIds(int index);
        ByteString
        getSelectShapeIdsBytes(int index);
    }

    /**
     * Immutable message with pageId (1), shapeId (2), repeated points (3) and repeated
     * selectShapeIds (4). All changes go through Builder, which copies before writing.
     */
    public static final class WBSelectEndCmd extends
            GeneratedMessageLite<WBSelectEndCmd, WBSelectEndCmd.Builder> implements WBSelectEndCmdOrBuilder {
        private WBSelectEndCmd() {
        }
        /**
         * Bit 0x1 marks pageId as set and bit 0x2 marks shapeId as set.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check, as described in IS_INITIALIZED.
         */
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;

        private String pageId_ = "";
        private void setPageId(String value) {
            // The null check runs before the has-bit is set, so a rejected call leaves the field
            // unchanged.
            if (value == null) throw new NullPointerException();
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        private void clearPageId() {
            // Clearing drops the has-bit and restores "". hasPageId() then returns false, even
            // though getPageId() still returns "".
            bitField0_ &= ~0x00000001;
            pageId_ = getDefaultInstance().getPageId();
        }
        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 when set, and only the String is stored.
            pageId_ = value.toStringUtf8();
        }

        public static final int SHAPEID_FIELD_NUMBER = 2;
        private String shapeId_ = "";
        private void setShapeId(String value) {
            if (value == null) throw new NullPointerException();
            bitField0_ |= 0x00000002;
            shapeId_ = value;
        }
        private void clearShapeId() {
            bitField0_ &= ~0x00000002;
            shapeId_ = getDefaultInstance().getShapeId();
        }
        private void setShapeIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value.toStringUtf8();
        }

        public static final int POINTS_FIELD_NUMBER = 3;

        private Internal.ProtobufList<WBPoint> points_ =
                emptyProtobufList();

        public static final int SELECTSHAPEIDS_FIELD_NUMBER = 4;

        private Internal.ProtobufList<String> selectShapeIds_ =
                emptyProtobufList();
        @Override
        public boolean hasPageId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getPageId() {
            return pageId_;
        }
        @Override
        public ByteString
        getPageIdBytes() {
            // A new ByteString is encoded on every call.
            return ByteString.copyFromUtf8(pageId_);
        }

        @Override
        public boolean hasShapeId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public String getShapeId() {
            return shapeId_;
        }
        @Override
        public ByteString
        getShapeIdBytes() {
            return ByteString.copyFromUtf8(shapeId_);
        }
        @Override
        public List<WBPoint> getPointsList() {
            return points_;
        }
        /**
         * Returns the same list as getPointsList, typed as the read-only interface.
         */
        public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
            return points_;
        }
        @Override
        public int getPointsCount() {
            return points_.size();
        }
        @Override
        public WBPoint getPoints(int index) {
            return points_.get(index);
        }
        public WBPointOrBuilder getPointsOrBuilder(
                int index) {
            return points_.get(index);
        }
        /**
         * Copy-on-write. The list may be the shared empty list or one frozen by makeImmutable, and
         * changing it in place would alter other messages.
         */
        private void ensurePointsIsMutable() {
            if (!points_.isModifiable()) {
                points_ =
                        mutableCopy(points_);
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
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            // build() throws if the point is not initialized, and in that case the list is not
            // changed.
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
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(index, builderForValue.build());
        }
        private void addAllPoints(
                Iterable<? extends WBPoint> values) {
            ensurePointsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, points_);
        }
        /**
         * The list is replaced rather than cleared in place, so a list shared with another message
         * keeps its elements.
         */
        private void clearPoints() {
            points_ = emptyProtobufList();
        }
        private void removePoints(int index) {
            ensurePointsIsMutable();
            points_.remove(index);
        }

        @Override
        public List<String>
        getSelectShapeIdsList() {
            return selectShapeIds_;
        }
        @Override
        public int getSelectShapeIdsCount() {
            return selectShapeIds_.size();
        }
        @Override
        public String getSelectShapeIds(int index) {
            return selectShapeIds_.get(index);
        }
        @Override
        public ByteString
        getSelectShapeIdsBytes(int index) {
            // The string is re-encoded as UTF-8 on each call.
            return ByteString.copyFromUtf8(
                    selectShapeIds_.get(index));
        }
        private void ensureSelectShapeIdsIsMutable() {
            if (!selectShapeIds_.isModifiable()) {
                selectShapeIds_ =
                        mutableCopy(selectShapeIds_);
            }
        }
        private void setSelectShapeIds(
                int index, String value) {
            if (value == null) throw new NullPointerException();
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.set(index, value);
        }
        private void addSelectShapeIds(String value) {
            if (value == null) throw new NullPointerException();
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.add(value);
        }
        private void addAllSelectShapeIds(
                Iterable<String> values) {
            ensureSelectShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, selectShapeIds_);
        }
        private void clearSelectShapeIds() {
            selectShapeIds_ = emptyProtobufList();
        }
        /**
         * Adds the UTF-8 decoded string, and only the String is stored.
         */
        private void addSelectShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose has-bit is set are written, in field-number order. Repeated fields
            // are written in list order.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                output.writeMessage(3, points_.get(i));
            }
            for (int i = 0; i < selectShapeIds_.size(); i++) {
                output.writeString(4, selectShapeIds_.get(i));
            }
            // Unknown fields go last, so fields this class does not know survive a parse and
            // re-serialize.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cache stays valid because a built
            // message is never mutated; the Builder copies before each change.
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
            {
                // Strings are sized without tags, and the tags are added once below.
                int dataSize = 0;
                for (int i = 0; i < selectShapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(selectShapeIds_.get(i));
                }
                size += dataSize;
                // Each element of field 4 has a one-byte tag, 34, so one byte per element is added
                // on top of the encoded strings. For example, ids "a" and "bc" give a dataSize of
                // (1+1)+(1+2)=5, plus 2 tag bytes, for 7 in total.
                size += 1 * getSelectShapeIdsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBSelectEndCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException if pageId or shapeId is missing, or if any
            // point is not initialized.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBSelectEndCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBSelectEndCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes. Returns null if the stream is
         * already at its end.
         */
        public static WBSelectEndCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The Builder starts from the immutable default, and its first change makes a private
            // copy.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBSelectEndCmd prototype) {
            // Fields set on prototype override the empty defaults, and its lists are appended to
            // empty lists.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBSelectEndCmd}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBSelectEndCmd, Builder> implements
                WBSelectEndCmdOrBuilder {
            // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSelectEndCmd.newBuilder()
            private Builder() {
                // The Builder starts on the shared default instance, so every mutator calls
                // copyOnWrite before changing it.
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
            public Builder setPageId(String value) {
                // Copying first means a message already returned by build() keeps its old values.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            public Builder clearPageId() {
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            public Builder setPageIdBytes(ByteString value) {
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
            public Builder setShapeId(String value) {
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }
            public Builder clearShapeId() {
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }
            public Builder setShapeIdBytes(ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            @Override
            public List<WBPoint> getPointsList() {
                // The view is read-only so callers cannot change the list without going through
                // copyOnWrite.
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
                    int index, WBPoint.Builder builderForValue) {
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
            public Builder clearPoints() {
                copyOnWrite();
                instance.clearPoints();
                return this;
            }
            public Builder removePoints(int index) {
                copyOnWrite();
                instance.removePoints(index);
                return this;
            }

            @Override
            public List<String>
            getSelectShapeIdsList() {
                // The view is read-only for the same reason as getPointsList.
                return Collections.unmodifiableList(
                        instance.getSelectShapeIdsList());
            }
            @Override
            public int getSelectShapeIdsCount() {
                return instance.getSelectShapeIdsCount();
            }
            @Override
            public String getSelectShapeIds(int index) {
                return instance.getSelectShapeIds(index);
            }
            @Override
            public ByteString
            getSelectShapeIdsBytes(int index) {
                return instance.getSelectShapeIdsBytes(index);
            }
            public Builder setSelectShapeIds(
                    int index, String value) {
                copyOnWrite();
                instance.setSelectShapeIds(index, value);
                return this;
            }
            public Builder addSelectShapeIds(
                    String value) {
                copyOnWrite();
                instance.addSelectShapeIds(value);
                return this;
            }
            public Builder addAllSelectShapeIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllSelectShapeIds(values);
                return this;
            }
            public Builder clearSelectShapeIds() {
                copyOnWrite();
                instance.clearSelectShapeIds();
                return this;
            }
            public Builder addSelectShapeIdsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addSelectShapeIdsBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBSelectEndCmd();
                }
                case IS_INITIALIZED: {
                    // 1 means known to be initialized, 0 known not to be, and -1 not yet checked.
                    // A non-null return signals initialized and null signals uninitialized.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // When false, the result is computed but not cached.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and shapeId are required, every point must be initialized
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
                    for (int i = 0; i < getPointsCount(); i++) {
                        // The first uninitialized point ends the check.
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
                // After this, any change must go through ensure...IsMutable, which copies the list
                // first.
                case MAKE_IMMUTABLE: {
                    points_.makeImmutable();
                    selectShapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBSelectEndCmd other = (WBSelectEndCmd) arg1;
                    // When merging, other's value replaces this one only if other has the field
                    // set.
                    pageId_ = visitor.visitString(hasPageId(), pageId_, other.hasPageId(), other.pageId_);
                    shapeId_ = visitor.visitString(hasShapeId(), shapeId_, other.hasShapeId(), other.shapeId_);
                    // When merging, other's elements are appended after this message's elements.
                    points_ = visitor.visitList(points_, other.points_);
                    selectShapeIds_ = visitor.visitList(selectShapeIds_, other.selectShapeIds_);
                    // Has-bits are OR'ed only when merging, so a field set on either side stays
                    // present. Other visitors leave the bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input has ended.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised tags are kept in unknownFields and written back
                                    // out by writeTo. A false return ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags are the field number shifted left by 3, OR'ed with wire
                                // type 2 (length-delimited). Field 1 gives 1<<3|2 = 10; fields 2,
                                // 3 and 4 give 18, 26 and 34.
                                case 10: {
                                    String s = input.readString();
                                    // If field 1 occurs more than once in the input, the last
                                    // value wins.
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
                                    // The list is copied into a mutable one only when the first
                                    // element arrives. Until then it may be the shared empty list.
                                    if (!points_.isModifiable()) {
                                        points_ =
                                                mutableCopy(points_);
                                    }
                                    points_.add(
                                            input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    // The string is read before the list is made mutable, so a
                                    // read failure leaves the list untouched.
                                    String s = input.readString();
                                    if (!selectShapeIds_.isModifiable()) {
                                        selectShapeIds_ =
                                                mutableCopy(selectShapeIds_);
                                    }
                                    selectShapeIds_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped because dynamicMethod cannot throw checked
                            // exceptions. setUnfinishedMessage attaches the fields parsed so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so only one parser is ever
                    // published.
                    if (PARSER == null) {
                        synchronized (WBSelectEndCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBSelectEndCmd>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end up here.
            return DEFAULT_INSTANCE;
        }

        private static final WBSelectEndCmd DEFAULT_INSTANCE = new WBSelectEndCmd();
        static {
            // Freezes the shared default's lists, so nothing can add elements to it through a
            // Builder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBSelectEndCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBSelectEndCmd> PARSER;

        public static Parser<WBSelectEndCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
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
        @Override
        public List<WBShapeInfo> getAddShapesList() {
            // Returns the internal list itself, not a copy. Writes through it are refused only
            // once the list has been made immutable.
            return addShapes_;
        }
        public List<? extends WBShapeInfoOrBuilder>
        getAddShapesOrBuilderList() {
            return addShapes_;
        }
        @Override
        public int getAddShapesCount() {
            return addShapes_.size();
        }
        @Override
        public WBShapeInfo getAddShapes(int index) {
            return addShapes_.get(index);
        }
        public WBShapeInfoOrBuilder getAddShapesOrBuilder(
                int index) {
            return addShapes_.get(index);
        }
        /**
         * Copy-on-write: a list shared with another message or frozen is copied before the first
         * change, so the original is never touched.
         */
        private void ensureAddShapesIsMutable() {
            if (!addShapes_.isModifiable()) {
                addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
            }
        }

        private void setAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.set(index, value);
        }
        private void setAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.set(index, builderForValue.build());
        }
        private void addAddShapes(WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(value);
        }
        private void addAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(index, value);
        }
        private void addAddShapes(
                WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(builderForValue.build());
        }
        private void addAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(index, builderForValue.build());
        }
        private void addAllAddShapes(
                Iterable<? extends WBShapeInfo> values) {
            ensureAddShapesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, addShapes_);
        }
        private void clearAddShapes() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            addShapes_ = emptyProtobufList();
        }
        private void removeAddShapes(int index) {
            ensureAddShapesIsMutable();
            addShapes_.remove(index);
        }

    public static final int DELSHAPEIDS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> delShapeIds_;
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return A list containing the delShapeIds.
         */
        @Override
        public List<String>
        getDelShapeIdsList() {
            return delShapeIds_;
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return The count of delShapeIds.
         */
        @Override
        public int getDelShapeIdsCount() {
            return delShapeIds_.size();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the element to return.
         * @return The delShapeIds at the given index.
         */
        @Override
        public String getDelShapeIds(int index) {
            return delShapeIds_.get(index);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the value to return.
         * @return The bytes of the delShapeIds at the given index.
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
         *要删除的图元ID
         * </pre>
         *
         * @param index The index to set the value at.
         * @param value The delShapeIds to set.
         */
        private void setDelShapeIds(
                int index,String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.set(index, value);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The delShapeIds to add.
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
         *要删除的图元ID
         * </pre>
         *
         * @param values The delShapeIds to add.
         */
        private void addAllDelShapeIds(
                Iterable<String> values) {
            ensureDelShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, delShapeIds_);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         */
        private void clearDelShapeIds() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            delShapeIds_ =emptyProtobufList();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The bytes of the delShapeIds to add.
         */
        private void addDelShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.add(value.toStringUtf8());
        }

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
      for (int i = 0; i < addShapes_.size(); i++) {
        output.writeMessage(4, addShapes_.get(i));
      }
      for (int i = 0; i < delShapeIds_.size(); i++) {
        output.writeString(5, delShapeIds_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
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
      for (int i = 0; i < addShapes_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, addShapes_.get(i));
      }
      {
        int dataSize = 0;
        for (int i = 0; i < delShapeIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(delShapeIds_.get(i));
        }
        size += dataSize;
        size += 1 * getDelShapeIdsList().size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBGestureEraserEndCmd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserEndCmd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserEndCmd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBGestureEraserEndCmd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBGestureEraserEndCmd parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserEndCmd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBGestureEraserEndCmd parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserEndCmd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBGestureEraserEndCmd parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBGestureEraserEndCmd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBGestureEraserEndCmd prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }


        /**
         * 手势橡皮擦结束命令
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBGestureEraserEndCmd, Builder> implements
                WBGestureEraserEndCmdOrBuilder {
            private Builder() {
                // A new builder starts on the shared default message and makes no copy until the
                // first mutation. The constructor is private, so callers get builders only through
                // the message class.
                super(DEFAULT_INSTANCE);
            }

            /**
             * 页面ID
             */
            @Override
            public boolean hasPageId() {
                // Reads go straight to the current instance without copying, so they are cheap and
                // always show the latest state of the builder.
                return instance.hasPageId();
            }
            /**
             * 页面ID
             */
            @Override
            public String getPageId() {
                return instance.getPageId();
            }
            /**
             * 页面ID
             */
            @Override
            public com.google.protobuf.ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }
            /**
             * 页面ID
             */
            public Builder setPageId(
                    String value) {
                // The builder may still share its instance with DEFAULT_INSTANCE or with a message
                // already returned by build(). copyOnWrite gives it a private copy first, so this
                // setter never changes a message someone else holds.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            /**
             * 页面ID
             */
            public Builder clearPageId() {
                // After this call hasPageId() reports false again; this is different from setting
                // an empty ID.
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            /**
             * 页面ID
             */
            public Builder setPageIdBytes(
                    com.google.protobuf.ByteString value) {
                // This sets the raw encoded bytes of the page ID; getPageId() later reads them
                // back as a String.
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            /**
             * 新的Shape ID
             */
            @Override
            public boolean hasShapeId() {
                return instance.hasShapeId();
            }
            /**
             * 新的Shape ID
             */
            @Override
            public String getShapeId() {
                return instance.getShapeId();
            }
            /**
             * 新的Shape ID
             */
            @Override
            public com.google.protobuf.ByteString
            getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }
            /**
             * 新的Shape ID
             */
            public Builder setShapeId(
                    String value) {
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }
            /**
             * 新的Shape ID
             */
            public Builder clearShapeId() {
                // After this call hasShapeId() reports false again, not an empty value that is
                // set.
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }
            /**
             * 新的Shape ID
             */
            public Builder setShapeIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            /**
             * 点列表
             */
            @Override
            public java.util.List<WBPoint> getPointsList() {
                // The list is wrapped read-only so callers cannot edit the points behind the
                // builder's back. All changes must go through the builder methods, which copy the
                // instance first.
                return java.util.Collections.unmodifiableList(
                        instance.getPointsList());
            }
            /**
             * 点列表
             */
            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }/**
             * 点列表
             */
            @Override
            public WBPoint getPoints(int index) {
                // The index must be from 0 to getPointsCount() - 1.
                return instance.getPoints(index);
            }
            /**
             * 点列表
             */
            public Builder setPoints(
                    int index, WBPoint value) {
                // This replaces an existing point, so the index must already be in range; it does
                // not grow the list.
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder setPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    int index, WBPoint value) {
                // This inserts before the given index, so the valid range is 0 to
                // getPointsCount(), where the top value appends.
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addAllPoints(
                    Iterable<? extends WBPoint> values) {
                // This appends after any existing points and does not replace them; call
                // clearPoints first to overwrite. For example, 3 existing points plus 2 values
                // gives a count of 5.
                copyOnWrite();
                instance.addAllPoints(values);
                return this;
            }
            /**
             * 点列表
             */
            public Builder clearPoints() {
                copyOnWrite();
                instance.clearPoints();
                return this;
            }
            /**
             * 点列表
             */
            public Builder removePoints(int index) {
                // Later points move down by one, so indexes held from before the removal shift.
                copyOnWrite();
                instance.removePoints(index);
                return this;
            }

            /**
             * 新增的图形列表
             */
            @Override
            public java.util.List<WBShapeInfo> getAddShapesList() {
                // This is wrapped read-only for the same reason as the points list: edits made
                // directly on the instance's list would skip copyOnWrite.
                return java.util.Collections.unmodifiableList(
                        instance.getAddShapesList());
            }
            /**
             * 新增的图形列表
             */
            @Override
            public int getAddShapesCount() {
                return instance.getAddShapesCount();
            }/**
             * 新增的图形列表
             */
            @Override
            public WBShapeInfo getAddShapes(int index) {
                return instance.getAddShapes(index);
            }
            /**
             * 新增的图形列表
             */
            public Builder setAddShapes(
                    int index, WBShapeInfo value) {
                // This replaces an existing shape, so the index must be below getAddShapesCount().
                copyOnWrite();
                instance.setAddShapes(index, value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder setAddShapes(
                    int index, WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setAddShapes(index, builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(WBShapeInfo value) {
                copyOnWrite();
                instance.addAddShapes(value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    int index, WBShapeInfo value) {
                // The valid insert positions are 0 to getAddShapesCount().
                copyOnWrite();
                instance.addAddShapes(index, value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAddShapes(builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    int index, WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAddShapes(index, builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAllAddShapes(
                    Iterable<? extends WBShapeInfo> values) {
                // This appends to the shapes already added; it does not replace them.
                copyOnWrite();
                instance.addAllAddShapes(values);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder clearAddShapes() {
                copyOnWrite();
                instance.clearAddShapes();
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder removeAddShapes(int index) {
                // Later shapes move down by one after the removal.
                copyOnWrite();
                instance.removeAddShapes(index);
                return this;
            }

            /**
             * 删除的图形ID列表
             */
            @Override
            public java.util.List<String>
            getDelShapeIdsList() {
                // This is read-only for the same reason; add or clear IDs through the builder so
                // the copy step runs.
                return java.util.Collections.unmodifiableList(
                        instance.getDelShapeIdsList());
            }
            /**
             * 删除的图形ID列表
             */
            @Override
            public int getDelShapeIdsCount() {
                return instance.getDelShapeIdsCount();
            }/**
             * 删除的图形ID列表
             */
            @Override
            public String getDelShapeIds(int index) {
                return instance.getDelShapeIds(index);
            }
            /**
             * 删除的图形ID列表
             */
            @Override
            public com.google.protobuf.ByteString
            getDelShapeIdsBytes(int index) {
                return instance.getDelShapeIdsBytes(index);
            }
            /**
             * 删除的图形ID列表
             */
            public Builder setDelShapeIds(
                    int index, String value) {
                // This replaces the ID at an existing position and does not grow the list.
                copyOnWrite();
                instance.setDelShapeIds(index, value);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addDelShapeIds(
                    String value) {
                // Duplicate IDs are not filtered here; each call appends one entry.
                copyOnWrite();
                instance.addDelShapeIds(value);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addAllDelShapeIds(
                    Iterable<String> values) {
                // This appends every value in order after the IDs already present.
                copyOnWrite();
                instance.addAllDelShapeIds(values);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder clearDelShapeIds() {
                copyOnWrite();
                instance.clearDelShapeIds();
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addDelShapeIdsBytes(
                    com.google.protobuf.ByteString value) {
                // This appends the ID as raw encoded bytes; getDelShapeIds later reads it back as
                // a String.
                copyOnWrite();
                instance.addDelShapeIdsBytes(value);
                return this;
            }
        }

    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBGestureEraserEndCmd();
        }
        case IS_INITIALIZED: {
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
          for (int i = 0; i < getPointsCount(); i++) {
            if (!getPoints(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          for (int i = 0; i < getAddShapesCount(); i++) {
            if (!getAddShapes(i).isInitialized()) {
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
          points_.makeImmutable();
          addShapes_.makeImmutable();
          delShapeIds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          WBGestureEraserEndCmd other = (WBGestureEraserEndCmd) arg1;
          pageId_ = visitor.visitString(
              hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          shapeId_ = visitor.visitString(
              hasShapeId(), shapeId_,
              other.hasShapeId(), other.shapeId_);
          points_= visitor.visitList(points_, other.points_);
          addShapes_= visitor.visitList(addShapes_, other.addShapes_);
          delShapeIds_= visitor.visitList(
              delShapeIds_, other.delShapeIds_);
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
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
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
                    points_ = GeneratedMessageLite.mutableCopy(points_);
                  }
                  points_.add(
                      input.readMessage(WBPoint.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  if (!addShapes_.isModifiable()) {
                    addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
                  }
                  addShapes_.add(
                      input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                  break;
                }
                case 42: {
                  String s = input.readString();
                  if (!delShapeIds_.isModifiable()) {
                    delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
                  }
                  delShapeIds_.add(s);
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (WBGestureEraserEndCmd.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                    WBGestureEraserEndCmd>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final WBGestureEraserEndCmd DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBGestureEraserEndCmd();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static WBGestureEraserEndCmd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBGestureEraserEndCmd> PARSER;
    public static Parser<WBGestureEraserEndCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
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
        output.writeMessage(3, points_.get(i));
      }
      for (int i = 0; i < delShapeIds_.size(); i++) {
        output.writeString(4, delShapeIds_.get(i));
      }
      unknownFields.writeTo(output);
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
          .computeMessageSize(3, points_.get(i));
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
      size += unknownFields.getSerializedSize();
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
              int tag = input.readTag();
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
                  String s = input.readString();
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

    public interface WBPointEraserStartCmdOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getPageId();

        ByteString getPageIdBytes();

        boolean hasPageId();

        String getShapeId();

        ByteString getShapeIdBytes();

        boolean hasShapeId();

        List<WBPoint> getPointsList();

        WBPoint getPoints(int index);

        int getPointsCount();

        @Override
        boolean isInitialized();
    }

    /**
     * Message sent when a point eraser starts. pageId and shapeId are required; points may be
     * empty. Presence of the two strings is tracked in bitField0_, not by their contents.
     */
    public static final class WBPointEraserStartCmd extends GeneratedMessageLite<WBPointEraserStartCmd, WBPointEraserStartCmd.Builder> implements WBPointEraserStartCmdOrBuilder {
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        public static final int SHAPEID_FIELD_NUMBER = 2;
        private String shapeId_;
        public static final int POINTS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBPoint> points_;

        private WBPointEraserStartCmd() {
            pageId_ = "";
            shapeId_ = "";
            points_ = emptyProtobufList();
        }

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
            // Encodes pageId_ on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(pageId_);
        }

        private void setPageId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }

        /**
         * Clears the presence bit and restores the default value, so hasPageId() is false again
         * and the field is not serialized.
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            pageId_ = getDefaultInstance().getPageId();
        }

        /**
         * The bytes are decoded without any UTF-8 validity check here. Like setPageId, this marks
         * the field present even when it is empty.
         */
        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value.toStringUtf8();
        }

        @Override
        public boolean hasShapeId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getShapeId() {
            return shapeId_;
        }

        @Override
        public ByteString getShapeIdBytes() {
            return ByteString.copyFromUtf8(shapeId_);
        }

        private void setShapeId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value;
        }

        /**
         * Clears the presence bit and restores the default value, so hasShapeId() is false again
         * and the field is not serialized.
         */
        private void clearShapeId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            shapeId_ = getDefaultInstance().getShapeId();
        }

        /**
         * The bytes are decoded without any UTF-8 validity check here. Setting any value, even an
         * empty one, marks shapeId present.
         */
        private void setShapeIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value.toStringUtf8();
        }

        /**
         * Returns the live list. After building it is frozen, so writing through it fails instead
         * of changing the message.
         */
        @Override
        public List<WBPoint> getPointsList() {
            return points_;
        }

        public List<? extends WBPointOrBuilder> getPointsOrBuilderList() {
            return points_;
        }

        @Override
        public int getPointsCount() {
            return points_.size();
        }

        @Override
        public WBPoint getPoints(int index) {
            return points_.get(index);
        }

        public WBPointOrBuilder getPointsOrBuilder(int index) {
            return points_.get(index);
        }

        /**
         * points_ may be the shared empty list or a list frozen by MAKE_IMMUTABLE. Writing to
         * either would affect other messages, so a private copy is taken first.
         */
        private void ensurePointsIsMutable() {
            if (!points_.isModifiable()) {
                points_ = GeneratedMessageLite.mutableCopy(points_);
            }
        }

        private void setPoints(int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.set(index, value);
        }

        private void setPoints(int index, WBPoint.Builder builderForValue) {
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

        private void addPoints(int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.add(index, value);
        }

        private void addPoints(WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(builderForValue.build());
        }

        private void addPoints(int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(index, builderForValue.build());
        }

        /**
         * The list is made mutable before the copy, so a frozen list is never written to.
         */
        private void addAllPoints(Iterable<? extends WBPoint> values) {
            ensurePointsIsMutable();
            AbstractMessageLite.addAll(values, points_);
        }

        /**
         * Assigns a new empty list instead of clearing in place, because the current list may be
         * immutable or shared.
         */
        private void clearPoints() {
            points_ = emptyProtobufList();
        }

        private void removePoints(int index) {
            ensurePointsIsMutable();
            points_.remove(index);
        }

        /**
         * Fields are written in field-number order. Each point is written as its own field-3
         * entry, so an empty list writes nothing. Strings are written only when their presence bit
         * is set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getPageId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                output.writeMessage(3, points_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * The size is cached in memoizedSerializedSize, with -1 as "not computed", and nothing
         * here resets it. Fields must therefore not change after the first call. In this class the
         * private mutators are reached only through Builder, which calls copyOnWrite first.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getPageId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, points_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBPointEraserStartCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPointEraserStartCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPointEraserStartCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder: its set strings are taken, and its points are
         * appended to the empty list.
         */
        public static WBPointEraserStartCmd.Builder newBuilder(WBPointEraserStartCmd prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite() before changing instance. Messages already returned by
         * build() therefore never change afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WBPointEraserStartCmd, WBPointEraserStartCmd.Builder>
                implements WBPointEraserStartCmdOrBuilder {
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

            public Builder setPageIdBytes(ByteString value) {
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
            public ByteString getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }

            public Builder setShapeId(String value) {
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }

            public Builder clearShapeId() {
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }

            public Builder setShapeIdBytes(ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            /**
             * Wrapped as unmodifiable so callers cannot change instance's list without going
             * through copyOnWrite().
             */
            @Override
            public List<WBPoint> getPointsList() {
                return Collections.unmodifiableList(instance.getPointsList());
            }

            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }

            @Override
            public WBPoint getPoints(int index) {
                return instance.getPoints(index);
            }

            public Builder setPoints(int index, WBPoint value) {
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }

            public Builder setPoints(int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }

            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }

            public Builder addPoints(int index, WBPoint value) {
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }

            public Builder addPoints(WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }

            public Builder addPoints(int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }

            public Builder addAllPoints(Iterable<? extends WBPoint> values) {
                copyOnWrite();
                instance.addAllPoints(values);
                return this;
            }

            public Builder clearPoints() {
                copyOnWrite();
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
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBPointEraserStartCmd();
                }
                // memoizedIsInitialized is -1 when not yet checked, 0 when incomplete and 1 when
                // complete. A non-null return means initialized.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks. A message missing pageId or
                    // shapeId, or holding any incomplete point, is reported incomplete.
                    boolean shouldMemoize = (Boolean) arg0;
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
                case MAKE_IMMUTABLE: {
                    // Freezes the points list so a built or default message cannot be changed
                    // through getPointsList().
                    points_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBPointEraserStartCmd other = (WBPointEraserStartCmd) arg1;
                    // For each string, visitString receives both presence flags, so a merge takes
                    // the other message's value only where it is set. Lists go through visitList,
                    // which for a merge appends the other message's points after ours.
                    pageId_ = visitor.visitString(hasPageId(), pageId_, other.hasPageId(), other.pageId_);
                    shapeId_ = visitor.visitString(hasShapeId(), shapeId_, other.hasShapeId(), other.shapeId_);
                    points_ = visitor.visitList(points_, other.points_);
                    // Only a merge carries over which fields the other message has set.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tags are (field number << 3) | wire type, with wire type 2 for strings and
                // embedded messages. So 10 = field 1 (pageId), 18 = field 2 (shapeId) and 26 =
                // field 3 (one point). Tag 0 means the input is exhausted.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // A repeated string field replaces the earlier value (last one
                                // wins), and the presence bit is set even for an empty string.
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
                                // Each tag 26 appends one point, so points arrive and stay in wire
                                // order. The list may be the shared empty list or an immutable
                                // one, so it is copied before the first add.
                                case 26: {
                                    if (!points_.isModifiable()) {
                                        points_ = GeneratedMessageLite.mutableCopy(points_);
                                    }
                                    points_.add(input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unrecognised fields are kept rather than failing the parse.
                                    // Parsing stops when parseUnknownField returns false.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both failure kinds leave with the partly filled message attached, so
                            // whatever was read before the error stays reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking: PARSER is volatile, so a parser created by one thread is
                // seen fully built by others. At most one parser is kept.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (WBPointEraserStartCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBPointEraserStartCmd>(DEFAULT_INSTANCE);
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

        /**
         * The shared default instance is made immutable at class load. Builders start from it, and
         * their first write copies it.
         */
        private static final WBPointEraserStartCmd DEFAULT_INSTANCE;
        static {
            WBPointEraserStartCmd defaultInstance = new WBPointEraserStartCmd();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static WBPointEraserStartCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBPointEraserStartCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<WBPointEraserStartCmd> PARSER;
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
        output.writeMessage(3, points_.get(i));
      }
      unknownFields.writeTo(output);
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
          .computeMessageSize(3, points_.get(i));
      }
      size += unknownFields.getSerializedSize();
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
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  case 10: {
                    // A repeated occurrence of field 1 overwrites the earlier value, so the last
                    // one on the wire wins.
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
          output.writeMessage(5, points_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeEnum(6, penType_);
        }
        unknownFields.writeTo(output);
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
                  .computeMessageSize(5, points_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
                  .computeEnumSize(6, penType_);
        }
        size += unknownFields.getSerializedSize();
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
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // Tag 10 is field 1, length-delimited (1 << 3 | 2). Tag 18 below is field 2 (2
                  // << 3 | 2), and tag 34 is field 4 (4 << 3 | 2).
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
                  // Tag 29 is field 3 with wire type 5, a 32-bit value (3 << 3 | 5). This matches
                  // the float written by writeTo. A penSize sent with any other wire type does not
                  // hit this case and falls to the unknown-field path.
                  case 29: {
                    bitField0_ |= 0x00000004;
                    penSize_ = input.readFloat();
                    break;
                  }
                  case 34: {
                    String s = input.readString();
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
                    int rawValue = input.readEnum();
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

    /**
     * Protobuf type {@code WBShapeInfo}
     */
    public static final class WBShapeInfo extends GeneratedMessageLite<WBShapeInfo, WBShapeInfo.Builder> implements WBShapeInfoOrBuilder {
        /**
         * type_ starts at 1, as clearType also sets it, while bit 0x2 stays clear until a type is
         * set or parsed.
         */
        private WBShapeInfo() {
            shapeId_ = "";
            type_ = 1;
        }

        /**
         * Presence bits: 0x1 shapeId, 0x2 type, 0x4 highlighted, 0x8 path, 0x10 picture. writeTo,
         * getSerializedSize and the required-field check all read these bits, not the field
         * values.
         */
        private int bitField0_;
        /**
         * This is the isInitialized cache: -1 means unknown, 0 false, 1 true. It is written only
         * from IS_INITIALIZED.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SHAPEID_FIELD_NUMBER = 1;
        private String shapeId_;

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return Whether the shapeId field is set.
         */
        @Override
        public boolean hasShapeId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The shapeId.
         */
        @Override
        public String getShapeId() {
            return shapeId_;
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The bytes for shapeId.
         */
        @Override
        public ByteString
        getShapeIdBytes() {
            // A new ByteString is encoded from shapeId_ on every call, and nothing is cached.
            return ByteString.copyFromUtf8(shapeId_);
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @param value The shapeId to set.
         */
        private void setShapeId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            shapeId_ = value;
        }

        /**
         * <code>required string shapeId = 1;</code>
         */
        private void clearShapeId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // This restores the default instance's value along with clearing bit 0x1. The
            // constructor starts from the same value.
            shapeId_ = getDefaultInstance().getShapeId();
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @param value The bytes for shapeId to set.
         */
        private void setShapeIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Bytes are decoded as UTF-8, and malformed sequences become replacement characters. A
            // later getShapeIdBytes can then differ from the bytes passed in.
            shapeId_ = value.toStringUtf8();
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public WBShapeType getType() {
            // A stored number with no WBShapeType constant reads back as Path. Use hasType to tell
            // a set value from this fallback.
            WBShapeType result = WBShapeType.forNumber(type_);
            return result == null ? WBShapeType.Path : result;
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @param value The type to set.
         */
        private void setType(WBShapeType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            type_ = value.getNumber();
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         */
        private void clearType() {
            // This resets to the same number the constructor uses, so a cleared type reads like a
            // fresh message.
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 1;
        }

        public static final int HIGHLIGHTED_FIELD_NUMBER = 3;
        private boolean highlighted_;

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return Whether the highlighted field is set.
         */
        @Override
        public boolean hasHighlighted() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return The highlighted.
         */
        @Override
        public boolean getHighlighted() {
            return highlighted_;
        }

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @param value The highlighted to set.
         */
        private void setHighlighted(boolean value) {
            bitField0_ |= 0x00000004;
            highlighted_ = value;
        }

        /**
         * <code>required bool highlighted = 3;</code>
         */
        private void clearHighlighted() {
            bitField0_ = (bitField0_ & ~0x00000004);
            highlighted_ = false;
        }

        public static final int PATH_FIELD_NUMBER = 4;
        private WBShapePath path_;

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return Whether the path field is set.
         */
        @Override
        public boolean hasPath() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return The path.
         */
        @Override
        public WBShapePath getPath() {
            // path_ is null after clearPath, and reads then return the default instance, never
            // null. Use hasPath to tell an unset path from a default one.
            return path_ == null ? WBShapePath.getDefaultInstance() : path_;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void setPath(WBShapePath value) {
            // The null check comes before the assignment and the bit update, so a rejected call
            // leaves path_ and bit 0x8 unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            path_ = value;
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void setPath(
                WBShapePath.Builder builderForValue) {
            // This uses build(), unlike the merge paths' buildPartial, so an incomplete builder
            // throws here instead of being stored.
            path_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void mergePath(WBShapePath value) {
            // A present, non-default path is merged field by field with value. Otherwise value
            // simply replaces it. buildPartial keeps the merge from throwing when required
            // subfields are missing.
            if (path_ != null &&
                    path_ != WBShapePath.getDefaultInstance()) {
                path_ =
                        WBShapePath.newBuilder(path_).mergeFrom(value).buildPartial();
            } else {
                path_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void clearPath() {
            // Clearing drops the reference, so the old submessage is not kept alive by this
            // message.
            path_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int PICTURE_FIELD_NUMBER = 5;
        private WBShapePicture picture_;

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return Whether the picture field is set.
         */
        @Override
        public boolean hasPicture() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return The picture.
         */
        @Override
        public WBShapePicture getPicture() {
            // picture_ is null after clearPicture, and reads then return the default instance,
            // never null.
            return picture_ == null ? WBShapePicture.getDefaultInstance() : picture_;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void setPicture(WBShapePicture value) {
            if (value == null) {
                throw new NullPointerException();
            }
            picture_ = value;
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void setPicture(
                WBShapePicture.Builder builderForValue) {
            picture_ = builderForValue.build();
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void mergePicture(WBShapePicture value) {
            // This follows the same rule as mergePath: merge into an existing non-default picture,
            // otherwise replace it.
            if (picture_ != null &&
                    picture_ != WBShapePicture.getDefaultInstance()) {
                picture_ =
                        WBShapePicture.newBuilder(picture_).mergeFrom(value).buildPartial();
            } else {
                picture_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void clearPicture() {
            picture_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, each only when its presence bit is set,
            // followed by any unknown fields kept from parsing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getShapeId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, highlighted_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, getPath());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, getPicture());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The
            // cache is only valid because a built message is not mutated afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Fields are counted under the same bit tests as writeTo, so the size matches the
            // bytes written. Unknown fields are included.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getShapeId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(3, highlighted_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeMessageSize(4, getPath());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(5, getPicture());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBShapeInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBShapeInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBShapeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }


        public static WBShapeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBShapeInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * This reads one length-prefixed message from input, so consecutive messages can share a
         * stream.
         */
        public static WBShapeInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static WBShapeInfo parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * This starts from an empty builder and merges prototype in, so only the prototype's set
         * fields are copied.
         */
        public static Builder newBuilder(WBShapeInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBShapeInfo}
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WBShapeInfo, Builder> implements WBShapeInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return Whether the shapeId field is set.
             */
            @Override
            public boolean hasShapeId() {
                return instance.hasShapeId();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return The shapeId.
             */
            @Override
            public String getShapeId() {
                return instance.getShapeId();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return The bytes for shapeId.
             */
            @Override
            public ByteString
            getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @param value The shapeId to set.
             * @return This builder for chaining.
             */
            public Builder setShapeId(
                    String value) {
                // copyOnWrite runs before each mutation so that a message already returned by
                // build() is not changed through this builder.
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShapeId() {
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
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
             * <code>required WBShapeType type = 2;</code>
             *
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return instance.hasType();
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @return The type.
             */
            @Override
            public WBShapeType getType() {
                return instance.getType();
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(WBShapeType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return Whether the highlighted field is set.
             */
            @Override
            public boolean hasHighlighted() {
                return instance.hasHighlighted();
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return The highlighted.
             */
            @Override
            public boolean getHighlighted() {
                return instance.getHighlighted();
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @param value The highlighted to set.
             * @return This builder for chaining.
             */
            public Builder setHighlighted(boolean value) {
                copyOnWrite();
                instance.setHighlighted(value);
                return this;
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHighlighted() {
                copyOnWrite();
                instance.clearHighlighted();
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             *
             * @return Whether the path field is set.
             */
            @Override
            public boolean hasPath() {
                return instance.hasPath();
            }

            /**
             * <code>WBShapePath path = 4;</code>
             *
             * @return The path.
             */
            @Override
            public WBShapePath getPath() {
                return instance.getPath();
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder setPath(WBShapePath value) {
                copyOnWrite();
                instance.setPath(value);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder setPath(
                    WBShapePath.Builder builderForValue) {
                copyOnWrite();
                instance.setPath(builderForValue);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder mergePath(WBShapePath value) {
                copyOnWrite();
                instance.mergePath(value);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder clearPath() {
                copyOnWrite();
                instance.clearPath();
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             *
             * @return Whether the picture field is set.
             */
            @Override
            public boolean hasPicture() {
                return instance.hasPicture();
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             *
             * @return The picture.
             */
            @Override
            public WBShapePicture getPicture() {
                return instance.getPicture();
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder setPicture(WBShapePicture value) {
                copyOnWrite();
                instance.setPicture(value);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder setPicture(
                    WBShapePicture.Builder builderForValue) {
                copyOnWrite();
                instance.setPicture(builderForValue);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder mergePicture(WBShapePicture value) {
                copyOnWrite();
                instance.mergePicture(value);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder clearPicture() {
                copyOnWrite();
                instance.clearPicture();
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
                    return new WBShapeInfo();
                }
                // memoizedIsInitialized holds -1 for not yet checked, 0 for missing fields and 1
                // for complete. The answer is DEFAULT_INSTANCE for true and null for false. The
                // result is cached only when arg0 is true.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasShapeId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasHighlighted()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Optional submessages count only when present. A present but incomplete path
                    // or picture makes this whole message incomplete.
                    if (hasPath()) {
                        if (!getPath().isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (hasPicture()) {
                        if (!getPicture().isInitialized()) {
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
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBShapeInfo other = (WBShapeInfo) arg1;
                    shapeId_ = visitor.visitString(
                            hasShapeId(), shapeId_,
                            other.hasShapeId(), other.shapeId_);
                    type_ = visitor.visitInt(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    highlighted_ = visitor.visitBoolean(
                            hasHighlighted(), highlighted_,
                            other.hasHighlighted(), other.highlighted_);
                    path_ = visitor.visitMessage(
                            path_, other.path_);
                    picture_ = visitor.visitMessage(
                            picture_, other.picture_);
                    // Presence bits from other are folded in only for this visitor. With any other
                    // visitor, bitField0_ keeps its current bits.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited (1 << 3 | 2). A later
                                // occurrence replaces an earlier one.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    shapeId_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint (2 << 3 | 0). A number with no
                                // WBShapeType constant goes to unknownFields through
                                // mergeVarintField, and type_ and bit 0x2 stay unchanged. A
                                // message whose only type value was unrecognised therefore still
                                // fails the required-field check.
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (WBShapeType.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        type_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 24 is field 3 as a varint (3 << 3 | 0).
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    highlighted_ = input.readBool();
                                    break;
                                }
                                // Tag 34 is field 4, length-delimited (4 << 3 | 2). If path was
                                // already present, the earlier value is merged with the newly
                                // parsed one rather than replaced, so repeated occurrences of
                                // field 4 combine. buildPartial lets the merged value lack
                                // required subfields without throwing.
                                case 34: {
                                    WBShapePath.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = path_.toBuilder();
                                    }
                                    path_ = input.readMessage(
                                            WBShapePath.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(path_);
                                        path_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                // Tag 42 is field 5, length-delimited (5 << 3 | 2). It has the
                                // same merge-on-repeat rule as path.
                                case 42: {
                                    WBShapePicture.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = picture_.toBuilder();
                                    }
                                    picture_ = input.readMessage(
                                            WBShapePicture.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(picture_);
                                        picture_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // A false return from parseUnknownField ends the loop the same way
                                // tag 0 does.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return after its loop. When tag 0 or a false
                // parseUnknownField ends the loop, control falls into this case, so a stream merge
                // returns DEFAULT_INSTANCE. A case inserted between the two would change that
                // result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // PARSER is built lazily with double-checked locking. The volatile field makes the
                // instance published inside the lock visible to threads that skip it.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (WBShapeInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final WBShapeInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WBShapeInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBShapeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBShapeInfo> PARSER;

        public static Parser<WBShapeInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

  public interface WBShapePictureOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the origin field is set.
     */
    boolean hasOrigin();
    /**
     * @return The origin.
     */
    WBPoint getOrigin();

    /**
     * @return Whether the size field is set.
     */
    boolean hasSize();
    /**
     * @return The size.
     */
    WBSize getSize();

    /**
     * @return Whether the url field is set.
     */
    boolean hasUrl();
    /**
     * @return The url.
     */
    String getUrl();
    /**
     * @return The bytes for url.
     */
    ByteString
        getUrlBytes();

    @Override
    boolean isInitialized();
  }

  public  static final class WBShapePicture extends
      GeneratedMessageLite<
          WBShapePicture, WBShapePicture.Builder> implements
      WBShapePictureOrBuilder {
    /**
     * url_ starts non-null, and every setter rejects null, so getUrl never returns null.
     */
    private WBShapePicture() {
      url_ = "";
    }
    /**
     * Presence bits: 0x1 for origin, 0x2 for size and 0x4 for url. Every setter and merge must set
     * its bit and every clear must reset it, because writeTo and getSerializedSize look only at
     * these bits.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int ORIGIN_FIELD_NUMBER = 1;
    private WBPoint origin_;
    /**
     * @return Whether the origin field is set.
     */
    @Override
    public boolean hasOrigin() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The origin.
     */
    @Override
    public WBPoint getOrigin() {
      // This never returns null: a cleared or unset origin reads as the default instance, so use
      // hasOrigin to tell whether it is present.
      return origin_ == null ? WBPoint.getDefaultInstance() : origin_;
    }
    private void setOrigin(WBPoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      origin_ = value;
      bitField0_ |= 0x00000001;
      }
    @SuppressWarnings("ReferenceEquality")
    private void setOrigin(WBPoint.Builder builderForValue) {
      // This uses build rather than buildPartial, so an uninitialized sub-builder is rejected
      // here.
      origin_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * An absent or default origin is replaced outright. Otherwise the fields of value are merged
     * over the existing origin, and buildPartial is used so that the merge result is not checked
     * for initialization.
     */
    private void mergeOrigin(WBPoint value) {
      if (origin_ != null &&
        origin_ != WBPoint.getDefaultInstance()) {
      origin_ =
        WBPoint.newBuilder(origin_).mergeFrom(value).buildPartial();
    } else {
      origin_ = value;
    }
      bitField0_ |= 0x00000001;
    }
    private void clearOrigin() {
      origin_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int SIZE_FIELD_NUMBER = 2;
    private WBSize size_;
    /**
     * @return Whether the size field is set.
     */
    @Override
    public boolean hasSize() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The size.
     */
    @Override
    public WBSize getSize() {
      return size_ == null ? WBSize.getDefaultInstance() : size_;
    }
    private void setSize(WBSize value) {
      if (value == null) {
        throw new NullPointerException();
      }
      size_ = value;
      bitField0_ |= 0x00000002;
      }
    @SuppressWarnings("ReferenceEquality")
    private void setSize(WBSize.Builder builderForValue) {
      size_ = builderForValue.build();
      bitField0_ |= 0x00000002;
    }
    private void mergeSize(WBSize value) {
      if (size_ != null &&
        size_ != WBSize.getDefaultInstance()) {
      size_ =
        WBSize.newBuilder(size_).mergeFrom(value).buildPartial();
    } else {
      size_ = value;
    }
      bitField0_ |= 0x00000002;
    }
    private void clearSize() {
      size_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int URL_FIELD_NUMBER = 3;
    private String url_;
    /**
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The url.
     */
    @Override
    public String getUrl() {
      return url_;
    }
    /**
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      // A new UTF-8 encoding is produced on every call; nothing is cached.
      return ByteString.copyFromUtf8(url_);
    }
    /**
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      url_ = value;
    }
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Clearing takes the url from the default instance instead of setting null, which keeps
      // getUrl non-null.
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      url_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field-number order and then the unknown fields. A field goes out
      // only when its presence bit is set, so a url explicitly set to an empty string is still
      // written.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getOrigin());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getSize());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeString(3, getUrl());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. This relies
      // on the message not changing after the first call, because builders call copyOnWrite before
      // each change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // This must count exactly the fields that writeTo emits, under the same presence bits, or
      // the length prefixes written for this message will be wrong.
      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getOrigin());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getSize());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.computeStringSize(3, getUrl());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBShapePicture parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBShapePicture parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBShapePicture parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static WBShapePicture parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBShapePicture parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBShapePicture parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBShapePicture parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBShapePicture parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBShapePicture parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBShapePicture parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBShapePicture prototype) {
      // The new builder starts from the default instance and then merges the prototype field by
      // field.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before it changes the wrapped instance, so messages already
     * returned by build are not altered.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WBShapePicture, Builder> implements
        WBShapePictureOrBuilder {
      private Builder() {
        super(WBShapePicture.DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the origin field is set.
       */
      @Override
      public boolean hasOrigin() {
        return instance.hasOrigin();
      }
      /**
       * @return The origin.
       */
      @Override
      public WBPoint getOrigin() {
        return instance.getOrigin();
      }
      public Builder setOrigin(WBPoint value) {
        copyOnWrite();
        instance.setOrigin(value);
        return this;
        }
      public Builder setOrigin(
          WBPoint.Builder builderForValue) {
        copyOnWrite();
        instance.setOrigin(builderForValue);
        return this;
      }
      public Builder mergeOrigin(WBPoint value) {
        copyOnWrite();
        instance.mergeOrigin(value);
        return this;
      }
      public Builder clearOrigin() {  copyOnWrite();
        instance.clearOrigin();
        return this;
      }

      /**
       * @return Whether the size field is set.
       */
      @Override
      public boolean hasSize() {
        return instance.hasSize();
      }
      /**
       * @return The size.
       */
      @Override
      public WBSize getSize() {
        return instance.getSize();
      }
      public Builder setSize(WBSize value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
        }
      public Builder setSize(
          WBSize.Builder builderForValue) {
        copyOnWrite();
        instance.setSize(builderForValue);
        return this;
      }
      public Builder mergeSize(WBSize value) {
        copyOnWrite();
        instance.mergeSize(value);
        return this;
      }
      public Builder clearSize() {  copyOnWrite();
        instance.clearSize();
        return this;
      }

      /**
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * @return The url.
       */
      @Override
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * @return The bytes for url.
       */
      @Override
      public ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Builder setUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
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
          return new WBShapePicture();
        }
        case IS_INITIALIZED: {
          // Memo states: -1 means not yet computed, 0 means false and 1 means true. A non-null
          // return means initialized and null means not. The url is never checked, only the nested
          // messages that are present.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller asks for it.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (hasOrigin()) {
            if (!getOrigin().isInitialized()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (hasSize()) {
            if (!getSize().isInitialized()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            this.memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBShapePicture other = (WBShapePicture) arg1;
          origin_ = visitor.visitMessage(origin_, other.origin_);
          size_ = visitor.visitMessage(size_, other.size_);
          url_ = visitor.visitString(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          // Presence bits from other are OR-ed in only for this particular visitor; other visitors
          // leave bitField0_ unchanged.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              int tag = input.readTag();
              // Each tag is the field number shifted left three bits plus wire type 2 for
              // length-delimited data, so field 1 gives 10, field 2 gives 18 and field 3 gives 26;
              // a tag of 0 marks the end of input.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // A repeated origin on the wire merges into the origin already read rather than
                // replacing it, so fields set by later occurrences win and others are kept.
                case 10: {
                  WBPoint.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000001) != 0)) {
                    subBuilder = origin_.toBuilder();
                  }
                  origin_ = input.readMessage(WBPoint.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(origin_);
                    origin_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                case 18: {
                  WBSize.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) != 0)) {
                    subBuilder = size_.toBuilder();
                  }
                  size_ = input.readMessage(WBSize.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(size_);
                    size_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // Unlike the message fields, a repeated url simply replaces the earlier value.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  url_ = s;
                  break;
                }
                // Unrecognised tags are kept in unknownFields so that writeTo can emit them again;
                // when parseUnknownField returns false, parsing stops.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures surface as unchecked exceptions that carry this partly merged
            // message; an IOException is first wrapped as InvalidProtocolBufferException so that
            // callers see one exception type.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<WBShapePicture> parser = PARSER;
          // Double-checked lazy creation: PARSER is volatile so that a parser published by one
          // thread is fully visible to others, and the second read under the lock keeps the parser
          // from being built twice.
          if (parser == null) {
            synchronized (WBShapePicture.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final WBShapePicture DEFAULT_INSTANCE = new WBShapePicture();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBShapePicture getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBShapePicture> PARSER;

    public static Parser<WBShapePicture> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    /**
     * Protobuf type {@code WBShapePath}
     */
    public static final class WBShapePath extends
            GeneratedMessageLite<WBShapePath, WBShapePath.Builder> implements
            WBShapePathOrBuilder {
        /**
         * Color starts as the empty string and points as an empty list, so getters never return
         * null for an unset field.
         */
        private WBShapePath() {
            color_ = "";
            points_ = emptyProtobufList();
        }
        /**
         * Presence bits: 0x1 for penSize, 0x2 for color. Points have no bit; their presence is
         * their count.
         */
        private int bitField0_;
        public static final int PENSIZE_FIELD_NUMBER = 1;
        private float penSize_;
        /**
         * <code>optional float penSize = 1;</code>
         */
        @Override
        public boolean hasPenSize() {
            // True only after a set or a parse. A value of 0 with the bit clear reads as unset.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        @Override
        public float getPenSize() {
            return penSize_;
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        private void setPenSize(float value) {
            bitField0_ |= 0x00000001;
            penSize_ = value;
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        private void clearPenSize() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets the value to 0 so that getPenSize matches an unset field.
            penSize_ = 0F;
        }

        public static final int COLOR_FIELD_NUMBER = 2;
        private String color_;
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public boolean hasColor() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public String getColor() {
            return color_;
        }
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public ByteString
        getColorBytes() {
            // Each call encodes a new ByteString from the string, so repeated calls repeat the
            // work.
            return ByteString.copyFromUtf8(color_);
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void setColor(
                String value) {
            // Null is rejected because presence is tracked by the bit, not by a null value.
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000002;
            color_ = value;
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void clearColor() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // The default instance's color is the empty string set in the constructor.
            color_ = getDefaultInstance().getColor();
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void setColorBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000002;
            color_ = value.toStringUtf8();
        }

        public static final int POINTS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBPoint> points_;
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        @Override
        public List<WBPoint> getPointsList() {
            // Returns the internal list itself. Once MAKE_IMMUTABLE has run, the list rejects
            // writes made through it.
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
        private void ensurePointsIsMutable() {
            // The list may be frozen or shared with another message. Copying it before a change
            // leaves the other holders as they were.
            if (!points_.isModifiable()) {
                points_ = GeneratedMessageLite.mutableCopy(points_);
            }
        }

        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void setPoints(
                int index, WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
            ensurePointsIsMutable();
            points_.set(index, value);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void setPoints(
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
            ensurePointsIsMutable();
            points_.add(value);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(
                int index, WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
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
            com.google.protobuf.AbstractMessageLite.addAll(values, points_);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void clearPoints() {
            // A fresh empty list replaces the current one, which may be frozen or shared and so
            // cannot be cleared in place.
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
            // Fields are written in field-number order, then unknown fields. A penSize of 0 is
            // still written when its bit is set, because presence, not value, decides.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, penSize_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getColor());
            }
            // Points carry no presence bit. An empty list writes nothing.
            for (int i = 0; i < points_.size(); i++) {
                output.writeMessage(3, points_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed. The cached value stays right only because a
            // message is not changed after it is built; builders copy before every change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // This must count exactly what writeTo emits, field for field. Otherwise length
            // prefixes written for this message as a nested field would not match its bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeFloatSize(1, penSize_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getColor());
            }
            for (int i = 0; i < points_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, points_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBShapePath parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBShapePath parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBShapePath parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBShapePath parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBShapePath parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, so several messages can follow one another on one
         * stream.
         */
        public static WBShapePath parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBShapePath parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the frozen default instance and copies it on the first
            // write.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBShapePath prototype) {
            // Fields set in prototype are copied in, and its points are appended to the empty
            // list.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {

            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBShapePath();
                }
                case IS_INITIALIZED: {
                    // Cache states: -1 not yet checked, 1 initialized, 0 not. A non-null return
                    // means initialized, null means not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when arg0 is true. Otherwise the check runs again
                    // on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // This message has no required fields of its own, so it is initialized exactly
                    // when every point is.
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
                    // Freezes the point list. Any later change goes through ensurePointsIsMutable,
                    // which copies it.
                    points_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBShapePath other = (WBShapePath) arg1;
                    // Each field goes to the visitor with both presence flags, so a merge takes
                    // the other message's value only where that message has the field set.
                    penSize_ = visitor.visitFloat(hasPenSize(), penSize_,
                            other.hasPenSize(), other.penSize_);
                    color_ = visitor.visitString(hasColor(), color_,
                            other.hasColor(), other.color_);
                    // During a merge, the other message's points are appended after this
                    // message's.
                    points_= visitor.visitList(points_, other.points_);
                    // Presence bits are combined only for a merge. For any other visitor this
                    // message's bits stay as they were.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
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
                                // A tag of 0 means the input has no more bytes, which ends the
                                // message.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields this class does not know are kept in unknownFields
                                    // and written back out by writeTo. A false return, as at an
                                    // end-group tag, stops parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 13 is field 1 with wire type 5, the 32-bit fixed encoding a
                                // float uses: (1 << 3) | 5 = 13. The default branch sits above
                                // this case, but Java matches case labels by value, so its
                                // position changes nothing.
                                case 13: {
                                    bitField0_ |= 0x00000001;
                                    penSize_ = input.readFloat();
                                    break;
                                }
                                // Tag 18 is field 2 with the length-delimited wire type 2: (2 <<
                                // 3) | 2 = 18. The presence bit is set even when the decoded
                                // string is empty.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    color_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. Each
                                // occurrence appends one point, so points keep their stream order.
                                // A frozen list is copied first.
                                case 26: {
                                    if (!points_.isModifiable()) {
                                        points_ = GeneratedMessageLite.mutableCopy(points_);
                                    }
                                    points_.add(
                                            input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached so callers can see what was read
                        // before the failure. It is wrapped in RuntimeException because
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException, so
                        // callers see one exception type that also carries the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {    synchronized (WBShapePath.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<WBShapePath>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value this class does not handle.
            throw new UnsupportedOperationException();
        }

        /**
         * Protobuf type {@code WBShapePath}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<WBShapePath, WBShapePath.Builder> implements
                WBShapePathOrBuilder {
            // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBShapePath.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional float penSize = 1;</code>
             */
            @Override
            public boolean hasPenSize() {
                return instance.hasPenSize();
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            @Override
            public float getPenSize() {
                return instance.getPenSize();
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            public Builder setPenSize(float value) {
                // copyOnWrite runs first, so a message already returned by build() is not changed
                // by this builder. Every mutating builder method below follows the same order.
                copyOnWrite();
                instance.setPenSize(value);
                return this;
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            public Builder clearPenSize() {
                copyOnWrite();
                instance.clearPenSize();
                return this;
            }

            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public boolean hasColor() {
                return instance.hasColor();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public String getColor() {
                return instance.getColor();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public ByteString
            getColorBytes() {
                return instance.getColorBytes();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder setColor(
                    String value) {
                copyOnWrite();
                instance.setColor(value);
                return this;
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder clearColor() {
                copyOnWrite();
                instance.clearColor();
                return this;
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder setColorBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setColorBytes(value);
                return this;
            }

            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            @Override
            public List<WBPoint> getPointsList() {
                // The list is wrapped so callers cannot change the builder's instance without
                // going through copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getPointsList());
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }
            /**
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

        private static final WBShapePath DEFAULT_INSTANCE;
        static {
            // Created once and frozen. Every builder starts from it, and clearColor reads its
            // color.
            DEFAULT_INSTANCE = new WBShapePath();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBShapePath getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBShapePath> PARSER;

        public static Parser<WBShapePath> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both WBShapePath and its Builder.
     */
    public interface WBShapePathOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>optional float penSize = 1;</code>
         */
        boolean hasPenSize();
        /**
         * <code>optional float penSize = 1;</code>
         */
        float getPenSize();

        /**
         * <code>optional string color = 2;</code>
         */
        boolean hasColor();
        /**
         * <code>optional string color = 2;</code>
         */
        String getColor();
        /**
         * <code>optional string color = 2;</code>
         */
        ByteString
        getColorBytes();

        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        List<WBPoint> getPointsList();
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
     * Transform message with six required float components; a and d default to 1.
     */
    public static final class WBTransform extends
            GeneratedMessageLite<WBTransform, WBTransform.Builder> implements
            WBTransformOrBuilder {
        private WBTransform() {
        }

        /**
         * Presence bits, one per field in declaration order: 0x01 a, 0x02 b, 0x04 c, 0x08 d, 0x10
         * tx, 0x20 ty. A field counts as set only when its bit is on, whatever value the field
         * holds.
         */
        private int bitField0_;
        public static final int A_FIELD_NUMBER = 1;
        /**
         * Starts at 1 rather than 0, so getA() returns 1 for an unset field while hasA() still
         * reports false.
         */
        private float a_ = 1F;

        @Override
        public boolean hasA() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public float getA() {
            return a_;
        }

        /**
         * Setters are private; from outside this class, values change only through Builder, which
         * copies the instance before writing.
         */
        private void setA(float value) {
            bitField0_ |= 0x00000001;
            a_ = value;
        }

        /**
         * Clearing drops the presence bit and restores the default 1, not 0, so a cleared a reads
         * back as 1.
         */
        private void clearA() {
            bitField0_ = (bitField0_ & ~0x00000001);
            a_ = 1F;
        }

        public static final int B_FIELD_NUMBER = 2;
        private float b_;

        @Override
        public boolean hasB() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public float getB() {
            return b_;
        }

        private void setB(float value) {
            bitField0_ |= 0x00000002;
            b_ = value;
        }

        private void clearB() {
            bitField0_ = (bitField0_ & ~0x00000002);
            b_ = 0F;
        }

        public static final int C_FIELD_NUMBER = 3;
        private float c_;

        @Override
        public boolean hasC() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public float getC() {
            return c_;
        }

        private void setC(float value) {
            bitField0_ |= 0x00000004;
            c_ = value;
        }

        private void clearC() {
            bitField0_ = (bitField0_ & ~0x00000004);
            c_ = 0F;
        }

        public static final int D_FIELD_NUMBER = 4;
        /**
         * Like a_, this defaults to 1, and clearD() restores that value.
         */
        private float d_ = 1F;

        @Override
        public boolean hasD() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public float getD() {
            return d_;
        }

        private void setD(float value) {
            bitField0_ |= 0x00000008;
            d_ = value;
        }

        private void clearD() {
            bitField0_ = (bitField0_ & ~0x00000008);
            d_ = 1F;
        }

        public static final int TX_FIELD_NUMBER = 5;
        private float tx_;

        @Override
        public boolean hasTx() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public float getTx() {
            return tx_;
        }

        private void setTx(float value) {
            bitField0_ |= 0x00000010;
            tx_ = value;
        }

        private void clearTx() {
            bitField0_ = (bitField0_ & ~0x00000010);
            tx_ = 0F;
        }

        public static final int TY_FIELD_NUMBER = 6;
        private float ty_;

        @Override
        public boolean hasTy() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public float getTy() {
            return ty_;
        }

        private void setTy(float value) {
            bitField0_ |= 0x00000020;
            ty_ = value;
        }

        private void clearTy() {
            bitField0_ = (bitField0_ & ~0x00000020);
            ty_ = 0F;
        }

        /**
         * Cached result of the required-field check: -1 not yet computed, 0 a field is missing, 1
         * all six are present.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, so an unset a is omitted even
            // though getA() returns 1. Fields go out in field-number order, followed by any
            // unknown fields kept from parsing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, a_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFloat(2, b_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFloat(3, c_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFloat(4, d_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFloat(5, tx_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFloat(6, ty_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; once stored, the size is returned without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each present float costs 5 bytes: one tag byte plus 4 fixed bytes. With all six set,
            // the size is 30 plus the unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeFloatSize(1, a_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeFloatSize(2, b_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeFloatSize(3, c_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeFloatSize(4, d_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeFloatSize(5, tx_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeFloatSize(6, ty_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBTransform parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBTransform parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransform parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBTransform parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransform parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransform parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransform parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the immutable default instance; the builder copies it before the first
            // write, so the shared default is never modified.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WBTransform prototype) {
            // Merging copies only the fields set on prototype; unset fields keep their defaults,
            // with a and d at 1.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBTransform, Builder> implements
                WBTransformOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasA() {
                return instance.hasA();
            }

            @Override
            public float getA() {
                return instance.getA();
            }

            public Builder setA(float value) {
                // Copy before mutating, so a message already returned from build() is not changed
                // by later setter calls.
                copyOnWrite();
                instance.setA(value);
                return this;
            }

            public Builder clearA() {
                copyOnWrite();
                instance.clearA();
                return this;
            }

            @Override
            public boolean hasB() {
                return instance.hasB();
            }

            @Override
            public float getB() {
                return instance.getB();
            }

            public Builder setB(float value) {
                copyOnWrite();
                instance.setB(value);
                return this;
            }

            public Builder clearB() {
                copyOnWrite();
                instance.clearB();
                return this;
            }

            @Override
            public boolean hasC() {
                return instance.hasC();
            }

            @Override
            public float getC() {
                return instance.getC();
            }

            public Builder setC(float value) {
                copyOnWrite();
                instance.setC(value);
                return this;
            }

            public Builder clearC() {
                copyOnWrite();
                instance.clearC();
                return this;
            }

            @Override
            public boolean hasD() {
                return instance.hasD();
            }

            @Override
            public float getD() {
                return instance.getD();
            }

            public Builder setD(float value) {
                copyOnWrite();
                instance.setD(value);
                return this;
            }

            public Builder clearD() {
                copyOnWrite();
                instance.clearD();
                return this;
            }

            @Override
            public boolean hasTx() {
                return instance.hasTx();
            }

            @Override
            public float getTx() {
                return instance.getTx();
            }

            public Builder setTx(float value) {
                copyOnWrite();
                instance.setTx(value);
                return this;
            }

            public Builder clearTx() {
                copyOnWrite();
                instance.clearTx();
                return this;
            }

            @Override
            public boolean hasTy() {
                return instance.hasTy();
            }

            @Override
            public float getTy() {
                return instance.getTy();
            }

            public Builder setTy(float value) {
                copyOnWrite();
                instance.setTy(value);
                return this;
            }

            public Builder clearTy() {
                copyOnWrite();
                instance.clearTy();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBTransform();
                }
                case IS_INITIALIZED: {
                    // 1 and 0 are cached answers; -1 goes on to the full check.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks for it; otherwise the check
                    // runs again next time.
                    boolean shouldMemoize = (Boolean) arg0;
                    // All six fields are required, and the first missing one fails the check. A
                    // non-null return signals success and null signals failure.
                    if (!hasA()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasB()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasC()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasD()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTx()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTy()) {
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
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze, since every field is a primitive float.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBTransform other = (WBTransform) arg1;
                    a_ = visitor.visitFloat(hasA(), a_, other.hasA(), other.a_);
                    b_ = visitor.visitFloat(hasB(), b_, other.hasB(), other.b_);
                    c_ = visitor.visitFloat(hasC(), c_, other.hasC(), other.c_);
                    d_ = visitor.visitFloat(hasD(), d_, other.hasD(), other.d_);
                    tx_ = visitor.visitFloat(hasTx(), tx_, other.hasTx(), other.tx_);
                    ty_ = visitor.visitFloat(hasTy(), ty_, other.hasTy(), other.ty_);
                    // Presence bits are combined only when merging, so a field set on either side
                    // stays set; other visitors leave bitField0_ untouched.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are (field number << 3) | wire type 5 (fixed32): field 1 gives
                            // 8 + 5 = 13, and field 6 gives 48 + 5 = 53. A field sent with any
                            // other wire type does not match here and takes the unknown-field
                            // path.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // A repeated occurrence of a field overwrites the earlier value,
                                // so the last one on the wire wins.
                                case 13: {
                                    bitField0_ |= 0x00000001;
                                    a_ = input.readFloat();
                                    break;
                                }
                                case 21: {
                                    bitField0_ |= 0x00000002;
                                    b_ = input.readFloat();
                                    break;
                                }
                                case 29: {
                                    bitField0_ |= 0x00000004;
                                    c_ = input.readFloat();
                                    break;
                                }
                                case 37: {
                                    bitField0_ |= 0x00000008;
                                    d_ = input.readFloat();
                                    break;
                                }
                                case 45: {
                                    bitField0_ |= 0x00000010;
                                    tx_ = input.readFloat();
                                    break;
                                }
                                case 53: {
                                    bitField0_ |= 0x00000020;
                                    ty_ = input.readFloat();
                                    break;
                                }
                                default: {
                                    // Unrecognised fields are kept in unknownFields and written
                                    // back out by writeTo. A false result, such as an end-group
                                    // tag, ends parsing of this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially read message is attached before wrapping, so callers
                            // can see what had been parsed when the error occurred.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException,
                            // so both paths surface the same exception type with the partial
                            // message attached.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream merge above has no return of its own; once its loop ends, execution
                // falls through into this case. Keep these two cases adjacent.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a parser created by one
                    // thread is seen fully constructed by the others.
                    if (PARSER == null) {
                        synchronized (WBTransform.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final WBTransform DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WBTransform();
            // Frozen at class load; every new builder starts from this shared instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBTransform getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBTransform> PARSER;

        public static Parser<WBTransform> parser() {
            // Goes through the GET_PARSER case, which creates PARSER lazily on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WBTransformOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required float a = 1;</code>
         */
        boolean hasA();

        /**
         * <code>required float a = 1;</code>
         */
        float getA();

        /**
         * <code>required float b = 2;</code>
         */
        boolean hasB();

        /**
         * <code>required float b = 2;</code>
         */
        float getB();

        /**
         * <code>required float c = 3;</code>
         */
        boolean hasC();

        /**
         * <code>required float c = 3;</code>
         */
        float getC();

        /**
         * <code>required float d = 4;</code>
         */
        boolean hasD();

        /**
         * <code>required float d = 4;</code>
         */
        float getD();

        /**
         * <code>required float tx = 5;</code>
         */
        boolean hasTx();

        /**
         * <code>required float tx = 5;</code>
         */
        float getTx();

        /**
         * <code>required float ty = 6;</code>
         */
        boolean hasTy();

        /**
         * <code>required float ty = 6;</code>
         */
        float getTy();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

  /**
   * Protobuf type {@code WBSize}
   */
  public  static final class WBSize extends
      GeneratedMessageLite<
          WBSize, WBSize.Builder> implements
      // @@protoc_insertion_point(message_implements:WBSize)
      WBSizeOrBuilder {
    private WBSize() {
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private float width_;
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     *
     * @return Whether the width field is set.
     */
    @Override
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     *
     * @return The width.
     */
    @Override
    public float getWidth() {
      return width_;
    }
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     *
     * @param value The width to set.
     */
    private void setWidth(float value) {
      // Any value, 0 included, marks width as present. Bit 0x1 tracks width and bit 0x2 tracks
      // height.
      bitField0_ |= 0x00000001;
      width_ = value;
    }
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     */
    private void clearWidth() {
      // Clearing drops the presence bit as well as the value, so hasWidth turns false and writeTo
      // omits the field.
      bitField0_ &= ~0x00000001;
      width_ = 0F;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private float height_;
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     *
     * @return Whether the height field is set.
     */
    @Override
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     *
     * @return The height.
     */
    @Override
    public float getHeight() {
      return height_;
    }
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     *
     * @param value The height to set.
     */
    private void setHeight(float value) {
      bitField0_ |= 0x00000002;
      height_ = value;
    }
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     */
    private void clearHeight() {
      bitField0_ &= ~0x00000002;
      height_ = 0F;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only present fields are written, in field-number order, followed by unknownFields. An
      // unset field is absent from the output, not written as 0.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, width_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, height_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. Once stored, the value is returned without
      // rechecking the fields.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // With both fields present and no unknown fields, the standard encoding is 10 bytes: one tag
      // byte plus four float bytes for each field.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(1, width_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, height_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBSize parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing runs the IS_INITIALIZED check, so input lacking width or height is rejected even
      // if it is otherwise well formed.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSize parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSize parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBSize parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBSize parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSize parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix first and then exactly that many bytes. At end of stream, null is
     * returned instead of a message.
     */
    public static WBSize parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSize parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSize parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSize parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBSize prototype) {
      // The prototype's fields are merged into a fresh builder, so later changes to the builder do
      // not touch the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBSize}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WBSize, Builder> implements
        // @@protoc_insertion_point(builder_implements:WBSize)
        WBSizeOrBuilder {
      // Construct using
      // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSize.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 宽
       * </pre>
       *
       * <code>optional float width = 1;</code>
       *
       * @return Whether the width field is set.
       */
      @Override
      public boolean hasWidth() {
        return instance.hasWidth();
      }
      /**
       * <pre>
       * 宽
       * </pre>
       *
       * <code>optional float width = 1;</code>
       *
       * @return The width.
       */
      @Override
      public float getWidth() {
        return instance.getWidth();
      }
      /**
       * <pre>
       * 宽
       * </pre>
       *
       * <code>optional float width = 1;</code>
       *
       * @param value The width to set.
       */
      public Builder setWidth(float value) {
        // copyOnWrite runs before every mutation, so a message already built from this builder is
        // not changed afterwards.
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      /**
       * <pre>
       * 宽
       * </pre>
       *
       * <code>optional float width = 1;</code>
       */
      public Builder clearWidth() {
        copyOnWrite();
        instance.clearWidth();
        return this;
      }

      /**
       * <pre>
       * 高
       * </pre>
       *
       * <code>optional float height = 2;</code>
       *
       * @return Whether the height field is set.
       */
      @Override
      public boolean hasHeight() {
        return instance.hasHeight();
      }
      /**
       * <pre>
       * 高
       * </pre>
       *
       * <code>optional float height = 2;</code>
       *
       * @return The height.
       */
      @Override
      public float getHeight() {
        return instance.getHeight();
      }
      /**
       * <pre>
       * 高
       * </pre>
       *
       * <code>optional float height = 2;</code>
       *
       * @param value The height to set.
       */
      public Builder setHeight(float value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * <pre>
       * 高
       * </pre>
       *
       * <code>optional float height = 2;</code>
       */
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:WBSize)
    }
    /**
     * A single dispatch point serves creation, the initialization check, merging, parsing and
     * parser lookup for this message type.
     */
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBSize();
        }
        case IS_INITIALIZED: {
          // The cache holds -1 for not yet checked, 0 for not initialized and 1 for initialized. A
          // non-null return (DEFAULT_INSTANCE) means initialized and null means not.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller passes true in arg0. Otherwise the check
          // reruns on every call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Width and height must both be present for the message to count as initialized.
          // Presence comes from bitField0_ alone, so an explicitly set 0 passes while an unset
          // field fails.
          if (!hasWidth()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasHeight()) {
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
        // No repeated or nested message fields exist here, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each field is merged through the visitor using the presence flags of both messages, in
        // field-number order.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBSize other = (WBSize) arg1;
          width_ = visitor.visitFloat(hasWidth(),
              width_, other.hasWidth(), other.width_);
          height_ = visitor.visitFloat(hasHeight(),
              height_, other.hasHeight(), other.height_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input is exhausted and ends the loop normally.
                case 0:
                  done = true;
                  break;
                // Tags follow the protobuf wire format, (field number << 3) | wire type, with type
                // 5 for 32-bit values. Width is 1 * 8 + 5 = 13 and height is 2 * 8 + 5 = 21.
                case 13: {
                  // A field repeated in the input is overwritten each time, so the last occurrence
                  // wins. The presence bit is set either way.
                  bitField0_ |= 0x00000001;
                  width_ = input.readFloat();
                  break;
                }
                case 21: {
                  bitField0_ |= 0x00000002;
                  height_ = input.readFloat();
                  break;
                }
                default: {
                  // Any other tag is handed to parseUnknownField. A false result stops parsing at
                  // that point without an error.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so fields read before the
            // failure stay reachable from it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are converted to InvalidProtocolBufferException first, so callers
            // see one exception type wrapped in RuntimeException.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: merging returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is built lazily, exactly once. Double-checked locking on the class only
          // works because PARSER is volatile.
          if (PARSER == null) {    synchronized (WBSize.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        // Any other method request is rejected instead of being ignored.
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:WBSize)
    private static final WBSize DEFAULT_INSTANCE = new WBSize();
    static {
      // The shared default is frozen at class load, before any parseFrom or newBuilder can reach
      // it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBSize getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBSize> PARSER;

    public static Parser<WBSize> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared read-only view implemented by both WBSize and its Builder.
   */
  public interface WBSizeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:WBSize)
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     *
     * @return Whether the width field is set.
     */
    boolean hasWidth();
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>optional float width = 1;</code>
     *
     * @return The width.
     */
    float getWidth();

    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     *
     * @return Whether the height field is set.
     */
    boolean hasHeight();
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>optional float height = 2;</code>
     *
     * @return The height.
     */
    float getHeight();

    @Override
    boolean isInitialized();
  }
  /**
   * A point with coordinates and pressure. All three fields must be set for the message to count
   * as initialized.
   */
  public  static final class WBPoint extends
      com.google.protobuf.GeneratedMessageLite<
          WBPoint, WBPoint.Builder> implements
      // @@protoc_insertion_point(message_implements:WBPoint)
      WBPointOrBuilder {
    private WBPoint() {
      // Pressure starts at its schema default of 1, not 0, so getPressure returns 1 on any point
      // that never had pressure set, including DEFAULT_INSTANCE.
      pressure_ = 1F;
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int X_FIELD_NUMBER = 1;
    private float x_;
    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     *
     * @return Whether the x field is set.
     */
    @Override
    public boolean hasX() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     *
     * @return The x.
     */
    @Override
    public float getX() {
      return x_;
    }
    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     *
     * @param value The x to set.
     */
    private void setX(float value) {
      bitField0_ |= 0x00000001;
      x_ = value;
    }
    /**
     * <pre>
     * x：点在x坐标轴上的值
     * </pre>
     *
     * <code>optional float x = 1;</code>
     */
    private void clearX() {
      bitField0_ &= ~0x00000001;
      x_ = 0F;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private float y_;
    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     *
     * @return Whether the y field is set.
     */
    @Override
    public boolean hasY() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     *
     * @return The y.
     */
    @Override
    public float getY() {
      return y_;
    }
    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     *
     * @param value The y to set.
     */
    private void setY(float value) {
      bitField0_ |= 0x00000002;
      y_ = value;
    }
    /**
     * <pre>
     * y：点在y坐标轴上的值
     * </pre>
     *
     * <code>optional float y = 2;</code>
     */
    private void clearY() {
      bitField0_ &= ~0x00000002;
      y_ = 0F;
    }

    public static final int PRESSURE_FIELD_NUMBER = 3;
    private float pressure_;
    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     *
     * @return Whether the pressure field is set.
     */
    @Override
    public boolean hasPressure() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     *
     * @return The pressure.
     */
    @Override
    public float getPressure() {
      return pressure_;
    }
    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     *
     * @param value The pressure to set.
     */
    private void setPressure(float value) {
      bitField0_ |= 0x00000004;
      pressure_ = value;
    }
    /**
     * <pre>
     * pressure：压力值
     * </pre>
     *
     * <code>optional float pressure = 3 [default = 1];</code>
     */
    private void clearPressure() {
      bitField0_ &= ~0x00000004;
      // Clearing restores the schema default of 1 rather than 0, matching the constructor. Only
      // the presence bit tells a cleared pressure apart from an explicit 1.
      pressure_ = 1F;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Unset fields are skipped entirely. An unset pressure is not written as its default of 1.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, x_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, y_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFloat(3, pressure_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // With all three fields present and no unknown fields, the standard encoding is 15 bytes:
      // five per field.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(1, x_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, y_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, pressure_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBPoint parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing also requires x, y and pressure to be present, so encoded points without an
      // explicit pressure are rejected.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPoint parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPoint parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WBPoint parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBPoint parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPoint parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPoint parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBPoint parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPoint parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPoint parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBPoint prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBPoint}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WBPoint, Builder> implements
        // @@protoc_insertion_point(builder_implements:WBPoint)
        WBPointOrBuilder {
      // Construct using
      // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPoint.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * x：点在x坐标轴上的值
       * </pre>
       *
       * <code>optional float x = 1;</code>
       *
       * @return Whether the x field is set.
       */
      @Override
      public boolean hasX() {
        return instance.hasX();
      }
      /**
       * <pre>
       * x：点在x坐标轴上的值
       * </pre>
       *
       * <code>optional float x = 1;</code>
       *
       * @return The x.
       */
      @Override
      public float getX() {
        return instance.getX();
      }
      /**
       * <pre>
       * x：点在x坐标轴上的值
       * </pre>
       *
       * <code>optional float x = 1;</code>
       *
       * @param value The x to set.
       */
      public Builder setX(float value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <pre>
       * x：点在x坐标轴上的值
       * </pre>
       *
       * <code>optional float x = 1;</code>
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <pre>
       * y：点在y坐标轴上的值
       * </pre>
       *
       * <code>optional float y = 2;</code>
       *
       * @return Whether the y field is set.
       */
      @Override
      public boolean hasY() {
        return instance.hasY();
      }
      /**
       * <pre>
       * y：点在y坐标轴上的值
       * </pre>
       *
       * <code>optional float y = 2;</code>
       *
       * @return The y.
       */
      @Override
      public float getY() {
        return instance.getY();
      }
      /**
       * <pre>
       * y：点在y坐标轴上的值
       * </pre>
       *
       * <code>optional float y = 2;</code>
       *
       * @param value The y to set.
       */
      public Builder setY(float value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <pre>
       * y：点在y坐标轴上的值
       * </pre>
       *
       * <code>optional float y = 2;</code>
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      /**
       * <pre>
       * pressure：压力值
       * </pre>
       *
       * <code>optional float pressure = 3 [default = 1];</code>
       *
       * @return Whether the pressure field is set.
       */
      @Override
      public boolean hasPressure() {
        return instance.hasPressure();
      }
      /**
       * <pre>
       * pressure：压力值
       * </pre>
       *
       * <code>optional float pressure = 3 [default = 1];</code>
       *
       * @return The pressure.
       */
      @Override
      public float getPressure() {
        return instance.getPressure();
      }
      /**
       * <pre>
       * pressure：压力值
       * </pre>
       *
       * <code>optional float pressure = 3 [default = 1];</code>
       *
       * @param value The pressure to set.
       */
      public Builder setPressure(float value) {
        copyOnWrite();
        instance.setPressure(value);
        return this;
      }
      /**
       * <pre>
       * pressure：压力值
       * </pre>
       *
       * <code>optional float pressure = 3 [default = 1];</code>
       */
      public Builder clearPressure() {
        copyOnWrite();
        instance.clearPressure();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:WBPoint)
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBPoint();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // x, y and pressure must all be present, checked in that order. The first missing one
          // decides the result.
          if (!hasX()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasY()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Pressure must be explicitly present. The default of 1 that getPressure reports when
          // the field is unset does not count, so a point carrying only x and y is not
          // initialized.
          if (!hasPressure()) {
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
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBPoint other = (WBPoint) arg1;
          x_ = visitor.visitFloat(hasX(),
              x_, other.hasX(), other.x_);
          y_ = visitor.visitFloat(hasY(),
              y_, other.hasY(), other.y_);
          pressure_ = visitor.visitFloat(hasPressure(),
              pressure_, other.hasPressure(), other.pressure_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            // Presence bits from the other message are unioned in only when the visitor is GeneratedMessageLite.MergeFromVisitor.INSTANCE.
            // With any other visitor, bitField0_ keeps this message's own bits even though field
            // values may change.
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
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags are 13 for x (1 * 8 + 5), 21 for y (2 * 8 + 5) and 29 for pressure (3 * 8 +
                // 5).
                case 13: {
                  bitField0_ |= 0x00000001;
                  x_ = input.readFloat();
                  break;
                }
                case 21: {
                  bitField0_ |= 0x00000002;
                  y_ = input.readFloat();
                  break;
                }
                case 29: {
                  bitField0_ |= 0x00000004;
                  pressure_ = input.readFloat();
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed point is attached before rethrowing, as in WBSize.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: merging returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same lazy, single creation as in WBSize; PARSER's volatile modifier is what makes the
          // unlocked first check valid.
          if (PARSER == null) {    synchronized (WBPoint.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
    }


    // @@protoc_insertion_point(class_scope:WBPoint)
    private static final WBPoint DEFAULT_INSTANCE = new WBPoint();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBPoint getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WBPoint> PARSER;

    public static Parser<WBPoint> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // protobuf command
  /**
   * <pre>
   * 专属于白板的Command
   * </pre>
   *
   * Protobuf type {@code WBCommand}
   */
  public static final class WBCommand extends
          GeneratedMessageLite<WBCommand, WBCommand.Builder> implements
          // @@protoc_insertion_point(message_implements:WBCommand)
          WBCommandOrBuilder {
    private WBCommand() {
      // Defaults are commandType 1 (Pen) and version 1 rather than 0. clearCommandType and
      // clearVersion restore these same values, so a cleared field equals a never-set one.
      commandType_ = 1;
      commandData_ = com.google.protobuf.ByteString.EMPTY;
      version_ = 1;
    }
    /**
     * Presence bits: 0x01 seq, 0x02 commandType, 0x04 subCommandType, 0x08 commandData, 0x10
     * version. writeTo, getSerializedSize, the has* methods and the parse loop must all use this
     * same mapping.
     */
    private int bitField0_;
    /**
     * -1 means not yet checked, 0 means a required field was missing, 1 means all required fields
     * were present; only IS_INITIALIZED reads or writes it.
     */
    private byte memoizedIsInitialized = -1;
    public static final int SEQ_FIELD_NUMBER = 1;
    private int seq_;
    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    public boolean hasSeq() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    public int getSeq() {
      return seq_;
    }
    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    private void setSeq(int value) {
      bitField0_ |= 0x00000001;
      seq_ = value;
    }
    /**
     * <pre>
     * 用户按下，抬起标记
     * </pre>
     *
     * <code>optional int32 seq = 1;</code>
     */
    private void clearSeq() {
      bitField0_ = (bitField0_ & ~0x00000001);
      seq_ = 0;
    }

    public static final int COMMANDTYPE_FIELD_NUMBER = 2;
    private int commandType_;
    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    public boolean hasCommandType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    public WBCommandType getCommandType() {
      // Any stored number without a matching constant reads back as Pen (1), which is also the
      // value a fresh or cleared message holds.
      WBCommandType result = WBCommandType.forNumber(commandType_);
      return result == null ? WBCommandType.Pen : result;
    }
    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    private void setCommandType(WBCommandType value) {
      // Null is rejected before the presence bit is set, so a failed call leaves the message
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      commandType_ = value.getNumber();
    }
    /**
     * <pre>
     * 母指令
     * </pre>
     *
     * <code>optional .WBCommandType commandType = 2;</code>
     */
    private void clearCommandType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to 1, matching the constructor default, not 0.
      commandType_ = 1;
    }

    public static final int SUBCOMMANDTYPE_FIELD_NUMBER = 3;
    private int subCommandType_;
    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    public boolean hasSubCommandType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    public int getSubCommandType() {
      return subCommandType_;
    }
    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    private void setSubCommandType(int value) {
      bitField0_ |= 0x00000004;
      subCommandType_ = value;
    }
    /**
     * <pre>
     * 子指令
     * </pre>
     *
     * <code>optional int32 subCommandType = 3;</code>
     */
    private void clearSubCommandType() {
      bitField0_ = (bitField0_ & ~0x00000004);
      subCommandType_ = 0;
    }

    public static final int COMMANDDATA_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString commandData_;
    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    public boolean hasCommandData() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    public com.google.protobuf.ByteString getCommandData() {
      return commandData_;
    }
    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    private void setCommandData(com.google.protobuf.ByteString value) {
      // Null is rejected; use clearCommandData to unset the field instead.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      commandData_ = value;
    }
    /**
     * <pre>
     * 子指令具体的numpy数据
     * </pre>
     *
     * <code>optional bytes commandData = 4;</code>
     */
    private void clearCommandData() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Takes the default instance's value, which the constructor set to ByteString.EMPTY.
      commandData_ = getDefaultInstance().getCommandData();
    }

    public static final int VERSION_FIELD_NUMBER = 5;
    private int version_;
    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    public int getVersion() {
      // The field is uint32 but is held in a Java int, so wire values above 2147483647 come back
      // negative. For example, 4294967295 reads as -1.
      return version_;
    }
    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    private void setVersion(int value) {
      bitField0_ |= 0x00000010;
      version_ = value;
    }
    /**
     * <pre>
     * 白板命令数据协议版本
     * </pre>
     *
     * <code>optional uint32 version = 5;</code>
     */
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets to 1, matching the constructor default, not 0.
      version_ = 1;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      // Fields are written in field-number order and only when their presence bit is set. A field
      // set explicitly to its default, such as version 1, is still written, while an unset one is
      // skipped.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, seq_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, commandType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, subCommandType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, commandData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, version_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The cached size is reused on every later call, so it stays
      // valid only because changes go through Builder, whose copyOnWrite keeps a built message
      // from being changed afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // These conditions must match writeTo one for one, or the computed size will not match the
      // bytes written.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeInt32Size(1, seq_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(2, commandType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .computeInt32Size(3, subCommandType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
                .computeBytesSize(4, commandData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(5, version_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WBCommand parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static WBCommand parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBCommand parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static WBCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBCommand parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static WBCommand parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, unlike parseFrom, which reads to
     * the end of the input.
     */
    public static WBCommand parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WBCommand parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBCommand parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static WBCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from DEFAULT_INSTANCE, so commandType and version begin at 1 and no
      // presence bits are set.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WBCommand prototype) {
      // The prototype is merged into a fresh builder, so only fields present in the prototype
      // carry their presence into the result.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 专属于白板的Command
     * </pre>
     *
     * Protobuf type {@code WBCommand}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    WBCommand, Builder>
            implements
            // @@protoc_insertion_point(builder_implements:WBCommand)
            WBCommandOrBuilder {
      /**
       * Edits a private copy of the message; each setter calls copyOnWrite first so a message
       * already returned from build is not changed.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 用户按下，抬起标记
       * </pre>
       *
       * <code>optional int32 seq = 1;</code>
       */
      public boolean hasSeq() {
        // Reads go straight to the current instance without copying.
        return instance.hasSeq();
      }
      /**
       * <pre>
       * 用户按下，抬起标记
       * </pre>
       *
       * <code>optional int32 seq = 1;</code>
       */
      public int getSeq() {
        return instance.getSeq();
      }
      /**
       * <pre>
       * 用户按下，抬起标记
       * </pre>
       *
       * <code>optional int32 seq = 1;</code>
       */
      public Builder setSeq(int value) {
        // Must precede the write; without it, changes after build would alter the already-built
        // message.
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <pre>
       * 用户按下，抬起标记
       * </pre>
       *
       * <code>optional int32 seq = 1;</code>
       */
      public Builder clearSeq() {
        copyOnWrite();
        instance.clearSeq();
        return this;
      }
      /**
       * <pre>
       * 母指令
       * </pre>
       *
       * <code>optional .WBCommandType commandType = 2;</code>
       */
      public boolean hasCommandType() {
        return instance.hasCommandType();
      }
      /**
       * <pre>
       * 母指令
       * </pre>
       *
       * <code>optional .WBCommandType commandType = 2;</code>
       */
      public WBCommandType getCommandType() {
        return instance.getCommandType();
      }
      /**
       * <pre>
       * 母指令
       * </pre>
       *
       * <code>optional .WBCommandType commandType = 2;</code>
       */
      public Builder setCommandType(WBCommandType value) {
        copyOnWrite();
        instance.setCommandType(value);
        return this;
      }
      /**
       * <pre>
       * 母指令
       * </pre>
       *
       * <code>optional .WBCommandType commandType = 2;</code>
       */
      public Builder clearCommandType() {
        copyOnWrite();
        instance.clearCommandType();
        return this;
      }
      /**
       * <pre>
       * 子指令
       * </pre>
       *
       * <code>optional int32 subCommandType = 3;</code>
       */
      public boolean hasSubCommandType() {
        return instance.hasSubCommandType();
      }
      /**
       * <pre>
       * 子指令
       * </pre>
       *
       * <code>optional int32 subCommandType = 3;</code>
       */
      public int getSubCommandType() {
        return instance.getSubCommandType();
      }
      /**
       * <pre>
       * 子指令
       * </pre>
       *
       * <code>optional int32 subCommandType = 3;</code>
       */
      public Builder setSubCommandType(int value) {
        copyOnWrite();
        instance.setSubCommandType(value);
        return this;
      }
      /**
       * <pre>
       * 子指令
       * </pre>
       *
       * <code>optional int32 subCommandType = 3;</code>
       */
      public Builder clearSubCommandType() {
        copyOnWrite();
        instance.clearSubCommandType();
        return this;
      }
      /**
       * <pre>
       * 子指令具体的numpy数据
       * </pre>
       *
       * <code>optional bytes commandData = 4;</code>
       */
      public boolean hasCommandData() {
        return instance.hasCommandData();
      }
      /**
       * <pre>
       * 子指令具体的numpy数据
       * </pre>
       *
       * <code>optional bytes commandData = 4;</code>
       */
      public com.google.protobuf.ByteString getCommandData() {
        return instance.getCommandData();
      }
      /**
       * <pre>
       * 子指令具体的numpy数据
       * </pre>
       *
       * <code>optional bytes commandData = 4;</code>
       */
      public Builder setCommandData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCommandData(value);
        return this;
      }
      /**
       * <pre>
       * 子指令具体的numpy数据
       * </pre>
       *
       * <code>optional bytes commandData = 4;</code>
       */
      public Builder clearCommandData() {
        copyOnWrite();
        instance.clearCommandData();
        return this;
      }
      /**
       * <pre>
       * 白板命令数据协议版本
       * </pre>
       *
       * <code>optional uint32 version = 5;</code>
       */
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * <pre>
       * 白板命令数据协议版本
       * </pre>
       *
       * <code>optional uint32 version = 5;</code>
       */
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <pre>
       * 白板命令数据协议版本
       * </pre>
       *
       * <code>optional uint32 version = 5;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <pre>
       * 白板命令数据协议版本
       * </pre>
       *
       * <code>optional uint32 version = 5;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:WBCommand)
    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WBCommand();
        }
        // The result is three-state: DEFAULT_INSTANCE means initialized and null means not. A
        // cached 1 or 0 is returned at once, so a message found incomplete once stays incomplete
        // for these calls.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Only a caller passing true records the outcome; with false the same checks run again
          // on the next call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only seq, commandType, subCommandType and commandData are required to be present;
          // version is never checked, so a message without it still passes. Each check uses the
          // presence bit, not the value, so seq set to 0 passes and an unset seq fails.
          if (!hasSeq()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasCommandType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasSubCommandType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasCommandData()) {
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
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          WBCommand other = (WBCommand) arg1;
          seq_ = visitor.visitInt(hasSeq(), seq_,
                  other.hasSeq(), other.seq_);
          commandType_ = visitor.visitInt(hasCommandType(), commandType_,
                  other.hasCommandType(), other.commandType_);
          subCommandType_ = visitor.visitInt(hasSubCommandType(), subCommandType_,
                  other.hasSubCommandType(), other.subCommandType_);
          commandData_ = visitor.visitByteString(hasCommandData(), commandData_,
                  other.hasCommandData(), other.commandData_);
          version_ = visitor.visitInt(hasVersion(), version_,
                  other.hasVersion(), other.version_);
          // The presence bits from other are ORed in only for this visitor instance; with any
          // other visitor bitField0_ is left as it is, even though the field values were passed
          // through the visitor.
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
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 ends the loop, and so does a false result from parseUnknownField.
                // Fields later in the stream override earlier values for the same number.
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag is (field number << 3) | wire type: 8 = field 1 varint, 16 = field 2 varint,
                // 24 = field 3 varint, 34 = field 4 length-delimited, 40 = field 5 varint.
                // Changing a field number or type in the schema changes these constants.
                case 8: {
                  bitField0_ |= 0x00000001;
                  seq_ = input.readInt32();
                  break;
                }
                case 16: {
                  int rawValue = input.readEnum();
                  WBCommandType value =
                          WBCommandType.forNumber(rawValue);
                  // A number outside WBCommandType is kept as an unknown varint under field 2, and
                  // the presence bit stays clear. hasCommandType() is then false and the message
                  // fails IS_INITIALIZED, though writeTo still emits the raw value with the
                  // unknown fields.
                  if (value == null) {
                    super.mergeVarintField(2, rawValue);
                  } else {
                    bitField0_ |= 0x00000002;
                    commandType_ = rawValue;
                  }
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  subCommandType_ = input.readInt32();
                  break;
                }
                case 34: {
                  bitField0_ |= 0x00000008;
                  commandData_ = input.readBytes();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  version_ = input.readUInt32();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The partly filled message is attached to the exception. A plain IOException is
              // rewrapped as InvalidProtocolBufferException with the same message, so callers see
              // one exception type inside the RuntimeException.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // The stream-merge case has no return of its own; once its loop ends it falls through into
        // this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the unlocked test avoids locking once the parser exists, and
          // the second test inside the lock stops two threads from each creating one.
          if (PARSER == null) {    synchronized (WBCommand.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;}
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:WBCommand)
    private static final WBCommand DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WBCommand();
      // Frozen at class load; every newBuilder starts from this instance, so it must never be
      // changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WBCommand getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<WBCommand> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Must stay volatile so a thread passing the unlocked null test in GET_PARSER sees a fully
     * constructed parser.
     */
    private volatile static Parser<WBCommand> PARSER;
  }
  // command end

  // 提供序列化
  // protobuf command sub part begin

  public enum WBPenType
          implements Internal.EnumLite {
    Pencil(1),
    Pressure(2),
    ;

    public static final int Pencil_VALUE = 1;
    public static final int Pressure_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WBPenType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number not listed, so callers must handle null.
     */
    public static WBPenType forNumber(int value) {
      switch (value) {
        case 1: return Pencil;
        case 2: return Pressure;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<WBPenType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            WBPenType> internalValueMap =
            new Internal.EnumLiteMap<WBPenType>() {
              public WBPenType findValueByNumber(int number) {
                return WBPenType.forNumber(number);
              }
            };

    private final int value;

    private WBPenType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WBPenType)
  }

  public enum WBShapeType
          implements Internal.EnumLite {
    Path(1),
    Picture(2),
    ;

    public static final int Path_VALUE = 1;
    public static final int Picture_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WBShapeType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number not listed, so callers must handle null.
     */
    public static WBShapeType forNumber(int value) {
      switch (value) {
        case 1: return Path;
        case 2: return Picture;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<WBShapeType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            WBShapeType> internalValueMap =
            new Internal.EnumLiteMap<WBShapeType>() {
              public WBShapeType findValueByNumber(int number) {
                return WBShapeType.forNumber(number);
              }
            };

    private final int value;

    private WBShapeType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WBShapeType)
  }

  public enum WBSubPageCommandType
          implements Internal.EnumLite {
    AddPage(100),
    DelPage(101),
    SeekPage(102),
    ClearPage(103),
    ;

    public static final int AddPage_VALUE = 100;
    public static final int DelPage_VALUE = 101;
    public static final int SeekPage_VALUE = 102;
    public static final int ClearPage_VALUE = 103;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WBSubPageCommandType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number not listed; these numbers (100–103) do not overlap
     * WBSubCommandType's 0 and 10–12.
     */
    public static WBSubPageCommandType forNumber(int value) {
      switch (value) {
        case 100: return AddPage;
        case 101: return DelPage;
        case 102: return SeekPage;
        case 103: return ClearPage;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<WBSubPageCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            WBSubPageCommandType> internalValueMap =
            new Internal.EnumLiteMap<WBSubPageCommandType>() {
              public WBSubPageCommandType findValueByNumber(int number) {
                return WBSubPageCommandType.forNumber(number);
              }
            };

    private final int value;

    private WBSubPageCommandType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WBSubPageCommandType)
  }

  public enum WBSubCommandType
          implements Internal.EnumLite {
    /**
     * <pre>
     * 只用于Transform以及Select标志,没有Processing状态(因为它不需要发起者移动，一般不处于按下移动逻辑处理)，直接进入Start， -> End
     * </pre>
     *
     * <code>None = 0;</code>
     */
    None(0),
    /**
     * <pre>
     * 按下
     * </pre>
     *
     * <code>Start = 10;</code>
     */
    Start(10),
    /**
     * <pre>
     * 移动
     * </pre>
     *
     * <code>Processing = 11;</code>
     */
    Processing(11),
    /**
     * <pre>
     * 抬起
     * </pre>
     *
     * <code>End = 12;</code>
     */
    End(12),
    ;

    /**
     * <pre>
     * 只用于Transform以及Select标志,没有Processing状态(因为它不需要发起者移动，一般不处于按下移动逻辑处理)，直接进入Start， -> End
     * </pre>
     *
     * <code>None = 0;</code>
     */
    public static final int None_VALUE = 0;
    /**
     * <pre>
     * 按下
     * </pre>
     *
     * <code>Start = 10;</code>
     */
    public static final int Start_VALUE = 10;
    /**
     * <pre>
     * 移动
     * </pre>
     *
     * <code>Processing = 11;</code>
     */
    public static final int Processing_VALUE = 11;
    /**
     * <pre>
     * 抬起
     * </pre>
     *
     * <code>End = 12;</code>
     */
    public static final int End_VALUE = 12;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WBSubCommandType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * WBCommand stores subCommandType as a plain int32, so values outside these four are kept and
     * sent without any check. Here they map to null.
     */
    public static WBSubCommandType forNumber(int value) {
      switch (value) {
        case 0: return None;
        case 10: return Start;
        case 11: return Processing;
        case 12: return End;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<WBSubCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            WBSubCommandType> internalValueMap =
            new Internal.EnumLiteMap<WBSubCommandType>() {
              public WBSubCommandType findValueByNumber(int number) {
                return WBSubCommandType.forNumber(number);
              }
            };

    private final int value;

    private WBSubCommandType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WBSubCommandType)
  }

  /**
   * <pre>
   * 命令类型
   * </pre>
   *
   * Protobuf enum {@code WBCommandType}
   */
  public enum WBCommandType
          implements Internal.EnumLite {
    /**
     * <pre>
     * 笔记
     * </pre>
     *
     * <code>Pen = 1;</code>
     */
    Pen(1),
    /**
     * <pre>
     * 点擦
     * </pre>
     *
     * <code>PointEraser = 2;</code>
     */
    PointEraser(2),
    /**
     * <pre>
     * 几何擦除
     * </pre>
     *
     * <code>GestureEraser = 3;</code>
     */
    GestureEraser(3),
    /**
     * <pre>
     * 选择
     * </pre>
     *
     * <code>Select = 4;</code>
     */
    Select(4),
    /**
     * <pre>
     * 变换
     * </pre>
     *
     * <code>Transform = 5;</code>
     */
    Transform(5),
    /**
     * <pre>
     * 白板内部定制命令分发
     * </pre>
     *
     * <code>Page = 6;</code>
     */
    Page(6),
    /**
     * <pre>
     * 组合
     * </pre>
     *
     * <code>Compound = 7;</code>
     */
    Compound(7),
    ;

    /**
     * <pre>
     * 笔记
     * </pre>
     *
     * <code>Pen = 1;</code>
     */
    public static final int Pen_VALUE = 1;
    /**
     * <pre>
     * 点擦
     * </pre>
     *
     * <code>PointEraser = 2;</code>
     */
    public static final int PointEraser_VALUE = 2;
    /**
     * <pre>
     * 几何擦除
     * </pre>
     *
     * <code>GestureEraser = 3;</code>
     */
    public static final int GestureEraser_VALUE = 3;
    /**
     * <pre>
     * 选择
     * </pre>
     *
     * <code>Select = 4;</code>
     */
    public static final int Select_VALUE = 4;
    /**
     * <pre>
     * 变换
     * </pre>
     *
     * <code>Transform = 5;</code>
     */
    public static final int Transform_VALUE = 5;
    /**
     * <pre>
     * 白板内部定制命令分发
     * </pre>
     *
     * <code>Page = 6;</code>
     */
    public static final int Page_VALUE = 6;
    /**
     * <pre>
     * 组合
     * </pre>
     *
     * <code>Compound = 7;</code>
     */
    public static final int Compound_VALUE = 7;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WBCommandType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 1–7. getCommandType turns that null into Pen, and the
     * parse loop keeps such numbers as unknown fields.
     */
    public static WBCommandType forNumber(int value) {
      switch (value) {
        case 1: return Pen;
        case 2: return PointEraser;
        case 3: return GestureEraser;
        case 4: return Select;
        case 5: return Transform;
        case 6: return Page;
        case 7: return Compound;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<WBCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            WBCommandType> internalValueMap =
            new Internal.EnumLiteMap<WBCommandType>() {
              // Same lookup as forNumber, including null for numbers not listed.
              public WBCommandType findValueByNumber(int number) {
                return WBCommandType.forNumber(number);
              }
            };

    private final int value;

    private WBCommandType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WBCommandType)
  }
}
