/*
 * Holds integer constants that map each name to a fixed drawable resource value. There is no logic
 * here: other code reads these fields by name and hands the numbers to resource lookups. The 168
 * fields are declared in alphabetical order, and their values rise strictly in that same order.
 * Because the values only increase, no two fields share a number.
 */
package com.jalnovo.extension;

/**
 * A final class with only static constants and a private constructor, so it can be neither
 * subclassed nor instantiated. Callers use it only through its static fields. Each field is a
 * static final int with a constant initializer, which makes it a compile-time constant. The Java
 * compiler therefore copies the literal value into every class that reads it. If a value here
 * changes, any class compiled against the old value keeps that old number until it is recompiled
 * too.
 */
public final class R$drawable {
  /**
   * The first and lowest value in the table, 0x7f07001c. Every value below shares the 0x7f07 high
   * part and differs only in the low 16 bits, so any ordering or range check on the low part
   * follows the field order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07001c;

  public static final int abc_action_bar_item_background_material = 0x7f07001d;

  public static final int abc_btn_borderless_material = 0x7f07001e;

  public static final int abc_btn_check_material = 0x7f07001f;

  public static final int abc_btn_check_material_anim = 0x7f070020;

  /**
   * This pair and the similar pairs below differ only in a numeric suffix. Their values are
   * consecutive, 0x7f070021 then 0x7f070022, so they sit next to each other in the numbering.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070021;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070022;

  public static final int abc_btn_colored_material = 0x7f070023;

  public static final int abc_btn_default_mtrl_shape = 0x7f070024;

  public static final int abc_btn_radio_material = 0x7f070025;

  public static final int abc_btn_radio_material_anim = 0x7f070026;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070027;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070028;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070029;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07002a;

  public static final int abc_cab_background_internal_bg = 0x7f07002b;

  public static final int abc_cab_background_top_material = 0x7f07002c;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07002d;

  public static final int abc_control_background_material = 0x7f07002e;

  public static final int abc_dialog_material_background = 0x7f07002f;

  public static final int abc_edit_text_material = 0x7f070030;

  public static final int abc_ic_ab_back_material = 0x7f070031;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070032;

  public static final int abc_ic_clear_material = 0x7f070033;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070034;

  public static final int abc_ic_go_search_api_material = 0x7f070035;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070036;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070037;

  public static final int abc_ic_menu_overflow_material = 0x7f070038;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070039;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07003a;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07003b;

  public static final int abc_ic_search_api_material = 0x7f07003c;

  public static final int abc_ic_voice_search_api_material = 0x7f07003d;

  public static final int abc_item_background_holo_dark = 0x7f07003e;

  public static final int abc_item_background_holo_light = 0x7f07003f;

  public static final int abc_list_divider_material = 0x7f070040;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070041;

  public static final int abc_list_focused_holo = 0x7f070042;

  public static final int abc_list_longpressed_holo = 0x7f070043;

  public static final int abc_list_pressed_holo_dark = 0x7f070044;

  public static final int abc_list_pressed_holo_light = 0x7f070045;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070046;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070047;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070048;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070049;

  public static final int abc_list_selector_holo_dark = 0x7f07004a;

  public static final int abc_list_selector_holo_light = 0x7f07004b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07004c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07004d;

  public static final int abc_ratingbar_indicator_material = 0x7f07004e;

  public static final int abc_ratingbar_material = 0x7f07004f;

  public static final int abc_ratingbar_small_material = 0x7f070050;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070051;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070052;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070053;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070054;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070055;

  public static final int abc_seekbar_thumb_material = 0x7f070056;

  public static final int abc_seekbar_tick_mark_material = 0x7f070057;

  public static final int abc_seekbar_track_material = 0x7f070058;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070059;

  public static final int abc_spinner_textfield_background_material = 0x7f07005a;

  /**
   * The sequence skips values here: 0x7f07005a is followed by 0x7f07005d, so 0x7f07005b and
   * 0x7f07005c are not assigned to any field in this class. Code must not count a field's position
   * from its value, because gaps like this break that arithmetic.
   */
  public static final int abc_switch_thumb_material = 0x7f07005d;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07005e;

