package com.jalnovo.sharecomponent.qrcodeshare.base

/**
 * 控制器UI跳转事件监听
 */
interface OnViewJumpListener {

    /**
     * 跳转到设置界面
     */
    fun onJumpSettingView()

}
