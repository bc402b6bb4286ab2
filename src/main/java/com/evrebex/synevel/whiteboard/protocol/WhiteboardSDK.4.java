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

/**
 * Holds the whiteboard page command messages: WBSeekPageCmd for jumping to a page, and
 * WBDelPageCmd for deleting a page with an optional page to show next.
 */
public final class WhiteboardSDK {

  public interface WBSeekPageCmdOrBuilder extends
      l0 {

    @Override
    k0 getDefaultInstanceForType_2();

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
        output.J0(1, getPageId());
      }
      // Unknown fields kept from parsing are written back after the known ones, so a round trip
      // keeps data this class does not model.
      unknownFields.p(output);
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
          .N(1, getPageId());
      }
      size += unknownFields.f();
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSeekPageCmd parseFrom(
        k input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBSeekPageCmd parseFrom(
        k input,
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBSeekPageCmd prototype) {
      // Starts from an empty builder and merges the prototype in, so only the fields present in
      // the prototype become present.
      return ((Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 翻页(跳到某页)
     * </pre>
     *
     * Protobuf type {@code WBSeekPageCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.a_2<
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
          i visitor = (i) arg0;
          WBSeekPageCmd other = (WBSeekPageCmd) arg1;
          // Merges the other message's pageId into this one, field by field.
          pageId_ = visitor.g(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          // Only in a merge are the other message's presence bits OR'd in, so a field set in
          // either message ends up set here.
          if (visitor == GeneratedMessageLite.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          k input = (k) arg0;
          t extensionRegistry =
              (t) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited wire
              // type, (1 << 3) | 2.
              int tag = input.I();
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
                  String s = input.G();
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
                PARSER = new b_2(DEFAULT_INSTANCE);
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

    private static volatile t0<WBSeekPageCmd> PARSER;

    public static t0<WBSeekPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WBDelPageCmdOrBuilder extends
      l0 {

    @Override
    k0 getDefaultInstanceForType_2();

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
        output.J0(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.J0(2, getGoToPageId());
      }
      unknownFields.p(output);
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
          .N(1, getPageId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // For goToPageId "p2" this adds 4 bytes: one tag byte (18), one length byte and two UTF-8
        // bytes.
        size += CodedOutputStream
          .N(2, getGoToPageId());
      }
      size += unknownFields.f();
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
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
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBDelPageCmd parseFrom(
        k input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBDelPageCmd parseFrom(
        k input,
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBDelPageCmd prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 删除纸张
     * </pre>
     *
     * Protobuf type {@code WBDelPageCmd}
     */
    public static final class Builder extends
        GeneratedMessageLite.a_2<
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
          i visitor = (i) arg0;
          WBDelPageCmd other = (WBDelPageCmd) arg1;
          pageId_ = visitor.g(hasPageId(), pageId_,
              other.hasPageId(), other.pageId_);
          goToPageId_ = visitor.g(hasGoToPageId(), goToPageId_,
              other.hasGoToPageId(), other.goToPageId_);
          // In a merge, presence bits from the other message are OR'd in, so each field present in
          // either message stays present.
          if (visitor == GeneratedMessageLite.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          k input = (k) arg0;
          t extensionRegistry =
              (t) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 10 is pageId (field 1) and tag 18 is goToPageId (field 2), (2 << 3) | 2. Both
              // use the length-delimited wire type.
              int tag = input.I();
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
                  String s = input.G();
                  bitField0_ |= 0x00000001;
                  pageId_ = s;
                  break;
                }
                case 18: {
                  String s = input.G();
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
                PARSER = new b_2(DEFAULT_INSTANCE);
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

    private static volatile t0<WBDelPageCmd> PARSER;

    public static t0<WBDelPageCmd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
