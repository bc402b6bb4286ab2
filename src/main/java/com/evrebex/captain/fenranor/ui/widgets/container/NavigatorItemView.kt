/*
 * Wraps an inflated navigator button layout rather than being a View itself. The name and icon are
 * applied once at construction, so later changes to name or resSourceId do not reach the screen.
 * Clicks on the root frame go to the registered OnItemViewClickDelegate with the item view and id,
 * and are ignored when none is set.
 */
package com.evrebex.captain.fenranor.ui.widgets.container

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.captain.fenranor.R

/**
 * 导航按钮
 */
class NavigatorItemView(val context: Context, var name: String, var resSourceId: Int, val id: Int) {

    companion object{
        private const val TAG = "NavigatorItemView"
    }

    lateinit var itemView:View
    lateinit var flRoot:View
    private var mClickListener: OnItemViewClickDelegate? = null
    private lateinit var mTvName: AppCompatTextView
    private lateinit var mImgIcon: AppCompatImageView

    init {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_navigator, null)
        mTvName = itemView.findViewById(R.id.tv_name)
        mImgIcon = itemView.findViewById(R.id.img_icon)
        flRoot = itemView.findViewById(R.id.fl_root)
        mTvName.text = name

        flRoot.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (mClickListener != null) {
                    mClickListener!!.onItemClick(itemView, id)
                }
            }
        })
        mImgIcon.setBackgroundResource(resSourceId)
    }

    /**
     * Selection is shown through the activated state; selecting also moves focus to the root
     * frame, while deselecting leaves focus alone.
     */
    fun itemSelect(select: Boolean) {
        itemView.setActivated(select)
        if (select) {
            flRoot.requestFocus()
        }
    }

    fun setOnClickListener(l: OnItemViewClickDelegate) {
        mClickListener = l
    }

    /**
     * false maps to GONE, so a hidden item takes no space.
     */
    var visibility: Boolean
        get() = itemView.visibility == View.VISIBLE
        set(value) {
            itemView.visibility = if (value) View.VISIBLE else View.GONE
        }

}
