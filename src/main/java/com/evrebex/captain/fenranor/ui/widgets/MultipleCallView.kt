/*
 * Shows a list of call members as checkable rows with cancel and continue buttons, and reports the
 * choice through OptCallback. updateCallItems builds one row per CallMemberInfo. Clicks and check
 * changes go through updateCheckItem, which unchecks every other row, and updateUnCheckItem, which
 * checks again whether any row is still checked. The continue button stays disabled until a row is
 * checked, and a press passes selectedIndex to onCall.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ProductUtil
import kotlinx.android.synthetic.main.item_call_choice.view.*
import kotlinx.android.synthetic.main.view_multiple_call.view.*

class MultipleCallView : LinearLayout {

    companion object {
        private const val TAG = "MultipleCallView"
    }

    // Null until setOptCallback is called; both button handlers use a safe call, so presses before
    // then do nothing.
    private var mOptCallback: OptCallback? = null

    // Position of the row most recently clicked or checked; it starts at 0 and is not reset when a
    // row is unchecked, so only the continue button's enabled state shows that a row is checked.
    private var selectedIndex: Int = 0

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
        LayoutInflater.from(context).inflate(R.layout.view_multiple_call, this, true)
        //禁用按钮
        continueCallBtn.isEnabled = false

        cancelBtn.setOnClickListener {
            ActionLogger.i("MultipleCallView", "cancel button")
            mOptCallback?.cancel()
        }
        continueCallBtn.setOnClickListener {
            ActionLogger.i("MultipleCallView", "continue call button", "selectedIndex:$selectedIndex")
            mOptCallback?.onCall(selectedIndex)
        }
    }

    // Appends rows to callLayout without removing existing ones; each row keeps its position in
    // this list, so with entries [A, B, C] clicking B sets selectedIndex to 1.
    fun updateCallItems(callMemberInfos: ArrayList<CallMemberInfo>) {
        callMemberInfos.forEachIndexed { index, it ->
            //inflate items of calls
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_call_choice, null, true)
            itemView.tv_call_name.text = it.toName
            itemView.tv_call_name.isFocusable = true
            // Focus only swaps the drawable: a focused row shows ic_call_choice_bg if unchecked or
            // the selected drawable if checked; losing focus resets unchecked rows and leaves
            // checked rows unchanged.
            itemView.tv_call_name.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!itemView.img_check.isChecked) {
                        itemView.img_check
                            .setButtonDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_call_choice_bg
                                )
                            )
                    } else {
                        itemView.img_check
                            .setButtonDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_call_choice_selected_bg
                                )
                            )
                    }
                } else {
                    if (!itemView.img_check.isChecked) {
                        itemView.img_check
                            .setButtonDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_call_choice_unselected_bg
                                )
                            )
                    }
                }
            }
            // Clicking the name toggles the check box; setting isChecked also fires the listener
            // below, so both handlers run for one click.
            itemView.tv_call_name.setOnClickListener {

                ActionLogger.i(
                    "MultipleCallView",
                    "call name textView",
                    "name:${itemView.tv_call_name.text}",
                    "before modify isChecked:${itemView.img_check.isChecked}"
                )

                // Set before the branch, so it also changes when this click unchecks the row.
                selectedIndex = index
                if (itemView.img_check.isChecked) {
                    itemView.img_check.isChecked = false
                    itemView.img_check.setButtonDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_call_choice_unselected_bg
                        )
                    )
                    updateUnCheckItem(itemView.img_check)
                } else {
                    itemView.img_check.isChecked = true
                    continueCallBtn.isEnabled = true
                    itemView.img_check.setButtonDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_call_choice_selected_bg
                        )
                    )
                    updateCheckItem(itemView.img_check)
                }
            }
            // Runs for taps on the check box and for code that sets isChecked, including
            // updateCheckStatus unchecking other rows, which re-enters this listener for them with
            // isChecked false.
            itemView.img_check.setOnCheckedChangeListener { _, isChecked ->

                ActionLogger.i(
                    "MultipleCallView",
                    "check image",
                    "name:${itemView.tv_call_name.text}",
                    "after modify isChecked:${isChecked}")

                if (isChecked) {
                    selectedIndex = index
                    updateCheckItem(itemView.img_check)
                    continueCallBtn.isEnabled = true
                    itemView.img_check.setButtonDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_call_choice_selected_bg
                        )
                    )
                } else {
                    itemView.img_check.setButtonDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_call_choice_unselected_bg
                        )
                    )
                    updateUnCheckItem(itemView.img_check)
                }
            }

            // Only the first row asks for focus, so D-pad navigation starts at the top.
            if (index == 0) {
                itemView.tv_call_name.requestFocus()
            }
            callLayout.addView(itemView)
        }
    }

    // Keeps at most one row checked by unchecking every row whose check box is not this instance,
    // compared by reference; unchecking a checked row runs its listener, which calls
    // updateUnCheckItem.
    private fun updateCheckItem(itemCheck: CheckBox) {
        val childCount = callLayout.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val targetItemView = callLayout.getChildAt(index)
                if (targetItemView.img_check != itemCheck) {
                    updateCheckStatus(targetItemView, false)
                }
            }
        }
    }

    // Disables continue and re-enables it if any row is still checked, so the button ends enabled
    // only while a check box is checked. The given row gets ic_call_choice_bg when
    // ProductUtil.isRemoteControl() returns true, as a focused unchecked row does, otherwise the
    // unselected drawable.
    private fun updateUnCheckItem(itemCheck: CheckBox) {
        var isSelected = false
        continueCallBtn.isEnabled = isSelected
        val childCount = callLayout.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val targetItemView = callLayout.getChildAt(index)
                if (targetItemView.img_check.isChecked) {
                    isSelected = true
                    continueCallBtn.isEnabled = isSelected
                }
                if (targetItemView.img_check == itemCheck) {
                    updateCheckStatus(targetItemView, ProductUtil.isRemoteControl())
                }
            }
        }
    }

    // Always unchecks the row; the checked argument only picks the drawable, true giving
    // ic_call_choice_bg.
    private fun updateCheckStatus(targetItemView: View, checked: Boolean) {
        targetItemView.img_check.isChecked = false
        targetItemView.img_check.setButtonDrawable(
            ContextCompat.getDrawable(
                context,
                if (checked) R.drawable.ic_call_choice_bg else R.drawable.ic_call_choice_unselected_bg
            )
        )
    }

    // Looks for the next focus only among this view's descendants instead of asking the parent, so
    // a null result keeps D-pad focus inside this view.
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }


    interface OptCallback {
        fun cancel()
        fun onCall(index: Int)
    }

    fun setOptCallback(cb: OptCallback) {
        this.mOptCallback = cb
    }

}
