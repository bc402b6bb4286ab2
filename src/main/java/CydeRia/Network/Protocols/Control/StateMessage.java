/*
 * Serializes one member's state as protobuf-lite with four singular fields: an enum number, two
 * strings and raw bytes. A field is left out of the output while it holds its default (0, "" or
 * empty bytes), and writeTo, getSerializedSize and the stream parser all use the same field
 * numbers and order. Builders copy the shared default on their first change and forward every
 * setter to a private instance setter that rejects null. Enum numbers are stored raw, so decoding
 * to a StateCommand happens only in getState.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One member's state: state (enum, field 1), label (the member's name, field 2), clientId (field 3)
 * and commandData (the state's own message, field 4). The builder also names clientId "detail"
 * and commandData "commandData3", as the senders do.
 */
public final class StateMessage extends GeneratedMessageLite<StateMessage, StateMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Holds the wire number rather than the constant, so a number StateCommand lacks survives a
     * parse and is written back unchanged.
     */
    private int state_;
    private String label_ = "";
    private String clientId_ = "";
    /**
     * Starts as ByteString.EMPTY, which isEmpty reports as empty, so an unset field is not
     * written.
     */
    private ByteString commandData_ = ByteString.EMPTY;

    private StateMessage() {
    }

    public CydeRiaProtocolControlOperation.StateCommand getState() {
        // forNumber returns null for numbers with no constant, so for example 7 comes back as
        // UNRECOGNIZED rather than null.
        CydeRiaProtocolControlOperation.StateCommand result = CydeRiaProtocolControlOperation.StateCommand.forNumber(state_);
        return result == null ? CydeRiaProtocolControlOperation.StateCommand.UNRECOGNIZED : result;
    }

    public String getLabel() {
        return label_;
    }

    public String getClientId() {
        return clientId_;
    }

    public ByteString getCommandData() {
        return commandData_;
    }

    /**
     * Stores the constant's number; a null value throws before state_ changes.
     */
    private void setState(CydeRiaProtocolControlOperation.StateCommand value) {
        if (value == null) {
            throw new NullPointerException();
        }
        state_ = value.getNumber();
    }

    private void setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label_ = value;
    }

    private void setClientId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        clientId_ = value;
    }

    private void setCommandData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        commandData_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // NoneState's number is 0, so the default state adds no bytes. Fields go out in number
        // order, 1 through 4.
        if (state_ != CydeRiaProtocolControlOperation.StateCommand.NoneState.getNumber()) {
            output.writeEnum(1, state_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, label_);
        }
        if (!clientId_.isEmpty()) {
            output.writeString(3, clientId_);
        }
        // Bytes are written as they are, with no UTF-8 check, unlike the two string fields.
        if (!commandData_.isEmpty()) {
            output.writeBytes(4, commandData_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (state_ != CydeRiaProtocolControlOperation.StateCommand.NoneState.getNumber()) {
            // An enum is sized as a varint: state 2 costs tag byte 8 plus 1 byte, 2 in all.
            size += CodedOutputStream.computeEnumSize(1, state_);
        }
        if (!label_.isEmpty()) {
            // A string costs a tag byte, a length varint and its UTF-8 bytes, so "abc" adds 1 + 1
            // + 3 = 5.
            size += CodedOutputStream.computeStringSize(2, label_);
        }
        if (!clientId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, clientId_);
        }
        if (!commandData_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, commandData_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static StateMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Other messages use this parser to read a StateMessage nested inside them; it is created
     * lazily through GET_PARSER.
     */
    public static Parser<StateMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StateMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public CydeRiaProtocolControlOperation.StateCommand getState() {
            return instance.getState();
        }

        public Builder setState(CydeRiaProtocolControlOperation.StateCommand value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }

        public String getLabel() {
            return instance.getLabel();
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }

        /**
         * Reads field 3, clientId, under the builder's name detail.
         */
        public String getDetail() {
            return instance.getClientId();
        }

        public Builder setDetail(String value) {
            copyOnWrite();
            instance.setClientId(value);
            return this;
        }

        public ByteString getCommandData3() {
            return instance.getCommandData();
        }

        /**
         * Sets field 4, commandData, after copyOnWrite; setting ByteString.EMPTY makes it unset
         * again, while null throws.
         */
        public Builder setCommandData3(ByteString value) {
            copyOnWrite();
            instance.setCommandData(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StateMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StateMessage other = (StateMessage) arg1;
                // Each field goes to the visitor with a flag that marks it as set, followed by its
                // value, for this message and then for other.
                state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
                label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);
                clientId_ = visitor.visitString(!clientId_.isEmpty(), clientId_, !other.clientId_.isEmpty(), other.clientId_);
                commandData_ = visitor.visitByteString(commandData_ != ByteString.EMPTY, commandData_,
                        other.commandData_ != ByteString.EMPTY, other.commandData_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is (1 << 3) | 0: field 1 as a varint. readEnum accepts any
                            // number, known or not.
                            case 8:
                                state_ = input.readEnum();
                                break;
                            // Tags 18 and 26 are fields 2 and 3, length-delimited;
                            // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                            case 18:
                                label_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                clientId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 34 is (4 << 3) | 2, read as raw bytes. A repeated tag overwrites
                            // the earlier value, so the last one wins.
                            case 34:
                                commandData_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; an end-group tag makes
                                // skipField return false and stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked exceptions cannot leave dynamicMethod, so the error is wrapped
                    // together with the partly read message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The fields that were read are stored in this instance; the shared default is
                // what gets returned.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is built lazily, once; the volatile field and the second check under
                // the lock keep threads from creating two.
                if (PARSER == null) {
                    synchronized (StateMessage.class) {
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

    private static final StateMessage DEFAULT_INSTANCE;
    static {
        // newBuilder, parseFrom and parser all start from this default, which is made immutable
        // here.
        DEFAULT_INSTANCE = new StateMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<StateMessage> PARSER;
}
