package CydeRia.Network.Protocols;

import com.google.protobuf.Internal;

/**
 * <pre>
 * Control command type
 * </pre>
 *
 * Protobuf enum {@code CydeRiaProtocolCommon.ControlCommand}
 */
public enum CydeRiaProtocolCommon$ControlCommand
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
  public static CydeRiaProtocolCommon$ControlCommand valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns the constant for a wire number, or null for any other number. The numbering has a gap:
   * 3 has no constant and returns null, and EraseEnd is 4. Peers exchange these numbers, so
   * changing one breaks compatibility with them. When adding a command, add the constant, its case
   * here and its _VALUE field together.
   */
  public static CydeRiaProtocolCommon$ControlCommand forNumber(int value) {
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

  public static Internal.EnumLiteMap<CydeRiaProtocolCommon$ControlCommand>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Built once at class load. findValueByNumber defers to forNumber, so it returns null for
   * exactly the same unknown numbers.
   */
  private static final Internal.EnumLiteMap<
      CydeRiaProtocolCommon$ControlCommand> internalValueMap =
        new Internal.EnumLiteMap<CydeRiaProtocolCommon$ControlCommand>() {
          @Override
          public CydeRiaProtocolCommon$ControlCommand findValueByNumber(int number) {
            return CydeRiaProtocolCommon$ControlCommand.forNumber(number);
          }
        };


  /**
   * The wire number that getNumber reports. Each constant fixes it at construction, and
   * UNRECOGNIZED holds -1.
   */
  private final int value;

  private CydeRiaProtocolCommon$ControlCommand(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:CydeRiaProtocolCommon.ControlCommand)
}
