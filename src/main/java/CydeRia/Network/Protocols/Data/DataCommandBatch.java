package CydeRia.Network.Protocols.Data;

import com.google.protobuf.ByteString;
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
 * Protobuf-lite message with one repeated field, number 1, of DataCommandPacket entries. The
 * constructor is private, so instances come from newBuilder or parseFrom.
 */
public final class DataCommandBatch extends GeneratedMessageLite<DataCommandBatch, DataCommandBatch.CommandBatchBuilder> implements MessageLiteOrBuilder {
    private static final DataCommandBatch DEFAULT_INSTANCE = new DataCommandBatch();
    private static volatile Parser<DataCommandBatch> PARSER;
    /**
     * Starts as the shared empty list. Before every add, the list is replaced with a mutableCopy
     * when s() is false, so appends go to this instance's own list.
     */
    private Internal.ProtobufList<DataCommandPacket> commands = emptyProtobufList();

    private DataCommandBatch() {
    }

    public static final class CommandBatchBuilder extends GeneratedMessageLite.Builder<DataCommandBatch, CommandBatchBuilder> implements MessageLiteOrBuilder {
        private CommandBatchBuilder() {
            super(DataCommandBatch.DEFAULT_INSTANCE);
        }

        public CommandBatchBuilder addCommands(DataCommandPacket.CommandPacketBuilder builderForValue) {
            // copyOnWrite runs before the instance is touched, so a message this builder already
            // built is not altered by later adds.
            copyOnWrite();
            this.instance.addCommands(builderForValue);
            return this;
        }
    }

    static {
        // Every builder and parser starts from this shared default, so it is locked once here
        // before any use.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public List<DataCommandPacket> getCommandsList() {
        // Returns the field itself, not a copy.
        return this.commands;
    }

    private void ensureCommandsIsMutable() {
        if (!this.commands.isModifiable()) {
            this.commands = GeneratedMessageLite.mutableCopy(this.commands);
        }
    }

    private void addCommands(DataCommandPacket.CommandPacketBuilder builderForValue) {
        ensureCommandsIsMutable();
        // The packet is built at the moment it is added, so later changes to the same builder do
        // not show up in this batch.
        this.commands.add(builderForValue.build());
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.commands.size(); i++) {
            output.writeMessage(1, this.commands.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The cached size stays correct only while no field changes
        // after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        for (int i = 0; i < this.commands.size(); i++) {
            // Counts each element with its field 1 tag, the same way writeTo writes it. If the two
            // loops drift apart, the reported size stops matching the bytes written.
            computedSize += CodedOutputStream.computeMessageSize(1, this.commands.get(i));
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static DataCommandBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandBatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DataCommandBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.commands.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new CommandBatchBuilder();
            case VISIT:
                this.commands = ((GeneratedMessageLite.Visitor) arg0).visitList(this.commands, ((DataCommandBatch) arg1).commands);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // No valid field number is 0, so a tag of 0 ends the loop.
                        if (tag != 0) {
                            // 10 is field 1 with wire type 2 ((1 << 3) | 2), the length-delimited
                            // form for embedded messages. Each occurrence appends one packet, so
                            // repeats accumulate.
                            if (tag == 10) {
                                if (!this.commands.isModifiable()) {
                                    this.commands = GeneratedMessageLite.mutableCopy(this.commands);
                                }
                                this.commands.add(input.readMessage(DataCommandPacket.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception. I/O failures are
                        // first converted to the same exception type.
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
                // Double-checked creation. PARSER is volatile, so a thread that skips the lock
                // still sees a fully built parser.
                if (PARSER == null) {
                    synchronized (DataCommandBatch.class) {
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
}
