/*
 * Maps drawable resource names to the int identifiers that Android drawable lookups expect, such
 * as Resources.getDrawable, ImageView.setImageResource or View.setBackgroundResource. The class
 * holds only static constants and a private constructor, so there is no state, no instance and no
 * call order to respect. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it. Changing a number here therefore has no effect on already compiled
 * callers until they are rebuilt. Every value must match an entry in the app's packaged resource
 * table, or the lookup will fail or return a different drawable.
 */
package com.synevel.remoteboard;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; callers read fields as R$drawable.name. The values rise down the list, from
 * 2131165212 here to 2131167606 at the end, but they are not contiguous, so no identifier can be
 * derived from a neighbour by adding one.
 */
public final class R$drawable {
    /**
     * The first abc_ run starts at 2131165212 and steps by one until the next line, where
     * 2131165215 is followed by 2131165217, so 2131165216 is not named in this class. Code that
     * iterates over ids arithmetically would land on that unnamed value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165212;
    public static final int abc_action_bar_item_background_material = 2131165213;
    public static final int abc_btn_borderless_material = 2131165214;
    public static final int abc_btn_check_material = 2131165215;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165217;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165218;
    public static final int abc_btn_colored_material = 2131165219;
    public static final int abc_btn_default_mtrl_shape = 2131165220;
    public static final int abc_btn_radio_material = 2131165221;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165223;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165224;
    /**
     * These two switch entries jump from 00001 to 00012 in their names while their ids, 2131165225
     * and 2131165226, are adjacent; name suffixes carry no numeric relation to the identifiers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165225;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165226;
    public static final int abc_cab_background_internal_bg = 2131165227;
    public static final int abc_cab_background_top_material = 2131165228;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165229;
    public static final int abc_control_background_material = 2131165230;
    public static final int abc_dialog_material_background = 2131165231;
    public static final int abc_edit_text_material = 2131165232;
    public static final int abc_ic_ab_back_material = 2131165233;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165234;
    public static final int abc_ic_clear_material = 2131165235;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165236;
    public static final int abc_ic_go_search_api_material = 2131165237;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165238;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165239;
    public static final int abc_ic_menu_overflow_material = 2131165240;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165241;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165242;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165243;
    public static final int abc_ic_search_api_material = 2131165244;
    public static final int abc_ic_voice_search_api_material = 2131165245;
    public static final int abc_item_background_holo_dark = 2131165246;
    public static final int abc_item_background_holo_light = 2131165247;
    public static final int abc_list_divider_material = 2131165248;
    public static final int abc_list_divider_mtrl_alpha = 2131165249;
    public static final int abc_list_focused_holo = 2131165250;
    public static final int abc_list_longpressed_holo = 2131165251;
    public static final int abc_list_pressed_holo_dark = 2131165252;
    public static final int abc_list_pressed_holo_light = 2131165253;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165254;
    public static final int abc_list_selector_background_transition_holo_light = 2131165255;
    public static final int abc_list_selector_disabled_holo_dark = 2131165256;
    public static final int abc_list_selector_disabled_holo_light = 2131165257;
    public static final int abc_list_selector_holo_dark = 2131165258;
    public static final int abc_list_selector_holo_light = 2131165259;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165260;
    public static final int abc_popup_background_mtrl_mult = 2131165261;
    public static final int abc_ratingbar_indicator_material = 2131165262;
    public static final int abc_ratingbar_material = 2131165263;
    public static final int abc_ratingbar_small_material = 2131165264;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165265;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165266;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165267;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165268;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165269;
    public static final int abc_seekbar_thumb_material = 2131165270;
    public static final int abc_seekbar_tick_mark_material = 2131165271;
    public static final int abc_seekbar_track_material = 2131165272;
    public static final int abc_spinner_mtrl_am_alpha = 2131165273;
    /**
     * After this entry the ids jump from 2131165274 to 2131165277, and after
     * abc_text_cursor_material from 2131165281 to 2131165285, so several values inside the abc_
     * range have no field here.
     */
    public static final int abc_spinner_textfield_background_material = 2131165274;
    public static final int abc_switch_thumb_material = 2131165277;
    public static final int abc_switch_track_mtrl_alpha = 2131165278;
    public static final int abc_tab_indicator_material = 2131165279;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165280;
    public static final int abc_text_cursor_material = 2131165281;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165285;
    public static final int abc_textfield_default_mtrl_alpha = 2131165286;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165287;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165288;
    public static final int abc_textfield_search_material = 2131165289;
    public static final int abc_vector_test = 2131165290;
    /**
     * The project-level entries begin here, and the ids leap from 2131165290 to 2131165325.
     * Because the fields are constants, a switch over a drawable id can use any of them as a case
     * label.
     */
    public static final int bg_edittext = 2131165325;
    public static final int bg_empty = 2131165328;
    /**
     * Two selector ids sit next to each other, 2131165405 and 2131165406. Passing the
     * text-selector id where a background is expected compiles without complaint, since both are
     * plain ints and the compiler cannot tell the intended use apart.
     */
    public static final int button_status_selector = 2131165405;
    public static final int button_text_selector = 2131165406;
    /**
     * Only the checked variants of check_button appear, at 2131165413 through 2131165415, while
     * radio_button further down has both checked and unchecked entries; code referring to an
     * unchecked check_button drawable has no constant to use.
     */
    public static final int check_button_checked_disable = 2131165413;
    public static final int check_button_checked_enable = 2131165414;
    public static final int check_button_checked_normal = 2131165415;
    /**
     * The dialog_ group runs from 2131165437 to 2131165467. Each normal and pressed image is its
     * own resource with its own id, so code that swaps images by hand must reference both
     * constants of a pair, while the selector entries are separate ids again.
     */
    public static final int dialog_bg_input_pwd = 2131165437;
    public static final int dialog_btn_left_normal = 2131165438;
    public static final int dialog_btn_left_pressed = 2131165439;
    public static final int dialog_btn_menu_item_normal = 2131165440;
    public static final int dialog_btn_menu_item_pressed = 2131165441;
    public static final int dialog_btn_mid_normal = 2131165442;
    public static final int dialog_btn_mid_pressed = 2131165443;
    public static final int dialog_btn_right_normal = 2131165444;
    public static final int dialog_btn_right_pressed = 2131165445;
    public static final int dialog_cancel_btn_selector = 2131165449;
    public static final int dialog_line = 2131165452;
    public static final int dialog_menu_item_selector = 2131165453;
    public static final int dialog_mid_bg = 2131165454;
    public static final int dialog_mid_default_bg = 2131165455;
    public static final int dialog_mid_no_btn_bg = 2131165456;
    public static final int dialog_neu_btn_selector = 2131165457;
    public static final int dialog_ok_btn_selector = 2131165458;
    public static final int dialog_radio_btn_normal = 2131165459;
    public static final int dialog_radio_btn_pressed = 2131165460;
    public static final int dialog_radio_btn_selector = 2131165461;
    public static final int dialog_shadow_bg = 2131165462;
    public static final int dialog_single_btn_normal = 2131165463;
    public static final int dialog_single_btn_pressed = 2131165464;
    public static final int dialog_single_btn_selector = 2131165465;
    public static final int dialog_title_bg = 2131165467;
    /**
     * Three editing backgrounds, edit_bg, edit_box_cursor and edit_text_bg, occupy consecutive ids
     * 2131165471 to 2131165473 and are distinct from bg_edittext at 2131165325, so replacing one
     * name with another changes which resource is loaded.
     */
    public static final int edit_bg = 2131165471;
    public static final int edit_box_cursor = 2131165472;
    public static final int edit_text_bg = 2131165473;
    /**
     * ic_default and ic_launcher_foreground are 79 ids apart, 2131165679 and 2131165758, and
     * icon_launcher further down is yet another resource at 2131166155; the three are not
     * interchangeable.
     */
    public static final int ic_default = 2131165679;
    public static final int ic_launcher_foreground = 2131165758;
    /**
     * The icon_ entries come in triples of pen_normal, pen_press and status that share a name
     * token and take consecutive ids, for example 2131166111, 2131166112 and 2131166113 here. A
     * lookup keyed on that token must keep all three in step, and the token is only part of the
     * field name, not a value code can read.
     */
    public static final int icon_316c00_pen_normal = 2131166111;
    public static final int icon_316c00_pen_press = 2131166112;
    public static final int icon_316c00_status = 2131166113;
    public static final int icon_316ed9_pen_normal = 2131166114;
    public static final int icon_316ed9_pen_press = 2131166115;
    public static final int icon_316ed9_status = 2131166116;
    public static final int icon_321eb5_pen_normal = 2131166117;
    public static final int icon_321eb5_pen_press = 2131166118;
    public static final int icon_321eb5_status = 2131166119;
    public static final int icon_66d552_pen_normal = 2131166120;
    public static final int icon_66d552_pen_press = 2131166121;
    public static final int icon_66d552_status = 2131166122;
    public static final int icon_8b7e6e_pen_normal = 2131166123;
    public static final int icon_8b7e6e_pen_press = 2131166124;
    public static final int icon_8b7e6e_status = 2131166125;
    /**
     * The ids skip from 2131166125 to 2131166142 here and from 2131166147 to 2131166149 after
     * icon_exit_pressed, which is where the next triple resumes.
     */
    public static final int icon_customer_color_pop_bg = 2131166142;
    public static final int icon_exit = 2131166144;
    /**
     * icon_exit_cn and icon_exit_cn_pressed are separate resources from icon_exit and
     * icon_exit_pressed, so picking one of them is a choice of id made in calling code; nothing in
     * this class selects between them.
     */
    public static final int icon_exit_cn = 2131166145;
    public static final int icon_exit_cn_pressed = 2131166146;
    public static final int icon_exit_pressed = 2131166147;
    public static final int icon_ff1ed0_pen_normal = 2131166149;
    public static final int icon_ff1ed0_pen_press = 2131166150;
    public static final int icon_ff1ed0_status = 2131166151;
    public static final int icon_ff8b00_pen_normal = 2131166152;
    public static final int icon_ff8b00_pen_press = 2131166153;
    public static final int icon_ff8b00_status = 2131166154;
    public static final int icon_launcher = 2131166155;
    /**
     * Three loading images take consecutive ids 2131166159, 2131166160 and 2131166161, while the
     * plain loading entry at 2131166221 and the progress drawables below are further resources
     * with unrelated values.
     */
    public static final int icon_loading = 2131166159;
    public static final int icon_loading_complete = 2131166160;
    public static final int icon_loading_error = 2131166161;
    public static final int icon_smart_pen_usb = 2131166179;
    /**
     * The image_crop entries cover eight name suffixes and no image_crop_2_3 field exists, so code
     * that builds a suffix from two loop counters and maps it to a constant has no entry for that
     * pair. Their ids run 2131166198 to 2131166205 without a gap.
     */
    public static final int image_crop_1_1 = 2131166198;
    public static final int image_crop_1_2 = 2131166199;
    public static final int image_crop_1_3 = 2131166200;
    public static final int image_crop_2_1 = 2131166201;
    public static final int image_crop_2_2 = 2131166202;
    public static final int image_crop_3_1 = 2131166203;
    public static final int image_crop_3_2 = 2131166204;
    public static final int image_crop_3_3 = 2131166205;
    public static final int image_menu_bg = 2131166207;
    public static final int image_menu_color = 2131166208;
    /**
     * The image_scale entries repeat the same eight suffixes at 2131166209 to 2131166216, so each
     * scale id is the matching crop id plus 11, for example 2131166198 plus 11 gives 2131166209.
     * That offset is only true of the values listed here.
     */
    public static final int image_scale_1_1 = 2131166209;
    public static final int image_scale_1_2 = 2131166210;
    public static final int image_scale_1_3 = 2131166211;
    public static final int image_scale_2_1 = 2131166212;
    public static final int image_scale_2_2 = 2131166213;
    public static final int image_scale_3_1 = 2131166214;
    public static final int image_scale_3_2 = 2131166215;
    public static final int image_scale_3_3 = 2131166216;
    /**
     * The progress and loading drawables are scattered across unrelated ids: 2131166218 here,
     * ml_loading_progressbar at 2131166492 and progressbar_horizontal_1 at 2131166653.
     */
    public static final int indeterminate_loading_progress = 2131166218;
    public static final int list_item_text_selector = 2131166220;
    public static final int loading = 2131166221;
    public static final int loading_dialog_bg = 2131166223;
    public static final int loading_dialog_shape_bg = 2131166224;
    /**
     * The ascending order of values does not follow alphabetical order of names, since this
     * synevel_ entry at 2131166428 sits before the ml_ run that starts at 2131166460.
     */
    public static final int synevel_dialog_shadow = 2131166428;
    /**
     * The ml_ group is one unbroken range, 2131166460 to 2131166525, holding toolbar, page, pen
     * and eraser images. Any id in this range is a drawable that must exist in the packaged
     * resources.
     */
    public static final int ml_background_custom_toast = 2131166460;
    public static final int ml_background_slide_eraser = 2131166461;
    public static final int ml_background_toolbar_pagelist_item = 2131166462;
    public static final int ml_board_toast_bg = 2131166463;
    public static final int ml_center_toolbar_shape = 2131166464;
    public static final int ml_home_button_default = 2131166465;
    public static final int ml_home_normal = 2131166466;
    public static final int ml_home_pressed = 2131166467;
    public static final int ml_home_saveas = 2131166468;
    public static final int ml_home_saver_normal = 2131166469;
    public static final int ml_home_saver_pressed = 2131166470;
    public static final int ml_ic_add_page_normal = 2131166471;
    public static final int ml_ic_add_page_pressed = 2131166472;
    public static final int ml_ic_launcher_background = 2131166473;
    public static final int ml_ic_next_page_normal = 2131166474;
    public static final int ml_ic_next_page_pressed = 2131166475;
    public static final int ml_ic_page_delete_highlight = 2131166476;
    public static final int ml_ic_page_delete_normal = 2131166477;
    public static final int ml_ic_prev_page_normal = 2131166478;
    public static final int ml_ic_prev_page_pressed = 2131166479;
    /**
     * ml_ic_slide_eraser is a distinct id from ml_background_slide_eraser at 2131166461, so one
     * cannot stand in for the other as an icon or as a background.
     */
    public static final int ml_ic_slide_eraser = 2131166480;
    public static final int ml_ic_sliding_arrow = 2131166481;
    public static final int ml_ic_toolbar_eraser_normal = 2131166482;
    public static final int ml_ic_toolbar_eraser_selected = 2131166483;
    public static final int ml_ic_toolbar_eraser_setting_open = 2131166484;
    public static final int ml_ic_toolbar_pages_normal = 2131166485;
    public static final int ml_ic_toolbar_pages_pressed = 2131166486;
    public static final int ml_ic_toolbar_pen_normal = 2131166487;
    public static final int ml_ic_toolbar_pen_selected = 2131166488;
    public static final int ml_ic_toolbar_pen_setting_open = 2131166489;
    public static final int ml_ic_toolbar_select_normal = 2131166490;
    public static final int ml_ic_toolbar_select_selected = 2131166491;
    public static final int ml_loading_progressbar = 2131166492;
    public static final int ml_page_toolbar_delete_page = 2131166493;
    public static final int ml_page_toolbar_delete_page_changed = 2131166494;
    public static final int ml_pagelist_toolbar_shape = 2131166495;
    public static final int ml_pen_color_circle_panel = 2131166496;
    public static final int ml_pen_color_item_more = 2131166497;
    public static final int ml_pen_color_panel_new = 2131166498;
    /**
     * Each pen thickness has a stroke and a no_stroke variant on consecutive ids, fine at
     * 2131166499 and 2131166500, so a view that toggles between them must switch ids explicitly;
     * the thickness_normal entries at 2131166506 to 2131166508 are separate again.
     */
    public static final int ml_pen_fine_no_stroke = 2131166499;
    public static final int ml_pen_fine_stroke = 2131166500;
    public static final int ml_pen_medium_no_stroke = 2131166501;
    public static final int ml_pen_medium_stroke = 2131166502;
    public static final int ml_pen_or_eraser_popup_window_shape = 2131166503;
    public static final int ml_pen_thick_no_stroke = 2131166504;
    public static final int ml_pen_thick_stroke = 2131166505;
    public static final int ml_pen_thickness_large_normal = 2131166506;
    public static final int ml_pen_thickness_mid_normal = 2131166507;
    public static final int ml_pen_thickness_small_normal = 2131166508;
    public static final int ml_pen_type_normal = 2131166509;
    public static final int ml_right_toolbar_shape = 2131166510;
    public static final int ml_scrollbar_vertical_shape = 2131166511;
    public static final int ml_sketchpad_item_head_selected_bg = 2131166512;
    public static final int ml_sketchpad_item_head_unselected_bg = 2131166513;
    public static final int ml_toolbar_eraser_gesture_pop = 2131166514;
    public static final int ml_toolbar_eraser_gesture_pop_normal = 2131166515;
    public static final int ml_toolbar_eraser_gesture_pop_pressed = 2131166516;
    public static final int ml_toolbar_eraser_pop = 2131166517;
    public static final int ml_toolbar_eraser_pop_normal = 2131166518;
    public static final int ml_toolbar_eraser_pop_pressed = 2131166519;
    public static final int ml_toolbar_pagelist_item_delete_normal = 2131166520;
    public static final int ml_toolbar_pagelist_item_delete_pressed = 2131166521;
    public static final int ml_toolbar_pagenum_color = 2131166522;
    public static final int ml_toolbar_text_color = 2131166523;
    /**
     * ml_transparent at 2131166524 and transparent at 2131167365 are two different resources with
     * different ids, so replacing one name with the other selects a different drawable even if the
     * names look equivalent.
     */
    public static final int ml_transparent = 2131166524;
    public static final int ml_unselected = 2131166525;
    /**
     * The notification entries run from 2131166545 to 2131166556 with no gaps.
     */
    public static final int notification_action_background = 2131166545;
    public static final int notification_bg = 2131166546;
    public static final int notification_bg_low = 2131166547;
    public static final int notification_bg_low_normal = 2131166548;
    public static final int notification_bg_low_pressed = 2131166549;
    public static final int notification_bg_normal = 2131166550;
    public static final int notification_bg_normal_pressed = 2131166551;
    public static final int notification_icon_background = 2131166552;
    public static final int notification_template_icon_bg = 2131166553;
    public static final int notification_template_icon_low_bg = 2131166554;
    public static final int notification_tile_bg = 2131166555;
    public static final int notify_panel_notification_icon_bg = 2131166556;
    /**
     * The num_ keypad entries span 2131166557 to 2131166573. Field names such as
     * num_button_seloctor and num_left_btn_selecor are the identifiers callers must spell exactly
     * as written, because the compiler resolves fields by exact name.
     */
    public static final int num_btn_normal = 2131166557;
    public static final int num_btn_pressed = 2131166558;
    public static final int num_button_bg = 2131166559;
    public static final int num_button_normal = 2131166560;
    public static final int num_button_pressed = 2131166561;
    public static final int num_button_seloctor = 2131166562;
    public static final int num_delete_btn_normal = 2131166563;
    public static final int num_delete_btn_pressed = 2131166564;
    public static final int num_delete_btn_selector = 2131166565;
    public static final int num_keyboard_bg = 2131166566;
    public static final int num_left_btn_normal = 2131166567;
    public static final int num_left_btn_pressed = 2131166568;
    public static final int num_left_btn_selecor = 2131166569;
    public static final int num_right_btn_normal = 2131166570;
    public static final int num_right_btn_pressed = 2131166571;
    public static final int num_right_button_selector = 2131166572;
    public static final int num_text_button_color = 2131166573;
    public static final int pen_color_panel = 2131166598;
    public static final int progressbar_horizontal_1 = 2131166653;
    /**
     * The qrcode_ ids are not contiguous: 2131166663 is followed by 2131166665 and then
     * 2131166667, so 2131166664 and 2131166666 have no field here.
     */
    public static final int qrcode_bg = 2131166658;
    public static final int qrcode_check_btn_selector = 2131166659;
    public static final int qrcode_error = 2131166660;
    public static final int qrcode_error_retry_normal = 2131166661;
    public static final int qrcode_error_retry_pressed = 2131166662;
    public static final int qrcode_error_retry_selector = 2131166663;
    public static final int qrcode_locked = 2131166665;
    public static final int qrcode_unlock = 2131166667;
    /**
     * Radio button drawables list both checked and unchecked states, with a jump from 2131166672
     * to 2131166684 between them.
     */
    public static final int radio_button_checked_disable = 2131166671;
    public static final int radio_button_checked_enable = 2131166672;
    public static final int radio_button_unchecked_disable = 2131166684;
    public static final int radio_button_unchecked_enable = 2131166685;
    public static final int scrollbar = 2131166751;
    /**
     * The setting switch drawables form two sets of off, on and selector, thumb at 2131166978 to
     * 2131166980 and track at 2131166981 to 2131166983; a switch widget needs a thumb id and a
     * track id from the matching sets.
     */
    public static final int setting_item_switch_thumb_off = 2131166978;
    public static final int setting_item_switch_thumb_on = 2131166979;
    public static final int setting_item_switch_thumb_selector = 2131166980;
    public static final int setting_item_switch_track_off = 2131166981;
    public static final int setting_item_switch_track_on = 2131166982;
    public static final int setting_item_switch_track_selector = 2131166983;
    /**
     * Both single_choice ids, 2131167212 and 2131167213, are separate from
     * dialog_radio_btn_selector at 2131165461 and radio_button_* entries, so each widget resolves
     * to its own resource.
     */
    public static final int single_choice_checked_btn_selector = 2131167212;
    public static final int single_choice_radio_btn_selector = 2131167213;
    /**
     * The standard_ selectors are drawable ids even though their names mention color, so they
     * belong in drawable APIs; handing one to a method that expects a color int compiles but
     * passes a resource id, not a color.
     */
    public static final int standard_auxiliary_text_click_color_selector = 2131167226;
    public static final int standard_auxiliary_text_color_selector = 2131167227;
    public static final int standard_content_check_color_selector = 2131167228;
    public static final int standard_content_text_click_color_selector = 2131167229;
    public static final int standard_content_text_color_selector = 2131167230;
    public static final int standard_content_text_edit_color_selector = 2131167231;
    /**
     * toast_bg and toast_bg_two_line are adjacent ids, 2131167338 and 2131167339, and both differ
     * from ml_background_custom_toast and ml_board_toast_bg, so the toast background used depends
     * on which constant the calling code picks.
     */
    public static final int toast_bg = 2131167338;
    public static final int toast_bg_two_line = 2131167339;
    /**
     * The toolbar_ entries skip numbers between 2131167349 and 2131167355 and between 2131167357
     * and 2131167360, so they cannot be indexed as a dense range.
     */
    public static final int toolbar_eraser_gesture = 2131167349;
    public static final int toolbar_next_page = 2131167355;
    public static final int toolbar_page_num = 2131167356;
    public static final int toolbar_pen = 2131167357;
    public static final int toolbar_prev_page = 2131167360;
    public static final int toolbar_quick_add_page = 2131167361;
    public static final int toolbar_select = 2131167362;
    public static final int tooltip_frame_dark = 2131167363;
    public static final int tooltip_frame_light = 2131167364;
    public static final int transparent = 2131167365;
    /**
     * The last three fields hold the highest ids in the class, 2131167604 to 2131167606; any value
     * above 2131167606 does not match a field listed here.
     */
    public static final int wps_send = 2131167604;
    public static final int wps_send_cn = 2131167605;
    public static final int wps_send_cn_pressed = 2131167606;

    /**
     * Private so the class cannot be instantiated; every member is static, and the class is used
     * only through its fields.
     */
    private R$drawable() {
    }
}
