/*
 * Inflates the enterprise_code_pair_question layout into this view, marks itself focusable and
 * requests focus while it is being built. Its focusSearch override limits directional navigation
 * to its own subtree.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evrebex.captain.fenranor.R

/**
 * @PROJECT : FenraNor
 * @CLASS NAME : EnterpriseCodeQuestionView
 * @DESCRIPTION : 填写企业码引导的界面
 */
class EnterpriseCodeQuestionView : LinearLayout {

    /**
     * Every constructor ends in initView; attrs is handed over but not used.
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
        LayoutInflater.from(context).inflate(R.layout.enterprise_code_pair_question, this, true)
        // 显式设为可接收焦点，并请求焦点
        isFocusable = true
        requestFocus()
    }

    /**
     * With this as the search root, no view outside the panel can take focus through direction
     * keys; when nothing fits, null is returned and focus stays put.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

}
