/*
 * Keeps the device's meeting, server, OTA, camera and audio settings as typed properties, each
 * read and written by key through SharedPreferenceDelegate. The constructor first initializes that
 * delegate with the context and the store name NAME, and only then are the property delegates
 * created. Every property supplies a default, which the delegate receives along with the key.
 * getValue and setValue reach the same store for keys that have no dedicated property, such as the
 * public key constants in the companion.
 */
package com.evrebex.captain.fenranor.service.persistent

import android.content.Context
import com.evrebex.captain.fenranor.utils.ProductUtil

class TempPersistent(private val mContext: Context) {

    /**
     * This block must stay above the property declarations. Kotlin runs init blocks and property
     * initializers in source order, so the delegate() calls below happen only after init has been
     * given the context and NAME.
     */
    init {
        SharedPreferenceDelegate.init(mContext, NAME)
    }

    /**
     * The default is a fixed non-empty config name, while vcsServerName defaults to an empty
     * string.
     */
    var vcsConfigName: String by SharedPreferenceDelegate.delegate(KEY_VCS_CONFIG_NAME, "生产环境")
    var vcsServerName: String by SharedPreferenceDelegate.delegate(KEY_VCS_SERVER_NAME, "")
    /**
     * Both delays are plain Ints with no unit stated here. Their defaults come from the companion:
     * 180 for the OTA check, and 5 * 60 = 300 for silent install.
     */
    var otaCheckDelayTime: Int by SharedPreferenceDelegate.delegate(KEY_OTA_DELAY_TIME, OTA_DEFAULT_DELAY_TIME)
    var silentlyInstallDelayTime: Int by SharedPreferenceDelegate.delegate(KEY_SILENTLY_INSTALL_DELAY_TIME, SILENTLY_INSTALL_DEFAULT_DELAY_TIME)

    /**
     * The address and port are both kept as strings with empty defaults. isPrivatization is a
     * separate stored flag and is not derived from them.
     */
    var privatizationAddress: String by SharedPreferenceDelegate.delegate(KEY_PRIVATIZATION_ADDRESS, "")
    var privatizationPort: String by SharedPreferenceDelegate.delegate(KEY_PRIVATIZATION_PORT, "")
    /**
     * "".isNotEmpty() evaluates to false, so the flag defaults to false.
     */
    var isPrivatization: Boolean by SharedPreferenceDelegate.delegate(KEY_IS_PRIVATIZATION, "".isNotEmpty())

