/*
 * Maps integer codes from the service to screen-casting sender types. getType maps codes 1 to 6 to
 * the first six constants and code 8 to AIRPALY. Every other value, such as 7, 0 or a negative,
 * becomes UNKNOWN, so the codes do not follow the ordinals.
 */
package com.synevel.screenshare.api.type;

/**
 * 投屏方式
 *
 */
public enum SenderType {
    /**
     * 底座
     */
    DONGLE,

    /**
     * Windows软件
     */
    WID_SOFT,

    /**
     * MAC软件
     */
    MAC_SOFT,

    /**
     * Android手机软件
     */
    MOBILE,

    /**
     * 苹果手机软件
     */
    IPHONE,

    /**
     * 谷歌投屏
     */
    GOOGLE_CAST,

    /**
     * 苹果投屏
     */
    AIRPALY,

    /**
     * 未知
     */
    UNKNOWN;

    /**
     * 根据值获取设备投屏类型
     * @param code code
     * @return SenderType
     */
    public static SenderType getType(int code) {
        switch (code) {
            case 1:
                return DONGLE;
            case 2:
                return WID_SOFT;
            case 3:
                return MAC_SOFT;
            case 4:
                return MOBILE;
            case 5:
                return IPHONE;
            case 6:
                return GOOGLE_CAST;
            case 8:
                return AIRPALY;
            default:
                return UNKNOWN;
        }
    }
}
