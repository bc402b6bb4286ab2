/*
 * String keys and fixed values that go with the action codes, plus enums for channel and language
 * choices. Some keys pair with values here: ACTION_FILE_TRANS_METHOD is set to
 * VALUE_FILE_TRANS_METHOD_COPY or VALUE_FILE_TRANS_METHOD_GET, and the two network values are
 * themselves keys.
 */
package com.syviza.commons.constant.aidl;

public interface IControlExtral {
    String ACTION_DEVICE_CHANNEL_NAME = "channelName";
    String ACTION_DEVICE_VOLUME_NAME = "volumeValue";
    String ACTION_DEVICE_BRIGHTNESS_NAME = "brightnessValue";

    String ACTION_SYSTEM_LANGUAGE_NAME = "language";
    String ACTION_TOP_RUNNING_PACKAGE_NAME = "top_running_package";
    String ACTION_SYSTEM_POWER_TASK_NAME = "taskName";
    String ACTION_SYSTEM_POWER_TASK_ID = "taskId";
    String ACTION_KEYEVENT_KEYCODE_NAME = "keycode";
    String ACTION_FILE_TRANS_SOURCE_PATH = "file_source_path";
    String ACTION_FILE_TRANS_TARGET_DIR = "target_Dir";
    String ACTION_FILE_TRANS_METHOD = "file_trans_method";
    String ACTION_FILE_TRANS_RESULT = "file_tarns_result";

    String ACTION_USB_ITEM = "usb_item_list";

    String ACTION_INTENT_NAME = "intent";
    String VALUE_FILE_TRANS_METHOD_COPY = "copy";
    String VALUE_FILE_TRANS_METHOD_GET = "get";

    String VALUE_NETWORK_STATE_AVAILABLE = "network_state_available";
    String VALUE_NETWORK_STATE_IP = "network_state_ip";

    enum CHANNEL_ITEM {
        VGA,    // VGA通道
        HDMI1,  // HDMI1通道
        HDMI2,  // HDMI2通道
        HDMI3  // HDMI3通道
    }

    //对于integer来说,0代表EN, 1代表RCN, 2代表RTW
    enum LANGUAGE {
        /**
         * Declaration order sets ordinal(), which is what gives 0, 1 and 2 their meaning;
         * reordering or inserting a constant shifts every later integer.
         */
        ENGLISH,     // English
        ZH_RCN,      // 中文（简体）
        ZH_RTW,      // 中文（繁体）
    }
}
