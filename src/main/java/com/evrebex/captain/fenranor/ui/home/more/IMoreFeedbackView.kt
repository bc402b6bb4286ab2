/*
 * View contract for the feedback screen: it receives its delegate for user actions and shows a QR
 * code bitmap when one is pushed.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.graphics.Bitmap

import com.evrebex.captain.fenranor.ui.IView

interface IMoreFeedbackView : IView {

    /**
     * 设置Delegate
     */
    fun setIMoreFeedbackDelegate(delegate: IMoreFeedbackDelegate)

    /**
     * 更新二维码
     *
     * @param bitmap 二维码位图
     */
    fun onQrcodeUpdate(bitmap: Bitmap)
}
