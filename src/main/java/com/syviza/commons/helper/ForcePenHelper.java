/*
 * Switches hardware touch-pen support on or off by writing a flag to a sysfs file of the
 * hid-multitouch driver.
 */
package com.syviza.commons.helper;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 打开/关闭 自带触摸笔的硬件支持
 */
public class ForcePenHelper {
    private final static String FORCE_PEN_FILE_PATH = "/sys/bus/hid/drivers/hid-multitouch/force_pen";

    /**
     * 打开触摸笔
     */
    public static void startFrocePen() {
        writeFlagToFile(true);
    }

    /**
     * 停止触摸笔
     */
    public static void stopForcePen() {
        writeFlagToFile(false);
    }

    /**
     * Opens the file afresh on each call and overwrites it with "1" or "0"; any I/O error, such as
     * a missing file, is only logged, so the caller never learns whether the write took effect.
     */
    private static void writeFlagToFile(boolean flag) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(FORCE_PEN_FILE_PATH);
            fw.write(flag ? "1" : "0");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fw) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
