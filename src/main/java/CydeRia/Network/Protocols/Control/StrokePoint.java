/*
 * Encodes one sampled point of a stroke as a protocol-buffers lite message with three floats: x
 * (field 1), y (field 2) and pressure (field 3). The Builder's setX2, setY2 and setPressure2 copy
 * the instance before calling the private setters. parser() hands out the lazily created parser,
 * which fills fields through dynamicMethod's MERGE_FROM_STREAM branch. Each field is written as a
 * fixed four-byte value and left out when it equals zero. A point at the origin with no pressure
 * therefore serializes to nothing and parses back with all three values zero.
 */
package CydeRia.Network.Protocols.Control;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StrokePoint extends
        GeneratedMessageLite<StrokePoint, StrokePoint.Builder> implements
        MessageLiteOrBuilder {
  private StrokePoint() {
  }
  /**
   * Defaults to zero, which is also the value writeTo leaves out.
   */
  private float posX_;
  /**
   * <code>float x = 1;</code>
   * @return The x.
   */
  public float getX() {
    return posX_;
  }
  /**
   * <code>float x = 1;</code>
   * @param value The x to set.
   */
  private void setX(float value) {
    
    // No range check: any float is stored, including negative values, NaN and infinities.
    posX_ = value;
  }

  private float posY_;
  /**
   * <code>float y = 2;</code>
   * @return The y.
   */
  public float getY() {
    return posY_;
  }
  /**
   * <code>float y = 2;</code>
   * @param value The y to set.
   */
  private void setY(float value) {
    
    posY_ = value;
  }

  private float pressure_;
  /**
   * <code>float pressure = 3;</code>
   * @return The pressure.
   */
  public float getPressure() {
    return pressure_;
  }
  /**
   * <code>float pressure = 3;</code>
   * @param value The pressure to set.
   */
  private void setPressure(float value) {
    
    pressure_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // -0F compares equal to 0F, so a negative zero is skipped too and reads back as 0; NaN
    // compares unequal and is written.
    if (posX_ != 0F) {
      output.writeFloat(1, posX_);
    }
    if (posY_ != 0F) {
      output.writeFloat(2, posY_);
    }
    if (pressure_ != 0F) {
      output.writeFloat(3, pressure_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached size is returned without rechecking the fields.
    if (size != -1) return size;

    size = 0;
    if (posX_ != 0F) {
      // Each present float costs one tag byte plus four data bytes, so a point with all three set
      // is 15 bytes and one with only pressure is 5.
      size += CodedOutputStream
        .computeFloatSize(1, posX_);
    }
    if (posY_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(2, posY_);
    }
    if (pressure_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, pressure_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Creates a new builder.
   * @return the new {@link Builder} instance.
   */
  public static Builder builder() {
    // Every builder starts from the frozen default, with all three values zero.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          StrokePoint, Builder
      > implements
      MessageLiteOrBuilder {
    // Construct using CydeRia.Network.Protocols.Control.StrokePoint.builder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>float x = 1;</code>
     * @param value The x to set.
     * @return This builder for chaining.
     */
    public Builder setX2(float value) {
      // The copy is taken first, so a point built earlier keeps its old x.
      copyOnWrite();
      instance.setX(value);
      return this;
    }

    /**
     * <code>float y = 2;</code>
     * @param value The y to set.
     * @return This builder for chaining.
     */
    public Builder setY2(float value) {
      // Same copy-then-set order as setX2, here for y.
      copyOnWrite();
      instance.setY(value);
      return this;
    }

    /**
     * <code>float pressure = 3;</code>
     * @param value The pressure to set.
     * @return This builder for chaining.
     */
    public Builder setPressure2(float value) {
      // Same pattern for pressure, which accepts any float value.
      copyOnWrite();
      instance.setPressure(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StrokePoint();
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
        StrokePoint other = (StrokePoint) arg1;
        // The flags mark which side holds a non-zero value; in a merge, a non-zero value from
        // other replaces this one, while a zero leaves this one in place.
        posX_ = visitor.visitFloat(posX_ != 0F, posX_,
            other.posX_ != 0F, other.posX_);
        posY_ = visitor.visitFloat(posY_ != 0F, posY_,
            other.posY_ != 0F, other.posY_);
        pressure_ = visitor.visitFloat(pressure_ != 0F, pressure_,
            other.pressure_ != 0F, other.pressure_);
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
            // Tags are the field number times eight plus wire type 5 (fixed 32-bit): 13, 21 and 29
            // are fields 1, 2 and 3; 0 is the end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 13: {

                posX_ = input.readFloat();
                break;
              }
              case 21: {

                posY_ = input.readFloat();
                break;
              }
              case 29: {

                // If a field appears more than once, the last value read wins.
                pressure_ = input.readFloat();
                break;
              }
              default: {
                // Any other tag is skipped, including these fields sent with a different wire
                // type; a false return at an end-group tag stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures are wrapped in a RuntimeException holding the partly filled point.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // After its loop, MERGE_FROM_STREAM falls through to here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The second null check under the class lock keeps two threads from each creating a
        // parser.
        if (PARSER == null) {    synchronized (StrokePoint.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<StrokePoint>(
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


  private static final StrokePoint DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StrokePoint();
    // The frozen default is the shared all-zero template for builders and parsing.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<StrokePoint> PARSER;

  public static Parser<StrokePoint> parser() {
    // getParserForType reaches the GET_PARSER branch above, so every call returns the same cached
    // parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
