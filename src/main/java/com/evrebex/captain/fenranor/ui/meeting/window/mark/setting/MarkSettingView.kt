/*
 * Inflates the mark setting dialog, a clickable row that holds a checkbox. The row's click handler
 * does not change the checkbox itself. It sends the negated current state to the IClickCallBack,
 * and the caller sets the shown state through setMarkSettingChecked. Focus searches are resolved
 * only among this view's descendants.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.setting

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox

/**
 * ClassName MarkSettingView
 * Package com.evrebex.captain.fenranor.ui.meeting.window.mark.setting
 * Description Mark 设置对话框
 */
class MarkSettingView : LinearLayout {

    private var mMarkSettingListener: IClickCallBack? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_setting_mark, this, true)
        this.isFocusable = true
        // Asks for initial focus on the checkbox so key navigation starts there.
        findViewById<CustomClickCheckBox>(R.id.mark_setting_check).requestFocus()
        findViewById<LinearLayoutCompat>(R.id.markSettingLayout).setOnClickListener {
            // Example: if the box is checked, false is sent, and the row's handler leaves the box
            // checked.
            mMarkSettingListener?.onOptionClick(!findViewById<CustomClickCheckBox>(R.id.mark_setting_check).isChecked)
        }
    }

    fun setClickCallback(callBack: IClickCallBack?) {
        mMarkSettingListener = callBack
    }

    fun setMarkSettingChecked(isChecked: Boolean) {
        findViewById<CustomClickCheckBox>(R.id.mark_setting_check).isChecked = isChecked
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Using this view as the search root keeps focus moves inside the dialog. The call returns
        // null when no focusable view lies in that direction.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }
}
