package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * 系统设置面板 相关配置
 * @property pen 是否需要画笔设置
 * @property about 是否需要设备信息
 * @property setBackground 是否需要切换背景图
 * @property qrCodeNetWork 是否需要二维码切换网络功能
 * @property defaultPubNetwork 是否需要切换默认缓存网络
 */
@Keep
data class SettingMenuConfig(
    var pen: Boolean = true,
    var about: Boolean = true,
    var setBackground: Boolean = true,
    var qrCodeNetWork: Boolean = true,
    var defaultPubNetwork: Boolean = true,
)
