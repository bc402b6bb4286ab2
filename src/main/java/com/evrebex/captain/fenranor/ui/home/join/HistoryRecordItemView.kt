/*
 * Renders one meeting history row and hides its divider while the row has focus. All three
 * constructors do the same setup: they make the outer view non-focusable, inflate the item layout
 * into it, and add a focus listener to the inner root layout. That listener makes the split line
 * invisible while the row is focused and visible otherwise. The setters write the title, the
 * formatted meeting id and the icon into the inflated children.
 */
package com.evrebex.captain.fenranor.ui.home.join

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.StringUtil

class HistoryRecordItemView : LinearLayout {
    constructor(context: Context?) : super(context) {
        // Keeps focus off this wrapper so the inner root layout, which the adapter makes
        // focusable, receives it and drives the divider.
        this.isFocusable = false

        // Passing this as the root attaches the layout, so later findViewById calls on this view
        // find its children.
        val mView = View.inflate(context, R.layout.history_record_item_view, this)
        findViewById<LinearLayout>(R.id.itemHistoryRecordRootView).setOnFocusChangeListener { _, hasFocus ->
            mView.findViewById<View>(R.id.historyRecordSplitLine).visibility =
                if (hasFocus) View.INVISIBLE else View.VISIBLE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.isFocusable = false

        val mView = View.inflate(context, R.layout.history_record_item_view, this)
        findViewById<LinearLayout>(R.id.itemHistoryRecordRootView).setOnFocusChangeListener { _, hasFocus ->
            mView.findViewById<View>(R.id.historyRecordSplitLine).visibility =
                if (hasFocus) View.INVISIBLE else View.VISIBLE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.isFocusable = false

        val mView = View.inflate(context, R.layout.history_record_item_view, this)
        findViewById<LinearLayout>(R.id.itemHistoryRecordRootView).setOnFocusChangeListener { _, hasFocus ->
            mView.findViewById<View>(R.id.historyRecordSplitLine).visibility =
                if (hasFocus) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setMeetingTitle(name: String) {
        (findViewById<TextView>(R.id.meetingTitleTextView)).text = name
    }

    /**
     * The raw id is not shown directly; it is first passed through StringUtil.format4Or8Text.
     */
    fun setMeetingId(meetingId: String) {
        (findViewById<TextView>(R.id.meetingIdTextView)).text =
            StringUtil.format4Or8Text(meetingId)
    }

    /**
     * Requires the meetingMemberIcon view to be an AppCompatImageView, since the cast throws for
     * any other type.
     */
    fun setMeetingMemberIcon(resId: Int) {
        (findViewById<View>(R.id.meetingMemberIcon) as AppCompatImageView).setImageResource(resId)
    }
}
