/*
 * Represents a message with one UTF-8 text field, number 1, in protobuf lite. Text is set only
 * through Builder, which first copies the frozen shared default, so built instances stay
 * unchanged. Encoding writes the text when non-empty and caches the computed size. parseFrom turns
 * a byte array back into a message through the shared parser from dynamicMethod, whose stream loop
 * reads tag 10 and skips everything else.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextMessage extends
        GeneratedMessageLite<
                TextMessage, TextMessage.Builder> implements
        MessageLiteOrBuilder {
    private TextMessage() {
        // An empty string default keeps the text non-null and the encoded form empty.
        text_ = "";
    }
    private String text_;
    public String getText() {
        return text_;
    }

    /**
     * Reachable only from Builder after its copy; null throws NullPointerException.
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
        // Empty text writes nothing, matching the size computation below.
        if (!text_.isEmpty()) {
            output.writeString(1, getText());
        }
    }
    @Override
    public int getSerializedSize() {
        // The size is cached after the first computation; -1 means not yet computed.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!text_.isEmpty()) {
            // Example: "abc" gives tag 1 + length 1 + 3 bytes = 5; the length counts UTF-8 bytes.
            size += CodedOutputStream
                    .computeStringSize(1, getText());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static TextMessage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Malformed input or invalid UTF-8 throws InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    public static TextMessage.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TextMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Starts on the shared default; copyOnWrite protects it before the first change.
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
                return new TextMessage();
            }
            case NEW_BUILDER: {
                return new TextMessage.Builder();
            }
            case IS_INITIALIZED: {
                // Non-null means initialized; no field here is required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // Presence means non-empty text; a merge visitor keeps the other message's text
                // when it is present.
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
                            // Java matches tag 10 to its case despite this ordering; other fields
                            // are skipped, and skipField returning false on an end-group tag ends
                            // parsing.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 10 = (1 << 3) | 2: field 1, length-delimited.
                            case 10: {
                                // Rejects bytes that are not valid UTF-8 by throwing
                                // InvalidProtocolBufferException.
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in RuntimeException because dynamicMethod cannot throw checked
                        // exceptions; carries the partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case reaches here by fall-through after its loop and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazy, double-checked creation; volatile PARSER lets other threads safely read
                // the published parser.
                if (PARSER == null) {
                    synchronized (TextMessage.class) {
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
        // Method kinds not listed are unsupported.
        throw new UnsupportedOperationException();
    }


    private static final TextMessage DEFAULT_INSTANCE;
    static {
        // Created and frozen at class load; shared by builders, parsing and GET_DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new TextMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<TextMessage> PARSER;
}
