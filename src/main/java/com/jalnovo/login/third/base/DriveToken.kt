package com.jalnovo.login.third.base

/**
 * 第三方云盘授权得到的 token
 */
open class DriveToken(open val accessToken: String, open val tokenType: String, open val refreshToken: String)
