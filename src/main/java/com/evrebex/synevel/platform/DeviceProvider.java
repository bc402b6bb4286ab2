/*
 * Reads hardware and build identity from Android system properties and the network interfaces,
 * turning raw strings into enum values and formatted text. getDeviceVersion reads the
 * build-version property once and caches it; getDeviceType matches model names against that cached
 * string, and the static initializer uses the result to fix the horizontal scale ratio at class
 * load. getBoardType likewise caches the board enum after its first property read, while the board
 * checks, getBuildVersion and the serial-number accessors read the property store on every call.
 * The MAC lookup formats the hardware address of the eth0 interface as colon-separated hex.
 */
package com.evrebex.synevel.platform;

import android.os.Environment;
import android.os.SystemProperties;
import android.util.Log;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceProvider {

    public static final String TAG = "DeviceHelper";

    public static final String RO_BUILD_VERSION = "ro.build.version.time";      // 整机的编译版本号
    public static final String RO_BOARD_TYPE = "ro.cvte.ic";                    // 整机板类型
    public static final String PRODUCT_BUILD_VERSION = RO_BUILD_VERSION;        // 整机的编译版本号
    public static final String RO_BUILD_TIME = "ro.cvte.buildTime";             // 整机编译时间
    public static final String BOARD_SN_VALUE_PROP = "persist.sys.boardsn.value"; // 版上序列号

    private static final String DEVICE_TYPE_84 = "C84ME";
    private static final String DEVICE_TYPE_75 = "C75ME";
    private static final String DEVICE_TYPE_98 = "C98ME";
    private static final String DEVICE_TYPE_105 = "C105ME";
    private static final String DEVICE_TYPE_C55MJ = "C55MJ";
    private static final String DEVICE_TYPE_C65MK = "C65MK";
    private static final String DEVICE_TYPE_C65MJ = "C65MJ";
    private static final String DEVICE_NAME_FILE_NAME = "device.name";
    private static final String DEVICE_NAME_FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + ".fenranor";
    private static final String DEVICE_FULL_FILE_NAME = DEVICE_NAME_FILE_PATH + File.separator
            + DEVICE_NAME_FILE_NAME;
    private static final String DEVICE_TYPE_C86MK = "C86MK";
    private static final String DEVICE_HDMIOUT_C75ME_B = "C75ME-SA0255B";
    private static final String DEVICE_HDMIOUT_C65ME_CA_C = "C65ME-CA4055C";
    private static final String DEVICE_HDMIOUT_C75ME_C = "C75ME-SA0255C";
    private static final String DEVICE_HDMIOUT_C84ME_B = "C84ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C84ME_C = "C84ME-LGM155C";
    private static final String DEVICE_HDMIOUT_C98ME_B = "C98ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C98MH_B = "C98MH-LGM255B";
    private static final String DEVICE_HDMIOUT_C65MEAUO_B = "C65ME-AU2255B";
    private static final String DEVICE_HDMIOUT_C65MEAUO_C = "C65ME-AU2255C";
    private static final String DEVICE_HDMIOUT_C65MC_A = "C65MC-GA4055A";
    private static final String DEVICE_HDMIOUT_C75MC_A = "C75MC-GLA255A";
    private static final String DEVICE_HDMIOUT_C85MC_A = "C86MC-GLA155A";
    private static final String DEVICE_HDMIOUT_C55UA_A = "C55UA-CLA255A";
    private static final String DEVICE_HDMIOUT_C55MC_A = "C55MC-CLA255A";
    public static String DEVICE_NAME_PREFIX = "SYNEVEL-";
    private static final String DEVICE_TYPE_I65EA = "I65EA";
    private static final String DEVICE_TYPE_I65EB = "I65EB";
    private static final String DEVICE_TYPE_S65EB = "S65EB";
    private static final String BOARD_608 = "MSD608";
    private static final String BOARD_6369 = "MSD6369";
    private static final String BOARD_638 = "MSD638";
    private static final String BOARD_5508 = "MTK5508";
    private static final String BOARD_3288 = "3288";
    private static final String BOARD_3999 = "3399";
    private static final String BOARD_510 = "510";
    private static final String BOARD_551 = "551";

    /**
     * MAC地址格式
     */
    private static final String MAC_ADDRESS_FORMAT = "%02X:";

    /**
     * MAC地址的网卡名
     */
    private static final String MAC_INTERFACE_NAME = "eth0";

    /**
     * Declared, with its null initializer, before the static block that calls getDeviceVersion;
     * static fields initialize in source order, so placing this below the block would reset the
     * cached value to null after the block filled it.
     */
    private static String sDeviceVersion = null;
    /**
     * Stays null until the first getBoardType call; after that the board type is not re-read, even
     * if the property changes.
     */
    private static BoardType sBoardType;

    /**
     * 获取自动缩放比例，仅供全局使用，不用单独调用
     */
    private static float sAutoScaleRatioX;

    static {
        // Runs once, on the first call to any static method of this class: a build version
        // matching C105ME yields 0.7619048f, anything else, including an empty version that falls
        // through to C65ME, yields 1.0f.
        sAutoScaleRatioX = getDeviceType() == DeviceType.C105ME ? 0.7619048f : 1.0f;
    }

    /**
     * TODO 待寻找新的判别方式
     */
    public static boolean is5508() {
        // Reads the property on each call and compares it exactly, case-sensitive and untrimmed,
        // so any other value gives false; is3399, is510 and is551 follow the same pattern.
        String ic = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_5508.equals(ic)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 3399
     * TODO 后续将移除
     */
    public static boolean is3399() {
        // Matches the string held in BOARD_3999, which is "3399", the same string getBoardType
        // maps to RK3399.
        String ic = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_3999.equals(ic)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean is510() {
        String ic = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_510.equals(ic)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean is551() {
        String ic = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_551.equals(ic)) {
            return true;
        } else {
            return false;
        }
    }

    public static DeviceType getDeviceType() {
        // getDeviceVersion falls back to "" rather than null, so the contains() calls below do not
        // throw on an unset property.
        String deviceType = getDeviceVersion();
        // Substring checks run in this order and the first hit wins, e.g. a version containing
        // C98ME returns C84ME, and one containing both C75ME and C84ME returns C75ME; a string
        // matching none, including "", returns C65ME, and C86MK is not returned from here.
        if (deviceType.contains(DEVICE_TYPE_75)) {
            return DeviceType.C75ME;
        } else if (deviceType.contains(DEVICE_TYPE_84) || deviceType.contains(DEVICE_TYPE_98)) {
            return DeviceType.C84ME;
        } else if (deviceType.contains(DEVICE_TYPE_105)) {
            return DeviceType.C105ME;
        } else if (deviceType.contains(DEVICE_TYPE_C55MJ)) {
            return DeviceType.C55MJ;
        } else if (deviceType.contains(DEVICE_TYPE_C65MK)) {
            return DeviceType.C65MK;
        } else if (deviceType.contains(DEVICE_TYPE_C65MJ)) {
            return DeviceType.C65MJ;
        } else if (deviceType.contains(DEVICE_TYPE_I65EA)) {
            return DeviceType.I65EA;
        } else if (deviceType.contains(DEVICE_TYPE_I65EB)) {
            return DeviceType.I65EB;
        } else if (deviceType.contains(DEVICE_TYPE_S65EB)) {
            return DeviceType.S65EB;
        } else {
            return DeviceType.C65ME;
        }
    }

    public static BoardType getBoardType() {
        // Only the first call reads RO_BOARD_TYPE; later calls return the cached enum.
        if (sBoardType != null) {
            return sBoardType;
        }

        String ic = SystemProperties.get(RO_BOARD_TYPE);
        // Matches are exact; any value not listed, including an unset property, maps to OTHER, and
        // OTHER is cached like the rest.
        if (BOARD_5508.equals(ic)) {
            sBoardType = BoardType.MTK5508;
        } else if (BOARD_608.equals(ic)) {
            sBoardType = BoardType.MSD608;
        } else if (BOARD_6369.equals(ic)) {
            sBoardType = BoardType.MSD6369;
        } else if (BOARD_3288.equals(ic)) {
            sBoardType = BoardType.RK3288;
        } else if (BOARD_638.equals(ic)) {
            sBoardType = BoardType.MSD638;
        } else if (BOARD_510.equals(ic)) {
            sBoardType = BoardType.HISI510;
        } else if (BOARD_551.equals(ic)) {
            sBoardType = BoardType.HISI551;
        } else if (BOARD_3999.equals(ic)) {
            sBoardType = BoardType.RK3399;
        } else {
            sBoardType = BoardType.OTHER;
        }

        return sBoardType;
    }

    // 编译版本号只读取一次并缓存
    public static String getDeviceVersion() {
        if (sDeviceVersion == null) {
            // The "" default keeps the cache non-null, so this read happens once and the string is
            // kept for the life of the process.
            sDeviceVersion = SystemProperties.get(RO_BUILD_VERSION, "");
        }
        return sDeviceVersion;
    }

    public static String getBuildVersion() {
        // Unlike getDeviceVersion, reads the same property again on each call, with no cache and
        // no default.
        return SystemProperties.get(RO_BUILD_VERSION);
    }

    public static void setBoardSnValue(String value) {
        // Writes the persistent board serial property that getBoardSnValue reads back.
        SystemProperties.set(BOARD_SN_VALUE_PROP, value);
    }

    public static String getBoardSnValue() {
        return SystemProperties.get(BOARD_SN_VALUE_PROP);
    }

    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    public static String getMACAddress() {
        try {
            // NetworkInterface.getNetworkInterfaces may return null, in which case
            // Collections.list throws; the catch below turns that and any other exception into a
            // logged error and an empty result.
            List<NetworkInterface> networkList =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : networkList) {
                // Names compare case-insensitively; the first eth0 found decides the result, and
                // if there is none the loop ends and "" is returned.
                if (intf.getName().equalsIgnoreCase(MAC_INTERFACE_NAME)) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();

                    for (byte aMac : mac) {
                        // Each byte becomes two upper-case hex digits plus a colon, and Formatter
                        // treats a negative byte as unsigned, so bytes 0x00, 0x1A and -1 give
                        // "00:1A:FF:".
                        buf.append(String.format(MAC_ADDRESS_FORMAT, aMac));
                    }

                    if (buf.length() > 0) {
                        // Drops the trailing colon, turning "00:1A:FF:" into "00:1A:FF"; the
                        // length check covers a zero-length address, which returns "".
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    return buf.toString();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getMACAddress: ", ex);
        }
        return "";
    }

    /**
     * 获取设备自动缩放比例
     *
     * @return 设备自动缩放比例
     */
    public static float getAutoScaleRatioX() {
        // Returns the value fixed by the static block; it is not recalculated.
        return sAutoScaleRatioX;
    }

    public enum DeviceType {
        C65ME,
        C75ME,
        C84ME,
        C105ME,
        C55MJ,
        C65MK,
        C65MJ,
        I65EA,
        I65EB,
        C86MK,
        S65EB
    }

    /**
     * getBoardType yields these; OTHER stands for any unrecognised or unset board property.
     */
    public enum BoardType {
        MSD608,
        MSD6369,
        MSD638,
        MTK5508,
        RK3288,
        RK3399,
        HISI510,
        HISI551,
        OTHER
    }
}
