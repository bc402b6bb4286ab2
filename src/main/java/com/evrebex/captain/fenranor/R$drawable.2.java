/*
 * Holds a flat table of named int constants that other code in this package can pass wherever an
 * Android resource ID is expected. There are no methods, no mutable state and no call order to
 * respect. Every field is a public static final int with a constant initializer, so the Java
 * compiler copies each value directly into any class that reads it. Editing a value here therefore
 * has no effect on already compiled callers until they are rebuilt. The values run from 0x7f070186
 * to 0x7f0702fa and rise by exactly one per field in declaration order, giving 373 distinct IDs.
 */
package com.evrebex.captain.fenranor;

/**
 * The class is declared final with no explicit constructor, so it cannot be subclassed, and it has
 * no instance fields, so the constants are read through the class name rather than through an
 * object.
 */
public final class R$drawable {

        /**
         * Under Android's resource ID layout the top byte 0x7f is the application's own package
         * ID, the next byte 0x07 is a type index shared by every constant in this table, and the
         * low 16 bits are the entry index, here 0x0186 or 390. As a plain int this value is
         * 2131165184 + 390 = 2131165574. It is positive because the top bit of 0x7f is clear.
         */
        public static final int file_browser_filename_selected = 0x7f070186;

        /**
         * The entry index grows by one per field, so any constant's position in the table is its
         * value minus 0x7f070186. For this field that is 0x7f070187 - 0x7f070186 = 1, and for the
         * last field it is 372.
         */
        public static final int file_browser_filename_selector = 0x7f070187;

        public static final int file_browser_filename_text_selector = 0x7f070188;

        public static final int file_browser_files_count_background = 0x7f070189;

        /**
         * The entry index here is 0x018a, which is 394 decimal and offset 4 from the first
         * constant. Every value in the table is nonzero, so none collides with 0, the value
         * Android resource APIs use to mean that no resource is given.
         */
        public static final int file_browser_folder = 0x7f07018a;

        public static final int file_browser_no_file_icon = 0x7f07018b;

        public static final int file_browser_open_box_shape = 0x7f07018c;

        public static final int file_browser_scrollbar_vertical_shape = 0x7f07018d;

        /**
         * This constant and the five after it take entries 0x018e through 0x0193, alternating
         * default and selected names before each status name. Each value differs from its
         * neighbour by exactly one, so the six IDs are unique within this table.
         */
        public static final int file_retriever_sdcard_icon_default = 0x7f07018e;

        public static final int file_retriever_sdcard_icon_selected = 0x7f07018f;

        public static final int file_retriever_sdcard_status = 0x7f070190;

        public static final int file_retriever_usb_icon_default = 0x7f070191;

        public static final int file_retriever_usb_icon_selected = 0x7f070192;

        public static final int file_retriever_usb_status = 0x7f070193;

        /**
         * The entry index 0x0194 is 404 decimal, offset 14 from the start. The compiler inlines
         * this value, so code that compares a stored ID against this field compares against
         * 0x7f070194 fixed at the caller's compile time.
         */
        public static final int generator_shadow_background = 0x7f070194;

        public static final int google_drive_normal = 0x7f070195;

        public static final int google_drive_pressed = 0x7f070196;

        public static final int google_drive_selector = 0x7f070197;

        public static final int green_dot = 0x7f070198;

        public static final int history_record_list_split_line = 0x7f070199;

        public static final int home_launch_meeting_bg_focused = 0x7f07019a;

        public static final int home_launch_meeting_bg_normal = 0x7f07019b;

        public static final int home_logo = 0x7f07019c;

        /**
         * The run of names that share the ic_ prefix starts here, at entry 0x019d or 413, offset
         * 23. Every later field in the class also begins with that prefix.
         */
        public static final int ic_abnormal = 0x7f07019d;

        public static final int ic_about_checking_update = 0x7f07019e;

        public static final int ic_about_download_success = 0x7f07019f;

        public static final int ic_about_downloading_update = 0x7f0701a0;

        public static final int ic_app_logo_common = 0x7f0701a1;

