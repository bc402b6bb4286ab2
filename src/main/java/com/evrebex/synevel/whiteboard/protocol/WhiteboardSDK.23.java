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

/*
 * Holds the WBShapePicture message with its builder and interface, which carry the
 * origin, size and url of a shape picture.
 */
public final class WhiteboardSDK {

  public interface WBShapePictureOrBuilder extends
      l0 {

    @Override
    k0 getDefaultInstanceForType_2();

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
        output.A0(1, getOrigin());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.A0(2, getSize());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.J0(3, getUrl());
      }
      unknownFields.p(output);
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
          .E(1, getOrigin());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .E(2, getSize());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.N(3, getUrl());
      }
      size += unknownFields.f();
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
        t extensionRegistry)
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
        t extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WBShapePicture parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBShapePicture parseFrom(
        InputStream input,
        t extensionRegistry)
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
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBShapePicture parseFrom(
        k input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static WBShapePicture parseFrom(
        k input,
        t extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBShapePicture prototype) {
      // The new builder starts from the default instance and then merges the prototype field by
      // field.
      return ((Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before it changes the wrapped instance, so messages already
     * returned by build are not altered.
     */
    public static final class Builder extends
        GeneratedMessageLite.a_2<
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
          GeneratedMessageLite.i visitor = (GeneratedMessageLite.i) arg0;
          WBShapePicture other = (WBShapePicture) arg1;
          origin_ = visitor.e(origin_, other.origin_);
          size_ = visitor.e(size_, other.size_);
          url_ = visitor.g(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          // Presence bits from other are OR-ed in only for this particular visitor; other visitors
          // leave bitField0_ unchanged.
          if (visitor == GeneratedMessageLite.h
              .a) {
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
              int tag = input.I();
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
                    subBuilder = origin_.toBuilder_2();
                  }
                  origin_ = input.y(WBPoint.parser(), extensionRegistry);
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
                    subBuilder = size_.toBuilder_2();
                  }
                  size_ = input.y(WBSize.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(size_);
                    size_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // Unlike the message fields, a repeated url simply replaces the earlier value.
                case 26: {
                  String s = input.G();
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
          t0<WBShapePicture> parser = PARSER;
          // Double-checked lazy creation: PARSER is volatile so that a parser published by one
          // thread is fully visible to others, and the second read under the lock keeps the parser
          // from being built twice.
          if (parser == null) {
            synchronized (WBShapePicture.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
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

    private static volatile t0<WBShapePicture> PARSER;

    public static t0<WBShapePicture> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
