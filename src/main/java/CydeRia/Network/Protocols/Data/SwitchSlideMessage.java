/*
 * Holds one string, the slide id, as field 1 of a protobuf-lite message. The builder copies its
 * instance before each change and sets the field through the private setter. writeTo and
 * getSerializedSize both leave an empty id off the wire. The MERGE_FROM_STREAM case of
 * dynamicMethod fills a new instance from the stream. One immutable default instance backs
 * newBuilder and the lazily created parser.
 */
package CydeRia.Network.Protocols.Data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The slide to switch to: slideId (field 1).
 */
public final class SwitchSlideMessage extends GeneratedMessageLite<SwitchSlideMessage, SwitchSlideMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Starts as "" so the isEmpty checks never meet null. The setter rejects null to keep it that
     * way.
     */
    private String slideId_ = "";

    private SwitchSlideMessage() {
    }

    public String getSlideId() {
        return slideId_;
    }

    private void setSlideId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        slideId_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty id is not written, so after a parse an absent field and an empty one both read
        // back as "".
        if (!slideId_.isEmpty()) {
            output.writeString(1, slideId_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The check below uses the same skip rule as
        // writeTo, so the two must change together.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!slideId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, slideId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static SwitchSlideMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SwitchSlideMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getSlideId() {
            return instance.getSlideId();
        }

        public Builder setSlideId(String value) {
            // Copies first, so the shared default instance and any message already built are not
            // changed.
            copyOnWrite();
            instance.setSlideId(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SwitchSlideMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SwitchSlideMessage other = (SwitchSlideMessage) arg1;
                // During a merge, other's id replaces this one only when it is non-empty, so an
                // empty id never clears one that is set.
                slideId_ = visitor.visitString(!slideId_.isEmpty(), slideId_, !other.slideId_.isEmpty(), other.slideId_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Input that is not valid UTF-8 raises InvalidProtocolBufferException,
                            // which is caught below.
                            slideId_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message travels with the exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The fields were filled in on this instance. The default instance returned here
                // only marks that the case is done.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. Because PARSER is volatile, no thread sees a partly
                // built parser.
                if (PARSER == null) {
                    synchronized (SwitchSlideMessage.class) {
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

    private static final SwitchSlideMessage DEFAULT_INSTANCE;
    static {
        // Made immutable at class load, because every builder and parser starts from this shared
        // instance.
        DEFAULT_INSTANCE = new SwitchSlideMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<SwitchSlideMessage> PARSER;
}
