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

public final class WhiteboardSDK {
    public interface WBAddPageCmdOrBuilder extends l0 {

        @Override
        k0 getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();

        // required .WBPageInfo page = 1;

        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        boolean hasPage();

        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        WBPageInfo getPage();

        // optional string goToPageId = 2;

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        boolean hasGoToPageId();

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        String getGoToPageId();

        /**
         * <code>optional string goToPageId = 2;</code>
         */
        ByteString getGoToPageIdBytes();
    }

    /**
     * Protobuf type {@code WBAddPageCmd}
     */
    public  static final class WBAddPageCmd extends
            GeneratedMessageLite<WBAddPageCmd, WBAddPageCmd.Builder> implements
            WBAddPageCmdOrBuilder {
        // Use WBAddPageCmd.newBuilder() to construct.
        private WBAddPageCmd() {
        }
        /**
         * Presence bits: 0x1 marks page as set and 0x2 marks goToPageId as set. Every setter,
         * clearer and the stream parser must keep these bits in step with the fields.
         */
        private int bitField0_;
        // required .WBPageInfo page = 1;
        public static final int PAGE_FIELD_NUMBER = 1;
        private WBPageInfo page_;
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        public boolean hasPage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        public WBPageInfo getPage() {
            // Never returns null. An unset or cleared page reads as the default instance, so use
            // hasPage() to tell "absent" from "empty".
            return page_ == null ? WBPageInfo.getDefaultInstance() : page_;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void setPage(WBPageInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            page_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void setPage(
                WBPageInfo.Builder builderForValue) {
            // build() on the sub-builder checks the nested message's required fields at this
            // point, not when this message is built.
            page_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void mergePage(WBPageInfo value) {
            // An existing non-default page is merged field by field, and the incoming value wins
            // for scalars. Otherwise the incoming value simply replaces it. buildPartial skips the
            // required-field check here.
            if (page_ != null &&
                    page_ != WBPageInfo.getDefaultInstance()) {
                page_ =
                        WBPageInfo.newBuilder(page_).mergeFrom(value).buildPartial();
            } else {
                page_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>required .WBPageInfo page = 1;</code>
         */
        private void clearPage() {
            // Presence follows the bit, not the reference, so both must be reset together.
            page_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        // optional string goToPageId = 2;
        public static final int GOTOPAGEID_FIELD_NUMBER = 2;
        private String goToPageId_ = "";
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public boolean hasGoToPageId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public String getGoToPageId() {
            return goToPageId_;
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        public ByteString
        getGoToPageIdBytes() {
            // A new ByteString is encoded from the String on every call.
            return ByteString.copyFromUtf8(goToPageId_);
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void setGoToPageId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            goToPageId_ = value;
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void clearGoToPageId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, keeping the field non-null after a clear.
            goToPageId_ = getDefaultInstance().getGoToPageId();
        }
        /**
         * <code>optional string goToPageId = 2;</code>
         */
        private void setGoToPageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            goToPageId_ = value.toStringUtf8();
        }

        /**
         * Tri-state cache: -1 means not yet checked, 0 means missing required data, 1 means
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in field-number order. Unknown
            // fields read earlier are written back so a round trip keeps them.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.A0(1, getPage());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.J0(2, getGoToPageId());
            }
            unknownFields.p(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The setters here do not reset the cache; changes go
            // through the Builder, which copies before writing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .E(1, getPage());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .N(2, getGoToPageId());
            }
            size += unknownFields.f();
            memoizedSerializedSize = size;
            return size;
        }

        public static WBAddPageCmd parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom overloads all start from the shared default instance. A message whose
            // required page is missing, or whose page is incomplete, is rejected with
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBAddPageCmd parseFrom(
                ByteString data,
                t extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WBAddPageCmd parseFrom(
                byte[] data,
                t extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseFrom(
                InputStream input,
                t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBAddPageCmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseDelimitedFrom(
                InputStream input,
                t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBAddPageCmd parseFrom(
                k input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WBAddPageCmd parseFrom(
                k input,
                t extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBAddPageCmd();
                }
                case IS_INITIALIZED: {
                    // A non-null result (DEFAULT_INSTANCE) means initialized and null means not.
                    // arg0 says whether the answer may be cached.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // page is required, so its absence alone makes the message incomplete, and so
                    // does any missing required field inside the page.
                    if (!hasPage()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (!getPage().isInitialized()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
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
                    WBAddPageCmd other = (WBAddPageCmd) arg1;
                    page_ = visitor.e(page_, other.page_);
                    goToPageId_ = visitor.g(hasGoToPageId(), goToPageId_,
                            other.hasGoToPageId(), other.goToPageId_);
                    if (visitor == h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    k input =
                            (k) arg0;
                    t extensionRegistry =
                            (t) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (fieldNumber << 3) | wireType. Field 1 as a
                            // length-delimited message gives 1*8+2 = 10, and field 2 as a string
                            // gives 2*8+2 = 18. A tag of 0 means end of input.
                            int tag = input.I();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised fields are kept rather than dropped. A false
                                    // result ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    WBPageInfo.Builder subBuilder = null;
                                    // If page was already seen, a repeated occurrence of field 1
                                    // is merged into the earlier value instead of replacing it.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = page_.toBuilder_2();
                                    }
                                    page_ = input.y(WBPageInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(page_);
                                        page_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    String s = input.G();
                                    // A later occurrence of field 2 overwrites an earlier one;
                                    // strings are not merged.
                                    bitField0_ |= 0x00000002;
                                    goToPageId_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped. The partly filled message is attached so callers can
                            // inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are reported as InvalidProtocolBufferException
                            // too, so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The stream case has no return of its own and falls through to here after the
                // loop, so it returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile so a parser created by one
                    // thread is seen fully built by others.
                    if (PARSER == null) {            synchronized (WBAddPageCmd.class) {
                        if (PARSER == null) {
                            PARSER = new b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Any method kind not handled above is rejected.
            throw new UnsupportedOperationException();
        }

        private static final WBAddPageCmd DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WBAddPageCmd();
            // The default instance is shared by every caller and is the base for the parsers and
            // builders, so it is frozen before use.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBAddPageCmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static t0<WBAddPageCmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static WBAddPageCmd.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }
        public static WBAddPageCmd.Builder newBuilder(WBAddPageCmd prototype) {
            // Starts from an empty builder and copies in only the prototype's set fields.
            return ((WBAddPageCmd.Builder) DEFAULT_INSTANCE.toBuilder_2()).mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code WBAddPageCmd}
         */
        public static final class Builder extends
                GeneratedMessageLite.a_2<
                        WBAddPageCmd, Builder> implements
                WBAddPageCmdOrBuilder {
            /**
             * The builder wraps a mutable copy of the default instance held in 'instance'.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            // required .WBPageInfo page = 1;
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public boolean hasPage() {
                return instance.hasPage();
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public WBPageInfo getPage() {
                return instance.getPage();
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder setPage(WBPageInfo value) {
                // copyOnWrite runs before every mutation so a message already returned by build()
                // is never changed through this builder.
                copyOnWrite();
                instance.setPage(value);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder setPage(
                    WBPageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setPage(builderForValue);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder mergePage(WBPageInfo value) {
                copyOnWrite();
                instance.mergePage(value);
                return this;
            }
            /**
             * <code>required .WBPageInfo page = 1;</code>
             */
            public Builder clearPage() {
                copyOnWrite();
                instance.clearPage();
                return this;
            }

            // optional string goToPageId = 2;
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public boolean hasGoToPageId() {
                return instance.hasGoToPageId();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public String getGoToPageId() {
                return instance.getGoToPageId();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public ByteString
            getGoToPageIdBytes() {
                return instance.getGoToPageIdBytes();
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder setGoToPageId(
                    String value) {
                copyOnWrite();
                instance.setGoToPageId(value);
                return this;
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder clearGoToPageId() {
                copyOnWrite();
                instance.clearGoToPageId();
                return this;
            }
            /**
             * <code>optional string goToPageId = 2;</code>
             */
            public Builder setGoToPageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGoToPageIdBytes(value);
                return this;
            }
        }

        /**
         * Created lazily in GET_PARSER and shared across threads.
         */
        private static volatile t0<WBAddPageCmd> PARSER;

    }
}
