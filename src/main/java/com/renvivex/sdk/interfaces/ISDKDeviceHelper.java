package com.renvivex.sdk.interfaces;

public interface ISDKDeviceHelper {

    /**
     * The list of HDMI OUT resolution.
     */

    public enum SDKHdmiOutResolution {
        /**
         * Auto-Adaptive Resolution.
         */
        RESOLUTION_AUTO,
        /**
         * 1920*1080.
         */
        RESOLUTION_1080,
        /**
         * 4K（3840*2160）.
         */
        RESOLUTION_4K,

        /**
         * 1280*720.
         */
        RESOLUTION_720,
    }

    /**
     * The list of power state.
     */

    public enum SDKPowerState {

        /**
         * Power OFF.
         */
        OFF,

        /**
         * Power ON.
         */
        ON,

        /**
         * Last power state.
         */
        LAST
    }

    /**
     * The list of projectors which are able to be controlled by platform app.
     */
    public enum SDKProjector {
        RENVIVEX_1,
        APS_1,
        SN_1,
        SN_2,
        HH_1,
        /**
         * HH_3 sits before HH_2, so ordinal order does not follow the suffix numbers.
         */
        HH_3,
        HH_2,
        XP_1,
        BSL_1,
        RL_1,
        MJ_1,
        MJ_2,
        SY_1,
        YT_1,
        KSO_1,
        LX_1,
        ZFK_1,
        ATM_1,
        RD_1,
        PKS_1,
        GF_1,
        GF_2,
        GF_3,
        SNK_1,
        SNK_2,
        SNK_3,
        SNK_4,
        RLX_1,
        FKS_1,
        FKS_2,
        SX_1,
        SX_2,
        SML_1,
        SML_2,
        SML_3
    }

    /**
     * Enum about The subtype of weigand .
     */
    public enum WeigandType {
        /**
         * weigand 26.
         */
        WIEGAND_26,
        /**
         * weigand 34.
         */
        WIEGAND_34,
    }
}
