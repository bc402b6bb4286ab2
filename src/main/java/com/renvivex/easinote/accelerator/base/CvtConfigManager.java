/*
 * Detects the device board once from a system property and answers board-specific questions. The
 * first getInstance call builds the singleton, and its constructor reads the property by
 * reflection and maps it to a BoardType. Every predicate and getEngineName then compare against
 * that stored value, so a property changed later is not seen. getEngineName, isLegacyBoard and
 * isAmlogic are built on the single-board predicates.
 */
package com.renvivex.easinote.accelerator.base;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class CvtConfigManager {

    private static CvtConfigManager instance = null;

    private String boardTypeString;
    private BoardType boardType;

    private CvtConfigManager() {
        initBoardType();
    }

    private void initBoardType() {
        String boardTypeString = readBoardTypeProperty();
        this.parseBoardType(boardTypeString);
    }

    public static CvtConfigManager getInstance() {
        if (instance == null) {
            instance = new CvtConfigManager();
        }
        return instance;
    }

    // 解析板型
    private void parseBoardType(String boardTypeString) {
        // Matching is exact and case-sensitive: "3399" gives RK3399, while "rk3399", or the
        // default returned when the property is absent, falls to Other.
        this.boardTypeString = boardTypeString;
        if (boardTypeString.equals("MSD638")) {
            boardType = BoardType.MSD638;
        } else if (boardTypeString.equals("510")) { // V510
            boardType = BoardType.HISI_V510;
        } else if (boardTypeString.equals("3399")) { // RK3399
            boardType = BoardType.RK3399;
        } else if (boardTypeString.equals("551")) { // HISI_V551
            boardType = BoardType.HISI_V551;
        } else if (boardTypeString.equals("811")) { // HISI_V811
            boardType = BoardType.HISI_V811;
        } else if (boardTypeString.equals("MSD8386")) { // MSD8386
            boardType = BoardType.MSD8386;
        } else if (boardTypeString.equals("972")) { // amlogic
            boardType = BoardType.V972;
        } else if (boardTypeString.equals("982")) { // amlogic
            boardType = BoardType.V982;
        } else if (boardTypeString.equals("9950")) { //MTK 9950
            boardType = BoardType.MTK9950;
        } else { // 不能识别板型
            boardType = BoardType.Other;
        }
    }

    public boolean isMtk9950() {
        return BoardType.MTK9950 == getBoardType();
    }

    public boolean isV972() {
        return BoardType.V972 == getBoardType();
    }

    public boolean isV982() {
        return BoardType.V982 == getBoardType();
    }

    public boolean isMsd8386() {
        return BoardType.MSD8386 == getBoardType();
    }

    public boolean isMsd638() {
        return BoardType.MSD638 == getBoardType();
    }

    public boolean isHisiV510() {
        return BoardType.HISI_V510 == getBoardType();
    }

    public boolean isHisiV551() {
        return BoardType.HISI_V551 == getBoardType();
    }

    public boolean isHisiV811() {
        return BoardType.HISI_V811 == getBoardType();
    }

    public boolean isRk3399() {
        return BoardType.RK3399 == getBoardType();
    }

    /**
     * Needs both the RK3399 board and API level 25, which is why getEngineName tests it before
     * isRk3399.
     */
    public boolean isRk3399Sdk25() {
        return (BoardType.RK3399 == getBoardType()) && (25 == android.os.Build.VERSION.SDK_INT);
    }

    /**
     * The log lines are informational only; the stored value is returned either way, and an Other
     * board logs on every query.
     */
    private BoardType getBoardType() {
        if (boardType == null) {
            Log.i("CvtConfigManager", "CvtConfigManager has not init, Please call init method first");
        }
        if (boardType == BoardType.Other) {
            Log.i("CvtConfigManager", "CvtConfigManager can not recognize boardTypeString = " + boardTypeString);
        }
        return boardType;
    }

    private static String readBoardTypeProperty() {
        return (String) getSystemProperty("ro.cvte.ic", "");
    }

    /**
     * The overload of SystemProperties.get is picked by the default's runtime class, so a String
     * default calls get(String, String). Any reflection failure is logged and, like a null result,
     * replaced by the default.
     */
    public static Object getSystemProperty(String key, Object default_init) {
        Object ret = null;
        try {
            Class<?> SystemPropertiesProxy = Class.forName("android.os.SystemProperties");
            Method getInit = SystemPropertiesProxy.getMethod("get",
                    new Class[]{String.class, default_init.getClass()});
            ret = getInit.invoke(null, key, default_init);
        } catch (Exception e) {
            Log.e("FBWriterAccelerator", "Platform error: " + e.toString());
        }
        if (ret == null) {
            ret = default_init;
        }
        return ret;
    }

    /**
     * Checks run in order and the first match wins. An RK3399 board gives "drm" on API 25 and
     * "rockchip" on any other API level, and HISI_V811 depends on the freeze flag. Boards with no
     * branch, such as HISI_V510, MSD638 and Other, get an empty string.
     */
    public String getEngineName(boolean isNeedFreezeScreen) {
        // RK3399 SDK25 系统走Drm
        String engineName = "";
        if (isRk3399Sdk25()) {
            engineName = "drm";
        } else if (isRk3399()) {
            // RK3399 转换层使用 RockChip 引擎
            engineName = "rockchip";
        } else if (isHisiV551()) {
            engineName = "hisi";
        } else if (isHisiV811()) {
            if (isNeedFreezeScreen) {
                // V811 冻屏使用 hisi 写线程
                engineName = "hisi";
            } else {
                // V811 非冻屏使用硬件光标写线程
                engineName = "cursor";
            }
        } else if (isMsd8386()) {
            engineName = "mstar";
        } else if (isAmlogic()) {
            engineName = "amlogic";
        } else if (isMtk9950()) {
            engineName = "mtk";
        }

        return engineName;
    }

    /**
     * True for HISI_V510, HISI_V551, MSD638, MSD8386, V972 and V982.
     */
    public boolean isLegacyBoard() {
        return isHisiV510() || isHisiV551() || isMsd638() || isMsd8386() || isAmlogic();
    }

    // 是否启用自定义引擎
    public boolean isCustomEngineEnabled() {
        return false;
    }

    public boolean isAmlogic() {
        return isV972() || isV982();
    }

    /**
     * Other is the fallback for any property string that parseBoardType does not recognise.
     */
    public enum BoardType {
        MSD6369,
        MSD638,
        MSD8386,
        HISI_V510,
        HISI_V551,
        HISI_V811,
        V972,
        V982,
        RK3399,
        MTK9950,
        Other
    }
}
