/*
 * Stacks a horizontally scrolling row of TextView tags above a single-line EditText.
 * changeFocusAutoAddTag splits the typed text into addresses and adds one tag each. isValid
 * decides each tag's colour from an email pattern plus an optional domain suffix. Each change to
 * the tag list ends in notifyChange, which reports the count and whether any tag is invalid.
 */
package com.jalnovo.mailfield

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.library.R

/**
 * 收件人输入：输入的地址在回车、逗号、分号或失去焦点时变成标签；不合法或不在限定域名下的地址标红，点标签删除
 */
class EmailTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTagChangeListener {
        fun onTagChange(count: Int, hasInvalidTag: Boolean)
    }

    private val mTagContainer = LinearLayout(context)
    private val mTags = ArrayList<TextView>()
    private var mListener: OnTagChangeListener? = null
    private var mRecipientLimit: String? = null

    val autoTv: EditText = EditText(context)

    val tags: List<TextView>
        get() = mTags

    val tagCount: Int
        get() = mTags.size

    /**
     * Re-checks every tag's text on each call, so the answer follows the current recipient limit
     * rather than the colour the tag got when it was added.
     */
    fun hasInvalidTag(): Boolean = mTags.any { !isValid(it.text.toString()) }

    init {
        orientation = VERTICAL
        addView(HorizontalScrollView(context).apply { addView(mTagContainer) })
        autoTv.id = R.id.email_AutoCompleteView
        autoTv.setSingleLine()
        autoTv.imeOptions = EditorInfo.IME_ACTION_DONE
        autoTv.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                changeFocusAutoAddTag()
                true
            } else {
                false
            }
        }
        // Losing focus also commits the typed text, so addresses left in the box become tags
        // instead of lingering as loose text.
        autoTv.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) changeFocusAutoAddTag() }
        addView(autoTv)
    }

    fun setOnTagChangeListener(listener: OnTagChangeListener) {
        mListener = listener
    }

    /**
     * @param recipientLimit 形如 "@example.com"，为空时不限制域名
     */
    fun setRecipientLimit(recipientLimit: String) {
        mRecipientLimit = recipientLimit
        // Existing tags are recoloured against the new limit, and the listener then hears the new
        // invalid state.
        mTags.forEach { markValidity(it) }
        notifyChange()
    }

    /**
     * 把输入框里的文字转成标签
     */
    fun changeFocusAutoAddTag() {
        val text = autoTv.text?.toString() ?: ""
        val addresses = text.split(',', ';', ' ', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        if (addresses.isEmpty()) return
        autoTv.setText("")
        // Addresses are not de-duplicated, so the same address typed twice gives two tags.
        addresses.forEach { addTag(it) }
        notifyChange()
    }

    fun clear() {
        mTags.clear()
        mTagContainer.removeAllViews()
        autoTv.setText("")
        notifyChange()
    }

    private fun addTag(address: String) {
        val padding = (6 * resources.displayMetrics.density).toInt()
        val tag = TextView(context).apply {
            text = address
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { view ->
                mTags.remove(view)
                mTagContainer.removeView(view)
                notifyChange()
            }
        }
        markValidity(tag)
        mTags.add(tag)
        mTagContainer.addView(tag)
    }

    private fun isValid(address: String): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) return false
        val limit = mRecipientLimit
        return limit.isNullOrEmpty() || address.endsWith(limit, ignoreCase = true)
    }

    private fun markValidity(tag: TextView) {
        tag.setTextColor(if (isValid(tag.text.toString())) Color.parseColor("#FF333333") else Color.RED)
    }

    private fun notifyChange() {
        mListener?.onTagChange(tagCount, hasInvalidTag())
    }
}
