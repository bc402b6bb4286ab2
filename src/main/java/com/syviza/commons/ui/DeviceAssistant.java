/*
 * Identifies the board and the device model from system properties and derives a horizontal scale
 * factor for UI layout. The board checks read the board-type property again on every call. The
 * model comes from the build-version property, which is cached after its first read and matched by
 * substring. A static initializer computes the scale ratio once at class load, so
 * getAutoScaleRatioX returns the value for the model seen at that moment.
 */
package com.syviza.commons.ui;

import android.os.Environment;
import android.os.SystemProperties;

import java.io.File;

/**
 * 设备助手类
 *
 *
 */
public class DeviceAssistant {

    public static final String TAG = "DeviceAssistant";

    public static final String SYVIZA_GUIDE_PACKAGE = "com.renvivex.cvtouchguide";//引导应用的包名
    public static final String SYNEVEL_GUIDE_PACKAGE = "com.evrebex.synevel.guide";

    private static final String MAC_INTERFACE_NAME = "eth0";//网口名称
    private static final String MAC_ADDRESS_FORMAT = "%02X:";//MAC地址格式化字符

    /**
     * Public and not final, so any code can reassign the prefix at runtime.
     */
    public static String DEVICE_NAME_PREFIX = "SYNEVEL-";//设备名称前缀

    public static final String RO_BUILD_TIME = "ro.cvte.buildTime";

    public static final String RO_BOARD_TYPE = "ro.cvte.ic";
    private static final String BOARD_608 = "MSD608";
    private static final String BOARD_638 = "MSD638";
    private static final String BOARD_6369 = "MSD6369";
    private static final String BOARD_5508 = "MTK5508";
    private static final String BOARD_3288 = "3288";
    private static final String BOARD_510 = "510";
    private static final String BOARD_3999 = "3399";

    public static final String RO_BUILD_VERSION = "ro.build.version.time";

    /**
     * 设备型号属性
     */
    private static final String DEVICE_TYPE_98 = "C98ME";
    private static final String DEVICE_TYPE_84 = "C84ME";
    private static final String DEVICE_TYPE_75 = "C75ME";
    private static final String DEVICE_TYPE_105 = "C105ME";
    private static final String DEVICE_TYPE_C55MJ = "C55MJ";
    private static final String DEVICE_TYPE_C65MJ = "C65MJ";
    private static final String DEVICE_TYPE_C65MK = "C65MK";
    private static final String DEVICE_TYPE_C86MK = "C86MK";
    private static final String DEVICE_TYPE_S65EB = "S65EB";
    private static final String DEVICE_TYPE_I65EA = "I65EA";
    private static final String DEVICE_TYPE_I65EB = "I65EB";
    /**
     * 设备SN属性
     */
    public static final String BOARD_SN_VALUE_PROP = "persist.sys.boardsn.value";

    public static final String PRODUCT_BUILD_VERSION = "ro.build.version.time";

    /**
     * HDMI输出口的设备型号
     */

    private static final String DEVICE_HDMIOUT_C98ME_B = "C98ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C98MH_B = "C98MH-LGM255B";
    private static final String DEVICE_HDMIOUT_C84ME_B = "C84ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C84ME_C = "C84ME-LGM155C";
    private static final String DEVICE_HDMIOUT_C75ME_B = "C75ME-SA0255B";
    private static final String DEVICE_HDMIOUT_C75ME_C = "C75ME-SA0255C";
    private static final String DEVICE_HDMIOUT_C65MEAUO_B = "C65ME-AU2255B";
    private static final String DEVICE_HDMIOUT_C65MEAUO_C = "C65ME-AU2255C";
    private static final String DEVICE_HDMIOUT_C65ME_CA_C = "C65ME-CA4055C";

    private static final String DEVICE_HDMIOUT_C85MC_A = "C86MC-GLA155A";
    private static final String DEVICE_HDMIOUT_C65MC_A = "C65MC-GA4055A"; //C65MC
    private static final String DEVICE_HDMIOUT_C75MC_A = "C75MC-GLA255A"; //C75MC

    private static final String DEVICE_HDMIOUT_C55MC_A = "C55MC-CLA255A"; //C55MC
    private static final String DEVICE_HDMIOUT_C55UA_A = "C55UA-CLA255A"; //C55UA

    /**
     * 不同架构下相关的属性
     */
    private static float sAutoScaleRatioX;
    /**
     * Its initializer sits above the static block, so it is null before the block calls
     * getDeviceType and the version is cached there. If it were declared after the block, its "=
     * null" would erase that cached value. Once set, it never changes for the life of the process.
     */
    private static String sDeviceVersion = null;
    private static BoardType sBoardType;

    /**
     * getDeviceType returns only C65ME, C75ME, C84ME and C105ME.
     */
    public enum DeviceType {
        C65ME, C75ME, C84ME, C105ME,C55MJ,C65MK, C65MJ ,I65EA,I65EB, C86MK,S65EB
    }

    /**
     * 主板类型
     */
    public enum BoardType {
        MSD608(), MSD6369(), MSD638(), MTK5508(), RK3288(), HISI510(), OTHER(), RK3399();
    }

    public static final String GUIDE_VALUE = "1";
    public static final String GUIDE_FILE_NAME = "guide";

    /**
     * Built once at class load from the external storage root, so the path stays fixed for the
     * process.
     */
    private static final String DEVICE_NAME_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator +".fenranor";
    private static final String DEVICE_NAME_FILE_NAME = "device.name";
    private static final String DEVICE_FULL_FILE_NAME = DEVICE_NAME_FILE_PATH + File.separator + DEVICE_NAME_FILE_NAME;

    static {
        // C105ME 需要按比例缩小
        sAutoScaleRatioX = getDeviceType() == DeviceType.C105ME ? 0.7619048F : 1.0F;
    }

    /**
     * 判断当前机器是5508
     *
     * @return true 是5508 false 不是5508
     */
    public static boolean is5508() {
        // A property that is not set never equals the board constant, so the result is false.
        String boardTypeString = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_5508.equals(boardTypeString)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前机器是3399
     *
     * @return true 是3399 false 不是3399
     */
    public static boolean is3399() {
        String boardTypeString = SystemProperties.get(RO_BOARD_TYPE);
        if (BOARD_3999.equals(boardTypeString)) {
            return true;
        }
        return false;
    }

    /**
     * 获取设备的型号
     *
     * @return
     */
    public static DeviceType getDeviceType() {
        // The checks run in order and use contains, so the first matching substring wins. A
        // version containing "C75ME" gives C75ME, and a version matching none of them, including
        // an empty one, falls through to C65ME.
        String deviceType = getDeviceVersion();
        if (deviceType.contains(DEVICE_TYPE_75)) {
            return DeviceType.C75ME;
        } else if (deviceType.contains(DEVICE_TYPE_84)) {
            return DeviceType.C84ME;
        } else if (deviceType.contains(DEVICE_TYPE_98)) {
            return DeviceType.C84ME;
        } else if (deviceType.contains(DEVICE_TYPE_105)) {
            return DeviceType.C105ME;
        }
        return DeviceType.C65ME;
    }

    /**
     * 获取设备版本号
     */
    public static String getDeviceVersion() {
        if (sDeviceVersion == null) {
            sDeviceVersion = SystemProperties.get(RO_BUILD_VERSION, "");
        }
        return sDeviceVersion;
    }

    /**
     * 获取自适应系数
     */
    public static float getAutoScaleRatioX() {
        // Fixed by the static initializer: 0.7619048 for C105ME and 1.0 for any other model.
        return sAutoScaleRatioX;
    }
}
