/*
 * A protocol-buffers lite message that holds one repeated field: a list of StateMessage entries
 * under field number 1. Callers build instances through createBuilder() and addItem. The builder
 * copies the instance on write and then appends a built StateMessage. parseItemList reads bytes
 * back through the MERGE_FROM_STREAM case of dynamicMethod. writeTo emits each entry as a
 * length-delimited field 1, and getSerializedSize computes and caches the same total, so the two
 * must stay in step. The immutable defaultInstance, created in the static block, seeds every
 * builder and the shared parser.
 */
package CydeRia.Network.Protocols.Control;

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

public  final class ItemList extends
        GeneratedMessageLite<
        ItemList, ItemList.ItemListBuilder> implements MessageLiteOrBuilder {
    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE, the builder or parsing.
     */
    private ItemList() {
    }

    public static final class ItemListBuilder extends
            GeneratedMessageLite.Builder<
                    ItemList, ItemListBuilder> implements
            MessageLiteOrBuilder {
        private ItemListBuilder() {
            // Starts from the immutable default; copyOnWrite in each setter makes a mutable copy
            // before the first change.
            super(defaultInstance);
        }


        public ItemListBuilder addItem(
                StateMessage.Builder builderForValue) {
            // Must run before touching instance, otherwise a message already returned by build()
            // could be changed through this builder.
            copyOnWrite();
            instance.addItem(builderForValue);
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
                ItemList other = (ItemList) arg1;
                // The visitor decides how the two lists combine; when merging, the entries of
                // other are added after these.
                items = visitor.visitList(items, other.items);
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
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. Each occurrence carries one embedded StateMessage.
                            case 10: {
                                // The list may still be the shared immutable empty list, so it is
                                // copied before the first add.
                                if (!items.isModifiable()) {
                                    items = GeneratedMessageLite.mutableCopy(items);
                                }
                                items.add(input.readMessage(StateMessage.parser(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // rethrown unchecked, with the partly filled message attached.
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
                items.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new ItemListBuilder();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Lazily create the shared parser.
                if (parser == null) {
                    // Double-checked locking: because the field is volatile, the second check sees
                    // a parser built by another thread.
                    synchronized (ItemList.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new ItemList();
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Starts as the shared empty list and is replaced by a mutable copy on the first add.
     */
    private Internal.ProtobufList<StateMessage> items =
            emptyProtobufList();
    /**
     * Returns the backing list itself, not a copy.
     */
    public List<StateMessage> getItemList() {
        return items;
    }
    private void ensureItemsMutable() {
        if (!items.isModifiable()) {
            items = mutableCopy(items);
        }
    }

    /**
     * Calls build() at the time of the call and appends the result.
     */
    private void addItem(
            StateMessage.Builder builderForValue) {
        ensureItemsMutable();
        items.add(builderForValue.build());
    }
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < items.size(); i++) {
            // Each entry is written as its tag, its length, then its bytes.
            output.writeMessage(1, items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once set, the cached value is returned without walking the
        // list again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Counts tag, length prefix and body; for example, an entry whose body is 5 bytes adds
            // 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemList parseItemList(byte[] bytes)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are malformed.
        return parseFrom(defaultInstance, bytes);
    }
    public static ItemListBuilder createBuilder() {
        return defaultInstance.toBuilder();
    }

    private static volatile Parser<ItemList> parser;
    private static final ItemList defaultInstance;
    static {
        defaultInstance = new ItemList();
        // Frozen so the shared default cannot be changed through its list.
        defaultInstance.makeImmutable();
    }
}
