/*
 * Defines a protobuf-lite message holding two strings, `key` (field 1) and `value` (field 2). Both
 * start empty and can only be changed through the builder, which mutates a private copy before
 * handing it out. Serialization skips empty strings. Parsing reads tags in a loop until the input
 * ends, keeping the last value seen for each field and dropping unknown fields. The runtime
 * reaches creation, merge, parse and parser lookup through `dynamicMethod`, and the immutable
 * `DEFAULT_INSTANCE` is the base for all of them.
 */
package CydeRia.Network.Protocols;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * <pre>
 * String key-value pair
 * </pre>
 *
 * Protobuf type {@code CydeRiaProtocolCommon.StringPair}
 */
public  final class StringPair extends
    GeneratedMessageLite<
        StringPair, StringPair.Builder> implements
    // @@protoc_insertion_point(message_implements:CydeRiaProtocolCommon.StringPair)
    MessageLiteOrBuilder {
  /**
   * Both strings start as "", so every `isEmpty()` check below is safe from null.
   */
  private StringPair() {
    key_ = "";
    value_ = "";
  }
  private String key_;
  /**
   * <code>string key = 1;</code>
   * @return The key.
   */
  public String getKey() {
    return key_;
  }
  /**
   * <code>string key = 1;</code>
   * @param value The key to set.
   */
  private void setKey(
      String value) {
    // Null is refused here, keeping the invariant that both fields are non-null strings.
    if (value == null) {
      throw new NullPointerException();
    }
    
    key_ = value;
  }

  private String value_;
  /**
   * <code>string value = 2;</code>
   * @return The value.
   */
  public String getValue() {
    return value_;
  }
  /**
   * <code>string value = 2;</code>
   * @param value The value to set.
   */
  private void setValue(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    value_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty key or value is omitted, so a pair of two empty strings encodes to zero bytes and
    // decodes back to the same pair.
    if (!key_.isEmpty()) {
      output.writeString(1, getKey());
    }
    if (!value_.isEmpty()) {
      output.writeString(2, getValue());
    }
  }

  @Override
  public int getSerializedSize() {
    // A cached size other than -1 is reused rather than recomputed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // The conditions here must match `writeTo`; for example, key "a" adds 1 tag byte, 1 length
    // byte and 1 data byte, making 3.
    if (!key_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getKey());
    }
    if (!value_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    // Builders begin from the frozen default instance, so a new builder holds two empty strings.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * <pre>
   * String key-value pair
   * </pre>
   *
   * Protobuf type {@code CydeRiaProtocolCommon.StringPair}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          StringPair, Builder> implements
      // @@protoc_insertion_point(builder_implements:CydeRiaProtocolCommon.StringPair)
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.StringPair.newBuilder()
    private Builder() {
      // The builder shares `DEFAULT_INSTANCE` until its first setter call copies it.
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    public String getKey() {
      return instance.getKey();
    }
    /**
     * <code>string key = 1;</code>
     * @param value The key to set.
     * @return This builder for chaining.
     */
    public Builder setKey(
        String value) {
      // Copying before mutation keeps earlier built messages and the default instance unchanged.
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    /**
     * <code>string value = 2;</code>
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public Builder setValue(
        String value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }


    // @@protoc_insertion_point(builder_scope:CydeRiaProtocolCommon.StringPair)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringPair();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        StringPair other = (StringPair) arg1;
        // The presence flag for a string is simply "non-empty", so an empty key in `other` never
        // overwrites a set key here.
        key_ = visitor.visitString(!key_.isEmpty(), key_,
            !other.key_.isEmpty(), other.key_);
        value_ = visitor.visitString(!value_.isEmpty(), value_,
            !other.value_.isEmpty(), other.value_);
        GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag encodes fieldNumber << 3 | wireType, and a tag of 0 signals the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 = (1 << 3) | 2 is the key as a length-delimited string; if it appears twice,
              // the later value wins.
              case 10: {
                String s = input.readStringRequireUtf8();

                key_ = s;
                break;
              }
              // 18 = (2 << 3) | 2 is the value field, which also rejects invalid UTF-8.
              case 18: {
                String s = input.readStringRequireUtf8();

                value_ = s;
                break;
              }
              default: {
                // Unknown tags are skipped, and a false return from `skipField` stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors escape as unchecked exceptions that carry the partly parsed message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // The stream case above falls through into this one after its loop, so a finished parse also
      // returns `DEFAULT_INSTANCE`.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile field plus the class lock lets only one thread build the parser.
        if (PARSER == null) {
          synchronized (StringPair.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  // @@protoc_insertion_point(class_scope:CydeRiaProtocolCommon.StringPair)
  private static final StringPair DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StringPair();
    // Freezing the default instance lets it be shared across threads and builders.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<StringPair> PARSER;

  /**
   * The parser is obtained through the default instance, which routes to `GET_PARSER` above.
   */
  public static Parser<StringPair> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
