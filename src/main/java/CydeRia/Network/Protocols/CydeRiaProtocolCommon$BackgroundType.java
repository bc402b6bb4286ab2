package CydeRia.Network.Protocols;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code CydeRiaProtocolCommon.BackgroundType}
 */
public enum CydeRiaProtocolCommon$BackgroundType
    implements Internal.EnumLite {
  /**
   * <code>NoneBgType = 0;</code>
   */
  NoneBgType(0),
  /**
   * <code>Image = 1;</code>
   */
  Image(1),
  /**
   * <code>Color = 2;</code>
   */
  Color(2),
  /**
   * forNumber never returns this constant. Background.getType returns it when the stored number
   * matches no case below. Its getNumber gives -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NoneBgType = 0;</code>
   */
  public static final int NoneBgType_VALUE = 0;
  /**
   * <code>Image = 1;</code>
   */
  public static final int Image_VALUE = 1;
  /**
   * <code>Color = 2;</code>
   */
  public static final int Color_VALUE = 2;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static CydeRiaProtocolCommon$BackgroundType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Maps a wire number to its constant. Any other number, including -1, gives null, so callers
   * must handle null. These numbers are what peers exchange, so renumbering a case breaks messages
   * that use the old numbers.
   */
  public static CydeRiaProtocolCommon$BackgroundType forNumber(int value) {
    switch (value) {
      case 0: return NoneBgType;
      case 1: return Image;
      case 2: return Color;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CydeRiaProtocolCommon$BackgroundType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      CydeRiaProtocolCommon$BackgroundType> internalValueMap =
        new Internal.EnumLiteMap<CydeRiaProtocolCommon$BackgroundType>() {
          @Override
          public CydeRiaProtocolCommon$BackgroundType findValueByNumber(int number) {
            return CydeRiaProtocolCommon$BackgroundType.forNumber(number);
          }
        };


  private final int value;

  private CydeRiaProtocolCommon$BackgroundType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.BackgroundType)
}
