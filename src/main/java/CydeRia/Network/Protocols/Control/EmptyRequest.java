/*
 * Defines a protobuf-lite message with no fields, so writeTo emits nothing and parsing only skips
 * whatever fields the input holds. Every instance starts from the shared immutable
 * DEFAULT_INSTANCE: newBuilder copies it, and parseFrom has the runtime drive dynamicMethod to
 * create a mutable instance and merge the stream into it.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message without fields; it encodes as zero bytes.
 */
public final class EmptyRequest extends GeneratedMessageLite<EmptyRequest, EmptyRequest.Builder> implements MessageLiteOrBuilder {
    private EmptyRequest() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        // Nothing is ever written, so the size is 0 on every call, and storing it keeps
        // memoizedSerializedSize in step with the empty output.
        memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * Any input made only of well-formed fields parses to an empty message, because every field is
     * skipped; malformed input throws InvalidProtocolBufferException.
     */
    public static EmptyRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EmptyRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * The protobuf runtime calls this for creation, builders, merging and parser lookup; any kind
     * not listed throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyRequest();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            // With no fields there is nothing to merge, so the visit leaves this message as it is.
            case VISIT:
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tag 0 marks the end of input, and skipField returns false on an
                        // end-group tag; either one stops the loop, and every other field is
                        // thrown away.
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked exceptions cannot leave dynamicMethod, so the parse error is wrapped
                    // with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The parser is built once and lazily: the volatile field plus the second null check
            // inside the lock stop two threads from each creating one.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EmptyRequest.class) {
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

    private static final EmptyRequest DEFAULT_INSTANCE;
    static {
        // newBuilder and parseFrom both start from this instance, and it is made immutable before
        // either can use it.
        DEFAULT_INSTANCE = new EmptyRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<EmptyRequest> PARSER;
}
