package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds the whiteboard protocol message types and their read-only accessor interfaces.
 */
public final class WhiteboardSDK {

    /**
     * Compound whiteboard command: the shapes added, updated and deleted on one page.
     */
    public static final class WBCompoundCmd extends
            GeneratedMessageLite<
                    WBCompoundCmd, WBCompoundCmd.Builder> implements
            WBCompoundCmdOrBuilder {
        private static final WBCompoundCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBCompoundCmd();
            // The shared default instance is frozen so that no caller can change the lists every
            // new message starts from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private WBCompoundCmd() {
            pageId_ = "";
            addShapes_ = GeneratedMessageLite.emptyProtobufList();
            updateShapes_ = GeneratedMessageLite.emptyProtobufList();
            delShapeIds_ =GeneratedMessageLite.emptyProtobufList();
        }
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        /**
         * @return Whether the pageId field is set.
         */
        @Override
        public boolean hasPageId() {
            // Bit 0 of bitField0_ records whether pageId was set. It is kept separately from the
            // string value.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * @return The pageId.
         */
        @Override
        public java.lang.String getPageId() {
            return pageId_;
        }
        /**
         * @return The bytes for pageId.
         */
        @Override
        public ByteString
        getPageIdBytes() {
            // Encodes to UTF-8 again on every call. Nothing is cached.
            return ByteString.copyFromUtf8(pageId_);
        }
        /**
         * @param value The pageId to set.
         */
        private void setPageId(
                String value) {
            // A null value is rejected here rather than stored, so getPageId never returns null
            // once set.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        /**
         * This clears the presence bit as well as the value, so hasPageId returns false and
         * writeTo skips field 1.
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            pageId_ = getDefaultInstance().getPageId();
        }
        /**
         * @param value The bytes for pageId to set.
         */
        private void setPageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Bytes are decoded as UTF-8 when stored, so getPageIdBytes re-encodes on each call
            // and may differ from the bytes passed in if they were not valid UTF-8.
            pageId_ = value.toStringUtf8();
        }

        public static final int ADDSHAPES_FIELD_NUMBER = 2;
        private Internal.ProtobufList<WBShapeInfo> addShapes_;
        @Override
        public List<WBShapeInfo> getAddShapesList() {
            // Returns the internal list itself, not a copy. Writes through it are refused only
            // once the list has been made immutable.
            return addShapes_;
        }
        public List<? extends WBShapeInfoOrBuilder>
        getAddShapesOrBuilderList() {
            return addShapes_;
        }
        @Override
        public int getAddShapesCount() {
            return addShapes_.size();
        }
        @Override
        public WBShapeInfo getAddShapes(int index) {
            return addShapes_.get(index);
        }
        public WBShapeInfoOrBuilder getAddShapesOrBuilder(
                int index) {
            return addShapes_.get(index);
        }
        /**
         * Copy-on-write: a list shared with another message or frozen is copied before the first
         * change, so the original is never touched.
         */
        private void ensureAddShapesIsMutable() {
            if (!addShapes_.isModifiable()) {
                addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
            }
        }

