/*
 * Displays a list of setting rows, each with an optional header, a title, tips, an optional Lottie
 * animation and a switch. Rows are found by their title string resource. The setters change the
 * backing list and post a payload through notifyItemChanged, and the payload overload of
 * onBindViewHolder then redoes just the matching refresh step. Switch toggles write isCheck back
 * into the list and pass the bound position to mOnCheckedChangeListener. ItemData also works as a
 * visibility-tracked ListItem: it gets the ViewHolder from the view tag set in onCreateViewHolder
 * to pause or resume the animation and to report how much of the row is visible.
 */
package com.jalnovo.cyderia.menu.v5.setting.write

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.volokh.danylo.visibility_utils.items.ListItem

class WriteSettingAdapter(
    private val mItemDataList: MutableList<ItemData>
) : RecyclerView.Adapter<WriteSettingAdapter.ViewHolder>() {
    companion object {
        private const val TAG = "WriteSettingAdapter"
        /**
         * Returned by getItemViewType when a row's header is non-null, which selects the header
         * layout in onCreateViewHolder.
         */
        private const val HAS_HEAD_TITLE_ITEM = 0
        private const val NORMAL_ITEM = 1
        private const val SHOW_HIDE_ITEM_PAYLOAD = "show_hide_item_payload"
        /**
         * Public so outside code can post it through notifyItemChanged; the show/hide payload is
         * posted only from setChartDrawingHideState.
         */
        const val DISABLE_ITEM_PAYLOAD = "disable_item_payload"
        const val REFRESH_SWITCH_PAYLOAD = "switch_button_payload"
    }

    /**
     * Starts true, so the write_setting_smart row is collapsed on its first full bind until
     * setChartDrawingHideState(false) is called.
     */
    private var mIsHideChart = true

    var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * 隐藏智能绘图的item
     * @param isHide 是否隐藏
     */
    fun setChartDrawingHideState(isHide: Boolean){
        val chatDrawPos = getItemPos(R.string.write_setting_smart)
        // Only a real change of state triggers a partial rebind, so repeating a call does nothing.
        if(mIsHideChart != isHide){
            mIsHideChart = isHide
            if (mItemDataList.size > chatDrawPos) {
                NLog.d(TAG, "notifyItemChanged SHOW_HIDE_ITEM_PAYLOAD $chatDrawPos")
                notifyItemChanged(chatDrawPos, SHOW_HIDE_ITEM_PAYLOAD)
            }
        }
    }

    fun setItemEnable(enable: Boolean, @StringRes strId: Int){
        // Does nothing if no row has this title (-1) or its enable already matches; disabling a
        // checked row makes refreshItem uncheck it and report false to the listener.
        val chatDrawPos = getItemPos(strId)
        NLog.d(TAG, "setItemEnable: $enable, pos: $chatDrawPos")
        if(chatDrawPos >=0
            && mItemDataList.size > chatDrawPos
            && mItemDataList[chatDrawPos].enable != enable) {
            mItemDataList[chatDrawPos].enable = enable
            NLog.d(TAG, "setItemEnable notifyItemChanged $chatDrawPos DISABLE_ITEM_PAYLOAD")
            notifyItemChanged(chatDrawPos, DISABLE_ITEM_PAYLOAD)
        }
    }

    /**
     * Linear scan by title resource; with duplicate titles the first index wins, and -1 means no
     * match.
     */
    fun getItemPos(title: Int): Int {
        var pos = -1
        for ((index, item) in mItemDataList.withIndex()) {
            if(item.title == title) {
                pos = index
                break
            }
        }
        return pos
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemData(
        @StringRes
        val header: Int?,
        @StringRes
        val title: Int,
        @StringRes
        val tips: Int,
        val assetName: String?,
        var isCheck: Boolean,
        var enable: Boolean = true
    ) : ListItem {
        /**
         * Reused on every visibility check; the two helpers read the rect filled by
         * getLocalVisibleRect, so they must run after that call.
         */
        private val mCurrentViewRect = Rect()
        //item失去焦点暂停动画
        override fun deactivate(currentView: View, position: Int) {
            // Depends on onCreateViewHolder having stored the ViewHolder as the view tag, or the
            // cast throws.
            val viewHolder = currentView.tag as ViewHolder
            viewHolder.itemView.findViewById<LottieAnimationView>(R.id.avTips).pauseAnimation()
        }
        //item获取焦点播放动画
        override fun setActive(newActiveView: View, newActiveViewPosition: Int) {
            val viewHolder = newActiveView.tag as ViewHolder
            viewHolder.itemView.findViewById<LottieAnimationView>(R.id.avTips).resumeAnimation()
        }
        //获取item是否在页面可见, 滑动隐藏不算该可见
        override fun getVisibilityPercents(currentView: View?): Int {
            if (currentView == null) {
                NLog.w(TAG, "currentView == null")
                return 100
            }
            var percents = 100
            currentView.getLocalVisibleRect(mCurrentViewRect)
            val height = currentView.height
            percents = if (height == 0) {
                0
            } else if(viewIsPartiallyHiddenTop()) {
                (height - mCurrentViewRect.top) * 100 / height
            } else if(viewIsPartiallyHiddenBottom(height)) {
                mCurrentViewRect.bottom * 100 / height
            } else {
                100
            }
            return percents
        }
        //是否Top被遮挡
        private fun viewIsPartiallyHiddenTop(): Boolean {
            return mCurrentViewRect.top > 0
        }
        //是否Bottom被遮挡
        private fun viewIsPartiallyHiddenBottom(height: Int): Boolean {
            val bottom = mCurrentViewRect.bottom
            // A bottom of 0 is not treated as partly hidden, so that case falls through to 100.
            return bottom >= 1 && bottom < height
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        NLog.d(TAG, "onCreateViewHolder viewType:$viewType")
        val view =
            if (viewType == HAS_HEAD_TITLE_ITEM) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_write_setting_list_header_item,
                    parent, false
                )
            } else {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_write_setting_list_item,
                    parent, false
                )
            }
        // The tag lets the ListItem callbacks find this holder from its view.
        val videoViewHolder = ViewHolder(view)
        videoViewHolder.apply {
            view.setTag(this)
            // Keeps RecyclerView from putting this holder back into its pool for reuse.
            setIsRecyclable(false)
        }
        return videoViewHolder
    }

    override fun getItemCount(): Int {
        return mItemDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mItemDataList[position].header != null) {
            HAS_HEAD_TITLE_ITEM
        } else {
            NORMAL_ITEM
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; otherwise only the first payload is read, and
        // an unknown payload changes nothing.
        if (payloads.isNullOrEmpty()){
            onBindViewHolder(holder, position)
        } else {
            when (payloads[0].toString()) {
                SHOW_HIDE_ITEM_PAYLOAD -> {
                    // Each branch attaches the switch listener again, because refreshItem may have
                    // cleared it.
                    hideCharDrawingItem(holder, position)
                    setSwitchChangeListener(holder, position)
                }
                DISABLE_ITEM_PAYLOAD -> {
                    refreshItem(holder, position)
                    setSwitchChangeListener(holder, position)
                }
                REFRESH_SWITCH_PAYLOAD -> {
                    holder.itemView.findViewById<Switch>(R.id.switchBtn).
                        isChecked = mItemDataList[position].isCheck
                    setSwitchChangeListener(holder, position)
                }
            }
        }

    }
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        NLog.d(TAG, "onBindViewHolder: position:$position, isCheck: ${mItemDataList[position].isCheck}, enable: ${mItemDataList[position].enable}")
        // Only header rows have a tvHeader to fill.
        if ((getItemViewType(position) == HAS_HEAD_TITLE_ITEM)){
            mItemDataList[position].header?.let {
                viewHolder.itemView.findViewById<TextView>(R.id.tvHeader).setText(it)
            }
        }
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).setText(mItemDataList[position].title)
        viewHolder.itemView.findViewById<TextView>(R.id.tvTips).setText(mItemDataList[position].tips)
        // A row with no asset hides the animation view; a row with an asset loads it and starts
        // playing.
        if (mItemDataList[position].assetName != null) {
            viewHolder.itemView.findViewById<LottieAnimationView>(R.id.avTips).
                setAnimation(mItemDataList[position].assetName)
            viewHolder.itemView.findViewById<LottieAnimationView>(R.id.avTips).playAnimation()
        } else {
            viewHolder.itemView.findViewById<LottieAnimationView>(R.id.avTips).visibility =
                View.GONE
        }
        // The checked state is set before the listener is attached at the end, so restoring it
        // during bind does not report a change.
        viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).isChecked = mItemDataList[position].isCheck
        //处理item隐藏状态
        hideCharDrawingItem(viewHolder, position)
        //设置disable状态
        refreshItem(viewHolder, position)
        setSwitchChangeListener(viewHolder, position)
    }

    private fun setSwitchChangeListener(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The lambda captures the position at bind time and stores the new state before forwarding
        // it with that position.
        viewHolder.itemView.findViewById<Switch>(R.id.switchBtn)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                NLog.d(TAG, "switchChange: position:$position, isChecked:$isChecked")
                mItemDataList[position].isCheck = isChecked
                mOnCheckedChangeListener?.onCheckedChanged(buttonView, isChecked, position)
            }
    }

    private fun hideCharDrawingItem(viewHolder: ViewHolder, position: Int) {
        // Rows other than write_setting_smart are left unchanged by either branch.
        val chatDrawPos = getItemPos(R.string.write_setting_smart)
        if(mIsHideChart && position == chatDrawPos) {
            // Collapses the row by setting its layout params to 0x0. Showing it again restores
            // wrap-content height and match-parent width.
            viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).visibility = View.GONE
            val param = viewHolder.itemView.getLayoutParams()
            param.height = 0
            param.width = 0
        } else if(position == chatDrawPos) {
            viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).visibility = View.VISIBLE
            val param = viewHolder.itemView.getLayoutParams()
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun refreshItem(viewHolder: ViewHolder, position: Int) {
        if(position >= 0 && mItemDataList.size >position) {
            val enable = mItemDataList[position].enable
            NLog.d(TAG, "refreshItem position:$position enable:$enable isChecked:${viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).isChecked}")
            // A disabled row may not stay checked: the stored state is cleared and the listener is
            // told it is false.
            if (!enable && viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).isChecked) {
                // The listener is detached first so that unchecking does not fire it as a user
                // toggle; the callers attach it again afterwards.
                viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).setOnCheckedChangeListener(null)
                viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).isChecked = false
                mItemDataList[position].isCheck = false
                mOnCheckedChangeListener?.onCheckedChanged(viewHolder.itemView.findViewById<Switch>(R.id.switchBtn), false, position)
            }
            // The switch, title and tips are greyed out or restored together to match the row's
            // enable flag.
            viewHolder.itemView.findViewById<Switch>(R.id.switchBtn).setEnabled(enable)
            viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).setEnabled(enable)
            viewHolder.itemView.findViewById<TextView>(R.id.tvTips).setEnabled(enable)
        }
    }

    //switch回调
    interface OnCheckedChangeListener {
        /**
         * The position passed here is the adapter position captured when the row was bound.
         */
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int)
    }

}
