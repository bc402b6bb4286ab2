/*
 * Holds integer identifiers for two theme styles; cannot be instantiated.
 */
package com.syviza.libeasinote;

public final class R$style {
    public static final int AppBaseTheme = 2131755021;
    public static final int AppTheme = 2131755023;

    private R$style() {
    }
}
