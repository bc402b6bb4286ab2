package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class WhiteboardSDK {
    public interface WBPointOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        float getX();

        boolean hasX();

        float getY();

        boolean hasY();

        float getPressure();

        boolean hasPressure();

        @Override
        boolean isInitialized();
    }

    public interface WBPointEraserStartCmdOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getPageId();

        ByteString getPageIdBytes();

        boolean hasPageId();

        String getShapeId();

        ByteString getShapeIdBytes();

        boolean hasShapeId();

        List<WBPoint> getPointsList();

        WBPoint getPoints(int index);

        int getPointsCount();

        @Override
        boolean isInitialized();
    }

    /**
     * Message sent when a point eraser starts. pageId and shapeId are required; points may be
     * empty. Presence of the two strings is tracked in bitField0_, not by their contents.
     */
    public static final class WBPointEraserStartCmd extends GeneratedMessageLite<WBPointEraserStartCmd, WBPointEraserStartCmd.Builder> implements WBPointEraserStartCmdOrBuilder {
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        public static final int SHAPEID_FIELD_NUMBER = 2;
        private String shapeId_;
        public static final int POINTS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBPoint> points_;

        private WBPointEraserStartCmd() {
            pageId_ = "";
            shapeId_ = "";
            points_ = emptyProtobufList();
        }

        @Override
        public boolean hasPageId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getPageId() {
            return pageId_;
        }

        @Override
        public ByteString getPageIdBytes() {
            // Encodes pageId_ on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(pageId_);
        }

        private void setPageId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }

        /**
         * Clears the presence bit and restores the default value, so hasPageId() is false again
         * and the field is not serialized.
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            pageId_ = getDefaultInstance().getPageId();
        }

        /**
         * The bytes are decoded without any UTF-8 validity check here. Like setPageId, this marks
         * the field present even when it is empty.
         */
        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value.toStringUtf8();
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
        public ByteString getShapeIdBytes() {
            return ByteString.copyFromUtf8(shapeId_);
        }

        private void setShapeId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value;
        }

        /**
         * Clears the presence bit and restores the default value, so hasShapeId() is false again
         * and the field is not serialized.
         */
        private void clearShapeId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            shapeId_ = getDefaultInstance().getShapeId();
        }

        /**
         * The bytes are decoded without any UTF-8 validity check here. Setting any value, even an
         * empty one, marks shapeId present.
         */
        private void setShapeIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shapeId_ = value.toStringUtf8();
        }

        /**
         * Returns the live list. After building it is frozen, so writing through it fails instead
         * of changing the message.
         */
        @Override
        public List<WBPoint> getPointsList() {
            return points_;
        }

        public List<? extends WBPointOrBuilder> getPointsOrBuilderList() {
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

        public WBPointOrBuilder getPointsOrBuilder(int index) {
            return points_.get(index);
        }

        /**
         * points_ may be the shared empty list or a list frozen by MAKE_IMMUTABLE. Writing to
         * either would affect other messages, so a private copy is taken first.
         */
        private void ensurePointsIsMutable() {
            if (!points_.isModifiable()) {
                points_ = GeneratedMessageLite.mutableCopy(points_);
            }
        }

        private void setPoints(int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.set(index, value);
        }

        private void setPoints(int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.set(index, builderForValue.build());
        }

        private void addPoints(WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.add(value);
        }

        private void addPoints(int index, WBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointsIsMutable();
            points_.add(index, value);
        }

        private void addPoints(WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(builderForValue.build());
        }

        private void addPoints(int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(index, builderForValue.build());
        }

        /**
         * The list is made mutable before the copy, so a frozen list is never written to.
         */
        private void addAllPoints(Iterable<? extends WBPoint> values) {
            ensurePointsIsMutable();
            AbstractMessageLite.addAll(values, points_);
        }

        /**
         * Assigns a new empty list instead of clearing in place, because the current list may be
         * immutable or shared.
         */
        private void clearPoints() {
            points_ = emptyProtobufList();
        }

        private void removePoints(int index) {
            ensurePointsIsMutable();
            points_.remove(index);
        }

        /**
         * Fields are written in field-number order. Each point is written as its own field-3
         * entry, so an empty list writes nothing. Strings are written only when their presence bit
         * is set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getPageId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                output.A0(3, points_.get(i));
            }
            unknownFields.p(output);
        }

        /**
         * The size is cached in memoizedSerializedSize, with -1 as "not computed", and nothing
         * here resets it. Fields must therefore not change after the first call. In this class the
         * private mutators are reached only through Builder, which calls copyOnWrite first.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getPageId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getShapeId());
            }
            for (int i = 0; i < points_.size(); i++) {
                size += CodedOutputStream.E(3, points_.get(i));
            }
            size += unknownFields.f();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBPointEraserStartCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPointEraserStartCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPointEraserStartCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPointEraserStartCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPointEraserStartCmd.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder: its set strings are taken, and its points are
         * appended to the empty list.
         */
        public static WBPointEraserStartCmd.Builder newBuilder(WBPointEraserStartCmd prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite() before changing instance. Messages already returned by
         * build() therefore never change afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WBPointEraserStartCmd, WBPointEraserStartCmd.Builder>
                implements WBPointEraserStartCmdOrBuilder {
            private Builder() {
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
            public ByteString getPageIdBytes() {
                return instance.getPageIdBytes();
            }

            public Builder setPageId(String value) {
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
            public ByteString getShapeIdBytes() {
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

            /**
             * Wrapped as unmodifiable so callers cannot change instance's list without going
             * through copyOnWrite().
             */
            @Override
            public List<WBPoint> getPointsList() {
                return Collections.unmodifiableList(instance.getPointsList());
            }

            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }

            @Override
            public WBPoint getPoints(int index) {
                return instance.getPoints(index);
            }

            public Builder setPoints(int index, WBPoint value) {
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }

            public Builder setPoints(int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }

            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }

            public Builder addPoints(int index, WBPoint value) {
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }

            public Builder addPoints(WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }

            public Builder addPoints(int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }

            public Builder addAllPoints(Iterable<? extends WBPoint> values) {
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
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBPointEraserStartCmd();
                }
                // memoizedIsInitialized is -1 when not yet checked, 0 when incomplete and 1 when
                // complete. A non-null return means initialized.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks. A message missing pageId or
                    // shapeId, or holding any incomplete point, is reported incomplete.
                    boolean shouldMemoize = (Boolean) arg0;
                    if (!hasPageId()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (!hasShapeId()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    for (int i = 0; i < getPointsCount(); i++) {
                        if (!getPoints(i).isInitialized()) {
                            if (shouldMemoize) memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the points list so a built or default message cannot be changed
                    // through getPointsList().
                    points_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBPointEraserStartCmd other = (WBPointEraserStartCmd) arg1;
                    // For each string, visitString receives both presence flags, so a merge takes
                    // the other message's value only where it is set. Lists go through visitList,
                    // which for a merge appends the other message's points after ours.
                    pageId_ = visitor.visitString(hasPageId(), pageId_, other.hasPageId(), other.pageId_);
                    shapeId_ = visitor.visitString(hasShapeId(), shapeId_, other.hasShapeId(), other.shapeId_);
                    points_ = visitor.visitList(points_, other.points_);
                    // Only a merge carries over which fields the other message has set.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tags are (field number << 3) | wire type, with wire type 2 for strings and
                // embedded messages. So 10 = field 1 (pageId), 18 = field 2 (shapeId) and 26 =
                // field 3 (one point). Tag 0 means the input is exhausted.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.I();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // A repeated string field replaces the earlier value (last one
                                // wins), and the presence bit is set even for an empty string.
                                case 10: {
                                    String s = input.G();
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.G();
                                    bitField0_ |= 0x00000002;
                                    shapeId_ = s;
                                    break;
                                }
                                // Each tag 26 appends one point, so points arrive and stay in wire
                                // order. The list may be the shared empty list or an immutable
                                // one, so it is copied before the first add.
                                case 26: {
                                    if (!points_.isModifiable()) {
                                        points_ = GeneratedMessageLite.mutableCopy(points_);
                                    }
                                    points_.add(input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unrecognised fields are kept rather than failing the parse.
                                    // Parsing stops when parseUnknownField returns false.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both failure kinds leave with the partly filled message attached, so
                            // whatever was read before the error stays reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking: PARSER is volatile, so a parser created by one thread is
                // seen fully built by others. At most one parser is kept.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (WBPointEraserStartCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBPointEraserStartCmd>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * The shared default instance is made immutable at class load. Builders start from it, and
         * their first write copies it.
         */
        private static final WBPointEraserStartCmd DEFAULT_INSTANCE;
        static {
            WBPointEraserStartCmd defaultInstance = new WBPointEraserStartCmd();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static WBPointEraserStartCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBPointEraserStartCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<WBPointEraserStartCmd> PARSER;
    }

}
