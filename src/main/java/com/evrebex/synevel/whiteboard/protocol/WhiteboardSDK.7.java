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
import java.util.Collections;
import java.util.List;

public final class WhiteboardSDK {

    /**
     * Command that applies one transform to a set of shapes on a page. pageId and transform are
     * required and shapeIds may be empty. Instances are immutable once built, and changes go
     * through Builder.
     */
    public  static final class WBTransformProcessingCmd extends
            GeneratedMessageLite<
                    WBTransformProcessingCmd, WBTransformProcessingCmd.Builder> implements
            WBTransformProcessingCmdOrBuilder {
        private WBTransformProcessingCmd() {
            pageId_ = "";
            shapeIds_ = emptyProtobufList();
        }
        private int bitField0_;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public boolean hasPageId() {
            // Bit 0 of bitField0_ records presence of pageId and bit 1 that of transform. shapeIds
            // has no bit because a repeated field's presence is its size.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public String getPageId() {
            return pageId_;
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        @Override
        public ByteString
        getPageIdBytes() {
            // Encodes to UTF-8 on every call and returns a fresh ByteString each time.
            return ByteString.copyFromUtf8(pageId_);
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        private void setPageId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value;
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        private void clearPageId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to the default instance's value, so the getter keeps returning a non-null
            // string.
            pageId_ = getDefaultInstance().getPageId();
        }
        /**
         * <code>required string pageId = 1;</code>
         */
        private void setPageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pageId_ = value.toStringUtf8();
        }

        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> shapeIds_;
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public List<String>
        getShapeIdsList() {
            return shapeIds_;
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public int getShapeIdsCount() {
            return shapeIds_.size();
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public String getShapeIds(int index) {
            return shapeIds_.get(index);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        @Override
        public ByteString
        getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8(
                    shapeIds_.get(index));
        }
        /**
         * Copies the list on the first write after it was frozen, so an immutable or shared list
         * is never changed in place.
         */
        private void ensureShapeIdsIsMutable() {
            if (!shapeIds_.isModifiable()) {
                shapeIds_ =
                        GeneratedMessageLite.mutableCopy(shapeIds_);
            }
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void setShapeIds(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.set(index, value);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addShapeIds(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.add(value);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addAllShapeIds(
                Iterable<String> values) {
            ensureShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, shapeIds_);
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void clearShapeIds() {
            shapeIds_ = emptyProtobufList();
        }
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        private void addShapeIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            shapeIds_.add(value.toStringUtf8());
        }

        public static final int TRANSFORM_FIELD_NUMBER = 3;
        private WBTransform transform_;
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        @Override
        public boolean hasTransform() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        @Override
        public WBTransform getTransform() {
            // Never returns null; reports the default instance when the field is unset, so use
            // hasTransform to tell set from unset.
            return transform_ == null ? WBTransform.getDefaultInstance() : transform_;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void setTransform(WBTransform value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The presence bit is set only after the value is stored, and a null argument leaves
            // both untouched.
            transform_ = value;
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void setTransform(
                WBTransform.Builder builderForValue) {
            // build() on the sub-builder rejects a transform whose own required fields are
            // missing.
            transform_ = builderForValue.build();
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void mergeTransform(WBTransform value) {
            // When no real transform is held yet, the incoming value is taken as is. Otherwise the
            // two are merged field by field, with set fields of value winning.
            if (transform_ != null &&
                    transform_ != WBTransform.getDefaultInstance()) {
                transform_ =
                        WBTransform.newBuilder(transform_).mergeFrom(value).buildPartial();
            } else {
                transform_ = value;
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        private void clearTransform() {  transform_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order and unknown fields last. An unset required
            // field is simply omitted, so writing an uninitialized message produces bytes that
            // parseFrom will reject.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < shapeIds_.size(); i++) {
                output.writeString(2, shapeIds_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(3, getTransform());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value stays valid only while
            // the message is immutable.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getPageId());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < shapeIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(shapeIds_.get(i));
                }
                size += dataSize;
                // Each shapeIds entry carries a one-byte tag, since 18 is below 128. For example,
                // three ids of 2, 5 and 0 bytes cost 3 tag bytes, plus 3 length bytes, plus 7 data
                // bytes, for 13 in all.
                size += 1 * getShapeIdsList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getTransform());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom variants parse into a new message from the default instance. They fail
         * with InvalidProtocolBufferException when a required field is absent.
         */
        public static WBTransformProcessingCmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBTransformProcessingCmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBTransformProcessingCmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message body. It returns null when the stream is
         * already at its end.
         */
        public static WBTransformProcessingCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBTransformProcessingCmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBTransformProcessingCmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Every builder starts from the immutable default instance. copyOnWrite takes a
            // private copy before the first change.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBTransformProcessingCmd prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for the message: every setter edits a private copy of the instance, and
         * build() hands that copy out.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBTransformProcessingCmd, Builder> implements
                WBTransformProcessingCmdOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public boolean hasPageId() {
                return instance.hasPageId();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public String getPageId() {
                return instance.getPageId();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            @Override
            public ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder setPageId(
                    String value) {
                // copyOnWrite runs before each mutation so a message already returned by build()
                // is never changed through this builder.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder clearPageId() {
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            /**
             * <code>required string pageId = 1;</code>
             */
            public Builder setPageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public List<String>
            getShapeIdsList() {
                // Wrapped so that callers cannot modify the list behind the builder's back.
                return Collections.unmodifiableList(
                        instance.getShapeIdsList());
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public int getShapeIdsCount() {
                return instance.getShapeIdsCount();
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public String getShapeIds(int index) {
                return instance.getShapeIds(index);
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            @Override
            public ByteString
            getShapeIdsBytes(int index) {
                return instance.getShapeIdsBytes(index);
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder setShapeIds(
                    int index, String value) {
                copyOnWrite();
                instance.setShapeIds(index, value);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addShapeIds(
                    String value) {
                copyOnWrite();
                instance.addShapeIds(value);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addAllShapeIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllShapeIds(values);
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder clearShapeIds() {
                copyOnWrite();
                instance.clearShapeIds();
                return this;
            }
            /**
             * <code>repeated string shapeIds = 2;</code>
             */
            public Builder addShapeIdsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addShapeIdsBytes(value);
                return this;
            }

            /**
             * <code>required WBTransform transform = 3;</code>
             */
            @Override
            public boolean hasTransform() {
                return instance.hasTransform();
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            @Override
            public WBTransform getTransform() {
                return instance.getTransform();
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder setTransform(WBTransform value) {
                copyOnWrite();
                instance.setTransform(value);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder setTransform(
                    WBTransform.Builder builderForValue) {
                copyOnWrite();
                instance.setTransform(builderForValue);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                instance.mergeTransform(value);
                return this;
            }
            /**
             * <code>required WBTransform transform = 3;</code>
             */
            public Builder clearTransform() {
                copyOnWrite();
                instance.clearTransform();
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBTransformProcessingCmd();
                }
                case IS_INITIALIZED: {
                    // The cache holds -1 for unknown, 0 for not initialized and 1 for initialized.
                    // A non-null return means initialized and null means not. The cache is only
                    // written when the caller asks for memoization.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and transform are required and the transform must itself be
                    // initialized; shapeIds may be empty.
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTransform()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getTransform().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;

                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list once the message is built or becomes the default instance.
                    // Later writes go through ensureShapeIdsIsMutable, which copies it first.
                    shapeIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBTransformProcessingCmd other = (WBTransformProcessingCmd) arg1;
                    pageId_ = visitor.visitString(
                            hasPageId(), pageId_,
                            other.hasPageId(), other.pageId_);
                    shapeIds_ = visitor.visitList(shapeIds_, other.shapeIds_);
                    transform_ = visitor.visitMessage(transform_, other.transform_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // Presence bits are ORed only when merging, so a field set in either
                        // message counts as set afterwards.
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
                                // Tag 0 means the input is exhausted, which ends the read loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is (field 1 << 3) | wire type 2, the length-delimited
                                // form used for strings; 18 and 26 follow the same rule for fields
                                // 2 and 3. A field sent with another wire type falls to the
                                // default branch and is kept as an unknown field.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    pageId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    if (!shapeIds_.isModifiable()) {
                                        shapeIds_ =
                                                GeneratedMessageLite.mutableCopy(shapeIds_);
                                    }
                                    shapeIds_.add(s);
                                    break;
                                }
                                // A second occurrence of field 3 on the wire is merged into the
                                // transform already read rather than replacing it, so later bytes
                                // only override the fields they carry.
                                case 26: {
                                    WBTransform.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                        subBuilder = transform_.toBuilder();
                                    }
                                    transform_ = input.readMessage(WBTransform.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(transform_);
                                        transform_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                default: {
                                    // parseUnknownField returns false on an end-group tag, so
                                    // parsing stops there. Any other unrecognised field is kept
                                    // and written back out by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The dynamicMethod signature cannot throw checked exceptions, so
                            // parse errors travel wrapped in a RuntimeException. The partly filled
                            // message rides along with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // The parser is created lazily with double-checked locking. PARSER is volatile
                    // so that other threads see a fully built instance.
                    if (PARSER == null) {
                        synchronized (WBTransformProcessingCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<WBTransformProcessingCmd>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared empty message, made immutable in the static block. It serves as the prototype
         * for parsing and for new builders.
         */
        private static final WBTransformProcessingCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBTransformProcessingCmd();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private byte memoizedIsInitialized = -1;

        public static WBTransformProcessingCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBTransformProcessingCmd> PARSER;

        public static Parser<WBTransformProcessingCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WBTransformProcessingCmdOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>required string pageId = 1;</code>
         */
        boolean hasPageId();
        /**
         * <code>required string pageId = 1;</code>
         */
        String getPageId();
        /**
         * <code>required string pageId = 1;</code>
         */
        ByteString
        getPageIdBytes();

        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        List<String>
        getShapeIdsList();
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        int getShapeIdsCount();
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        String getShapeIds(int index);
        /**
         * <code>repeated string shapeIds = 2;</code>
         */
        ByteString
        getShapeIdsBytes(int index);

        /**
         * <code>required WBTransform transform = 3;</code>
         */
        boolean hasTransform();
        /**
         * <code>required WBTransform transform = 3;</code>
         */
        WBTransform getTransform();

        /**
         * True only when pageId and transform are both set and the transform is itself
         * initialized.
         */
        @Override
        boolean isInitialized();
    }

}
