/*
 * Holds integer view identifiers as static constants, all prefixed lib_ and named after crop and
 * edit menus and their image actions; the class cannot be instantiated.
 */
package com.syviza.libeasinote;

public final class R$id {
    public static final int lib_crop_menu_root = 2131231737;
    public static final int lib_edit_menu_root = 2131231738;
    public static final int lib_image_crop_cancel = 2131231739;
    public static final int lib_image_crop_ok = 2131231740;
    public static final int lib_image_menu_copy = 2131231741;
    public static final int lib_image_menu_crop = 2131231742;
    public static final int lib_image_menu_delete = 2131231743;

    private R$id() {
    }
}
