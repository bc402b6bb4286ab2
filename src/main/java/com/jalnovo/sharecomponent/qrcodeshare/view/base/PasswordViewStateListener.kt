/*
 * Two notifications without arguments or results, one for each state change.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.base

/**
 * 密码输入界面的打开与关闭
 */
interface PasswordViewStateListener {
    fun opened()
    fun closed()
}
