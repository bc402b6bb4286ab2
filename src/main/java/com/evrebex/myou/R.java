package com.evrebex.myou;

/**
 * 资源文件
 */
public final class R {

    public static final class drawable {

        public static final int mengyou_bg_btn_style1_normal = 2131166435;

        public static final int mengyou_bg_btn_style1_pressed = 2131166436;

        public static final int mengyou_bg_btn_style2_normal = 2131166437;

        public static final int mengyou_bg_btn_style2_pressed = 2131166438;

        public static final int mengyou_btn_style1_selector = 2131166439;

        public static final int mengyou_btn_style2_selector = 2131166440;
        /**
         * 滚动条滑块
         */
        public static final int mengyou_scrollbar_thumb_vertical = 2131166441;

        public static final int mengyou_txt_style1_selector = 2131166442;

        private drawable() {

        }
    }


    public static final class id {

        public static final int alertTitle = 2131230819;

        public static final int buttonPanel = 2131231125;

        public static final int mengyou_notification_icon = 2131232031;

        public static final int mengyou_notification_title = 2131232032;

        public static final int mengyou_progress_bar = 2131232033;

        public static final int mengyou_update_desc_txt = 2131232034;

        public static final int mengyou_update_ignore_btn = 2131232035;

        public static final int mengyou_update_later_btn = 2131232036;

        public static final int mengyou_update_now_btn = 2131232037;

        public static final int parentPanel = 2131232249;

        public static final int scrollView = 2131232437;

        public static final int topPanel = 2131232698;

        private id() {

        }
    }

    public static final class layout {

        public static final int mengyou_download_notification = 2131427751;

        public static final int mengyou_update_dialog = 2131427752;

        private layout() {

        }
    }


    public static final class string {

        public static final int click_to_install = 2131689631;

        public static final int download_failure = 2131689787;

        public static final int download_success = 2131689788;

        public static final int downloaded = 2131689789;

        public static final int ignore_version = 2131689987;

        public static final int update_available = 2131691045;

        public static final int update_later = 2131691047;

        public static final int update_message_template = 2131691048;

        public static final int update_now = 2131691049;

        private string() {

        }
    }

    private R() {

    }
}
