package com.renvivex.sdk.interfaces;

public interface ISDKPcRemoteHelper {

    /**
     * The Status of Easi Recorder .
     */
    public enum SDKEasiRecorderStatus {

        /**
         * Reordering these constants changes the ordinal values of every later constant.
         */
        RECORD_STARTED,

        SHORTAGE_OF_DISK_SPACE,

        SERIOUS_SHORTAGE_OF_DISK_SPACE,

        RECORD_FINISH,

        RECORD_INTERRUPT,

        RECORD_HEART_BEAT,

        RECORDER_ACK
    }
}
