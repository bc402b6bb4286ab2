/*
 * Carries one piece of chat text as a protocol-buffers lite message whose only field, text, is
 * string field 1. Builder's setter first gives the builder its own copy of the instance and then
 * calls the private setter. fromBytes parses bytes by running the MERGE_FROM_STREAM branch of
 * dynamicMethod on a fresh instance. writeTo and getSerializedSize apply the same skip rule, and
 * the computed size is cached. An empty text is neither written nor counted, so it round-trips as
 * empty.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ChatMessage extends
        GeneratedMessageLite<ChatMessage, ChatMessage.Builder> implements
        MessageLiteOrBuilder {
  /**
   * Private, so instances come only from dynamicMethod's NEW_MUTABLE_INSTANCE branch or from the
   * static default.
   */
  private ChatMessage() {
  }
  /**
   * Starts as the empty string, so getText never returns null; empty is also the value the wire
   * format leaves out.
   */
  private String text_ = "";
  /**
   * <code>string text = 1;</code>
   * @return The text.
   */
  public String getText() {
    return text_;
  }
  /**
   * <code>string text = 1;</code>
   * @param value The text to set.
   */
  private void setText(
      String value) {
    // Rejecting null keeps the never-null rule that writeTo and getSerializedSize rely on when
    // they call isEmpty.
    if (value == null) {
      throw new NullPointerException();
    }
    
    text_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Field 1 is emitted only when the text has at least one character, so a message with an empty
    // text serializes to zero bytes.
    if (!text_.isEmpty()) {
      output.writeString(1, getText());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; once stored, the value is returned unchanged, so the
    // fields must stay fixed after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!text_.isEmpty()) {
      // Counts one tag byte, the length varint and the UTF-8 bytes: "hi" gives 1 + 1 + 2 = 4.
      size += CodedOutputStream
        .computeStringSize(1, getText());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static CydeRia.Network.Protocols.Control.ChatMessage fromBytes(byte[] data)
      throws InvalidProtocolBufferException {
    // Parses with the default instance as template; malformed input or text that is not valid
    // UTF-8 comes back as InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  /**
   * Creates a new builder.
   * @return the new {@link Builder} instance.
   */
  public static Builder builder() {
    // toBuilder starts from the immutable default, so every builder begins with an empty text.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          CydeRia.Network.Protocols.Control.ChatMessage, Builder
      > implements
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.Control.ChatMessage.builder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string text = 1;</code>
     * @param value The text to set.
     * @return This builder for chaining.
     */
    public Builder setText(
        String value) {
      // copyOnWrite gives the builder its own instance before the change, so a message already
      // built from this builder is not altered.
      copyOnWrite();
      instance.setText(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The lite runtime routes creation, merging, parsing and parser lookup through this one
    // switch; each branch returns the object its operation expects.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CydeRia.Network.Protocols.Control.ChatMessage();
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
        Visitor visitor = (Visitor) arg0;
        CydeRia.Network.Protocols.Control.ChatMessage other = (CydeRia.Network.Protocols.Control.ChatMessage) arg1;
        // The flags tell the visitor which side holds a non-empty text, and the visitor picks the
        // result; in a merge, a non-empty text from other replaces this one.
        text_ = visitor.visitString(!text_.isEmpty(), text_,
            !other.text_.isEmpty(), other.text_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is the field number shifted left by three plus the wire type: 10 is field 1,
            // length-delimited, and 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                text_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped so they do not break parsing; skipField returning
                // false, at an end-group tag, also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave dynamicMethod wrapped in a RuntimeException that carries the
            // partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own; when its loop ends, control falls through to
      // this branch.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates the parser once, even when several
        // threads ask at the same time.
        if (PARSER == null) {    synchronized (CydeRia.Network.Protocols.Control.ChatMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<CydeRia.Network.Protocols.Control.ChatMessage>(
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


  private static final CydeRia.Network.Protocols.Control.ChatMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CydeRia.Network.Protocols.Control.ChatMessage();
    // Freezing the default lets every builder and parse use it as a shared template that cannot
    // change.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<CydeRia.Network.Protocols.Control.ChatMessage> PARSER;
}
