package com.syviza.commons.helper;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int toast_ethernet_ipmask_empty = 0x7f0f0604;
        public static final int unknown_app_name = 0x7f0f061d;
        public static final int storage_sdcard = 0x7f0f0476;
        public static final int local_device = 0x7f0f0241;
        public static final int error_application_crash = 0x7f0f0168;
        public static final int usb_storage = 0x7f0f0634;
        public static final int file_browse_storage_exsdcard = 0x7f0f0190;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int file_browse_extsdcard_icon_selected = 0x7f070177;
        public static final int file_retriever_sdcard_icon_selected = 0x7f07018f;
        public static final int file_browse_sdcard_status = 0x7f07017b;
        public static final int file_retriever_usb_icon_default = 0x7f070191;
        public static final int file_retriever_usb_status = 0x7f070193;
        public static final int file_browse_usb_icon_selected = 0x7f07017d;
        public static final int file_retriever_usb_icon_selected = 0x7f070192;
        public static final int file_browse_extsdcard_status = 0x7f070178;
        public static final int file_retriever_sdcard_icon_default = 0x7f07018e;
        public static final int file_browse_usb_status = 0x7f07017e;
        public static final int file_browse_extsdcard_icon_default = 0x7f070176;
        public static final int file_browse_sdcard_icon_default = 0x7f070179;
        public static final int file_browse_sdcard_icon_selected = 0x7f07017a;
        public static final int file_browse_usb_icon_default = 0x7f07017c;
        public static final int file_retriever_sdcard_status = 0x7f070190;
    }

}