  public static final int abc_tab_indicator_material = 0x7f07005f;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070060;

  public static final int abc_text_cursor_material = 0x7f070061;

  /**
   * Another gap: 0x7f070061 is followed by 0x7f070065, leaving three values unused in this table.
   * The alphabetical order still holds across the gap.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070065;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070066;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070067;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070068;

  public static final int abc_textfield_search_material = 0x7f070069;

  public static final int abc_vector_test = 0x7f07006a;

  /**
   * The abc-prefixed run ends at 0x7f07006a, and this entry starts at 0x7f07006d, two unused
   * values later.
   */
  public static final int add_sub_row_column_view_background = 0x7f07006d;

  public static final int avd_hide_password = 0x7f070071;

  public static final int avd_show_password = 0x7f070072;

  /**
   * A much larger jump: 0x7f070072 is followed by 0x7f0700ca. That is 0xca minus 0x72, or 202
   * minus 114, a difference of 88, so 87 values in between have no field here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0700ca;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700cb;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700cc;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700cd;

  public static final int btn_radio_off_mtrl = 0x7f0700d3;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700d4;

  public static final int btn_radio_on_mtrl = 0x7f0700d5;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700d6;

  /**
   * The color_pick entries form one consecutive block, 0x7f0700eb through 0x7f0700ef, with no gaps
   * inside it.
   */
  public static final int color_pick_background = 0x7f0700eb;

  public static final int color_pick_plate_button_selector = 0x7f0700ec;

  public static final int color_pick_plate_normal = 0x7f0700ed;

  public static final int color_pick_plate_selected = 0x7f0700ee;

  public static final int color_plate_background = 0x7f0700ef;

  public static final int design_fab_background = 0x7f0700f7;

  public static final int design_ic_visibility = 0x7f0700f8;

  public static final int design_ic_visibility_off = 0x7f0700f9;

  public static final int design_password_eye = 0x7f0700fa;

  public static final int design_snackbar_background = 0x7f0700fb;

  public static final int element_rotate_selector = 0x7f070123;

  /**
   * The largest jump in the table: 0x7f070123 is followed by 0x7f0702af. That is 687 minus 291, a
   * difference of 396. The ic_mtrl entries that follow are consecutive up to 0x7f0702b2.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0702af;

  public static final int ic_mtrl_chip_checked_black = 0x7f0702b0;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0702b1;

  public static final int ic_mtrl_chip_close_circle = 0x7f0702b2;

  /**
   * The material_ic block is consecutive except for one gap, after 0x7f0704ce the next value is
   * 0x7f0704d1.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0704cb;

  public static final int material_ic_clear_black_24dp = 0x7f0704cc;

  public static final int material_ic_edit_black_24dp = 0x7f0704cd;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0704ce;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0704d1;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0704d2;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0704d3;

  /**
   * The mtrl block runs from 0x7f070542 to 0x7f070547. It then skips 0x7f070548 and resumes at
   * 0x7f070549 for the two popupmenu entries.
   */
  public static final int mtrl_dialog_background = 0x7f070542;

  public static final int mtrl_dropdown_arrow = 0x7f070543;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070544;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070545;

  public static final int mtrl_ic_cancel = 0x7f070546;

  public static final int mtrl_ic_error = 0x7f070547;

  public static final int mtrl_popupmenu_background = 0x7f070549;

  public static final int mtrl_popupmenu_background_dark = 0x7f07054a;

  public static final int mtrl_tabs_default_indicator = 0x7f07054b;

  public static final int navigation_empty_icon = 0x7f07054e;

  /**
   * The notification entries form the longest unbroken run here, from 0x7f070551 through
   * 0x7f07055c, twelve consecutive values.
   */
  public static final int notification_action_background = 0x7f070551;

  public static final int notification_bg = 0x7f070552;

  public static final int notification_bg_low = 0x7f070553;

  public static final int notification_bg_low_normal = 0x7f070554;

