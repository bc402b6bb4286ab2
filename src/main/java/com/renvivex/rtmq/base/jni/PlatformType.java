/*
 * Platform constants, each paired with a fixed int code that getValue returns.
 */
package com.renvivex.rtmq.base.jni;

public enum PlatformType {
    ALL(0),
    PC(1),
    ANDROID(2),
    IOS(3),
    WEB(4),
    SEEWOOS(5);

    private int value;
    private PlatformType(int value){
        this.value=value;
    }

    public int getValue(){
        return value;
    }

    public static PlatformType getEnumFromValue(int type)
    {
        // Only 0 and 2 map back to their own constants; any other code, such as 3, yields ALL
        // rather than IOS.
        switch (type){
            case 0:
                return PlatformType.ALL;
            case 2:
                return PlatformType.ANDROID;
            default:
                return PlatformType.ALL;
        }
    }
}
