/*
 * Inflates the controller_pair_question layout into this view and sets the tip2 text by formatting
 * one string resource with another. It then makes itself focusable and requests focus, and its
 * focusSearch override keeps key navigation among its own children.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R

/**
 * @PROJECT : FenraNor
 * @CLASS NAME : CallQuestionView
 * @DESCRIPTION : 引导通话问题的视图
 */
class CallQuestionView : LinearLayout {

    /**
     * All three constructors call initView, so the layout is inflated the same way from code or
     * from XML; attrs is passed along but initView never reads it.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.controller_pair_question, this, true)
        // The ?. call skips the text setup when the inflated layout has no tip2 view.
        findViewById<TextView>(R.id.tip2)?.apply {
            text = String.format(context.getString(R.string.call_question_tip2), context.getString(R.string.controller_cloud))
        }
        // 显式设为可接收焦点，并请求焦点
        isFocusable = true
        requestFocus()
    }

    /**
     * FocusFinder is rooted at this view, so only its descendants are searched; when nothing lies
     * in that direction, null is returned and focus does not move out to the parent.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

}
