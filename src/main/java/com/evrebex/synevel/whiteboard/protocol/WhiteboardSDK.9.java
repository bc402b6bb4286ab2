package com.evrebex.synevel.whiteboard.protocol;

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
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Container for the whiteboard protocol message types and their read-only interfaces.
 */
public final class WhiteboardSDK {

    /**
     * Read-only view of a point. Each of x, y and pressure has its own presence flag.
     */
    public interface WBPointOrBuilder extends MessageLiteOrBuilder {
        boolean hasX();
        float getX();

        boolean hasY();
        float getY();

        boolean hasPressure();
        float getPressure();
    }

    /**
     * Read-only view shared by WBSelectEndCmd and its Builder.
     */
    public interface WBSelectEndCmdOrBuilder extends MessageLiteOrBuilder {
        boolean hasPageId();
        String getPageId();
        ByteString
        getPageIdBytes();

        boolean hasShapeId();
        String getShapeId();
        ByteString
        getShapeIdBytes();

        List<WBPoint> getPointsList();
        WBPoint getPoints(int index);
        int getPointsCount();

        List<String>
        getSelectShapeIdsList();
        int getSelectShapeIdsCount();
        String getSelectShapeIds(int index);
        ByteString
        getSelectShapeIdsBytes(int index);
    }

    /**
     * Immutable message with pageId (1), shapeId (2), repeated points (3) and repeated
     * selectShapeIds (4). All changes go through Builder, which copies before writing.
     */
    public static final class WBSelectEndCmd extends
            GeneratedMessageLite<WBSelectEndCmd, WBSelectEndCmd.Builder> implements WBSelectEndCmdOrBuilder {
        private WBSelectEndCmd() {
        }
        /**
         * Bit 0x1 marks pageId as set and bit 0x2 marks shapeId as set.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check, as described in IS_INITIALIZED.
         */
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;

        private String pageId_ = "";
        private void setPageId(String value) {
            // The null check runs before the has-bit is set, so a rejected call leaves the field
            // unchanged.
            if (value == null) throw new NullPointerException();
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        private void clearPageId() {
            // Clearing drops the has-bit and restores "". hasPageId() then returns false, even
            // though getPageId() still returns "".
            bitField0_ &= ~0x00000001;
            pageId_ = getDefaultInstance().getPageId();
        }
        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 when set, and only the String is stored.
            pageId_ = value.toStringUtf8();
        }

        public static final int SHAPEID_FIELD_NUMBER = 2;
        private String shapeId_ = "";
        private void setShapeId(String value) {
            if (value == null) throw new NullPointerException();
            bitField0_ |= 0x00000002;
            shapeId_ = value;
        }
        private void clearShapeId() {
            bitField0_ &= ~0x00000002;
            shapeId_ = getDefaultInstance().getShapeId();
        }
        private void setShapeIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value.toStringUtf8();
        }

        public static final int POINTS_FIELD_NUMBER = 3;

        private Internal.ProtobufList<WBPoint> points_ =
                emptyProtobufList();

        public static final int SELECTSHAPEIDS_FIELD_NUMBER = 4;

        private Internal.ProtobufList<String> selectShapeIds_ =
                emptyProtobufList();
        @Override
        public boolean hasPageId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getPageId() {
            return pageId_;
        }
        @Override
        public ByteString
        getPageIdBytes() {
            // A new ByteString is encoded on every call.
            return ByteString.copyFromUtf8(pageId_);
        }

