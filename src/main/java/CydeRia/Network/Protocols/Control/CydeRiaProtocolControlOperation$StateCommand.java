package CydeRia.Network.Protocols.Control;

import com.google.protobuf.Internal;

/**
 * Wire numbers of the board states. Only 0 to 2 are assigned.
 */
public enum CydeRiaProtocolControlOperation$StateCommand implements Internal.EnumLite {
    NoneState(0),
    EraseState(1),
    SelectState(2),
    /**
     * This is a sentinel for unknown numbers. forNumber never yields it, and getNumber returns -1
     * for it.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int EraseState_VALUE = 1;
    public static final int NoneState_VALUE = 0;
    public static final int SelectState_VALUE = 2;


    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Gives the same result as forNumber and is kept for callers of the older name.
     */
    @Deprecated
    public static CydeRiaProtocolControlOperation$StateCommand valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unlisted numbers, -1 included, give null rather than UNRECOGNIZED.
     */
    public static CydeRiaProtocolControlOperation$StateCommand forNumber(int value) {
        switch (value) {
            case 0: return NoneState;
            case 1: return EraseState;
            case 2: return SelectState;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<CydeRiaProtocolControlOperation$StateCommand> internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<CydeRiaProtocolControlOperation$StateCommand>
            internalValueMap =
            new Internal.EnumLiteMap<CydeRiaProtocolControlOperation$StateCommand>() {
                @Override
                public CydeRiaProtocolControlOperation$StateCommand findValueByNumber(int number) {
                    return CydeRiaProtocolControlOperation$StateCommand.forNumber(number);
                }
            };

    private final int value;

    private CydeRiaProtocolControlOperation$StateCommand(int value) {
        this.value = value;
    }
}
