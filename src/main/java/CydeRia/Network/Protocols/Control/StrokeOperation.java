/*
 * Holds a label and an ordered list of StrokePoint messages as a lite protobuf message, and
 * converts it to and from wire bytes. Builders from createBuilder copy the message before each
 * change and then call its private setters. fromBytes fills a new instance through the
 * MERGE_FROM_STREAM branch of dynamicMethod. writeTo and getSerializedSize follow the same field
 * order and the same rule for skipping an empty label, so the size they report matches the bytes
 * written. One immutable DEFAULT_INSTANCE is the starting point for builders and the parser.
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
 * Lite protobuf message with a label and a list of points.
 */
public final class StrokeOperation extends
        GeneratedMessageLite<StrokeOperation, StrokeOperation.StrokeOperationBuilder> implements
        MessageLiteOrBuilder {
  /**
   * Starts with an empty label and the shared empty point list, which is replaced by a copy on the
   * first add.
   */
  private StrokeOperation() {
    label_ = "";
    points_ = emptyProtobufList();
  }
  private int bitField;
  private String label_;
  /**
   * Field 1, string.
   * @return The label.
   */
  public String getLabel() {
    return label_;
  }
  /**
   * Field 1, string.
   * @param value The label to set.
   */
  private void setLabel(
      String value) {
    // Refusing null keeps the isEmpty checks in writeTo and getSerializedSize valid.
    if (value == null) { throw new NullPointerException(); }

    label_ = value;
  }
  private Internal.ProtobufList<StrokePoint> points_;
  /**
   * Field 2, repeated message.
   */
  public List<StrokePoint> getPointsList() {
    return points_;
  }
  /**
   * Lists taken from the default instance, or frozen by MAKE_IMMUTABLE, are unmodifiable, so they
   * are copied before any add.
   */
  private void ensurePointsIsMutable() {
    Internal.ProtobufList<StrokePoint> tmp = points_;
    if (!tmp.isModifiable()) {
      points_ =
              GeneratedMessageLite.mutableCopy(tmp);
    }

  }

  /**
   * Field 2, repeated message.
   */
  private void addPoints(
          StrokePoint value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Must come before the add. Otherwise an add to a frozen or shared list would fail.
    ensurePointsIsMutable();
    points_.add(value);
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // An empty label is a default and is not written.
    if (!label_.isEmpty()) {
      output.writeString(1, getLabel());
    }
    // Each point becomes its own length-delimited field 2 entry. For example, three points give
    // three entries, written in list order.
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(2, points_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed. After the first call, later calls return the cached
    // total.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!label_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(1, getLabel());
    }
    for (int i = 0; i < points_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(2, points_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static StrokeOperation fromBytes(
      byte[] data)
          throws InvalidProtocolBufferException {
    // Input that is malformed or holds a label that is not valid UTF-8 throws
    // InvalidProtocolBufferException.
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StrokeOperationBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StrokeOperation();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the points so the list returned by getPointsList cannot be modified afterwards.
        points_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new StrokeOperationBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StrokeOperation other = (StrokeOperation) arg1;
        // With the merge visitor, a non-empty label from other replaces this one.
        label_ = visitor.visitString(!label_.isEmpty(),
            label_, !other.label_.isEmpty(), other.label_);
        // With the merge visitor, other's points are added after this message's points.
        points_= visitor.visitList(
            points_, other.points_);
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
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1, length-delimited: (1 << 3) | 2.
              case 10: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              // 18 is field 2, length-delimited: (2 << 3) | 2. Each occurrence appends one parsed
              // StrokePoint.
              case 18: {
                if (!points_.isModifiable()) {
                  points_ = GeneratedMessageLite.mutableCopy(points_);
                }
                points_.add(
                        input.readMessage(StrokePoint.parser(), extensionRegistry));
                break;
              }
              default: {
                // Unknown tags are skipped, and an end-group tag stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped for dynamicMethod's signature, carrying the partly parsed message.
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
        // Also reached by falling through after MERGE_FROM_STREAM. The parsed data stays in this
        // instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation under the class lock. The volatile PARSER publishes the finished
        // parser.
        Parser<StrokeOperation> parser = PARSER;
        if (parser == null) {
          synchronized (StrokeOperation.class) {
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

  private static final StrokeOperation DEFAULT_INSTANCE;
  static {
    StrokeOperation defaultInstance = new StrokeOperation();
    DEFAULT_INSTANCE = defaultInstance;
    // Freezing the default instance makes its empty point list immutable, so builders must copy it
    // before changing it.
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<StrokeOperation> PARSER;

  /**
   * Builder for {@link StrokeOperation}.
   */
  public static final class StrokeOperationBuilder extends
      GeneratedMessageLite.Builder<
        StrokeOperation, StrokeOperationBuilder> implements
      MessageLiteOrBuilder {
    /**
     * Wraps the default instance, and copyOnWrite replaces it before the first change.
     */
    private StrokeOperationBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Field 1, string.
     * @param value The label to set.
     * @return This builder for chaining.
     */
    public StrokeOperationBuilder setLabel(
        String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }

    /**
     * Field 2, repeated message.
     */

    public StrokeOperationBuilder addPoints(StrokePoint value) {
      // The copy happens first, and a null point throws NullPointerException in the message's
      // addPoints.
      copyOnWrite();
      instance.addPoints(value);
      return this;
    }


  }

}