        @Override
        public boolean hasShapeId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public String getShapeId() {
            return shapeId_;
        }
        @Override
        public ByteString
        getShapeIdBytes() {
            return ByteString.copyFromUtf8(shapeId_);
        }
        @Override
        public List<WBPoint> getPointsList() {
            return points_;
        }
        /**
         * Returns the same list as getPointsList, typed as the read-only interface.
         */
        public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
            return points_;
        }
        @Override
        public int getPointsCount() {
            return points_.size();
        }
        @Override
        public WBPoint getPoints(int index) {
            return points_.get(index);
        }
        public WBPointOrBuilder getPointsOrBuilder(
                int index) {
            return points_.get(index);
        }
        /**
         * Copy-on-write. The list may be the shared empty list or one frozen by makeImmutable, and
         * changing it in place would alter other messages.
         */
        private void ensurePointsIsMutable() {
            if (!points_.isModifiable()) {
                points_ =
                        mutableCopy(points_);
            }
        }

        private void setPoints(
                int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.set(index, value);
        }
        private void setPoints(
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            // build() throws if the point is not initialized, and in that case the list is not
            // changed.
            points_.set(index, builderForValue.build());
        }
        private void addPoints(WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.add(value);
        }
        private void addPoints(
                int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.add(index, value);
        }
        private void addPoints(
                WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(builderForValue.build());
        }
        private void addPoints(
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(index, builderForValue.build());
        }
        private void addAllPoints(
                Iterable<? extends WBPoint> values) {
            ensurePointsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, points_);
        }
        /**
         * The list is replaced rather than cleared in place, so a list shared with another message
         * keeps its elements.
         */
        private void clearPoints() {
            points_ = emptyProtobufList();
        }
        private void removePoints(int index) {
            ensurePointsIsMutable();
            points_.remove(index);
        }

        @Override
        public List<String>
        getSelectShapeIdsList() {
            return selectShapeIds_;
        }
        @Override
        public int getSelectShapeIdsCount() {
            return selectShapeIds_.size();
        }
        @Override
        public String getSelectShapeIds(int index) {
            return selectShapeIds_.get(index);
        }
        @Override
        public ByteString
        getSelectShapeIdsBytes(int index) {
            // The string is re-encoded as UTF-8 on each call.
            return ByteString.copyFromUtf8(
                    selectShapeIds_.get(index));
        }
        private void ensureSelectShapeIdsIsMutable() {
            if (!selectShapeIds_.isModifiable()) {
                selectShapeIds_ =
                        mutableCopy(selectShapeIds_);
            }
        }
        private void setSelectShapeIds(
                int index, String value) {
            if (value == null) throw new NullPointerException();
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.set(index, value);
        }
        private void addSelectShapeIds(String value) {
            if (value == null) throw new NullPointerException();
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.add(value);
        }
        private void addAllSelectShapeIds(
                Iterable<String> values) {
            ensureSelectShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, selectShapeIds_);
        }
        private void clearSelectShapeIds() {
            selectShapeIds_ = emptyProtobufList();
        }
        /**
         * Adds the UTF-8 decoded string, and only the String is stored.
         */
        private void addSelectShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSelectShapeIdsIsMutable();
            selectShapeIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose has-bit is set are written, in field-number order. Repeated fields
            // are written in list order.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                output.writeMessage(3, points_.get(i));
            }
            for (int i = 0; i < selectShapeIds_.size(); i++) {
                output.writeString(4, selectShapeIds_.get(i));
            }
            // Unknown fields go last, so fields this class does not know survive a parse and
            // re-serialize.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cache stays valid because a built
            // message is never mutated; the Builder copies before each change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getPageId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, points_.get(i));
            }
            {
                // Strings are sized without tags, and the tags are added once below.
                int dataSize = 0;
                for (int i = 0; i < selectShapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(selectShapeIds_.get(i));
                }
                size += dataSize;
                // Each element of field 4 has a one-byte tag, 34, so one byte per element is added
                // on top of the encoded strings. For example, ids "a" and "bc" give a dataSize of
                // (1+1)+(1+2)=5, plus 2 tag bytes, for 7 in total.
                size += 1 * getSelectShapeIdsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBSelectEndCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException if pageId or shapeId is missing, or if any
            // point is not initialized.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBSelectEndCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBSelectEndCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes. Returns null if the stream is
         * already at its end.
         */
        public static WBSelectEndCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBSelectEndCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBSelectEndCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The Builder starts from the immutable default, and its first change makes a private
            // copy.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBSelectEndCmd prototype) {
            // Fields set on prototype override the empty defaults, and its lists are appended to
            // empty lists.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBSelectEndCmd}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBSelectEndCmd, Builder> implements
                WBSelectEndCmdOrBuilder {
            // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSelectEndCmd.newBuilder()
            private Builder() {
                // The Builder starts on the shared default instance, so every mutator calls
                // copyOnWrite before changing it.
                super(DEFAULT_INSTANCE);
            }
            @Override
            public boolean hasPageId() {
                return instance.hasPageId();
            }
            @Override
            public String getPageId() {
                return instance.getPageId();
            }
            @Override
            public ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }
            public Builder setPageId(String value) {
                // Copying first means a message already returned by build() keeps its old values.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            public Builder clearPageId() {
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            public Builder setPageIdBytes(ByteString value) {
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            @Override
            public boolean hasShapeId() {
                return instance.hasShapeId();
            }
            @Override
            public String getShapeId() {
                return instance.getShapeId();
            }
            @Override
            public ByteString
            getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }
            public Builder setShapeId(String value) {
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }
            public Builder clearShapeId() {
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }
            public Builder setShapeIdBytes(ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            @Override
            public List<WBPoint> getPointsList() {
                // The view is read-only so callers cannot change the list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getPointsList());
            }
            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }
            @Override
            public WBPoint getPoints(int index) {
                return instance.getPoints(index);
            }
            public Builder setPoints(
                    int index, WBPoint value) {
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }
            public Builder setPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }
            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }
            public Builder addPoints(
                    int index, WBPoint value) {
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }
            public Builder addPoints(
                    WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }
            public Builder addPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }
            public Builder addAllPoints(
                    Iterable<? extends WBPoint> values) {
                copyOnWrite();
                instance.addAllPoints(values);
                return this;
            }
            public Builder clearPoints() {
                copyOnWrite();
                instance.clearPoints();
                return this;
            }
            public Builder removePoints(int index) {
                copyOnWrite();
                instance.removePoints(index);
                return this;
            }

            @Override
            public List<String>
            getSelectShapeIdsList() {
                // The view is read-only for the same reason as getPointsList.
                return Collections.unmodifiableList(
                        instance.getSelectShapeIdsList());
            }
            @Override
            public int getSelectShapeIdsCount() {
                return instance.getSelectShapeIdsCount();
            }
            @Override
            public String getSelectShapeIds(int index) {
                return instance.getSelectShapeIds(index);
            }
            @Override
            public ByteString
            getSelectShapeIdsBytes(int index) {
                return instance.getSelectShapeIdsBytes(index);
            }
            public Builder setSelectShapeIds(
                    int index, String value) {
                copyOnWrite();
                instance.setSelectShapeIds(index, value);
                return this;
            }
            public Builder addSelectShapeIds(
                    String value) {
                copyOnWrite();
                instance.addSelectShapeIds(value);
                return this;
            }
            public Builder addAllSelectShapeIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllSelectShapeIds(values);
                return this;
            }
            public Builder clearSelectShapeIds() {
                copyOnWrite();
                instance.clearSelectShapeIds();
                return this;
            }
            public Builder addSelectShapeIdsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addSelectShapeIdsBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBSelectEndCmd();
                }
                case IS_INITIALIZED: {
                    // 1 means known to be initialized, 0 known not to be, and -1 not yet checked.
                    // A non-null return signals initialized and null signals uninitialized.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // When false, the result is computed but not cached.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and shapeId are required, every point must be initialized
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasShapeId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getPointsCount(); i++) {
                        // The first uninitialized point ends the check.
                        if (!getPoints(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // After this, any change must go through ensure...IsMutable, which copies the list
                // first.
                case MAKE_IMMUTABLE: {
                    points_.makeImmutable();
                    selectShapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBSelectEndCmd other = (WBSelectEndCmd) arg1;
                    // When merging, other's value replaces this one only if other has the field
                    // set.
                    pageId_ = visitor.visitString(hasPageId(), pageId_, other.hasPageId(), other.pageId_);
                    shapeId_ = visitor.visitString(hasShapeId(), shapeId_, other.hasShapeId(), other.shapeId_);
                    // When merging, other's elements are appended after this message's elements.
                    points_ = visitor.visitList(points_, other.points_);
                    selectShapeIds_ = visitor.visitList(selectShapeIds_, other.selectShapeIds_);
                    // Has-bits are OR'ed only when merging, so a field set on either side stays
                    // present. Other visitors leave the bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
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
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input has ended.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised tags are kept in unknownFields and written back
                                    // out by writeTo. A false return ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags are the field number shifted left by 3, OR'ed with wire
                                // type 2 (length-delimited). Field 1 gives 1<<3|2 = 10; fields 2,
                                // 3 and 4 give 18, 26 and 34.
                                case 10: {
                                    String s = input.readString();
                                    // If field 1 occurs more than once in the input, the last
                                    // value wins.
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    shapeId_ = s;
                                    break;
                                }
                                case 26: {
                                    // The list is copied into a mutable one only when the first
                                    // element arrives. Until then it may be the shared empty list.
                                    if (!points_.isModifiable()) {
                                        points_ =
                                                mutableCopy(points_);
                                    }
                                    points_.add(
                                            input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    // The string is read before the list is made mutable, so a
                                    // read failure leaves the list untouched.
                                    String s = input.readString();
                                    if (!selectShapeIds_.isModifiable()) {
                                        selectShapeIds_ =
                                                mutableCopy(selectShapeIds_);
                                    }
                                    selectShapeIds_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped because dynamicMethod cannot throw checked
                            // exceptions. setUnfinishedMessage attaches the fields parsed so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so only one parser is ever
                    // published.
                    if (PARSER == null) {
                        synchronized (WBSelectEndCmd.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceParser<WBSelectEndCmd>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end up here.
            return DEFAULT_INSTANCE;
        }

        private static final WBSelectEndCmd DEFAULT_INSTANCE = new WBSelectEndCmd();
        static {
            // Freezes the shared default's lists, so nothing can add elements to it through a
            // Builder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBSelectEndCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBSelectEndCmd> PARSER;

        public static Parser<WBSelectEndCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
