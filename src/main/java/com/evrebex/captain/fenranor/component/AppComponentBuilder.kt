/*
 * Collects the four values the app component needs and creates AppComponentImpl from them. Setters
 * may be called in any order and more than once, the last value wins, and each returns the builder
 * for chaining.
 */
package com.evrebex.captain.fenranor.component

import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.config.ConfigInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.module.app.context.ContextModule

/**
 * 创建应用组件: 应用上下文模块和启动时就有的 AppInfo、配置、设备配置
 */
class AppComponentBuilder private constructor() {
    private var mContextModule: ContextModule? = null
    private var mAppInfo: AppInfo? = null
    private var mConfig: ConfigInfo? = null
    private var mDeviceConfig: DeviceConfigInfo? = null

    internal fun module(module: ContextModule) = apply { mContextModule = module }

    fun appInfo(info: AppInfo) = apply { mAppInfo = info }

    fun config(config: ConfigInfo) = apply { mConfig = config }

    fun deviceConfig(deviceConfig: DeviceConfigInfo) = apply { mDeviceConfig = deviceConfig }

    /**
     * Fails with IllegalStateException naming the first unset value, checked in the order context
     * module, AppInfo, ConfigInfo, DeviceConfigInfo.
     */
    fun build(): AppComponent = AppComponentImpl(
        checkNotNull(mContextModule) { "ContextModule must be set" },
        checkNotNull(mAppInfo) { "AppInfo must be set" },
        checkNotNull(mConfig) { "ConfigInfo must be set" },
        checkNotNull(mDeviceConfig) { "DeviceConfigInfo must be set" }
    )

    companion object {
        @JvmStatic
        fun builder() = AppComponentBuilder()
    }
}
