package CydeRia.Network.Protocols.Control;

import com.google.protobuf.Internal;

/**
 * Wire numbers of the ink kinds. Others sits at 15, so the numbers 3 through 14 are unassigned and
 * decode to null.
 */
public enum CydeRiaProtocolControlOperation$InkType implements Internal.EnumLite {
    NoneType(0),
    HardPenStroke(1),
    LaserPoint(2),
    Others(15),
    /**
     * This is a sentinel for numbers not in the list. forNumber never returns it, and getNumber
     * gives -1 for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * These are plain int copies of the numbers, so they can be used as switch case labels.
     */
    public static final int HardPenStroke_VALUE = 1;
    public static final int LaserPoint_VALUE = 2;
    public static final int NoneType_VALUE = 0;
    public static final int Others_VALUE = 15;


    @Override
    public final int getNumber() {
        return this.value;
    }

    @Deprecated
    public static CydeRiaProtocolControlOperation$InkType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any unlisted number, -1 included, gives null, so callers must check the result before use.
     */
    public static CydeRiaProtocolControlOperation$InkType forNumber(int value) {
        switch (value) {
            case 0: return NoneType;
            case 1: return HardPenStroke;
            case 2: return LaserPoint;
            case 15: return Others;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<CydeRiaProtocolControlOperation$InkType> internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<CydeRiaProtocolControlOperation$InkType>
            internalValueMap =
            new Internal.EnumLiteMap<CydeRiaProtocolControlOperation$InkType>() {
                @Override
                public CydeRiaProtocolControlOperation$InkType findValueByNumber(int number) {
                    return CydeRiaProtocolControlOperation$InkType.forNumber(number);
                }
            };

    private final int value;

    private CydeRiaProtocolControlOperation$InkType(int value) {
        this.value = value;
    }
}
