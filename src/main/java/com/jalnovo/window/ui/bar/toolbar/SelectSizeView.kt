/*
 * A drop-down size picker: a label shows the current size, and tapping it toggles a radio group
 * menu of small, middle and large. Choosing a radio button checks it, writes its name into the
 * label, hides the menu and notifies OnSelectSizeListener. Tapping the label only toggles the menu
 * and notifies OnDisplaySizeClickListener. The label's arrow is up while the menu is hidden and
 * down while it is shown. getSizeMode reads the chosen size back from the radio states, and
 * getMenuBounds and isMenuShow let callers hit-test the open menu.
 */
package com.jalnovo.window.ui.bar.toolbar

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.jalnovo.window.R
import com.jalnovo.window.common.SizeMode

class SelectSizeView: LinearLayout, View.OnClickListener {

    /** 选择大小 -> UI事件监听 */
    interface OnSelectSizeListener {
        fun onSmallSize()

        fun onMiddleSize()

        fun onLargeSize()
    }

    /** 显示大小UI事件监听 */
    interface OnDisplaySizeClickListener {
        fun onClick()
    }

    /**
     * Built on first use in init and then only touched from view callbacks, so no locking is used.
     */
    private val mUpDrawable by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDrawable(R.drawable.icon_toolbar_up, null)
    }

    private val mDownDrawable by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDrawable(R.drawable.icon_toolbar_down, null)
    }

    /** 选择大小组件事件 */
    private var onSelectSizeListener: OnSelectSizeListener? = null

    /** 显示大小组件事件 */
    private var onDisplaySizeClickListener: OnDisplaySizeClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.layout_window_board_select_size, this, true)

        // setCompoundDrawables draws a drawable only within its bounds, so bounds are set from the
        // minimum size first; without them the arrows would not appear.
        mUpDrawable.setBounds(0, 0, mUpDrawable.minimumWidth, mUpDrawable.minimumHeight)
        mDownDrawable.setBounds(0, 0, mDownDrawable.minimumWidth, mDownDrawable.minimumHeight)
        findViewById<TextView>(R.id.tvDisplaySize).setCompoundDrawables(null, null, mUpDrawable, null)
        findViewById<AppCompatRadioButton>(R.id.btnSmallSize).setOnClickListener(this)
        findViewById<AppCompatRadioButton>(R.id.btnMiddleSize).setOnClickListener(this)
        findViewById<AppCompatRadioButton>(R.id.btnLargeSize).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDisplaySize).setOnClickListener(this)
        // 默认选中中号
        findViewById<AppCompatRadioButton>(R.id.btnMiddleSize).isChecked = true
        // Posted so it runs after layout, when the label has a measured width. That width is then
        // copied into the menu's layout params so the menu matches the label.
        findViewById<TextView>(R.id.tvDisplaySize).post {
            val params = findViewById<RadioGroup>(R.id.ltSelectSize).layoutParams
            params.width = findViewById<TextView>(R.id.tvDisplaySize).width
        }
    }

    fun getOnSelectSizeListener(): OnSelectSizeListener? {
        return onSelectSizeListener
    }

    fun setOnSelectSizeListener(l: OnSelectSizeListener?) {
        onSelectSizeListener = l
    }

    fun getOnDisplaySizeClickListener(): OnDisplaySizeClickListener? {
        return onDisplaySizeClickListener
    }

    fun setOnDisplaySizeClickListener(onDisplaySizeClickListener: OnDisplaySizeClickListener?) {
        this.onDisplaySizeClickListener = onDisplaySizeClickListener
    }

    /**
     * Each branch matches the clicked view against a looked-up child by equality. Radio branches
     * check the button, set the label without clearing the check, close the menu, and then call
     * the listener.
     */
    override fun onClick(view: View) {
        when(view) {
            findViewById<AppCompatRadioButton>(R.id.btnSmallSize) -> {
                findViewById<AppCompatRadioButton>(R.id.btnSmallSize).isChecked = true
                setDisplayTextInner(R.string.window_toolbar_size_small, false)
                showMenu(false)
                onSelectSizeListener?.onSmallSize()
            }
            findViewById<AppCompatRadioButton>(R.id.btnMiddleSize) -> {
                findViewById<AppCompatRadioButton>(R.id.btnMiddleSize).isChecked = true
                setDisplayTextInner(R.string.window_toolbar_size_middle, false)
                showMenu(false)
                onSelectSizeListener?.onMiddleSize()
            }
            findViewById<AppCompatRadioButton>(R.id.btnLargeSize) -> {
                findViewById<AppCompatRadioButton>(R.id.btnLargeSize).isChecked = true
                setDisplayTextInner(R.string.window_toolbar_size_large, false)
                showMenu(false)
                onSelectSizeListener?.onLargeSize()
            }
            // The label toggles the menu before its listener runs, so the listener sees the new
            // visibility.
            findViewById<TextView>(R.id.tvDisplaySize) -> {
                selectSize()
                onDisplaySizeClickListener?.onClick()
            }
        }
    }

    /**
     * Clears the radio check. With nothing checked, getSizeMode then reports MIDDLE.
     */
    fun setDisplayText(resId: Int) {
        setDisplayTextInner(resId, true)
    }

    private fun setDisplayTextInner(resId: Int, isClearCheck: Boolean) {
        findViewById<TextView>(R.id.tvDisplaySize).setText(resId)
        if(isClearCheck) findViewById<RadioGroup>(R.id.ltSelectSize).clearCheck()
    }

    /**
     * Small is tested before large, and any other state, including none checked, yields MIDDLE.
     */
    fun getSizeMode(): SizeMode {
        return when {
            findViewById<AppCompatRadioButton>(R.id.btnSmallSize).isChecked -> {
                SizeMode.SMALL
            }
            findViewById<AppCompatRadioButton>(R.id.btnLargeSize).isChecked -> {
                SizeMode.LARGE
            }
            else -> SizeMode.MIDDLE
        }
    }

    /**
     * Sets visibility and the arrow together, so the arrow stays in step with the menu.
     */
    fun showMenu(isShow: Boolean) {
        findViewById<RadioGroup>(R.id.ltSelectSize).visibility = if(isShow) { View.VISIBLE } else { View.GONE }
        findViewById<TextView>(R.id.tvDisplaySize).setCompoundDrawables(null, null, if(isShow) { mDownDrawable } else { mUpDrawable }, null)
    }

    /**
     * Returns the menu's screen rectangle; for example, a menu at (40, 200) sized 120x90 gives
     * RectF(40, 200, 160, 290).
     */
    fun getMenuBounds(): RectF {
        val location = IntArray(2)
        findViewById<RadioGroup>(R.id.ltSelectSize).getLocationOnScreen(location)
        val x = location[0].toFloat()
        val y = location[1].toFloat()
        return RectF(x, y,
            x + findViewById<RadioGroup>(R.id.ltSelectSize).width,
            y + findViewById<RadioGroup>(R.id.ltSelectSize).height
        )
    }

    fun isMenuShow(): Boolean {
        return findViewById<RadioGroup>(R.id.ltSelectSize).visibility == VISIBLE
    }

    /**
     * Has the same effect as showMenu(!isMenuShow()) and flips the menu and its arrow from their
     * current state.
     */
    private fun selectSize() {
        if(findViewById<RadioGroup>(R.id.ltSelectSize).visibility == VISIBLE) {
            // 当前显示，关闭显示
            findViewById<RadioGroup>(R.id.ltSelectSize).visibility = GONE
            findViewById<TextView>(R.id.tvDisplaySize).setCompoundDrawables(null, null, mUpDrawable, null)
        } else {
            // 当前关闭，显示菜单
            findViewById<RadioGroup>(R.id.ltSelectSize).visibility = VISIBLE
            findViewById<TextView>(R.id.tvDisplaySize).setCompoundDrawables(null, null, mDownDrawable, null)
        }
    }

}
