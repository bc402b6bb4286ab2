/*
 * Shows each slide as a numbered thumbnail card in a RecyclerView, taking the slide count, the
 * current index and the bitmaps from the presenter. updateSlideThumbnailSize has to run before any
 * card is bound, because it sets the card height from the slide aspect ratio and creates the
 * transparent placeholder. Each card shows that placeholder until the presenter's callback
 * delivers the real thumbnail. Every bound card stores its position in itemView.tag, which the
 * thumbnail callback and onClick both read back. Taps and delete taps go to the
 * OnItemClickedListener.
 */
package com.jalnovo.cyderia.menu.v5.sketchpad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.business.slide.picture.OnGetThumbnailListener
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.config.ConfigManager

/**
 * 子页面列表
 */
class SketchpadAdapter(private val mSlidePresenter: SketchpadContract.Presenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener   {

    companion object {
        private const val TAG = "SketchpadAdapter"
        private const val NORMAL = 1
        /**
         * Card widths in dp, converted to pixels with dp2pxInt, for landscape and portrait
         * screens.
         */
        private const val THUMBNAIL_LAND_WIDTH = 149.3f
        private const val THUMBNAIL_PORT_WIDTH = 128f
    }

    private var mDefaultThumbnailWidth = THUMBNAIL_LAND_WIDTH

    private var mThumbnailWidth = 0f
    /**
     * Card height in dp, derived from the slide aspect ratio in updateSlideThumbnailSize; it stays
     * 0 until then.
     */
    private var mThumbnailHeight = 0f

    /**
     * It is lateinit, so binding a card before updateSlideThumbnailSize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSketchpadBg: Bitmap

    private var mOnItemClickedListener: OnItemClickedListener? = null
    private fun isV6UI(): Boolean {
        return ConfigManager.configBean.uiVersionConfig.isV6
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            NORMAL -> {
                createContentViewHolder(viewGroup)
            }
            else -> {
                // getItemViewType returns only NORMAL, so this branch is not reached.
                throw Exception("ViewType have a case of NORMAL")
            }
        }
    }

    /**
     * Example: a 1920x1080 slide on a landscape screen gives a height of (1080/1920)*149.3 ≈ 84
     * dp. A zero width leaves the previous height in place.
     */
    fun updateSlideThumbnailSize(context:Context,width:Float,height:Float, isLandScreen: Boolean = true) {
        mDefaultThumbnailWidth =
            if (isLandScreen) THUMBNAIL_LAND_WIDTH else THUMBNAIL_PORT_WIDTH
        NLog.d(TAG, "default width: $mDefaultThumbnailWidth")
        if(width != 0f) {
            mThumbnailHeight = (height / width) * mDefaultThumbnailWidth
        }
        NLog.d(TAG, "height/ width = ${height / width}  get thumbnail width $mThumbnailWidth")
        // A new placeholder is created on every call, sized to the card in pixels; cards that are
        // already bound keep the old bitmap until they are rebound.
        mSketchpadBg = Bitmap.createBitmap(
            mDefaultThumbnailWidth.dp2pxInt(),
            mThumbnailHeight.dp2pxInt(),
            Bitmap.Config.ARGB_8888
        )
        mSketchpadBg.eraseColor(Color.TRANSPARENT)
    }

    override fun getItemCount(): Int {
        // The count is read from the presenter each time, so the adapter has to be notified after
        // slides are added or removed.
        return mSlidePresenter.totalSlideSize
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindContentViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return NORMAL
    }

    private fun createContentViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val layoutId = if(isV6UI()) {
            R.layout.v6_layout_sketchpad_content
        }else {
            R.layout.layout_sketchpad_content
        }
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layoutId, viewGroup, false)
        return ContentViewHolder(view)
    }

    private fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == NORMAL && holder is ContentViewHolder) {
            // Records which position this holder now shows, for the thumbnail callback and onClick
            // to compare against.
            holder.itemView.tag = position
            holder.tvNumber.text = "${position + 1}"

            // These pixel sizes match the placeholder and are the sizes the presenter is asked to
            // render at.
            var width = mDefaultThumbnailWidth.dp2pxInt()
            var height = mThumbnailHeight.dp2pxInt()
            holder.ltContentRoot.layoutParams.width = width
            // Clears any thumbnail left from this holder's previous position.
            holder.ivSketchpad.setImageBitmap(mSketchpadBg)

            mSlidePresenter.getSlideThumbnailBitmapAt(position, width, height,object : OnGetThumbnailListener {

                override fun onFailure(index: Int) {
                    NLog.e("getSlideBitmapFromCache =====> onFailure, index: $index, bitmap is null")
                }

                override fun onSuccess(index: Int, bitmap: Bitmap) {
                    val currentViewPosition = holder.itemView.tag
                    if (currentViewPosition is Int) { //防止复用该holder 导致图片错位
                        if (index == currentViewPosition) {
                            holder.ivSketchpad.setImageBitmap(bitmap)
                        }
                    }
                }

            })

            // Both branches set every style, so a recycled holder never keeps the previous item's
            // look.
            if (position == mSlidePresenter.curSlideIndex) {
                //更新选中样式
                holder.rlSketchTitle.setBackgroundResource(getTitleSelectBgResource(true))
                holder.sketchItemSelectedBg.setBackgroundResource(getSelectBgResource(true))
                holder.ivDelete.setImageResource(R.drawable.sketchpad_selected_delete_icon_selector)
                holder.tvNumber.setTextColor(holder.itemView.resources.getColor(R.color.btn_tv_number_selected_bg, null))
            } else {
                //更新未选中样式
                holder.rlSketchTitle.setBackgroundResource(getTitleSelectBgResource(false))
                holder.sketchItemSelectedBg.setBackgroundResource(getSelectBgResource(false))
                holder.ivDelete.setImageResource(R.drawable.sketchpad_unselect_delete_icon_selector)
                holder.tvNumber.setTextColor(holder.itemView.resources.getColor(R.color.btn_tv_number_no_selected_bg, null))
            }

            // The click listener is attached only if a listener already exists, so setting one
            // later affects only cards bound after that.
            if(mOnItemClickedListener != null) {
                holder.itemView.setOnClickListener(this)
            }

            holder.ivDelete.visibility = View.VISIBLE
            // With one slide left the delete icon is hidden; INVISIBLE keeps its space, so the
            // header layout does not shift.
            if (mSlidePresenter.totalSlideSize == 1 ) {
                holder.ivDelete.visibility = View.INVISIBLE
            }
            holder.ivDelete.setOnClickListener {
                // This repeats the guard on tap, so the last remaining slide cannot be removed.
                if (itemCount > 1) {
                    mOnItemClickedListener?.onItemRemoved(position)
                }
            }
        }
    }

    fun setOnItemClickedListener(mOnItemClickedListener: SketchpadAdapter.OnItemClickedListener) {
        this.mOnItemClickedListener = mOnItemClickedListener
    }

    override fun onClick(v: View?) {
        // The tag is the position set during binding; a view without a tag is ignored.
        if(v!!.tag != null) {
            val index = v.tag as Int
            mOnItemClickedListener?.onItemClicked(index)
        }
    }

    /**
     * Callbacks for card taps and delete taps, each given the position the card was bound to.
     */
    interface OnItemClickedListener {
        fun onItemClicked(position: Int)
        fun onItemRemoved(position: Int)
    }

    /**
     * Picks the V6 or the older drawable from the config flag, in its selected or unselected form.
     */
    private fun getTitleSelectBgResource(isSelect: Boolean) : Int {
        return if (isV6UI()) {
            if (isSelect) R.drawable.v6_sketchpad_item_head_selected_bg else R.drawable.v6_sketchpad_item_head_unselected_bg
        }else {
            if (isSelect) R.drawable.sketchpad_item_head_selected_bg else R.drawable.sketchpad_item_head_unselected_bg
        }
    }

    private fun getSelectBgResource(isSelect: Boolean): Int {
        return if (isV6UI()) {
            if (isSelect) R.drawable.v6_sketchpad_selected_bg else R.drawable.v6_sketchpad_unselected_bg
        } else {
            if (isSelect) R.drawable.sketchpad_selected_bg else R.drawable.sketchpad_unselected_bg
        }

    }

    /**
     * Looks up the card's views once per holder; these ids must exist in both the V6 and the older
     * layout, since either one may be inflated.
     */
    inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvNumber: TextView = view.findViewById(R.id.tvNumber)
        var ivDelete: ImageView = view.findViewById(R.id.ivDelete)
        var ivSketchpad: ImageView = view.findViewById(R.id.ivSketchpadContent)
        var rlSketchTitle: RelativeLayout = view.findViewById(R.id.ltHead)
        val ltContentRoot: LinearLayout = view.findViewById(R.id.ltContentRoot)
        var sketchItemSelectedBg: ImageView = view.findViewById(R.id.bgSketchpadItem)

    }
}