        /**
         * The entry index is 0x01a2, or 418. Two fields further on, at 0x02a0 and 0x02a1, carry
         * the same fenranor word in a different position in the name. They are separate constants
         * with different values, not aliases of this one.
         */
        public static final int ic_app_logo_fenranor = 0x7f0701a2;

        public static final int ic_arrow_left_white = 0x7f0701a3;

        public static final int ic_arrows_back = 0x7f0701a4;

        public static final int ic_arrows_forward = 0x7f0701a5;

        public static final int ic_arrows_forward_white = 0x7f0701a6;

        public static final int ic_audio_setting_normal = 0x7f0701a7;

        public static final int ic_audio_setting_pressed = 0x7f0701a8;

        public static final int ic_audio_setting_selected = 0x7f0701a9;

        public static final int ic_audio_wave = 0x7f0701aa;

        /**
         * The entry index is 0x01ab, or 427, offset 37 from the first constant. Because values are
         * int constants, they can be used as case labels in a switch over a resource ID.
         */
        public static final int ic_back = 0x7f0701ab;

        public static final int ic_benefit_icon = 0x7f0701ac;

        public static final int ic_bg_mark_left_center_activate = 0x7f0701ad;

        public static final int ic_bg_mark_left_center_inactivate = 0x7f0701ae;

        public static final int ic_bg_mark_left_right_activate = 0x7f0701af;

        public static final int ic_bg_mark_left_right_inactivate = 0x7f0701b0;

        public static final int ic_bg_mark_right_center_activate = 0x7f0701b1;

        public static final int ic_bg_mark_right_center_inactivate = 0x7f0701b2;

        public static final int ic_bg_mark_right_left_activate = 0x7f0701b3;

        public static final int ic_bg_mark_right_left_inactivate = 0x7f0701b4;

        public static final int ic_bg_mark_toolbar = 0x7f0701b5;

        public static final int ic_big_camera_occupied = 0x7f0701b6;

        /**
         * This field and the next three take entries 0x01b7 through 0x01ba, with normal,
         * normal_focus, pressed and pressed_focus in that order. Focus variants therefore sit one
         * step above their base name, for example 0x01b7 to 0x01b8.
         */
        public static final int ic_call_accept_normal = 0x7f0701b7;

        public static final int ic_call_accept_normal_focus = 0x7f0701b8;

        public static final int ic_call_accept_pressed = 0x7f0701b9;

        public static final int ic_call_accept_pressed_focus = 0x7f0701ba;

        public static final int ic_call_contact_check = 0x7f0701bb;

        public static final int ic_call_contact_normal = 0x7f0701bc;

        public static final int ic_call_contact_pressed = 0x7f0701bd;

        public static final int ic_call_history_check = 0x7f0701be;

        public static final int ic_call_history_normal = 0x7f0701bf;

        public static final int ic_call_history_pressed = 0x7f0701c0;

        public static final int ic_call_out = 0x7f0701c1;

        public static final int ic_call_out_disable = 0x7f0701c2;

        public static final int ic_call_reject_normal = 0x7f0701c3;

        public static final int ic_call_reject_normal_focus = 0x7f0701c4;

        public static final int ic_call_reject_pressed = 0x7f0701c5;

        public static final int ic_call_reject_pressed_focus = 0x7f0701c6;

        /**
         * The entry index is 0x01c7, or 455. It falls between the reject group ending at 0x01c6
         * and the cancel group starting at 0x01c8, so the numbering follows the order in which
         * fields are declared.
         */
        public static final int ic_calling = 0x7f0701c7;

        public static final int ic_cancel_normal = 0x7f0701c8;

        public static final int ic_cancel_pressed = 0x7f0701c9;

        public static final int ic_cancel_selector = 0x7f0701ca;

        public static final int ic_chat_setting_normal = 0x7f0701cb;

        public static final int ic_chat_setting_pressed = 0x7f0701cc;

        public static final int ic_chat_setting_selected = 0x7f0701cd;

        public static final int ic_chat_window_close = 0x7f0701ce;

        public static final int ic_check_audio = 0x7f0701cf;

        public static final int ic_check_disable = 0x7f0701d0;

        public static final int ic_checked = 0x7f0701d1;

