package CydeRia.Network.Protocols.Main;

import com.google.protobuf.ByteString;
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
 * Proto3-style message. Every field equal to its default (empty string, empty bytes, zero,
 * NoneOperation) is left off the wire, so a receiver cannot tell "unset" from "set to default".
 */
public  final class CommandPacket extends
    GeneratedMessageLite<
        CommandPacket, CommandPacket.CommandPacketBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Every field starts at its default so that writeTo and getSerializedSize can call isEmpty()
   * without null checks.
   */
  private CommandPacket() {
    teamId_ = "";
    title_ = "";
    author_ = "";
    tags_ = emptyProtobufList();
    operation_ = 0;
    commandData_ = ByteString.EMPTY;
    version_ = "";
  }
  private int bitField0_;
  private String teamId_;
  public String getTeamId() {
    return teamId_;
  }
  private void setTeamId(
      String value) {
    // Rejecting null keeps the non-null rule that writeTo relies on when it calls isEmpty().
    if (value == null) {
    throw new NullPointerException();
  }
  
    teamId_ = value;
  }

  private String title_;
  public String getTitle() {
    return title_;
  }
  private void setTitle(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    title_ = value;
  }

  private String author_;
  public String getAuthor() {
    return author_;
  }
  private void setAuthor(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    author_ = value;
  }

  private Internal.ProtobufList<String> tags_;
  public List<String>
      getTagsList() {
    return tags_;
  }
  /**
   * Swaps in mutableCopy(tags_) before any add, so the list from the constructor or the frozen
   * default instance is never changed in place.
   */
  private void ensureTagsIsMutable() {
    if (!tags_.isModifiable()) {
      tags_ = mutableCopy(tags_);
    }
  }
  private void addAllTags(
      Iterable<String> values) {
    ensureTagsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, tags_);
  }

  private int operation_;
  /**
   * operation_ keeps the raw number, even one forNumber does not know. Only this getter maps it to
   * UNRECOGNIZED, so an unknown value read from a stream is written back unchanged.
   */
  public CydeRiaProtocolMainCommand.OperationCommand getOperation() {
    CydeRiaProtocolMainCommand.OperationCommand result = CydeRiaProtocolMainCommand.OperationCommand.forNumber(operation_);
    return result == null ? CydeRiaProtocolMainCommand.OperationCommand.UNRECOGNIZED : result;
  }
  private void setOperation(
      CydeRiaProtocolMainCommand.OperationCommand value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    operation_ = value.getNumber();
  }

  private ByteString commandData_;
  public ByteString getCommandData() {
    return commandData_;
  }
  private void setCommandData(ByteString value) {
  if (value == null) {
    throw new NullPointerException();
  }

    commandData_ = value;
  }

  private String version_;
  public String getVersion() {
    return version_;
  }
  private void setVersion(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    version_ = value;
  }

  private int priority_;
  public int getPriority() {
    return priority_;
  }
  private void setPriority(int value) {
    
    priority_ = value;
  }

  private int flags_;

  /**
   * Must skip exactly the same fields as getSerializedSize, or the cached size will not match the
   * bytes written.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!teamId_.isEmpty()) {
      output.writeString(1, getTeamId());
    }
    if (!title_.isEmpty()) {
      output.writeString(2, getTitle());
    }
    if (!author_.isEmpty()) {
      output.writeString(3, getAuthor());
    }
    // Each tag is written as its own field-4 entry, empty strings included, so empty tags survive
    // a round trip.
    for (int i = 0; i < tags_.size(); i++) {
      output.writeString(4, tags_.get(i));
    }
    if (operation_ != CydeRiaProtocolMainCommand.OperationCommand.NoneOperation.getNumber()) {
      output.writeEnum(5, operation_);
    }
    if (!commandData_.isEmpty()) {
      output.writeBytes(6, commandData_);
    }
    if (!version_.isEmpty()) {
      output.writeString(7, getVersion());
    }
    if (priority_ != 0) {
      output.writeUInt32(8, priority_);
    }
    if (flags_ != 0) {
      output.writeUInt32(9, flags_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The cached value is never cleared here, so fields must not change
    // after the first call. The private setters are reached only through the builder's
    // copyOnWrite.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!teamId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getTeamId());
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getTitle());
    }
    if (!author_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getAuthor());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += CodedOutputStream
          .computeStringSizeNoTag(tags_.get(i));
      }
      size += dataSize;
      // One tag byte per element: field 4 with wire type 2 gives (4 << 3) | 2 = 34, which fits in
      // one varint byte. For tags ["ab"], the size grows by 3 (length byte plus two bytes) plus 1,
      // giving 4.
      size += 1 * getTagsList().size();
    }
    if (operation_ != CydeRiaProtocolMainCommand.OperationCommand.NoneOperation.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, operation_);
    }
    if (!commandData_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(6, commandData_);
    }
    if (!version_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(7, getVersion());
    }
    if (priority_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(8, priority_);
    }
    if (flags_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(9, flags_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static CommandPacket parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
 
  /**
   * Builders start from the immutable default instance. copyOnWrite in each setter copies it
   * before the first change.
   */
  public static CommandPacketBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class CommandPacketBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CommandPacket, CommandPacketBuilder> implements
      MessageLiteOrBuilder {
    private CommandPacketBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public CommandPacketBuilder setTeamId(
        String value) {
      copyOnWrite();
      instance.setTeamId(value);
      return this;
    }

    public CommandPacketBuilder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }

    public CommandPacketBuilder setAuthor(
        String value) {
      copyOnWrite();
      instance.setAuthor(value);
      return this;
    }


    public CommandPacketBuilder addAllTags(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllTags(values);
      return this;
    }


    public CommandPacketBuilder setOperation(CydeRiaProtocolMainCommand.OperationCommand value) {
      copyOnWrite();
      instance.setOperation(value);
      return this;
    }

    public CommandPacketBuilder setCommandData(ByteString value) {
      copyOnWrite();
      instance.setCommandData(value);
      return this;
    }

    public CommandPacketBuilder setVersion(
        String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public CommandPacketBuilder setPriority(int value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }
  }
  // Dispatches the lite runtime's per-message operations (create, merge, parse, parser lookup).
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CommandPacket();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        tags_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new CommandPacketBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor v
            = (GeneratedMessageLite.Visitor) arg0;
        CommandPacket other = (CommandPacket) arg1;
        // Each field passes "is non-default" as its presence flag, so an empty string or zero on
        // either side counts as unset to the visitor.
        teamId_ = v.visitString(!teamId_.isEmpty(),
            teamId_, !other.teamId_.isEmpty(), other.teamId_);
        title_ = v.visitString(!title_.isEmpty(),
            title_, !other.title_.isEmpty(), other.title_);
        author_ = v.visitString(!author_.isEmpty(),
            author_, !other.author_.isEmpty(), other.author_);
        tags_= v.visitList(
            tags_, other.tags_);
        operation_ = v.visitInt(operation_ != 0, operation_, other.operation_ != 0, other.operation_);
        commandData_ = v.visitByteString(commandData_ != ByteString.EMPTY,
            commandData_, other.commandData_ != ByteString.EMPTY, other.commandData_);
        version_ = v.visitString(!version_.isEmpty(),
            version_, !other.version_.isEmpty(), other.version_);
        priority_ = v.visitInt(priority_ != 0, priority_, other.priority_ != 0, other.priority_);
        flags_ = v.visitInt(flags_ != 0, flags_, other.flags_ != 0, other.flags_);
        if (v == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 is never a valid field key; it marks the end of input.
              case 0:
                done = true;
                break;
              // Tags are (field number << 3) | wire type. 10 is field 1, length-delimited; 40 is
              // field 5 as a varint; 64 and 72 are fields 8 and 9 as varints.
              case 10: {
                String s = input.readStringRequireUtf8();

                teamId_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                author_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();
                if (!tags_.isModifiable()) {
                  tags_ = GeneratedMessageLite.mutableCopy(tags_);
                }
                // Each occurrence of tag 34 appends, so tags spread through the stream accumulate
                // in order.
                tags_.add(s);
                break;
              }
              case 40: {
                int rawValue = input.readEnum();
                  // Stored unchecked. Numbers outside the enum are kept and reported as
                  // UNRECOGNIZED by getOperation.
                  operation_ = rawValue;
                break;
              }
              case 50: {

                commandData_ = input.readBytes();
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                version_ = s;
                break;
              }
              case 64: {

                priority_ = input.readUInt32();
                break;
              }
              case 72: {

                flags_ = input.readUInt32();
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
            // Parse errors leave as a RuntimeException wrapping InvalidProtocolBufferException,
            // with the fields read so far attached as the unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException with the same message, so
            // callers see one exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
        // fall through
      case GET_DEFAULT_INSTANCE: {
        // Also reached by fall-through once a stream merge ends.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<CommandPacket> parser = PARSER;
        // Double-checked lazy init. The unlocked read avoids the lock after the first call, and
        // the second read under the lock stops two threads from each creating a parser. PARSER is
        // volatile, so other threads see the published parser fully built.
        if (parser == null) {
          synchronized (CommandPacket.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CommandPacket>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final CommandPacket DEFAULT_INSTANCE = new CommandPacket();
  static {
    // Freezes the default instance that every builder and parser starts from, so no shared
    // reference can alter it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<CommandPacket> PARSER;
}
