/*
 * Static flags read and written from anywhere in the process. The toolbar presenter sets
 * needExitSave when elements are added or removed and reads it on exit, and openMarking writes
 * isMarking.
 */
package com.jalnovo.cyderia.mark.toolbar.export.common;

/**
 * 批注进程内的全局状态
 */
public class GlobalConfig {

    // 是否正在书写批注
    public static boolean isMarking = false;

    // 退出时是否需要保存
    public static boolean needExitSave = false;

    // 分享二维码是否需要重新生成
    public static Boolean shareQrCodeShouldReGenerated = false;

    public static boolean isMarking() {
        return isMarking;
    }

    public static void setNeedExitSave(boolean needExitSave) {
        GlobalConfig.needExitSave = needExitSave;
    }
}
