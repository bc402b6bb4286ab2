package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 对话框基类：持有一个 Dialog，子类通过 getView 或 showDialog(view) 提供内容。
 */
open class BaseDialog @JvmOverloads constructor(val context: Context, theme: Int = 0) {

    protected val mDialog: Dialog = Dialog(context, theme)

    private var mDismissCallback: (() -> Unit)? = null

    /**
     * 所在页面销毁时是否需要关闭
     */
    var isNeedClose = true

    val isShowing: Boolean
        get() = mDialog.isShowing

    init {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (context !is Activity) {
            mDialog.window?.setType(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE)
        }
        mDialog.setOnDismissListener { mDismissCallback?.invoke() }
    }

    fun setCancelable(cancelable: Boolean) {
        mDialog.setCancelable(cancelable)
    }

    fun setDismissCallback(callback: () -> Unit) {
        mDismissCallback = callback
    }

    /**
     * 对话框的内容视图，子类覆写
     */
    open fun getView(): View? = null

    open fun showDialog() {
        getView()?.let { showDialog(it) }
    }

    open fun showDialog(view: View) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (view.parent == null) {
            mDialog.setContentView(view)
        }
        if (!mDialog.isShowing) {
            mDialog.show()
        }
    }

    open fun dismissDialog() {
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }
}
