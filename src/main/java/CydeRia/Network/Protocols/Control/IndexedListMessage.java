/*
 * Serializes a slide sync as protobuf-lite: an int32 count under field 1 and a repeated list of
 * SensorReading messages under field 2. Builders copy the shared default before their first
 * change, then update their own instance through setCount and addItems. writeTo and
 * getSerializedSize walk the same fields with the same rule for skipping a zero count, so the size
 * matches the bytes written. MERGE_FROM_STREAM reads the fields back, appending each field-2 entry
 * in wire order.
 */
package CydeRia.Network.Protocols.Control;

import CydeRia.Network.Protocols.SensorReading;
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
 * Sync of all slides: count (the current slide index, field 1) and the slides (field 2).
 */
public final class IndexedListMessage extends GeneratedMessageLite<IndexedListMessage, IndexedListMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Zero counts as unset: it is neither written nor counted in the size.
     */
    private int count_;
    /**
     * Replaced by a mutable copy whenever an add finds it not modifiable, so a frozen list is
     * never written to.
     */
    private Internal.ProtobufList<SensorReading> items_ = emptyProtobufList();

    private IndexedListMessage() {
    }

    public int getCount() {
        return count_;
    }

    /**
     * Returns the stored list itself, not a copy; after MAKE_IMMUTABLE has run, that list is
     * frozen.
     */
    public List<SensorReading> getSlidesList() {
        return items_;
    }

    /**
     * A null value throws before the list is touched, so the list never holds a null entry.
     */
    private void addItems(SensorReading value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!items_.isModifiable()) {
            items_ = mutableCopy(items_);
        }
        items_.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (count_ != 0) {
            output.writeInt32(1, count_);
        }
        // Slides are written in list order, each as its own field-2 entry; an empty list adds no
        // bytes.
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
        // For example, a count of 3 costs 2 bytes: tag byte 8, then varint 3. A negative count is
        // written as a 10-byte varint.
        if (count_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, count_);
        }
        for (int i = 0; i < items_.size(); i++) {
            // Each slide costs a tag byte, a length varint and its own size; a 5-byte slide adds 1
            // + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(2, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static IndexedListMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder createBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IndexedListMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getCount() {
            return instance.getCount();
        }

        /**
         * copyOnWrite runs first, so a message already built from this builder keeps its old
         * count.
         */
        public Builder setCount(int value) {
            copyOnWrite();
            instance.count_ = value;
            return this;
        }

        /**
         * Copies the instance before appending, so a message built earlier does not gain the new
         * slide.
         */
        public Builder addItems(SensorReading value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IndexedListMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list stops a built message from being changed through
                // getSlidesList.
                items_.makeImmutable();
                return null;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                IndexedListMessage other = (IndexedListMessage) arg1;
                // Presence is passed as nonzero, the same test writeTo uses, and the two lists are
                // handed to the visitor whole.
                count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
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
                            // Tag 8 is (1 << 3) | 0: field 1 as a varint. If the tag repeats, the
                            // last value wins.
                            case 8:
                                count_ = input.readInt32();
                                break;
                            // Tag 18 is (2 << 3) | 2: field 2, length-delimited. Each occurrence
                            // appends one slide, parsed with the registry passed in arg1.
                            case 18:
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                items_.add(input.readMessage(SensorReading.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and dropped; an end-group tag makes
                                // skipField return false, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The fields that were read live in this instance; the value returned here is the
                // shared default.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (IndexedListMessage.class) {
                        // The double-checked lazy creation on the volatile field leaves exactly
                        // one parser in use across threads.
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

    private static final IndexedListMessage DEFAULT_INSTANCE;
    static {
        // createBuilder and fromBytes start from this default, which is frozen here, list
        // included.
        DEFAULT_INSTANCE = new IndexedListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<IndexedListMessage> PARSER;
}
