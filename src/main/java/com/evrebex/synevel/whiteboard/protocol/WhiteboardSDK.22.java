package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.k;
import com.google.protobuf.k0;
import com.google.protobuf.l0;
import com.google.protobuf.t;
import com.google.protobuf.t0;

import java.io.IOException;
import java.io.InputStream;

/**
 * The shapeId, type and highlighted fields are required, and path and picture are optional. The
 * message and its Builder both read through WBShapeInfoOrBuilder, and only the Builder exposes
 * mutators. Every private setter here sets a presence bit in bitField0_.
 */
public final class WhiteboardSDK {

    public interface WBShapeInfoOrBuilder extends l0 {

        @Override
        k0 getDefaultInstanceForType_2();

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return Whether the shapeId field is set.
         */
        boolean hasShapeId();

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The shapeId.
         */
        String getShapeId();

        ByteString getShapeIdBytes();

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        boolean hasType();

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return The type.
         */
        WBShapeType getType();

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return Whether the highlighted field is set.
         */
        boolean hasHighlighted();

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return The highlighted.
         */
        boolean getHighlighted();

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return Whether the path field is set.
         */
        boolean hasPath();

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return The path.
         */
        WBShapePath getPath();

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return Whether the picture field is set.
         */
        boolean hasPicture();

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return The picture.
         */
        WBShapePicture getPicture();

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code WBShapeInfo}
     */
    public static final class WBShapeInfo extends GeneratedMessageLite<WBShapeInfo, WBShapeInfo.Builder> implements WBShapeInfoOrBuilder {
        /**
         * type_ starts at 1, as clearType also sets it, while bit 0x2 stays clear until a type is
         * set or parsed.
         */
        private WBShapeInfo() {
            shapeId_ = "";
            type_ = 1;
        }

        /**
         * Presence bits: 0x1 shapeId, 0x2 type, 0x4 highlighted, 0x8 path, 0x10 picture. writeTo,
         * getSerializedSize and the required-field check all read these bits, not the field
         * values.
         */
        private int bitField0_;
        /**
         * This is the isInitialized cache: -1 means unknown, 0 false, 1 true. It is written only
         * from IS_INITIALIZED.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SHAPEID_FIELD_NUMBER = 1;
        private String shapeId_;

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return Whether the shapeId field is set.
         */
        @Override
        public boolean hasShapeId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The shapeId.
         */
        @Override
        public String getShapeId() {
            return shapeId_;
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @return The bytes for shapeId.
         */
        @Override
        public ByteString
        getShapeIdBytes() {
            // A new ByteString is encoded from shapeId_ on every call, and nothing is cached.
            return ByteString.copyFromUtf8(shapeId_);
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @param value The shapeId to set.
         */
        private void setShapeId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            shapeId_ = value;
        }

        /**
         * <code>required string shapeId = 1;</code>
         */
        private void clearShapeId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // This restores the default instance's value along with clearing bit 0x1. The
            // constructor starts from the same value.
            shapeId_ = getDefaultInstance().getShapeId();
        }

