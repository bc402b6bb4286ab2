/*
 * View helpers that convert dp to pixels using the system display density, and that run work on
 * the main thread or on a shared cached thread pool.
 */
package com.jalnovo.libcommon.util

import android.content.res.Resources
import android.os.Looper
import android.view.View
import java.util.concurrent.Executors

private val sIoExecutor = Executors.newCachedThreadPool()

/**
 * For example, 16 dp at density 2.0 gives 32 px.
 */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

@JvmName("floatDp2px")
fun Float.dp2px(): Float = dp2px(this)

/**
 * 在主线程执行；已在主线程时直接执行
 */
fun runOnUiThread(view: View, method: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) method() else view.post(method)
}

@JvmName("viewRunOnUiThread")
fun View.runOnUiThread(method: () -> Unit) = runOnUiThread(this, method)

fun runOnIoThread(view: View, method: () -> Unit) {
    sIoExecutor.execute(method)
}
