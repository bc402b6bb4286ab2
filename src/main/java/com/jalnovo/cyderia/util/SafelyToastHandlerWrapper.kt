/*
 * Replaces a toast's internal handler. Message handling goes to the wrapped handler, and any
 * exception thrown during dispatch is caught so the toast's view can be taken off the window
 * manager instead of crashing.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import com.evrebex.synevel.log.NLog
import java.lang.reflect.Field

class SafelyToastHandlerWrapper(
    private val impl: Handler,
    private val tn: Any,
    private val viewField: Field,
) : Handler() {

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            // 显示时机异常
            val view = viewField[tn] as View
            val windowManager = view.context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(view)
            NLog.e("ToastUtils", "dispatchMessage: e = ${e.message}, so to hide")
        }
    }

    override fun handleMessage(msg: Message) {
        // Delegating here keeps the original handler's behaviour, while dispatchMessage adds the
        // catch around it.
        impl.handleMessage(msg)
    }

}
