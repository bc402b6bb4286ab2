/*
 * Holds integer resource identifiers for dimension values, named edit_*; the private constructor
 * keeps this constants-only class from being instantiated.
 */
package com.syviza.libeasinote;

public final class R$dimen {
    public static final int edit_indicator_size = 2131099981;
    public static final int edit_menu_height = 2131099982;
    public static final int edit_menu_margin = 2131099983;
    public static final int edit_menu_width = 2131099984;
    public static final int edit_min_side = 2131099985;
    public static final int edit_touch_tolerance = 2131099986;

    private R$dimen() {
    }
}