        /**
         * <code>required string shapeId = 1;</code>
         *
         * @param value The bytes for shapeId to set.
         */
        private void setShapeIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Bytes are decoded as UTF-8, and malformed sequences become replacement characters. A
            // later getShapeIdBytes can then differ from the bytes passed in.
            shapeId_ = value.toStringUtf8();
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public WBShapeType getType() {
            // A stored number with no WBShapeType constant reads back as Path. Use hasType to tell
            // a set value from this fallback.
            WBShapeType result = WBShapeType.forNumber(type_);
            return result == null ? WBShapeType.Path : result;
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         *
         * @param value The type to set.
         */
        private void setType(WBShapeType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            type_ = value.getNumber();
        }

        /**
         * <code>required WBShapeType type = 2;</code>
         */
        private void clearType() {
            // This resets to the same number the constructor uses, so a cleared type reads like a
            // fresh message.
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 1;
        }

        public static final int HIGHLIGHTED_FIELD_NUMBER = 3;
        private boolean highlighted_;

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return Whether the highlighted field is set.
         */
        @Override
        public boolean hasHighlighted() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @return The highlighted.
         */
        @Override
        public boolean getHighlighted() {
            return highlighted_;
        }

        /**
         * <code>required bool highlighted = 3;</code>
         *
         * @param value The highlighted to set.
         */
        private void setHighlighted(boolean value) {
            bitField0_ |= 0x00000004;
            highlighted_ = value;
        }

        /**
         * <code>required bool highlighted = 3;</code>
         */
        private void clearHighlighted() {
            bitField0_ = (bitField0_ & ~0x00000004);
            highlighted_ = false;
        }

        public static final int PATH_FIELD_NUMBER = 4;
        private WBShapePath path_;

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return Whether the path field is set.
         */
        @Override
        public boolean hasPath() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>WBShapePath path = 4;</code>
         *
         * @return The path.
         */
        @Override
        public WBShapePath getPath() {
            // path_ is null after clearPath, and reads then return the default instance, never
            // null. Use hasPath to tell an unset path from a default one.
            return path_ == null ? WBShapePath.getDefaultInstance() : path_;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void setPath(WBShapePath value) {
            // The null check comes before the assignment and the bit update, so a rejected call
            // leaves path_ and bit 0x8 unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            path_ = value;
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void setPath(
                WBShapePath.Builder builderForValue) {
            // This uses build(), unlike the merge paths' buildPartial, so an incomplete builder
            // throws here instead of being stored.
            path_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void mergePath(WBShapePath value) {
            // A present, non-default path is merged field by field with value. Otherwise value
            // simply replaces it. buildPartial keeps the merge from throwing when required
            // subfields are missing.
            if (path_ != null &&
                    path_ != WBShapePath.getDefaultInstance()) {
                path_ =
                        WBShapePath.newBuilder(path_).mergeFrom(value).buildPartial();
            } else {
                path_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>WBShapePath path = 4;</code>
         */
        private void clearPath() {
            // Clearing drops the reference, so the old submessage is not kept alive by this
            // message.
            path_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int PICTURE_FIELD_NUMBER = 5;
        private WBShapePicture picture_;

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return Whether the picture field is set.
         */
        @Override
        public boolean hasPicture() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         *
         * @return The picture.
         */
        @Override
        public WBShapePicture getPicture() {
            // picture_ is null after clearPicture, and reads then return the default instance,
            // never null.
            return picture_ == null ? WBShapePicture.getDefaultInstance() : picture_;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void setPicture(WBShapePicture value) {
            if (value == null) {
                throw new NullPointerException();
            }
            picture_ = value;
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void setPicture(
                WBShapePicture.Builder builderForValue) {
            picture_ = builderForValue.build();
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void mergePicture(WBShapePicture value) {
            // This follows the same rule as mergePath: merge into an existing non-default picture,
            // otherwise replace it.
            if (picture_ != null &&
                    picture_ != WBShapePicture.getDefaultInstance()) {
                picture_ =
                        WBShapePicture.newBuilder(picture_).mergeFrom(value).buildPartial();
            } else {
                picture_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        /**
         * <code>WBShapePicture picture = 5;</code>
         */
        private void clearPicture() {
            picture_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, each only when its presence bit is set,
            // followed by any unknown fields kept from parsing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.J0(1, getShapeId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.m0(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.e0(3, highlighted_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.A0(4, getPath());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.A0(5, getPicture());
            }
            unknownFields.p(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The
            // cache is only valid because a built message is not mutated afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Fields are counted under the same bit tests as writeTo, so the size matches the
            // bytes written. Unknown fields are included.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .N(1, getShapeId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .l(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .e(3, highlighted_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .E(4, getPath());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .E(5, getPicture());
            }
            size += unknownFields.f();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBShapeInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBShapeInfo parseFrom(
                ByteString data,
                t extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBShapeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }


        public static WBShapeInfo parseFrom(byte[] data, t extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBShapeInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseFrom(InputStream input, t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * This reads one length-prefixed message from input, so consecutive messages can share a
         * stream.
         */
        public static WBShapeInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseDelimitedFrom(
                InputStream input,
                t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static WBShapeInfo parseFrom(k input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }


        public static WBShapeInfo parseFrom(
                k input,
                t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }

        /**
         * This starts from an empty builder and merges prototype in, so only the prototype's set
         * fields are copied.
         */
        public static Builder newBuilder(WBShapeInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBShapeInfo}
         */
        public static final class Builder extends GeneratedMessageLite.a_2<WBShapeInfo, Builder> implements WBShapeInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return Whether the shapeId field is set.
             */
            @Override
            public boolean hasShapeId() {
                return instance.hasShapeId();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return The shapeId.
             */
            @Override
            public String getShapeId() {
                return instance.getShapeId();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return The bytes for shapeId.
             */
            @Override
            public ByteString
            getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @param value The shapeId to set.
             * @return This builder for chaining.
             */
            public Builder setShapeId(
                    String value) {
                // copyOnWrite runs before each mutation so that a message already returned by
                // build() is not changed through this builder.
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShapeId() {
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }

            /**
             * <code>required string shapeId = 1;</code>
             *
             * @param value The bytes for shapeId to set.
             * @return This builder for chaining.
             */
            public Builder setShapeIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return instance.hasType();
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @return The type.
             */
            @Override
            public WBShapeType getType() {
                return instance.getType();
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(WBShapeType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>required WBShapeType type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return Whether the highlighted field is set.
             */
            @Override
            public boolean hasHighlighted() {
                return instance.hasHighlighted();
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return The highlighted.
             */
            @Override
            public boolean getHighlighted() {
                return instance.getHighlighted();
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @param value The highlighted to set.
             * @return This builder for chaining.
             */
            public Builder setHighlighted(boolean value) {
                copyOnWrite();
                instance.setHighlighted(value);
                return this;
            }

            /**
             * <code>required bool highlighted = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHighlighted() {
                copyOnWrite();
                instance.clearHighlighted();
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             *
             * @return Whether the path field is set.
             */
            @Override
            public boolean hasPath() {
                return instance.hasPath();
            }

            /**
             * <code>WBShapePath path = 4;</code>
             *
             * @return The path.
             */
            @Override
            public WBShapePath getPath() {
                return instance.getPath();
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder setPath(WBShapePath value) {
                copyOnWrite();
                instance.setPath(value);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder setPath(
                    WBShapePath.Builder builderForValue) {
                copyOnWrite();
                instance.setPath(builderForValue);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder mergePath(WBShapePath value) {
                copyOnWrite();
                instance.mergePath(value);
                return this;
            }

            /**
             * <code>WBShapePath path = 4;</code>
             */
            public Builder clearPath() {
                copyOnWrite();
                instance.clearPath();
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             *
             * @return Whether the picture field is set.
             */
            @Override
            public boolean hasPicture() {
                return instance.hasPicture();
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             *
             * @return The picture.
             */
            @Override
            public WBShapePicture getPicture() {
                return instance.getPicture();
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder setPicture(WBShapePicture value) {
                copyOnWrite();
                instance.setPicture(value);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder setPicture(
                    WBShapePicture.Builder builderForValue) {
                copyOnWrite();
                instance.setPicture(builderForValue);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder mergePicture(WBShapePicture value) {
                copyOnWrite();
                instance.mergePicture(value);
                return this;
            }

            /**
             * <code>WBShapePicture picture = 5;</code>
             */
            public Builder clearPicture() {
                copyOnWrite();
                instance.clearPicture();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBShapeInfo();
                }
                // memoizedIsInitialized holds -1 for not yet checked, 0 for missing fields and 1
                // for complete. The answer is DEFAULT_INSTANCE for true and null for false. The
                // result is cached only when arg0 is true.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasShapeId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasHighlighted()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Optional submessages count only when present. A present but incomplete path
                    // or picture makes this whole message incomplete.
                    if (hasPath()) {
                        if (!getPath().isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (hasPicture()) {
                        if (!getPicture().isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    i visitor = (i) arg0;
                    WBShapeInfo other = (WBShapeInfo) arg1;
                    shapeId_ = visitor.g(
                            hasShapeId(), shapeId_,
                            other.hasShapeId(), other.shapeId_);
                    type_ = visitor.f(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    highlighted_ = visitor.c(
                            hasHighlighted(), highlighted_,
                            other.hasHighlighted(), other.highlighted_);
                    path_ = visitor.e(
                            path_, other.path_);
                    picture_ = visitor.e(
                            picture_, other.picture_);
                    // Presence bits from other are folded in only for this visitor. With any other
                    // visitor, bitField0_ keeps its current bits.
                    if (visitor == GeneratedMessageLite.h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    k input = (k) arg0;
                    t extensionRegistry = (t) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.I();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited (1 << 3 | 2). A later
                                // occurrence replaces an earlier one.
                                case 10: {
                                    String s = input.G();
                                    bitField0_ |= 0x00000001;
                                    shapeId_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint (2 << 3 | 0). A number with no
                                // WBShapeType constant goes to unknownFields through
                                // mergeVarintField, and type_ and bit 0x2 stay unchanged. A
                                // message whose only type value was unrecognised therefore still
                                // fails the required-field check.
                                case 16: {
                                    int rawValue = input.r();
                                    if (WBShapeType.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        type_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 24 is field 3 as a varint (3 << 3 | 0).
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    highlighted_ = input.o();
                                    break;
                                }
                                // Tag 34 is field 4, length-delimited (4 << 3 | 2). If path was
                                // already present, the earlier value is merged with the newly
                                // parsed one rather than replaced, so repeated occurrences of
                                // field 4 combine. buildPartial lets the merged value lack
                                // required subfields without throwing.
                                case 34: {
                                    WBShapePath.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = path_.toBuilder_2();
                                    }
                                    path_ = input.y(
                                            WBShapePath.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(path_);
                                        path_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                // Tag 42 is field 5, length-delimited (5 << 3 | 2). It has the
                                // same merge-on-repeat rule as path.
                                case 42: {
                                    WBShapePicture.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = picture_.toBuilder_2();
                                    }
                                    picture_ = input.y(
                                            WBShapePicture.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(picture_);
                                        picture_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // A false return from parseUnknownField ends the loop the same way
                                // tag 0 does.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return after its loop. When tag 0 or a false
                // parseUnknownField ends the loop, control falls into this case, so a stream merge
                // returns DEFAULT_INSTANCE. A case inserted between the two would change that
                // result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // PARSER is built lazily with double-checked locking. The volatile field makes the
                // instance published inside the lock visible to threads that skip it.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (WBShapeInfo.class) {
                            if (PARSER == null) {
                                PARSER = new b_2(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final WBShapeInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WBShapeInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBShapeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile t0<WBShapeInfo> PARSER;

        public static t0<WBShapeInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
