/*
 * Carries one UTF-8 text value, field 1, as a protobuf-lite message. Builder copies the shared
 * immutable default before setting the text, so built messages and the default are never changed
 * afterwards. writeTo and getSerializedSize skip the field when it is empty. The two parseFrom
 * overloads decode ByteString or byte array input through the parser from dynamicMethod, whose
 * stream loop reads tag 10 into the text. The default instance and the lazily created parser are
 * shared across threads.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class LabelMessage extends
        GeneratedMessageLite<
                LabelMessage, LabelMessage.Builder> implements
        MessageLiteOrBuilder {
    private LabelMessage() {
        // The empty string is the default, so the text is never null and an unset message encodes
        // to nothing.
        text_ = "";
    }
    private String text_;
    public String getText() {
        return text_;
    }

    /**
     * Private, so only Builder changes the text, after copying; null throws NullPointerException.
     */
    private void setText(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        text_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty text is left out, matching the test in getSerializedSize so the cached size agrees
        // with the bytes written.
        if (!text_.isEmpty()) {
            output.writeString(1, getText());
        }
    }
    @Override
    public int getSerializedSize() {
        // Cached after the first call; -1 means not yet computed.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!text_.isEmpty()) {
            // Example: "hi" costs tag 1 + length 1 + 2 UTF-8 bytes = 4; characters outside ASCII
            // count by their UTF-8 length, not by char count.
            size += CodedOutputStream
                    .computeStringSize(1, getText());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static LabelMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LabelMessage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Same decoding for a raw array; malformed bytes or invalid UTF-8 throw
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    public static LabelMessage.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LabelMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Starts over the shared default; copyOnWrite below copies it before the first write.
            super(DEFAULT_INSTANCE);
        }


        public Builder setText(
                String value) {
            copyOnWrite();
            instance.setText(value);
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
                return new LabelMessage();
            }
            case NEW_BUILDER: {
                return new LabelMessage.Builder();
            }
            case IS_INITIALIZED: {
                // A non-null result means initialized; this message has no required fields.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                LabelMessage other = (LabelMessage) arg1;
                // Presence means non-empty; under a merge visitor a non-empty text from the other
                // message replaces this one.
                text_ = visitor.visitString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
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
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Although default comes before case 10, a Java switch matches by
                                // value, so tag 10 still reaches its own case; other tags are
                                // skipped, and an end-group tag ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 10 = (1 << 3) | 2, field 1 length-delimited.
                            case 10: {
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which is
                                // wrapped below.
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partial message goes along for diagnosis.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case also falls into this one once its loop ends, returning the default
            // instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class; volatile PARSER makes the published parser
                // visible to all threads.
                if (PARSER == null) {
                    synchronized (LabelMessage.class) {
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
        throw new UnsupportedOperationException();
    }


    private static final LabelMessage DEFAULT_INSTANCE;
    static {
        // Built and frozen when the class loads, before any builder or parser uses it.
        DEFAULT_INSTANCE = new LabelMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<LabelMessage> PARSER;
}
