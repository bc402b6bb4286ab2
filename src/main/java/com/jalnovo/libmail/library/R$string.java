/*
 * Holds a resource identifier constant for the app name string.
 */
package com.jalnovo.libmail.library;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131689525;
}
