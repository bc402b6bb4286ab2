/*
 * Wraps a single string in a lite protobuf message, written as field 1 only when it is non-empty.
 * It is built through createBuilder and setText and read with fromBytes, and a shared immutable
 * DEFAULT_INSTANCE serves as the template for both.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Lite protobuf message holding a single string field.
 */
public final class StringValueMessage extends
        GeneratedMessageLite<StringValueMessage, StringValueMessage.StringValueBuilder> implements
        MessageLiteOrBuilder {
  /**
   * An empty string is the proto3 default, and it produces zero bytes on the wire.
   */
  private StringValueMessage() {
    text_ = "";
  }
  private String text_;
  /**
   * Field 1, string.
   * @return The text.
   */
  public String getText() {
    return text_;
  }
  /**
   * Field 1, string.
   * @param value The text to set.
   */
  private void setText(
      String value) {
    // Null is refused so that the isEmpty checks in writeTo and getSerializedSize stay valid.
    if (value == null) { throw new NullPointerException(); }

    text_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // Only a non-empty string is written. For example, "" serializes to zero bytes and parses back
    // as "".
    if (!text_.isEmpty()) {
      output.writeString(1, getText());
    }

  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed. Once computed, the size is cached on this instance.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!text_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(1, getText());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses through the MERGE_FROM_STREAM branch. Invalid UTF-8 or truncated input throws
   * InvalidProtocolBufferException.
   */
  public static StringValueMessage fromBytes(
      byte[] data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * Each builder starts from the empty default instance.
   */
  public static StringValueBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringValueMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There is no repeated field, so nothing needs freezing.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new StringValueBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StringValueMessage other = (StringValueMessage) arg1;
        // With the merge visitor, a non-empty text in other replaces this one, and an empty one
        // leaves it unchanged.
        text_ = visitor.visitString(!text_.isEmpty(),
            text_, !other.text_.isEmpty(), other.text_);
        // No presence bits to merge for this message.
        MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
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
              // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. A repeated tag keeps the last
              // value.
              case 10: {
                String s = input.readStringRequireUtf8();

                text_ = s;
                break;
              }
              // Unknown fields are skipped. An end-group tag makes skipField return false and
              // stops parsing.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped to fit dynamicMethod's signature, with the partly parsed message attached to
            // the exception.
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
        // Reached directly, or by falling through once a stream merge ends.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Created lazily once under the class lock. The volatile field lets other threads see the
        // finished parser.
        Parser<StringValueMessage> parser = PARSER;
        if (parser == null) {
          synchronized (StringValueMessage.class) {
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


  private static final StringValueMessage DEFAULT_INSTANCE;
  static {
    StringValueMessage defaultInstance = new StringValueMessage();
    DEFAULT_INSTANCE = defaultInstance;
    // Frozen at class load, so builders copy it instead of changing it.
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<StringValueMessage> PARSER;

  /**
   * Builder for {@link StringValueMessage}.
   */
  public static final class StringValueBuilder extends
      GeneratedMessageLite.Builder<
        StringValueMessage, StringValueBuilder> implements
      MessageLiteOrBuilder {
    private StringValueBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Field 1, string.
     * @param value The text to set.
     * @return This builder for chaining.
     */
    public StringValueBuilder setText(
        String value) {
      // copyOnWrite runs first so that messages built earlier are not altered.
      copyOnWrite();
      instance.setText(value);
      return this;
    }

  }

}
