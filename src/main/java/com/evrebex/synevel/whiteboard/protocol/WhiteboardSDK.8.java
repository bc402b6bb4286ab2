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

    /**
     * Immutable message with a required pageId (field 1), repeated shapeIds (field 2) and an
     * optional transform (field 3). Instances are changed only through the Builder.
     */
    public static final class WBTransformStartCmd extends GeneratedMessageLite<WBTransformStartCmd, WBTransformStartCmd.Builder> implements WBTransformStartCmdOrBuilder {
        private static final WBTransformStartCmd DEFAULT_INSTANCE = new WBTransformStartCmd();
        public static final int PAGEID_FIELD_NUMBER = 1;
        private static volatile Parser<WBTransformStartCmd> PARSER = null;
        public static final int SHAPEIDS_FIELD_NUMBER = 2;
        public static final int TRANSFORM_FIELD_NUMBER = 3;
        /**
         * Bit 0 marks pageId as set and bit 1 marks transform. shapeIds has no has-bit, since its
         * size says whether it is present.
         */
        private int bitField0_;
        private WBTransform transform_;
        private byte memoizedIsInitialized = -1;
        private String pageId_ = "";
        private Internal.ProtobufList<String> shapeIds_ = GeneratedMessageLite.emptyProtobufList();

        static {
            // The default instance is shared by every parse and builder, so it is frozen before
            // any use.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private WBTransformStartCmd() {
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public boolean hasPageId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public String getPageId() {
            return this.pageId_;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public ByteString getPageIdBytes() {
            // A new ByteString is encoded from the String on every call.
            return ByteString.copyFromUtf8(this.pageId_);
        }

        /**
         * Null is rejected with NullPointerException, and the field is left unchanged.
         */
        private void setPageId(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.pageId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPageId() {
            // -2 is every bit but bit 0, so only the pageId has-bit is cleared.
            this.bitField0_ &= -2;
            this.pageId_ = getDefaultInstance().getPageId();
        }

        private void setPageIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.pageId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public List<String> getShapeIdsList() {
            return this.shapeIds_;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public int getShapeIdsCount() {
            return this.shapeIds_.size();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public String getShapeIds(int index) {
            return this.shapeIds_.get(index);
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public ByteString getShapeIdsBytes(int index) {
            return ByteString.copyFromUtf8(this.shapeIds_.get(index));
        }

        /**
         * Copy-on-write: the list may be the shared empty list or one frozen by makeImmutable, so
         * it is copied before the first change.
         */
        private void ensureShapeIdsIsMutable() {
            Internal.ProtobufList<String> tmp = this.shapeIds_;
            if (!tmp.isModifiable()) {
                this.shapeIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * Throws IndexOutOfBoundsException when index is not below getShapeIdsCount().
         */
        private void setShapeIds(int index, String value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addShapeIds(String value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Elements are appended after any existing ids, in iteration order.
         */
        private void addAllShapeIds(Iterable<String> values) {
            ensureShapeIdsIsMutable();
            AbstractMessageLite.addAll(values, this.shapeIds_);
        }

        private void clearShapeIds() {
            // This swaps in the shared empty list instead of clearing in place, so a list returned
            // earlier keeps its contents.
            this.shapeIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addShapeIdsBytes(ByteString value) {
            if (value != null) {
                ensureShapeIdsIsMutable();
                this.shapeIds_.add(value.toStringUtf8());
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public boolean hasTransform() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
        public WBTransform getTransform() {
            WBTransform wBTransform = this.transform_;
            // Never returns null. Use hasTransform to tell an unset field from a set default.
            return wBTransform == null ? WBTransform.getDefaultInstance() : wBTransform;
        }

        private void setTransform(WBTransform value) {
            if (value != null) {
                this.transform_ = value;
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        private void setTransform(WBTransform.Builder builderForValue) {
            this.transform_ = builderForValue.build();
            this.bitField0_ |= 2;
        }

        private void mergeTransform(WBTransform value) {
            WBTransform wBTransform = this.transform_;
            // With no current value, or only the shared default, the incoming message is taken as
            // it is. Otherwise the two are merged field by field.
            if (wBTransform == null || wBTransform == WBTransform.getDefaultInstance()) {
                this.transform_ = value;
            } else {
                // buildPartial skips the required-field check, so merging an incomplete transform
                // does not throw here.
                this.transform_ = WBTransform.newBuilder(this.transform_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearTransform() {
            this.transform_ = null;
            // -3 is every bit but bit 1, so only the transform has-bit is cleared. transform_
            // becomes null, and getTransform then returns the default instance.
            this.bitField0_ &= -3;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only when its has-bit is
            // set. Repeated ids are written one tag per element.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getPageId());
            }
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                output.writeString(2, this.shapeIds_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.A0(3, getTransform());
            }
            this.unknownFields.p(output);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is valid only because a built message is
            // not changed afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getPageId());
            }
            int dataSize = 0;
            for (int i = 0; i < this.shapeIds_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(this.shapeIds_.get(i));
            }
            // Every shapeId tag (18) fits in one varint byte, so the tags add one byte per
            // element. For ids "a" and "bc" the data is (1+1)+(1+2)=5 bytes, plus 2 tag bytes, 7
            // in all.
            int size3 = size2 + dataSize + (getShapeIdsList().size() * 1);
            if ((this.bitField0_ & 2) == 2) {
                size3 += CodedOutputStream.E(3, getTransform());
            }
            int size4 = size3 + this.unknownFields.f();
            this.memoizedSerializedSize = size4;
            return size4;
        }

        public static WBTransformStartCmd parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformStartCmd parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBTransformStartCmd parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformStartCmd parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransformStartCmd parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransformStartCmd parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The result starts from the default instance and then takes the prototype's set fields,
         * so later edits do not touch the prototype.
         */
        public static Builder newBuilder(WBTransformStartCmd prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WBTransformStartCmd();
                case IS_INITIALIZED:
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    // memoizedIsInitialized is -1 when unknown, 0 when false and 1 when true. The
                    // result is cached only when arg0 is true. A non-null return means
                    // initialized.
                    if (b != 0) {
                        boolean iser = ((Boolean) arg0).booleanValue();
                        // pageId is required. transform is optional, but when present it must
                        // itself be initialized.
                        if (!hasPageId()) {
                            if (iser) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else if (!hasTransform() || getTransform().isInitialized()) {
                            if (iser) {
                                this.memoizedIsInitialized = 1;
                            }
                            return DEFAULT_INSTANCE;
                        } else {
                            if (iser) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    } else {
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    // Freezes the repeated list so a built message cannot be changed through
                    // getShapeIdsList.
                    this.shapeIds_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBTransformStartCmd other = (WBTransformStartCmd) arg1;
                    this.pageId_ = visitor.visitString(hasPageId(), this.pageId_, other.hasPageId(), other.pageId_);
                    this.shapeIds_ = visitor.visitList(this.shapeIds_, other.shapeIds_);
                    this.transform_ = visitor.visitMessage(this.transform_, other.transform_);
                    // The has-bits are combined only when merging. Other visitors leave bitField0_
                    // as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left three bits, ORed with wire
                            // type 2 for length-delimited data: field 1 gives 10, field 2 gives
                            // 18, field 3 gives 26. Tag 0 ends the loop.
                            int tag = input.I();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String rawValue = input.G();
                                this.bitField0_ |= 1;
                                this.pageId_ = rawValue;
                            } else if (tag == 18) {
                                String rawValue2 = input.G();
                                if (!this.shapeIds_.isModifiable()) {
                                    this.shapeIds_ = GeneratedMessageLite.mutableCopy(this.shapeIds_);
                                }
                                this.shapeIds_.add(rawValue2);
                            } else if (tag == 26) {
                                // When field 3 appears more than once in the input, the later copy
                                // is merged into the earlier one rather than replacing it. pageId
                                // takes the last value seen, and shapeIds keep appending.
                                WBTransform.Builder subBuilder = (this.bitField0_ & 2) == 2 ? this.transform_.toBuilder() : null;
                                this.transform_ = input.readMessage(WBTransform.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.transform_);
                                    this.transform_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both failure paths wrap the error in a RuntimeException that carries
                            // this partly filled message, so whatever was read before the fault
                            // stays attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {
                        synchronized (WBTransformStartCmd.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here.
            return DEFAULT_INSTANCE;
        }

        public static WBTransformStartCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBTransformStartCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each setter calls copyOnWrite first, so a message already returned by build() is never
         * changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WBTransformStartCmd, Builder> implements WBTransformStartCmdOrBuilder {
            private Builder() {
                super(WBTransformStartCmd.DEFAULT_INSTANCE);
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public boolean hasPageId() {
                return this.instance.hasPageId();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public String getPageId() {
                return this.instance.getPageId();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public ByteString getPageIdBytes() {
                return this.instance.getPageIdBytes();
            }

            public Builder setPageId(String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setPageId(value);
                return this;
            }

            public Builder clearPageId() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearPageId();
                return this;
            }

            public Builder setPageIdBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setPageIdBytes(value);
                return this;
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public List<String> getShapeIdsList() {
                // Read-only view, so ids can be changed only through the builder's own methods.
                return Collections.unmodifiableList(((WBTransformStartCmd) this.instance).getShapeIdsList());
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public int getShapeIdsCount() {
                return this.instance.getShapeIdsCount();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public String getShapeIds(int index) {
                return this.instance.getShapeIds(index);
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public ByteString getShapeIdsBytes(int index) {
                return this.instance.getShapeIdsBytes(index);
            }

            public Builder setShapeIds(int index, String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setShapeIds(index, value);
                return this;
            }

            public Builder addShapeIds(String value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addShapeIds(value);
                return this;
            }

            public Builder addAllShapeIds(Iterable<String> values) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addAllShapeIds(values);
                return this;
            }

            public Builder clearShapeIds() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearShapeIds();
                return this;
            }

            public Builder addShapeIdsBytes(ByteString value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).addShapeIdsBytes(value);
                return this;
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public boolean hasTransform() {
                return this.instance.hasTransform();
            }

            @Override // com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBTransformStartCmdOrBuilder
            public WBTransform getTransform() {
                return this.instance.getTransform();
            }

            public Builder setTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setTransform(value);
                return this;
            }

            public Builder setTransform(WBTransform.Builder builderForValue) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).setTransform(builderForValue);
                return this;
            }

            public Builder mergeTransform(WBTransform value) {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).mergeTransform(value);
                return this;
            }

            public Builder clearTransform() {
                copyOnWrite();
                ((WBTransformStartCmd) this.instance).clearTransform();
                return this;
            }
        }
    }

    /**
     * isInitialized reports false while pageId is unset, or while a set transform is itself not
     * initialized.
     */
    public interface WBTransformStartCmdOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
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

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }
}
