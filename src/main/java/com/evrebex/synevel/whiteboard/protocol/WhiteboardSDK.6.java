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
     * A message holding a page id, a list of shape ids and one transform. The page id and the
     * transform are required.
     */
    public static final class WBTransformEndCmd extends
            GeneratedMessageLite<WBTransformEndCmd, WBTransformEndCmd.Builder> implements WBTransformEndCmdOrBuilder {
        // bit 0: pageId is set, bit 1: transform is set
        private int bitField0_;
        public static final int PAGEID_FIELD_NUMBER = 1;
        private String pageId_;
        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> shapeIds_;
        public static final int TRANSFORM_FIELD_NUMBER = 3;
        private WBTransform transform_;
        private byte memoizedIsInitialized = -1;
        private static final WBTransformEndCmd DEFAULT_INSTANCE = new WBTransformEndCmd();
        private static volatile Parser<WBTransformEndCmd> PARSER;

        private void setPageId(String value) {
            // null is rejected. Use clearPageId to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.pageId_ = value;
        }

        private void clearPageId() {
            // -2 is ~1, which clears only the pageId presence bit. In clearTransform, -3 is ~2,
            // which clears only the transform bit.
            this.bitField0_ &= -2;
            // The value goes back to the default "", and hasPageId becomes false again.
            this.pageId_ = getDefaultInstance().getPageId();
        }

        private void setPageIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.pageId_ = value.toStringUtf8();
        }

        /**
         * shapeIds_ may be the shared empty list or a frozen list from a built message. It is
         * copied once before the first change, so no other message sees the change.
         */
        private void ensureShapeIdsIsMutable() {
            if (!this.shapeIds_.isModifiable()) {
                this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
            }
        }

        private void setShapeIds(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.set(index, value);
        }

        private void addShapeIds(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.add(value);
        }

        private void addAllShapeIds(Iterable<String> values) {
            ensureShapeIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.shapeIds_);
        }

        private void clearShapeIds() {
            // The list is replaced rather than cleared in place, so a list already handed out by
            // getShapeIdsList keeps its contents.
            this.shapeIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addShapeIdsBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureShapeIdsIsMutable();
            this.shapeIds_.add(value.toStringUtf8());
        }

        private void setTransform(WBTransform value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.transform_ = value;
            this.bitField0_ |= 2;
        }

        private void setTransform(WBTransform.Builder builderForValue) {
            // build() on an uninitialized builder throws, so this overload only stores a complete
            // transform.
            this.transform_ = (WBTransform) builderForValue.build();
            this.bitField0_ |= 2;
        }

        private void mergeTransform(WBTransform value) {
            // If transform is unset or still the default, the value is taken as is. Otherwise the
            // two are merged field by field, with buildPartial so that missing required fields in
            // the result do not throw.
            if (this.transform_ == null || this.transform_ == WBTransform.getDefaultInstance()) {
                this.transform_ = value;
            } else {
                this.transform_ = (WBTransform) ((WBTransform.Builder) WBTransform.newBuilder(this.transform_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearTransform() {
            this.transform_ = null;
            this.bitField0_ &= -3;
        }

        /**
         * pageId starts as "" and shapeIds as the shared empty list. transform stays null until it
         * is set or parsed.
         */
        private WBTransformEndCmd() {
            this.pageId_ = "";
            this.shapeIds_ = emptyProtobufList();
        }

        public boolean hasPageId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getPageId() {
            return this.pageId_;
        }

        public ByteString getPageIdBytes() {
            // The string is encoded to UTF-8 again on every call. No byte form is cached.
            return ByteString.copyFromUtf8(this.pageId_);
        }

        /**
         * The internal list is returned directly. On a built message it has been made immutable by
         * MAKE_IMMUTABLE.
         */
        public List<String> getShapeIdsList() {
            return this.shapeIds_;
        }

        public int getShapeIdsCount() {
            return this.shapeIds_.size();
        }

        public String getShapeIds(int index) {
            return (String) this.shapeIds_.get(index);
        }

        public ByteString getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8((String) this.shapeIds_.get(index));
        }

        public boolean hasTransform() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * An unset transform reads as the default instance and never as null. Use hasTransform to
         * tell the two apart.
         */
        public WBTransform getTransform() {
            return this.transform_ == null ? WBTransform.getDefaultInstance() : this.transform_;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Only fields whose presence bit is set are written. A pageId that was set to "" is
            // still written and read back as set.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getPageId());
            }
            // Strings cannot be packed, so each id is written as its own tagged field, in list
            // order.
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                output.writeString(2, (String) this.shapeIds_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(3, getTransform());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int dataSize;
            // -1 means the size has not been computed yet. The cached value is reused afterwards,
            // so any change to the fields after the first call would make it stale.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            dataSize = 0;
            if ((this.bitField0_ & 1) == 1) {
                dataSize = 0 + CodedOutputStream.computeStringSize(1, getPageId());
            }
            int dataSize2 = 0;
            for (int i2 = 0; i2 < this.shapeIds_.size(); i2++) {
                dataSize2 += CodedOutputStream.computeStringSizeNoTag((String) this.shapeIds_.get(i2));
            }
            // Every shapeIds element carries its own tag, which takes one byte because field 2 is
            // below 16, so only the tags are counted here. For example, ids "a" and "bc" give
            // (1+1) + (1+2) = 5 bytes of length and data, plus 2 tag bytes, for 7 in all.
            dataSize += dataSize2 + (getShapeIdsList().size() * 1);
            if ((this.bitField0_ & 2) == 2) {
                dataSize += CodedOutputStream.computeMessageSize(3, getTransform());
            }
            dataSize += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = dataSize;
            return dataSize;
        }

        public static WBTransformEndCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformEndCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformEndCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(InputStream input) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd parseDelimitedFrom(InputStream input) throws IOException {
            return (WBTransformEndCmd) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd parseFrom(CodedInputStream input) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformEndCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBTransformEndCmd) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformEndCmd.Builder newBuilder() {
            return (WBTransformEndCmd.Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static WBTransformEndCmd.Builder newBuilder(WBTransformEndCmd prototype) {
            // A fresh builder from the default instance, with the prototype's set fields and ids
            // merged into it.
            return (WBTransformEndCmd.Builder) ((WBTransformEndCmd.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WBTransformEndCmd();
                case IS_INITIALIZED:
                    // A non-null return means initialized and null means not. The cached byte is
                    // -1 when not yet computed, 1 when valid and 0 when invalid. It is only
                    // written when the caller asks for it through arg0.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == (byte) 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == (byte) 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // pageId and transform are both required, and transform must itself be
                    // initialized. If either is unset the result is "not initialized", even when
                    // shapeIds is full.
                    if (!hasPageId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasTransform()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (getTransform().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    this.shapeIds_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new WBTransformEndCmd.Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    WBTransformEndCmd other = (WBTransformEndCmd) arg1;
                    this.pageId_ = visitor.visitString(hasPageId(), this.pageId_, other.hasPageId(), other.pageId_);
                    this.shapeIds_ = visitor.visitList(this.shapeIds_, other.shapeIds_);
                    this.transform_ = (WBTransform) visitor.visitMessage(this.transform_, other.transform_);
                    // Presence bits are OR-ed only while merging. Other visitors only compare or
                    // read the fields, and must not change which fields count as set.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which is the normal way
                            // out of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags are (field number << 3) | wire type 2, for length-delimited
                                // values. Field 1 gives 10, field 2 gives 18 and field 3 gives 26.
                                case 10:
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.pageId_ = s;
                                    break;
                                case 18:
                                    String s2 = input.readString();
                                    if (!this.shapeIds_.isModifiable()) {
                                        this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
                                    }
                                    this.shapeIds_.add(s2);
                                    break;
                                case 26:
                                    WBTransform.Builder subBuilder = null;
                                    // If field 3 appears again in the same input, the new value is
                                    // merged into the earlier transform instead of replacing it.
                                    // This follows protobuf's rule for repeated embedded messages.
                                    if ((this.bitField0_ & 2) == 2) {
                                        subBuilder = this.transform_.toBuilder();
                                    }
                                    this.transform_ = (WBTransform) input.readMessage(WBTransform.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.transform_);
                                        this.transform_ = (WBTransform) subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                    break;
                                default:
                                    // parseUnknownField returns false on an end-group tag, which
                                    // ends this message. Other unknown fields are kept in
                                    // unknownFields and are written back out by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped. The partially filled message travels with the error through
                            // setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so a parser built under the lock
                    // is fully visible to threads that skip the lock.
                    if (PARSER == null) {
                        synchronized (WBTransformEndCmd.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE. Both return the shared
            // default instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // The default instance is shared by every builder and getter, so its lists are frozen
            // here to keep it from ever being modified.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBTransformEndCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBTransformEndCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WBTransformEndCmd, WBTransformEndCmd.Builder>
                implements WBTransformEndCmdOrBuilder {
            private Builder() {
                super(WBTransformEndCmd.DEFAULT_INSTANCE);
            }

            public boolean hasPageId() {
                return this.instance.hasPageId();
            }

            public String getPageId() {
                return this.instance.getPageId();
            }

            public ByteString getPageIdBytes() {
                return this.instance.getPageIdBytes();
            }

            public WBTransformEndCmd.Builder setPageId(String value) {
                // copyOnWrite copies the instance before the first change, so a message already
                // built from this builder stays unchanged.
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setPageId(value);
                return this;
            }

            public WBTransformEndCmd.Builder clearPageId() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearPageId();
                return this;
            }

            public WBTransformEndCmd.Builder setPageIdBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setPageIdBytes(value);
                return this;
            }

            public List<String> getShapeIdsList() {
                // The builder's instance holds a mutable list. It is wrapped so callers cannot
                // change the list without going through copyOnWrite.
                return Collections.unmodifiableList(((WBTransformEndCmd) this.instance).getShapeIdsList());
            }

            public int getShapeIdsCount() {
                return this.instance.getShapeIdsCount();
            }

            public String getShapeIds(int index) {
                return this.instance.getShapeIds(index);
            }

            public ByteString getShapeIdsBytes(int index) {
                return this.instance.getShapeIdsBytes(index);
            }

            public WBTransformEndCmd.Builder setShapeIds(int index, String value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setShapeIds(index, value);
                return this;
            }

            public WBTransformEndCmd.Builder addShapeIds(String value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addShapeIds(value);
                return this;
            }

            public WBTransformEndCmd.Builder addAllShapeIds(Iterable<String> values) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addAllShapeIds(values);
                return this;
            }

            public WBTransformEndCmd.Builder clearShapeIds() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearShapeIds();
                return this;
            }

            public WBTransformEndCmd.Builder addShapeIdsBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).addShapeIdsBytes(value);
                return this;
            }

            public boolean hasTransform() {
                return this.instance.hasTransform();
            }

            public WBTransform getTransform() {
                return this.instance.getTransform();
            }

            public WBTransformEndCmd.Builder setTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setTransform(value);
                return this;
            }

            public WBTransformEndCmd.Builder setTransform(WBTransform.Builder builderForValue) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).setTransform(builderForValue);
                return this;
            }

            public WBTransformEndCmd.Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).mergeTransform(value);
                return this;
            }

            public WBTransformEndCmd.Builder clearTransform() {
                copyOnWrite();
                ((WBTransformEndCmd) this.instance).clearTransform();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder.
     */
    public interface WBTransformEndCmdOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getPageId();

        ByteString getPageIdBytes();

        String getShapeIds(int i);

        ByteString getShapeIdsBytes(int i);

        int getShapeIdsCount();

        List<String> getShapeIdsList();

        WBTransform getTransform();

        boolean hasPageId();

        boolean hasTransform();

        boolean isInitialized();
    }
}