        private void setAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.set(index, value);
        }
        private void setAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.set(index, builderForValue.build());
        }
        private void addAddShapes(WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(value);
        }
        private void addAddShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddShapesIsMutable();
            addShapes_.add(index, value);
        }
        private void addAddShapes(
                WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(builderForValue.build());
        }
        private void addAddShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureAddShapesIsMutable();
            addShapes_.add(index, builderForValue.build());
        }
        private void addAllAddShapes(
                Iterable<? extends WBShapeInfo> values) {
            ensureAddShapesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, addShapes_);
        }
        private void clearAddShapes() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            addShapes_ = emptyProtobufList();
        }
        private void removeAddShapes(int index) {
            ensureAddShapesIsMutable();
            addShapes_.remove(index);
        }

        public static final int UPDATESHAPES_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBShapeInfo> updateShapes_;
        @Override
        public List<WBShapeInfo> getUpdateShapesList() {
            return updateShapes_;
        }
        public List<? extends WBShapeInfoOrBuilder>
        getUpdateShapesOrBuilderList() {
            return updateShapes_;
        }
        @Override
        public int getUpdateShapesCount() {
            return updateShapes_.size();
        }
        @Override
        public WBShapeInfo getUpdateShapes(int index) {
            return updateShapes_.get(index);
        }
        public WBShapeInfoOrBuilder getUpdateShapesOrBuilder(
                int index) {
            return updateShapes_.get(index);
        }
        private void ensureUpdateShapesIsMutable() {
            if (!updateShapes_.isModifiable()) {
                updateShapes_ = GeneratedMessageLite.mutableCopy(updateShapes_);
            }
        }

        private void setUpdateShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.set(index, value);
        }
        private void setUpdateShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.set(index, builderForValue.build());
        }
        private void addUpdateShapes(WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.add(value);
        }
        private void addUpdateShapes(
                int index, WBShapeInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUpdateShapesIsMutable();
            updateShapes_.add(index, value);
        }
        private void addUpdateShapes(
                WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.add(builderForValue.build());
        }
        private void addUpdateShapes(
                int index, WBShapeInfo.Builder builderForValue) {
            ensureUpdateShapesIsMutable();
            updateShapes_.add(index, builderForValue.build());
        }
        private void addAllUpdateShapes(
                Iterable<? extends WBShapeInfo> values) {
            ensureUpdateShapesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, updateShapes_);
        }
        private void clearUpdateShapes() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            updateShapes_ = emptyProtobufList();
        }
        private void removeUpdateShapes(int index) {
            ensureUpdateShapesIsMutable();
            updateShapes_.remove(index) ;
        }

        public static final int DELSHAPEIDS_FIELD_NUMBER = 4;
        private Internal.ProtobufList<String> delShapeIds_;
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return A list containing the delShapeIds.
         */
        @Override
        public List<String>
        getDelShapeIdsList() {
            return delShapeIds_;
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return The count of delShapeIds.
         */
        @Override
        public int getDelShapeIdsCount() {
            return delShapeIds_.size();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the element to return.
         * @return The delShapeIds at the given index.
         */
        @Override
        public String getDelShapeIds(int index) {
            return delShapeIds_.get(index);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the value to return.
         * @return The bytes of the delShapeIds at the given index.
         */
        @Override
        public ByteString
        getDelShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8(
                    delShapeIds_.get(index));
        }
        private void ensureDelShapeIdsIsMutable() {
            if (!delShapeIds_.isModifiable()) {
                delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
            }
        }

        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index to set the value at.
         * @param value The delShapeIds to set.
         */
        private void setDelShapeIds(
                int index,String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.set(index, value);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The delShapeIds to add.
         */
        private void addDelShapeIds(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.add(value);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param values The delShapeIds to add.
         */
        private void addAllDelShapeIds(
                Iterable<String> values) {
            ensureDelShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, delShapeIds_);
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         */
        private void clearDelShapeIds() {
            // The field is swapped for the shared empty list rather than cleared in place, since
            // the current list may be frozen or shared.
            delShapeIds_ =emptyProtobufList();
        }
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param value The bytes of the delShapeIds to add.
         */
        private void addDelShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDelShapeIdsIsMutable();
            delShapeIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 is written only when its presence bit is set, not judged by its value. A
            // pageId set to a value equal to the default is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < addShapes_.size(); i++) {
                output.A0(2, addShapes_.get(i));
            }
            for (int i = 0; i < updateShapes_.size(); i++) {
                output.A0(3, updateShapes_.get(i));
            }
            for (int i = 0; i < delShapeIds_.size(); i++) {
                output.writeString(4, delShapeIds_.get(i));
            }
            unknownFields.p(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The result is cached, so it relies on
            // the message not changing after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getPageId());
            }
            for (int i = 0; i < addShapes_.size(); i++) {
                size += CodedOutputStream
                        .E(2, addShapes_.get(i));
            }
            for (int i = 0; i < updateShapes_.size(); i++) {
                size += CodedOutputStream
                        .E(3, updateShapes_.get(i));
            }
            {
                int dataSize = 0;
                for (int i = 0; i < delShapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(delShapeIds_.get(i));
                }
                size += dataSize;
                // Each delShapeIds entry costs one tag byte, because tag 34 (field 4,
                // length-delimited) is below 128 and fits in a single varint byte. For example,
                // ids "a" and "bc" give a dataSize of (1+1)+(1+2)=5, plus 2 tag bytes, for 7 in
                // total.
                size += 1 * getDelShapeIdsList().size();
            }
            // Unknown fields kept from parsing add to the size, matching what writeTo emits.
            size += unknownFields.f();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBCompoundCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBCompoundCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBCompoundCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBCompoundCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a length prefix first, so several messages can share one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBCompoundCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBCompoundCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBCompoundCmd prototype) {
            // Starts from a copy of the default and merges the prototype in, so only fields set on
            // the prototype carry over.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point that the runtime calls for construction, validation, freezing,
         * merging, parsing and parser lookup. Any other request throws.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBCompoundCmd();
                }
                case IS_INITIALIZED: {
                    // The cache holds -1 for not yet checked, 0 for not initialized and 1 for
                    // initialized. A non-null return (DEFAULT_INSTANCE) means true and null means
                    // false.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The caller decides whether the answer may be cached. Only cache it when the
                    // message can no longer change.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // PageId is required; nested shapes must be initialized too
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getAddShapesCount(); i++) {
                        if (!getAddShapes(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    for (int i = 0; i < getUpdateShapesCount(); i++) {
                        if (!getUpdateShapes(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the lists makes later in-place edits fail. The ensure*IsMutable
                    // helpers then copy before they write.
                    addShapes_.makeImmutable();
                    updateShapes_.makeImmutable();
                    delShapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBCompoundCmd other = (WBCompoundCmd) arg1;
                    pageId_ = visitor.visitString(
                            hasPageId(), pageId_,
                            other.hasPageId(), other.pageId_);
                    addShapes_ = visitor.visitList(addShapes_, other.addShapes_);
                    updateShapes_ = visitor.visitList(updateShapes_, other.updateShapes_);
                    delShapeIds_ = visitor.visitList(delShapeIds_, other.delShapeIds_);
                    // Presence bits are OR'd in only for a merge, so a pageId set on the other
                    // message counts as set here afterwards. Other visitors compare or copy values
                    // and leave the bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.I();
                            switch (tag) {
                                // A tag of 0 ends the loop. No real field can encode to 0, because
                                // field numbers start at 1.
                                case 0:
                                    done = true;
                                    break;
                                // Tags are field number shifted left 3 bits, OR'd with wire type 2
                                // (length-delimited): 1<<3|2=10 for pageId, 18 for addShapes, 26
                                // for updateShapes and 34 for delShapeIds. Changing a field number
                                // means changing these cases and the writeTo field numbers
                                // together.
                                case 10: {
                                    String s = input.G();
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    // Lists start out as the shared immutable empty list, so a
                                    // mutable copy must be taken before the first add.
                                    if (!addShapes_.isModifiable()) {
                                        addShapes_ = GeneratedMessageLite.mutableCopy(addShapes_);
                                    }
                                    // Each occurrence of a repeated field appends, so merging a
                                    // stream into a message that already has shapes concatenates
                                    // the lists rather than replacing them.
                                    addShapes_.add(
                                            input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 26: {
                                    if (!updateShapes_.isModifiable()) {
                                        updateShapes_ = GeneratedMessageLite.mutableCopy(updateShapes_);
                                    }
                                    updateShapes_.add(
                                            input.readMessage(WBShapeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    String s = input.G();
                                    if (!delShapeIds_.isModifiable()) {
                                        delShapeIds_ = GeneratedMessageLite.mutableCopy(delShapeIds_);
                                    }
                                    delShapeIds_.add(s);
                                    break;
                                }
                                default: {
                                    // Unrecognised tags are kept as unknown fields so they survive
                                    // a re-serialize. A false result stops parsing without raising
                                    // an error.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse failures
                            // leave as RuntimeException. The cause keeps the partly filled message
                            // for callers that want what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile so a parser built under the
                    // lock is fully visible to threads that read it without the lock.
                    Parser<WBCompoundCmd> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBCompoundCmd.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<WBCompoundCmd>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        private static volatile Parser<WBCompoundCmd> PARSER = null;

        public static WBCompoundCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBCompoundCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the message and its Builder, so code can read either without
     * knowing which one it holds.
     */
    public interface WBCompoundCmdOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the pageId field is set.
         */
        boolean hasPageId();
        /**
         * @return The pageId.
         */
        String getPageId();
        /**
         * @return The bytes for pageId.
         */
        ByteString
        getPageIdBytes();

        List<WBShapeInfo>
        getAddShapesList();
        WBShapeInfo getAddShapes(int index);
        int getAddShapesCount();

        List<WBShapeInfo>
        getUpdateShapesList();
        WBShapeInfo getUpdateShapes(int index);
        int getUpdateShapesCount();

        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return A list containing the delShapeIds.
         */
        List<String>
        getDelShapeIdsList();
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @return The count of delShapeIds.
         */
        int getDelShapeIdsCount();
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the element to return.
         * @return The delShapeIds at the given index.
         */
        String getDelShapeIds(int index);
        /**
         * <pre>
         *要删除的图元ID
         * </pre>
         *
         * @param index The index of the value to return.
         * @return The bytes of the delShapeIds at the given index.
         */
        ByteString
        getDelShapeIdsBytes(int index);

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    /**
     * Read-only accessors for one shape. Each has* method reports presence separately from the
     * getter's value, which falls back to a default when unset.
     */
    public interface WBShapeInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the shapeId field is set.
         */
        boolean hasShapeId();
        /**
         * @return The shapeId.
         */
        java.lang.String getShapeId();
        /**
         * @return The bytes for shapeId.
         */
        ByteString
        getShapeIdBytes();

        /**
         * @return Whether the type field is set.
         */
        boolean hasType();
        /**
         * @return The type.
         */
        WBShapeType getType();

        /**
         * @return Whether the highlighted field is set.
         */
        boolean hasHighlighted();
        /**
         * @return The highlighted.
         */
        boolean getHighlighted();

        boolean hasPath();
        WBShapePath getPath();

        boolean hasPicture();
        WBShapePicture getPicture();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
