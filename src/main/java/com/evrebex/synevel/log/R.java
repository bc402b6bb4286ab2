package com.evrebex.synevel.log;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_black                             = 0x7f050093;
        public static final int color_white                             = 0x7f0500b5;

        private color() {}
    }

    public static final class string {
        public static final int button_apply                            = 0x7f0f0060;
        public static final int button_back                             = 0x7f0f0061;
        public static final int button_cancel                           = 0x7f0f0062;
        public static final int button_delete                           = 0x7f0f0063;
        public static final int button_ok                               = 0x7f0f0064;
        public static final int button_save                             = 0x7f0f0065;
        public static final int default_content                         = 0x7f0f00fb;
        public static final int default_title                           = 0x7f0f00fe;
        public static final int dial_num_0                              = 0x7f0f0127;
        public static final int dial_num_1                              = 0x7f0f0128;
        public static final int dial_num_2                              = 0x7f0f0129;
        public static final int dial_num_3                              = 0x7f0f012a;
        public static final int dial_num_4                              = 0x7f0f012b;
        public static final int dial_num_5                              = 0x7f0f012c;
        public static final int dial_num_6                              = 0x7f0f012d;
        public static final int dial_num_7                              = 0x7f0f012e;
        public static final int dial_num_8                              = 0x7f0f012f;
        public static final int dial_num_9                              = 0x7f0f0130;
        public static final int dial_num_del                            = 0x7f0f0131;
        public static final int download_fail                           = 0x7f0f013a;
        public static final int error_application_crash                 = 0x7f0f0168;
        public static final int loading                                 = 0x7f0f0240;
        public static final int password_dialog_detail_title            = 0x7f0f0365;
        public static final int password_dialog_hint                    = 0x7f0f0366;
        public static final int password_dialog_title                   = 0x7f0f0367;
        public static final int password_error                          = 0x7f0f0368;
        public static final int password_error_tips                     = 0x7f0f0369;
        public static final int qrcode_create_info                      = 0x7f0f0398;
        public static final int qrcode_error_info                       = 0x7f0f0399;
        public static final int qrcode_error_retry                      = 0x7f0f039a;
        public static final int qrcode_info_share                       = 0x7f0f039b;
        public static final int qrcode_lock                             = 0x7f0f039c;
        public static final int qrcode_network_unavailable              = 0x7f0f039d;
        public static final int qrcode_pwd_hint                         = 0x7f0f039f;
        public static final int qrcode_pwd_info_title                   = 0x7f0f03a0;
        public static final int qrcode_unlock                           = 0x7f0f03a1;
        public static final int software_downloading                    = 0x7f0f0468;
        public static final int software_installing                     = 0x7f0f0469;
        public static final int software_update                         = 0x7f0f046a;
        public static final int system_update                           = 0x7f0f04a1;
        public static final int unknown_app_name                        = 0x7f0f061d;
        public static final int update_info                             = 0x7f0f0626;
        public static final int upload_file_note                        = 0x7f0f0631;
        public static final int upload_file_title                       = 0x7f0f0632;

        private string() {}
    }

}