        public static final int ic_circle = 0x7f0701d2;

        public static final int ic_circle_check_normal = 0x7f0701d3;

        public static final int ic_circle_no_check_selected = 0x7f0701d4;

        public static final int ic_circle_ring_checked_focused = 0x7f0701d5;

        public static final int ic_circle_ring_checked_normal = 0x7f0701d6;

        public static final int ic_circle_ring_no_check_focused = 0x7f0701d7;

        public static final int ic_circle_ring_no_check_normal = 0x7f0701d8;

        public static final int ic_circle_ring_no_enable_focused = 0x7f0701d9;

        public static final int ic_circle_ring_no_enable_no_check_focused = 0x7f0701da;

        public static final int ic_circle_ring_no_enable_no_check_normal = 0x7f0701db;

        public static final int ic_circle_ring_no_enable_normal = 0x7f0701dc;

        /**
         * The entry index is 0x01dd, or 477, offset 87. The suffix in the name is part of the
         * identifier only; the value carries no size information.
         */
        public static final int ic_clock_black_24dp = 0x7f0701dd;

        public static final int ic_cloud_record_start = 0x7f0701de;

        public static final int ic_cloud_record_state = 0x7f0701df;

        public static final int ic_cloud_record_stop = 0x7f0701e0;

        public static final int ic_cloud_record_toast = 0x7f0701e1;

        public static final int ic_cloud_user_image_normal = 0x7f0701e2;

        public static final int ic_cloud_user_image_pressed = 0x7f0701e3;

        public static final int ic_cloud_user_image_selector = 0x7f0701e4;

        public static final int ic_common_more_about_download_normal = 0x7f0701e5;

        public static final int ic_common_more_about_download_press = 0x7f0701e6;

        public static final int ic_common_record_normal = 0x7f0701e7;

        public static final int ic_common_record_select = 0x7f0701e8;

        public static final int ic_common_setting_normal = 0x7f0701e9;

        public static final int ic_common_setting_pressed = 0x7f0701ea;

        public static final int ic_common_setting_selected = 0x7f0701eb;

        public static final int ic_contact_search = 0x7f0701ec;

        public static final int ic_contacts_close = 0x7f0701ed;

        public static final int ic_contacts_open = 0x7f0701ee;

        /**
         * The entry index is 0x01ef, or 495, offset 105. A field with this name is an ordinary
         * constant like the others and is not returned automatically by anything in this class.
         */
        public static final int ic_default = 0x7f0701ef;

        public static final int ic_delete_normal = 0x7f0701f0;

        public static final int ic_device = 0x7f0701f1;

        public static final int ic_dialog_close = 0x7f0701f2;

        public static final int ic_dialog_error = 0x7f0701f3;

        public static final int ic_dialog_tip = 0x7f0701f4;

        public static final int ic_double_click = 0x7f0701f5;

        public static final int ic_down_arrow_with_black_bg = 0x7f0701f6;

        public static final int ic_down_arrow_with_black_bg_pressed = 0x7f0701f7;

        public static final int ic_end_call_normal = 0x7f0701f8;

        public static final int ic_end_call_press = 0x7f0701f9;

        public static final int ic_end_call_selector = 0x7f0701fa;

        public static final int ic_enter_meeting_right_arrow_focused = 0x7f0701fb;

        public static final int ic_enter_meeting_right_arrow_normal = 0x7f0701fc;

        public static final int ic_erase_nor = 0x7f0701fd;

        public static final int ic_erase_selected = 0x7f0701fe;

        public static final int ic_erase_selector = 0x7f0701ff;

        /**
         * This is the first value whose low 16 bits reach 0x0200, or 512. It comes right after
         * 0x7f0701ff on the previous field, so the carry lands in the entry index while the 0x07
         * type byte and the 0x7f package byte stay unchanged. The offset from the first constant
         * is 512 - 390 = 122.
         */
        public static final int ic_error_small = 0x7f070200;

        public static final int ic_expand_triangle_arrow = 0x7f070201;

        public static final int ic_expand_triangle_arrow_focus = 0x7f070202;

        public static final int ic_file_carry_out = 0x7f070203;

        public static final int ic_file_warning = 0x7f070204;

