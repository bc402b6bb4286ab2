/*
 * A lite protobuf message with a single string value in field 1, treated as unset when it is
 * empty. createBuilder and setValue produce instances, and parseTextMessage reads bytes through
 * the stream case of dynamicMethod. writeTo and getSerializedSize write and measure that one
 * optional field, and the size is cached after the first computation. The shared defaultInstance,
 * made immutable in the static block, backs every builder and the parser.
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

public  final class TextMessage2 extends
        GeneratedMessageLite<
         TextMessage2, TextMessage2.TextMessageBuilder> implements MessageLiteOrBuilder {
    private TextMessage2() {
        // The empty string is the unset value, so a new instance serializes to zero bytes.
        value_ = "";
    }
    public static final class TextMessageBuilder extends
            GeneratedMessageLite.Builder<
                    TextMessage2, TextMessageBuilder> implements
            MessageLiteOrBuilder {
        private TextMessageBuilder() {
            // Starts from the immutable default and copies it on the first change.
            super(defaultInstance);
        }

        public TextMessageBuilder setValue(
                String value) {
            // Must precede the change so an already built message is never modified.
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
    }
    // Dispatches the operations the lite runtime asks of this message.
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TextMessage2 other = ( TextMessage2) arg1;
                // A non-empty value in other replaces this one on a merge; an empty one keeps the
                // current value.
                value_ = visitor.visitString(
                        !value_.isEmpty(), value_,
                        !other.value_.isEmpty(), other.value_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1, length-delimited, (1 << 3) | 2; a repeated
                            // occurrence overwrites the earlier value, and invalid UTF-8 throws.
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                value_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; false means an end-group tag, which
                                // stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors are rethrown
                        // unchecked with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Falls through: after parsing the default instance is returned.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: the only field is a String.
                return null;
            }
            case NEW_BUILDER: {
                return new TextMessageBuilder();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Lazily create the shared parser.
                if (parser == null) {
                    // Double-checked locking on the volatile parser field, so concurrent callers
                    // share one parser.
                    synchronized (TextMessage2.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new TextMessage2();
            }
        }
        throw new UnsupportedOperationException();
    }
    private String value_;
    public String getValue() {
        return value_;
    }

    private void setValue(
            String value) {
        // Null is rejected; setting the empty string makes the field unset.
        if (value == null) {
            throw new NullPointerException();
        }

        value_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Skipped when empty, so a message holding "" writes no bytes.
        if (!value_.isEmpty()) {
            output.writeString(1, getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; afterwards the cached value is returned.
        if (size != -1) return size;

        size = 0;
        if (!value_.isEmpty()) {
            // Tag, length and UTF-8 bytes: "hi" gives 1 + 1 + 2 = 4.
            size += CodedOutputStream
                    .computeStringSize(1, getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static TextMessage2 parseTextMessage(byte[] bytes)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are malformed.
        return parseFrom(defaultInstance, bytes);
    }
    public static TextMessageBuilder createBuilder() {
        // Each builder starts from the empty default instance.
        return defaultInstance.toBuilder();
    }

    private static volatile Parser<TextMessage2> parser;
    private static final TextMessage2 defaultInstance;
    static {
        defaultInstance = new TextMessage2();
        // Marks the shared default immutable before any builder or parser uses it.
        defaultInstance.makeImmutable();
    }
}
