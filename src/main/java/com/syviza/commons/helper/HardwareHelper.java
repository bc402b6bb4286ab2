/*
 * Reports available hardware: a microphone and USB sound by whether their sysfs nodes exist, and
 * slots by single bits of the integer property persist.sys.devicelist.slot. hasSlot and isBitTrue
 * read that property afresh on every call and default to 0, so every slot reads as absent when it
 * is unset.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.os.SystemProperties;

import com.syviza.commons.util.USBDeviceUtils;

import java.io.File;

public class HardwareHelper {
    private final static int ANDROID_COMPATIBLE_SLOT_BIT_INDEX = 2;
    private final static int ANDROIDSLOT_BIT_INDEX = 4;
    private final static int PC_BIT_INDEX = 0;
    private final static String MIC_PATH = "/sys/class/sound/pcmC1D0c";
    private static final String USB_SOUND_PATH = "/sys/class/sound/controlC1";
    private final static int AP_INDEX = 7;
    private final static int RADIX = 2;
    private static final String SYSTEM_PROPERTY_HARDWARE_SLOT = "persist.sys.devicelist.slot";


    public static boolean hasMic() {
        return new File(MIC_PATH).exists();
    }

    public static boolean hasUsbSound() {
        return new File(USB_SOUND_PATH).exists();
    }

    public static boolean hasAndroidCompatibleSlot() {
        return hasSlot(ANDROID_COMPATIBLE_SLOT_BIT_INDEX);
    }

    private static boolean hasSlot(final int index) {
        final int deviceListInInt = SystemProperties.getInt(SYSTEM_PROPERTY_HARDWARE_SLOT, 0);
        // Shifts the wanted bit down to position 0; for example a property of 21, binary 10101,
        // gives true for bits 0, 2 and 4.
        final int result = 1 & (deviceListInInt >> index);
        return result == 1;
    }

    public static boolean hasAndroidSlot() {
        return hasSlot(ANDROIDSLOT_BIT_INDEX);
    }

    public static boolean hasPC() {
        return hasSlot(PC_BIT_INDEX);
    }

    private static boolean isBitTrue(final int index) {
        final int deviceListInInt = SystemProperties.getInt(SYSTEM_PROPERTY_HARDWARE_SLOT, 0);
        //只有第index位为1的掩码
        final int maxValue = ((int) Math.pow(RADIX, index));
        // Masks with 2 to the power of index, then shifts back; for index 7 and a property of 130,
        // 130 & 128 is 128, which shifts to 1.
        return ((maxValue & deviceListInInt) >> index) == 1;
    }

    /**
     * 检查当前是否接入无线传屏
     *
     */
    public static boolean hasAP() {
        return isBitTrue(AP_INDEX);
    }

    public static boolean hasAP(Context context) {
        return USBDeviceUtils.isWirelessDisplayEnabled(context);
    }
}
