/*
 * Holds a protobuf-lite message made of a name, three doubles, an optional nested Background and a
 * repeated list of StringPair messages, and converts it to and from the wire format. A builder
 * copies the shared default on its first write and then calls private setters, which reject null.
 * dynamicMethod answers the protobuf runtime's requests to create, merge, freeze and parse
 * instances. writeTo and getSerializedSize go through the fields in the same order with the same
 * skip rules, so the computed size matches the bytes written. Field numbers 1 and 3 to 7 are used;
 * nothing here reads or writes field 2.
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
import java.util.List;

public final class SensorReading extends GeneratedMessageLite<SensorReading, SensorReading.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty message set up in the static block; it seeds builders and backs the
     * parser.
     */
    private static final SensorReading DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked lazy creation in GET_PARSER publishes a fully built parser.
     */
    private static volatile Parser<SensorReading> PARSER = null;
    private int bitField0_;
    /**
     * Null means no detail was set, which is not the same as an empty Background that was set.
     */
    private Background detail_;
    private String name_ = "";
    /**
     * Shared immutable empty list until the first addItem or parsed item replaces it with a
     * private copy.
     */
    private Internal.ProtobufList<StringPair> items_ = GeneratedMessageLite.emptyProtobufList();
    private double xValue_;
    private double yValue_;
    private double zValue_;

    /**
     * Every setter calls copyOnWrite before touching instance, so built messages and the default
     * stay unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SensorReading, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(SensorReading.DEFAULT_INSTANCE);
        }

        public Builder setName(String str) {
            copyOnWrite();
            this.instance.setName(str);
            return this;
        }

        public Builder setXValue(double d) {
            copyOnWrite();
            this.instance.setXValue(d);
            return this;
        }

        public Builder setYValue(double d) {
            copyOnWrite();
            this.instance.setYValue(d);
            return this;
        }

        public Builder setZValue(double d) {
            copyOnWrite();
            this.instance.setZValue(d);
            return this;
        }

        /**
         * Replaces the whole nested message rather than merging into it; null is rejected by the
         * private setter.
         */
        public Builder setDetail(Background background) {
            copyOnWrite();
            this.instance.setDetail(background);
            return this;
        }

        /**
         * Appends, and the order of items is kept on the wire.
         */
        public Builder addItem(StringPair stringPair) {
            copyOnWrite();
            this.instance.addItem(stringPair);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorReading();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the scalar fields and detail_ change only through
                // private setters.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SensorReading sensorReading = (SensorReading) arg1;
                // As in the write path, 0.0 counts as unset, and so does -0.0 because it compares
                // equal to 0.0. NaN compares unequal to 0.0, so it counts as set and can
                // overwrite.
                this.name_ = visitor.visitString(this.name_.isEmpty() ^ true, this.name_, sensorReading.name_.isEmpty() ^ true, sensorReading.name_);
                double thisValue = this.xValue_;
                boolean thisHasValue = thisValue != 0.0d;
                double otherValue = sensorReading.xValue_;
                this.xValue_ = visitor.visitDouble(thisHasValue, thisValue, otherValue != 0.0d, otherValue);
                thisValue = this.yValue_;
                thisHasValue = thisValue != 0.0d;
                otherValue = sensorReading.yValue_;
                this.yValue_ = visitor.visitDouble(thisHasValue, thisValue, otherValue != 0.0d, otherValue);
                thisValue = this.zValue_;
                thisHasValue = thisValue != 0.0d;
                otherValue = sensorReading.zValue_;
                this.zValue_ = visitor.visitDouble(thisHasValue, thisValue, otherValue != 0.0d, otherValue);
                // In a merge an existing nested message is combined with the other message's
                // detail rather than replaced.
                this.detail_ = visitor.visitMessage(this.detail_, sensorReading.detail_);
                // In a merge the other message's items are appended after these.
                this.items_ = visitor.visitList(this.items_, sensorReading.items_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= sensorReading.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        Background.Builder subBuilder;
                        if (tag != 0) {
                            // Tag values: 10 is the field 1 string, 25, 33 and 41 are fields 3, 4
                            // and 5 as 64-bit doubles, 50 is the field 6 nested message and 58 is
                            // one field 7 item. Anything else, including field 2, goes to
                            // skipField.
                            if (tag != 10) {
                                if (tag != 25) {
                                    if (tag != 33) {
                                        if (tag != 41) {
                                            if (tag != 50) {
                                                if (tag != 58) {
                                                    // skipField returns false on an end-group tag, which
                                                    // stops the loop; a 0 tag means end of input.
                                                    if (!input.skipField(tag)) {
                                                        done = true;
                                                    }
                                                } else {
                                                    if (!this.items_.isModifiable()) {
                                                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                                    }
                                                    // Each field 7 entry holds one length-delimited
                                                    // StringPair and adds exactly one element.
                                                    this.items_.add(input.readMessage(StringPair.parser(), extensionRegistry));
                                                }
                                            } else {
                                                // A second field 6 entry is merged into the detail
                                                // already read, so fields set in the later entry win
                                                // and fields it leaves unset keep their earlier
                                                // values.
                                                subBuilder = null;
                                                if (this.detail_ != null) {
                                                    subBuilder = this.detail_.toBuilder();
                                                }
                                                this.detail_ = input.readMessage(Background.parser(), extensionRegistry);
                                                if (subBuilder != null) {
                                                    subBuilder.mergeFrom(this.detail_);
                                                    this.detail_ = subBuilder.buildPartial();
                                                }
                                            }
                                        } else {
                                            this.zValue_ = input.readDouble();
                                        }
                                    } else {
                                        this.yValue_ = input.readDouble();
                                    }
                                } else {
                                    this.xValue_ = input.readDouble();
                                }
                            } else {
                                this.name_ = input.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached, so the caller can see what was
                        // read before the failure.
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
                    synchronized (SensorReading.class) {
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
        SensorReading sensorReading = new SensorReading();
        DEFAULT_INSTANCE = sensorReading;
        // Freezes the shared default so that no builder or parse can change it.
        sensorReading.makeImmutable();
    }

    private SensorReading() {
    }

    public String getName() {
        return this.name_;
    }

    /**
     * Null is rejected; an empty name counts as unset and is not written.
     */
    private void setName(String str) {
        if (str != null) {
            this.name_ = str;
            return;
        }
        throw new NullPointerException();
    }

    public double getXValue() {
        return this.xValue_;
    }

    private void setXValue(double d) {
        this.xValue_ = d;
    }

    public double getYValue() {
        return this.yValue_;
    }

    private void setYValue(double d) {
        this.yValue_ = d;
    }

    public double getZValue() {
        return this.zValue_;
    }

    private void setZValue(double d) {
        this.zValue_ = d;
    }

    public Background getDetail() {
        Background background = this.detail_;
        // Never returns null; an unset detail reads as the Background default, so this getter
        // alone cannot tell unset from set-but-empty.
        return background == null ? Background.getDefaultInstance() : background;
    }

    private void setDetail(Background background) {
        if (background != null) {
            this.detail_ = background;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Hands out the backing list itself, not a copy.
     */
    public List<StringPair> getItemsList() {
        return this.items_;
    }

    private void ensureItemsIsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
    }

    /**
     * The null check comes before the copy, so a rejected call leaves the list as it was.
     */
    private void addItem(StringPair stringPair) {
        if (stringPair != null) {
            ensureItemsIsMutable();
            this.items_.add(stringPair);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Empty and zero fields are left out; a reader gets those defaults back.
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(1, getName());
        }
        double value = this.xValue_;
        if (value != 0.0d) {
            codedOutputStream.writeDouble(3, value);
        }
        value = this.yValue_;
        if (value != 0.0d) {
            codedOutputStream.writeDouble(4, value);
        }
        value = this.zValue_;
        if (value != 0.0d) {
            codedOutputStream.writeDouble(5, value);
        }
        // Tests the field, not the getter, so an unset detail is omitted, while a set but empty
        // Background is still written as a zero-length field 6.
        if (this.detail_ != null) {
            codedOutputStream.writeMessage(6, getDetail());
        }
        // Each item gets its own tag and length prefix; message lists are never packed.
        for (int i = 0; i < this.items_.size(); i++) {
            codedOutputStream.writeMessage(7, this.items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // The inherited cache is -1 until the first computation.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Mirrors writeTo field by field; any mismatch would make the length prefixes used by
        // enclosing messages disagree with the bytes actually written.
        size = !this.name_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getName()) : 0;
        double value = this.xValue_;
        if (value != 0.0d) {
            // A double field always takes 9 bytes here: 1 tag byte for fields 3 to 5 plus 8 fixed
            // bytes.
            size += CodedOutputStream.computeDoubleSize(3, value);
        }
        value = this.yValue_;
        if (value != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(4, value);
        }
        value = this.zValue_;
        if (value != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(5, value);
        }
        if (this.detail_ != null) {
            // The nested size covers the tag, the length varint and the Background's own encoded
            // bytes.
            size += CodedOutputStream.computeMessageSize(6, getDetail());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            // Each item adds its own tag, length and body, e.g. two items of 5 bytes each add 2 ×
            // (1 + 1 + 5) = 14.
            size += CodedOutputStream.computeMessageSize(7, this.items_.get(i));
        }
        // Caching holds because a built message's fields no longer change.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SensorReading getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SensorReading> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
