package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class WhiteboardSDK {

    /**
     * Transform message with six required float components; a and d default to 1.
     */
    public static final class WBTransform extends
            GeneratedMessageLite<WBTransform, WBTransform.Builder> implements
            WBTransformOrBuilder {
        private WBTransform() {
        }

        /**
         * Presence bits, one per field in declaration order: 0x01 a, 0x02 b, 0x04 c, 0x08 d, 0x10
         * tx, 0x20 ty. A field counts as set only when its bit is on, whatever value the field
         * holds.
         */
        private int bitField0_;
        public static final int A_FIELD_NUMBER = 1;
        /**
         * Starts at 1 rather than 0, so getA() returns 1 for an unset field while hasA() still
         * reports false.
         */
        private float a_ = 1F;

        @Override
        public boolean hasA() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public float getA() {
            return a_;
        }

        /**
         * Setters are private; from outside this class, values change only through Builder, which
         * copies the instance before writing.
         */
        private void setA(float value) {
            bitField0_ |= 0x00000001;
            a_ = value;
        }

        /**
         * Clearing drops the presence bit and restores the default 1, not 0, so a cleared a reads
         * back as 1.
         */
        private void clearA() {
            bitField0_ = (bitField0_ & ~0x00000001);
            a_ = 1F;
        }

        public static final int B_FIELD_NUMBER = 2;
        private float b_;

        @Override
        public boolean hasB() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public float getB() {
            return b_;
        }

        private void setB(float value) {
            bitField0_ |= 0x00000002;
            b_ = value;
        }

        private void clearB() {
            bitField0_ = (bitField0_ & ~0x00000002);
            b_ = 0F;
        }

        public static final int C_FIELD_NUMBER = 3;
        private float c_;

        @Override
        public boolean hasC() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public float getC() {
            return c_;
        }

        private void setC(float value) {
            bitField0_ |= 0x00000004;
            c_ = value;
        }

        private void clearC() {
            bitField0_ = (bitField0_ & ~0x00000004);
            c_ = 0F;
        }

        public static final int D_FIELD_NUMBER = 4;
        /**
         * Like a_, this defaults to 1, and clearD() restores that value.
         */
        private float d_ = 1F;

        @Override
        public boolean hasD() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public float getD() {
            return d_;
        }

        private void setD(float value) {
            bitField0_ |= 0x00000008;
            d_ = value;
        }

        private void clearD() {
            bitField0_ = (bitField0_ & ~0x00000008);
            d_ = 1F;
        }

        public static final int TX_FIELD_NUMBER = 5;
        private float tx_;

        @Override
        public boolean hasTx() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public float getTx() {
            return tx_;
        }

        private void setTx(float value) {
            bitField0_ |= 0x00000010;
            tx_ = value;
        }

        private void clearTx() {
            bitField0_ = (bitField0_ & ~0x00000010);
            tx_ = 0F;
        }

        public static final int TY_FIELD_NUMBER = 6;
        private float ty_;

        @Override
        public boolean hasTy() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public float getTy() {
            return ty_;
        }

        private void setTy(float value) {
            bitField0_ |= 0x00000020;
            ty_ = value;
        }

        private void clearTy() {
            bitField0_ = (bitField0_ & ~0x00000020);
            ty_ = 0F;
        }

        /**
         * Cached result of the required-field check: -1 not yet computed, 0 a field is missing, 1
         * all six are present.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, so an unset a is omitted even
            // though getA() returns 1. Fields go out in field-number order, followed by any
            // unknown fields kept from parsing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, a_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFloat(2, b_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFloat(3, c_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFloat(4, d_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFloat(5, tx_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFloat(6, ty_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; once stored, the size is returned without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each present float costs 5 bytes: one tag byte plus 4 fixed bytes. With all six set,
            // the size is 30 plus the unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeFloatSize(1, a_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeFloatSize(2, b_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeFloatSize(3, c_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeFloatSize(4, d_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeFloatSize(5, tx_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeFloatSize(6, ty_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBTransform parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBTransform parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransform parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WBTransform parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBTransform parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransform parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBTransform parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WBTransform parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the immutable default instance; the builder copies it before the first
            // write, so the shared default is never modified.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WBTransform prototype) {
            // Merging copies only the fields set on prototype; unset fields keep their defaults,
            // with a and d at 1.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WBTransform, Builder> implements
                WBTransformOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasA() {
                return instance.hasA();
            }

            @Override
            public float getA() {
                return instance.getA();
            }

            public Builder setA(float value) {
                // Copy before mutating, so a message already returned from build() is not changed
                // by later setter calls.
                copyOnWrite();
                instance.setA(value);
                return this;
            }

            public Builder clearA() {
                copyOnWrite();
                instance.clearA();
                return this;
            }

            @Override
            public boolean hasB() {
                return instance.hasB();
            }

            @Override
            public float getB() {
                return instance.getB();
            }

            public Builder setB(float value) {
                copyOnWrite();
                instance.setB(value);
                return this;
            }

            public Builder clearB() {
                copyOnWrite();
                instance.clearB();
                return this;
            }

            @Override
            public boolean hasC() {
                return instance.hasC();
            }

            @Override
            public float getC() {
                return instance.getC();
            }

            public Builder setC(float value) {
                copyOnWrite();
                instance.setC(value);
                return this;
            }

            public Builder clearC() {
                copyOnWrite();
                instance.clearC();
                return this;
            }

            @Override
            public boolean hasD() {
                return instance.hasD();
            }

            @Override
            public float getD() {
                return instance.getD();
            }

            public Builder setD(float value) {
                copyOnWrite();
                instance.setD(value);
                return this;
            }

            public Builder clearD() {
                copyOnWrite();
                instance.clearD();
                return this;
            }

            @Override
            public boolean hasTx() {
                return instance.hasTx();
            }

            @Override
            public float getTx() {
                return instance.getTx();
            }

            public Builder setTx(float value) {
                copyOnWrite();
                instance.setTx(value);
                return this;
            }

            public Builder clearTx() {
                copyOnWrite();
                instance.clearTx();
                return this;
            }

            @Override
            public boolean hasTy() {
                return instance.hasTy();
            }

            @Override
            public float getTy() {
                return instance.getTy();
            }

            public Builder setTy(float value) {
                copyOnWrite();
                instance.setTy(value);
                return this;
            }

            public Builder clearTy() {
                copyOnWrite();
                instance.clearTy();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBTransform();
                }
                case IS_INITIALIZED: {
                    // 1 and 0 are cached answers; -1 goes on to the full check.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks for it; otherwise the check
                    // runs again next time.
                    boolean shouldMemoize = (Boolean) arg0;
                    // All six fields are required, and the first missing one fails the check. A
                    // non-null return signals success and null signals failure.
                    if (!hasA()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasB()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasC()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasD()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTx()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTy()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze, since every field is a primitive float.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WBTransform other = (WBTransform) arg1;
                    a_ = visitor.visitFloat(hasA(), a_, other.hasA(), other.a_);
                    b_ = visitor.visitFloat(hasB(), b_, other.hasB(), other.b_);
                    c_ = visitor.visitFloat(hasC(), c_, other.hasC(), other.c_);
                    d_ = visitor.visitFloat(hasD(), d_, other.hasD(), other.d_);
                    tx_ = visitor.visitFloat(hasTx(), tx_, other.hasTx(), other.tx_);
                    ty_ = visitor.visitFloat(hasTy(), ty_, other.hasTy(), other.ty_);
                    // Presence bits are combined only when merging, so a field set on either side
                    // stays set; other visitors leave bitField0_ untouched.
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            // Tags are (field number << 3) | wire type 5 (fixed32): field 1 gives
                            // 8 + 5 = 13, and field 6 gives 48 + 5 = 53. A field sent with any
                            // other wire type does not match here and takes the unknown-field
                            // path.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // A repeated occurrence of a field overwrites the earlier value,
                                // so the last one on the wire wins.
                                case 13: {
                                    bitField0_ |= 0x00000001;
                                    a_ = input.readFloat();
                                    break;
                                }
                                case 21: {
                                    bitField0_ |= 0x00000002;
                                    b_ = input.readFloat();
                                    break;
                                }
                                case 29: {
                                    bitField0_ |= 0x00000004;
                                    c_ = input.readFloat();
                                    break;
                                }
                                case 37: {
                                    bitField0_ |= 0x00000008;
                                    d_ = input.readFloat();
                                    break;
                                }
                                case 45: {
                                    bitField0_ |= 0x00000010;
                                    tx_ = input.readFloat();
                                    break;
                                }
                                case 53: {
                                    bitField0_ |= 0x00000020;
                                    ty_ = input.readFloat();
                                    break;
                                }
                                default: {
                                    // Unrecognised fields are kept in unknownFields and written
                                    // back out by writeTo. A false result, such as an end-group
                                    // tag, ends parsing of this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially read message is attached before wrapping, so callers
                            // can see what had been parsed when the error occurred.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException,
                            // so both paths surface the same exception type with the partial
                            // message attached.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream merge above has no return of its own; once its loop ends, execution
                // falls through into this case. Keep these two cases adjacent.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a parser created by one
                    // thread is seen fully constructed by the others.
                    if (PARSER == null) {
                        synchronized (WBTransform.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final WBTransform DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WBTransform();
            // Frozen at class load; every new builder starts from this shared instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBTransform getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<WBTransform> PARSER;

        public static Parser<WBTransform> parser() {
            // Goes through the GET_PARSER case, which creates PARSER lazily on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WBTransformOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required float a = 1;</code>
         */
        boolean hasA();

        /**
         * <code>required float a = 1;</code>
         */
        float getA();

        /**
         * <code>required float b = 2;</code>
         */
        boolean hasB();

        /**
         * <code>required float b = 2;</code>
         */
        float getB();

        /**
         * <code>required float c = 3;</code>
         */
        boolean hasC();

        /**
         * <code>required float c = 3;</code>
         */
        float getC();

        /**
         * <code>required float d = 4;</code>
         */
        boolean hasD();

        /**
         * <code>required float d = 4;</code>
         */
        float getD();

        /**
         * <code>required float tx = 5;</code>
         */
        boolean hasTx();

        /**
         * <code>required float tx = 5;</code>
         */
        float getTx();

        /**
         * <code>required float ty = 6;</code>
         */
        boolean hasTy();

        /**
         * <code>required float ty = 6;</code>
         */
        float getTy();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
