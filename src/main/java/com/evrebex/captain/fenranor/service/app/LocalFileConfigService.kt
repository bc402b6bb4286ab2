/*
 * Loads startup configuration into shared in-memory holders when the service resumes, as one task
 * on the service thread with a fixed order. The server list comes from a bundled asset, and the
 * selected server is resolved from it using values kept in TempPersistent. The resolved name is
 * then written back, and saveServerInfo derives the URLs stored in ServerInfo. The remaining steps
 * copy persisted values and parsed JSON into the device-config, function-config, media, setting
 * and device-info holders. Nothing is undone on pause.
 */
package com.evrebex.captain.fenranor.service.app

import android.content.Context
import android.os.Environment
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigValue
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.config.ConfigItem
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.readFileFromAsset
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * The service keeps no state of its own. It only writes into the injected holder objects and
 * TempPersistent, so holders shared with other code see the values after the resume task runs.
 */
class LocalFileConfigService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    // 会议服务器配置
    @ServerConfig
    private val mConfig: ConfigModel,
    // 后门开关
    @BackdoorEnable
    private val mBackdoorEnable: Boolean,
    // 媒体配置
    private val mMediaConfig: MediaConfig,
    // 应用设置
    private val mSettingInfo: SettingConfigInfo,
    // 设备信息
    private val mDeviceInfo: DeviceInfo,
    // 服务器配置信息
    private val mInfo: ServerInfo,
    // 服务端的配置要保存到内存中方便使用
    private val mDeviceConfigInfo: DeviceConfigInfo,
    private val mTempPersistent: TempPersistent,
    // 冠用功能配置项
    private var mFunctionConfigInfo: FunctionConfigInfo,
) : SimpleService(serviceThread, workerThread) {
    companion object {
        private const val TAG = "LocalFileConfigService"
    }

    override fun onResumed() {
        runOnServiceThread {
            initServerConfig()
            initOtaConfig()
            initMeetingFunctionConfig()
            // Must follow initServerConfig, because the selection reads mConfig.servers. An empty
            // list skips the selection entirely.
            initSelectedServerConfig()
            initMediaConfig()
            initSettingInfo()
            initDeviceInfo()
        }
    }

    private fun initServerConfig() {
        val content = readFileFromAsset("config.json", mContext)
        val configModel = Gson().fromJson(content, ConfigModel::class.java)
        // The asset list is used only when the injected list is empty. Servers already present are
        // kept, and a repeated resume does not add duplicates.
        if (mConfig.servers.isEmpty()) {
            mConfig.servers.addAll(configModel.servers)
        }
        AppLogger.infoWithTag(TAG, "init serverList=${mConfig.servers}")
    }

    private fun initOtaConfig() {
        val deviceConfigJson = mTempPersistent.deviceConfig
        AppLogger.verboseWithTag(TAG, "init deviceConfigJson = $deviceConfigJson")
        // An empty string means nothing has been persisted, so DeviceConfigInfo keeps its current
        // values.
        if (deviceConfigJson.isNotEmpty()) {
            // The persisted server-side device config is parsed and five of its fields are copied
            // into DeviceConfigInfo.
            val deviceConfigValue = Gson().fromJson(deviceConfigJson, DeviceConfigValue::class.java)
            mDeviceConfigInfo.imConfig = deviceConfigValue.im
            mDeviceConfigInfo.otaConfig = deviceConfigValue.ota
            mDeviceConfigInfo.isWaitingRoomEnable = deviceConfigValue.enableWaitingRoom
            mDeviceConfigInfo.isAndroidShareCanMark = deviceConfigValue.enableAndroidShareCanMark
            mDeviceConfigInfo.experienceRoomCode = deviceConfigValue.experienceRoomCode
        }
    }

    private fun initMeetingFunctionConfig() {
        // 获取asset中的json
        val filePath = Environment.getExternalStorageDirectory().path + "/function_config.json"
        var jsonString = ""
        if (jsonString.isEmpty()) {
            jsonString = readFileFromAsset("function_config.json", mContext)
        }
        // 将结果设定更新到全局
        val functionModel = Gson().fromJson(jsonString, FunctionConfigModel::class.java)
        // The parsed model replaces the whole previous functionConfig rather than merging into it.
        mFunctionConfigInfo.functionConfig = functionModel

        AppLogger.infoWithTag(TAG, "init meetingFunctionConfig = ${mFunctionConfigInfo.functionConfig}")
    }

    private fun initSelectedServerConfig() {
        // 调试环境支持开发环境切换
        val configName = if (mBackdoorEnable) {
            // Only with the backdoor enabled is the persisted environment name honoured. Otherwise
            // the production entry name is forced.
            mTempPersistent.vcsConfigName
        } else {
            "生产环境"
        }
        val privatizationUrl = mTempPersistent.privatizationAddress
        val privatizationPort = mTempPersistent.privatizationPort
        // Privatization needs both the persisted flag and a non-empty address, while the port is
        // optional. For example, a true flag with an empty address gives false, so the public
        // server URLs are used.
        mInfo.isPrivatization = (mTempPersistent.isPrivatization && privatizationUrl.isNotEmpty())
        AppLogger.infoWithTag(
            TAG,
            "isPrivatization result:${mInfo.isPrivatization},sp isPrivatization:${mTempPersistent.isPrivatization}, " +
                "sp privatizationAddress:${mTempPersistent.privatizationAddress},sp privatizationPort:${mTempPersistent.privatizationPort}",
        )

        // With no servers, nothing is selected and mInfo keeps its previous values, which the log
        // below still prints.
        if (mConfig.servers.isNotEmpty()) {
            // 找到生产环境，如果缓存找不到默认选择生产环境
            val backDoorItem = mConfig.servers.find {
                it.name == "生产环境"
            } ?: mConfig.servers[0]

            // Example: with the backdoor on and a persisted name missing from the list, the
            // fallback is chosen. With the backdoor off, configName is the production name, so
            // this always resolves to the same item as backDoorItem.
            val selectedConfigItem = mConfig.servers.find {
                it.name == configName
            } ?: backDoorItem
            // The resolved name is written back, so a stale persisted name is replaced by the one
            // actually used.
            mTempPersistent.vcsConfigName = selectedConfigItem.name
            // Becomes "" when mc has no server names or the list is empty. An empty value leaves
            // mInfo.name unchanged in saveServerInfo.
            val vcsServerName = selectedConfigItem.service.mc.serverNames?.firstOrNull() ?: ""
            mTempPersistent.vcsServerName = vcsServerName
            saveServerInfo(vcsServerName, selectedConfigItem, privatizationUrl, privatizationPort, mBackdoorEnable, backDoorItem.url)
        }
        AppLogger.infoWithTag(
            TAG,
            "init serverInfo = (serverName = ${mInfo.name},rscUrl = ${mInfo.rscUrl},metrics = ${mInfo.metrics},feedbackBaseUrl = ${mInfo.feedbackBaseUrl},isPrivatization = ${mInfo.isPrivatization})",
        )
    }

    private fun initMediaConfig() {
        // 初始化音频配置
        val aecEnable = mTempPersistent.audioAecEnable
        val agcEnable = mTempPersistent.audioAgcEnable
        val noisySuppressionEnable = mTempPersistent.noisySuppressionEnable
        val audioHighPassEnable = mTempPersistent.audioHighPassEnable
        val audioIntelEnhancerEnable = mTempPersistent.audioIntelEnhancerEnable
        val audioLevelControlEnable = mTempPersistent.audioLevelControlEnable

        // 初始化自动配置
        val selfActiveEnable = mTempPersistent.selfActiveEnable

        // 初始化镜像翻转
        val mirrorConfigEnable = mTempPersistent.mirrorConfigEnable

        // 将音频配置设置到全局变量
        mMediaConfig.isNoiseSuppressionEnable = noisySuppressionEnable
        // Every persisted audio, self-adaptive and mirror flag is read first and then copied into
        // MediaConfig unchanged.
        mMediaConfig.setAudioAecEnable(aecEnable)
        mMediaConfig.setAudioAgcEnable(agcEnable)
        mMediaConfig.isAudioHighPassEnable = audioHighPassEnable
        mMediaConfig.isAudioIntelEnhancerEnable = audioIntelEnhancerEnable
        mMediaConfig.isLevelControlEnable = audioLevelControlEnable

        // 自适应配置设置到全局变量
        mMediaConfig.setSelfActiveEnabled(selfActiveEnable)

        // 镜像翻转设置到全局变量
        mMediaConfig.setMirrorConfigEnabled(mirrorConfigEnable)

        AppLogger.verboseWithTag(
            TAG,
            "init mediaConfig: audio isAudioAecEnable $aecEnable, noisy suppression $noisySuppressionEnable, " +
                "audio isAudioAgcEnable $agcEnable, high pass $audioHighPassEnable, intelligibiliy enhancer $audioIntelEnhancerEnable" +
                "level control $audioLevelControlEnable",
        )
    }

    private fun initSettingInfo() {
        val isJoinDefaultMicrophone = mTempPersistent.audioDefaultOptionEnable
        val isJoinDefaultCamera = mTempPersistent.videoDefaultOptionEnable
        val isHomeLocalPreview = mTempPersistent.isHomeLocalPreviewEnable
        val isUsbCameraSetting = mTempPersistent.isUsbCameraSettingEnable
        val isScreenCastAutoShare = mTempPersistent.isScreenCastAutoShare
        // Five persisted settings are copied as-is into SettingConfigInfo.
        mSettingInfo.isJoinDefaultMicrophone = isJoinDefaultMicrophone
        mSettingInfo.isJoinDefaultCamera = isJoinDefaultCamera
        mSettingInfo.isHomeLocalPreview = isHomeLocalPreview
        mSettingInfo.isUsbCameraSetting = isUsbCameraSetting
        mSettingInfo.isScreenCastAutoShare = isScreenCastAutoShare
    }

    private fun initDeviceInfo() {
        // Registration state and company name are copied from persistence into DeviceInfo.
        mDeviceInfo.setDeviceRegistered(mTempPersistent.deviceRegister)
        mDeviceInfo.setDeviceCompanyName(mTempPersistent.companyName)
    }

    /**
     * Derives each URL in mInfo from the selected item. The private address (with port) is used
     * when mInfo.isPrivatization is set, and the item's url otherwise, so that flag must be set
     * before this call.
     */
    private fun saveServerInfo(
        name: String,
        configItem: ConfigItem,
        privatizationAddress: String,
        port: String,
        backdoorEnable: Boolean,
        backDoorUrl: String,
    ) {
        AppLogger.infoWithTag(
            TAG,
            "saveServerInfo name:$name " +
                "privatizationAddress: $privatizationAddress " +
                "port: $port " +
                "backdoorEnable: $backdoorEnable " +
                "backDoorUrl: $backDoorUrl " +
                "configItem: $configItem",
        )

        // An empty name keeps the previous mInfo.name.
        if (name.isNotEmpty()) {
            mInfo.name = name
        }
        var privatizationUrlWithPort = privatizationAddress
        if (port.isNotEmpty()) {
            privatizationUrlWithPort = "$privatizationAddress:$port"
        }

        // 鉴权的namespace
        val authNamespace = configItem.service.auth?.namespace ?: ""
        // A missing auth section yields an empty namespace.
        mInfo.authNamespace = authNamespace

        // 设置VCS
        mInfo.rscUrl = if (mInfo.isPrivatization) {
            "$privatizationUrlWithPort${configItem.service.mc.namespace}"
        } else {
            "${configItem.url}${configItem.service.mc.namespace}"
        }

        // Empty when the item has no metrics service. Otherwise it follows the same base choice as
        // rscUrl.
        mInfo.metrics =
            if (mInfo.isPrivatization) {
                configItem.service.metrics?.let { "$privatizationUrlWithPort${it.namespace}" } ?: ""
            } else {
                configItem.service.metrics?.let { "${configItem.url}${it.namespace}" } ?: ""
            }

        mInfo.serverUrl =
            if (mInfo.isPrivatization) {
                privatizationUrlWithPort
            } else {
                // With the backdoor off, the selected item already equals the fallback item, so
                // both branches give the selected item's url.
                if (backdoorEnable) {
                    configItem.url
                } else {
                    backDoorUrl
                }
            }

        //  反馈后台 baseUrl
        var baseUrl = configItem.service.auth?.feedbackAddress ?: "https://feedback.example/feedback"
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        mInfo.feedbackBaseUrl = baseUrl
    }

    override fun onPaused(exitCode: Int) {
        // ignore
    }

    override fun priority(): Int {
        return 2250
    }
}
