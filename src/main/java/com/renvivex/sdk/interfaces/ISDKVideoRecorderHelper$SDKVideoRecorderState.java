package com.renvivex.sdk.interfaces;

/**
 * The video recorder state.
 */

public enum ISDKVideoRecorderHelper$SDKVideoRecorderState {

    /**
     * 录制盒关闭.
     */
    OFF,

    /**
     * 开机中.
     */
    BOOTING,

    /**
     * 录制盒开机.
     */
    ON,

    /**
     * 录制执行中.
     */
    STARTING,

    /**
     * 录制开始.
     */
    START,

    /**
     * 录制暂停.
     */
    PAUSE,

    /**
     * 录制结束.
     */
    COMPLETED,

    /**
     * 录制关闭.
     */
    CLOSING,

    /**
     * 录制出错.
     */
    ERROR
}
