/*
 * Defines a fixed table of named int constants inside one final class that is never instantiated.
 * Callers read the fields statically, and the class has no state, no behavior and no required call
 * order. The values rise strictly from the first field to the last, and no two fields share a
 * value, so each value maps back to exactly one name. Every value has the same upper sixteen bits,
 * 0x7F07, and the fields differ only in the lower sixteen bits.
 */
package com.jalnovo.windowcontroller.sdk;

/**
 * Being final, with only a private constructor, the class cannot be subclassed or instantiated and
 * serves purely as a namespace for its constants. The dollar sign is a legal identifier character,
 * and the class is declared top-level in its package.
 */
public final class R$drawable {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * The compiler copies the value into every class that reads it, so a changed value here
     * reaches those classes only after they are recompiled. As a worked split, 0x7F07001C has
     * upper half 0x7F07 and lower half 0x001C, which is 28 in decimal.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F07001C;
    public static final int abc_action_bar_item_background_material = 0x7F07001D;
    public static final int abc_btn_borderless_material = 0x7F07001E;
    public static final int abc_btn_check_material = 0x7F07001F;
    public static final int abc_btn_check_material_anim = 0x7F070020;
    /**
     * Numeric suffixes such as _000 and _015 are part of the field names, not indexes. Each suffix
     * is its own field with its own value, here 0x7F070021 and then 0x7F070022.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F070021;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F070022;
    public static final int abc_btn_colored_material = 0x7F070023;
    public static final int abc_btn_default_mtrl_shape = 0x7F070024;
    public static final int abc_btn_radio_material = 0x7F070025;
    public static final int abc_btn_radio_material_anim = 0x7F070026;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070027;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070028;
    /**
     * The suffixes 00001 and 00012 are eleven apart, yet their lower halves, 0x0029 and 0x002A,
     * are adjacent. Arithmetic on a name suffix therefore does not yield a value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070029;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F07002A;
    public static final int abc_cab_background_internal_bg = 0x7F07002B;
    public static final int abc_cab_background_top_material = 0x7F07002C;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F07002D;
    public static final int abc_control_background_material = 0x7F07002E;
    public static final int abc_dialog_material_background = 0x7F07002F;
    public static final int abc_edit_text_material = 0x7F070030;
    public static final int abc_ic_ab_back_material = 0x7F070031;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F070032;
    public static final int abc_ic_clear_material = 0x7F070033;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F070034;
    public static final int abc_ic_go_search_api_material = 0x7F070035;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070036;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070037;
    public static final int abc_ic_menu_overflow_material = 0x7F070038;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070039;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F07003A;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F07003B;
    public static final int abc_ic_search_api_material = 0x7F07003C;
    public static final int abc_ic_voice_search_api_material = 0x7F07003D;
    public static final int abc_item_background_holo_dark = 0x7F07003E;
    public static final int abc_item_background_holo_light = 0x7F07003F;
    public static final int abc_list_divider_material = 0x7F070040;
    public static final int abc_list_divider_mtrl_alpha = 0x7F070041;
    public static final int abc_list_focused_holo = 0x7F070042;
    public static final int abc_list_longpressed_holo = 0x7F070043;
    public static final int abc_list_pressed_holo_dark = 0x7F070044;
    public static final int abc_list_pressed_holo_light = 0x7F070045;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F070046;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F070047;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F070048;
    public static final int abc_list_selector_disabled_holo_light = 0x7F070049;
    public static final int abc_list_selector_holo_dark = 0x7F07004A;
    public static final int abc_list_selector_holo_light = 0x7F07004B;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F07004C;
    public static final int abc_popup_background_mtrl_mult = 0x7F07004D;
    public static final int abc_ratingbar_indicator_material = 0x7F07004E;
    public static final int abc_ratingbar_material = 0x7F07004F;
    public static final int abc_ratingbar_small_material = 0x7F070050;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F070051;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F070052;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F070053;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070054;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F070055;
    public static final int abc_seekbar_thumb_material = 0x7F070056;
    public static final int abc_seekbar_tick_mark_material = 0x7F070057;
    public static final int abc_seekbar_track_material = 0x7F070058;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F070059;
    public static final int abc_spinner_textfield_background_material = 0x7F07005A;
    public static final int abc_star_black_48dp = 0x7F07005B;
    public static final int abc_star_half_black_48dp = 0x7F07005C;
    public static final int abc_switch_thumb_material = 0x7F07005D;
    public static final int abc_switch_track_mtrl_alpha = 0x7F07005E;
    public static final int abc_tab_indicator_material = 0x7F07005F;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F070060;
    public static final int abc_text_cursor_material = 0x7F070061;
    public static final int abc_text_select_handle_left_mtrl = 0x7F070062;
    public static final int abc_text_select_handle_middle_mtrl = 0x7F070063;
    public static final int abc_text_select_handle_right_mtrl = 0x7F070064;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F070065;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F070066;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070067;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070068;
    public static final int abc_textfield_search_material = 0x7F070069;
    /**
     * From the first field up to this one, the values step by exactly one per field. That gives 79
     * fields spanning lower halves 0x001C to 0x006A, which is 78 steps.
     */
    public static final int abc_vector_test = 0x7F07006A;
    /**
     * The run breaks here, because the lower half jumps from 0x006A to 0x0071. No field in this
     * class holds 0x006B through 0x0070, so adding an offset to one value does not reliably give
     * another field's value.
     */
    public static final int avd_hide_password = 0x7F070071;
    public static final int avd_show_password = 0x7F070072;
    /**
     * Another gap starts here, from 0x0072 up to 0x00CA. Within this group, the radio fields then
     * resume at 0x00D3 rather than at 0x00CE.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F0700CA;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0700CB;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F0700CC;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0700CD;
    public static final int btn_radio_off_mtrl = 0x7F0700D3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0700D4;
    public static final int btn_radio_on_mtrl = 0x7F0700D5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0700D6;
    public static final int design_fab_background = 0x7F0700F7;
    public static final int design_ic_visibility = 0x7F0700F8;
    public static final int design_ic_visibility_off = 0x7F0700F9;
    public static final int design_password_eye = 0x7F0700FA;
    public static final int design_snackbar_background = 0x7F0700FB;
    /**
     * The lower half jumps from 0x00FB to 0x01DD, and the next field jumps again to 0x023A. Fields
     * that sit next to each other in this list are not necessarily close in value.
     */
    public static final int ic_clock_black_24dp = 0x7F0701DD;
    public static final int ic_keyboard_black_24dp = 0x7F07023A;
    public static final int ic_mtrl_checked_circle = 0x7F0702AF;
    public static final int ic_mtrl_chip_checked_black = 0x7F0702B0;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0702B1;
    public static final int ic_mtrl_chip_close_circle = 0x7F0702B2;
    /**
     * The eight fields after the gap from 0x02B2 form one contiguous block, 0x04CA through 0x04D3,
     * with one value per field.
     */
    public static final int material_cursor_drawable = 0x7F0704CA;
    public static final int material_ic_calendar_black_24dp = 0x7F0704CB;
    public static final int material_ic_clear_black_24dp = 0x7F0704CC;
    public static final int material_ic_edit_black_24dp = 0x7F0704CD;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0704CE;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0704CF;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0704D0;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0704D1;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0704D2;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0704D3;
    /**
     * The ten fields from here through mtrl_tabs_default_indicator are contiguous, running from
     * 0x0542 to 0x054B.
     */
    public static final int mtrl_dialog_background = 0x7F070542;
    public static final int mtrl_dropdown_arrow = 0x7F070543;
    public static final int mtrl_ic_arrow_drop_down = 0x7F070544;
    public static final int mtrl_ic_arrow_drop_up = 0x7F070545;
    public static final int mtrl_ic_cancel = 0x7F070546;
    public static final int mtrl_ic_error = 0x7F070547;
    public static final int mtrl_navigation_bar_item_background = 0x7F070548;
    public static final int mtrl_popupmenu_background = 0x7F070549;
    public static final int mtrl_popupmenu_background_dark = 0x7F07054A;
    public static final int mtrl_tabs_default_indicator = 0x7F07054B;
    /**
     * This value skips 0x054C and 0x054D. The twelve fields that follow are contiguous from 0x0551
     * through 0x055C.
     */
    public static final int navigation_empty_icon = 0x7F07054E;
    public static final int notification_action_background = 0x7F070551;
    public static final int notification_bg = 0x7F070552;
    public static final int notification_bg_low = 0x7F070553;
    public static final int notification_bg_low_normal = 0x7F070554;
    public static final int notification_bg_low_pressed = 0x7F070555;
    public static final int notification_bg_normal = 0x7F070556;
    public static final int notification_bg_normal_pressed = 0x7F070557;
    public static final int notification_icon_background = 0x7F070558;
    public static final int notification_template_icon_bg = 0x7F070559;
    public static final int notification_template_icon_low_bg = 0x7F07055A;
    public static final int notification_tile_bg = 0x7F07055B;
    public static final int notify_panel_notification_icon_bg = 0x7F07055C;
    /**
     * This is the widest gap in the class, from 0x055C to 0x085C, a difference of 0x300, or 768.
     */
    public static final int test_custom_background = 0x7F07085C;
    /**
     * The last two fields are adjacent, at 0x0883 and 0x0884. The latter is the largest value in
     * the class, with a lower half of 2180 in decimal.
     */
    public static final int tooltip_frame_dark = 0x7F070883;
    public static final int tooltip_frame_light = 0x7F070884;

    /**
     * Only code inside this class could call this constructor, and none does, so no instance is
     * ever created. Because it is the sole constructor, the compiler adds no default public one.
     */
    private R$drawable() {
    }
}
