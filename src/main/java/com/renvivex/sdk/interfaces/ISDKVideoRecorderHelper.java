package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

public interface ISDKVideoRecorderHelper {

    /**
     * Get network information.
     */

    public class SDKVideoRecorderNetworkInfo implements SDKParsable {

        /**
         * ip.
         */
        public String ip;

        /**
         * Network mask.
         */
        public String mask;

        /**
         * Access gateway.
         */
        public String gateWay;

        /**
         * DNS.
         */
        public String dns;

        /**
         * The no-arg constructor leaves all four fields null.
         */
        public SDKVideoRecorderNetworkInfo() {
        }

        /**
         * Values are stored as given, with no format check on the strings.
         */
        public SDKVideoRecorderNetworkInfo(String ip, String mask, String gateWay, String dns) {
            this.ip = ip;
            this.mask = mask;
            this.gateWay = gateWay;
            this.dns = dns;
        }
    }

    /**
     * The video recorder state.
     */

    public enum SDKVideoRecorderState {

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
}
