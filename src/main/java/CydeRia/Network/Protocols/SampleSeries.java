/*
 * Holds a protobuf-lite message made of a name, a start value and an end value sent as unsigned
 * varints, and a list of doubles, and converts it to and from the wire format. A builder copies
 * the shared default instance on its first write and then calls the private setters, so a message
 * that has already been handed out stays unchanged. dynamicMethod is where the protobuf runtime
 * asks for new instances, merges, freezing and parsing. Writing depends on the size pass, because
 * writeTo takes the packed list's byte length from the value that getSerializedSize stores.
 */
package CydeRia.Network.Protocols;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public final class SampleSeries extends GeneratedMessageLite<SampleSeries, SampleSeries.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty message, set up in the static block; newBuilder starts from it and the
     * parser is built around it.
     */
    private static final SampleSeries DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked lazy creation in GET_PARSER publishes a fully built parser
     * to other threads.
     */
    private static volatile Parser<SampleSeries> PARSER = null;
    private int bitField0_;
    private int endValue_;
    private String name_ = "";
    /**
     * Starts as the library's shared immutable empty list; every path that adds samples first
     * checks isModifiable and swaps in a private copy.
     */
    private Internal.DoubleList samples_ = GeneratedMessageLite.emptyDoubleList();
    private int startValue_;
    // Byte length of the packed samples payload, cached by getSerializedSize()
    private int memoizedDataSize = -1;

    /**
     * Each setter calls copyOnWrite before touching instance, so neither the default instance nor
     * a message already built from this builder is altered.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SampleSeries, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(SampleSeries.DEFAULT_INSTANCE);
        }

        public Builder setName(String str) {
            copyOnWrite();
            this.instance.setName(str);
            return this;
        }

        public Builder setStartValue(int i) {
            copyOnWrite();
            this.instance.setStartValue(i);
            return this;
        }

        public Builder setEndValue(int i) {
            copyOnWrite();
            this.instance.setEndValue(i);
            return this;
        }

        /**
         * Appends to the existing samples rather than replacing them, so two calls concatenate
         * both inputs.
         */
        public Builder addAllSamples(Iterable<? extends Double> iterable) {
            copyOnWrite();
            this.instance.addAllSamples(iterable);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SampleSeries();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, since the scalar fields can be changed only
                // through private setters.
                this.samples_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SampleSeries sampleSeries = (SampleSeries) arg1;
                // The has-flags treat an empty name or a zero number as unset, so in a merge a
                // zero start or end value from the other message does not overwrite a non-zero one
                // here.
                this.name_ = visitor.visitString(this.name_.isEmpty() ^ true, this.name_, sampleSeries.name_.isEmpty() ^ true, sampleSeries.name_);
                int thisValue = this.startValue_;
                boolean thisHasValue = thisValue != 0;
                int otherValue = sampleSeries.startValue_;
                this.startValue_ = visitor.visitInt(thisHasValue, thisValue, otherValue != 0, otherValue);
                thisValue = this.endValue_;
                thisHasValue = thisValue != 0;
                otherValue = sampleSeries.endValue_;
                this.endValue_ = visitor.visitInt(thisHasValue, thisValue, otherValue != 0, otherValue);
                // In a merge the other message's samples are appended after these.
                this.samples_ = visitor.visitDoubleList(this.samples_, sampleSeries.samples_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= sampleSeries.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag gives 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Each tag is field number times 8 plus wire type: 10 is field 1
                            // length-delimited (name), 16 and 24 are fields 2 and 3 as varints, 33
                            // is field 4 as one 64-bit double and 34 is field 4 packed.
                            if (tag != 10) {
                                if (tag != 16) {
                                    if (tag != 24) {
                                        if (tag != 33) {
                                            if (tag != 34) {
                                                // Unknown fields are skipped; skipField returns
                                                // false on an end-group tag, which stops parsing.
                                                if (!input.skipField(tag)) {
                                                    done = true;
                                                }
                                            } else {
                                                // A packed run starts with its byte count, and the
                                                // limit keeps the reads below inside that run.
                                                int length = input.readRawVarint32();
                                                int limit = input.pushLimit(length);
                                                if (!this.samples_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                                    // Reserves room for the whole run, e.g. 24 bytes
                                                    // hold 3 doubles, so a list of 2 gets capacity 5; an
                                                    // empty run copies nothing and leaves the shared
                                                    // list alone.
                                                    this.samples_ = this.samples_.mutableCopyWithCapacity((length / 8) + this.samples_.size());
                                                }
                                                while (input.getBytesUntilLimit() > 0) {
                                                    this.samples_.addDouble(input.readDouble());
                                                }
                                                input.popLimit(limit);
                                            }
                                        } else {
                                            // Unpacked and packed entries can be mixed in one
                                            // input, and both append to the same list in the order
                                            // they are read.
                                            if (!this.samples_.isModifiable()) {
                                                this.samples_ = GeneratedMessageLite.mutableCopy(this.samples_);
                                            }
                                            this.samples_.addDouble(input.readDouble());
                                        }
                                    } else {
                                        // readUInt32 yields the raw 32 bits, so a value above
                                        // Integer.MAX_VALUE shows up here as a negative int.
                                        this.endValue_ = input.readUInt32();
                                    }
                                } else {
                                    this.startValue_ = input.readUInt32();
                                }
                            } else {
                                this.name_ = input.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so the caller
                        // can see the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (SampleSeries.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        SampleSeries sampleSeries = new SampleSeries();
        DEFAULT_INSTANCE = sampleSeries;
        // Freezes the shared default so that no builder or parse can change it.
        sampleSeries.makeImmutable();
    }

    private SampleSeries() {
    }

    public String getName() {
        return this.name_;
    }

    /**
     * Null is rejected; an empty string is accepted but counts as unset and is not written.
     */
    private void setName(String str) {
        if (str != null) {
            this.name_ = str;
            return;
        }
        throw new NullPointerException();
    }

    public int getStartValue() {
        return this.startValue_;
    }

    private void setStartValue(int i) {
        this.startValue_ = i;
    }

    public int getEndValue() {
        return this.endValue_;
    }

    private void setEndValue(int i) {
        this.endValue_ = i;
    }

    /**
     * Hands out the backing list itself, not a copy.
     */
    public List<Double> getSamplesList() {
        return this.samples_;
    }

    /** The name under the reader's word for it: a transformed element's id. */
    public String getId() {
        return this.name_;
    }

    /** The samples under the reader's word for them: a transform's matrix values. */
    public List<Double> getMatrixList() {
        return this.samples_;
    }

    private void ensureSamplesIsMutable() {
        if (!this.samples_.isModifiable()) {
            this.samples_ = GeneratedMessageLite.mutableCopy(this.samples_);
        }
    }

    private void addAllSamples(Iterable<? extends Double> iterable) {
        ensureSamplesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, (Collection) this.samples_);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Run for its side effect: it fills memoizedDataSize, which the length prefix below needs.
        // Without it, a first write would emit the initial -1.
        getSerializedSize();
        // An empty name and zero values are not written, and a reader gets the same defaults back.
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(1, getName());
        }
        int value = this.startValue_;
        if (value != 0) {
            codedOutputStream.writeUInt32(2, value);
        }
        value = this.endValue_;
        if (value != 0) {
            codedOutputStream.writeUInt32(3, value);
        }
        if (getSamplesList().size() > 0) {
            // Tag 34 (field 4, packed) fits in one byte. It is followed by the run's byte length
            // and then the raw 8-byte doubles.
            codedOutputStream.writeUInt32NoTag(34);
            codedOutputStream.writeUInt32NoTag(this.memoizedDataSize);
        }
        // Runs zero times for an empty list, which matches the missing header above.
        for (int i = 0; i < this.samples_.size(); i++) {
            codedOutputStream.writeDoubleNoTag(this.samples_.getDouble(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // The inherited cache is -1 until the first computation, and is kept after that.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = !this.name_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getName()) : 0;
        int value = this.startValue_;
        if (value != 0) {
            size += CodedOutputStream.computeUInt32Size(2, value);
        }
        value = this.endValue_;
        if (value != 0) {
            size += CodedOutputStream.computeUInt32Size(3, value);
        }
        // Each double takes a fixed 8 bytes; e.g. 3 samples give 24 data bytes, plus 1 tag byte
        // and 1 length byte, 26 in all.
        int dataSize = getSamplesList().size() * 8;
        size += dataSize;
        // For an empty list dataSize is 0, so nothing at all is added for field 4.
        if (!getSamplesList().isEmpty()) {
            size += 1 + CodedOutputStream.computeUInt32SizeNoTag(dataSize);
        }
        this.memoizedDataSize = dataSize;
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // toBuilder on the empty default gives a builder with every field unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<SampleSeries> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
