/*
 * Maps integer result codes from the remote layer to named constants, with 0 meaning success.
 */
package com.synevel.remoteboard.note.remote.sdk;

public enum RemoteErrorCode
{
    /**
     * 成功
     */
    WEC_OK(0),

    /**
     * 未知类型错误
     */
    WEC_UNKNOWN(-1);

    private int mValue;

    private RemoteErrorCode(int value)
    {
        this.mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * Searches every constant in turn; a value with no constant, such as 5, gives WEC_UNKNOWN
     * rather than null.
     */
    public static RemoteErrorCode fromInt(int value)
    {
        for (RemoteErrorCode errorCode : RemoteErrorCode.values())
        {
            if (errorCode.getValue() == value)
            {
                return errorCode;
            }
        }
        return WEC_UNKNOWN;
    }

}
