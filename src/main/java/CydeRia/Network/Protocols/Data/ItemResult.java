package CydeRia.Network.Protocols.Data;

import CydeRia.Network.Protocols.SensorReading;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Int status (field 1) and an optional SensorReading payload (field 2). Unlike the scalar, the
 * payload has presence: null means absent.
 */
public  final class ItemResult extends
    GeneratedMessageLite<
        ItemResult, ItemResult.ItemResultBuilder> implements
    MessageLiteOrBuilder {
  private ItemResult() {
  }
  private int status_;
  public int getStatus() {
    return status_;
  }
  private void setStatus(int value) {
    
    status_ = value;
  }

  private SensorReading payload_;
  public SensorReading getPayload() {
    // Never returns null. An absent payload reads as the default instance, so callers cannot tell
    // absent from empty through this getter.
    return payload_ == null ? SensorReading.getDefaultInstance() : payload_;
  }
  private void setPayload(SensorReading value) {
    if (value == null) {
    throw new NullPointerException();
  }
  payload_ = value;

  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // 0 is the default and is not written; a status of 0 and no status look the same to a
    // receiver.
    if (status_ != 0) {
      output.writeInt32(1, status_);
    }
    // Tests the field rather than the getter, so a payload set to an empty SensorReading is still
    // written as a zero-length field 2.
    if (payload_ != null) {
      output.writeMessage(2, getPayload());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, status_);
    }
    if (payload_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getPayload());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ItemResult parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
 
  public static ItemResultBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class ItemResultBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ItemResult, ItemResultBuilder> implements
      MessageLiteOrBuilder {
    private ItemResultBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public ItemResultBuilder setStatus(int value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }

    public ItemResultBuilder setPayload(SensorReading value) {
      copyOnWrite();
      instance.setPayload(value);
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
        return new ItemResult();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // No repeated fields, so nothing needs freezing.
        return null;
      }
      case NEW_BUILDER: {
        return new ItemResultBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor v
            = (GeneratedMessageLite.Visitor) arg0;
        ItemResult other = (ItemResult) arg1;
        status_ = v.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
        // The payload is a message, so the visitor merges it instead of comparing it against a
        // default value.
        payload_ = v.visitMessage(payload_, other.payload_);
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
              // Tag 8 is field 1 as a varint: (1 << 3) | 0.
              case 8: {

                status_ = input.readInt32();
                break;
              }
              case 18: {
                SensorReading.Builder subBuilder = null;
                // A second field-2 entry in one stream is merged into the payload already read
                // instead of replacing it. Later set fields win, and repeated fields append.
                if (payload_ != null) {
                  subBuilder = payload_.toBuilder();
                }
                payload_ = input.readMessage(SensorReading.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(payload_);
                  payload_ = subBuilder.buildPartial();
                }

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
            // Parse errors carry the partly read message; other I/O errors are converted to the
            // same exception type.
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
        Parser<ItemResult> parser = PARSER;
        if (parser == null) {
          synchronized (ItemResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ItemResult>(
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
   * Starting point for createBuilder and the parser; frozen at class load so builders cannot alter
   * it.
   */
  private static final ItemResult DEFAULT_INSTANCE = new ItemResult();
  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ItemResult> PARSER;
}
