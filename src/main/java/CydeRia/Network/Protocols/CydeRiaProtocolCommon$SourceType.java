package CydeRia.Network.Protocols;

import com.google.protobuf.Internal;

/**
 * <pre>
 * Source type
 * </pre>
 *
 * Protobuf enum {@code CydeRiaProtocolCommon.SourceType}
 */
public enum CydeRiaProtocolCommon$SourceType
    implements Internal.EnumLite {
  /**
   * <code>NoneType = 0;</code>
   */
  NoneType(0),
  /**
   * <code>Base64 = 1;</code>
   *
   *
   * String
   */
  Base64(1),
  /**
   * <code>Url = 2;</code>
   */
  Url(2),
  /**
   * forNumber never returns this constant. Source2.getSourceType returns it for a stored number
   * with no case below.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NoneType = 0;</code>
   */
  public static final int NoneType_VALUE = 0;
  /**
   * <code>Base64 = 1;</code>
   *
   *
   * String
   */
  public static final int Base64_VALUE = 1;
  /**
   * <code>Url = 2;</code>
   */
  public static final int Url_VALUE = 2;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static CydeRiaProtocolCommon$SourceType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns the constant for a wire number, or null for any other number, including -1. Changing a
   * number breaks compatibility with peers that send the old one.
   */
  public static CydeRiaProtocolCommon$SourceType forNumber(int value) {
    switch (value) {
      case 0: return NoneType;
      case 1: return Base64;
      case 2: return Url;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CydeRiaProtocolCommon$SourceType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      CydeRiaProtocolCommon$SourceType> internalValueMap =
        new Internal.EnumLiteMap<CydeRiaProtocolCommon$SourceType>() {
          @Override
          public CydeRiaProtocolCommon$SourceType findValueByNumber(int number) {
            return CydeRiaProtocolCommon$SourceType.forNumber(number);
          }
        };


  private final int value;

  private CydeRiaProtocolCommon$SourceType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.SourceType)
}
