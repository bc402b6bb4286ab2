/*
 * Holds the generated resource ID for the app_name string.
 */
package com.renvivex.sdk;

public final class R$string {
    public static final int app_name = 2131689525;

    private R$string() {
    }
}
