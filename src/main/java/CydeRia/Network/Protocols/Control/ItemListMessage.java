/*
 * Serializes a resource sync as protobuf-lite with a single repeated field of Source messages,
 * number 1. Builders copy the shared default before their first change and then append through
 * addItems. writeTo and getSerializedSize both walk the list in order, and MERGE_FROM_STREAM
 * appends every field-1 entry it meets, so entries keep their wire order.
 */
package CydeRia.Network.Protocols.Control;

import CydeRia.Network.Protocols.Source;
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
 * Sync of resources: the resource entries (field 1).
 */
public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * addItems and the parser both check isModifiable and swap in a mutable copy before they
     * append.
     */
    private Internal.ProtobufList<Source> items_ = emptyProtobufList();

    private ItemListMessage() {
    }

    /**
     * Returns the stored list, not a copy; it is frozen once MAKE_IMMUTABLE has run.
     */
    public List<Source> getItemsList() {
        return items_;
    }

    /**
     * Null throws before anything changes, so addItems never puts a null entry in the list.
     */
    private void addItems(Source value) {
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
        // An empty list writes zero bytes, so an empty message encodes the same as the default.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(1, items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < items_.size(); i++) {
            // Each entry costs tag byte 10, a length varint and the entry's size; two 3-byte
            // entries give 2 × (1 + 1 + 3) = 10 bytes.
            size += CodedOutputStream.computeMessageSize(1, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemListMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs first, so messages already built from this builder do not see the new
         * item.
         */
        public Builder addItems(Source value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemListMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list means any later add must copy it first.
                items_.makeImmutable();
                return null;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ItemListMessage other = (ItemListMessage) arg1;
                // The lists go to the visitor whole, with no presence flags.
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
                            // Tag 10 is (1 << 3) | 2: field 1, length-delimited. Each occurrence
                            // appends one Source, read with the registry passed in arg1.
                            case 10:
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                items_.add(input.readMessage(Source.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and lost; skipField returns false on
                                // an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod cannot throw checked exceptions; the partly
                    // filled message rides along.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed items are held by this instance; the shared default is only the
                // return value.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is created lazily, once; the volatile read plus the re-check under
                // the class lock prevent a duplicate.
                if (PARSER == null) {
                    synchronized (ItemListMessage.class) {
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

    private static final ItemListMessage DEFAULT_INSTANCE;
    static {
        // newBuilder and fromBytes start from this instance, and its list is frozen here.
        DEFAULT_INSTANCE = new ItemListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ItemListMessage> PARSER;
}
