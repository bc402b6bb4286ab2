/*
 * Holds a control command as a protobuf-lite message with two fields: an enum kept as its raw wire
 * number (field 1) and an opaque byte payload (field 2). Callers build instances through Builder.
 * Builder copies the shared immutable default before its first change, then sets fields through
 * the private setters. writeTo and getSerializedSize encode only fields that differ from their
 * defaults. parseFrom decodes through the parser that dynamicMethod supplies, and its stream loop
 * fills the fields tag by tag. The default instance and the lazily created parser are shared by
 * all threads.
 */
package CydeRia.Network.Protocols.Control;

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

public final class ControlCommandMessage extends
        GeneratedMessageLite<
                ControlCommandMessage, ControlCommandMessage.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Starts every field at its default so a message with nothing set serializes to zero bytes.
     */
    private ControlCommandMessage() {
        command_ = 0;
        commandData_ = ByteString.EMPTY;
    }
    /**
     * Raw wire number, kept as an int so numbers this build has no constant for survive parsing
     * and reserialization unchanged.
     */
    private int command_;
    /**
     * Maps the raw number back to a constant; a number with no match yields UNRECOGNIZED instead
     * of null, so callers never get null here.
     */
    public CydeRiaProtocolCommon.ControlCommand getCommand() {
        CydeRiaProtocolCommon.ControlCommand result =
                CydeRiaProtocolCommon.ControlCommand.forNumber(command_);
        return result == null ? CydeRiaProtocolCommon.ControlCommand.UNRECOGNIZED : result;
    }
    /**
     * Private, so fields change only through Builder after it has copied the instance; null
     * throws, so the field never holds null.
     */
    private void setCommand(CydeRiaProtocolCommon.ControlCommand value) {
        if (value == null) {
            throw new NullPointerException();
        }

        command_ = value.getNumber();
    }

    private ByteString commandData_;
    public ByteString getCommandData() {
        return commandData_;
    }
    private void setCommandData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        commandData_ = value;
    }


    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Field 1 is left out when it equals NoneControl's number, so that value is never written
        // and reads back as the constructor default; getSerializedSize makes the same test, or the
        // memoized length would not match the bytes written.
        if (command_ != CydeRiaProtocolCommon.ControlCommand.NoneControl.getNumber()) {
            output.writeEnum(1, command_);
        }
        // An empty payload is left out; the size method below applies the same test.
        if (!commandData_.isEmpty()) {
            output.writeBytes(2, commandData_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize stays -1 until first computed; caching holds because a built
        // message is not changed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (command_ != CydeRiaProtocolCommon.ControlCommand.NoneControl.getNumber()) {
            // Example: command number 3 costs one tag byte plus one varint byte, 2 bytes; a 5-byte
            // payload in field 2 costs tag 1 + length 1 + 5 = 7, so 9 in all.
            size += CodedOutputStream
                    .computeEnumSize(1, command_);
        }
        if (!commandData_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(2, commandData_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ControlCommandMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Malformed input throws InvalidProtocolBufferException instead of returning a partial
        // message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ControlCommandMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Starts over the shared default; copyOnWrite in each setter gives this builder its
            // own copy before the first write, so DEFAULT_INSTANCE is never altered.
            super(DEFAULT_INSTANCE);
        }


        public Builder setCommand(CydeRiaProtocolCommon.ControlCommand value) {
            copyOnWrite();
            instance.setCommand(value);
            return this;
        }

        /**
         * Sets the payload, field 2; a null value throws NullPointerException from the private
         * setter.
         */
        public Builder setCommandData2(ByteString value) {
            copyOnWrite();
            instance.setCommandData(value);
            return this;
        }
    }
    // Lite runtime dispatch: creation, merging, stream parsing and parser access.
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance that the runtime fills while parsing or merging.
                return new ControlCommandMessage();
            }
            case IS_INITIALIZED: {
                // Any non-null result reports the message as initialized; no field here is
                // required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ControlCommandMessage.Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                ControlCommandMessage other = (ControlCommandMessage) arg1;
                // Each field goes in with a presence flag (non-default) for this and the other
                // message, and the visitor picks the result; a merge visitor keeps this value
                // unless the other's is present.
                command_ = visitor.visitInt(command_ != 0, command_,
                        other.command_ != 0, other.command_);
                commandData_ = visitor.visitByteString(
                        commandData_ != ByteString.EMPTY,
                        commandData_, other.commandData_ != ByteString.EMPTY, other.commandData_);
                GeneratedMessageLite.MergeFromVisitor info =
                        GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18
                        // is field 2 length-delimited, and 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                int rawValue = input.readEnum();

                                // Stored without checking it against the enum, so getCommand later
                                // reports unknown numbers as UNRECOGNIZED.
                                command_ = rawValue;
                                break;
                            }
                            case 18: {

                                commandData_ = input.readBytes();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors go out
                        // wrapped in RuntimeException, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case also falls into this one when its loop ends, so merging from a
            // stream returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation; PARSER is volatile, so a thread that skips the
                // lock still sees a fully built parser.
                if (PARSER == null) {
                    synchronized (ControlCommandMessage.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any method kind the switch does not handle is rejected.
        throw new UnsupportedOperationException();
    }

    public static ControlCommandMessage.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private static final ControlCommandMessage DEFAULT_INSTANCE;
    static {
        // Created once at class load and frozen; builders, the parser and GET_DEFAULT_INSTANCE all
        // share it.
        DEFAULT_INSTANCE = new ControlCommandMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ControlCommandMessage> PARSER;
}
