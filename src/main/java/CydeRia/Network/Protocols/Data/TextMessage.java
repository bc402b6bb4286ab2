/*
 * Defines a protobuf-lite message with one string field, number 1, and a builder that sets it.
 * Builders copy the frozen shared default before changing it. An empty text is never written, so
 * it parses back as "" just as if the field were absent. Parsing happens in dynamicMethod's
 * MERGE_FROM_STREAM branch, which rejects text that is not valid UTF-8.
 */
package CydeRia.Network.Protocols.Data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block; builders and the parser start from this empty message.
     */
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    /**
     * Created lazily in GET_PARSER under the class lock; volatile so other threads see it fully
     * built.
     */
    private static volatile Parser<TextMessage> PARSER;
    /**
     * Empty means unset, which is why serialization and merging test isEmpty.
     */
    private String text_ = "";

    private TextMessage() {
    }

    public static final class TextMessageBuilder extends GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder> implements MessageLiteOrBuilder {
        private TextMessageBuilder() {
            // Wraps the default instance until copyOnWrite swaps in a private copy.
            super(TextMessage.DEFAULT_INSTANCE);
        }

        public TextMessageBuilder setText(String value) {
            copyOnWrite();
            // A null value throws NullPointerException in setText.
            this.instance.setText(value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public String getText() {
        return this.text_;
    }

    private void setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Strings are immutable, so storing the reference needs no copy.
        this.text_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.text_.isEmpty()) {
            // Skipping empty text writes zero bytes for a message with no text.
            output.writeString(1, getText());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 marks the size as not yet computed; the cache holds because built messages no longer
        // change.
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        if (!this.text_.isEmpty()) {
            // Tag, varint length and UTF-8 bytes; "hi" costs 1 + 1 + 2 = 4.
            computedSize = 0 + CodedOutputStream.computeStringSize(1, getText());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TextMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is no list to freeze; the only field is an immutable string.
                return null;
            case NEW_BUILDER:
                return new TextMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // Non-empty counts as present; under the merge visitor the other's non-empty text
                // replaces this one's.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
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
                            // Tag 10 = (1 << 3) | 2, field 1 length-delimited; a repeated
                            // occurrence overwrites the earlier text.
                            if (tag == 10) {
                                // Invalid UTF-8 raises InvalidProtocolBufferException, wrapped by
                                // the catch below.
                                this.text_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // Tag 0 means the input is exhausted.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly parsed message so the caller can
                        // inspect it.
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
                    synchronized (TextMessage.class) {
                        if (PARSER == null) {
                            // Built from the frozen default, so each parse starts with empty text.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