    var lastMeetingId: String by SharedPreferenceDelegate.delegate(KEY_LAST_MEETING_ID, "")
    var loginContext: String by SharedPreferenceDelegate.delegate(KEY_LOGIN_CONTEXT,"")
    var otaDownloadApkPath: String by SharedPreferenceDelegate.delegate(KEY_OTA_DOWNLOAD_APK_PATH, "")
    var deviceConfig: String by SharedPreferenceDelegate.delegate(KEY_DEVICE_CONFIG, "")
    /**
     * This fixed number is the default until a version code has been stored under this key.
     */
    var otaVersionCode: Int by SharedPreferenceDelegate.delegate(KEY_OTA_VERSION_CODE, 6094)
    var joinMeetingCustomNameHistory: String by SharedPreferenceDelegate.delegate(KEY_JOIN_MEETING_NAME_HISTORY, "")
    var isHomeLocalPreviewEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_IS_HOME_LOCAL_PREVIEW_ENABLE, false)
    var isUsbCameraSettingEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_IS_USB_CAMERA_SETTING_ENABLE, false)
    /**
     * The default comes from ProductUtil.isCustomerSynevel(). It is evaluated once, when this
     * instance's property delegate is created, not on each read.
     */
    var isScreenCastAutoShare: Boolean by SharedPreferenceDelegate.delegate(KEY_IS_SCREEN_CAST_AUTO_SHARE, ProductUtil.isCustomerSynevel())
    /**
     * This is a Long, defaulting to 60L.
     */
    var homeLocalPreviewCloseDelayTime: Long by SharedPreferenceDelegate.delegate(KEY_HOME_LOCAL_PREVIEW_CLOSE_DELAY_TIME, 60L)
    var customLayoutIsAutoFill: Boolean by SharedPreferenceDelegate.delegate(KEY_CUSTOM_LAYOUT_IS_AUTO_FILL, false)
    var videoDefaultOptionEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_VIDEO_DEFAULT_OPTION_ENABLE, false)
    var audioDefaultOptionEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_DEFAULT_OPTION_ENABLE, false)
    var selfActiveEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_SELF_ACTIVE_ENABLE, false)
    /**
     * Mirror, AEC, AGC and noise suppression default to true. The high-pass, intel-enhancer and
     * level-control flags default to false.
     */
    var mirrorConfigEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_MIRROR_CONFIG_ENABLE, true)
    var audioAecEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_AEC_ENABLE, true)
    var audioAgcEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_AGC_ENABLE, true)
    var audioHighPassEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_HIGH_PASS, false)
    var audioIntelEnhancerEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_INTEL_ENHANCER, false)
    var audioLevelControlEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_AUDIO_LEVEL_CONTROL, false)
    var noisySuppressionEnable: Boolean by SharedPreferenceDelegate.delegate(KEY_NOISY_SUPPRESSION, true)
    var deviceRegister: Boolean by SharedPreferenceDelegate.delegate(KEY_DEVICE_REGISTER, false)
    var companyName: String
            by SharedPreferenceDelegate.delegate(KEY_COMPANY_NAME, "")

    /**
     * Declares a local property delegated to the given key with value as its default. Reading it
     * calls the delegate's getter once, so the result is whatever the delegate yields for key and
     * value.
     */
    fun <T> getValue(key: String, value: T): T {
        val variable: T by SharedPreferenceDelegate.delegate(key, value)
        return variable
    }

    /**
     * Assigning the local delegated variable calls the delegate's setter, which writes value under
     * key. The same value is also passed as the default when the delegate is created.
     */
    fun <T> setValue(key: String, value: T) {
        var variable: T by SharedPreferenceDelegate.delegate(key, value)
        variable = value
    }

    /**
     * The keys without private are public so other code can use them with getValue and setValue.
     * The rest are reachable only through the properties above.
     */
    companion object {
        /**
         * This is the store name handed to SharedPreferenceDelegate.init. Changing it changes
         * which store every property and getValue/setValue reads and writes.
         */
        const val NAME = "CHEETAH.TEMP.PERSISTENT"

        const val KEY_VCS_CONFIG_NAME = "KEY_VCS_CONFIG_NAME"
        private const val KEY_VCS_SERVER_NAME = "KEY_VCS_SERVER_NAME"
        private const val KEY_OTA_DELAY_TIME = "KEY_OTA_DELAY_TIME"
        private const val KEY_SILENTLY_INSTALL_DELAY_TIME = "KEY_SILENTLY_INSTALL_DELAY_TIME"

        const val KEY_IS_PRIVATIZATION = "KEY_IS_PRIVATIZATION"
        private const val KEY_PRIVATIZATION_ADDRESS = "KEY_PRIVATIZATION_ADDRESS"
        private const val KEY_PRIVATIZATION_PORT = "KEY_PRIVATIZATION_PORT"

        private const val KEY_LAST_MEETING_ID = "KEY_LAST_MEETING_ID"
        private const val KEY_LOGIN_CONTEXT = "KEY_LOGIN_CONTEXT"
        private const val KEY_OTA_DOWNLOAD_APK_PATH = "KEY_OTA_DOWNLOAD_APK_PATH"
        private const val KEY_DEVICE_CONFIG = "KEY_DEVICE_CONFIG"
        private const val KEY_OTA_VERSION_CODE = "KEY_OTA_VERSION_CODE"
        private const val KEY_JOIN_MEETING_NAME_HISTORY = "KEY_JOIN_MEETING_NAME_HISTORY"
        const val KEY_IS_HOME_LOCAL_PREVIEW_ENABLE = "KEY_IS_HOME_LOCAL_PREVIEW_ENABLE"
        const val KEY_IS_USB_CAMERA_SETTING_ENABLE = "KEY_IS_USB_CAMERA_SETTING_ENABLE"
        const val KEY_IS_SCREEN_CAST_AUTO_SHARE = "KEY_IS_SCREEN_CAST_AUTO_SHARE"

        private const val KEY_HOME_LOCAL_PREVIEW_CLOSE_DELAY_TIME = "KEY_HOME_LOCAL_PREVIEW_CLOSE_DELAY_TIME"
        private const val KEY_CUSTOM_LAYOUT_IS_AUTO_FILL = "KEY_CUSTOM_LAYOUT_IS_AUTO_FILL"
        private const val KEY_VIDEO_DEFAULT_OPTION_ENABLE = "KEY_VIDEO_DEFAULT_OPTION_ENABLE"
        private const val KEY_AUDIO_DEFAULT_OPTION_ENABLE = "KEY_AUDIO_DEFAULT_OPTION_ENABLE"
        private const val KEY_SELF_ACTIVE_ENABLE = "KEY_SELF_ACTIVE_ENABLE"
        private const val KEY_MIRROR_CONFIG_ENABLE = "KEY_MIRROR_CONFIG_ENABLE"
        private const val KEY_AUDIO_AEC_ENABLE = "KEY_AUDIO_AEC_ENABLE"
        private const val KEY_AUDIO_AGC_ENABLE = "KEY_AUDIO_AGC_ENABLE"
        private const val KEY_AUDIO_HIGH_PASS = "KEY_AUDIO_HIGH_PASS"
        private const val KEY_AUDIO_INTEL_ENHANCER = "KEY_AUDIO_INTEL_ENHANCER"
        private const val KEY_AUDIO_LEVEL_CONTROL = "KEY_AUDIO_LEVEL_CONTROL"
        private const val KEY_NOISY_SUPPRESSION = "KEY_NOISY_SUPPRESSION"
        private const val KEY_DEVICE_REGISTER = "KEY_DEVICE_REGISTER"
        private const val KEY_COMPANY_NAME = "KEY_COMPANY_NAME"

        private const val OTA_DEFAULT_DELAY_TIME = 180
        /**
         * 5 * 60 evaluates to 300.
         */
        private const val SILENTLY_INSTALL_DEFAULT_DELAY_TIME = 5 * 60
    }
}
