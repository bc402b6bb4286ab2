/*
 * Wraps one PopupWindow built in init with wrap-content size, focus, outside touch and a
 * transparent background, and lets callers change these through setters that return the wrapper so
 * calls chain. Content is set with setContentView before a show method is called; both show
 * methods do nothing but log when the anchor or parent is null, the window is already showing, or
 * the context is an Activity that is finishing or destroyed. setIsClippingEnabled, update and
 * dismiss return nothing, so they end a chain.
 */
package com.evrebex.captain.fenranor.ui.widgets.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.content.res.AppCompatResources

import com.evrebex.synevel.cyderia.R
import com.synevel.logger.AppLogger

/**
 * 自定义 PopupWindow 控件
 */
open class CommonPopupWindow(var context: Context) {

    /**
     * Created once in init and never replaced, so every setter and show call acts on the same
     * window.
     */
    val popupWindow: PopupWindow

    /**
     * 判断弹出框是否正在显示
     */
    val isShowing: Boolean
        get() = popupWindow.isShowing

    // 默认在锚点控件的左上方对齐
    companion object {
        private const val TAG = "CommonPopupWindow"
        private const val DEFAULT_ANCHORED_GRAVITY = Gravity.TOP or Gravity.START
    }

    init {
        // 初始化 popupWindow
        popupWindow = PopupWindow(context).apply {
            this.width = LinearLayout.LayoutParams.WRAP_CONTENT
            this.height = LinearLayout.LayoutParams.WRAP_CONTENT
            this.isFocusable = true
            this.isOutsideTouchable = true
            this.setBackgroundDrawable(
                AppCompatResources.getDrawable(context, R.drawable.transparent)
            )
        }
    }

    /**
     * 设置布局宽度
     *
     * @param width 宽度
     */
    fun setWidth(width: Int): CommonPopupWindow {
        // Accepts pixels or a LayoutParams constant such as WRAP_CONTENT, the value init uses.
        popupWindow.width = width
        return this
    }

    /**
     * 设置布局高度
     *
     * @param height 高度
     */
    fun setHeight(height: Int): CommonPopupWindow {
        popupWindow.height = height
        return this
    }

    /**
     * 设置点击外部是否隐藏弹出框
     *
     * @param touchable 是否允许点击外部隐藏弹出框
     */
    open fun setOutsideTouchable(touchable: Boolean): CommonPopupWindow {
        popupWindow.isOutsideTouchable = touchable
        return this
    }

    /**
     * 设置是否具有焦点
     */
    open fun setFocusable(focusable: Boolean): CommonPopupWindow {
        popupWindow.isFocusable = focusable
        return this
    }

    /**
     * 设置背景样式
     */
    open fun setBackgroundDrawable(background: Drawable?): CommonPopupWindow {
        popupWindow.setBackgroundDrawable(background)
        return this
    }

    /**
     * 设置关闭监听
     */
    open fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener): CommonPopupWindow {
        popupWindow.setOnDismissListener(onDismissListener)
        return this
    }

    /**
     * 设置自定义布局样式
     *
     * @param contentView 自定义布局view
     */
    open fun setContentView(contentView: View?): CommonPopupWindow {
        popupWindow.contentView = contentView
        return this
    }

    /**
     * 获取整体 View
     */
    fun getContentView(): View = popupWindow.contentView

    /**
     * 设置限定区域
     * @param isClippingEnabled true：只在区域内显示，false：反之
     */
    fun setIsClippingEnabled(isClippingEnabled: Boolean) {
        popupWindow.isClippingEnabled = isClippingEnabled
    }

    /**
     * 更新状态
     */
    fun update() {
        popupWindow.update()
    }

    /**
     * 关闭弹出框
     */
    open fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * 在anchor控件的下方显示，并提供对x、y的偏移设置
     *
     * @param anchor 锚点控件
     * @param horizontalOffset X偏移量
     * @param verticalOffset Y偏移量
     * @param gravity 相对于锚点控件的对齐方式
     */
    open fun showAsDropDown(
        anchor: View?,
        horizontalOffset: Int = 0,
        verticalOffset: Int = 0,
        gravity: Int = DEFAULT_ANCHORED_GRAVITY
    ) {
        anchor ?: run {
            AppLogger.infoWithTag(TAG, "PopupWindow showAsDropDown anchor is null")
            return
        }

        // A second call while showing is ignored, so its offsets and gravity have no effect.
        if (popupWindow.isShowing) {
            AppLogger.infoWithTag(TAG, "PopupWindow showAsDropDown isShowing")
            return
        }

        // context is a var, so it cannot be smart-cast and is cast again; a context that is not an
        // Activity skips both lifecycle checks.
        if (context is Activity && (context as Activity).isFinishing) {
            AppLogger.infoWithTag(TAG, "showAsDropDown Activity isFinishing")
            return
        }

        if (context is Activity && (context as Activity).isDestroyed) {
            AppLogger.infoWithTag(TAG, "showAsDropDown Activity isDestroyed")
            return
        }

        AppLogger.infoWithTag(TAG, "PopupWindow showAsDropDown")
        // Offsets are pixels added to the position PopupWindow derives from the anchor and
        // gravity.
        popupWindow.showAsDropDown(anchor, horizontalOffset, verticalOffset, gravity)
    }

    /**
     * 在根布局的指定位置显示
     * @param parent 作为 PopupWindow 的父布局
     * @param gravity 相对于父布局的位置
     * @param x X偏移量
     * @param y Y偏移量
     */
    fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (parent == null) {
            AppLogger.infoWithTag(TAG, "PopupWindow showAtLocation parent is null")
            return
        }

        // Same guard order as showAsDropDown, so a null parent is reported before the showing and
        // lifecycle checks.
        if (popupWindow.isShowing) {
            AppLogger.infoWithTag(TAG, "PopupWindow showAtLocation isShowing")
            return
        }

        if (context is Activity && (context as Activity).isFinishing) {
            AppLogger.infoWithTag(TAG, "Activity showAtLocation isFinishing")
            return
        }

        if (context is Activity && (context as Activity).isDestroyed) {
            AppLogger.infoWithTag(TAG, "Activity showAtLocation isDestroyed")
            return
        }

        AppLogger.infoWithTag(TAG, "PopupWindow showAtLocation")
        // Here x and y are offsets from the side of the parent's window picked by gravity, not
        // from the parent view itself.
        popupWindow.showAtLocation(parent, gravity, x, y)
    }
}
