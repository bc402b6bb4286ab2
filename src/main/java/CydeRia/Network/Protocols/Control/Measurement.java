/*
 * A lite protobuf message that carries a label string (field 1), width and height as unsigned
 * 32-bit varints (fields 2 and 3), and a repeated list of doubles (field 4). The builder changes a
 * copied instance through private setters. dynamicMethod parses the fields, merges through
 * visitors and freezes the list. getSerializedSize computes the total size and also stores the
 * packed byte length in memoizedDataSize, which writeTo reads, so writeTo calls it first. A field
 * holding the empty string or zero is neither written nor counted.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public  final class Measurement extends
        GeneratedMessageLite<
       Measurement, Measurement.MeasurementBuilder> implements MessageLiteOrBuilder {
    private Measurement() {
        // The empty string is the unset value: writeTo, getSerializedSize and the visitor all
        // treat an empty label as absent.
        this.label = "";
    }
    public static final class MeasurementBuilder extends
            GeneratedMessageLite.Builder<
                    Measurement, MeasurementBuilder> implements
            MessageLiteOrBuilder {
        private MeasurementBuilder() {
            super(defaultInstance);
        }

        public MeasurementBuilder setLabel(
                String value) {
            // Copies the instance first if it may already be shared with a built message.
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }

        /**
         * Zero means unset, so a width of 0 is not serialized.
         */
        public MeasurementBuilder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }

        public MeasurementBuilder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }

        /**
         * Appends to any existing values rather than replacing them.
         */
        public MeasurementBuilder addAllValues(
                Iterable<? extends Double> value) {
            copyOnWrite();
            instance.addAllValues(value);
            return this;
        }
    }
    // Dispatches the operations the lite runtime asks of this message.
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Measurement other = ( Measurement) arg1;
                // Each scalar passes "non-empty" or "non-zero" as its presence flag, so on a merge
                // a non-empty label from other replaces this one and an empty one leaves it.
                label = visitor.visitString(
                        !label.isEmpty(), label,
                        !other.label.isEmpty(), other.label);
                // On a merge, a non-zero width or height from other wins; zero keeps the current
                // value.
                width = ((Visitor) arg0).visitInt(width != 0, width,
                        other.width != 0, other.width);
                height = ((Visitor) arg0).visitInt(height != 0, height,
                        other.height != 0, other.height);
                values = ((Visitor) arg0).visitDoubleList(
                        values, other.values);
                // Only a merge ORs in the bits of other; other visitors leave bitField0 as it is.
                if (arg0 == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1, length-delimited; readStringRequireUtf8 rejects
                            // invalid UTF-8 with an InvalidProtocolBufferException.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                label = s;
                                break;
                            }
                            // Tag 16 is field 2 as a varint, (2 << 3) | 0. readUInt32 keeps the
                            // raw 32 bits in a Java int, so values above Integer.MAX_VALUE read
                            // back as negative.
                            case 16: {

                                width = input.readUInt32();
                                break;
                            }
                            // Tag 24 is field 3 as a varint, (3 << 3) | 0.
                            case 24: {

                                height = input.readUInt32();
                                break;
                            }
                            // Tag 33 is field 4 as a single unpacked 64-bit value, (4 << 3) | 1;
                            // each occurrence adds one double.
                            case 33: {
                                if (!values.isModifiable()) {
                                    values = GeneratedMessageLite.mutableCopy(values);
                                }
                                values.addDouble(input.readDouble());
                                break;

                            }

                            // Tag 34 is field 4 packed: a varint byte length followed by raw
                            // 8-byte doubles.
                            case 34: {

                                int length = input.readRawVarint32();
                                // pushLimit bounds reads to this run so the loop below stops at
                                // its end; popLimit then restores the outer limit.
                                int limit = input.pushLimit(length);

                                // Packed doubles: grow the list once for the whole run when data remains.
                                if (!values.isModifiable()
                                        && input.getBytesUntilLimit() > 0) {

                                    // Reserves room for length / 8 more doubles; for example, a
                                    // 24-byte run with an empty list allocates capacity for 3.
                                    int currentSize =
                                            this.values.size();
                                    this.values = this.values
                                            .mutableCopyWithCapacity(currentSize + length / 8);
                                }

                                // Reads doubles until the run is used up; several packed runs in
                                // one input all append to the same list.
                                while (input.getBytesUntilLimit() > 0) {
                                    values.addDouble(input.readDouble());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Falls through: after parsing the default instance is returned.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // The list is the only mutable container; the other fields are a String and ints.
                values.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new MeasurementBuilder();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Lazily create the shared parser.
                if (parser == null) {
                    synchronized (Measurement.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new Measurement();
            }
        }
        throw new UnsupportedOperationException();
    }

    private int bitField0;
    private String label;
    public String getLabel() {
        return label;
    }
    private void setLabel(
            String value) {
        // Null is rejected; the empty string is the unset value instead.
        if (value == null) {
            throw new NullPointerException();
        }

        label = value;
    }


    private int width;
    public int getWidth() {
        return width;
    }
    private void setWidth(int value) {

        width = value;
    }


    private int height;
    public int getHeight() {
        return height;
    }
    private void setHeight(int value) {

        height = value;
    }


    /**
     * Shared immutable empty list until the first add replaces it with a mutable copy.
     */
    private Internal.DoubleList values =
            emptyDoubleList();
    public List<Double>
    getValuesList() {
        return values;
    }

    /**
     * Copies the list only while it is immutable, so later adds go straight in.
     */
    private void ensureValuesMutable() {
        if (!values.isModifiable()) {
            values = mutableCopy(values);
        }
    }

    private void addAllValues(
            Iterable<? extends Double> values) {
        ensureValuesMutable();
        // Copies each element of the argument into the backing list.
        AbstractMessageLite.addAll(values, this.values);
    }
    // Byte length of the packed values, set by getSerializedSize().
    private int memoizedDataSize = -1;

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Must come first: the packed length written below is read from memoizedDataSize, which
        // this call fills.
        getSerializedSize();
        if (!label.isEmpty()) {
            output.writeString(1, getLabel());
        }
        if (width != 0) {
            output.writeUInt32(2, width);
        }
        if (height != 0) {
            output.writeUInt32(3, height);
        }
        // Tag 34 and the byte length are written only when there are values; with an empty list
        // the loop below writes nothing either.
        if (getValuesList().size() > 0) {
            output.writeUInt32NoTag(34);
            // Length computed by the getSerializedSize() call above.
            output.writeUInt32NoTag(memoizedDataSize);
        }
        // Values are written raw, 8 bytes each, with no per-element tag, matching the packed form
        // that case 34 parses.
        for (int i = 0; i < values.size(); i++) {
            output.writeDoubleNoTag(
                    values.getDouble(i));
        }

    }

    @Override
    public int getSerializedSize() {
        int dataSize;
        // -1 means not yet computed; after the first call the cached total is returned.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!label.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getLabel());
        }
        if (width != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(2, width);
        }
        if (height != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(3, height);
        }
        // Doubles are fixed at 8 bytes each, so 3 values give a dataSize of 24.
        dataSize = 8 * getValuesList().size();
        size += dataSize;
        // Adds the one-byte tag 34 and the varint length; for 3 values the list costs 24 + 1 + 1 =
        // 26 bytes.
        if (!getValuesList().isEmpty()) {
            size += 1;
            size += CodedOutputStream
                    .computeUInt32SizeNoTag(dataSize);
        }
        // Stored even when it is 0, so writeTo always has a value after this call.
        memoizedDataSize = dataSize;

        memoizedSerializedSize = size;
        return size;
    }

    public static Measurement parseMeasurement(byte[] bytes)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are malformed.
        return parseFrom(defaultInstance, bytes);
    }
    public static MeasurementBuilder createBuilder() {
        // Each builder starts from the empty default instance.
        return defaultInstance.toBuilder();
    }

    private static volatile Parser<Measurement> parser;
    private static final Measurement defaultInstance;
    static {
        defaultInstance = new Measurement();
        // Freezes the values list of the shared default so no caller can change it.
        defaultInstance.makeImmutable();
    }
}
