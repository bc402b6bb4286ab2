package com.evrebex.captain.fenranor.lib.auth.model

import androidx.annotation.Keep

/**
 * 阿里云返回的域名解析信息
 */
@Keep
data class AliYunIpInfo(var host: String, var ips: List<String>)
