/*
 * Holds integer resource identifiers for drawables as static constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.syviza.libeasinote;

public final class R$drawable {
    /**
     * The image_crop_ and image_scale_ sets use the same eight suffixes, so each crop identifier
     * has a scale counterpart with the same suffix.
     */
    public static final int image_crop_1_1 = 2131166198;
    public static final int image_crop_1_2 = 2131166199;
    public static final int image_crop_1_3 = 2131166200;
    public static final int image_crop_2_1 = 2131166201;
    public static final int image_crop_2_2 = 2131166202;
    public static final int image_crop_3_1 = 2131166203;
    public static final int image_crop_3_2 = 2131166204;
    public static final int image_crop_3_3 = 2131166205;
    /**
     * The two menu entries sit between the crop and scale sets in name order.
     */
    public static final int image_menu_bg = 2131166207;
    public static final int image_menu_color = 2131166208;
    public static final int image_scale_1_1 = 2131166209;
    public static final int image_scale_1_2 = 2131166210;
    public static final int image_scale_1_3 = 2131166211;
    public static final int image_scale_2_1 = 2131166212;
    public static final int image_scale_2_2 = 2131166213;
    public static final int image_scale_3_1 = 2131166214;
    public static final int image_scale_3_2 = 2131166215;
    public static final int image_scale_3_3 = 2131166216;

    private R$drawable() {
    }
}
