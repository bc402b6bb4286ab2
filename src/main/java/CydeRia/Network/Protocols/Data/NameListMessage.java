/*
 * Defines a protobuf-lite message with a single string name as field 1 and an ordered list of
 * strings as repeated field 2, plus a builder that sets the name and appends names. Builders copy
 * the frozen shared default before changing it. writeTo and getSerializedSize both leave out an
 * empty name, so an empty name and an absent one look the same on the wire. Parsing in
 * dynamicMethod's MERGE_FROM_STREAM branch rebuilds both fields and requires valid UTF-8.
 */
package CydeRia.Network.Protocols.Data;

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

public final class NameListMessage extends GeneratedMessageLite<NameListMessage, NameListMessage.NameListMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen by the static block; builders and the parser start from this empty message.
     */
    private static final NameListMessage DEFAULT_INSTANCE = new NameListMessage();
    /**
     * Published once through double-checked locking in GET_PARSER.
     */
    private static volatile Parser<NameListMessage> PARSER;
    /**
     * Only changed when a merge ORs in the other message's bits; no other shown code sets it.
     */
    private int bitField0;
    /**
     * Empty string stands for the field being unset, which is why writes and size checks test
     * isEmpty.
     */
    private String name_ = "";
    /**
     * Immutable shared empty list until the first append replaces it with a mutable copy.
     */
    private Internal.ProtobufList<String> names_ = emptyProtobufList();

    private NameListMessage() {
    }

    public static final class NameListMessageBuilder extends GeneratedMessageLite.Builder<NameListMessage, NameListMessageBuilder> implements MessageLiteOrBuilder {
        private NameListMessageBuilder() {
            super(NameListMessage.DEFAULT_INSTANCE);
        }

        public String getName() {
            // Reads the builder's current instance, which may still be the shared default if
            // nothing has been set.
            return this.instance.getName();
        }

        public NameListMessageBuilder setName(String value) {
            copyOnWrite();
            // A null value throws NullPointerException in setName, after the copy has already been
            // made.
            this.instance.setName(value);
            return this;
        }

        public NameListMessageBuilder addAllNames(Iterable<String> iterable) {
            copyOnWrite();
            // Elements are appended in iteration order after any names already present.
            this.instance.addAllNames(iterable);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public String getName() {
        // Returns "" when the name was never set or was set to empty.
        return this.name_;
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name_ = value;
    }

    public List<String> getNames() {
        // Returns the internal list; after building it is immutable.
        return this.names_;
    }

    private void ensureNamesIsMutable() {
        // Copying only when needed lets repeated appends reuse the same mutable list.
        if (!this.names_.isModifiable()) {
            this.names_ = GeneratedMessageLite.mutableCopy(this.names_);
        }
    }

    private void addAllNames(Iterable<String> values) {
        ensureNamesIsMutable();
        // The library helper throws NullPointerException for null elements.
        AbstractMessageLite.addAll(values, (Collection) this.names_);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.name_.isEmpty()) {
            // An empty name writes no bytes at all, matching proto3 default handling.
            output.writeString(1, getName());
        }
        for (int i = 0; i < this.names_.size(); i++) {
            // Each name gets its own tag, so three names produce three tag-length-bytes records.
            output.writeString(2, this.names_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        if (!this.name_.isEmpty()) {
            // Covers tag, length and UTF-8 bytes; a name of "abc" costs 1 + 1 + 3 = 5.
            computedSize = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        int dataSize = 0;
        for (int i = 0; i < this.names_.size(); i++) {
            // Length prefix plus UTF-8 bytes without the tag; "ab" adds 1 + 2 = 3.
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.names_.get(i));
        }
        // one tag byte per repeated name entry
        this.memoizedSerializedSize = computedSize + dataSize + (getNames().size() * 1);
        return this.memoizedSerializedSize;
    }

    public static NameListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameListMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NameListMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The name string is immutable already, so only the list needs freezing.
                this.names_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new NameListMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                NameListMessage other = (NameListMessage) arg1;
                // A non-empty string counts as present; under the merge visitor the other's
                // non-empty name replaces this one's.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                // Under the merge visitor the other's names are appended after this one's.
                this.names_ = visitor.visitList(this.names_, other.names_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1; a later occurrence overwrites an earlier name.
                            if (tag == 10) {
                                // Invalid UTF-8 makes this throw InvalidProtocolBufferException,
                                // which the catch below wraps.
                                this.name_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                String s = input.readStringRequireUtf8();
                                if (!this.names_.isModifiable()) {
                                    this.names_ = GeneratedMessageLite.mutableCopy(this.names_);
                                }
                                this.names_.add(s);
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // Tag 0 marks the end of input.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly parsed message.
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
                    synchronized (NameListMessage.class) {
                        if (PARSER == null) {
                            // Parser built from the frozen default, so each parse starts with an
                            // empty name and list.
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
