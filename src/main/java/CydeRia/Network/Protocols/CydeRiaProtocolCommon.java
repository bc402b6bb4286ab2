package CydeRia.Network.Protocols;

import com.google.protobuf.Internal;

/**
 * Enums of the CydeRiaProtocolCommon protocol file.
 */
public final class CydeRiaProtocolCommon {
  private CydeRiaProtocolCommon() {
  }

  /**
   * Protobuf enum {@code CydeRiaProtocolCommon.BackgroundType}
   */
  public enum BackgroundType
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
    public static BackgroundType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant. Any other number, including -1, gives null, so callers
     * must handle null. These numbers are what peers exchange, so renumbering a case breaks messages
     * that use the old numbers.
     */
    public static BackgroundType forNumber(int value) {
      switch (value) {
        case 0: return NoneBgType;
        case 1: return Image;
        case 2: return Color;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<BackgroundType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        BackgroundType> internalValueMap =
          new Internal.EnumLiteMap<BackgroundType>() {
            @Override
            public BackgroundType findValueByNumber(int number) {
              return BackgroundType.forNumber(number);
            }
          };


    private final int value;

    private BackgroundType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.BackgroundType)
  }

  /**
   * <pre>
   * Control command type
   * </pre>
   *
   * Protobuf enum {@code CydeRiaProtocolCommon.ControlCommand}
   */
  public enum ControlCommand
      implements Internal.EnumLite {
    /**
     * <code>NoneControl = 0;</code>
     */
    NoneControl(0),
    /**
     * <code>EraseStart = 1;</code>
     */
    EraseStart(1),
    /**
     * <code>WholeEraseMove = 2;</code>
     */
    WholeEraseMove(2),
    /**
     * <code>EraseEnd = 4;</code>
     */
    EraseEnd(4),
    /**
     * <code>SelectStart = 5;</code>
     */
    SelectStart(5),
    /**
     * <code>SelectEnd = 6;</code>
     */
    SelectEnd(6),
    /**
     * <code>TransformStart = 7;</code>
     */
    TransformStart(7),
    /**
     * <code>TransformMove = 8;</code>
     */
    TransformMove(8),
    /**
     * <code>TransformEnd = 9;</code>
     */
    TransformEnd(9),
    /**
     * <code>WriteStart = 10;</code>
     */
    WriteStart(10),
    /**
     * <code>WriteMove = 11;</code>
     */
    WriteMove(11),
    /**
     * <code>WriteEnd = 12;</code>
     */
    WriteEnd(12),
    /**
     * <code>SyncStart = 13;</code>
     */
    SyncStart(13),
    /**
     * <code>SyncEnd = 14;</code>
     */
    SyncEnd(14),
    /**
     * <code>SyncResource = 15;</code>
     */
    SyncResource(15),
    /**
     * <code>SyncState = 16;</code>
     */
    SyncState(16),
    /**
     * <code>SyncData = 17;</code>
     */
    SyncData(17),
    /**
     * forNumber never returns this constant. It stands for a number with no case below, and its
     * getNumber gives -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NoneControl = 0;</code>
     */
    public static final int NoneControl_VALUE = 0;
    /**
     * <code>EraseStart = 1;</code>
     */
    public static final int EraseStart_VALUE = 1;
    /**
     * <code>WholeEraseMove = 2;</code>
     */
    public static final int WholeEraseMove_VALUE = 2;
    /**
     * <code>EraseEnd = 4;</code>
     */
    public static final int EraseEnd_VALUE = 4;
    /**
     * <code>SelectStart = 5;</code>
     */
    public static final int SelectStart_VALUE = 5;
    /**
     * <code>SelectEnd = 6;</code>
     */
    public static final int SelectEnd_VALUE = 6;
    /**
     * <code>TransformStart = 7;</code>
     */
    public static final int TransformStart_VALUE = 7;
    /**
     * <code>TransformMove = 8;</code>
     */
    public static final int TransformMove_VALUE = 8;
    /**
     * <code>TransformEnd = 9;</code>
     */
    public static final int TransformEnd_VALUE = 9;
    /**
     * <code>WriteStart = 10;</code>
     */
    public static final int WriteStart_VALUE = 10;
    /**
     * <code>WriteMove = 11;</code>
     */
    public static final int WriteMove_VALUE = 11;
    /**
     * <code>WriteEnd = 12;</code>
     */
    public static final int WriteEnd_VALUE = 12;
    /**
     * <code>SyncStart = 13;</code>
     */
    public static final int SyncStart_VALUE = 13;
    /**
     * <code>SyncEnd = 14;</code>
     */
    public static final int SyncEnd_VALUE = 14;
    /**
     * <code>SyncResource = 15;</code>
     */
    public static final int SyncResource_VALUE = 15;
    /**
     * <code>SyncState = 16;</code>
     */
    public static final int SyncState_VALUE = 16;
    /**
     * <code>SyncData = 17;</code>
     */
    public static final int SyncData_VALUE = 17;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ControlCommand valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns the constant for a wire number, or null for any other number. The numbering has a gap:
     * 3 has no constant and returns null, and EraseEnd is 4. Peers exchange these numbers, so
     * changing one breaks compatibility with them. When adding a command, add the constant, its case
     * here and its _VALUE field together.
     */
    public static ControlCommand forNumber(int value) {
      switch (value) {
        case 0: return NoneControl;
        case 1: return EraseStart;
        case 2: return WholeEraseMove;
        case 4: return EraseEnd;
        case 5: return SelectStart;
        case 6: return SelectEnd;
        case 7: return TransformStart;
        case 8: return TransformMove;
        case 9: return TransformEnd;
        case 10: return WriteStart;
        case 11: return WriteMove;
        case 12: return WriteEnd;
        case 13: return SyncStart;
        case 14: return SyncEnd;
        case 15: return SyncResource;
        case 16: return SyncState;
        case 17: return SyncData;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ControlCommand>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Built once at class load. findValueByNumber defers to forNumber, so it returns null for
     * exactly the same unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        ControlCommand> internalValueMap =
          new Internal.EnumLiteMap<ControlCommand>() {
            @Override
            public ControlCommand findValueByNumber(int number) {
              return ControlCommand.forNumber(number);
            }
          };


    /**
     * The wire number that getNumber reports. Each constant fixes it at construction, and
     * UNRECOGNIZED holds -1.
     */
    private final int value;

    private ControlCommand(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.ControlCommand)
  }

  /**
   * <pre>
   * Data command type
   * </pre>
   *
   * Protobuf enum {@code CydeRiaProtocolCommon.DataCommand}
   */
  public enum DataCommand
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
    public static DataCommand valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns the constant for a wire number, or null otherwise. The numbering has gaps: 8 through
     * 12 have no constant and return null, as do negatives and anything above 15. Peers exchange
     * these numbers, so keep them fixed and change a constant, its case and its _VALUE field
     * together.
     */
    public static DataCommand forNumber(int value) {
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

    public static Internal.EnumLiteMap<DataCommand>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Built once at class load. findValueByNumber defers to forNumber, so unknown numbers give null
     * here too.
     */
    private static final Internal.EnumLiteMap<
        DataCommand> internalValueMap =
          new Internal.EnumLiteMap<DataCommand>() {
            @Override
            public DataCommand findValueByNumber(int number) {
              return DataCommand.forNumber(number);
            }
          };


    private final int value;

    private DataCommand(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.DataCommand)
  }

  /**
   * <pre>
   * Source type
   * </pre>
   *
   * Protobuf enum {@code CydeRiaProtocolCommon.SourceType}
   */
  public enum SourceType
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
     * forNumber never returns this constant. Source.getSourceType returns it for a stored number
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
    public static SourceType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns the constant for a wire number, or null for any other number, including -1. Changing a
     * number breaks compatibility with peers that send the old one.
     */
    public static SourceType forNumber(int value) {
      switch (value) {
        case 0: return NoneType;
        case 1: return Base64;
        case 2: return Url;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<SourceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        SourceType> internalValueMap =
          new Internal.EnumLiteMap<SourceType>() {
            @Override
            public SourceType findValueByNumber(int number) {
              return SourceType.forNumber(number);
            }
          };


    private final int value;

    private SourceType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.SourceType)
  }
}