        public static final int ic_filter_participant_checked = 0x7f070205;

        public static final int ic_filter_participant_normal = 0x7f070206;

        public static final int ic_focus_check = 0x7f070207;

        public static final int ic_focus_list_thumb = 0x7f070208;

        /**
         * The gallery names four, nine and sixteen take 0x0209, 0x020a and 0x020b. Their letter
         * order happens to match their numeric order here, so the IDs rise with the count the word
         * names.
         */
        public static final int ic_gallery_four = 0x7f070209;

        public static final int ic_gallery_nine = 0x7f07020a;

        public static final int ic_gallery_sixteen = 0x7f07020b;

        public static final int ic_generator_cancel_normal = 0x7f07020c;

        public static final int ic_generator_cancel_pressed = 0x7f07020d;

        public static final int ic_generator_cancel_selector = 0x7f07020e;

        public static final int ic_gray_arrows_down = 0x7f07020f;

        public static final int ic_gray_arrows_up = 0x7f070210;

        public static final int ic_hands_up = 0x7f070211;

        public static final int ic_hands_up_bubble = 0x7f070212;

        public static final int ic_highlight_selected = 0x7f070213;

        /**
         * The entry index is 0x0214, or 532, and the error variant follows one step above at
         * 0x0215.
         */
        public static final int ic_history_record = 0x7f070214;

        public static final int ic_history_record_error = 0x7f070215;

        public static final int ic_home_call_out = 0x7f070216;

        public static final int ic_home_call_out_selected = 0x7f070217;

        public static final int ic_home_create_meeting = 0x7f070218;

        public static final int ic_home_create_meeting_selected = 0x7f070219;

        public static final int ic_home_device = 0x7f07021a;

        public static final int ic_home_exit_icon = 0x7f07021b;

        public static final int ic_home_exit_normal = 0x7f07021c;

        public static final int ic_home_exit_pressed = 0x7f07021d;

        public static final int ic_home_join_meeting = 0x7f07021e;

        public static final int ic_home_join_meeting_selected = 0x7f07021f;

        public static final int ic_home_more = 0x7f070220;

        public static final int ic_home_more_normal = 0x7f070221;

        public static final int ic_home_more_pressed = 0x7f070222;

        public static final int ic_home_more_selected = 0x7f070223;

        public static final int ic_home_share_screen = 0x7f070224;

        public static final int ic_home_share_screen_selected = 0x7f070225;

        public static final int ic_host_cancel_mute = 0x7f070226;

        public static final int ic_host_tip_big = 0x7f070227;

        public static final int ic_host_tip_small = 0x7f070228;

        /**
         * The entry index is 0x0229, or 553, offset 163. The name is used as it stands, and the
         * value follows the one-step sequence like every other field.
         */
        public static final int ic_hushida_logo = 0x7f070229;

        public static final int ic_icon_allpages = 0x7f07022a;

        public static final int ic_icon_allpages_press = 0x7f07022b;

        public static final int ic_icon_annotationpage = 0x7f07022c;

        public static final int ic_icon_annotationpage_press = 0x7f07022d;

        public static final int ic_icon_reselectthepage = 0x7f07022e;

        public static final int ic_icon_reselectthepage_press = 0x7f07022f;

        public static final int ic_icon_shareit = 0x7f070230;

        public static final int ic_invitation_code = 0x7f070231;

        public static final int ic_join_history_member = 0x7f070232;

        public static final int ic_join_live_normal = 0x7f070233;

        public static final int ic_join_live_press = 0x7f070234;

        public static final int ic_join_meeting_arrow = 0x7f070235;

        public static final int ic_join_meeting_close = 0x7f070236;

        public static final int ic_join_meeting_locked = 0x7f070237;

        public static final int ic_join_meeting_name_bg = 0x7f070238;

        public static final int ic_keyboard = 0x7f070239;

        public static final int ic_keyboard_black_24dp = 0x7f07023a;

        public static final int ic_keyboard_delete = 0x7f07023b;

        public static final int ic_keyboard_delete_all = 0x7f07023c;

