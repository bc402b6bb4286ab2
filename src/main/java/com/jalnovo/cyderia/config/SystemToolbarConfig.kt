/*
 * Holds on/off flags for the system toolbar and each of its buttons, all off by default except the
 * first split line.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class SystemToolbarConfig(
    var systemToolbar: Boolean = false,          // 系统工具栏
    var exit: Boolean = false,                   // 退出按钮
    var setting: Boolean = false,                // 设置按钮
    var file: Boolean = false,                   // 文件按钮
    var mail: Boolean = false,                   // 邮件按钮
    var qrShare: Boolean = false,                // 二维码分享按钮
    var save: Boolean = false,                   // 保存按钮
    var splitLineFirst: Boolean = true,          // 分割线
    var login: Boolean = false                   // 登录按钮
)
