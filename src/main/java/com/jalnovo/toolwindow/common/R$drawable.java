/*
 * Holds named int identifiers for drawable resources, one public constant per entry, and has no
 * behaviour or mutable state. Values rise strictly in declaration order, which also follows the
 * alphabetical order of the names, so every constant is distinct. Callers only read the fields
 * statically; nothing here needs to be called first.
 */
package com.jalnovo.toolwindow.common;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated and serves purely as a namespace for static constants.
 */
public final class R$drawable {
	/**
	 * Keeping the constructor private means the only way to use this class is through its static
	 * fields, for example R$drawable.dialog_bg.
	 */
	private R$drawable() {
	}

	/**
	 * Each field is a static final int with a constant initializer, so the Java compiler copies
	 * the literal into every class that reads it; changing a value here has no effect on already
	 * compiled callers until they are recompiled too.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165212;
	public static final int abc_action_bar_item_background_material = 2131165213;
	public static final int abc_btn_borderless_material = 2131165214;
	public static final int abc_btn_check_material = 2131165215;
	public static final int abc_btn_check_material_anim = 2131165216;
	/**
	 * Entries from here through abc_vector_test sit on consecutive values with no gaps: 2131165212
	 * to 2131165290 covers exactly the 79 constants from abc_ab_share_pack_mtrl_alpha onward.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165217;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165218;
	public static final int abc_btn_colored_material = 2131165219;
	public static final int abc_btn_default_mtrl_shape = 2131165220;
	public static final int abc_btn_radio_material = 2131165221;
	public static final int abc_btn_radio_material_anim = 2131165222;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165223;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165224;
	/**
	 * Paired entries differing only by a numeric suffix, such as 00001 and 00012, still receive
	 * adjacent IDs (2131165225 and 2131165226); the suffix plays no part in the value.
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
	/**
	 * Because these are compile-time constants they can be used directly as case labels in a
	 * switch on an int, and the strictly increasing values mean no two labels would clash.
	 */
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
	public static final int abc_spinner_textfield_background_material = 2131165274;
	public static final int abc_star_black_48dp = 2131165275;
	public static final int abc_star_half_black_48dp = 2131165276;
	public static final int abc_switch_thumb_material = 2131165277;
	public static final int abc_switch_track_mtrl_alpha = 2131165278;
	public static final int abc_tab_indicator_material = 2131165279;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165280;
	public static final int abc_text_cursor_material = 2131165281;
	public static final int abc_text_select_handle_left_mtrl = 2131165282;
	public static final int abc_text_select_handle_middle_mtrl = 2131165283;
	public static final int abc_text_select_handle_right_mtrl = 2131165284;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165285;
	public static final int abc_textfield_default_mtrl_alpha = 2131165286;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165287;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165288;
	public static final int abc_textfield_search_material = 2131165289;
	/**
	 * abc_vector_test ends the contiguous run of abc_ entries; the next value jumps from
	 * 2131165290 to 2131165297, so an ID cannot be computed by counting entries from the first
	 * one.
	 */
	public static final int abc_vector_test = 2131165290;
	/**
	 * The two password entries are adjacent (2131165297, 2131165298), and the following btn_
	 * entries start at 2131165386, another jump in numbering.
	 */
	public static final int avd_hide_password = 2131165297;
	public static final int avd_show_password = 2131165298;
	/**
	 * Each checkbox and radio constant keeps its own distinct value even where names describe
	 * opposite directions of the same transition.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165386;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165387;
	public static final int btn_checkbox_unchecked_mtrl = 2131165388;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165389;
	public static final int btn_radio_off_mtrl = 2131165395;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165396;
	public static final int btn_radio_on_mtrl = 2131165397;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165398;
	/**
	 * The two selector entries are consecutive, but button_transpant_background_selector below
	 * jumps to 2131165407; its name is used exactly as spelled.
	 */
	public static final int button_blue_background_selector = 2131165399;
	public static final int button_gray_background_selector = 2131165400;
	public static final int button_transpant_background_selector = 2131165407;
	/**
	 * check_box_normal, check_box_selected and check_box_selector occupy three consecutive values,
	 * 2131165410 through 2131165412.
	 */
	public static final int check_box_normal = 2131165410;
	public static final int check_box_selected = 2131165411;
	public static final int check_box_selector = 2131165412;
	/**
	 * The five common_dialog_ entries are consecutive, from 2131165424 to 2131165428.
	 */
	public static final int common_dialog_bg = 2131165424;
	public static final int common_dialog_center_button_bg_selector = 2131165425;
	public static final int common_dialog_left_button_bg_selector = 2131165426;
	public static final int common_dialog_right_button_bg_selector = 2131165427;
	public static final int common_dialog_single_button_bg_selector = 2131165428;
	/**
	 * The design_ entries continue straight on from 2131165431 to 2131165435, and dialog_bg
	 * directly follows at 2131165436.
	 */
	public static final int design_fab_background = 2131165431;
	public static final int design_ic_visibility = 2131165432;
	public static final int design_ic_visibility_off = 2131165433;
	public static final int design_password_eye = 2131165434;
	public static final int design_snackbar_background = 2131165435;
	public static final int dialog_bg = 2131165436;
	/**
	 * dialog_button_bg_selected and dialog_button_bg_selector are adjacent, 2131165447 and
	 * 2131165448, after a gap from dialog_bg.
	 */
	public static final int dialog_button_bg_selected = 2131165447;
	public static final int dialog_button_bg_selector = 2131165448;
	/**
	 * From here the values become sparse: generator_shadow_background is 2131165588, well past the
	 * previous constant.
	 */
	public static final int generator_shadow_background = 2131165588;
	public static final int ic_clock_black_24dp = 2131165661;
	/**
	 * The normal, pressed and selector triplet sits on consecutive values 2131165708, 2131165709
	 * and 2131165710; the same pattern repeats for ic_minimize_ below.
	 */
	public static final int ic_generator_cancel_normal = 2131165708;
	public static final int ic_generator_cancel_pressed = 2131165709;
	public static final int ic_generator_cancel_selector = 2131165710;
	public static final int ic_keyboard_black_24dp = 2131165754;
	/**
	 * ic_minimize_normal, ic_minimize_pressed and ic_minimize_selector take 2131165860 to
	 * 2131165862.
	 */
	public static final int ic_minimize_normal = 2131165860;
	public static final int ic_minimize_pressed = 2131165861;
	public static final int ic_minimize_selector = 2131165862;
	/**
	 * The four ic_mtrl_ entries are consecutive, 2131165871 to 2131165874.
	 */
	public static final int ic_mtrl_checked_circle = 2131165871;
	public static final int ic_mtrl_chip_checked_black = 2131165872;
	public static final int ic_mtrl_chip_checked_circle = 2131165873;
	public static final int ic_mtrl_chip_close_circle = 2131165874;
	public static final int ic_participant = 2131165898;
	/**
	 * loading_background_shape jumps to 2131166222, far beyond ic_participant at 2131165898; gaps
	 * of any size occur between neighbouring constants.
	 */
	public static final int loading_background_shape = 2131166222;
	/**
	 * The material_ entries run without gaps from 2131166410 to 2131166419.
	 */
	public static final int material_cursor_drawable = 2131166410;
	public static final int material_ic_calendar_black_24dp = 2131166411;
	public static final int material_ic_clear_black_24dp = 2131166412;
	public static final int material_ic_edit_black_24dp = 2131166413;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166414;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131166415;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131166416;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166417;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131166418;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131166419;
	/**
	 * The mtrl_ entries run without gaps from 2131166530 to 2131166539.
	 */
	public static final int mtrl_dialog_background = 2131166530;
	public static final int mtrl_dropdown_arrow = 2131166531;
	public static final int mtrl_ic_arrow_drop_down = 2131166532;
	public static final int mtrl_ic_arrow_drop_up = 2131166533;
	public static final int mtrl_ic_cancel = 2131166534;
	public static final int mtrl_ic_error = 2131166535;
	public static final int mtrl_navigation_bar_item_background = 2131166536;
	public static final int mtrl_popupmenu_background = 2131166537;
	public static final int mtrl_popupmenu_background_dark = 2131166538;
	public static final int mtrl_tabs_default_indicator = 2131166539;
	public static final int navigation_empty_icon = 2131166542;
	/**
	 * The notification_ and notify_ entries form one unbroken run from 2131166545 to 2131166556,
	 * even though their name prefixes differ.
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
	 * popup_window_icon_abnormal and qr_code_zoom_background are isolated values, 2131166631 and
	 * 2131166657.
	 */
	public static final int popup_window_icon_abnormal = 2131166631;
	public static final int qr_code_zoom_background = 2131166657;
	/**
	 * The three shape_generator_ entries are consecutive, 2131167030 to 2131167032.
	 */
	public static final int shape_generator_footer = 2131167030;
	public static final int shape_generator_head_bg = 2131167031;
	public static final int shape_generator_head_mask = 2131167032;
	/**
	 * switch_thumb_selector and switch_track_selector are adjacent, 2131167236 and 2131167237.
	 */
	public static final int switch_thumb_selector = 2131167236;
	public static final int switch_track_selector = 2131167237;
	/**
	 * test_custom_background is 2131167324; like every other entry it is an ordinary public
	 * constant that any caller can read.
	 */
	public static final int test_custom_background = 2131167324;
	public static final int tooltip_frame_dark = 2131167363;
	/**
	 * tooltip_frame_light carries the largest value, 2131167364, which is still below the int
	 * maximum of 2147483647, so every value here is positive.
	 */
	public static final int tooltip_frame_light = 2131167364;
}
