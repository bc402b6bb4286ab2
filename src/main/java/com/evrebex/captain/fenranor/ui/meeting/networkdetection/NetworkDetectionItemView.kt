/*
 * A LinearLayout row for one network detection item: a name on the left, a status on the right and
 * an optional arrow icon after the name. Layout attributes can set the name, status, status
 * colour, arrow and focusability at inflation. Afterwards, callers switch the status to the normal
 * or unusual preset, or set its text and colour directly, and flip the arrow between down and up.
 * Each setter looks up its child view by id again, so initViews must inflate the layout first.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.syviza.commons.ui.R as CommonsR

class NetworkDetectionItemView : LinearLayout {
    constructor(context: Context?) : super(context) {
        initViews(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    /**
     * Inflation comes first so that the setters below can find their child views; when attrs is
     * null, as with the one-argument constructor, nothing else is set.
     */
    fun initViews(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_network_detection_item_view, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetworkDetectionItemView)
            val itemFocusable = typedArray.getBoolean(R.styleable.NetworkDetectionItemView_ndi_a_itemFocusable, false)
            val itemName = typedArray.getString(R.styleable.NetworkDetectionItemView_ndi_b_itemName)
            val itemStatus = typedArray.getString(R.styleable.NetworkDetectionItemView_ndi_d_itemStatus)
            val itemArrows = typedArray.getBoolean(R.styleable.NetworkDetectionItemView_ndi_c_itemArrows, false)
            // Fallback colour used when ndi_e_itemStatusColor is not set.
            val defaultStatusTextColor = Color.parseColor("#FF1EBE11")
            val statusTextColor =
                typedArray.getColor(R.styleable.NetworkDetectionItemView_ndi_e_itemStatusColor, defaultStatusTextColor)
            // Name and status go through the setters that accept null, because getString returns
            // null for an unset attribute.
            setItemName(itemName)
            setItemStatus(itemStatus)
            setItemStatusTextColor(statusTextColor)
            showItemArrows(itemArrows)
            setItemFocusable(itemFocusable)
            // Recycled only after every value has been read, because the TypedArray must not be
            // used after recycling.
            typedArray.recycle()
        }
    }

    fun setItemFocusable(itemFocusable: Boolean) {
        val networkDetectionItemRootView: LinearLayout = findViewById(R.id.networkDetectionItemRootView)
        networkDetectionItemRootView.isFocusable = itemFocusable
    }

    fun setItemName(name: String?) {
        val networkDetectionItemLeftText: TextView = findViewById(R.id.networkDetectionItemLeftText)
        // A null name clears the text instead of keeping the previous one.
        if (name != null) {
            networkDetectionItemLeftText.text = name
        } else {
            networkDetectionItemLeftText.text = ""
        }
    }

    /**
     * 设置项目状态文本
     */
    fun setItemStatus(state: String?) {
        val networkDetectionItemRightText: TextView = findViewById(R.id.networkDetectionItemRightText)
        if (state != null) {
            networkDetectionItemRightText.text = state
        } else {
            networkDetectionItemRightText.text = ""
        }
    }

    /**
     * 设置文本为正常状态
     */
    fun setItemNormalStatus(statusText: String = "") {
        val networkDetectionItemRightText: TextView = findViewById(R.id.networkDetectionItemRightText)
        // An empty statusText, which is the default, falls back to a fixed string resource. The
        // colour is also reset here, so this overrides an earlier setItemStatusTextColor.
        networkDetectionItemRightText.text = if (statusText.isEmpty()) {
            context.getString(R.string.string_2131690294)
        } else {
            statusText
        }
        networkDetectionItemRightText.setTextColor(context.getColor(R.color.color_2131034602))
    }

    /**
     * 设置文本为异常状态的红色
     */
    fun setItemUnusualStatus(statusText: String = "") {
        val networkDetectionItemRightText: TextView = findViewById(R.id.networkDetectionItemRightText)
        // Same fallback as setItemNormalStatus, with a different string resource and the commons
        // pen_color_red colour.
        networkDetectionItemRightText.text = if (statusText.isEmpty()) {
            context.getString(R.string.string_2131690891)
        } else {
            statusText
        }
        networkDetectionItemRightText.setTextColor(context.getColor(CommonsR.color.pen_color_red))
    }

    /**
     * 设置项目状态文本颜色
     */
    fun setItemStatusTextColor(color: Int) {
        val networkDetectionItemRightText: TextView = findViewById(R.id.networkDetectionItemRightText)
        networkDetectionItemRightText.setTextColor(color)
    }

    /**
     * 设置是否显示箭头
     */
    fun showItemArrows(show: Boolean) {
        val networkDetectionItemLeftText: TextView = findViewById(R.id.networkDetectionItemLeftText)
        // With show true this is the same down arrow as showItemDownArrows; with show false a null
        // drawable clears the right-hand icon.
        var drawable: Drawable? = resources.getDrawable(R.drawable.ic_main_color_color_down_arrows)
        if (!show) {
            drawable = null
        }
        networkDetectionItemLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    fun showItemDownArrows() {
        val networkDetectionItemLeftText: TextView = findViewById(R.id.networkDetectionItemLeftText)
        var drawable: Drawable? = resources.getDrawable(R.drawable.ic_main_color_color_down_arrows)
        networkDetectionItemLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Replaces the right-hand icon with the up arrow; unlike showItemArrows, the up and down
     * methods never clear the icon.
     */
    fun showItemUpArrows() {
        val networkDetectionItemLeftText: TextView = findViewById(R.id.networkDetectionItemLeftText)
        var drawable: Drawable? = resources.getDrawable(R.drawable.ic_main_color_color_up_arrows)
        networkDetectionItemLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
