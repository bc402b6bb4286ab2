/*
 * Holds integer identifiers for two layout resources; not instantiable.
 */
package com.syviza.libeasinote;

public final class R$layout {
    public static final int image_crop_menu_layout = 2131427461;
    public static final int image_edit_menu_layout = 2131427462;

    private R$layout() {
    }
}
