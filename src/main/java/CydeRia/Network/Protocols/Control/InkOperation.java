/*
 * Holds an ink operation as a lite protobuf message with five scalar fields and a repeated list of
 * StrokePoint messages, and converts it to and from wire bytes. Callers build one through
 * createBuilder and the builder's setters, which copy the message before delegating to its private
 * setters. fromBytes parses bytes through the MERGE_FROM_STREAM branch of dynamicMethod. writeTo
 * and getSerializedSize walk the fields in the same order and skip the same default values, so the
 * size they report matches the bytes written. One immutable DEFAULT_INSTANCE, created in the
 * static block, is the template for builders and parsers.
 */
package CydeRia.Network.Protocols.Control;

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

/**
 * Lite protobuf message describing an ink stroke and its points.
 */
public final class InkOperation extends
        GeneratedMessageLite<InkOperation, InkOperation.InkOperationBuilder> implements
        MessageLiteOrBuilder {
  /**
   * Starts every field at its proto3 default: empty strings, zero numbers and the shared empty
   * point list, which is copied before the first add.
   */
  private InkOperation() {
    boardId_ = "";
    color_ = "";
    note_ = "";
    points_ = emptyProtobufList();
  }
  private int bitField;
  private String boardId_;
  /**
   * Field 1, string.
   * @return The boardId.
   */
  public String getBoardId() {
    return boardId_;
  }
  /**
   * Field 1, string.
   * @param value The boardId to set.
   */
  private void setBoardId(
      String value) {
    // Rejects null so that writeTo and getSerializedSize can call isEmpty on the field without a
    // null check.
    if (value == null) { throw new NullPointerException(); }

    boardId_ = value;
  }
  private String color_;
  /**
   * Field 2, string.
   * @return The color.
   */
  public String getColor() {
    return color_;
  }
  /**
   * Field 2, string.
   * @param value The color to set.
   */
  private void setColor(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    color_ = value;
  }
  private int inkType_;
  /**
   * Field 3, InkType enum.
   * @return The inkType.
   */
  public CydeRiaProtocolControlOperation.InkType getInkType() {
    // The raw number is stored rather than the enum, so a value this enum does not know survives a
    // read and write unchanged.
    CydeRiaProtocolControlOperation.InkType result = CydeRiaProtocolControlOperation.InkType.forNumber(inkType_);
    // For example, a wire value that forNumber cannot map reads back as UNRECOGNIZED while
    // inkType_ keeps the original number.
    return result == null ? CydeRiaProtocolControlOperation.InkType.UNRECOGNIZED : result;
  }
  /**
   * Field 3, InkType enum.
   * @param value The inkType to set.
   */
  private void setInkType(CydeRiaProtocolControlOperation.InkType value) {
    if (value == null) { throw new NullPointerException(); }

    inkType_ = value.getNumber();
  }

  private double width_;
  /**
   * Field 4, double.
   * @return The width.
   */
  public double getWidth() {
    return width_;
  }
  /**
   * Field 4, double.
   * @param value The width to set.
   */
  private void setWidth(double value) {
    width_ = value;
  }

  private String note_;
  /**
   * Field 5, string.
   * @return The note.
   */
  public String getNote() {
    return note_;
  }
  /**
   * Field 5, string.
   * @param value The note to set.
   */
  private void setNote(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    note_ = value;
  }
  private Internal.ProtobufList<StrokePoint> points_;
  /**
   * Field 6, repeated message.
   */
  public List<StrokePoint> getPointsList() {
    return points_;
  }
  /**
   * A list taken from the default instance, or frozen by MAKE_IMMUTABLE, cannot be modified, so
   * the first add replaces it with a modifiable copy.
   */
  private void ensurePointsIsMutable() {
    Internal.ProtobufList<StrokePoint> tmp = points_;
    if (!tmp.isModifiable()) {
      points_ =
              GeneratedMessageLite.mutableCopy(tmp);
    }

  }

  /**
   * Field 6, repeated message.
   */
  private void addPoints(
          StrokePoint value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointsIsMutable();
    points_.add(value);
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // Fields equal to their default are not written, so a reader sees the default for them anyway.
    // An empty boardId therefore adds no bytes.
    if (!boardId_.isEmpty()) {
      output.writeString(1, getBoardId());
    }
    if (!color_.isEmpty()) {
      output.writeString(2, getColor());
    }
    // An ink type of NoneType is left out like any other default value.
    if (inkType_ != CydeRiaProtocolControlOperation.InkType.NoneType.getNumber()) {
      output.writeEnum(3, inkType_);
    }
    // Java treats -0.0 as equal to 0D, so a negative zero width is also left out, while NaN is
    // written.
    if (width_ != 0D) {
      output.writeDouble(4, width_);
    }
    if (!note_.isEmpty()) {
      output.writeString(5, getNote());
    }
    // Each point is written as its own length-delimited field 6 entry, in list order. Points are
    // never packed.
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(6, points_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Any other value is returned from the
    // cache without walking the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!boardId_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(1, getBoardId());
    }
    if (!color_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(2, getColor());
    }
    if (inkType_ != CydeRiaProtocolControlOperation.InkType.NoneType.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(3, inkType_);
    }
    if (width_ != 0D) {
      size += CodedOutputStream
              .computeDoubleSize(4, width_);
    }
    if (!note_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(5, getNote());
    }
    for (int i = 0; i < points_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(6, points_.get(i));
    }
    // The size is cached on the instance. This relies on the message not changing after it is
    // built.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Malformed bytes, or a string field that is not valid UTF-8, cause
   * InvalidProtocolBufferException.
   */
  public static InkOperation fromBytes(
      byte[] data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * The builder starts from the empty default instance, so unset fields keep their defaults.
   */
  public static InkOperationBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InkOperation();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the point list so that the list returned by getPointsList cannot be modified
        // afterwards.
        points_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new InkOperationBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        InkOperation other = (InkOperation) arg1;
        // visitString receives presence flags for both sides. With the merge visitor, a non-empty
        // value from other replaces this one.
        boardId_ = visitor.visitString(!boardId_.isEmpty(),
            boardId_, !other.boardId_.isEmpty(), other.boardId_);
        color_ = visitor.visitString(!color_.isEmpty(),
            color_, !other.color_.isEmpty(), other.color_);
        // Here zero counts as unset.
        inkType_ = visitor.visitInt(inkType_ != 0,
            inkType_, other.inkType_ != 0, other.inkType_);
        width_ = visitor.visitDouble(width_ != 0D,
            width_, other.width_ != 0D, other.width_);
        note_ = visitor.visitString(!note_.isEmpty(),
            note_, !other.note_.isEmpty(), other.note_);
        // With the merge visitor, other's points are added to this list.
        points_= visitor.visitList(
            points_, other.points_);
        // Presence bits are combined only for a merge, not for other visitors.
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is (field number << 3) | wire type, and 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
              case 10: {
                String s = input.readStringRequireUtf8();

                boardId_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                color_ = s;
                break;
              }
              // 24 is field 3 as a varint: (3 << 3) | 0. The number is stored without checking it
              // against InkType.
              case 24: {
                int rawValue = input.readEnum();

                inkType_ = rawValue;
                break;
              }
              // 33 is field 4 as a fixed 64-bit value: (4 << 3) | 1.
              case 33: {

                width_ = input.readDouble();
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                note_ = s;
                break;
              }
              // 50 is field 6, length-delimited: (6 << 3) | 2. Each occurrence appends one parsed
              // point, so repeated tags build the list in stream order.
              case 50: {
                if (!points_.isModifiable()) {
                  points_ = GeneratedMessageLite.mutableCopy(points_);
                }
                points_.add(
                        input.readMessage(StrokePoint.parser(), extensionRegistry));
                break;
              }
              // Unknown fields are skipped. skipField returns false on an end-group tag, which
              // stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The checked exception is wrapped for dynamicMethod's signature, with the partly
            // filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // After a stream merge the parsed values are in this instance, and control falls through
        // to return the default instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation. PARSER is volatile, so a parser created under the class
        // lock is seen fully built by other threads.
        Parser<InkOperation> parser = PARSER;
        if (parser == null) {
          synchronized (InkOperation.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final InkOperation DEFAULT_INSTANCE;
  static {
    // The instance is published and then frozen, which makes its point list immutable before any
    // builder copies it.
    InkOperation defaultInstance = new InkOperation();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<InkOperation> PARSER;

  /**
   * Builder for {@link InkOperation}.
   */
  public static final class InkOperationBuilder extends
      GeneratedMessageLite.Builder<
        InkOperation, InkOperationBuilder> implements
      MessageLiteOrBuilder {
    /**
     * Starts on the shared default instance. copyOnWrite makes a private copy before the first
     * change.
     */
    private InkOperationBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Field 1, string.
     * @param value The boardId to set.
     * @return This builder for chaining.
     */
    public InkOperationBuilder setBoardId(
        String value) {
      // Copies before writing, so a message built earlier from this builder is not changed by
      // later calls.
      copyOnWrite();
      instance.setBoardId(value);
      return this;
    }

    /**
     * Field 2, string.
     * @param value The color to set.
     * @return This builder for chaining.
     */
    public InkOperationBuilder setColor(
        String value) {
      copyOnWrite();
      instance.setColor(value);
      return this;
    }

    /**
     * Field 3, InkType enum.
     * @param value The inkType to set.
     * @return This builder for chaining.
     */
    public InkOperationBuilder setInkType(CydeRiaProtocolControlOperation.InkType value) {
      copyOnWrite();
      instance.setInkType(value);
      return this;
    }

    /**
     * Field 4, double.
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public InkOperationBuilder setWidth(double value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }

    /**
     * Field 5, string.
     * @param value The note to set.
     * @return This builder for chaining.
     */
    public InkOperationBuilder setNote(
        String value) {
      copyOnWrite();
      instance.setNote(value);
      return this;
    }

    /**
     * Field 6, repeated message.
     */

    public InkOperationBuilder addPoints(StrokePoint value) {
      copyOnWrite();
      // A null point throws NullPointerException, raised by the message's addPoints after the
      // copy.
      instance.addPoints(value);
      return this;
    }


  }

}
