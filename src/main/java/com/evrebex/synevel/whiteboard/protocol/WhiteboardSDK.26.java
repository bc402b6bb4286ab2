package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.k0;
import com.google.protobuf.l0;
import com.google.protobuf.t0;

import java.io.IOException;

/**
 * Holds the WBSize and WBPoint message types and their read-only interfaces.
 */
public final class WhiteboardSDK {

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
        output.s0(1, width_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.s0(2, height_);
      }
      unknownFields.p(output);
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
          .r(1, width_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .r(2, height_);
      }
      size += unknownFields.f();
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBSize parseFrom(
        com.google.protobuf.k input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBSize parseFrom(
        com.google.protobuf.k input,
        com.google.protobuf.t extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBSize prototype) {
      // The prototype's fields are merged into a fresh builder, so later changes to the builder do
      // not touch the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder_2()
          .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBSize}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.a_2<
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
          GeneratedMessageLite.i visitor = (GeneratedMessageLite.i) arg0;
          WBSize other = (WBSize) arg1;
          width_ = visitor.h(hasWidth(),
              width_, other.hasWidth(), other.width_);
          height_ = visitor.h(hasHeight(),
              height_, other.hasHeight(), other.height_);
          if (visitor == h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.k input =
              (com.google.protobuf.k) arg0;
          com.google.protobuf.t extensionRegistry =
              (com.google.protobuf.t) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.I();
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
                  width_ = input.u();
                  break;
                }
                case 21: {
                  bitField0_ |= 0x00000002;
                  height_ = input.u();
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
                PARSER = new b_2<>(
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

    private static volatile t0<WBSize> PARSER;

    public static t0<WBSize> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared read-only view implemented by both WBSize and its Builder.
   */
  public interface WBSizeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:WBSize)
      l0 {

    @Override
    k0 getDefaultInstanceForType_2();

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
        output.s0(1, x_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.s0(2, y_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.s0(3, pressure_);
      }
      unknownFields.p(output);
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
          .r(1, x_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .r(2, y_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .r(3, pressure_);
      }
      size += unknownFields.f();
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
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
        com.google.protobuf.t extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBPoint parseFrom(
        com.google.protobuf.k input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WBPoint parseFrom(
        com.google.protobuf.k input,
        com.google.protobuf.t extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBPoint prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder_2()
          .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WBPoint}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.a_2<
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
          GeneratedMessageLite.i visitor = (GeneratedMessageLite.i) arg0;
          WBPoint other = (WBPoint) arg1;
          x_ = visitor.h(hasX(),
              x_, other.hasX(), other.x_);
          y_ = visitor.h(hasY(),
              y_, other.hasY(), other.y_);
          pressure_ = visitor.h(hasPressure(),
              pressure_, other.hasPressure(), other.pressure_);
          if (visitor == h.a) {
            // Presence bits from the other message are unioned in only when the visitor is h.a.
            // With any other visitor, bitField0_ keeps this message's own bits even though field
            // values may change.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.k input =
              (com.google.protobuf.k) arg0;
          com.google.protobuf.t extensionRegistry =
              (com.google.protobuf.t) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.I();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags are 13 for x (1 * 8 + 5), 21 for y (2 * 8 + 5) and 29 for pressure (3 * 8 +
                // 5).
                case 13: {
                  bitField0_ |= 0x00000001;
                  x_ = input.u();
                  break;
                }
                case 21: {
                  bitField0_ |= 0x00000002;
                  y_ = input.u();
                  break;
                }
                case 29: {
                  bitField0_ |= 0x00000004;
                  pressure_ = input.u();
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
                PARSER = new b_2<>(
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

    private static volatile t0<WBPoint> PARSER;

    public static t0<WBPoint> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared read-only view implemented by both WBPoint and its Builder.
   */
  public interface WBPointOrBuilder extends
      // @@protoc_insertion_point(interface_extends:WBPoint)
      l0 {

    @Override
    k0 getDefaultInstanceForType_2();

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

}
