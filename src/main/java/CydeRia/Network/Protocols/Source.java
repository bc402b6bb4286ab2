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
 * Source
 * </pre>
 *
 * Protobuf type {@code CydeRiaProtocolCommon.Source}
 */
public  final class Source extends
    GeneratedMessageLite<
        Source, Source.Builder> implements
    // @@protoc_insertion_point(message_implements:CydeRiaProtocolCommon.Source)
    MessageLiteOrBuilder {
  /**
   * All three strings start as "" rather than null, so the isEmpty checks never meet null. Each
   * setter rejects null to keep that invariant.
   */
  private Source() {
    name_ = "";
    url_ = "";
    content_ = "";
  }
  private String name_;
  /**
   * <pre>
   * Name
   * </pre>
   *
   * <code>string name = 1;</code>
   * @return The name.
   */
  public String getName() {
    return name_;
  }
  /**
   * <pre>
   * Name
   * </pre>
   *
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    name_ = value;
  }

  private String url_;
  /**
   * <pre>
   * Url
   * </pre>
   *
   * <code>string url = 2;</code>
   * @return The url.
   */
  public String getUrl() {
    return url_;
  }
  /**
   * <pre>
   * Url
   * </pre>
   *
   * <code>string url = 2;</code>
   * @param value The url to set.
   */
  private void setUrl(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    url_ = value;
  }

  private int sourceType_;
  /**
   * <pre>
   * Type
   * </pre>
   *
   * <code>.CydeRiaProtocolCommon.SourceType sourceType = 3;</code>
   * @return The sourceType.
   */
  public CydeRiaProtocolCommon.SourceType getSourceType() {
    // Parsing can store a number with no constant. That number reads as UNRECOGNIZED here rather
    // than as null.
    CydeRiaProtocolCommon.SourceType result = CydeRiaProtocolCommon.SourceType.forNumber(sourceType_);
    return result == null ? CydeRiaProtocolCommon.SourceType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * Type
   * </pre>
   *
   * <code>.CydeRiaProtocolCommon.SourceType sourceType = 3;</code>
   * @param value The sourceType to set.
   */
  private void setSourceType(CydeRiaProtocolCommon.SourceType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sourceType_ = value.getNumber();
  }

  private String content_;
  /**
   * <pre>
   * Content
   * </pre>
   *
   * <code>string content = 4;</code>
   * @return The content.
   */
  public String getContent() {
    return content_;
  }
  /**
   * <pre>
   * Content
   * </pre>
   *
   * <code>string content = 4;</code>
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
    // A field at its default (empty string, or NoneType's 0) is left off the wire. Fields go out
    // in number order, 1 to 4. Each condition here must match getSerializedSize, or the computed
    // size and the bytes written disagree.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!url_.isEmpty()) {
      output.writeString(2, getUrl());
    }
    if (sourceType_ != CydeRiaProtocolCommon.SourceType.NoneType.getNumber()) {
      output.writeEnum(3, sourceType_);
    }
    if (!content_.isEmpty()) {
      output.writeString(4, getContent());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size is not yet computed. The cache holds because the setters are private and
    // the builder copies before changing anything.
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getName());
    }
    if (!url_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getUrl());
    }
    if (sourceType_ != CydeRiaProtocolCommon.SourceType.NoneType.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(3, sourceType_);
    }
    if (!content_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, getContent());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * <pre>
   * Source
   * </pre>
   *
   * Protobuf type {@code CydeRiaProtocolCommon.Source}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          Source, Builder> implements
      // @@protoc_insertion_point(builder_implements:CydeRiaProtocolCommon.Source)
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.Source.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <pre>
     * Name
     * </pre>
     *
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    /**
     * <pre>
     * Url
     * </pre>
     *
     * <code>string url = 2;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }

    /**
     * <pre>
     * Type
     * </pre>
     *
     * <code>.CydeRiaProtocolCommon.SourceType sourceType = 3;</code>
     * @param value The sourceType to set.
     * @return This builder for chaining.
     */
    public Builder setSourceType(CydeRiaProtocolCommon.SourceType value) {
      copyOnWrite();
      instance.setSourceType(value);
      return this;
    }

    /**
     * <pre>
     * Content
     * </pre>
     *
     * <code>string content = 4;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }


    // @@protoc_insertion_point(builder_scope:CydeRiaProtocolCommon.Source)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Source();
      }
      case IS_INITIALIZED: {
        // Any non-null answer counts as initialized. No field here has to be present.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There is nothing to freeze, because every field is an int or a String.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        Source other = (Source) arg1;
        // During a merge, each field in other replaces this one only when it is non-default. So an
        // empty url or a sourceType of 0 never clears a value that is already set.
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        url_ = visitor.visitString(!url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        sourceType_ = visitor.visitInt(sourceType_ != 0, sourceType_,
            other.sourceType_ != 0, other.sourceType_);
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
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of the input.
              case 0:
                done = true;
                break;
              // A tag is the field number times 8 plus the wire type. So 10, 18 and 34 are fields
              // 1, 2 and 4 length-delimited (for example 4 × 8 + 2 = 34), and 24 is field 3 as a
              // varint (3 × 8 + 0).
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                url_ = s;
                break;
              }
              case 24: {
                int rawValue = input.readEnum();

                // The raw number is kept unchecked. An unknown one reads as UNRECOGNIZED but is
                // still written back out as itself.
                sourceType_ = rawValue;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                content_ = s;
                break;
              }
              default: {
                // Unknown tags are skipped and dropped. A false result from skipField ends the
                // loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels along on the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // The stream case above has no return, so after its loop control falls into this case and
      // returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The parser is created lazily with double-checked locking. Because PARSER is volatile, no
        // thread sees a partly constructed parser.
        if (PARSER == null) {
          synchronized (Source.class) {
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


  // @@protoc_insertion_point(class_scope:CydeRiaProtocolCommon.Source)
  private static final Source DEFAULT_INSTANCE;
  static {
    // newBuilder and getDefaultInstance both hand out this shared instance, so it is made
    // immutable before the class is used.
    DEFAULT_INSTANCE = new Source();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Source> PARSER;

  public static Parser<Source> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
