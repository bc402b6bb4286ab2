/*
 * Declares a fixed table of named int constants and nothing else: it has no methods, no changing
 * state and no calls between members. The values climb by exactly one from 0x7f0705b0 at the top
 * to 0x7f07070c at the bottom, so the 349 fields hold 349 distinct numbers with no gaps. The names
 * appear in ascending character-code order, and the numbers rise along with them. Other code reads
 * these fields by name. Each field is a static final int set from a literal, so Java treats it as
 * a compile-time constant and copies the number into every class that uses it.
 */
package com.evrebex.captain.fenranor;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java gives it an
 * implicit public no-argument one, but every member is static and no instance is needed to read a
 * value. Reading one of these fields from another class does not trigger initialization of this
 * class, because the compiler has already put the number into the reading class.
 */
public final class R$drawable {
	/**
	 * This is the first value of the run, and each following constant equals the one above plus
	 * one. The constant at zero-based position k therefore holds 0x7f0705b0 + k. For example, the
	 * sixteenth constant, qr_code_magnifier, is 0x7f0705b0 + 15 = 0x7f0705bf.
	 */
	public static final int print_save_pop_carryout=0x7f0705b0;
	/**
	 * A class that refers to one of these fields stores the number itself, not a link to the
	 * field. If a literal here changes, classes compiled against the old value keep the old number
	 * until they are recompiled too. Being constant expressions, these fields may also serve as
	 * case labels in a switch.
	 */
	public static final int print_scrollbar_vertical_shape=0x7f0705b1;
	public static final int print_shape_pre_view_bg=0x7f0705b2;
	public static final int print_system_toolbar_file_carry_out_ic=0x7f0705b3;
	public static final int print_system_toolbar_file_warning_ic=0x7f0705b4;
	public static final int print_system_toolbar_setting_normal=0x7f0705b5;
	public static final int print_system_toolbar_setting_pressed=0x7f0705b6;
	public static final int print_system_toolbar_setting_selected=0x7f0705b7;
	public static final int print_title_bg_shape=0x7f0705b8;
	public static final int print_write_background_box_normal=0x7f0705b9;
	public static final int print_write_background_box_selected=0x7f0705ba;
	public static final int print_write_background_box_selector=0x7f0705bb;
	/**
	 * The print_ group ends with print_write_background_box_selector at 0x7f0705bb, and the
	 * progressbar_ names continue straight on at 0x7f0705bc. A change of prefix leaves no gap in
	 * the numbering.
	 */
	public static final int progressbar_downloading=0x7f0705bc;
	public static final int progressbar_horizontal_1=0x7f0705bd;
	/**
	 * qr_code_ and qrcode_ form separate runs. The underscore (0x5F) sorts below the letter c
	 * (0x63), so all four qr_code_ entries come first, taking 0x7f0705be through 0x7f0705c1,
	 * before qrcode_bg at 0x7f0705c2.
	 */
	public static final int qr_code_background=0x7f0705be;
	public static final int qr_code_magnifier=0x7f0705bf;
	public static final int qr_code_network_exception=0x7f0705c0;
	public static final int qr_code_zoom_background=0x7f0705c1;
	public static final int qrcode_bg=0x7f0705c2;
	public static final int qrcode_check_btn_selector=0x7f0705c3;
	public static final int qrcode_error=0x7f0705c4;
	/**
	 * Where names share a stem and end in _normal, _pressed and _selector, they sort in that order
	 * and sit side by side, so the trio takes three consecutive values: here 0x7f0705c5,
	 * 0x7f0705c6 and 0x7f0705c7.
	 */
	public static final int qrcode_error_retry_normal=0x7f0705c5;
	public static final int qrcode_error_retry_pressed=0x7f0705c6;
	public static final int qrcode_error_retry_selector=0x7f0705c7;
	public static final int qrcode_keyboard_text=0x7f0705c8;
	public static final int qrcode_locked=0x7f0705c9;
	public static final int qrcode_logo=0x7f0705ca;
	public static final int qrcode_unlock=0x7f0705cb;
	/**
	 * The colour-named radio groups each take three consecutive values ending in _selector. They
	 * are not all adjacent: radio_blue_ sorts before radio_button_ because l ranks below u, while
	 * green, orange, pink and yellow come after the radio_button_ entries.
	 */
	public static final int radio_blue_checked=0x7f0705cc;
	public static final int radio_blue_normal=0x7f0705cd;
	public static final int radio_blue_selector=0x7f0705ce;
	/**
	 * The radio_button_ entries follow the full name, not any grouping of states. That is why
	 * checked_disable and checked_enable come first, and the two unchecked_ entries sit last at
	 * 0x7f0705dc and 0x7f0705dd, after style_selector at 0x7f0705db.
	 */
	public static final int radio_button_checked_disable=0x7f0705cf;
	public static final int radio_button_checked_enable=0x7f0705d0;
	public static final int radio_button_icon_normal=0x7f0705d1;
	public static final int radio_button_icon_selected=0x7f0705d2;
	public static final int radio_button_light_normal=0x7f0705d3;
	public static final int radio_button_light_selector=0x7f0705d4;
	public static final int radio_button_normal=0x7f0705d5;
	/**
	 * Names compare character by character, so radio_button_normal_16_size follows
	 * radio_button_normal directly as its longer extension. It takes 0x7f0705d6, one above
	 * 0x7f0705d5.
	 */
	public static final int radio_button_normal_16_size=0x7f0705d6;
	public static final int radio_button_selected=0x7f0705d7;
	public static final int radio_button_selected_16_size=0x7f0705d8;
	public static final int radio_button_selector=0x7f0705d9;
	public static final int radio_button_style_16_size_selector=0x7f0705da;
	public static final int radio_button_style_selector=0x7f0705db;
	public static final int radio_button_unchecked_disable=0x7f0705dc;
	public static final int radio_button_unchecked_enable=0x7f0705dd;
	public static final int radio_green_checked=0x7f0705de;
	public static final int radio_green_normal=0x7f0705df;
	public static final int radio_green_selector=0x7f0705e0;
	public static final int radio_orange_checked=0x7f0705e1;
	public static final int radio_orange_normal=0x7f0705e2;
	public static final int radio_orange_selector=0x7f0705e3;
	public static final int radio_pink_checked=0x7f0705e4;
	public static final int radio_pink_normal=0x7f0705e5;
	public static final int radio_pink_selector=0x7f0705e6;
	public static final int radio_yellow_checked=0x7f0705e7;
	public static final int radio_yellow_normal=0x7f0705e8;
	public static final int radio_yellow_selector=0x7f0705e9;
	/**
	 * When one name is a prefix of another, the shorter one sorts first and takes the lower value.
	 * Here red_dot holds 0x7f0705ea and red_dot_icon holds 0x7f0705eb.
	 */
	public static final int red_dot=0x7f0705ea;
	public static final int red_dot_icon=0x7f0705eb;
	public static final int right_sketchapd_itemview_shape=0x7f0705ec;
	/**
	 * The right_toolbar_add_ entries sort as disable, normal, pressed, selector, so the four names
	 * take 0x7f0705ed to 0x7f0705f0. The next_page_ and pre_page_ groups below follow the same
	 * four-step pattern, at 0x7f0705f5 to 0x7f0705f8 and 0x7f0705f9 to 0x7f0705fc.
	 */
	public static final int right_toolbar_add_disable=0x7f0705ed;
	public static final int right_toolbar_add_normal=0x7f0705ee;
	public static final int right_toolbar_add_pressed=0x7f0705ef;
	public static final int right_toolbar_add_selector=0x7f0705f0;
	/**
	 * The four delete_sketchpad_ entries contain no _selector name, so the run moves straight from
	 * 0x7f0705f4 to right_toolbar_next_page_disable at 0x7f0705f5.
	 */
	public static final int right_toolbar_delete_sketchpad_selected_normal=0x7f0705f1;
	public static final int right_toolbar_delete_sketchpad_selected_pressed=0x7f0705f2;
	public static final int right_toolbar_delete_sketchpad_unselected_normal=0x7f0705f3;
	public static final int right_toolbar_delete_sketchpad_unselected_pressed=0x7f0705f4;
	public static final int right_toolbar_next_page_disable=0x7f0705f5;
	public static final int right_toolbar_next_page_normal=0x7f0705f6;
	public static final int right_toolbar_next_page_pressed=0x7f0705f7;
	public static final int right_toolbar_next_page_selector=0x7f0705f8;
	public static final int right_toolbar_pre_page_disable=0x7f0705f9;
	public static final int right_toolbar_pre_page_normal=0x7f0705fa;
	public static final int right_toolbar_pre_page_pressed=0x7f0705fb;
	public static final int right_toolbar_pre_page_selector=0x7f0705fc;
	public static final int right_toolbar_shape=0x7f0705fd;
	public static final int right_toolbar_sketchpad_normal=0x7f0705fe;
	public static final int right_toolbar_sketchpad_pressed=0x7f0705ff;
	/**
	 * The count crosses a hexadecimal boundary here. 0x7f0705ff plus one is 0x7f070600, carrying
	 * into the next digit, and the run continues unbroken.
	 */
	public static final int right_toolbar_sketchpad_selected=0x7f070600;
	public static final int right_toolbar_sketchpad_selector=0x7f070601;
	/**
	 * The save_ entries begin at 0x7f070602, which is 0x7f0705b0 + 82, so save_abnormal is the
	 * eighty-third constant of the class.
	 */
	public static final int save_abnormal=0x7f070602;
	public static final int save_button_shape_normal=0x7f070603;
	public static final int save_carryout=0x7f070604;
	/**
	 * The stems save_editext_ and save_edittext_ differ, and e sorts before t. Both save_editext_
	 * entries therefore come first, at 0x7f070605 and 0x7f070606, and the two save_edittext_
	 * entries follow at 0x7f070607 and 0x7f070608.
	 */
	public static final int save_editext_bg_focused=0x7f070605;
	public static final int save_editext_bg_normal=0x7f070606;
	public static final int save_edittext_bg_selector=0x7f070607;
	public static final int save_edittext_bg_text_cursor=0x7f070608;
	public static final int save_local_icon_normal=0x7f070609;
	public static final int save_local_icon_pressed=0x7f07060a;
	public static final int save_local_icon_selector=0x7f07060b;
	public static final int save_pop_abnormal=0x7f07060c;
	public static final int save_pop_already_exist_btn_background_selector=0x7f07060d;
	public static final int save_pop_background_bottom_bar_shadow=0x7f07060e;
	public static final int save_pop_background_unimportant_button_press=0x7f07060f;
	/**
	 * save_pop_carryout at 0x7f070610 and print_save_pop_carryout at 0x7f0705b0 are separate
	 * constants. A shared ending in the name does not mean a shared value, because no number
	 * repeats in the run.
	 */
	public static final int save_pop_carryout=0x7f070610;
	public static final int save_pop_overwrite=0x7f070611;
	public static final int save_pop_overwrite_press=0x7f070612;
	public static final int save_pop_overwrite_selector=0x7f070613;
	public static final int save_pop_presentation=0x7f070614;
	public static final int save_pop_saveas=0x7f070615;
	public static final int save_pop_saveas_press=0x7f070616;
	public static final int save_pop_saveas_selector=0x7f070617;
	/**
	 * Since the run has no repeats, each value here identifies exactly one name in this class.
	 * Changing one literal without shifting the rest could make two fields equal.
	 */
	public static final int save_right_arrow_icon=0x7f070618;
	public static final int save_storage_item_background_selector=0x7f070619;
	public static final int save_udisk_icon_normal=0x7f07061a;
	public static final int save_udisk_icon_pressed=0x7f07061b;
	public static final int save_udisk_icon_selector=0x7f07061c;
	public static final int save_up_arrow_icon=0x7f07061d;
	public static final int scan_qr_code_network_exception=0x7f07061e;
	/**
	 * scrollbar is a prefix of every name below it up to scrollbar_vertical_thumb_eeeeee, so it
	 * sorts first and takes 0x7f07061f.
	 */
	public static final int scrollbar=0x7f07061f;
	public static final int scrollbar_vertical_shape=0x7f070620;
	public static final int scrollbar_vertical_thumb=0x7f070621;
	/**
	 * Suffixes are ordered by character code, and digits rank below letters. So the _3b3f63 ending
	 * precedes _dark, and dark precedes default because a ranks below e.
	 */
	public static final int scrollbar_vertical_thumb_3b3f63=0x7f070622;
	public static final int scrollbar_vertical_thumb_dark=0x7f070623;
	public static final int scrollbar_vertical_thumb_default=0x7f070624;
	public static final int scrollbar_vertical_thumb_eeeeee=0x7f070625;
	/**
	 * The select_box_ groups run in trios of normal, pressed and selector for cancel, copy, crop,
	 * delete, ok and rotate, from 0x7f070626 to 0x7f070637. select_box_scale_normal has no pressed
	 * or selector partner, so the next name, select_button_normal, takes 0x7f070639.
	 */
	public static final int select_box_cancel_normal=0x7f070626;
	public static final int select_box_cancel_pressed=0x7f070627;
	public static final int select_box_cancel_selector=0x7f070628;
	public static final int select_box_copy_normal=0x7f070629;
	public static final int select_box_copy_pressed=0x7f07062a;
	public static final int select_box_copy_selector=0x7f07062b;
	public static final int select_box_crop_normal=0x7f07062c;
	public static final int select_box_crop_pressed=0x7f07062d;
	public static final int select_box_crop_selector=0x7f07062e;
	public static final int select_box_delete_normal=0x7f07062f;
	public static final int select_box_delete_pressed=0x7f070630;
	public static final int select_box_delete_selector=0x7f070631;
	public static final int select_box_ok_normal=0x7f070632;
	public static final int select_box_ok_pressed=0x7f070633;
	public static final int select_box_ok_selector=0x7f070634;
	public static final int select_box_rotate_normal=0x7f070635;
	public static final int select_box_rotate_pressed=0x7f070636;
	public static final int select_box_rotate_selector=0x7f070637;
	public static final int select_box_scale_normal=0x7f070638;
	public static final int select_button_normal=0x7f070639;
	public static final int select_move_to_add_slide_color=0x7f07063a;
	public static final int select_move_to_add_slide_normal=0x7f07063b;
	public static final int select_move_to_add_slide_pressed=0x7f07063c;
	public static final int select_move_to_add_slide_selector=0x7f07063d;
	public static final int select_move_to_background_shape=0x7f07063e;
	public static final int select_move_to_completed_background_shape=0x7f07063f;
	public static final int select_move_to_content_item_shape=0x7f070640;
	public static final int select_move_to_current_page_text_shape=0x7f070641;
	public static final int select_move_to_title_text_shape=0x7f070642;
	/**
	 * selectbox_ begins at 0x7f070643, only after every select_ name, because the underscore in
	 * select_ ranks below the b in selectbox.
	 */
	public static final int selectbox_bottom_menu_shape=0x7f070643;
	public static final int selectbox_color_background_selector=0x7f070644;
	/**
	 * selectbox_color_background_selector sorts ahead of selectbox_color_normal, so this group has
	 * an extra entry in front of its normal, pressed, selector trio. The values still run from
	 * 0x7f070644 to 0x7f070647 without a gap.
	 */
	public static final int selectbox_color_normal=0x7f070645;
	public static final int selectbox_color_pressed=0x7f070646;
	public static final int selectbox_color_selector=0x7f070647;
	public static final int selectbox_copy_normal=0x7f070648;
	public static final int selectbox_copy_pressed=0x7f070649;
	public static final int selectbox_copy_selector=0x7f07064a;
	public static final int selectbox_crop_normal=0x7f07064b;
	public static final int selectbox_crop_pressed=0x7f07064c;
	public static final int selectbox_crop_selector=0x7f07064d;
	public static final int selectbox_delete_normal=0x7f07064e;
	public static final int selectbox_delete_pressed=0x7f07064f;
	public static final int selectbox_delete_selector=0x7f070650;
	public static final int selectbox_edit_normal=0x7f070651;
	public static final int selectbox_edit_pressed=0x7f070652;
	public static final int selectbox_edit_selector=0x7f070653;
	public static final int selectbox_move_normal=0x7f070654;
	public static final int selectbox_move_pressed=0x7f070655;
	public static final int selectbox_move_selector=0x7f070656;
	/**
	 * The table_add_ and table_sub_ trios take 0x7f070657 to 0x7f070659 and 0x7f07065a to
	 * 0x7f07065c, since add sorts below sub.
	 */
	public static final int selectbox_table_add_normal=0x7f070657;
	public static final int selectbox_table_add_pressed=0x7f070658;
	public static final int selectbox_table_add_selector=0x7f070659;
	public static final int selectbox_table_sub_normal=0x7f07065a;
	public static final int selectbox_table_sub_pressed=0x7f07065b;
	public static final int selectbox_table_sub_selector=0x7f07065c;
	/**
	 * selector_ is the largest prefix group here. It runs from 0x7f07065d to
	 * selector_window_meeting_video_open_no_point at 0x7f0706ff, which is 163 entries: 0x6ff minus
	 * 0x65d is 162, plus one.
	 */
	public static final int selector_alert_button_border_line=0x7f07065d;
	public static final int selector_alert_button_red_line=0x7f07065e;
	public static final int selector_alert_button_text_gray=0x7f07065f;
	public static final int selector_alert_button_text_white=0x7f070660;
	public static final int selector_audio_setting=0x7f070661;
	public static final int selector_back_arrow=0x7f070662;
	public static final int selector_ban_remove_mute=0x7f070663;
	public static final int selector_bg_agreement_dialog_button=0x7f070664;
	public static final int selector_bg_more_menu_btn=0x7f070665;
	public static final int selector_bg_radio_button=0x7f070666;
	public static final int selector_bg_switch_button_close=0x7f070667;
	public static final int selector_bg_video_border_rect_active=0x7f070668;
	public static final int selector_call_contact_delete=0x7f070669;
	public static final int selector_call_contract=0x7f07066a;
	public static final int selector_call_history=0x7f07066b;
	public static final int selector_cancel_text=0x7f07066c;
	public static final int selector_chat_setting=0x7f07066d;
	public static final int selector_check_normal=0x7f07066e;
	public static final int selector_checkbox_circle_ring=0x7f07066f;
	/**
	 * Hex-like text such as 0affffff inside a name is only part of the name. The field's value,
	 * 0x7f070670, matches its place in the sorted list, not any digits spelled out in the name.
	 */
	public static final int selector_circle_0affffff=0x7f070670;
	public static final int selector_common_button_bg_main_color=0x7f070671;
	public static final int selector_common_button_bg_secondary_color=0x7f070672;
	public static final int selector_common_button_s_454753_n_transparent=0x7f070673;
	public static final int selector_common_record=0x7f070674;
	public static final int selector_common_setting=0x7f070675;
	public static final int selector_confirm_btn=0x7f070676;
	public static final int selector_contact_gray_orange=0x7f070677;
	public static final int selector_dev_info_bg=0x7f070678;
	public static final int selector_down_arrow_with_black_bg=0x7f070679;
	public static final int selector_edittext_bg=0x7f07067a;
	public static final int selector_enter_meeting_right_arrow=0x7f07067b;
	public static final int selector_expand_triangle_arrow=0x7f07067c;
	public static final int selector_f_secondary_color_s_secondary_color_a40_n_tranparent=0x7f07067d;
	public static final int selector_gray_border_bg=0x7f07067e;
	public static final int selector_home_exit=0x7f07067f;
	public static final int selector_home_item_color_transparent_bg=0x7f070680;
	public static final int selector_home_launch_meeting=0x7f070681;
	public static final int selector_home_menu_call_bg=0x7f070682;
	public static final int selector_home_menu_create_meeting_bg=0x7f070683;
	public static final int selector_home_menu_item=0x7f070684;
	public static final int selector_home_menu_join_meeting_bg=0x7f070685;
	public static final int selector_home_menu_more_bg=0x7f070686;
	public static final int selector_home_menu_share_screen_bg=0x7f070687;
	public static final int selector_home_more=0x7f070688;
	public static final int selector_home_service=0x7f070689;
	public static final int selector_join_live=0x7f07068a;
	public static final int selector_last_code_bg=0x7f07068b;
	public static final int selector_last_code_text=0x7f07068c;
	/**
	 * selector_main_color_3333_ sorts before selector_main_color_bg because the digit 3 ranks
	 * below b. That is why the two corner_267 entries take 0x7f07068d and 0x7f07068e ahead of it.
	 */
	public static final int selector_main_color_3333_corner_267_bg=0x7f07068d;
	public static final int selector_main_color_3333_corner_267_n_transparent_bg=0x7f07068e;
	public static final int selector_main_color_bg=0x7f07068f;
	public static final int selector_main_color_border_bg=0x7f070690;
	public static final int selector_main_color_border_black_bg=0x7f070691;
	public static final int selector_main_color_transparent_bg=0x7f070692;
	public static final int selector_main_menu_call=0x7f070693;
	public static final int selector_main_menu_chat=0x7f070694;
	public static final int selector_main_menu_end_meeting=0x7f070695;
	public static final int selector_main_menu_invite=0x7f070696;
	public static final int selector_main_menu_keyboard=0x7f070697;
	public static final int selector_main_menu_meeting_feedback=0x7f070698;
	public static final int selector_main_menu_meeting_vote=0x7f070699;
	public static final int selector_main_menu_member=0x7f07069a;
	public static final int selector_main_menu_record=0x7f07069b;
	public static final int selector_main_menu_screen_share=0x7f07069c;
	public static final int selector_main_menu_sign_in=0x7f07069d;
	public static final int selector_main_menu_viewmode=0x7f07069e;
	public static final int selector_main_menu_whiteboard=0x7f07069f;
	public static final int selector_mark_eraser=0x7f0706a0;
	public static final int selector_mark_exit=0x7f0706a1;
	public static final int selector_mark_setting=0x7f0706a2;
	public static final int selector_meeting_detail_info_icon=0x7f0706a3;
	public static final int selector_meeting_setting=0x7f0706a4;
	public static final int selector_menu_trigger_screen_share=0x7f0706a5;
	public static final int selector_network_setting=0x7f0706a6;
	public static final int selector_number_btn=0x7f0706a7;
	public static final int selector_orange_gray_bg=0x7f0706a8;
	public static final int selector_ota_reconfirm_button_bg=0x7f0706a9;
	public static final int selector_ota_update_button_bg=0x7f0706aa;
	public static final int selector_oval_s_main_bg_n_main_bg_a40=0x7f0706ab;
	public static final int selector_private_sever_switch_orange_border=0x7f0706ac;
	public static final int selector_privatization_switch=0x7f0706ad;
	public static final int selector_question_bg=0x7f0706ae;
	/**
	 * Under selector_r_, the size parts compare as text, not as numbers. 12px, 21px and 34px come
	 * before 4px because 1, 2 and 3 rank below 4, and the 6 and 8 entries follow.
	 */
	public static final int selector_r_12px_maincolor_transparent_bg=0x7f0706af;
	public static final int selector_r_21px_f_main_color_s_2px_bg_e61e22d=0x7f0706b0;
	public static final int selector_r_34px_s_main_color_n_transparent=0x7f0706b1;
	public static final int selector_r_4px_bg_main_color=0x7f0706b2;
	public static final int selector_r_4px_s_main_color_n_transparent=0x7f0706b3;
	public static final int selector_r_4px_video_floating_switch=0x7f0706b4;
	/**
	 * The selector_r_6_ names sort before the selector_r_6px_ ones because an underscore, 0x5F,
	 * ranks below p, 0x70. The two of them take 0x7f0706b5 and 0x7f0706b6.
	 */
	public static final int selector_r_6_f_main_color_a40_s_main_color_a40_n_99000000_s_1_4dffffff=0x7f0706b5;
	public static final int selector_r_6_s_main_color_a40_n_main_color_a40_s_1_4dffffff=0x7f0706b6;
	public static final int selector_r_6px_active_mask_bg_f_2px_main_color=0x7f0706b7;
	public static final int selector_r_6px_bg_00000000_s_2px_main_color=0x7f0706b8;
	public static final int selector_r_6px_bg_s_main_color_n_transparent=0x7f0706b9;
	public static final int selector_r_6px_enable_main_color_disable_main_color_a40=0x7f0706ba;
	public static final int selector_r_6px_f_ffe9d8_n_white=0x7f0706bb;
	public static final int selector_r_6px_f_main_color_n_secondary_color=0x7f0706bc;
	public static final int selector_r_6px_f_main_color_n_transparent=0x7f0706bd;
	public static final int selector_r_6px_f_main_color_s_2px_bg_main_bg_s_main_bg_a40_n_main_bg=0x7f0706be;
	public static final int selector_r_6px_f_main_color_s_2px_bg_main_bg_s_main_bg_a40_n_transparent=0x7f0706bf;
	public static final int selector_r_6px_f_main_color_s_2px_bg_secondary_color_s_secondary_color_n_secondary_color=0x7f0706c0;
	public static final int selector_r_6px_f_main_color_s_66eeeee_n_eeeee=0x7f0706c1;
	public static final int selector_r_6px_n_secondary_color_a40_s_2px_main_color=0x7f0706c2;
	public static final int selector_r_6px_n_secondary_color_s_2px_main_color=0x7f0706c3;
	public static final int selector_r_6px_s_1f223d_n_26fffffff=0x7f0706c4;
	public static final int selector_r_6px_s_1px_eeeeee_main_color=0x7f0706c5;
	public static final int selector_r_6px_s_1px_secondary_color_main_color=0x7f0706c6;
	public static final int selector_r_6px_s_66272b3d_n_272b3d_f_s_2px_ff6b00=0x7f0706c7;
	public static final int selector_r_6px_s_663f414d_n_3f414d_f_s_2px_main_color=0x7f0706c8;
	public static final int selector_r_6px_s_ff6b00_n_eeeee_no_f=0x7f0706c9;
	public static final int selector_r_6px_s_ff6b00_n_s_1px_eeeeee_transparent=0x7f0706ca;
	public static final int selector_r_6px_s_ff6b00_n_white=0x7f0706cb;
	public static final int selector_r_6px_s_main_bg_a40_n_main_bg=0x7f0706cc;
	public static final int selector_r_6px_s_main_color_a40_n_main_color=0x7f0706cd;
	public static final int selector_r_6px_s_main_color_n_secondary_color=0x7f0706ce;
	public static final int selector_r_6px_s_main_color_n_transparent=0x7f0706cf;
	public static final int selector_r_6px_s_secondary_color_a40_n_secondary_color_s_2px_main_color=0x7f0706d0;
	public static final int selector_r_8px_bg_tool_menu_bg=0x7f0706d1;
	public static final int selector_r_8px_f_main_color_n_292c33=0x7f0706d2;
	public static final int selector_r_8px_f_main_color_n_cc000000=0x7f0706d3;
	public static final int selector_r_8px_f_main_color_n_transparent=0x7f0706d4;
	/**
	 * selector_radio_button follows every selector_r_ entry because, after selector_r, the
	 * underscore ranks below a. It takes 0x7f0706d5, and its longer form ending in _focus follows
	 * at 0x7f0706d6.
	 */
	public static final int selector_radio_button=0x7f0706d5;
	public static final int selector_radio_button_focus=0x7f0706d6;
	public static final int selector_s_4dff5500_n_transparent=0x7f0706d7;
	public static final int selector_s_fff7f1_n_tranparent=0x7f0706d8;
	/**
	 * selector_server_config precedes selector_setting_about because their third letters after
	 * selector_s are r and t, and r ranks below t.
	 */
	public static final int selector_server_config=0x7f0706d9;
	public static final int selector_setting_about=0x7f0706da;
	public static final int selector_setting_download_app_common=0x7f0706db;
	public static final int selector_setting_download_app_fenranor=0x7f0706dc;
	public static final int selector_setting_feedback=0x7f0706dd;
	public static final int selector_setting_server=0x7f0706de;
	public static final int selector_share_setting=0x7f0706df;
	public static final int selector_sip_call=0x7f0706e0;
	public static final int selector_statistics_radio_button=0x7f0706e1;
	public static final int selector_statistics_radio_text=0x7f0706e2;
	public static final int selector_system_setting=0x7f0706e3;
	public static final int selector_terminal_info=0x7f0706e4;
	public static final int selector_tool_menu_bar_close_sharescreen=0x7f0706e5;
	public static final int selector_tool_menu_bar_close_witebaord=0x7f0706e6;
	public static final int selector_tool_menu_left_trigger_arrow=0x7f0706e7;
	public static final int selector_tool_menu_right_trigger_arrow=0x7f0706e8;
	public static final int selector_vertical_thumb=0x7f0706e9;
	public static final int selector_video_control_down=0x7f0706ea;
	public static final int selector_video_control_left=0x7f0706eb;
	public static final int selector_video_control_right=0x7f0706ec;
	public static final int selector_video_control_up=0x7f0706ed;
	public static final int selector_video_floating_only_show_speaker_btn=0x7f0706ee;
	public static final int selector_video_floating_show_members_btn=0x7f0706ef;
	public static final int selector_video_setting=0x7f0706f0;
	public static final int selector_webview_scrollbar=0x7f0706f1;
	/**
	 * The selector_window_ names close the selector_ group at 0x7f0706f2 through 0x7f0706ff. Any
	 * new name slotted into this stretch in sorted order would shift every later value by one.
	 */
	public static final int selector_window_back=0x7f0706f2;
	public static final int selector_window_hangup_menu_bg=0x7f0706f3;
	public static final int selector_window_main_menu_bg=0x7f0706f4;
	public static final int selector_window_meeting_audio_close=0x7f0706f5;
	public static final int selector_window_meeting_audio_item=0x7f0706f6;
	public static final int selector_window_meeting_handsup=0x7f0706f7;
	public static final int selector_window_meeting_remark=0x7f0706f8;
	public static final int selector_window_meeting_setting=0x7f0706f9;
	public static final int selector_window_meeting_speaker_close=0x7f0706fa;
	public static final int selector_window_meeting_speaker_one=0x7f0706fb;
	public static final int selector_window_meeting_speaker_two=0x7f0706fc;
	public static final int selector_window_meeting_video_close=0x7f0706fd;
	public static final int selector_window_meeting_video_open=0x7f0706fe;
	public static final int selector_window_meeting_video_open_no_point=0x7f0706ff;
	/**
	 * Here an e follows selector instead of an underscore, and e ranks above the underscore, so
	 * this name sorts after every selector_ name. It takes 0x7f070700, the first value in the
	 * class whose lower part reaches 0x700.
	 */
	public static final int selectore_setting_experience_centre=0x7f070700;
	public static final int self_background_file_border=0x7f070701;
	/**
	 * The setting_item_switch_ group puts all thumb_ names before the track_ names. Within each,
	 * the order off, on, selector gives three consecutive values: 0x7f070702 to 0x7f070704 for
	 * thumb and 0x7f070705 to 0x7f070707 for track.
	 */
	public static final int setting_item_switch_thumb_off=0x7f070702;
	public static final int setting_item_switch_thumb_on=0x7f070703;
	public static final int setting_item_switch_thumb_selector=0x7f070704;
	public static final int setting_item_switch_track_off=0x7f070705;
	public static final int setting_item_switch_track_on=0x7f070706;
	public static final int setting_item_switch_track_selector=0x7f070707;
	public static final int setting_red_dot_icons_selected=0x7f070708;
	/**
	 * setting_switch_thumb and setting_switch_track sort after setting_red_dot_icons_selected
	 * because s ranks above r. They take 0x7f070709 and 0x7f07070a.
	 */
	public static final int setting_switch_thumb=0x7f070709;
	public static final int setting_switch_track=0x7f07070a;
	public static final int shape_app_confirm_background=0x7f07070b;
	/**
	 * This is the last constant of the run. 0x7f07070c is 0x7f0705b0 + 348, matching 349 entries
	 * in all. In decimal it is 2131166988, below Integer.MAX_VALUE, so every value in the class is
	 * a positive int.
	 */
	public static final int shape_app_quit_background=0x7f07070c;
}
