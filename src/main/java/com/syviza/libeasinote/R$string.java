/*
 * Holds integer identifiers for string resources, among them app_name and several image_ entries,
 * as static constants; the private constructor prevents instances.
 */
package com.syviza.libeasinote;

public final class R$string {
    public static final int app_name = 2131689525;
    public static final int error_application_crash = 2131689832;
    public static final int image_copy = 2131689988;
    public static final int image_crop = 2131689989;
    public static final int image_crop_cancel = 2131689990;
    public static final int image_crop_ok = 2131689991;
    public static final int image_delete = 2131689992;
    public static final int unknown_app_name = 2131691037;

    private R$string() {
    }
}