  public static final int notification_bg_low_pressed = 0x7f070555;

  public static final int notification_bg_normal = 0x7f070556;

  public static final int notification_bg_normal_pressed = 0x7f070557;

  public static final int notification_icon_background = 0x7f070558;

  public static final int notification_template_icon_bg = 0x7f070559;

  public static final int notification_template_icon_low_bg = 0x7f07055a;

  public static final int notification_tile_bg = 0x7f07055b;

  public static final int notify_panel_notification_icon_bg = 0x7f07055c;

  public static final int pen_color_circle_panel = 0x7f070585;

  /**
   * Each picture_crop name appears in a normal, pressed and selector form, and the three take
   * consecutive values. The picture_crop and picture entries run from 0x7f07059b to 0x7f0705a3
   * without gaps.
   */
  public static final int picture_crop_cancel_normal = 0x7f07059b;

  public static final int picture_crop_cancel_pressed = 0x7f07059c;

  public static final int picture_crop_cancel_selector = 0x7f07059d;

  public static final int picture_crop_ok_normal = 0x7f07059e;

  public static final int picture_crop_ok_pressed = 0x7f07059f;

  public static final int picture_crop_ok_selector = 0x7f0705a0;

  public static final int picture_menu_background = 0x7f0705a1;

  public static final int picture_menu_color = 0x7f0705a2;

  public static final int placeholder_picture = 0x7f0705a3;

  /**
   * The selectbox block runs from 0x7f070643 to 0x7f07065c with no gaps. Apart from the first
   * entry, the names come in normal, pressed and selector triples. For example, the copy entries
   * take 0x7f070648, 0x7f070649 and 0x7f07064a.
   */
  public static final int selectbox_bottom_menu_shape = 0x7f070643;

  public static final int selectbox_color_background_selector = 0x7f070644;

  public static final int selectbox_color_normal = 0x7f070645;

  public static final int selectbox_color_pressed = 0x7f070646;

  public static final int selectbox_color_selector = 0x7f070647;

  public static final int selectbox_copy_normal = 0x7f070648;

  public static final int selectbox_copy_pressed = 0x7f070649;

  public static final int selectbox_copy_selector = 0x7f07064a;

  public static final int selectbox_crop_normal = 0x7f07064b;

  public static final int selectbox_crop_pressed = 0x7f07064c;

  public static final int selectbox_crop_selector = 0x7f07064d;

  public static final int selectbox_delete_normal = 0x7f07064e;

  public static final int selectbox_delete_pressed = 0x7f07064f;

  public static final int selectbox_delete_selector = 0x7f070650;

  public static final int selectbox_edit_normal = 0x7f070651;

  public static final int selectbox_edit_pressed = 0x7f070652;

  public static final int selectbox_edit_selector = 0x7f070653;

  public static final int selectbox_move_normal = 0x7f070654;

  public static final int selectbox_move_pressed = 0x7f070655;

  public static final int selectbox_move_selector = 0x7f070656;

  public static final int selectbox_table_add_normal = 0x7f070657;

  public static final int selectbox_table_add_pressed = 0x7f070658;

  public static final int selectbox_table_add_selector = 0x7f070659;

  public static final int selectbox_table_sub_normal = 0x7f07065a;

  public static final int selectbox_table_sub_pressed = 0x7f07065b;

  public static final int selectbox_table_sub_selector = 0x7f07065c;

  /**
   * This value, 0x7f07085c, sits far above the selectbox block, which ends at 0x7f07065c. That is
   * a difference of exactly 0x200, or 512.
   */
  public static final int test_custom_background = 0x7f07085c;

  public static final int tooltip_frame_dark = 0x7f070883;

  /**
   * The last and highest value, 0x7f070884. Any new field would have to keep both the alphabetical
   * order and the rising values so that the whole table stays strictly increasing.
   */
  public static final int tooltip_frame_light = 0x7f070884;

  /**
   * A private, empty constructor. It exists only to block creation of instances, because every
   * member of the class is static.
   */
  private R$drawable() {
  }
}
