/*
 * Creates WrapperTextToast instances on the application context. Before returning one, it uses
 * reflection to swap the toast's internal handler for a SafelyToastHandlerWrapper. If any
 * reflective lookup fails, the error is logged and the toast is returned without the wrapper but
 * still usable.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.os.Handler
import android.widget.Toast
import androidx.annotation.StringRes
import com.evrebex.synevel.log.NLog

private const val TAG = "ToastUtils"

/**
 * maxLength is passed on as the TextView's maxEms, so by default the text is limited to a width of
 * 70 ems.
 */
fun createToast(context: Context, @StringRes resId: Int, maxLength: Int = 70): WrapperTextToast {
    val appContext = context.applicationContext
    val toast = WrapperTextToast(appContext, resId, maxLength)
    toast.hook()
    return toast
}

/**
 * 处理Toast在特殊情况下会抛异常的问题
 * 1.先尝试通过反射获取到Toast.mHandler，然后包装一层mHandler，在包装层里捕获Toast显示时可能出现的异常，
 * 2.尝试通过反射获取到包含的mNextView，然后强制移除该View，即隐藏Toast.
 */
private fun Toast.hook() {
    try {
        // 反射拿到Toast.mTN
        val sTNField = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }
        val sHandler = sTNField.type.getDeclaredField("mHandler").apply { isAccessible = true }

        // The wrapper keeps the original handler for delegation, plus the mTN instance and its
        // mNextView field, so it can remove the shown view when dispatch fails.
        val toastTn = sTNField[this]!!
        val preHandler = sHandler[toastTn] as Handler
        // hide方法
        val hideMethod = sTNField.type.getMethod("hide")
        hideMethod.isAccessible = true
        // mNextView
        val viewField = sTNField.type.getDeclaredField("mNextView")
        viewField.isAccessible = true
        val safelyHandler = SafelyToastHandlerWrapper(preHandler, toastTn, viewField)
        // Only this toast's mTN gets the wrapper, so each toast from createToast is hooked
        // separately.
        sHandler[toastTn] = safelyHandler
    } catch (e: Exception) {
        // Every exception is caught, so a platform where these private members differ just skips
        // the wrapping.
        NLog.e(TAG, "hook: fail! e = ${e.message}")
    }
}
