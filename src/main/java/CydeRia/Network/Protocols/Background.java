/*
 * Defines a protobuf-lite message with an enum `type` (field 1) and a string `content` (field 2).
 * The enum is stored as its raw number. Public code reads a message through the getters or
 * `parser()`, and builds one with `newBuilder()`, whose setters change a private working instance.
 * `writeTo` and `getSerializedSize` both leave out any field at its default, so the two must keep
 * identical conditions. `dynamicMethod` is the single entry point the protobuf runtime uses for
 * creating instances, merging, stream parsing and parser lookup.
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
 * Background. Color=#ffffffff or ImageBaes64=xxx
 * </pre>
 *
 * Protobuf type {@code CydeRiaProtocolCommon.Background}
 */
public  final class Background extends
    GeneratedMessageLite<
        Background, Background.Builder> implements
    // @@protoc_insertion_point(message_implements:CydeRiaProtocolCommon.Background)
    MessageLiteOrBuilder {
  /**
   * Starting `content_` at "" means `writeTo`, the size code and `VISIT` can call `isEmpty()`
   * without a null check; `type_` stays 0.
   */
  private Background() {
    content_ = "";
  }
  private int type_;
  /**
   * <code>.CydeRiaProtocolCommon.BackgroundType type = 1;</code>
   * @return The type.
   */
  public CydeRiaProtocolCommon.BackgroundType getType() {
    // A number with no matching constant, such as one read from a stream, maps to UNRECOGNIZED
    // here, while `type_` keeps the raw number so it is still written back out.
    CydeRiaProtocolCommon.BackgroundType result = CydeRiaProtocolCommon.BackgroundType.forNumber(type_);
    return result == null ? CydeRiaProtocolCommon.BackgroundType.UNRECOGNIZED : result;
  }
  /**
   * <code>.CydeRiaProtocolCommon.BackgroundType type = 1;</code>
   * @param value The type to set.
   */
  private void setType(CydeRiaProtocolCommon.BackgroundType value) {
    // Rejecting null keeps the enum field from ever holding a number without a source constant
    // through this path.
    if (value == null) {
      throw new NullPointerException();
    }
    type_ = value.getNumber();
  }

  private String content_;
  /**
   * <code>string content = 2;</code>
   * @return The content.
   */
  public String getContent() {
    return content_;
  }
  /**
   * <code>string content = 2;</code>
   * @param value The content to set.
   */
  private void setContent(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    content_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields equal to their defaults (the NoneBgType number, or an empty string) are not written,
    // so a message at all defaults serializes to zero bytes.
    if (type_ != CydeRiaProtocolCommon.BackgroundType.NoneBgType.getNumber()) {
      output.writeEnum(1, type_);
    }
    if (!content_.isEmpty()) {
      output.writeString(2, getContent());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed, and any other value is returned from the cache.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must mirror `writeTo` exactly, or the cached size would disagree with the
    // bytes actually written.
    if (type_ != CydeRiaProtocolCommon.BackgroundType.NoneBgType.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (!content_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getContent());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    // Every builder starts from the shared immutable default instance.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * <pre>
   * Background. Color=#ffffffff or ImageBaes64=xxx
   * </pre>
   *
   * Protobuf type {@code CydeRiaProtocolCommon.Background}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          Background, Builder> implements
      // @@protoc_insertion_point(builder_implements:CydeRiaProtocolCommon.Background)
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.Background.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>.CydeRiaProtocolCommon.BackgroundType type = 1;</code>
     * @return The type.
     */
    public CydeRiaProtocolCommon.BackgroundType getType() {
      return instance.getType();
    }
    /**
     * <code>.CydeRiaProtocolCommon.BackgroundType type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(CydeRiaProtocolCommon.BackgroundType value) {
      // `copyOnWrite` gives the builder its own mutable copy before the first change, so the
      // shared default and already built messages are not altered.
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    /**
     * <code>string content = 2;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }


    // @@protoc_insertion_point(builder_scope:CydeRiaProtocolCommon.Background)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Background();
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
        Background other = (Background) arg1;
        // Each field passes a "has value" flag for both sides (non-zero number, non-empty string),
        // which the visitor uses to pick the result, for example letting a non-empty field in
        // `other` replace this one during a merge.
        type_ = visitor.visitInt(type_ != 0, type_,
            other.type_ != 0, other.type_);
        content_ = visitor.visitString(!content_.isEmpty(), content_,
            !other.content_.isEmpty(), other.content_);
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
            // A tag packs fieldNumber << 3 | wireType, and 0 means the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 = (1 << 3) | 0 is field 1 as a varint; the raw number is stored without checking
              // it against the enum.
              case 8: {
                int rawValue = input.readEnum();

                type_ = rawValue;
                break;
              }
              // 18 = (2 << 3) | 2 is field 2 as length-delimited bytes; invalid UTF-8 makes the
              // read throw.
              case 18: {
                String s = input.readStringRequireUtf8();

                content_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped and dropped, and `skipField` returning false ends the
                // loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is wrapped
            // unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // `MERGE_FROM_STREAM` has no return, so once its loop ends control falls through to here and
      // returns `DEFAULT_INSTANCE`.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile `PARSER` creates the parser once, even under
        // concurrent first calls.
        if (PARSER == null) {
          synchronized (Background.class) {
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


  // @@protoc_insertion_point(class_scope:CydeRiaProtocolCommon.Background)
  private static final Background DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Background();
    // The default instance is frozen so it can be shared as the base for builders and as the value
    // returned for empty messages.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Background getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Background> PARSER;

  public static Parser<Background> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
