/*
 * Draws one item of the main menu: an icon on a rounded background, a name, a red-dot badge and a
 * focus indicator. setData must run before any setter that touches item state. Each of those
 * setters writes into the MenuItemInfo that setData stores, which keeps that object in step with
 * what is drawn. Focus and clicks on the root layout go to the listeners set through
 * setOnMenuItemFocusedListener and setOnMenuItemClickListener. The FocusedType decides whether
 * focus shows as a bar under the item or as a background around it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ShapeDrawableBuilder

/**
 * 主菜单栏，每一项的控件
 */
class MainMenuCircleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setData, and reading it earlier throws. The state setters update this same
     * object rather than a copy.
     */
    private lateinit var mMenuItemInfo: MenuItemInfo
    /**
     * When this is null, clicks are only logged.
     */
    private var mOnMenuItemClickListener: ((MenuItemInfo) -> Unit)? =
        null

    private var mOnMenuItemFocusedListener: ((MenuItemInfo) -> Unit)? =
        null

    /**
     * Loaded once in init, then reused by setFocusedType each time the focus style changes.
     */
    private var mBgTransparentDrawable: Drawable? = null
    private var mBgSurroundDrawable: Drawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu_item_circle_layout_new, this)

        mBgTransparentDrawable = ContextCompat.getDrawable(context, com.evrebex.synevel.cyderia.R.drawable.transparent)
        mBgSurroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_menu_focused_surround)

        // The icon frame gets a shape filled with the menu divider color, built once here and
        // independent of the item data.
        val selectDrawable = ShapeDrawableBuilder().color(context.getColor(R.color.color_menu_divider)).cornerRadius(90)
            .build()
        findViewById<FrameLayout>(R.id.flImageBg).background = selectDrawable
    }

    /**
     * 设置数据
     *
     * @param menuItemInfo 数据对象
     */
    fun setData(menuItemInfo: MenuItemInfo) {
        // Must be assigned before the calls below, because setActive, setShowRedDot and
        // setFocusedType write into it.
        mMenuItemInfo = menuItemInfo
        findViewById<TextView>(R.id.menuItemNameTextView).text = menuItemInfo.name
        val icon = ContextCompat.getDrawable(context, menuItemInfo.defaultIcon)
        setImageViewDrawable(icon)
        // Applies defaultImageLevel to the icon just set, so a level-based drawable shows the
        // matching state.
        findViewById<ImageView>(R.id.menuItemImageView).setImageLevel(mMenuItemInfo.defaultImageLevel)
        setActive(menuItemInfo.isActive)
        setShowRedDot(menuItemInfo.isShowRedDot)

        setFocusedType(menuItemInfo.focusedType)

        // 设置焦点切换监听器
        findViewById<LinearLayout>(R.id.menuItemRoot).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mOnMenuItemFocusedListener?.invoke(mMenuItemInfo)
            }

            // The lambda reads focusedType from the same object that setFocusedType changes, so
            // after a later switch away from BAR this no longer shows the bar.
            if (menuItemInfo.focusedType == FocusedType.BAR) {
                findViewById<View>(R.id.activeBar).visibility = if (hasFocus) VISIBLE else INVISIBLE
            }
        }

        // 设置点击监听器
        findViewById<LinearLayout>(R.id.menuItemRoot).setOnClickListener {
            // Logs before calling the listener, so the recorded active flag is the value before
            // any change the listener makes.
            ActionLogger.i(
                TAG,
                "menu item view",
                "item name:${menuItemInfo.name}",
                "item type:${menuItemInfo.type}",
                "before modify active:${menuItemInfo.isActive}",
                "cur isEnable:${menuItemInfo.isEnable}"
            )
            mOnMenuItemClickListener?.invoke(menuItemInfo)
        }
    }

    /**
     * 动态切换MenuItem图标
     */
    fun setImageViewDrawable(drawable: Drawable?) {
        findViewById<AppCompatImageView>(R.id.menuItemImageView).setImageDrawable(drawable)
    }

    fun getMenuItemImageView(): AppCompatImageView {
        return findViewById(R.id.menuItemImageView)
    }

    /**
     * 设置是否选中
     */
    fun setActive(isActive: Boolean) {
        // Stores the flag in the item info as well, so later reads of isActive match what is
        // drawn.
        mMenuItemInfo.isActive = isActive
        findViewById<AppCompatImageView>(R.id.menuItemImageView).isActivated = isActive // 设置图标的选中状态
        // 是否高亮显示下面的文本
        val isHighLightName = isActive && mMenuItemInfo.isNeedHighLightNameTextWhenActive
        findViewById<TextView>(R.id.menuItemNameTextView).isActivated = isHighLightName
    }

    /**
     * 设置是否显示红点
     */
    fun setShowRedDot(isShow: Boolean) {
        mMenuItemInfo.isShowRedDot = isShow
        // GONE rather than INVISIBLE, so a hidden red dot takes up no space.
        findViewById<AppCompatImageView>(R.id.redDotImageView).visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 给MenuItem设置名字
     *
     * @param name 名字
     */
    fun setName(name: String) {
        mMenuItemInfo.name = name
        findViewById<TextView>(R.id.menuItemNameTextView).text = name
    }

    /**
     * 设置按钮被点击监听器，包括ImageView和TextView
     *
     * @param listener 点击回调，参数为MenuItemInfo
     */
    fun setOnMenuItemClickListener(listener: ((MenuItemInfo) -> Unit)) {
        mOnMenuItemClickListener = listener
    }

    /**
     * 设置菜单项获取焦点时的回调函数。
     * listener 参数为MenuItemInfo
     */
    fun setOnMenuItemFocusedListener(listener: ((MenuItemInfo) -> Unit)) {
        mOnMenuItemFocusedListener = listener
    }

    fun requestItemFocus() {
        findViewById<LinearLayout>(R.id.menuItemRoot).requestFocus()
    }

    fun setFocusedType(focusedType: FocusedType) {
        mMenuItemInfo.focusedType = focusedType

        // 先把bar隐藏
        findViewById<View>(R.id.activeBar).visibility = INVISIBLE

        // SURROUND and SURROUND_DARK_BG both use the same surround drawable, and only BAR uses the
        // transparent one.
        if (focusedType == FocusedType.BAR) {
            // 焦点状态由底部的activeBar显示，背景设为透明
            findViewById<LinearLayout>(R.id.menuItemRoot).background = mBgTransparentDrawable
        } else {
            // 焦点状态由包含图标与文字的整体背景显示
            findViewById<LinearLayout>(R.id.menuItemRoot).background = mBgSurroundDrawable
        }
    }

    /**
     * Only records the flag in the item info; the view's own visibility is not changed here.
     */
    fun setIsItemShow(visible: Boolean) {
        mMenuItemInfo.isItemShow = visible
    }

    fun isItemShow(): Boolean = mMenuItemInfo.isItemShow

    companion object {
        private const val TAG = "MainMenuCircleItemView"
    }
}
