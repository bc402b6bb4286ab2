/*
 * Reports a change to a room as a protocol-buffers lite message with a name (string field 1),
 * repeated member strings (field 2) and a title (string field 3). Builder adds members one at a
 * time through addMember, and like the other setters it copies the instance before it hands off to
 * a private mutator. fromBytes takes a ByteString rather than a byte array and parses through
 * dynamicMethod's MERGE_FROM_STREAM branch. The member list begins as a shared frozen empty list,
 * so both the builder path and the parser swap in a mutable copy before the first append.
 * Serialization writes fields in number order, skipping empty strings, and getSerializedSize
 * caches its result.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class RoomUpdate extends
        GeneratedMessageLite<RoomUpdate, RoomUpdate.Builder> implements
        MessageLiteOrBuilder {
  private RoomUpdate() {
    // The shared empty list cannot be modified, so the first added member triggers a copy.
    members_ = emptyProtobufList();
  }
  private int bitField0_;
  /**
   * Never null; the empty string both means unset and is left off the wire.
   */
  private String name_ = "";
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    // Guards the never-null rule that the isEmpty checks below depend on.
    if (value == null) {
      throw new NullPointerException();
    }
    
    name_ = value;
  }

  private Internal.ProtobufList<String> members_;
  /**
   * <code>repeated string members = 2;</code>
   * @return A list containing the members.
   */
  public List<String>
      getMembersList() {
    // Hands out the backing list, which rejects changes once MAKE_IMMUTABLE has run.
    return members_;
  }
  private void ensureMembersIsMutable() {
    // Copies only a frozen list, so a run of addMember calls copies once and then appends in
    // place.
    if (!members_.isModifiable()) {
      members_ = GeneratedMessageLite.mutableCopy(members_);
    }
  }

  private void addMember(
      String value) {
    // Null is rejected before the list is touched, so a failed call leaves the members unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMembersIsMutable();
    // Appends at the end; a name already present is added again, not merged.
    members_.add(value);
  }

  private String title_ = "";
  /**
   * <code>string title = 3;</code>
   * @return The title.
   */
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 3;</code>
   * @param value The title to set.
   */
  private void setTitle(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    title_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    // Each member becomes its own field-2 record, empty strings included, in the order they were
    // added.
    for (int i = 0; i < members_.size(); i++) {
      output.writeString(2, members_.get(i));
    }
    if (!title_.isEmpty()) {
      output.writeString(3, getTitle());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A stored size is returned at once, so fields changed after this point would not be
    // reflected.
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < members_.size(); i++) {
        // Each element adds its length varint and UTF-8 bytes: "bob" costs 1 + 3 = 4.
        dataSize += CodedOutputStream
          .computeStringSizeNoTag(members_.get(i));
      }
      size += dataSize;
      // Plus one tag byte per element, since tag 18 fits in a single byte; members "bob" and "al"
      // total 4 + 3 + 2 = 9.
      size += 1 * getMembersList().size();
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getTitle());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static CydeRia.Network.Protocols.Control.RoomUpdate fromBytes(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    // Parses a ByteString with the default instance as template; non-UTF-8 text or broken framing
    // throws InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  /**
   * Creates a new builder.
   * @return the new {@link Builder} instance.
   */
  public static Builder builder() {
    // Begins from the frozen default, so a fresh builder holds no members and empty strings.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          CydeRia.Network.Protocols.Control.RoomUpdate, Builder
      > implements
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.Control.RoomUpdate.builder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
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

    public Builder addMember(
        String value) {
      // The copy comes before the append, so members added later do not appear in a message
      // already built.
      copyOnWrite();
      instance.addMember(value);
      return this;
    }

    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CydeRia.Network.Protocols.Control.RoomUpdate();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list along with the message; the strings are immutable already.
        members_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        CydeRia.Network.Protocols.Control.RoomUpdate other = (CydeRia.Network.Protocols.Control.RoomUpdate) arg1;
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        // In a merge, the visitor places other's members after this message's own.
        members_= visitor.visitList(members_, other.members_);
        title_ = visitor.visitString(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // 10, 18 and 26 are fields 1 to 3, each length-delimited (wire type 2); 0 marks the
            // end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();
                // Same check as ensureMembersIsMutable, done inline, so each parsed member is
                // appended to a modifiable list.
                if (!members_.isModifiable()) {
                  members_ =
                      GeneratedMessageLite.mutableCopy(members_);
                }
                members_.add(s);
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped; skipField returns false at an end-group tag, which
                // stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors are rethrown inside a RuntimeException that keeps the partly parsed message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM reaches this branch by falling through after its loop.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Only the first caller under the class lock creates the parser; later calls see the
        // volatile field set.
        if (PARSER == null) {    synchronized (CydeRia.Network.Protocols.Control.RoomUpdate.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<CydeRia.Network.Protocols.Control.RoomUpdate>(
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


  private static final CydeRia.Network.Protocols.Control.RoomUpdate DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CydeRia.Network.Protocols.Control.RoomUpdate();
    // Freezes the default, including its empty member list, so every builder or parse that starts
    // from it copies before adding.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<CydeRia.Network.Protocols.Control.RoomUpdate> PARSER;
}
