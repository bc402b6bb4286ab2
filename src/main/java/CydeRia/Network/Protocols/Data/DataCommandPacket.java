package CydeRia.Network.Protocols.Data;

import CydeRia.Network.Protocols.CydeRiaProtocolCommon;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite message with an enum field command (number 1) and a bytes field commandData
 * (number 2).
 */
public final class DataCommandPacket extends GeneratedMessageLite<DataCommandPacket, DataCommandPacket.CommandPacketBuilder> implements MessageLiteOrBuilder {
    private static final DataCommandPacket DEFAULT_INSTANCE = new DataCommandPacket();
    private static volatile Parser<DataCommandPacket> PARSER;
    /**
     * Holds the raw enum number rather than the enum, so a value read from the wire with no
     * matching constant is kept and written back unchanged.
     */
    private int command_;
    private ByteString commandData_ = ByteString.EMPTY;

    private DataCommandPacket() {
    }

    public static final class CommandPacketBuilder extends GeneratedMessageLite.Builder<DataCommandPacket, CommandPacketBuilder> implements MessageLiteOrBuilder {
        private CommandPacketBuilder() {
            super(DataCommandPacket.DEFAULT_INSTANCE);
        }

        public CommandPacketBuilder setCommand(CydeRiaProtocolCommon.DataCommand value) {
            copyOnWrite();
            this.instance.setCommand(value);
            return this;
        }

        public CommandPacketBuilder setCommandData(ByteString value) {
            copyOnWrite();
            this.instance.setCommandData(value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public CydeRiaProtocolCommon.DataCommand getCommand() {
        CydeRiaProtocolCommon.DataCommand result = CydeRiaProtocolCommon.DataCommand.forNumber(this.command_);
        // Numbers with no matching constant come back as UNRECOGNIZED, never null. The stored
        // number is left as it was.
        return result == null ? CydeRiaProtocolCommon.DataCommand.UNRECOGNIZED : result;
    }

    private void setCommand(CydeRiaProtocolCommon.DataCommand value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only the number is stored. A null value is rejected first.
        this.command_ = value.getNumber();
    }

    public ByteString getCommandData() {
        return this.commandData_;
    }

    private void setCommandData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Null is rejected. Use ByteString.EMPTY to mean no data.
        this.commandData_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A command equal to NoneData's number is left off the wire. On parse that reads back as
        // command_ 0, the field's starting value.
        if (this.command_ != CydeRiaProtocolCommon.DataCommand.NoneData.getNumber()) {
            output.writeEnum(1, this.command_);
        }
        // Empty data is not written, so empty and absent data parse the same way.
        if (!this.commandData_.isEmpty()) {
            output.writeBytes(2, this.commandData_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        // Uses the same skip rules as writeTo. A change to one must be made in the other, or the
        // size and the written bytes disagree.
        if (this.command_ != CydeRiaProtocolCommon.DataCommand.NoneData.getNumber()) {
            computedSize = 0 + CodedOutputStream.computeEnumSize(1, this.command_);
        }
        if (!this.commandData_.isEmpty()) {
            computedSize += CodedOutputStream.computeBytesSize(2, this.commandData_);
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static DataCommandPacket parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandPacketBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DataCommandPacket();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to lock: the fields are an int and a ByteString, with no list to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CommandPacketBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                DataCommandPacket other = (DataCommandPacket) arg1;
                int command = this.command_;
                // During VISIT a field counts as set when command_ is nonzero, and when
                // commandData_ is a different object from ByteString.EMPTY.
                boolean hasCommand = command != 0;
                int otherCommand = other.command_;
                this.command_ = visitor.visitInt(hasCommand, command, otherCommand != 0, otherCommand);
                this.commandData_ = visitor.visitByteString(this.commandData_ != ByteString.EMPTY, this.commandData_, other.commandData_ != ByteString.EMPTY, other.commandData_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 = (1 << 3) | 0, field 1 as a varint.
                            if (tag == 8) {
                                this.command_ = input.readEnum();
                            } else if (tag == 18) {
                                this.commandData_ = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed packet travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (DataCommandPacket.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Parser<DataCommandPacket> parser() {
        // DataCommandBatch reads each nested packet with this parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
