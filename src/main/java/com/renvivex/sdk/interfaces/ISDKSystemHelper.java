package com.renvivex.sdk.interfaces;

public interface ISDKSystemHelper {

    /**
     * The list of system of data type.
     */
    public enum SYSTEM_DATA_TYPE {
        /**
         * LIGHT_CORRECTION has ordinal 0 and DIANXIN_CTEI has ordinal 1.
         */
        LIGHT_CORRECTION,
        DIANXIN_CTEI

    }
}
