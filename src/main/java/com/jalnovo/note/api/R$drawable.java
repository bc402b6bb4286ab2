/*
 * Holds a flat table of named int constants, one for each drawable name, for other code to pass
 * around as identifiers. The class has no state and no behaviour beyond these fields. Each field
 * is static and final with a literal initializer, so callers read a compile-time constant and
 * never need an instance. All values share the upper sixteen bits 0x7F07, no two are equal, and
 * they rise strictly in the same order as the alphabetically sorted names, though some neighbours
 * skip numbers in the low part.
 */
package com.jalnovo.note.api;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and every use goes through a static field by name.
 */
public final class R$drawable {
    /**
     * Each initializer is a literal, so each field is a compile-time constant. Classes that read
     * one store the number itself when they are compiled, so renumbering a value here does not
     * reach them until they are rebuilt as well. Because the values are distinct constants, they
     * can also serve together as case labels in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F07001C;
    public static final int abc_action_bar_item_background_material = 0x7F07001D;
    public static final int abc_btn_borderless_material = 0x7F07001E;
    public static final int abc_btn_check_material = 0x7F07001F;
    public static final int abc_btn_check_material_anim = 0x7F070020;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F070021;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F070022;
    public static final int abc_btn_colored_material = 0x7F070023;
    public static final int abc_btn_default_mtrl_shape = 0x7F070024;
    public static final int abc_btn_radio_material = 0x7F070025;
    public static final int abc_btn_radio_material_anim = 0x7F070026;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070027;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070028;
    /**
     * Names sort by character code, so the _00001 entry comes before _00012 and takes the lower
     * value, 0x7F070029 against 0x7F07002A.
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
    /**
     * Numbering jumps from 0x7F07005A on the line above to 0x7F07005D here, so two values in
     * between belong to no field of this class. Code must not derive one identifier from another
     * by adding an offset.
     */
    public static final int abc_switch_thumb_material = 0x7F07005D;
    public static final int abc_switch_track_mtrl_alpha = 0x7F07005E;
    public static final int abc_tab_indicator_material = 0x7F07005F;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F070060;
    public static final int abc_text_cursor_material = 0x7F070061;
    /**
     * abc_text_cursor_material sorts ahead of the abc_textfield entries because the underscore,
     * 0x5F, is lower than the letter f, 0x66. The values still rise, from 0x7F070061 to
     * 0x7F070065, across another gap.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F070065;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F070066;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070067;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070068;
    public static final int abc_textfield_search_material = 0x7F070069;
    public static final int abc_vector_test = 0x7F07006A;
    /**
     * The abc run ends at 0x7F07006A, and this entry resumes at 0x7F07006D, again leaving a gap of
     * two.
     */
    public static final int add_sub_row_column_view_background = 0x7F07006D;
    public static final int avd_hide_password = 0x7F070071;
    public static final int avd_show_password = 0x7F070072;
    public static final int bg_common_shadow = 0x7F07008A;
    /**
     * Checkbox entries take four consecutive values, 0x7F0700CA to 0x7F0700CD. The radio entries
     * that follow restart at 0x7F0700D3 rather than at 0x7F0700CE.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F0700CA;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0700CB;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F0700CC;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0700CD;
    public static final int btn_radio_off_mtrl = 0x7F0700D3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0700D4;
    public static final int btn_radio_on_mtrl = 0x7F0700D5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0700D6;
    public static final int color_pick_background = 0x7F0700EB;
    public static final int color_pick_plate_button_selector = 0x7F0700EC;
    public static final int color_pick_plate_normal = 0x7F0700ED;
    public static final int color_pick_plate_selected = 0x7F0700EE;
    public static final int color_plate_background = 0x7F0700EF;
    /**
     * Five consecutive values, 0x7F0700F7 through 0x7F0700FB, cover the design entries. The next
     * field jumps by 0x28, that is 40, to 0x7F070123.
     */
    public static final int design_fab_background = 0x7F0700F7;
    public static final int design_ic_visibility = 0x7F0700F8;
    public static final int design_ic_visibility_off = 0x7F0700F9;
    public static final int design_password_eye = 0x7F0700FA;
    public static final int design_snackbar_background = 0x7F0700FB;
    public static final int element_rotate_selector = 0x7F070123;
    /**
     * The step from 0x7F070123 to 0x7F0702AF is 396, the widest between neighbours so far, so a
     * value's distance from its neighbours says nothing about how many names lie between them.
     */
    public static final int ic_mtrl_checked_circle = 0x7F0702AF;
    public static final int ic_mtrl_chip_checked_black = 0x7F0702B0;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0702B1;
    public static final int ic_mtrl_chip_close_circle = 0x7F0702B2;
    public static final int material_ic_calendar_black_24dp = 0x7F0704CB;
    public static final int material_ic_clear_black_24dp = 0x7F0704CC;
    public static final int material_ic_edit_black_24dp = 0x7F0704CD;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0704CE;
    /**
     * The left arrow sits at 0x7F0704CE and the right arrow at 0x7F0704D1, so these two related
     * names are not adjacent numbers even though they are adjacent lines.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0704D1;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0704D2;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0704D3;
    public static final int mtrl_dialog_background = 0x7F070542;
    public static final int mtrl_dropdown_arrow = 0x7F070543;
    public static final int mtrl_ic_arrow_drop_down = 0x7F070544;
    public static final int mtrl_ic_arrow_drop_up = 0x7F070545;
    public static final int mtrl_ic_cancel = 0x7F070546;
    public static final int mtrl_ic_error = 0x7F070547;
    /**
     * One value, 0x7F070548, is skipped between mtrl_ic_error and this field.
     */
    public static final int mtrl_popupmenu_background = 0x7F070549;
    public static final int mtrl_popupmenu_background_dark = 0x7F07054A;
    public static final int mtrl_tabs_default_indicator = 0x7F07054B;
    public static final int navigation_empty_icon = 0x7F07054E;
    /**
     * Twelve notification fields follow, with consecutive values from 0x7F070551 to 0x7F07055C,
     * one per line through notify_panel_notification_icon_bg.
     */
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
    public static final int objectbox_notification = 0x7F07056E;
    public static final int objectbox_stop = 0x7F07056F;
    public static final int pen_color_circle_panel = 0x7F070585;
    /**
     * Crop entries come in two runs of three, normal, pressed and selector: cancel at 0x7F07059B
     * to 0x7F07059D and ok at 0x7F07059E to 0x7F0705A0.
     */
    public static final int picture_crop_cancel_normal = 0x7F07059B;
    public static final int picture_crop_cancel_pressed = 0x7F07059C;
    public static final int picture_crop_cancel_selector = 0x7F07059D;
    public static final int picture_crop_ok_normal = 0x7F07059E;
    public static final int picture_crop_ok_pressed = 0x7F07059F;
    public static final int picture_crop_ok_selector = 0x7F0705A0;
    public static final int picture_menu_background = 0x7F0705A1;
    public static final int picture_menu_color = 0x7F0705A2;
    public static final int placeholder_picture = 0x7F0705A3;
    /**
     * The selectbox block spans 0x7F070643 to 0x7F07065C, twenty-six fields with no gaps. After
     * the first two, each action follows the same three-part naming.
     */
    public static final int selectbox_bottom_menu_shape = 0x7F070643;
    public static final int selectbox_color_background_selector = 0x7F070644;
    public static final int selectbox_color_normal = 0x7F070645;
    public static final int selectbox_color_pressed = 0x7F070646;
    public static final int selectbox_color_selector = 0x7F070647;
    /**
     * As an example of the pattern, copy uses 0x7F070648 for normal, 0x7F070649 for pressed and
     * 0x7F07064A for selector. Each pressed value is its normal value plus one, and each selector
     * value is its normal value plus two.
     */
    public static final int selectbox_copy_normal = 0x7F070648;
    public static final int selectbox_copy_pressed = 0x7F070649;
    public static final int selectbox_copy_selector = 0x7F07064A;
    public static final int selectbox_crop_normal = 0x7F07064B;
    public static final int selectbox_crop_pressed = 0x7F07064C;
    public static final int selectbox_crop_selector = 0x7F07064D;
    public static final int selectbox_delete_normal = 0x7F07064E;
    public static final int selectbox_delete_pressed = 0x7F07064F;
    public static final int selectbox_delete_selector = 0x7F070650;
    public static final int selectbox_edit_normal = 0x7F070651;
    public static final int selectbox_edit_pressed = 0x7F070652;
    public static final int selectbox_edit_selector = 0x7F070653;
    public static final int selectbox_move_normal = 0x7F070654;
    public static final int selectbox_move_pressed = 0x7F070655;
    public static final int selectbox_move_selector = 0x7F070656;
    public static final int selectbox_table_add_normal = 0x7F070657;
    public static final int selectbox_table_add_pressed = 0x7F070658;
    public static final int selectbox_table_add_selector = 0x7F070659;
    public static final int selectbox_table_sub_normal = 0x7F07065A;
    public static final int selectbox_table_sub_pressed = 0x7F07065B;
    public static final int selectbox_table_sub_selector = 0x7F07065C;
    /**
     * The final three values, 0x7F07085C, 0x7F070883 and 0x7F070884, are the highest in the table,
     * in keeping with the rising order that follows the names.
     */
    public static final int test_custom_background = 0x7F07085C;
    /**
     * The dark and light tooltip frames differ only in their last word, and they take consecutive
     * values because no other name sorts between them.
     */
    public static final int tooltip_frame_dark = 0x7F070883;
    public static final int tooltip_frame_light = 0x7F070884;

    /**
     * The empty private constructor replaces the default public one, so an instance can be created
     * only from inside this class. The class provides no path that does so.
     */
    private R$drawable() {
    }
}
