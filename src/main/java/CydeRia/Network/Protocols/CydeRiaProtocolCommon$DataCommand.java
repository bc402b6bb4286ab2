package CydeRia.Network.Protocols;

import com.google.protobuf.Internal;

/**
 * <pre>
 * Data command type
 * </pre>
 *
 * Protobuf enum {@code CydeRiaProtocolCommon.DataCommand}
 */
public enum CydeRiaProtocolCommon$DataCommand
    implements Internal.EnumLite {
  /**
   * <code>NoneData = 0;</code>
   */
  NoneData(0),
  /**
   * <code>AddElements = 1;</code>
   */
  AddElements(1),
  /**
   * <code>UpdateElements = 2;</code>
   */
  UpdateElements(2),
  /**
   * <code>TransformElements = 3;</code>
   */
  TransformElements(3),
  /**
   * <code>DelElements = 4;</code>
   */
  DelElements(4),
  /**
   * <code>AddSlide = 5;</code>
   *
   *
   * Slide
   */
  AddSlide(5),
  /**
   * <code>DelSlide = 6;</code>
   */
  DelSlide(6),
  /**
   * <code>GotoSlide = 7;</code>
   */
  GotoSlide(7),
  /**
   * <code>CreateResources = 13;</code>
   *
   *
   * Resource
   */
  CreateResources(13),
  /**
   * <code>ReleaseResources = 14;</code>
   */
  ReleaseResources(14),
  /**
   * <code>Compound = 15;</code>
   *
   *
   * Compound
   */
  Compound(15),
  /**
   * forNumber never returns this constant. It stands for a number with no case below, and its
   * getNumber gives -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NoneData = 0;</code>
   */
  public static final int NoneData_VALUE = 0;
  /**
   * <code>AddElements = 1;</code>
   */
  public static final int AddElements_VALUE = 1;
  /**
   * <code>UpdateElements = 2;</code>
   */
  public static final int UpdateElements_VALUE = 2;
  /**
   * <code>TransformElements = 3;</code>
   */
  public static final int TransformElements_VALUE = 3;
  /**
   * <code>DelElements = 4;</code>
   */
  public static final int DelElements_VALUE = 4;
  /**
   * <code>AddSlide = 5;</code>
   *
   *
   * Slide
   */
  public static final int AddSlide_VALUE = 5;
  /**
   * <code>DelSlide = 6;</code>
   */
  public static final int DelSlide_VALUE = 6;
  /**
   * <code>GotoSlide = 7;</code>
   */
  public static final int GotoSlide_VALUE = 7;
  /**
   * <code>CreateResources = 13;</code>
   *
   *
   * Resource
   */
  public static final int CreateResources_VALUE = 13;
  /**
   * <code>ReleaseResources = 14;</code>
   */
  public static final int ReleaseResources_VALUE = 14;
  /**
   * <code>Compound = 15;</code>
   *
   *
   * Compound
   */
  public static final int Compound_VALUE = 15;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static CydeRiaProtocolCommon$DataCommand valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns the constant for a wire number, or null otherwise. The numbering has gaps: 8 through
   * 12 have no constant and return null, as do negatives and anything above 15. Peers exchange
   * these numbers, so keep them fixed and change a constant, its case and its _VALUE field
   * together.
   */
  public static CydeRiaProtocolCommon$DataCommand forNumber(int value) {
    switch (value) {
      case 0: return NoneData;
      case 1: return AddElements;
      case 2: return UpdateElements;
      case 3: return TransformElements;
      case 4: return DelElements;
      case 5: return AddSlide;
      case 6: return DelSlide;
      case 7: return GotoSlide;
      case 13: return CreateResources;
      case 14: return ReleaseResources;
      case 15: return Compound;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CydeRiaProtocolCommon$DataCommand>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Built once at class load. findValueByNumber defers to forNumber, so unknown numbers give null
   * here too.
   */
  private static final Internal.EnumLiteMap<
      CydeRiaProtocolCommon$DataCommand> internalValueMap =
        new Internal.EnumLiteMap<CydeRiaProtocolCommon$DataCommand>() {
          @Override
          public CydeRiaProtocolCommon$DataCommand findValueByNumber(int number) {
            return CydeRiaProtocolCommon$DataCommand.forNumber(number);
          }
        };


  private final int value;

  private CydeRiaProtocolCommon$DataCommand(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.DataCommand)
}
