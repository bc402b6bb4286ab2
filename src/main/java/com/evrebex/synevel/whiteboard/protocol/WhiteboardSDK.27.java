package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.k;
import com.google.protobuf.k0;
import com.google.protobuf.l0;
import com.google.protobuf.t;
import com.google.protobuf.t0;
import com.google.protobuf.z;

/**
 * Holds the WBCommand message together with the WBPenType, WBShapeType, WBSubPageCommandType,
 * WBSubCommandType and WBCommandType enums; only WBCommand carries a field of enum type
 * (commandType), while subCommandType is a plain int32.
 */
public final class WhiteboardSDK {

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
        output.w0(1, seq_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.m0(2, commandType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.w0(3, subCommandType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.i0(4, commandData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.M0(5, version_);
      }
      unknownFields.p(output);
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
                .v(1, seq_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .l(2, commandType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .v(3, subCommandType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
                .h(4, commandData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
                .Q(5, version_);
      }
      size += unknownFields.f();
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
            t extensionRegistry)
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
            t extensionRegistry)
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
            t extensionRegistry)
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
            t extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WBCommand parseFrom(
            k input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static WBCommand parseFrom(
            k input,
            t extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from DEFAULT_INSTANCE, so commandType and version begin at 1 and no
      // presence bits are set.
      return (Builder) DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(WBCommand prototype) {
      // The prototype is merged into a fresh builder, so only fields present in the prototype
      // carry their presence into the result.
      return ((Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
    }

    /**
     * <pre>
     * 专属于白板的Command
     * </pre>
     *
     * Protobuf type {@code WBCommand}
     */
    public static final class Builder extends
            GeneratedMessageLite.a_2<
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
          GeneratedMessageLite.i visitor = (GeneratedMessageLite.i) arg0;
          WBCommand other = (WBCommand) arg1;
          seq_ = visitor.f(hasSeq(), seq_,
                  other.hasSeq(), other.seq_);
          commandType_ = visitor.f(hasCommandType(), commandType_,
                  other.hasCommandType(), other.commandType_);
          subCommandType_ = visitor.f(hasSubCommandType(), subCommandType_,
                  other.hasSubCommandType(), other.subCommandType_);
          commandData_ = visitor.j(hasCommandData(), commandData_,
                  other.hasCommandData(), other.commandData_);
          version_ = visitor.f(hasVersion(), version_,
                  other.hasVersion(), other.version_);
          // The presence bits from other are ORed in only for this visitor instance; with any
          // other visitor bitField0_ is left as it is, even though the field values were passed
          // through the visitor.
          if (visitor == GeneratedMessageLite.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          k input =
                  (k) arg0;
          t extensionRegistry =
                  (t) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.I();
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
                  seq_ = input.w();
                  break;
                }
                case 16: {
                  int rawValue = input.r();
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
                  subCommandType_ = input.w();
                  break;
                }
                case 34: {
                  bitField0_ |= 0x00000008;
                  commandData_ = input.p();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  version_ = input.J();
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
              PARSER = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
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

    public static t0<WBCommand> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Must stay volatile so a thread passing the unlocked null test in GET_PARSER sees a fully
     * constructed parser.
     */
    private volatile static t0<WBCommand> PARSER;
  }

  /**
   * Implemented by both WBCommand and its Builder, so read-only code can accept either one.
   */
  public interface WBCommandOrBuilder extends
          // @@protoc_insertion_point(interface_extends:WBCommand)
          l0 {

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
    k0 getDefaultInstanceForType_2();

    @Override
    boolean isInitialized();
  }
  // command end

  // 提供序列化
  // protobuf command sub part begin

  public enum WBPenType
          implements z.c_2 {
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

    public static z.d_2<WBPenType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final z.d_2<
            WBPenType> internalValueMap =
            new z.d_2<WBPenType>() {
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
          implements z.c_2 {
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

    public static z.d_2<WBShapeType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final z.d_2<
            WBShapeType> internalValueMap =
            new z.d_2<WBShapeType>() {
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
          implements z.c_2 {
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

    public static z.d_2<WBSubPageCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final z.d_2<
            WBSubPageCommandType> internalValueMap =
            new z.d_2<WBSubPageCommandType>() {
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
          implements z.c_2 {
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

    public static z.d_2<WBSubCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final z.d_2<
            WBSubCommandType> internalValueMap =
            new z.d_2<WBSubCommandType>() {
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
          implements z.c_2 {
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

    public static z.d_2<WBCommandType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final z.d_2<
            WBCommandType> internalValueMap =
            new z.d_2<WBCommandType>() {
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
