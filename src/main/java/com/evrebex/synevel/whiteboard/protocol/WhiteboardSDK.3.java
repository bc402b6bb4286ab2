package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.k;
import com.google.protobuf.k0;
import com.google.protobuf.l0;
import com.google.protobuf.t;
import com.google.protobuf.t0;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * This is the outer container for the whiteboard protocol messages and their read-only views.
 */
public final class WhiteboardSDK {

  /**
   * This is the read-only view shared by WBCompoundCmd and its Builder. The add and update lists
   * hold whole shapes; deletions carry only IDs.
   */
  public interface WBCompoundCmdOrBuilder extends
      l0 {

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

    /**
     * <pre>
     *新增的形状
     * </pre>
     */
    List<WBShapeInfo> 
        getAddShapesList();
    /**
     * <pre>
     *新增的形状
     * </pre>
     */
    WBShapeInfo getAddShapes(int index);
    /**
     * <pre>
     *新增的形状
     * </pre>
     */
    int getAddShapesCount();

    /**
     * <pre>
     *删除的形状的id
     * </pre>
     */
    List<String>
        getDelShapeIdsList();
    /**
     * <pre>
     *删除的形状的id
     * </pre>
     */
    int getDelShapeIdsCount();
    /**
     * <pre>
     *删除的形状的id
     * </pre>
     */
    String getDelShapeIds(int index);
    /**
     * <pre>
     *删除的形状的id
     * </pre>
     */
    ByteString
        getDelShapeIdsBytes(int index);

    /**
     * <pre>
     *更新的形状
     * </pre>
     */
    List<WBShapeInfo> 
        getUpdateShapesList();
    /**
     * <pre>
     *更新的形状
     * </pre>
     */
    WBShapeInfo getUpdateShapes(int index);
    /**
     * <pre>
     *更新的形状
     * </pre>
     */
    int getUpdateShapesCount();

    @Override
    k0 getDefaultInstanceForType_2();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   *白板新增、删除、更新复合命令
   * </pre>
   */
  public  static final class WBCompoundCmd extends
      GeneratedMessageLite<
          WBCompoundCmd, WBCompoundCmd.Builder> implements
      WBCompoundCmdOrBuilder {
    /**
     * Each WBCompoundCmd.Builder is created from this shared instance.
     */
    private static final WBCompoundCmd DEFAULT_INSTANCE = new WBCompoundCmd();

    /**
     * <pre>
     *白板新增、删除、更新复合命令
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.a_2<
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
  }

  /**
   * This is the read-only view shared by WBClearPageCmd and its Builder.
   */
  public interface WBClearPageCmdOrBuilder extends
      l0 {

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
    k0 getDefaultInstanceForType_2();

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
        output.J0(1, getPageId());
      }
      // Unknown fields kept from parsing are written after the known ones, so a message passes
      // through this code unchanged.
      unknownFields.p(output);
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
          .N(1, getPageId());
      }
      // Unknown fields count toward the size so that it matches what writeTo produces.
      size += unknownFields.f();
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBClearPageCmd parseFrom(
        k input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBClearPageCmd parseFrom(
        k input,
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder_2();
    }
    /**
     * The builder starts from the empty default and merges the prototype into it. Fields set in
     * the prototype replace the defaults.
     */
    public static Builder newBuilder(WBClearPageCmd prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
    }

    /**
     * <pre>
     *清理白板页面命令
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.a_2<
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
          GeneratedMessageLite.i visitor = 
              (GeneratedMessageLite.i) arg0;
          WBClearPageCmd other = (WBClearPageCmd) arg1;
          // The visitor decides the new page ID from both messages' presence flags and values.
          pageId_ = visitor.g(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          // Presence bits from the other message are ORed in only for the visitor h.a. For any
          // other visitor the bits of this message are left as they were.
          if (visitor == GeneratedMessageLite.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          k input = (k) arg0;
          t extensionRegistry =
              (t) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.I();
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
                  String s = input.G();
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
                PARSER = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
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

    private static volatile t0<WBClearPageCmd> PARSER;

    /**
     * This returns the same parser as GET_PARSER, creating it on first use.
     */
    public static t0<WBClearPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
