/*
 * Maps each drawable name to a fixed int identifier, so code can name an image resource with a
 * checked Java symbol instead of a raw number. Nothing here runs or changes at run time: every
 * field is a constant, and callers pass it to Android resource lookups such as Resources or
 * ContextCompat drawable getters, or to view setters that take a resource id. The class holds no
 * state and cannot be instantiated, so the fields are its whole interface. The order of fields in
 * the source carries no meaning; only each name and its value matter.
 */
package com.jalnovo.libcommon;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * its fields are reached only as R$drawable.name.
 */
public final class R$drawable {
	/**
	 * The values rise in alphabetical order of the names, not in source order: this name holds the
	 * lowest value here, 2131165212, and abc_action_bar_item_background_material, next in the
	 * alphabet, holds 2131165213.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165212;

	/**
	 * Each field is a static final int set to a literal, so Java copies the value into every use
	 * site. Code that reads these fields keeps the old number until it is rebuilt, and the fields
	 * can serve as switch case labels.
	 */
	public static final int notification_template_icon_bg = 2131166553;
	/**
	 * A value must match an entry in the packaged resources. A stale or edited number either
	 * resolves to a different drawable or makes the Android lookup throw
	 * Resources.NotFoundException.
	 */
	public static final int abc_spinner_mtrl_am_alpha = 2131165273;
	public static final int button_gray_background_selector = 2131165400;
	public static final int ic_selectionbox_selected = 2131165934;
	public static final int navigation_empty_icon = 2131166542;
	public static final int tooltip_frame_dark = 2131167363;
	public static final int select_button_normal = 2131166777;
	/**
	 * The numbered suffixes stay part of the names, so each suffix has its own id. Here _005 is
	 * 2131165267, one above _000 at 2131165266 on the abc_scrubber_control_to_pressed_mtrl_000
	 * field.
	 */
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165267;
	public static final int switch_thumb_selector = 2131167236;
	public static final int export_secondary_btn_bg = 2131165550;
	public static final int abc_seekbar_thumb_material = 2131165270;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165234;
	public static final int common_dialog_center_button_bg_selector = 2131165425;
	public static final int bg_page_filter_black = 2131165344;
	/**
	 * Show and hide have separate ids, 2131165298 here and 2131165297 for avd_hide_password. Code
	 * that switches between the two must pass the id that matches each state.
	 */
	public static final int avd_show_password = 2131165298;
	public static final int ic_mtrl_checked_circle = 2131165871;
	public static final int material_ic_edit_black_24dp = 2131166413;
	public static final int mtrl_ic_error = 2131166535;
	public static final int popup_window_icon_abnormal = 2131166631;
	public static final int notification_bg_low = 2131166547;
	public static final int design_ic_visibility_off = 2131165433;
	public static final int avd_hide_password = 2131165297;
	public static final int abc_text_cursor_material = 2131165281;
	public static final int abc_ic_ab_back_material = 2131165233;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165241;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165229;
	public static final int loading_background_shape = 2131166222;
	public static final int ic_keyboard_black_24dp = 2131165754;
	public static final int ic_mtrl_chip_checked_circle = 2131165873;
	public static final int bg_small_shadow = 2131165362;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165266;
	public static final int abc_ratingbar_indicator_material = 2131165262;
	public static final int notification_bg = 2131166546;
	public static final int mtrl_tabs_default_indicator = 2131166539;
	public static final int abc_list_longpressed_holo = 2131165251;
	public static final int abc_item_background_holo_dark = 2131165246;
	public static final int ic_launcher_background = 2131165757;
	public static final int abc_switch_thumb_material = 2131165277;
	public static final int mtrl_ic_cancel = 2131166534;
	public static final int abc_ic_go_search_api_material = 2131165237;
	public static final int abc_edit_text_material = 2131165232;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166414;
	public static final int popwindow_bottom_bar_shadow = 2131166633;
	public static final int ic_clock_black_24dp = 2131165661;
	public static final int abc_ic_voice_search_api_material = 2131165245;
	/**
	 * The _000 and _015 fields are neighbours, 2131165217 and 2131165218, because of alphabetical
	 * order.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165217;
	public static final int abc_btn_colored_material = 2131165219;
	public static final int abc_cab_background_internal_bg = 2131165227;
	public static final int notification_icon_background = 2131166552;
	public static final int abc_ratingbar_small_material = 2131165264;
	public static final int multi_pagestyle = 2131166540;
	public static final int abc_seekbar_track_material = 2131165272;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166417;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165389;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165218;
	public static final int v6_bg_filter_page_item = 2131167381;
	/**
	 * Light and dark variants are separate constants, for example one_page_thumbnail at 2131166590
	 * and one_page_thumbnail_dark at 2131166591. Picking the variant for the current theme is up
	 * to the caller; nothing here does it.
	 */
	public static final int two_page_thumbnail_dark = 2131167371;
	public static final int btn_checkbox_unchecked_mtrl = 2131165388;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165265;
	public static final int abc_spinner_textfield_background_material = 2131165274;
	public static final int design_snackbar_background = 2131165435;
	public static final int bg_filter_page_item = 2131165329;
	public static final int one_page_thumbnail_dark = 2131166591;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165396;
	public static final int abc_cab_background_top_material = 2131165228;
	public static final int abc_popup_background_mtrl_mult = 2131165261;
	public static final int notification_tile_bg = 2131166555;
	public static final int mtrl_dropdown_arrow = 2131166531;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165260;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165285;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165223;
	/**
	 * The v6_ prefixed names are distinct from the unprefixed ones: v6_ic_selectionbox_selected is
	 * 2131167392 while ic_selectionbox_selected is 2131165934. Swapping one name for the other
	 * changes which drawable is loaded.
	 */
	public static final int v6_ic_selectionbox_notselected = 2131167391;
	public static final int abc_list_pressed_holo_light = 2131165253;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165254;
	public static final int abc_switch_track_mtrl_alpha = 2131165278;
	public static final int page_filter_bottom_button2_selector = 2131166595;
	public static final int share_important_btn_bg = 2131167193;
	/**
	 * The check_box group takes adjacent values: check_box_normal 2131165410, check_box_selected
	 * 2131165411 and check_box_selector 2131165412.
	 */
	public static final int check_box_selected = 2131165411;
	public static final int design_ic_visibility = 2131165432;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165398;
	public static final int abc_btn_radio_material = 2131165221;
	public static final int abc_seekbar_tick_mark_material = 2131165271;
	/**
	 * The notification_bg family covers 2131166546 to 2131166551, one id per name, including the
	 * _normal_pressed and _low_pressed forms.
	 */
	public static final int notification_bg_normal = 2131166550;
	public static final int common_dialog_bg = 2131165424;
	public static final int abc_textfield_default_mtrl_alpha = 2131165286;
	public static final int bg_page_filter = 2131165343;
	public static final int common_dialog_right_button_bg_selector = 2131165427;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131166416;
	public static final int ic_selectionbox_notselected_dark = 2131165933;
	public static final int mtrl_ic_arrow_drop_down = 2131166532;
	public static final int notification_bg_low_normal = 2131166548;
	public static final int multi_pagestyle_dark = 2131166541;
	public static final int notification_action_background = 2131166545;
	public static final int material_ic_calendar_black_24dp = 2131166411;
	public static final int ic_mtrl_chip_close_circle = 2131165874;
	public static final int abc_tab_indicator_material = 2131165279;
	public static final int abc_btn_borderless_material = 2131165214;
	public static final int v6_ic_selectionbox_selected = 2131167392;
	public static final int abc_control_background_material = 2131165230;
	public static final int abc_ic_clear_material = 2131165235;
	public static final int page_filter_bottom_button3_selector = 2131166596;
	public static final int ic_mtrl_chip_checked_black = 2131165872;
	public static final int abc_list_divider_material = 2131165248;
	public static final int abc_ic_search_api_material = 2131165244;
	public static final int abc_dialog_material_background = 2131165231;
	public static final int tooltip_frame_light = 2131167364;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165243;
	public static final int abc_list_focused_holo = 2131165250;
	public static final int abc_item_background_holo_light = 2131165247;
	public static final int abc_btn_default_mtrl_shape = 2131165220;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131166415;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165236;
	public static final int v6_page_select_window_bg = 2131167436;
	public static final int check_box_normal = 2131165410;
	public static final int test_custom_background = 2131167324;
	public static final int abc_list_pressed_holo_dark = 2131165252;
	/**
	 * Each plain icon and its _press form sit one apart. ic_icon_allpages is 2131165738 and its
	 * _press form 2131165739, ic_icon_annotationpage 2131165740 and 2131165741,
	 * ic_icon_reselectthepage 2131165742 and 2131165743.
	 */
	public static final int ic_icon_annotationpage = 2131165740;
	public static final int export_secondary_btn_text = 2131165551;
	public static final int abc_btn_radio_material_anim = 2131165222;
	public static final int ic_icon_annotationpage_press = 2131165741;
	public static final int abc_vector_test = 2131165290;
	public static final int material_cursor_drawable = 2131166410;
	public static final int share_important_btn_text = 2131167194;
	/**
	 * The page_filter_bottom_button selectors numbered 1 to 3 hold 2131166594, 2131166595 and
	 * 2131166596, in suffix order.
	 */
	public static final int page_filter_bottom_button1_selector = 2131166594;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165268;
	public static final int mtrl_popupmenu_background = 2131166537;
	public static final int abc_ratingbar_material = 2131165263;
	public static final int notification_template_icon_low_bg = 2131166554;
	public static final int abc_list_selector_disabled_holo_dark = 2131165256;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165238;
	public static final int ic_icon_allpages = 2131165738;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165269;
	public static final int notification_bg_normal_pressed = 2131166551;
	public static final int ic_icon_allpages_press = 2131165739;
    /**
     * This field also holds only an id; the drawable behind it is resolved from resources when a
     * caller asks for it.
     */
    public static final int check_box_selector = 2131165412;
	public static final int design_fab_background = 2131165431;
	public static final int abc_btn_check_material = 2131165215;
	public static final int abc_list_divider_mtrl_alpha = 2131165249;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165387;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131166419;
	public static final int abc_text_select_handle_left_mtrl = 2131165282;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131166418;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165224;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165287;
	/**
	 * Despite the name, this is a drawable resource id, not a colour value. It must be resolved
	 * through the resource system, and passing it where a packed colour int is expected gives an
	 * unrelated colour.
	 */
	public static final int transparent = 2131167365;
	public static final int abc_textfield_search_material = 2131165289;
	public static final int mtrl_ic_arrow_drop_up = 2131166533;
	public static final int mtrl_dialog_background = 2131166530;
	public static final int btn_radio_off_mtrl = 2131165395;
	public static final int ic_icon_reselectthepage_press = 2131165743;
	public static final int abc_text_select_handle_right_mtrl = 2131165284;
	public static final int abc_list_selector_holo_light = 2131165259;
	/**
	 * The common_dialog button selectors, left 2131165426, center 2131165425, right 2131165427 and
	 * single 2131165428, are separate ids next to common_dialog_bg at 2131165424.
	 */
	public static final int common_dialog_left_button_bg_selector = 2131165426;
	public static final int abc_list_selector_holo_dark = 2131165258;
	public static final int material_ic_clear_black_24dp = 2131166412;
	public static final int abc_text_select_handle_middle_mtrl = 2131165283;
	public static final int one_page_thumbnail = 2131166590;
	public static final int ic_icon_reselectthepage = 2131165742;
	public static final int mtrl_navigation_bar_item_background = 2131166536;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165288;
	public static final int design_password_eye = 2131165434;
	public static final int btn_checkbox_checked_mtrl = 2131165386;
	public static final int button_blue_background_selector = 2131165399;
	public static final int notification_bg_low_pressed = 2131166549;
	public static final int abc_list_selector_disabled_holo_light = 2131165257;
	public static final int abc_action_bar_item_background_material = 2131165213;
	public static final int abc_btn_check_material_anim = 2131165216;
	/**
	 * Multi-digit suffixes sort as text, so _00001 gets 2131165225 and _00012 gets 2131165226.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165225;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165226;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165239;
	public static final int abc_ic_menu_overflow_material = 2131165240;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165242;
	public static final int abc_list_selector_background_transition_holo_light = 2131165255;
	public static final int abc_star_black_48dp = 2131165275;
	public static final int abc_star_half_black_48dp = 2131165276;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165280;
	public static final int btn_radio_on_mtrl = 2131165397;
	public static final int button_transpant_background_selector = 2131165407;
	public static final int common_dialog_single_button_bg_selector = 2131165428;
	/**
	 * The dark popup menu background, 2131166538, follows mtrl_popupmenu_background at 2131166537.
	 */
	public static final int mtrl_popupmenu_background_dark = 2131166538;
	public static final int notify_panel_notification_icon_bg = 2131166556;
	public static final int switch_track_selector = 2131167237;
	public static final int two_page_thumbnail = 2131167370;
	/**
	 * The v6_lib_common button selectors, 2131167397 and 2131167398, are distinct from
	 * button_blue_background_selector at 2131165399 and button_gray_background_selector at
	 * 2131165400.
	 */
	public static final int v6_lib_common_button_blue_background_selector = 2131167397;
	public static final int v6_lib_common_button_gray_background_selector = 2131167398;
	public static final int v6_select_button_normal = 2131167451;

	/**
	 * The private constructor blocks instantiation from outside, so the constants are reached only
	 * through the class name.
	 */
	private R$drawable() {}
}
