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

/**
 * Holds the whiteboard protocol message types and their read interfaces.
 */
public final class WhiteboardSDK {

    /**
     * Read view of a point: x, y and pressure, each with a presence flag.
     */
    public interface WBPointOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasX();
        float getX();

        boolean hasY();
        float getY();

        boolean hasPressure();
        float getPressure();

        @Override
        boolean isInitialized();
    }
    /**
     * Protobuf type {@code WBShapePath}
     */
    public static final class WBShapePath extends
            GeneratedMessageLite<WBShapePath, WBShapePath.Builder> implements
            WBShapePathOrBuilder {
        /**
         * Color starts as the empty string and points as an empty list, so getters never return
         * null for an unset field.
         */
        private WBShapePath() {
            color_ = "";
            points_ = emptyProtobufList();
        }
        /**
         * Presence bits: 0x1 for penSize, 0x2 for color. Points have no bit; their presence is
         * their count.
         */
        private int bitField0_;
        public static final int PENSIZE_FIELD_NUMBER = 1;
        private float penSize_;
        /**
         * <code>optional float penSize = 1;</code>
         */
        @Override
        public boolean hasPenSize() {
            // True only after a set or a parse. A value of 0 with the bit clear reads as unset.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        @Override
        public float getPenSize() {
            return penSize_;
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        private void setPenSize(float value) {
            bitField0_ |= 0x00000001;
            penSize_ = value;
        }
        /**
         * <code>optional float penSize = 1;</code>
         */
        private void clearPenSize() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets the value to 0 so that getPenSize matches an unset field.
            penSize_ = 0F;
        }

        public static final int COLOR_FIELD_NUMBER = 2;
        private String color_;
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public boolean hasColor() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public String getColor() {
            return color_;
        }
        /**
         * <code>optional string color = 2;</code>
         */
        @Override
        public ByteString
        getColorBytes() {
            // Each call encodes a new ByteString from the string, so repeated calls repeat the
            // work.
            return ByteString.copyFromUtf8(color_);
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void setColor(
                String value) {
            // Null is rejected because presence is tracked by the bit, not by a null value.
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000002;
            color_ = value;
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void clearColor() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // The default instance's color is the empty string set in the constructor.
            color_ = getDefaultInstance().getColor();
        }
        /**
         * <code>optional string color = 2;</code>
         */
        private void setColorBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000002;
            color_ = value.toStringUtf8();
        }

        public static final int POINTS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<WBPoint> points_;
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        @Override
        public List<WBPoint> getPointsList() {
            // Returns the internal list itself. Once MAKE_IMMUTABLE has run, the list rejects
            // writes made through it.
            return points_;
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        public List<? extends WBPointOrBuilder>
        getPointsOrBuilderList() {
            return points_;
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        @Override
        public int getPointsCount() {
            return points_.size();
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        @Override
        public WBPoint getPoints(int index) {
            return points_.get(index);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        public WBPointOrBuilder getPointsOrBuilder(
                int index) {
            return points_.get(index);
        }
        private void ensurePointsIsMutable() {
            // The list may be frozen or shared with another message. Copying it before a change
            // leaves the other holders as they were.
            if (!points_.isModifiable()) {
                points_ = GeneratedMessageLite.mutableCopy(points_);
            }
        }

        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void setPoints(
                int index, WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
            ensurePointsIsMutable();
            points_.set(index, value);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void setPoints(
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
            ensurePointsIsMutable();
            points_.add(value);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(
                int index, WBPoint value) {
            if (value == null) { throw new NullPointerException(); }
            ensurePointsIsMutable();
            points_.add(index, value);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(
                WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(builderForValue.build());
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addPoints(
                int index, WBPoint.Builder builderForValue) {
            ensurePointsIsMutable();
            points_.add(index, builderForValue.build());
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void addAllPoints(
                Iterable<? extends WBPoint> values) {
            ensurePointsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, points_);
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void clearPoints() {
            // A fresh empty list replaces the current one, which may be frozen or shared and so
            // cannot be cleared in place.
            points_ = emptyProtobufList();
        }
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        private void removePoints(int index) {
            ensurePointsIsMutable();
            points_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, then unknown fields. A penSize of 0 is
            // still written when its bit is set, because presence, not value, decides.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, penSize_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getColor());
            }
            // Points carry no presence bit. An empty list writes nothing.
            for (int i = 0; i < points_.size(); i++) {
                output.writeMessage(3, points_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed. The cached value stays right only because a
            // message is not changed after it is built; builders copy before every change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // This must count exactly what writeTo emits, field for field. Otherwise length
            // prefixes written for this message as a nested field would not match its bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeFloatSize(1, penSize_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getColor());
            }
            for (int i = 0; i < points_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, points_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBShapePath parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBShapePath parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBShapePath parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBShapePath parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBShapePath parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, so several messages can follow one another on one
         * stream.
         */
        public static WBShapePath parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBShapePath parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBShapePath parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the frozen default instance and copies it on the first
            // write.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBShapePath prototype) {
            // Fields set in prototype are copied in, and its points are appended to the empty
            // list.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {

            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBShapePath();
                }
                case IS_INITIALIZED: {
                    // Cache states: -1 not yet checked, 1 initialized, 0 not. A non-null return
                    // means initialized, null means not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when arg0 is true. Otherwise the check runs again
                    // on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // This message has no required fields of its own, so it is initialized exactly
                    // when every point is.
                    for (int i = 0; i < getPointsCount(); i++) {
                        if (!getPoints(i).isInitialized()) {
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
                    // Freezes the point list. Any later change goes through ensurePointsIsMutable,
                    // which copies it.
                    points_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBShapePath other = (WBShapePath) arg1;
                    // Each field goes to the visitor with both presence flags, so a merge takes
                    // the other message's value only where that message has the field set.
                    penSize_ = visitor.visitFloat(hasPenSize(), penSize_,
                            other.hasPenSize(), other.penSize_);
                    color_ = visitor.visitString(hasColor(), color_,
                            other.hasColor(), other.color_);
                    // During a merge, the other message's points are appended after this
                    // message's.
                    points_= visitor.visitList(points_, other.points_);
                    // Presence bits are combined only for a merge. For any other visitor this
                    // message's bits stay as they were.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input has no more bytes, which ends the
                                // message.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields this class does not know are kept in unknownFields
                                    // and written back out by writeTo. A false return, as at an
                                    // end-group tag, stops parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 13 is field 1 with wire type 5, the 32-bit fixed encoding a
                                // float uses: (1 << 3) | 5 = 13. The default branch sits above
                                // this case, but Java matches case labels by value, so its
                                // position changes nothing.
                                case 13: {
                                    bitField0_ |= 0x00000001;
                                    penSize_ = input.readFloat();
                                    break;
                                }
                                // Tag 18 is field 2 with the length-delimited wire type 2: (2 <<
                                // 3) | 2 = 18. The presence bit is set even when the decoded
                                // string is empty.
                                case 18: {
                                    String s = input.G();
                                    bitField0_ |= 0x00000002;
                                    color_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. Each
                                // occurrence appends one point, so points keep their stream order.
                                // A frozen list is copied first.
                                case 26: {
                                    if (!points_.isModifiable()) {
                                        points_ = GeneratedMessageLite.mutableCopy(points_);
                                    }
                                    points_.add(
                                            input.readMessage(WBPoint.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached so callers can see what was read
                        // before the failure. It is wrapped in RuntimeException because
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException, so
                        // callers see one exception type that also carries the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {    synchronized (WBShapePath.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<WBShapePath>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value this class does not handle.
            throw new UnsupportedOperationException();
        }

        /**
         * Protobuf type {@code WBShapePath}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<WBShapePath, WBShapePath.Builder> implements
                WBShapePathOrBuilder {
            // Construct using com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBShapePath.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional float penSize = 1;</code>
             */
            @Override
            public boolean hasPenSize() {
                return instance.hasPenSize();
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            @Override
            public float getPenSize() {
                return instance.getPenSize();
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            public Builder setPenSize(float value) {
                // copyOnWrite runs first, so a message already returned by build() is not changed
                // by this builder. Every mutating builder method below follows the same order.
                copyOnWrite();
                instance.setPenSize(value);
                return this;
            }
            /**
             * <code>optional float penSize = 1;</code>
             */
            public Builder clearPenSize() {
                copyOnWrite();
                instance.clearPenSize();
                return this;
            }

            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public boolean hasColor() {
                return instance.hasColor();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public String getColor() {
                return instance.getColor();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            @Override
            public ByteString
            getColorBytes() {
                return instance.getColorBytes();
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder setColor(
                    String value) {
                copyOnWrite();
                instance.setColor(value);
                return this;
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder clearColor() {
                copyOnWrite();
                instance.clearColor();
                return this;
            }
            /**
             * <code>optional string color = 2;</code>
             */
            public Builder setColorBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setColorBytes(value);
                return this;
            }

            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            @Override
            public List<WBPoint> getPointsList() {
                // The list is wrapped so callers cannot change the builder's instance without
                // going through copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getPointsList());
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            @Override
            public WBPoint getPoints(int index) {
                return instance.getPoints(index);
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder setPoints(
                    int index, WBPoint value) {
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder setPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder addPoints(
                    int index, WBPoint value) {
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder addPoints(
                    WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder addPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder addAllPoints(
                    Iterable<? extends WBPoint> values) {
                copyOnWrite();
                instance.addAllPoints(values);
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder clearPoints() {
                copyOnWrite();
                instance.clearPoints();
                return this;
            }
            /**
             * <code>repeated .WBPoint points = 3;</code>
             */
            public Builder removePoints(int index) {
                copyOnWrite();
                instance.removePoints(index);
                return this;
            }
        }

        private static final WBShapePath DEFAULT_INSTANCE;
        static {
            // Created once and frozen. Every builder starts from it, and clearColor reads its
            // color.
            DEFAULT_INSTANCE = new WBShapePath();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBShapePath getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBShapePath> PARSER;

        public static Parser<WBShapePath> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both WBShapePath and its Builder.
     */
    public interface WBShapePathOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>optional float penSize = 1;</code>
         */
        boolean hasPenSize();
        /**
         * <code>optional float penSize = 1;</code>
         */
        float getPenSize();

        /**
         * <code>optional string color = 2;</code>
         */
        boolean hasColor();
        /**
         * <code>optional string color = 2;</code>
         */
        String getColor();
        /**
         * <code>optional string color = 2;</code>
         */
        ByteString
        getColorBytes();

        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        List<WBPoint> getPointsList();
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        WBPoint getPoints(int index);
        /**
         * <code>repeated .WBPoint points = 3;</code>
         */
        int getPointsCount();

        @Override
        boolean isInitialized();
    }

}
