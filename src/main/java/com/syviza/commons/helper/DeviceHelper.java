/*
 * Identifies the board and device model and reads or stores a few device-wide values. The board
 * type comes from PropertyHelper and the build version from a system property, and both are cached
 * in static fields after the first lookup; getDeviceType, isHdmiOutDevice and the X scale ratio
 * all match substrings of that cached version. The device name and the guide-completed flag live
 * in files handled by FileUtils, while the board serial number is a persisted system property. MAC
 * address and CPU name are read from the network interfaces and /proc/cpuinfo, with an empty
 * string on failure.
 */
package com.syviza.commons.helper;

import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syviza.commons.constant.PropertyHelper;
import com.syviza.commons.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceHelper {
    private static final String PRODUCT_BUILD_VERSION = "ro.build.version.time";
    private static final String BOARD_SN_VALUE_PROP = "persist.sys.boardsn.value";
    private static final String DEVICE_TYPE_75 = "C75ME";
    private static final String DEVICE_TYPE_84 = "C84ME";
    public static final String GUIDE_PATH = "/data/";
    public static final String GUIDE_FILE_NAME = "guide";
    private static final String DEVICE_TYPE_98 = "C98ME";

    private static final String DEVICE_TYPE_105 = "C105ME";

    private static final String MAC_ADDRESS_FORMAT = "%02X:";
    private static final String MAC_INTERFACE_NAME = "eth0";

    private static final String DEVICE_HDMIOUT_C75ME_B = "C75ME-SA0255B";
    private static final String DEVICE_HDMIOUT_C84ME_B = "C84ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C98ME_B = "C98ME-LGM155B";
    private static final String DEVICE_HDMIOUT_C65MEAUO_B = "C65ME-AU2255B";
    private static final String DEVICE_HDMIOUT_C75ME_C = "C75ME-SA0255C";
    private static final String DEVICE_HDMIOUT_C84ME_C = "C84ME-LGM155C";
    private static final String DEVICE_HDMIOUT_C65MEAUO_C = "C65ME-AU2255C";
    private static final String DEVICE_HDMIOUT_C65ME_CA_C = "C65ME-CA4055C";

    private static final String BOARD_6369 = "MSD6369";
    private static final String BOARD_638 = "MSD638";
    private static final String BOARD_608 = "MSD608";
    private static final String BOARD_5508 = "MTK5508";
    private static final String BOARD_3288 = "3288";
    private static final String BOARD_510 = "510";
    private static final String BOARD_3999 = "3399";
    public enum MachineType{
        Master, Slave, Other
    }
    public enum BoardType {
        MSD608, MSD6369, MSD638, MTK5508, RK3288,HISI510,OTHER,RK3399
    }
    /**
     * Set by the first getBoardType call and reused afterwards; the property is never read again,
     * so a later change goes unseen.
     */
    private static BoardType sBoardType;

    public static BoardType getBoardType(){
        if (sBoardType != null){
            return sBoardType;
        }
        String boardType = PropertyHelper.getBoardType();
        if (BOARD_5508.equals(boardType)){
            sBoardType = BoardType.MTK5508;
        }else if (BOARD_608.equals(boardType)){
            sBoardType = BoardType.MSD608;
        }else if (BOARD_6369.equals(boardType)){
            sBoardType = BoardType.MSD6369;
        }else if (BOARD_3288.equals(boardType)){
            sBoardType = BoardType.RK3288;
        }else if (BOARD_638.equals(boardType)){
            sBoardType = BoardType.MSD638;
        }else if (BOARD_510.equals(boardType)){
            sBoardType = BoardType.HISI510;
        }else if (BOARD_3999.equals(boardType)) {
            sBoardType = BoardType.RK3399;
        }else {
            // Any unmatched value falls into OTHER; equals is called on the constants, so a null
            // property string cannot throw.
            sBoardType = BoardType.OTHER;
        }
        return sBoardType;
    }

    public enum DeviceType{
        C65ME,C75ME,C84ME,C105ME
    }
    /**
     * Tests run in order on substrings of the build version, so a version containing C98ME maps to
     * C84ME, and anything else, including an empty version, defaults to C65ME; for example
     * "C105ME-X" fails the first three tests and returns C105ME.
     */
    public static DeviceType getDeviceType(){
        String deviceVersion = getDeviceVersion();
        if (deviceVersion.contains(DEVICE_TYPE_75)){
            return DeviceType.C75ME;
        } else if(deviceVersion.contains(DEVICE_TYPE_84)){
            return DeviceType.C84ME;
        } else if(deviceVersion.contains(DEVICE_TYPE_98)){
            return DeviceType.C84ME;
        } else if(deviceVersion.contains(DEVICE_TYPE_105)){
            return DeviceType.C105ME;
        } else {
            return DeviceType.C65ME;
        }
    }

    private static String sDeviceVersion = null;
    public static String getDeviceVersion() {
        // Read once and cached; the empty default keeps the result non-null, so callers can call
        // contains on it.
        if(null == sDeviceVersion)
            sDeviceVersion = SystemProperties.get(PRODUCT_BUILD_VERSION, "");

        return sDeviceVersion;
    }

    /**
     * 获取Mac地址
     */
    public static String getMACAddress(){
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named eth0 is considered, and the first such interface ends
                // the method either way.
                if (!nif.getName().equalsIgnoreCase(MAC_INTERFACE_NAME)) continue;

                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";

                StringBuilder buf = new StringBuilder();
                // Each byte prints as two uppercase hex digits and a colon, so bytes 0x0A and 0xFF
                // give "0A:FF:", and the trailing colon is then removed to give "0A:FF".
                for (int idx=0; idx<mac.length; idx++)
                    buf.append(String.format(MAC_ADDRESS_FORMAT, mac[idx]));

                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
            }
        } catch (Exception ex) { } // for now eat exceptions
        // Reached when there is no eth0 or when an exception was swallowed above.
        return "";
    }

    /**
     * Resolved once at class initialization from the external storage directory.
     */
    private static final String DEVICE_NAME_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + ".fenranor";
    private static final String DEVICE_NAME_FILE_NAME = "device.name";
    private static final String DEVICE_FULL_FILE_NAME = DEVICE_NAME_FILE_PATH + File.separator + DEVICE_NAME_FILE_NAME;

    public static String getDeviceName(){
        String deviceName = FileUtils.getStringFromFile(DEVICE_FULL_FILE_NAME);
        // An empty or missing file falls back to the default from PropertyHelper, which is written
        // back so the next call finds it in the file; a failed write is only logged and the
        // default is still returned.
        if (TextUtils.isEmpty(deviceName)){
            deviceName = PropertyHelper.getDefaultDeviceName();
            try {
                saveDeviceName(deviceName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceName;
    }

    public static void saveDeviceName(String name) throws Exception {
        FileUtils.writeStringToFile(DEVICE_NAME_FILE_PATH, DEVICE_NAME_FILE_NAME, name);
    }


    /**
     * 是否是hdmiout设备
     */
    public static boolean isHdmiOutDevice(){
       // True when the build version contains any one of the eight model strings; each test calls
       // getDeviceVersion again, which returns the cached value.
       return getDeviceVersion().contains(DEVICE_HDMIOUT_C75ME_B) || getDeviceVersion().contains(DEVICE_HDMIOUT_C84ME_B) || getDeviceVersion().contains(DEVICE_HDMIOUT_C65MEAUO_B)
                || getDeviceVersion().contains(DEVICE_HDMIOUT_C75ME_C) || getDeviceVersion().contains(DEVICE_HDMIOUT_C84ME_C) || getDeviceVersion().contains(DEVICE_HDMIOUT_C98ME_B)|| getDeviceVersion().contains(DEVICE_HDMIOUT_C65MEAUO_C)|| getDeviceVersion().contains(DEVICE_HDMIOUT_C65ME_CA_C);
    }

    /**
     * 自动缩放比率，意义是，标准件的X坐标乘以这个值可以适应当前分辨率
     */
    private static float sAutoScaleRatioX = 1f;
    static {
        // Runs at class initialization after the sDeviceVersion initializer above, since static
        // initializers run in textual order, so the version cached here is kept; on a C105ME an X
        // of 1050 scales to about 800.
        if (getDeviceType() == DeviceType.C105ME) {
            sAutoScaleRatioX = 0.7619048F;
        }
    }

    public static float getAutoScaleRatioX() {
        return sAutoScaleRatioX;
    }

    public static void setBoardSnValue(String sn){
        SystemProperties.set(BOARD_SN_VALUE_PROP, sn);
    }

    public static String getBoardSnValue(){
        return SystemProperties.get(BOARD_SN_VALUE_PROP,"");
    }
    public static String getCPUName() {
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String text = br.readLine();
            // Stops at the first line containing "Hardware"; reaching the end of the file returns
            // an empty string.
            while (text != null && !text.contains("Hardware")){
                text = br.readLine();
            }
            if (text == null) {
                return "";
            }
            // Everything after the colon is kept, including the leading space, so "Hardware\t:
            // ABC" yields " ABC"; a line without ": " gives index 0 and returns the whole line.
            return text.substring(text.indexOf(": ")+1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after a missing file or read error has been logged.
        return "";
    }

    public static MachineType getMachineType(){
        BoardType boardType = getBoardType();
        Log.i("主板型号：","getMachineType: " + boardType);
        if (BoardType.MSD638 == boardType || BoardType.HISI510 == boardType){
            return MachineType.Master;
        } else if (BoardType.RK3288 == boardType || BoardType.RK3399 == boardType) {
            return MachineType.Slave;
        }
        return MachineType.Other;
    }

    /**
     * 向引导页写入完成标记
     */
    public static void guideCompleted(){
        try {
            // The marker is written only once; an existing non-empty file is left as it is, and
            // any write failure is only logged.
            if (!deviceIsFinishGide()) {
                FileUtils.writeStringToFile(GUIDE_PATH, GUIDE_FILE_NAME, GUIDE_VALUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final static String GUIDE_VALUE = "1";
    public static boolean deviceIsFinishGide() {
        String stringFromFile = FileUtils.getStringFromFile(GUIDE_PATH + GUIDE_FILE_NAME);
        // Any non-empty content counts as finished, not only GUIDE_VALUE.
        return TextUtils.isEmpty(stringFromFile) ? false:true;
    }
}
