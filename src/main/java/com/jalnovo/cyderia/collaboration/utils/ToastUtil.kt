/*
 * Shows toasts through the application context. Left toasts are not kept. The single centre toast
 * is held in mCenterToast, so a new one cancels the previous one and hideCenterToast can close it.
 */
package com.jalnovo.cyderia.collaboration.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * 协同中的提示：屏幕左侧的两行提示（标题、内容），以及居中的提示（如对方正在擦除），后者由 hideCenterToast 收起
 */
object ToastUtil {
    private var mCenterToast: Toast? = null

    fun showLeftToast(context: Context, firstText: String, secondText: String, priority: Int = 0) {
        // Any positive priority gives the long duration; 0 or negative gives the short one.
        val duration = if (priority > 0) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // An empty second line drops the newline, so the toast shows one line.
        val text = if (secondText.isEmpty()) firstText else "$firstText\n$secondText"
        Toast.makeText(context.applicationContext, text, duration).apply {
            setGravity(Gravity.START or Gravity.CENTER_VERTICAL, 0, 0)
        }.show()
    }

    fun showCenterToast(context: Context, firstText: String, secondText: String) {
        mCenterToast?.cancel()
        mCenterToast = Toast.makeText(context.applicationContext, "$firstText $secondText", Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    fun hideCenterToast() {
        mCenterToast?.cancel()
        mCenterToast = null
    }
}
