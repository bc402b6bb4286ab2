package com.evrebex.synevel.sideslip.common.utils;

import android.util.DisplayMetrics;

/**
 * RPC的坐标工具类
 * <p>
 * 标准的坐标见{@link CoordinateUtils#MAX_X} & {@link CoordinateUtils#MAX_Y}
 */
public class CoordinateUtils {
    /**
     * Throws, so this class cannot be instantiated, even through reflection.
     */
    private CoordinateUtils() {
        throw new RuntimeException();
    }

    /**
     * 定义34导的x
     */
    private static final int MAX_X = 65535;
    /**
     * 定义34导的y
     */
    private static final int MAX_Y = 65535;


    /**
     * 将给定的坐标值转换成标准坐标
     *
     * @param metrics   用于获取屏幕的宽
     * @param origin    原始坐标
     * @param dimension 给定的坐标值对应的x、y轴
     * @return 标准坐标
     */
    public static int toStandard(DisplayMetrics metrics, int origin, Dimension dimension) {
        switch (dimension) {
            case X:
                // Maps pixels onto 0..65535 and truncates toward zero. With width 1920, x=960
                // gives 65535/1920*960 = 32767.5, which becomes 32767.
                return (int) ((double) MAX_X / (double) metrics.widthPixels * (double) origin);
            case Y:
                return (int) ((double) MAX_Y / (double) metrics.heightPixels * (double) origin);
            // Not reached for X or Y. A null dimension throws NullPointerException at the switch.
            default:
                return 0;
        }
    }

    /**
     * 将给定的标准坐标转换成给定屏幕坐标
     *
     * @param metrics   用于获取屏幕的宽
     * @param origin    标准坐标
     * @param dimension 给定的坐标值对应的x、y轴
     * @return 屏幕坐标
     */
    public static int fromStandard(DisplayMetrics metrics, int origin, Dimension dimension) {
        switch (dimension) {
            case X:
                // Inverse scaling. With width 1920, 32767 gives 959.985, which becomes 959, so a
                // round trip can lose one pixel.
                return (int) ((metrics.widthPixels * 1.0 / MAX_X) * (double) origin);
            case Y:
                return (int) ((metrics.heightPixels * 1.0 / MAX_Y) * (double) origin);
            default:
                return 0;
        }
    }

    public enum Dimension {
        /**
         * x轴
         */
        X,
        /**
         * y轴
         */
        Y
    }
}
