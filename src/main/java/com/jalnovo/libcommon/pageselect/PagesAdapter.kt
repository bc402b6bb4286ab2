/*
 * Shows a grid or list of page thumbnails, each with a selection box, a one-based page number and
 * a current-page label. A caller fills the adapter with notifyDataSetChanged(list), and each row
 * is bound through PageHolder.bindView. bindView shows a placeholder, tags the image view with the
 * page index and, when loading is allowed, asks pagesDataProvider for a thumbnail whose callback
 * fills the row. Tapping a thumbnail toggles the page's selected flag and reports it to the
 * registered listener. The isV6UI setting chooses between two drawable sets.
 */
package com.jalnovo.libcommon.pageselect

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.R
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.util.dp2px

class PagesAdapter(
    val context: Context,
    private val pagesDataProvider: AbsPagesSelectDataProvider,
    private val pageSelectConfig: PageSelectConfig
) :
    RecyclerView.Adapter<PagesAdapter.PageHolder>() {

    /**
     * Each thumbnail request overwrites this, so it only ever holds the most recently started
     * request.
     */
    private var mGetPageBitmapTask: ICancelable? = null
    private var mPageSelectListener: PageSelectListener? = null
    /**
     * Read only when a row is bound, so changing it affects rows bound afterwards, not rows
     * already on screen.
     */
    private var mIsAllowLoad: Boolean = true
    /**
     * Pixel size, truncated by toInt. The same size goes to the provider request and to Glide's
     * override, so both sources produce thumbnails of one size.
     */
    val mThumbnailWidth = dp2px(THUMBNAIL_WIDTH).toInt()
    val mThumbnailHeight = dp2px(THUMBNAIL_HEIGHT).toInt()
    private var mPages: List<PageSelectInfo> = ArrayList()

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row from it.
     */
    fun notifyDataSetChanged(PagesIndex: List<PageSelectInfo>) {
        mPages = PagesIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewgroup: ViewGroup, viewType: Int): PageHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_select_page_item, viewgroup, false)
        return PageHolder(root)
    }

    override fun getItemCount(): Int = mPages.size

    /**
     * Ids equal positions, so an id follows the row slot and not the page shown in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: PageHolder, pos: Int) {
        holder.bindView(mPages[pos])
    }

    fun setOnPageSelectListener(listener: PageSelectListener) {
        mPageSelectListener = listener
    }

    private fun getThumbnailByIndex(pageInfo: PageSelectInfo, holder: PageHolder) {
        holder.mPageInfo = pageInfo
        // The callback can arrive after this holder has been recycled for another page, which is
        // why onSuccess compares the view tag first.
        mGetPageBitmapTask = pagesDataProvider.getPageBitmapInfo(pageInfo.index, mThumbnailWidth, mThumbnailHeight, object :
            OnGetPageBitmapListener {
            override fun onStart() {
            }

            override fun onSuccess(result: PageBitmapInfo) {
                // For example, a holder bound to page 3 and then rebound to page 7 has tag 7, so a
                // late result for page 3 returns here without touching the row.
                if (holder.mBackground.tag != pageInfo.index) {
                    return
                }
                val selectBoxDrawable =
                    if (!pageInfo.isSelected) {
                        getSelectBoxDrawable(holder.itemView, false)
                    } else {
                        getSelectBoxDrawable(holder.itemView, true)
                    }
               if (selectBoxDrawable != null) {
                   holder.mChecked.setImageDrawable(selectBoxDrawable)
               }
                // Only apply the thumbnail if the holder still shows this page
                if (holder.mBackground.tag == pageInfo.index) {
                    when {
                        result.bitmapPath != null -> {
                            NLog.d(TAG, "background path")
                            // Load the thumbnail file through Glide
                            Glide.with(context).load(result.bitmapPath).override(mThumbnailWidth, mThumbnailHeight).into(holder.mBackground)
                        }
                        result.bitmap != null -> {
                            NLog.d(TAG, "background bitmap")
                            // A ready bitmap is set directly, with no Glide request.
                            holder.mBackground.setImageBitmap(result.bitmap)
                            // Makes the view's background transparent behind the bitmap; this
                            // happens only in the bitmap branch.
                            holder.mBackground.setBackgroundColor(Color.TRANSPARENT)
                        }
                        else -> {
                            // A result with neither a path nor a bitmap makes this callback throw.
                            throw IllegalArgumentException("bitmap and bitmapPath is not all blank!")
                        }
                    }
                }
                if (pageInfo.isCurrentPage) {
                    holder.mTvCurPage.visibility = View.VISIBLE
                    holder.mTvCurPage.setBackgroundResource(getCurPageBackground())
                } else {
                    holder.mTvCurPage.visibility = View.GONE
                }
            }

            // On failure or cancellation, the placeholder that bindView set stays in place.
            override fun onFailure(errorCode: Int, errorMes: String) {
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Only the last stored request is cancelled; earlier ones keep running unless the provider
     * handles them.
     */
    fun cancelGetBitmapTask() {
        mGetPageBitmapTask?.cancel()
    }

    fun setIsAllowLoadPage(isAllow: Boolean) {
        this.mIsAllowLoad = isAllow
    }

    interface PageSelectListener {
        fun onPageSelected(pageIndex: Int)
        fun onPageUnSelected(pageIndex: Int)
    }

    /**
     * Inner class so that it can reach the adapter's listener, context, load flag and drawable
     * helpers.
     */
    inner class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned on every bind, and again in getThumbnailByIndex, before the click handler reads
         * it.
         */
        lateinit var mPageInfo: PageSelectInfo
        var mChecked: ImageView
        var mBackground: ImageView
        var mTvCurPage: TextView
        var mTvPageNum: TextView
        private var mOnClickListener: View.OnClickListener

        init {
            mChecked = itemView.findViewById(R.id.iv_selected)
            mBackground = itemView.findViewById(R.id.iv_page)
            mTvCurPage = itemView.findViewById(R.id.tv_cur_page)
            mTvPageNum = itemView.findViewById(R.id.tv_page_num)
            // Flips the flag on the shared PageSelectInfo object, so the choice survives
            // rebinding. The listener is then told the new state, and the box drawable is swapped
            // to match.
            mOnClickListener = View.OnClickListener {
                mPageInfo.isSelected = !mPageInfo.isSelected
                if (!mPageInfo.isSelected) {
                    mPageSelectListener?.onPageUnSelected(mPageInfo.index)
                    mChecked.setImageDrawable(getSelectBoxDrawable(itemView, false))
                } else {
                    mPageSelectListener?.onPageSelected(mPageInfo.index)
                    mChecked.setImageDrawable(getSelectBoxDrawable(itemView, true))
                }
            }
            mBackground.setOnClickListener(mOnClickListener)
        }

        fun bindView(pageInfo: PageSelectInfo) {
            mPageInfo = pageInfo
            val pageIndex = pageInfo.index
            // Indices are zero-based, so index 0 is shown as "1".
            mTvPageNum.text = (pageIndex + 1).toString()
            val placeHolder = getPlaceHolder()
            // Clears any earlier Glide load into this view so that an old thumbnail cannot land on
            // top of the new placeholder.
            Glide.with(context).clear(mBackground)
            mBackground.setImageDrawable(ContextCompat.getDrawable(this.itemView.context, placeHolder))
            // The tag lets the asynchronous callback tell whether this holder has since been
            // rebound to another page. When loading is disallowed, no request starts.
            mBackground.tag = pageIndex
            if (mIsAllowLoad) {
                getThumbnailByIndex(pageInfo, this)
            }
            if (!pageInfo.isSelected) {
                mChecked.setImageDrawable(getSelectBoxDrawable(itemView, false))
            } else {
                mChecked.setImageDrawable(getSelectBoxDrawable(itemView, true))
            }
            if (pageInfo.isCurrentPage) {
                mTvCurPage.visibility = View.VISIBLE
                mTvCurPage.setBackgroundResource(getCurPageBackground())
            } else {
                mTvCurPage.visibility = View.GONE
            }
        }
    }

    /**
     * The result can be null. onSuccess skips a null drawable, but the click handler and bindView
     * set it as it is.
     */
    internal fun getSelectBoxDrawable(itemView: View, isSelected: Boolean): Drawable? {
        return if (pageSelectConfig.isV6UI) {
            if (isSelected) {
                ContextCompat.getDrawable(itemView.context, R.drawable.v6_ic_selectionbox_selected)
            } else {
                ContextCompat.getDrawable(itemView.context, R.drawable.v6_ic_selectionbox_notselected)
            }
        } else {
            if (isSelected) {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_selectionbox_selected)
            } else {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_selectionbox_notselected_dark)
            }
        }
    }

    /**
     * Returns a drawable resource id for the current-page label, using the same isV6UI switch as
     * the selection box.
     */
    internal fun getCurPageBackground(): Int {
        return if (pageSelectConfig.isV6UI) {
            R.drawable.v6_select_button_normal
        } else {
            R.drawable.select_button_normal
        }
    }

    private fun getPlaceHolder(): Int {
        return if (pageSelectConfig.isV6UI) {
            R.drawable.v6_bg_filter_page_item
        } else {
            R.drawable.bg_filter_page_item
        }
    }

    companion object {
        private const val TAG: String = "PagesAdapter"
        /**
         * Thumbnail size in dp, converted to pixels once when the adapter is constructed.
         */
        private const val THUMBNAIL_WIDTH: Float = 106.67f
        private const val THUMBNAIL_HEIGHT: Float = 60.67f
    }
}
