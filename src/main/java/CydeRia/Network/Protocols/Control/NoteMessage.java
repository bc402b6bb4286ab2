/*
 * Wraps a single UTF-8 text value, field 1, in a protobuf-lite message. Callers obtain a Builder
 * from newBuilder, which works on a private copy of the frozen default and sets the text through
 * the private setter. Serialization writes the text only when it is non-empty, and the memoized
 * size follows the same rule. The runtime reaches creation, merging, stream parsing and the lazily
 * built shared parser through dynamicMethod.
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

public final class NoteMessage extends
        GeneratedMessageLite<
                NoteMessage, NoteMessage.Builder> implements
        MessageLiteOrBuilder {
    private NoteMessage() {
        // Text defaults to the empty string, never null, so the message encodes to zero bytes
        // until text is set.
        text_ = "";
    }
    private String text_;
    public String getText() {
        return text_;
    }

    /**
     * Only Builder calls this, after copyOnWrite; a null value throws.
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
        // Skipped when empty; this test must stay in step with getSerializedSize.
        if (!text_.isEmpty()) {
            output.writeString(1, getText());
        }
    }
    @Override
    public int getSerializedSize() {
        // Returns the cached size once computed; -1 marks not yet computed.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!text_.isEmpty()) {
            // Example: "ok" takes 1 tag byte, 1 length byte and 2 data bytes, 4 in total.
            size += CodedOutputStream
                    .computeStringSize(1, getText());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static NoteMessage.Builder newBuilder() {
        // The returned builder begins with the default's empty text.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NoteMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Shares the default until copyOnWrite makes a private copy on the first set.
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
                return new NoteMessage();
            }
            case NEW_BUILDER: {
                return new NoteMessage.Builder();
            }
            case IS_INITIALIZED: {
                // A non-null result is the runtime's sign that the message is initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                NoteMessage other = (NoteMessage) arg1;
                // The other message's text counts as present only when non-empty; the visitor
                // picks which value is kept.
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
                            // Placed before case 10, yet tag 10 still matches its own case;
                            // unknown fields are skipped and an end-group tag stops the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2, length-delimited.
                            case 10: {
                                // Throws InvalidProtocolBufferException on invalid UTF-8.
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors leave dynamicMethod wrapped in RuntimeException,
                        // with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Also reached by fall-through from the stream case after its loop ends.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazily creates one parser; the volatile field and second null check stop two
                // threads from each publishing one.
                if (PARSER == null) {
                    synchronized (NoteMessage.class) {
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


    private static final NoteMessage DEFAULT_INSTANCE;
    static {
        // One frozen default per class, made at load time and shared by every builder.
        DEFAULT_INSTANCE = new NoteMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<NoteMessage> PARSER;
}