        /**
         * This field and the next two take 0x023d through 0x023f, or 573 through 575, and all
         * three share the launcher word in their names.
         */
        public static final int ic_launcher_background = 0x7f07023d;

        public static final int ic_launcher_foreground = 0x7f07023e;

        public static final int ic_launcher_hushida = 0x7f07023f;

        public static final int ic_leave_call_normal = 0x7f070240;

        public static final int ic_leave_call_press = 0x7f070241;

        public static final int ic_leave_call_selector = 0x7f070242;

        /**
         * The entry index is 0x0243, or 579. It is immediately followed by a longer name with the
         * same prefix at 0x0244.
         */
        public static final int ic_loading = 0x7f070243;

        public static final int ic_loading_from_link = 0x7f070244;

        public static final int ic_magnify_icon = 0x7f070245;

        public static final int ic_main_color_color_down_arrows = 0x7f070246;

        public static final int ic_main_color_color_up_arrows = 0x7f070247;

        public static final int ic_main_menu_arrow_up_white = 0x7f070248;

        public static final int ic_main_menu_call = 0x7f070249;

        public static final int ic_main_menu_call_pressed = 0x7f07024a;

        public static final int ic_main_menu_chat = 0x7f07024b;

        public static final int ic_main_menu_chat_pressed = 0x7f07024c;

        public static final int ic_main_menu_end_meeting = 0x7f07024d;

        public static final int ic_main_menu_end_meeting_open = 0x7f07024e;

        public static final int ic_main_menu_end_meeting_open_pressed = 0x7f07024f;

        public static final int ic_main_menu_end_meeting_pressed = 0x7f070250;

        public static final int ic_main_menu_invite = 0x7f070251;

        public static final int ic_main_menu_invite_pressed = 0x7f070252;

        public static final int ic_main_menu_keyboard = 0x7f070253;

        public static final int ic_main_menu_keyboard_pressed = 0x7f070254;

        public static final int ic_main_menu_meeting_feedback = 0x7f070255;

        public static final int ic_main_menu_meeting_feedback_press = 0x7f070256;

        public static final int ic_main_menu_member = 0x7f070257;

        public static final int ic_main_menu_member_pressed = 0x7f070258;

        /**
         * Each name in this block pairs a base name with a pressed name one step above it, for
         * example 0x0259 and 0x025a here.
         */
        public static final int ic_main_menu_microphone_close = 0x7f070259;

        public static final int ic_main_menu_microphone_close_pressed = 0x7f07025a;

        /**
         * The six microphone level names are declared in the letter order of their spelled
         * numbers, so five, four, one, three, two and zero take 0x025b through 0x0260. The IDs
         * therefore do not rise with the level the word names. Zero gets 0x7f070260, the highest
         * of the six, and one gets 0x7f07025d. Adding a level to a base constant would pick the
         * wrong field here.
         */
        public static final int ic_main_menu_microphone_five = 0x7f07025b;

        public static final int ic_main_menu_microphone_four = 0x7f07025c;

        public static final int ic_main_menu_microphone_one = 0x7f07025d;

        public static final int ic_main_menu_microphone_three = 0x7f07025e;

        public static final int ic_main_menu_microphone_two = 0x7f07025f;

        public static final int ic_main_menu_microphone_zero = 0x7f070260;

        public static final int ic_main_menu_more = 0x7f070261;

        /**
         * The record names run normal, active, active_pressed, pressed at 0x0262 through 0x0265.
         * The pressed form of the plain name is three steps away rather than one.
         */
        public static final int ic_main_menu_record = 0x7f070262;

        public static final int ic_main_menu_record_active = 0x7f070263;

        public static final int ic_main_menu_record_active_pressed = 0x7f070264;

        public static final int ic_main_menu_record_pressed = 0x7f070265;

        public static final int ic_main_menu_screen_share_close = 0x7f070266;

        public static final int ic_main_menu_screen_share_close_pressed = 0x7f070267;

        public static final int ic_main_menu_screen_share_open = 0x7f070268;

        public static final int ic_main_menu_screen_share_open_pressed = 0x7f070269;

        public static final int ic_main_menu_sign_in = 0x7f07026a;

        public static final int ic_main_menu_sign_in_press = 0x7f07026b;

