/*
 * A lite protobuf message with a name string (field 1) and a repeated list of string tags (field
 * 2). The builder sets the name and appends tags on a copied instance. dynamicMethod parses fields
 * 1 and 2, merges through visitors and freezes the tag list. writeTo writes the name only when it
 * is non-empty and writes each tag as its own field-2 entry. getSerializedSize computes and caches
 * the matching byte count.
 */
package CydeRia.Network.Protocols.Control;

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
import java.util.List;

public  final class TagListMessage extends
        GeneratedMessageLite<
       TagListMessage, TagListMessage.TagListMessageBuilder> implements MessageLiteOrBuilder {
    private TagListMessage() {
        // The empty string is the unset name, so a new instance serializes to nothing.
        name = "";

    }


    public static final class TagListMessageBuilder extends
            GeneratedMessageLite.Builder<
                    TagListMessage, TagListMessageBuilder> implements
            MessageLiteOrBuilder {

        private TagListMessageBuilder() {
            // Starts from the immutable default; copyOnWrite in each setter makes a mutable copy
            // before the first change.
            super(defaultInstance);
        }


        public TagListMessageBuilder setName(
                String value) {
            // Must precede the change so an already built message is never modified.
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * Appends to the existing tags; calling it twice with ["a"] leaves ["a", "a"].
         */
        public TagListMessageBuilder addAllTags(
                Iterable<String> value) {
            copyOnWrite();
            instance.addAllTags(value);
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
                TagListMessage other = ( TagListMessage) arg1;
                // A non-empty name in other replaces this one on a merge; an empty one keeps it.
                name = visitor.visitString(
                        !name.isEmpty(), name,
                        !other.name.isEmpty(), other.name);
                // The visitor decides how the lists combine; when merging, the tags of other
                // follow these.
                tags = visitor.visitList(
                        tags, other.tags);
                // Only a merge ORs in the bits of other.
                if (arg0 == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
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
                            // Tag 10 is field 1, length-delimited; a repeated occurrence
                            // overwrites the earlier name.
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                name = s;
                                break;
                            }
                            // Tag 18 is field 2, length-delimited, (2 << 3) | 2; each occurrence
                            // appends one tag, including an empty string.
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                // The list may still be the shared immutable empty list, so it is
                                // copied before the first add.
                                if (!tags.isModifiable()) {
                                    tags = GeneratedMessageLite.mutableCopy(tags);
                                }
                                tags.add(s);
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
                tags.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new TagListMessageBuilder();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Lazily create the shared parser.
                if (parser == null) {
                    // Double-checked locking on the volatile parser field, so only one parser is
                    // created.
                    synchronized (TagListMessage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new TagListMessage();
            }
        }
        throw new UnsupportedOperationException();
    }

    private int bitField0;
    private String name;
    public String getName() {
        return name;
    }
    private void setName(
            String value) {
        // Null is rejected; the empty string means unset.
        if (value == null) {
            throw new NullPointerException();
        }

        name = value;
    }


    /**
     * Shared empty list until the first add copies it.
     */
    private Internal.ProtobufList<String> tags =
            emptyProtobufList();
    public List<String>
    getTagsList() {
        return tags;
    }

    private void ensureTagsMutable() {
        if (!tags.isModifiable()) {
            // Copies the list only while it is immutable, so later adds go straight in.
            tags = GeneratedMessageLite.mutableCopy(tags);
        }
    }

    private void addAllTags(
            Iterable<String> values) {
        ensureTagsMutable();
        // Copies each string from the argument into the backing list.
        AbstractMessageLite.addAll(values, tags);
    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!name.isEmpty()) {
            output.writeString(1, getName());
        }
        for (int i = 0; i < tags.size(); i++) {
            // Each tag gets its own key, even an empty string, so ["a", ""] writes two entries.
            output.writeString(2, tags.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!name.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getName());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                // Counts the length prefix plus the UTF-8 bytes: "ab" gives 1 + 2 = 3.
                dataSize += CodedOutputStream
                        .computeStringSizeNoTag(tags.get(i));
            }
            size += dataSize;
            // One tag byte per repeated entry.
            size += 1 * getTagsList().size();
        }
        // Cached so later calls skip the walk over the tags.
        memoizedSerializedSize = size;
        return size;
    }

    public static TagListMessage parseTagListMessage(byte[] bytes)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are malformed.
        return parseFrom(defaultInstance, bytes);
    }
    public static TagListMessageBuilder createBuilder() {
        return defaultInstance.toBuilder();
    }

    private static volatile Parser<TagListMessage> parser;
    private static final TagListMessage defaultInstance;
    static {
        defaultInstance = new TagListMessage();
        // Freezes the tag list of the shared default.
        defaultInstance.makeImmutable();
    }


}
