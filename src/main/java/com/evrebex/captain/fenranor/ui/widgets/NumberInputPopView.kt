/*
 * Inflates the number input layout into this LinearLayout. It takes focus as soon as it is
 * constructed and keeps D-pad focus searches among its own children.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evrebex.captain.fenranor.R

class NumberInputPopView : LinearLayout {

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
        LayoutInflater.from(context).inflate(R.layout.view_number_input_pop_view, this, true)
        // 获取焦点
        this.isFocusable = true
        // Focusable is set first because requestFocus returns false for a view that cannot take
        // focus.
        this.requestFocus()


    }


    /**
     * A null result from FocusFinder is returned as is, so focus does not leave this view in that
     * direction.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

}
