package com.evrebex.synevel.whiteboard.protocol;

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
  /**
   * Protobuf type {@code WBPageInfo}
   */
  public  interface WBPageInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean hasPageId();
    java.lang.String getPageId();
    com.google.protobuf.ByteString
        getPageIdBytes();

    boolean hasZoomScale();
    float getZoomScale();

    java.util.List<WBShapeInfo> 
        getShapeListList();
    WBShapeInfo getShapeList(int index);
    int getShapeListCount();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code WBCommand}
   */
  public  interface WBCommandOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    com.google.protobuf.ByteString getCommandData();

    WBCommandType getCommandType();

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    int getSeq();

    int getSubCommandType();

    int getVersion();

    boolean hasCommandData();

    boolean hasCommandType();

    boolean hasSeq();

    boolean hasSubCommandType();

    boolean hasVersion();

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
                PARSER = new DefaultInstanceParser<WBSyncData>(DEFAULT_INSTANCE);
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

}