        public static final int ic_main_menu_viewmode = 0x7f07026c;

        public static final int ic_main_menu_viewmode_pressed = 0x7f07026d;

        public static final int ic_main_menu_whiteboard_close = 0x7f07026e;

        public static final int ic_main_menu_whiteboard_close_pressed = 0x7f07026f;

        public static final int ic_main_menu_whiteboard_open = 0x7f070270;

        public static final int ic_main_menu_whiteboard_open_pressed = 0x7f070271;

        /**
         * The entry index is 0x0272, or 626, offset 236. It comes just before the mark group,
         * which starts at 0x0273.
         */
        public static final int ic_main_venue_tip = 0x7f070272;

        public static final int ic_mark_eraser = 0x7f070273;

        public static final int ic_mark_eraser_press = 0x7f070274;

        public static final int ic_mark_exit = 0x7f070275;

        public static final int ic_mark_exit_press = 0x7f070276;

        public static final int ic_mark_left_normal = 0x7f070277;

        public static final int ic_mark_left_pressed = 0x7f070278;

        public static final int ic_mark_right_normal = 0x7f070279;

        public static final int ic_mark_right_pressed = 0x7f07027a;

        public static final int ic_mark_setting_normal = 0x7f07027b;

        public static final int ic_mark_setting_press = 0x7f07027c;

        /**
         * The numbering follows declaration order rather than name order. This field sits between
         * ic_mark_setting_press at 0x027c and ic_meeting_detail_focus at 0x027e and takes the next
         * value, 0x027d or 637.
         */
        public static final int ic_synevel_logo = 0x7f07027d;

        public static final int ic_meeting_detail_focus = 0x7f07027e;

        public static final int ic_meeting_detail_normal = 0x7f07027f;

        public static final int ic_meeting_dismissed = 0x7f070280;

        public static final int ic_meeting_locked_yellow = 0x7f070281;

        public static final int ic_meeting_no_msg = 0x7f070282;

        public static final int ic_meeting_setting_normal = 0x7f070283;

        public static final int ic_meeting_setting_press = 0x7f070284;

        public static final int ic_member_item_more = 0x7f070285;

        public static final int ic_menu_arrow_left = 0x7f070286;

        public static final int ic_menu_arrow_right = 0x7f070287;

        /**
         * For this series the value rises with the digit in the name: level n equals 0x7f070288 +
         * n for n from 0 to 5. For example, 0x7f070288 + 3 = 0x7f07028b, the value of
         * ic_menu_mic_level_3.
         */
        public static final int ic_menu_mic_level_0 = 0x7f070288;

        public static final int ic_menu_mic_level_1 = 0x7f070289;

        public static final int ic_menu_mic_level_2 = 0x7f07028a;

        public static final int ic_menu_mic_level_3 = 0x7f07028b;

        public static final int ic_menu_mic_level_4 = 0x7f07028c;

        public static final int ic_menu_mic_level_5 = 0x7f07028d;

        /**
         * The big series repeats the same pattern, so big level n equals 0x7f07028e + n for n from
         * 0 to 5, for example 5 gives 0x7f070293. The two close names follow afterwards, with
         * big_close at 0x0294 before the plain close at 0x0295.
         */
        public static final int ic_menu_mic_level_big_0 = 0x7f07028e;

        public static final int ic_menu_mic_level_big_1 = 0x7f07028f;

        public static final int ic_menu_mic_level_big_2 = 0x7f070290;

        public static final int ic_menu_mic_level_big_3 = 0x7f070291;

        public static final int ic_menu_mic_level_big_4 = 0x7f070292;

        public static final int ic_menu_mic_level_big_5 = 0x7f070293;

        public static final int ic_menu_mic_level_big_close = 0x7f070294;

        public static final int ic_menu_mic_level_close = 0x7f070295;

        /**
         * The four screen share trigger names take 0x0296 through 0x0299, in the order open,
         * active, active_pressed, pressed, so each pressed form is not always adjacent to its
         * base.
         */
        public static final int ic_menu_trigger_screen_share_open = 0x7f070296;

