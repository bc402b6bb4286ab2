/*
 * A LinearLayout row that inflates its item layout and shows a single string, the content
 * constructor argument, in itemTextView. Every constructor calls initViews, which needs that
 * string at creation. There is no constructor that takes only a Context and an AttributeSet, so
 * the row is built in code and not inflated from layout XML.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R

/**
 * 媒体连接网络检测项目
 */
class MediaServerConnectItemView : LinearLayout {
    constructor(context: Context?, content: String) : super(context) {
        initViews(content, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, content: String) : super(context, attrs) {
        initViews(content, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, content: String) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(content, attrs)
    }

    fun initViews(address: String, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_media_server_connect_item_view, this)
        val itemTextView: TextView = findViewById(R.id.itemTextView)
        itemTextView.text = address
    }


}
