/*
 * Carries a slide id string (field 1) and a repeated list of SampleSeries messages (field 2) as a
 * protobuf-lite message. The builder copies its instance before each change. The list starts as a
 * shared empty list that cannot be changed, and both addItems and the parser swap in a mutable
 * copy before the first add. writeTo and getSerializedSize skip an empty id and write one field-2
 * record per item. MAKE_IMMUTABLE freezes the list once a message is built. The default instance
 * is immutable and backs newBuilder and the lazily created parser.
 */
package CydeRia.Network.Protocols.Data;

import CydeRia.Network.Protocols.SampleSeries;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Elements moved on a slide: slideId (field 1) and one transform per element (field 2): the
 * element id, the matrix rows and columns, and the matrix values.
 */
public final class TransformElementsMessage extends GeneratedMessageLite<TransformElementsMessage, TransformElementsMessage.Builder> implements MessageLiteOrBuilder {
    private String slideId_ = "";
    /**
     * Starts as the shared empty list, which must be copied before anything can be added to it.
     */
    private Internal.ProtobufList<SampleSeries> items_ = emptyProtobufList();

    private TransformElementsMessage() {
    }

    public String getSlideId() {
        return slideId_;
    }

    public List<SampleSeries> getTransformsList() {
        // Returns the backing list itself, not a copy.
        return items_;
    }

    private void addItems(SampleSeries value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // For example, the first add on a fresh instance finds the shared empty list and replaces
        // it with a modifiable copy, so later adds go straight in.
        if (!items_.isModifiable()) {
            items_ = mutableCopy(items_);
        }
        items_.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!slideId_.isEmpty()) {
            output.writeString(1, slideId_);
        }
        // Each item becomes its own field-2 record, in list order. An empty list writes nothing.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(2, items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!slideId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, slideId_);
        }
        for (int i = 0; i < items_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested message's size.
            // It must stay in step with writeTo.
            size += CodedOutputStream.computeMessageSize(2, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static TransformElementsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TransformElementsMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getSlideId() {
            return instance.getSlideId();
        }

        public Builder setSlideId(String value) {
            // Unlike addItems, this checks for null and writes the field here, without a private
            // setter on the message.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.slideId_ = value;
            return this;
        }

        public Builder addItems(SampleSeries value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TransformElementsMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so a built message cannot grow. Later adds go through
                // mutableCopy instead.
                items_.makeImmutable();
                return null;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TransformElementsMessage other = (TransformElementsMessage) arg1;
                slideId_ = visitor.visitString(!slideId_.isEmpty(), slideId_, !other.slideId_.isEmpty(), other.slideId_);
                // During a merge, other's items are added after this message's items.
                items_ = visitor.visitList(items_, other.items_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                slideId_ = input.readStringRequireUtf8();
                                break;
                            // 18 is field 2 times 8 plus wire type 2. Each record adds one item,
                            // so repeated records build up the list in order.
                            case 18:
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                // The nested bytes are parsed with SampleSeries' own parser, and
                                // the same extension registry is passed along.
                                items_.add(input.readMessage(SampleSeries.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and dropped. A false result from
                                // skipField stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message, with the items read so far, travels with the
                    // exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed data is in this instance. The default instance returned here only
                // marks that the case is done.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. Because PARSER is volatile, no thread sees a partly
                // built parser.
                if (PARSER == null) {
                    synchronized (TransformElementsMessage.class) {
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

    private static final TransformElementsMessage DEFAULT_INSTANCE;
    static {
        // Made immutable at class load, which also freezes its empty list.
        DEFAULT_INSTANCE = new TransformElementsMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<TransformElementsMessage> PARSER;
}