        public static final int ic_menu_trigger_screen_share_open_active = 0x7f070297;

        public static final int ic_menu_trigger_screen_share_open_active_pressed = 0x7f070298;

        public static final int ic_menu_trigger_screen_share_open_pressed = 0x7f070299;

        public static final int ic_message_list_thumb_foucus = 0x7f07029a;

        public static final int ic_microphone_disabled = 0x7f07029b;

        public static final int ic_microphone_normal = 0x7f07029c;

        public static final int ic_microphone_press = 0x7f07029d;

        public static final int ic_microphone_press_mute = 0x7f07029e;

        public static final int ic_microphone_selector = 0x7f07029f;

        /**
         * The entry index is 0x02a0, or 672. As with the field at 0x027d, its position follows
         * declaration order rather than the letter order of its neighbours, which end at
         * ic_microphone_selector 0x029f and resume at ic_minimize_normal 0x02a4.
         */
        public static final int ic_fenranor_app_logo = 0x7f0702a0;

        public static final int ic_fenranor_logo = 0x7f0702a1;

        public static final int ic_fenranor_more_about_download_normal = 0x7f0702a2;

        public static final int ic_fenranor_more_about_download_press = 0x7f0702a3;

        public static final int ic_minimize_normal = 0x7f0702a4;

        public static final int ic_minimize_pressed = 0x7f0702a5;

        public static final int ic_minimize_selector = 0x7f0702a6;

        public static final int ic_more_setting_about_normal = 0x7f0702a7;

        public static final int ic_more_setting_about_press = 0x7f0702a8;

        public static final int ic_more_setting_experience_centre_normal = 0x7f0702a9;

        public static final int ic_more_setting_experience_centre_press = 0x7f0702aa;

        public static final int ic_more_setting_feedback_normal = 0x7f0702ab;

        public static final int ic_more_setting_feedback_press = 0x7f0702ac;

        public static final int ic_more_setting_server_normal = 0x7f0702ad;

        public static final int ic_more_setting_server_press = 0x7f0702ae;

        /**
         * The entry index is 0x02af, or 687, offset 297. The four mtrl names take 0x02af through
         * 0x02b2 and are plain constants here like the rest.
         */
        public static final int ic_mtrl_checked_circle = 0x7f0702af;

        public static final int ic_mtrl_chip_checked_black = 0x7f0702b0;

        public static final int ic_mtrl_chip_checked_circle = 0x7f0702b1;

        public static final int ic_mtrl_chip_close_circle = 0x7f0702b2;

        public static final int ic_network_detection_error = 0x7f0702b3;

        public static final int ic_network_detection_normal = 0x7f0702b4;

        public static final int ic_network_error = 0x7f0702b5;

        public static final int ic_network_exception = 0x7f0702b6;

        public static final int ic_network_setting_normal = 0x7f0702b7;

        public static final int ic_network_setting_pressed = 0x7f0702b8;

        public static final int ic_network_setting_selected = 0x7f0702b9;

        /**
         * The four signal names are declared break, full, one, two and take 0x02ba through 0x02bd.
         * As with the spelled microphone levels, their IDs follow letter order rather than signal
         * strength.
         */
        public static final int ic_network_signal_break = 0x7f0702ba;

        public static final int ic_network_signal_full = 0x7f0702bb;

        public static final int ic_network_signal_one = 0x7f0702bc;

        public static final int ic_network_signal_two = 0x7f0702bd;

        /**
         * The entry index is 0x02be, or 702. The enable form sits one step above at 0x02bf, and
         * the matching previous page names come later at 0x02cf and 0x02d0.
         */
        public static final int ic_next_page_disable = 0x7f0702be;

        public static final int ic_next_page_enable = 0x7f0702bf;

        public static final int ic_normal_list_thumb = 0x7f0702c0;

        public static final int ic_note_disabled = 0x7f0702c1;

        public static final int ic_note_normal = 0x7f0702c2;

        public static final int ic_note_selected = 0x7f0702c3;

        public static final int ic_note_selector = 0x7f0702c4;

        public static final int ic_notice_switch_close = 0x7f0702c5;

        public static final int ic_notice_switch_open = 0x7f0702c6;

