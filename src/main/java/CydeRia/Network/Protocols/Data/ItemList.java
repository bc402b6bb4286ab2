package CydeRia.Network.Protocols.Data;

import CydeRia.Network.Protocols.StringPair;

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
 * Name (field 1) plus a repeated list of StringPair entries (field 2). An empty name is left off
 * the wire.
 */
public  final class ItemList extends
    GeneratedMessageLite<
        ItemList, ItemList.ItemListBuilder> implements
    MessageLiteOrBuilder {
  private ItemList() {
    name_ = "";
    items_ = emptyProtobufList();
  }
  private int presenceBits;
  private String name_;
  public String getName() {
    return name_;
  }
  private void setName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    name_ = value;
  }

  private Internal.ProtobufList<StringPair> items_;
  public List<StringPair> getItemsList() {
    return items_;
  }
  private void ensureItemsIsMutable() {
    if (!items_.isModifiable()) {
      items_ = mutableCopy(items_);
    }
  }

  private void addItems(
      StringPair value) {
    // Null entries are rejected because writeTo and getSerializedSize serialize every element.
    if (value == null) {
      throw new NullPointerException();
    }
  // The list must be replaced by a mutable copy before the add, since the initial and default
  // lists are not changed in place.
  ensureItemsIsMutable();
    items_.add(value);
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    // Each entry is written as its own field-2 element in list order, so order survives
    // serialization.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(2, items_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    // Must cover the same elements writeTo writes, because the result is cached in
    // memoizedSerializedSize (-1 meaning not computed).
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, items_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ItemList parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
 
  public static ItemListBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class ItemListBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ItemList, ItemListBuilder> implements
      MessageLiteOrBuilder {
    private ItemListBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * Reads the builder's current copy, so it reflects setName calls made so far.
     */
    public String getName() {
      return instance.getName();
    }

    public ItemListBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public ItemListBuilder addItems(
        StringPair value) {
      copyOnWrite();
      instance.addItems(value);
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
        return new ItemList();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new ItemListBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor v
            = (GeneratedMessageLite.Visitor) arg0;
        ItemList other = (ItemList) arg1;
        name_ = v.visitString(!name_.isEmpty(),
            name_, !other.name_.isEmpty(), other.name_);
        items_= v.visitList(
            items_, other.items_);
        if (v == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          presenceBits |= other.presenceBits;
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
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              // Tag 18 is field 2, length-delimited: (2 << 3) | 2. Each occurrence appends one
              // parsed StringPair, so repeated entries accumulate in stream order.
              case 18: {
                if (!items_.isModifiable()) {
                  items_ = GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(
                    input.readMessage(StringPair.parser(), extensionRegistry));
                break;
              }
              default: {
                // Fields other than 1 and 2 end up here.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
        // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ItemList> parser = PARSER;
        if (parser == null) {
          synchronized (ItemList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ItemList>(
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


  /**
   * Shared by createBuilder and the parser. It is made immutable at class load, so no builder can
   * change it in place.
   */
  private static final ItemList DEFAULT_INSTANCE = new ItemList();
  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ItemList> PARSER;
}
