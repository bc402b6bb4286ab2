/*
 * Holds one public static final int per drawable name, each a distinct id from 0x7f07001c to
 * 0x7f070185 that rises by exactly one per field in name order, with no methods and no state
 * beyond these constants.
 */
package com.evrebex.captain.fenranor;

/**
 * All the drawable resources.
 *
 * <p>This includes both {@code <bitmap>}-style drawables as well as more complex, e.g. {@code
 * <shape>}, {@code <selector>}, etc.
 */
public final class R$drawable {

    /**
     * This is the lowest id here. Android packs resource ids as 0xPPTTEEEE: 0x7f is the package
     * byte, 0x07 is the type byte shared by every field in this class, and 0x001c = 28 is the
     * entry index.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07001c;
    /**
     * Each field is exactly one above the field before it, so 0x7f07001c + 1 = 0x7f07001d.
     * Subtracting 0x7f07001c from any value gives that field's zero-based position in the list,
     * which is 1 here.
     */
    public static final int abc_action_bar_item_background_material = 0x7f07001d;
    public static final int abc_btn_borderless_material = 0x7f07001e;
    public static final int abc_btn_check_material = 0x7f07001f;
    public static final int abc_btn_check_material_anim = 0x7f070020;
    /**
     * Numeric suffixes sort as text, not as numbers. "_000" comes before "_015" because '0' < '1'
     * at the first differing character, and the ids 0x21 and 0x22 follow that order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070021;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070022;
    public static final int abc_btn_colored_material = 0x7f070023;
    public static final int abc_btn_default_mtrl_shape = 0x7f070024;
    public static final int abc_btn_radio_material = 0x7f070025;
    public static final int abc_btn_radio_material_anim = 0x7f070026;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070027;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070028;
    /**
     * The same character-by-character comparison puts "_00001" before "_00012", since '0' < '1' at
     * the fourth digit. The ids 0x29 and 0x2a follow that string order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070029;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07002a;
    public static final int abc_cab_background_internal_bg = 0x7f07002b;
    public static final int abc_cab_background_top_material = 0x7f07002c;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07002d;
    public static final int abc_control_background_material = 0x7f07002e;
    public static final int abc_dialog_material_background = 0x7f07002f;
    /**
     * Every field is a compile-time constant: a static final int with a literal initializer. Java
     * copies the value into each class that reads it, so a caller built against an older value
     * keeps that value until it is rebuilt.
     */
    public static final int abc_edit_text_material = 0x7f070030;
    public static final int abc_ic_ab_back_material = 0x7f070031;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070032;
    public static final int abc_ic_clear_material = 0x7f070033;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070034;
    public static final int abc_ic_go_search_api_material = 0x7f070035;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070036;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070037;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch. No two
     * fields share a value, so a switch over several of them cannot produce a duplicate-label
     * error.
     */
    public static final int abc_ic_menu_overflow_material = 0x7f070038;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070039;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07003a;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07003b;
    public static final int abc_ic_search_api_material = 0x7f07003c;
    public static final int abc_ic_voice_search_api_material = 0x7f07003d;
    public static final int abc_item_background_holo_dark = 0x7f07003e;
    /**
     * The dark and light variants are plain neighbouring ids, 0x3e and 0x3f. Nothing in this class
     * ties one to the other beyond that adjacency.
     */
    public static final int abc_item_background_holo_light = 0x7f07003f;
    public static final int abc_list_divider_material = 0x7f070040;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070041;
    public static final int abc_list_focused_holo = 0x7f070042;
    public static final int abc_list_longpressed_holo = 0x7f070043;
    public static final int abc_list_pressed_holo_dark = 0x7f070044;
    public static final int abc_list_pressed_holo_light = 0x7f070045;
    /**
     * Name length has no effect on the value. This field is still entry 0x46 = 70, exactly one
     * above abc_list_pressed_holo_light at 0x45.
     */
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
    /**
     * Worked decode: 0x56 = 86 and 86 - 28 = 58, so this is the field at zero-based position 58.
     */
    public static final int abc_seekbar_thumb_material = 0x7f070056;
    public static final int abc_seekbar_tick_mark_material = 0x7f070057;
    public static final int abc_seekbar_track_material = 0x7f070058;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070059;
    public static final int abc_spinner_textfield_background_material = 0x7f07005a;
    public static final int abc_star_black_48dp = 0x7f07005b;
    public static final int abc_star_half_black_48dp = 0x7f07005c;
    public static final int abc_switch_thumb_material = 0x7f07005d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07005e;
    public static final int abc_tab_indicator_material = 0x7f07005f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070060;
    public static final int abc_text_cursor_material = 0x7f070061;
    public static final int abc_text_select_handle_left_mtrl = 0x7f070062;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f070063;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070064;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070065;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070066;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070067;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070068;
    public static final int abc_textfield_search_material = 0x7f070069;
    /**
     * The abc_ names end here at 0x6a = 106, which is position 78.
     */
    public static final int abc_vector_test = 0x7f07006a;
    /**
     * The count carries on across name prefixes with no gap, from 0x6a straight to 0x6b. A prefix
     * therefore has no meaning inside the number.
     */
    public static final int about_enter_icon = 0x7f07006b;
    public static final int about_item_background_selector = 0x7f07006c;
    public static final int add_sub_row_column_view_background = 0x7f07006d;
    public static final int app_logo = 0x7f07006e;
    public static final int app_more_about_download_icon = 0x7f07006f;
    public static final int auto_adjustment_button_background = 0x7f070070;
    public static final int avd_hide_password = 0x7f070071;
    public static final int avd_show_password = 0x7f070072;
    public static final int ba_qr_code = 0x7f070073;
    public static final int back_icon = 0x7f070074;
    public static final int bg_agreement_dialog_button_focus = 0x7f070075;
    public static final int bg_agreement_dialog_button_normal = 0x7f070076;
    public static final int bg_allow_to_speak_btn = 0x7f070077;
    public static final int bg_audio_button = 0x7f070078;
    public static final int bg_audio_button_big = 0x7f070079;
    public static final int bg_benefit_tip = 0x7f07007a;
    /**
     * Digits sort before lowercase letters, so bg_button_333_corner_267_border (0x7b) comes ahead
     * of bg_button_black_border_solid_black (0x7c): '3' is 0x33 and 'b' is 0x62.
     */
    public static final int bg_button_333_corner_267_border = 0x7f07007b;
    public static final int bg_button_black_border_solid_black = 0x7f07007c;
    public static final int bg_button_border = 0x7f07007d;
    public static final int bg_button_gray_border = 0x7f07007e;
    public static final int bg_button_main_color_border = 0x7f07007f;
    public static final int bg_button_main_color_border_solid_black = 0x7f070080;
    public static final int bg_button_main_color_corner_267_border = 0x7f070081;
    public static final int bg_call_dialog = 0x7f070082;
    public static final int bg_chat_window_content = 0x7f070083;
    public static final int bg_chat_window_shade = 0x7f070084;
    public static final int bg_chat_window_title = 0x7f070085;
    public static final int bg_check_speaker_button = 0x7f070086;
    public static final int bg_circle_black_selector = 0x7f070087;
    /**
     * The first differing character decides the order. "black" precedes "red" because 'b' < 'r',
     * giving 0x87 and then 0x88.
     */
    public static final int bg_circle_red_selector = 0x7f070088;
    public static final int bg_close_whiteboard_layout = 0x7f070089;
    public static final int bg_common_shadow = 0x7f07008a;
    public static final int bg_device_in = 0x7f07008b;
    public static final int bg_device_not_in = 0x7f07008c;
    public static final int bg_edittext = 0x7f07008d;
    public static final int bg_edittext_bottom_blur = 0x7f07008e;
    public static final int bg_edittext_bottom_focused = 0x7f07008f;
    public static final int bg_empty = 0x7f070090;
    public static final int bg_filter_page_item = 0x7f070091;
    public static final int bg_focus_normal = 0x7f070092;
    public static final int bg_focus_press = 0x7f070093;
    public static final int bg_home = 0x7f070094;
    public static final int bg_left_popup_tips = 0x7f070095;
    public static final int bg_list_item = 0x7f070096;
    public static final int bg_main_color_underline = 0x7f070097;
    public static final int bg_meeting_locked_popup = 0x7f070098;
    public static final int bg_meeting_statusbar_eleven = 0x7f070099;
    public static final int bg_mini_invite_bubble = 0x7f07009a;
    public static final int bg_mini_more_menu = 0x7f07009b;
    public static final int bg_mini_video_item = 0x7f07009c;
    public static final int bg_notify_item = 0x7f07009d;
    public static final int bg_page_controller_active = 0x7f07009e;
    public static final int bg_page_filter = 0x7f07009f;
    public static final int bg_page_filter_black = 0x7f0700a0;
    public static final int bg_pop_corner = 0x7f0700a1;
    public static final int bg_private_sever_switch_main_color_border = 0x7f0700a2;
    public static final int bg_publish_statusbar = 0x7f0700a3;
    public static final int bg_qrcode_keyboard = 0x7f0700a4;
    public static final int bg_radio_button_checked = 0x7f0700a5;
    public static final int bg_radio_button_focus_checked = 0x7f0700a6;
    public static final int bg_radio_button_focus_normal = 0x7f0700a7;
    public static final int bg_radio_button_no_enable_checked = 0x7f0700a8;
    public static final int bg_radio_button_no_enable_focus_checked = 0x7f0700a9;
    public static final int bg_radio_button_no_enable_focus_normal = 0x7f0700aa;
    public static final int bg_radio_button_no_enable_normal = 0x7f0700ab;
    /**
     * An underscore sorts before any lowercase letter ('_' is 0x5f, 'r' is 0x72). So
     * bg_radio_button_no_enable_normal at 0xab comes just before bg_radio_button_normal at 0xac.
     */
    public static final int bg_radio_button_normal = 0x7f0700ac;
    public static final int bg_screen_publish_statusbar = 0x7f0700ad;
    public static final int bg_seek_bar_common = 0x7f0700ae;
    public static final int bg_shadow = 0x7f0700af;
    public static final int bg_shadow_min_window = 0x7f0700b0;
    public static final int bg_share_button = 0x7f0700b1;
    public static final int bg_small_shadow = 0x7f0700b2;
    public static final int bg_suggest_join_company_toast = 0x7f0700b3;
    public static final int bg_switch_close = 0x7f0700b4;
    public static final int bg_switch_close_focus = 0x7f0700b5;
    /**
     * bg_switch_close_focus (0xb5) precedes this field (0xb6) because "close" and "open" differ at
     * the first letter, and 'c' < 'o'.
     */
    public static final int bg_switch_open = 0x7f0700b6;
    public static final int bg_tool_meeting_locked = 0x7f0700b7;
    public static final int bg_tool_menu_invite_bubble = 0x7f0700b8;
    public static final int bg_unread_message_tip = 0x7f0700b9;
    public static final int bg_update_qrcode = 0x7f0700ba;
    public static final int bg_video_border_rect_active = 0x7f0700bb;
    public static final int bg_video_border_rect_focus = 0x7f0700bc;
    public static final int bg_video_border_rect_focus_r_8px = 0x7f0700bd;
    /**
     * A name that extends another sorts directly after it. bg_video_border_rect_focus is 0xbc,
     * bg_video_border_rect_focus_r_8px is 0xbd, and only then does "normal" take 0xbe.
     */
    public static final int bg_video_border_rect_normal = 0x7f0700be;
    public static final int bg_waiting_room = 0x7f0700bf;
    public static final int bg_webview_scrollbar = 0x7f0700c0;
    /**
     * In decimal, 0x7f070000 = 127 × 16777216 + 7 × 65536 = 2131165184, so this value 0x7f0700c1
     * is 2131165184 + 193 = 2131165377. The top byte 0x7f is below 0x80, so every value here is a
     * positive int.
     */
    public static final int bg_white = 0x7f0700c1;
    public static final int bg_window_alert_border_light_gray = 0x7f0700c2;
    public static final int bg_window_alert_border_white = 0x7f0700c3;
    public static final int board_toolbar_shape = 0x7f0700c4;
    public static final int btn_blue_bg_disable = 0x7f0700c5;
    public static final int btn_blue_bg_normal = 0x7f0700c6;
    public static final int btn_blue_bg_pressed = 0x7f0700c7;
    /**
     * Ids in a name group are adjacent only because of name order. The disable, normal, pressed
     * and selector forms take 0xc5 to 0xc8, and btn_blue_text_color_selector follows at 0xc9.
     */
    public static final int btn_blue_bg_selector = 0x7f0700c8;
    public static final int btn_blue_text_color_selector = 0x7f0700c9;
    public static final int btn_checkbox_checked_mtrl = 0x7f0700ca;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700cb;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700cc;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700cd;
    /**
     * btn_gray_ names come after every btn_checkbox_ name because 'g' > 'c', so the gray group
     * starts at 0xce, right after the last checkbox id, 0xcd.
     */
    public static final int btn_gray_bg_disable = 0x7f0700ce;
    public static final int btn_gray_bg_normal = 0x7f0700cf;
    public static final int btn_gray_bg_pressed = 0x7f0700d0;
    public static final int btn_gray_bg_selector = 0x7f0700d1;
    public static final int btn_gray_text_color_selector = 0x7f0700d2;
    public static final int btn_radio_off_mtrl = 0x7f0700d3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700d4;
    public static final int btn_radio_on_mtrl = 0x7f0700d5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700d6;
    /**
     * Every button_ name follows every btn_ name. The second characters 't' and 'u' differ, and
     * 't' (0x74) < 'u' (0x75), so this field lands at 0xd7.
     */
    public static final int button_blue_background_selector = 0x7f0700d7;
    public static final int button_gray_background_selector = 0x7f0700d8;
    public static final int button_round_pressed = 0x7f0700d9;
    public static final int button_round_selected = 0x7f0700da;
    public static final int button_round_selector = 0x7f0700db;
    public static final int button_round_un_selected = 0x7f0700dc;
    public static final int button_status_selector = 0x7f0700dd;
    /**
     * button_status_selector (0xdd) precedes button_text_selector (0xde) because 's' < 't'. The
     * sort ignores what the words mean.
     */
    public static final int button_text_selector = 0x7f0700de;
    public static final int button_transpant_background_selector = 0x7f0700df;
    public static final int centre_toolbar_shape = 0x7f0700e0;
    public static final int centre_toolbar_vertical_shape = 0x7f0700e1;
    public static final int check_box_normal = 0x7f0700e2;
    public static final int check_box_selected = 0x7f0700e3;
    public static final int check_box_selector = 0x7f0700e4;
    public static final int check_button_checked_disable = 0x7f0700e5;
    public static final int check_button_checked_enable = 0x7f0700e6;
    public static final int check_button_checked_normal = 0x7f0700e7;
    public static final int coll_ic_file_warning = 0x7f0700e8;
    public static final int collaboration_code_input_error_shape = 0x7f0700e9;
    public static final int collaboration_code_input_normal_shape = 0x7f0700ea;
    public static final int color_pick_background = 0x7f0700eb;
    public static final int color_pick_plate_button_selector = 0x7f0700ec;
    public static final int color_pick_plate_normal = 0x7f0700ed;
    public static final int color_pick_plate_selected = 0x7f0700ee;
    public static final int color_plate_background = 0x7f0700ef;
    public static final int common_dialog_bg = 0x7f0700f0;
    public static final int common_dialog_center_button_bg_selector = 0x7f0700f1;
    public static final int common_dialog_left_button_bg_selector = 0x7f0700f2;
    public static final int common_dialog_right_button_bg_selector = 0x7f0700f3;
    public static final int common_dialog_single_button_bg_selector = 0x7f0700f4;
    public static final int conference_member_default_avatar = 0x7f0700f5;
    /**
     * Worked decode: 0xf6 = 246 and 246 - 28 = 218, the zero-based position of this field.
     */
    public static final int current_visible_bounds = 0x7f0700f6;
    public static final int design_fab_background = 0x7f0700f7;
    public static final int design_ic_visibility = 0x7f0700f8;
    public static final int design_ic_visibility_off = 0x7f0700f9;
    public static final int design_password_eye = 0x7f0700fa;
    public static final int design_snackbar_background = 0x7f0700fb;
    public static final int dialog_bg = 0x7f0700fc;
    public static final int dialog_bg_input_pwd = 0x7f0700fd;
    public static final int dialog_btn_left_normal = 0x7f0700fe;
    /**
     * 0x7f0700ff has a low byte of 0xff, so the next field rolls over to 0x7f070100, which is
     * entry 256.
     */
    public static final int dialog_btn_left_pressed = 0x7f0700ff;
    /**
     * The carry from 0xff to 0x100 stays inside the 16-bit entry part. The type byte 0x07 would
     * change only past entry 0xffff = 65535.
     */
    public static final int dialog_btn_menu_item_normal = 0x7f070100;
    public static final int dialog_btn_menu_item_pressed = 0x7f070101;
    public static final int dialog_btn_mid_normal = 0x7f070102;
    public static final int dialog_btn_mid_pressed = 0x7f070103;
    public static final int dialog_btn_right_normal = 0x7f070104;
    public static final int dialog_btn_right_pressed = 0x7f070105;
    public static final int dialog_button_background = 0x7f070106;
    public static final int dialog_button_bg_selected = 0x7f070107;
    public static final int dialog_button_bg_selector = 0x7f070108;
    public static final int dialog_cancel_btn_selector = 0x7f070109;
    public static final int dialog_corner = 0x7f07010a;
    /**
     * The shorter name sorts first, so dialog_corner is 0x10a and dialog_corner_222 is 0x10b.
     */
    public static final int dialog_corner_222 = 0x7f07010b;
    public static final int dialog_line = 0x7f07010c;
    public static final int dialog_menu_item_selector = 0x7f07010d;
    public static final int dialog_mid_bg = 0x7f07010e;
    public static final int dialog_mid_default_bg = 0x7f07010f;
    public static final int dialog_mid_no_btn_bg = 0x7f070110;
    public static final int dialog_neu_btn_selector = 0x7f070111;
    public static final int dialog_ok_btn_selector = 0x7f070112;
    public static final int dialog_radio_btn_normal = 0x7f070113;
    public static final int dialog_radio_btn_pressed = 0x7f070114;
    public static final int dialog_radio_btn_selector = 0x7f070115;
    public static final int dialog_shadow_bg = 0x7f070116;
    public static final int dialog_single_btn_normal = 0x7f070117;
    public static final int dialog_single_btn_pressed = 0x7f070118;
    /**
     * The "_normal", "_pressed", "_selector" run (0x117, 0x118, 0x119) is in order only because
     * 'n' < 'p' < 's'.
     */
    public static final int dialog_single_btn_selector = 0x7f070119;
    public static final int dialog_tip_corner = 0x7f07011a;
    public static final int dialog_title_bg = 0x7f07011b;
    public static final int dialog_triangle = 0x7f07011c;
    public static final int document_scrollbar_vertical_shape = 0x7f07011d;
    public static final int drive_user_default_header_image = 0x7f07011e;
    public static final int edit_bg = 0x7f07011f;
    public static final int edit_box_cursor = 0x7f070120;
    public static final int edit_text_bg = 0x7f070121;
    public static final int edit_text_cursor = 0x7f070122;
    public static final int element_rotate_selector = 0x7f070123;
    /**
     * email_auto_bg (0x124) comes after element_rotate_selector (0x123) because "el" sorts before
     * "em" at the second character.
     */
    public static final int email_auto_bg = 0x7f070124;
    public static final int email_back_icon = 0x7f070125;
    public static final int email_bg_bottom_bar_shadow = 0x7f070126;
    public static final int email_bg_bottom_shape = 0x7f070127;
    public static final int email_bg_top_shape = 0x7f070128;
    public static final int email_btn_bg_selector = 0x7f070129;
    public static final int email_btn_cancel_bg_selector = 0x7f07012a;
    public static final int email_btn_delete_bg_normal = 0x7f07012b;
    public static final int email_btn_delete_bg_pressed = 0x7f07012c;
    public static final int email_btn_delete_bg_selector = 0x7f07012d;
    /**
     * Past "email_btn_delete_", the next characters 'b' and 'r' decide the order. The recipient
     * entries at 0x12e onward therefore come after email_btn_delete_bg_selector at 0x12d.
     */
    public static final int email_btn_delete_recipient_bg_selector_dark = 0x7f07012e;
    public static final int email_btn_delete_recipient_bg_selector_light = 0x7f07012f;
    public static final int email_btn_delete_recipient_ic_normal = 0x7f070130;
    public static final int email_btn_delete_recipient_ic_pressed = 0x7f070131;
    public static final int email_config_mail_ic_dark = 0x7f070132;
    public static final int email_config_mail_ic_light = 0x7f070133;
    public static final int email_delete_error_selector = 0x7f070134;
    public static final int email_delete_right_selector = 0x7f070135;
    public static final int email_et_bg_focus_shape_dark = 0x7f070136;
    public static final int email_et_bg_focus_shape_light = 0x7f070137;
    public static final int email_et_bg_normal_shape_dark = 0x7f070138;
    public static final int email_et_bg_normal_shape_light = 0x7f070139;
    public static final int email_et_bg_selector_dark = 0x7f07013a;
    public static final int email_et_bg_selector_light = 0x7f07013b;
    /**
     * Worked decode: 0x13c = 316 and 316 - 28 = 288, the zero-based position of this field.
     */
    public static final int email_et_text_cursor = 0x7f07013c;
    public static final int email_network_config_ic_dark = 0x7f07013d;
    public static final int email_network_config_ic_light = 0x7f07013e;
    public static final int email_scrollbar_thumb_vertical = 0x7f07013f;
    public static final int email_scrollbar_vertical_shape_dark = 0x7f070140;
    public static final int email_scrollbar_vertical_shape_light = 0x7f070141;
    public static final int email_scrollview_focus_back = 0x7f070142;
    public static final int email_scrollview_not_focus_back = 0x7f070143;
    public static final int email_status_failure_ic_dark = 0x7f070144;
    public static final int email_status_failure_ic_light = 0x7f070145;
    public static final int email_status_success_ic_dark = 0x7f070146;
    public static final int email_status_success_ic_light = 0x7f070147;
    public static final int email_tag_item_abnormal_bg_selector = 0x7f070148;
    public static final int email_tag_item_normal_bg_selector = 0x7f070149;
    public static final int email_tag_item_normal_bg_shape_dark = 0x7f07014a;
    /**
     * Each dark variant sorts ahead of its light pair because 'd' < 'l'. Here that gives 0x14a for
     * dark and 0x14b for light.
     */
    public static final int email_tag_item_normal_bg_shape_light = 0x7f07014b;
    public static final int eraser_button_normal = 0x7f07014c;
    public static final int eraser_button_pressed = 0x7f07014d;
    /**
     * The export_ names begin at 0x14e, after every eraser_ name, because the second characters
     * 'r' and 'x' compare as 'r' < 'x'.
     */
    public static final int export_abnormal = 0x7f07014e;
    public static final int export_content_bg_shape = 0x7f07014f;
    public static final int export_enter_nor = 0x7f070150;
    public static final int export_enter_pressed = 0x7f070151;
    public static final int export_enter_selector = 0x7f070152;
    public static final int export_first_level_text_selector = 0x7f070153;
    public static final int export_icon_navreturn = 0x7f070154;
    public static final int export_important_btn_bg = 0x7f070155;
    public static final int export_important_btn_text = 0x7f070156;
    public static final int export_mail = 0x7f070157;
    public static final int export_menu_btn_share_selector = 0x7f070158;
    public static final int export_menu_mail_normal = 0x7f070159;
    public static final int export_menu_mail_selected = 0x7f07015a;
    public static final int export_menu_mail_selector = 0x7f07015b;
    public static final int export_menu_print_normal = 0x7f07015c;
    public static final int export_menu_print_selected = 0x7f07015d;
    public static final int export_menu_print_selector = 0x7f07015e;
    public static final int export_menu_save_normal = 0x7f07015f;
    public static final int export_menu_save_pressed = 0x7f070160;
    public static final int export_menu_save_selector = 0x7f070161;
    public static final int export_menu_share_normal = 0x7f070162;
    public static final int export_menu_share_pressed = 0x7f070163;
    public static final int export_more = 0x7f070164;
    /**
     * export_more is 0x164 and its longer form export_more_selector is 0x165, following the rule
     * that a prefix sorts before its extensions.
     */
    public static final int export_more_selector = 0x7f070165;
    public static final int export_popup_bg_shape = 0x7f070166;
    public static final int export_popup_list_item_bg_selector = 0x7f070167;
    public static final int export_popup_text_color_selector = 0x7f070168;
    public static final int export_print = 0x7f070169;
    public static final int export_qrcode_keyboard_bg = 0x7f07016a;
    public static final int export_qrcode_keyboard_text = 0x7f07016b;
    public static final int export_save_icon_back = 0x7f07016c;
    public static final int export_second_level_btn_bg = 0x7f07016d;
    public static final int export_secondary_btn_bg = 0x7f07016e;
    public static final int export_secondary_btn_text = 0x7f07016f;
    public static final int export_selectionbox_notselected_dark = 0x7f070170;
    public static final int export_selectionbox_selected = 0x7f070171;
    public static final int export_title_bg_shape = 0x7f070172;
    public static final int fastfiletransfer_small_tool_icon_normal = 0x7f070173;
    public static final int fastfiletransfer_small_tool_icon_pressed = 0x7f070174;
    public static final int fastfiletransfer_small_tool_icon_selector = 0x7f070175;
    /**
     * file_browse_ names (0x176 to 0x17e) all precede file_browser_ names (0x17f on). At the
     * character after "browse", '_' (0x5f) sorts before 'r' (0x72).
     */
    public static final int file_browse_extsdcard_icon_default = 0x7f070176;
    public static final int file_browse_extsdcard_icon_selected = 0x7f070177;
    public static final int file_browse_extsdcard_status = 0x7f070178;
    public static final int file_browse_sdcard_icon_default = 0x7f070179;
    public static final int file_browse_sdcard_icon_selected = 0x7f07017a;
    public static final int file_browse_sdcard_status = 0x7f07017b;
    public static final int file_browse_usb_icon_default = 0x7f07017c;
    public static final int file_browse_usb_icon_selected = 0x7f07017d;
    public static final int file_browse_usb_status = 0x7f07017e;
    public static final int file_browser_file_bottom_shader = 0x7f07017f;
    public static final int file_browser_file_path_footer_shader = 0x7f070180;
    public static final int file_browser_file_path_header_shader = 0x7f070181;
    public static final int file_browser_file_path_text_color_selector = 0x7f070182;
    public static final int file_browser_file_selected = 0x7f070183;
    public static final int file_browser_file_selector = 0x7f070184;
    /**
     * This is the highest id here: 0x7f070185 = 2131165184 + 389 = 2131165573. With 0x7f07001c as
     * the lowest, the class holds 0x185 - 0x1c + 1 = 362 constants.
     */
    public static final int file_browser_file_shape = 0x7f070185;

}