        public static final int ic_organization = 0x7f0702c7;

        public static final int ic_page_control_bg = 0x7f0702c8;

        public static final int ic_pair_close = 0x7f0702c9;

        public static final int ic_participant = 0x7f0702ca;

        public static final int ic_password_hide = 0x7f0702cb;

        public static final int ic_password_show = 0x7f0702cc;

        public static final int ic_pen_hover = 0x7f0702cd;

        public static final int ic_pen_write = 0x7f0702ce;

        public static final int ic_pre_page_disable = 0x7f0702cf;

        public static final int ic_pre_page_normal = 0x7f0702d0;

        public static final int ic_presentation = 0x7f0702d1;

        public static final int ic_privatization_switch_close = 0x7f0702d2;

        public static final int ic_privatization_switch_open = 0x7f0702d3;

        public static final int ic_qrcode_loading = 0x7f0702d4;

        public static final int ic_qrcode_logo_fenranor = 0x7f0702d5;

        public static final int ic_question = 0x7f0702d6;

        public static final int ic_question_focus = 0x7f0702d7;

        /**
         * The three radio button names take 0x02d8 through 0x02da, or 728 through 730, one per
         * field in declaration order.
         */
        public static final int ic_radio_button_checked = 0x7f0702d8;

        public static final int ic_radio_button_focus = 0x7f0702d9;

        public static final int ic_radio_button_tranparent = 0x7f0702da;

        public static final int ic_red_arrows_down = 0x7f0702db;

        public static final int ic_red_arrows_up = 0x7f0702dc;

        public static final int ic_reject_dot = 0x7f0702dd;

        /**
         * Each of the four save groups here is a normal, pressed and selector triple on three
         * consecutive entries. The selector name is always the highest of its three, for example
         * 0x02de, 0x02df and 0x02e0.
         */
        public static final int ic_save_as_normal = 0x7f0702de;

        public static final int ic_save_as_pressed = 0x7f0702df;

        public static final int ic_save_as_selector = 0x7f0702e0;

        public static final int ic_save_less_normal = 0x7f0702e1;

        public static final int ic_save_less_pressed = 0x7f0702e2;

        public static final int ic_save_less_selector = 0x7f0702e3;

        public static final int ic_save_more_normal = 0x7f0702e4;

        public static final int ic_save_more_pressed = 0x7f0702e5;

        public static final int ic_save_more_selector = 0x7f0702e6;

        public static final int ic_save_over_write_normal = 0x7f0702e7;

        public static final int ic_save_over_write_pressed = 0x7f0702e8;

        public static final int ic_save_over_write_selector = 0x7f0702e9;

        /**
         * The entry index is 0x02ea, or 746, offset 356. The selected form follows at 0x02eb.
         */
        public static final int ic_select_mic_normal = 0x7f0702ea;

        public static final int ic_select_mic_selected = 0x7f0702eb;

        public static final int ic_selectionbox_microphone_selector = 0x7f0702ec;

        public static final int ic_selectionbox_notselected_dark = 0x7f0702ed;

        public static final int ic_selectionbox_selected = 0x7f0702ee;

        public static final int ic_server_config_normal = 0x7f0702ef;

        public static final int ic_server_config_pressed = 0x7f0702f0;

        public static final int ic_server_config_selected = 0x7f0702f1;

        public static final int ic_service_normal = 0x7f0702f2;

        public static final int ic_service_pressed = 0x7f0702f3;

        public static final int ic_setting_camera = 0x7f0702f4;

        public static final int ic_setting_camera_disable = 0x7f0702f5;

        public static final int ic_setting_expand = 0x7f0702f6;

        public static final int ic_setting_expand_disable = 0x7f0702f7;

        public static final int ic_setting_microphone = 0x7f0702f8;

        public static final int ic_setting_microphone_disable = 0x7f0702f9;

        /**
         * This is the last and highest value, 0x7f0702fa, which is 2131165184 + 762 = 2131165946
         * as an int. Its offset 762 - 390 = 372 confirms 373 consecutive IDs with no gaps or
         * repeats.
         */
        public static final int ic_setting_microphone_full = 0x7f0702fa;

}
