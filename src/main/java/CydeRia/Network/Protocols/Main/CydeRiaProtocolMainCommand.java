package CydeRia.Network.Protocols.Main;



/**
 * Enums of the CydeRiaProtocolMainCommand protocol file.
 */
public final class CydeRiaProtocolMainCommand {
  private CydeRiaProtocolMainCommand() {
  }

  /**
   * Wire numbers for CommandPacket's operation field. NoneOperation is 0, the proto3 default, so
   * CommandPacket never writes it to the wire.
   */
  public enum OperationCommand implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NoneOperation = 0;</code>
     */
    NoneOperation(0),
    /**
     * <code>Data = 1;</code>
     */
    Data(1),
    /**
     * <code>Control = 2;</code>
     */
    Control(2),
    /**
     * forNumber never returns this constant. CommandPacket.getOperation substitutes it for numbers
     * this enum does not list.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NoneOperation = 0;</code>
     */
    public static final int NoneOperation_VALUE = 0;
    /**
     * <code>Data = 1;</code>
     */
    public static final int Data_VALUE = 1;
    /**
     * <code>Control = 2;</code>
     */
    public static final int Control_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OperationCommand valueOf(int value) {
      return forNumber(value);
    }

    public static OperationCommand forNumber(int value) {
      switch (value) {
        case 0: return NoneOperation;
        case 1: return Data;
        case 2: return Control;
        // Unknown numbers give null, not UNRECOGNIZED, so callers must check the result.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OperationCommand>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        OperationCommand> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OperationCommand>() {
            @Override
            public OperationCommand findValueByNumber(int number) {
              // Delegates to forNumber, so unknown numbers give null here too.
              return OperationCommand.forNumber(number);
            }
          };


    private final int value;

    private OperationCommand(int value) {
      this.value = value;
    }
  }
}
