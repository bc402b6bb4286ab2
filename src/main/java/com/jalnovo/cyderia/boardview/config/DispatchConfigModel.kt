/*
 * Pushes the loaded app configuration into the libraries that use it. active first switches the
 * drive and conference environments, then builds the shared common configuration from the share,
 * file menu, toolbar, pen and UI settings and stores it in CommonConfigManager. Both steps read
 * ConfigManager.configBean at the moment they are called. An unsupported share API version or
 * preview URL type throws after the environments have been switched and before the common
 * configuration is replaced.
 */
package com.jalnovo.cyderia.boardview.config

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.drive.SynevelDriveConstant
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CommonConfigManager
import com.jalnovo.cyderia.common.FeatureEnableConfig
import com.jalnovo.cyderia.common.PenConfigBean
import com.jalnovo.cyderia.common.ShareConfigBean
import com.jalnovo.cyderia.common.UIConfig
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.ShareConfigConstant

class DispatchConfigModel {
    private companion object {
        const val TAG = "DispatchConfigModel"
    }

    fun active() {
        //设置环境
        setWebEnv()
        //设置团队版所有配置
        setCommonConfigBean()
    }

    /**
     * 设置环境
     */
    private fun setWebEnv() {
        // Codes 1, 2 and 3 select release, test and dev for each service; any other value, such as
        // 0, leaves that service's environment unchanged.
        val wbSynevelEnv: Int = ConfigManager.configBean.envConfig.synevel
        val wbFenraNorEnv: Int = ConfigManager.configBean.envConfig.fenraNor
        val collMeetingUrl = ConfigManager.configBean.envConfig.collMeetingUrl
        NLog.d(TAG, "initWebEnv synevelEnvironment: $wbSynevelEnv, fenraNorEnvironment: $wbFenraNorEnv, collMeetingUrl: $collMeetingUrl")

        //设置平台版环境
        when (wbSynevelEnv) {
            1 -> SynevelDriveConstant.useReleaseEnv()
            2 -> SynevelDriveConstant.useTestEnv()
            3 -> SynevelDriveConstant.useDevEnv()
            else -> {}
        }

        //设置会议环境
        when (wbFenraNorEnv) {
            1 -> ConferenceConstant.useReleaseEnv()
            2 -> ConferenceConstant.useTestEnv()
            3 -> ConferenceConstant.useDevEnv()
            else -> {}
        }
        // A non-empty meeting URL overrides the conference base URL and is applied after the
        // environment switch; an empty string leaves the base URL alone.
        if (collMeetingUrl.isNotEmpty()){
            ConferenceConstant.setConferenceBaseUrl(collMeetingUrl)
        }
    }

    /**
     * 设置团队版所有配置
     */
    private fun setCommonConfigBean() {
        val wbShareConfig = ConfigManager.configBean.shareConfig
        val wbFileConfig = ConfigManager.configBean.fileMenuConfig
        val wbSystemToolbarConfig = ConfigManager.configBean.systemToolbarConfig

        // 设置分享配置
        val shareVersion = when (wbShareConfig.apiVersion) {
            // Only the two known API versions map to a version string; anything else throws before
            // the rest of the settings are built.
            ShareConfigConstant.API_VERSION_1 -> {
                "v1.0"
            }
            ShareConfigConstant.API_VERSION_2 -> {
                "v2.0"
            }
            else -> {
                throw Exception("api version error!")
            }
        }

        val sharePreviewUrl = when (wbShareConfig.qrCodeUrlType) {
            // Each template has two %s slots, for the share id and the locale. For example,
            // API_VERSION_2 with PREVIEW_URL_VERSION1 gives apiVersion "v2.0" and the
            // documentPreview template.
            ShareConfigConstant.PREVIEW_URL_VERSION1 -> {
                "/documentPreview.html?s_id=%s&locale=%s"
            }
            ShareConfigConstant.PREVIEW_URL_VERSION2 -> {
                "/documentMHPreview.html?s_id=%s&locale=%s"
            }
            else -> {
                throw Exception("share preview error!")
            }
        }

        // The arguments are positional: mail and print come from the file menu config, and QR
        // sharing comes from the system toolbar config.
        val featureEnableConfig = FeatureEnableConfig(
            wbFileConfig.sendMail,
            wbFileConfig.print,
            wbSystemToolbarConfig.qrShare
        )

        val shareConfigBean = ShareConfigBean(
            alwaysQrCodeLanMode = wbShareConfig.alwaysQrCodeLanMode,
            qrCodeLogo = wbShareConfig.qrCodeLogo,
            qrCodeServer = wbShareConfig.qrCodeServer,
            qrCodeChannel = wbShareConfig.qrCodeChannel,
            previewUrl = sharePreviewUrl,
            ussPassword = wbShareConfig.ussPassword,
            apiVersion = shareVersion,
            getShareUrlByRequest = wbShareConfig.getShareUrlByRequest,
            extraShareUrlParam = wbShareConfig.extraShareUrlParam,
        )

        //设置画笔配置
        val wbPenConfig = ConfigManager.configBean.penConfig
        val penConfigBean = PenConfigBean(
                defaultThicknessIndex = wbPenConfig.defaultThicknessIndex,
                thicknessS = wbPenConfig.thicknessS,
                thicknessM = wbPenConfig.thicknessM,
                thicknessL = wbPenConfig.thicknessL
        )
        val uiConfig = UIConfig(ConfigManager.configBean.uiVersionConfig.isV6)


        // The whole bean is replaced in one assignment rather than field by field.
        CommonConfigBean(shareConfigBean, featureEnableConfig, penConfigBean, uiConfig).apply {
            CommonConfigManager.commonConfigBean = this
        }

    }
}
