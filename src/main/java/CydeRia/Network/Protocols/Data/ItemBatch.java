/*
 * Defines a protobuf-lite message holding an ordered list of Source messages as repeated field 1,
 * and a builder through which entries are added. Builders start from a shared, frozen default
 * instance and copy it before their first change; the private add methods then swap any frozen
 * list for a mutable copy before appending. Serialization writes one length-delimited record per
 * entry. Parsing reverses this in the MERGE_FROM_STREAM branch of dynamicMethod, which the
 * library's parseFrom drives.
 */
package CydeRia.Network.Protocols.Data;

import CydeRia.Network.Protocols.Source;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Protobuf-lite message with one repeated field, number 1, holding Source entries in the order
 * they were added or read.
 */
public final class ItemBatch extends GeneratedMessageLite<ItemBatch, ItemBatch.ItemBatchBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that builders and parsing start from; the static block freezes it, so
     * its list is copied rather than changed in place.
     */
    private static final ItemBatch DEFAULT_INSTANCE = new ItemBatch();
    /**
     * Created lazily under the class lock in GET_PARSER; volatile so a thread that sees it
     * non-null also sees a fully built parser.
     */
    private static volatile Parser<ItemBatch> PARSER;
    /**
     * Starts as the library's shared empty immutable list, so the first add always goes through a
     * mutable copy.
     */
    private Internal.ProtobufList<Source> items = emptyProtobufList();

    private ItemBatch() {
    }

    public static final class ItemBatchBuilder extends GeneratedMessageLite.Builder<ItemBatch, ItemBatchBuilder> implements MessageLiteOrBuilder {
        private ItemBatchBuilder() {
            // The builder wraps the default instance, and copyOnWrite in each adder puts in a
            // private copy before mutating, which keeps the shared default empty.
            super(ItemBatch.DEFAULT_INSTANCE);
        }

        public ItemBatchBuilder addItem(Source value) {
            copyOnWrite();
            // A null value makes the message's addItem throw NullPointerException before anything
            // is appended.
            this.instance.addItem(value);
            return this;
        }

        public ItemBatchBuilder addAllItems(Iterable<? extends Source> values) {
            copyOnWrite();
            this.instance.addAllItems(values);
            return this;
        }
    }

    static {
        // Freezing here runs MAKE_IMMUTABLE, which marks the default's list unmodifiable.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public List<Source> getItemsList() {
        // Returns the internal list itself; on a built or parsed message it has been made
        // immutable.
        return this.items;
    }

    private void ensureItemsIsMutable() {
        // A list from the default instance or from a frozen message is unmodifiable, so appending
        // to it directly would fail.
        if (!this.items.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(this.items);
        }
    }

    private void addItem(Source value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        this.items.add(value);
    }

    private void addAllItems(Iterable<? extends Source> values) {
        ensureItemsIsMutable();
        // The library helper rejects null elements with a NullPointerException.
        AbstractMessageLite.addAll(values, (Collection) this.items);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.items.size(); i++) {
            // Each entry is written as its own tag, length and bytes, so an empty list writes
            // nothing.
            output.writeMessage(1, this.items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the cached value is only valid because the
        // message no longer changes once built.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each entry costs one tag byte, a varint length and the body; a 5-byte Source adds 1
            // + 1 + 5 = 7.
            computedSize += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static ItemBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemBatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so callers of getItemsList on a built message cannot change it.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ItemBatchBuilder();
            case VISIT:
                // Under the merge visitor the other message's entries are appended after this
                // one's.
                this.items = ((GeneratedMessageLite.Visitor) arg0).visitList(this.items, ((ItemBatch) arg1).items);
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
                            // 10 = (1 << 3) | 2, which is field 1, length-delimited. Every
                            // occurrence adds one Source, so repeated tags build up the list.
                            if (tag == 10) {
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                // Reads the length prefix and parses exactly that many bytes as
                                // one Source.
                                this.items.add(input.readMessage(Source.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                // skipField returns false on an end-group tag, which ends this
                                // message.
                                done = true;
                            }
                        } else {
                            // A tag of 0 means the input is exhausted.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly filled message, so entries read before
                        // the error are still reachable.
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
                    synchronized (ItemBatch.class) {
                        if (PARSER == null) {
                            // Built once from the frozen default, so every parse starts from an
                            // empty list.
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
