/*
 * Base class for floating overlay windows. A show call builds WindowManager.LayoutParams with an
 * overlay type, translucent format and wrap-content size, and lets the subclass's onCreateView
 * adjust them and return the view; the view is then added and onShow is called. contentView
 * doubles as the shown flag, so repeated show calls do nothing until dismiss clears it. dismiss
 * calls onHide, removes the view, drops the saved params and then calls onDismiss. The params and
 * the position recorded after onCreateView are kept so subclasses can move the window by offsets
 * or put it back.
 */
package com.evrebex.captain.fenranor.ui.meeting.window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 悬浮窗控制器基类：子类在 onCreateView 中创建内容视图并设置窗口参数，
 * show/dismiss 负责把视图加入或移出 WindowManager。
 */
abstract class WindowController(protected val context: Context) {

    /**
     * Resolved once from the constructor's context; every add, update and remove goes through it.
     */
    private val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var mParams: WindowManager.LayoutParams? = null
    /**
     * Position the subclass left in params during onCreateView, restored by resetViewPosition().
     */
    private var mDefaultX = 0
    private var mDefaultY = 0

    /**
     * 当前显示的内容视图，未显示时为 null
     */
    var contentView: View? = null
        private set

    val isShowing: Boolean
        get() = contentView != null

    abstract fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View

    abstract fun onShow(contentView: View)

    abstract fun onHide(contentView: View, onTransactionFinish: () -> Unit)

    abstract fun onDismiss()

    /**
     * 显示窗口，窗口可获得按键焦点
     */
    open fun show() {
        showWindow(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, false)
    }

    /**
     * 显示窗口并弹出输入法
     */
    fun showWithFocus() {
        showWindow(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, true)
    }

    /**
     * 显示窗口，窗口不获取焦点
     */
    fun showWindowNoNeedFocus() {
        showWindow(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, false)
    }

    private fun showWindow(flags: Int, showInput: Boolean) {
        if (isShowing) return
        val params = WindowManager.LayoutParams()
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is the older
        // overlay type.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.TRANSLUCENT
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it. Adding
        // FLAG_NOT_FOCUSABLE also keeps key events and the soft keyboard away from it.
        params.flags = flags
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (showInput) {
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        }
        // onCreateView may change gravity, size, x or y, so the default position is read only
        // after it returns.
        val view = onCreateView(context, LayoutInflater.from(context), params)
        mDefaultX = params.x
        mDefaultY = params.y
        mParams = params
        // contentView is set only after addView returns; if addView throws, isShowing stays false
        // and show can be retried.
        mWindowManager.addView(view, params)
        contentView = view
        onShow(view)
    }

    /**
     * 关闭窗口：先通知 onHide，再移除视图并回调 onDismiss
     */
    open fun dismiss() {
        val view = contentView ?: return
        // Cleared before the callbacks run, so isShowing is already false inside onHide and
        // onDismiss, and a nested dismiss returns at once.
        contentView = null
        // The completion callback is an empty lambda, so the view is removed right away without
        // waiting for onHide to signal completion.
        onHide(view) {}
        // Removal is skipped when the view is no longer attached, so a view the system has already
        // dropped does not reach removeViewImmediate.
        if (view.parent != null || view.isAttachedToWindow) {
            mWindowManager.removeViewImmediate(view)
        }
        mParams = null
        onDismiss()
    }

    protected fun updateViewLayout(view: View?, params: WindowManager.LayoutParams) {
        // Only the current window content is updated; after dismiss, contentView is null and every
        // call is ignored.
        if (view != null && view === contentView) {
            mWindowManager.updateViewLayout(view, params)
        }
    }

    /**
     * 按偏移量移动窗口
     */
    protected fun updateViewPosition(x: Float, y: Float) {
        val params = mParams ?: return
        // Offsets add up and each is truncated toward zero. A dx of 3.7 moves 3 px, so many small
        // fractional moves can lose distance.
        params.x += x.toInt()
        params.y += y.toInt()
        updateViewLayout(contentView, params)
    }

    /**
     * 恢复到创建时的位置
     */
    protected fun resetViewPosition() {
        resetViewPosition(mDefaultX, mDefaultY)
    }

    protected fun resetViewPosition(x: Int, y: Int) {
        // Does nothing while the window is not shown, because mParams is null then.
        val params = mParams ?: return
        params.x = x
        params.y = y
        updateViewLayout(contentView, params)
    }
}
