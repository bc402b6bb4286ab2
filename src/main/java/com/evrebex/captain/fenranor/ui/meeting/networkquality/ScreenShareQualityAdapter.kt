/*
 * Supplies rows for a RecyclerView of screen-share network quality entries, one ShareBean per row.
 * Each row is a QualityItemView with grey text, and the first row gets a different background from
 * the rest. Five text cells per row are filled from the bean's media name, codec, bandwidth,
 * quality and FPS through NetworkQualityHelper. setDataList replaces all rows and redraws the
 * whole list.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.ShareBean
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper

class ScreenShareQualityAdapter(private val mDataSource : ArrayList<ShareBean>) : RecyclerView.Adapter<ScreenShareQualityAdapter.ItemViewHolder>() {
    //数据集合
    private var mDataList = mDataSource
    //视图容器渲染上下文
    private lateinit var mContext : Context

    /**
     * 初始化数据源
     */
    fun setDataList(data : ArrayList<ShareBean>) {
        mDataList.clear()
        mDataList.addAll(data)
        // Redraws every row, because no per-item change ranges are worked out.
        notifyDataSetChanged()
    }

    //创建Item视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Kept for onBindViewHolder, which runs only after a holder has been created, so this
        // lateinit field is set before any bind reads it.
        mContext = parent.context
        val view = QualityItemView(parent.context)
        //Item视图文字颜色
        view.setAllItemTextColor(Color.parseColor("#999999"))

        return ItemViewHolder(view)
    }

    //获取数据源集合的数量
    override fun getItemCount(): Int {
        return mDataSource.size
    }

    //Item视图数据显示
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = mDataSource[position]
        val itemView = holder.itemView as QualityItemView

        //首行背景
        val layoutColor = if (position == 0) {
            "#111111"
        } else {
            "#222222"
        }
        itemView.setQualityItemLayoutBackgroundColor(Color.parseColor(layoutColor))

        //数据内容填充
        itemView.setItemOneText(NetworkQualityHelper.mediaNameTransform(data.mediaName, mContext))
        itemView.setItemTwoText(NetworkQualityHelper.dataFormat(data.codec, "", false))
        itemView.setItemThreeText(NetworkQualityHelper.dataFormat(data.bandwidth, "kbps", false))
        itemView.setItemFourText(NetworkQualityHelper.dataFormat(data.quality, "", false))
        itemView.setItemFiveText(NetworkQualityHelper.dataFormat(data.FPS, "fps", false))
    }


    /**
     * 内部类ViewHolder
     */
    class ItemViewHolder(itemView: QualityItemView) : RecyclerView.ViewHolder(itemView) {
        var itemOneTv: TextView = itemView.findViewById(R.id.itemOneTv)
        var itemTwoTv: TextView = itemView.findViewById(R.id.itemTwoTv)
        var itemThreeTv: TextView = itemView.findViewById(R.id.itemThreeTv)
        var itemFourTv: TextView = itemView.findViewById(R.id.itemFourTv)
        var itemFiveTv: TextView = itemView.findViewById(R.id.itemFiveTv)
        var itemSixTv: TextView = itemView.findViewById(R.id.itemSixTv)
    }
}
