/*
 * Shows a list of MoveToBean entries as slide thumbnails, with entries that are not real slides
 * shown through a separate footer layout, and tracks one checked entry chosen by tapping. The
 * selection is held as a position together with cached references to that row's views. A click
 * updates the highlight on those cached views directly instead of rebinding rows, and then passes
 * the click to the registered listener. getCheckedItem reads the stored position back against the
 * current list, and release clears the list, the selection and the highlights.
 */
package com.jalnovo.cyderia.select.move

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.view.CheckedImageView

class MoveToAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created on first access without locking, so the list is meant to be touched from one thread
     * only.
     */
    private val mBeans: ArrayList<MoveToBean> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList()
    }

    /**
     * Adapter position of the single checked entry, or -1 when none is checked; getCheckedItem
     * returns null for -1.
     */
    private var mCheckedPosition = -1
    /**
     * Views of the checked row are kept so a later click can clear their highlight without
     * rebinding the old row; they are null when nothing is checked.
     */
    private var mCheckedTitleView: TextView? = null
    private var mCheckedContentView: CheckedImageView? = null
    /**
     * Set only when a footer row is the checked one; a checked real slide sets it back to null.
     */
    private var mCreateNewSlideView: TextView? = null
    private var onItemClickListener: OnItemClickListener? = null

    // Entries that are not real slides are shown as the "create new slide" footer
    override fun getItemViewType(position: Int) =
        if (mBeans[position].isRealSlide) TYPE_CONTENT else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            FooterHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.layout_select_move_to_footer_item,
                    parent,
                    false
                )
            )
        } else {
            ContentHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.layout_select_move_to_content_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return mBeans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mBeans[position]
        // Displayed numbers are one-based: a bean with index 0 shows "1".
        val indexStr = (bean.index + 1).toString()

        NLog.d(TAG, "onBindViewHolder indexStr: $indexStr, position: $position")

        if (getItemViewType(position) == TYPE_CONTENT) {
            if (holder is ContentHolder) {
                // Rebinding the checked position recaptures its views, so the cached references
                // follow the holder that now shows that row.
                initCheckedView(position, holder)
                holder.titleView.text = indexStr
                holder.titleView.isSelected = (mCheckedPosition == position)
                // The current-slide badge appears only where index equals currentIndex, e.g. index
                // 2 with currentIndex 2.
                holder.currentView.visibility = if (bean.index == bean.currentIndex) View.VISIBLE else View.GONE
                holder.contentView.setChecked(mCheckedPosition == position)

                // With a null bitmap the image view is left as it is.
                bean.bitmap?.let {
                    holder.contentView.setRoundImageBitmap(it)
                }

                holder.mainView.setOnClickListener {
                    // The current slide cannot be a move target, so clicking it clears the selection
                    if (bean.index == bean.currentIndex) {
                        mCheckedTitleView?.isSelected = false
                        mCheckedContentView?.setChecked(false)
                        mCheckedContentView?.isSelected = false
                        mCreateNewSlideView?.isSelected = false
                        mCheckedPosition = -1
                        mCheckedTitleView = null
                        mCheckedContentView = null
                        mCreateNewSlideView = null
                    } else {
                        refreshCheckedView(position, holder)
                    }

                    // The listener hears about every click, including one on the current slide
                    // that has just cleared the selection.
                    onItemClickListener?.onClickItem(position, bean, it)
                }
            }
        } else if (holder is FooterHolder) {
            holder.titleView.text = indexStr
            holder.mainView.setOnClickListener {
                // A footer whose index equals currentIndex is not checked, but the click is still
                // forwarded.
                if (bean.index != bean.currentIndex) {
                    refreshCheckedView(position, holder)
                }

                onItemClickListener?.onClickItem(position, bean, it)
            }
        }
    }

    /**
     * Copies the references into the adapter's own list, so adding to or removing from the
     * caller's list later does not change it.
     */
    fun setData(beans: ArrayList<MoveToBean>) {
        mBeans.clear()
        mBeans.addAll(beans)
    }

    /**
     * Maps the stored position back into the list as it is now; -1 yields null.
     */
    fun getCheckedItem(): MoveToBean? {
        val result = if (mCheckedPosition < 0) {
            null
        } else {
            mBeans[mCheckedPosition]
        }

        NLog.d(TAG, "getCheckedItem result: $result, mCheckedPosition: $mCheckedPosition")
        return result
    }

    fun getOnItemClickListener() = onItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    /**
     * Empties the list, drops the selection and un-highlights the cached content and footer views
     * so they do not stay checked if reused.
     */
    fun release() {
        mBeans.clear()
        notifyDataSetChanged()
        mCheckedPosition = -1
        mCheckedTitleView = null
        mCheckedContentView?.setChecked(false)
        mCheckedContentView?.isSelected = false
        mCheckedContentView = null
        mCreateNewSlideView?.isSelected = false
        mCreateNewSlideView = null
    }

    /**
     * Views are captured only for the checked position; a footer holder also stores its create-new
     * view, which refreshCheckedView then highlights.
     */
    private fun initCheckedView(position: Int, holder: BaseHolder) {
        if (mCheckedPosition == position) {
            mCheckedTitleView = holder.titleView
            mCheckedContentView = holder.contentView
        }

        if (mCheckedPosition == position && mBeans[position].isRealSlide) {
            mCreateNewSlideView = null
        } else if (holder is FooterHolder) {
            mCreateNewSlideView = holder.createNewSlideView
        }
    }

    /**
     * Old highlights are cleared before initCheckedView replaces the references, and the new views
     * are marked afterwards; e.g. going from position 1 to 4 unmarks row 1's views and then marks
     * row 4's.
     */
    private fun refreshCheckedView(position: Int, holder: BaseHolder) {
        mCheckedTitleView?.isSelected = false
        mCheckedContentView?.setChecked(false)
        mCheckedContentView?.isSelected = false
        mCreateNewSlideView?.isSelected = false
        mCheckedPosition = position
        initCheckedView(position, holder)
        mCheckedTitleView?.isSelected = true
        mCheckedContentView?.setChecked(true)
        mCheckedContentView?.isSelected = true
        mCreateNewSlideView?.isSelected = true
    }

    /**
     * Both item layouts must contain these three ids; the properties are non-null, so a missing id
     * fails as soon as the holder is created.
     */
    private open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainView: View = itemView.findViewById(R.id.ltMoveToMain)
        val titleView: TextView = itemView.findViewById(R.id.tvMoveToTitle)
        val contentView: CheckedImageView = itemView.findViewById(R.id.ivMoveToContent)
    }

    private class ContentHolder(itemView: View) : BaseHolder(itemView) {
        val currentView: TextView = itemView.findViewById(R.id.tvMoveToCurrentSlide)
    }

    private class FooterHolder(itemView: View) : BaseHolder(itemView) {
        val createNewSlideView: TextView = itemView.findViewById(R.id.tvCreateNewSlide)
    }

    /**
     * Called after the adapter has updated its own selection, with the clicked position, bean and
     * view.
     */
    interface OnItemClickListener {
        fun onClickItem(position: Int, bean: MoveToBean, view: View?)
    }

    companion object {
        private const val TAG = "MoveToAdapter"
        /**
         * onCreateViewHolder treats any type other than TYPE_FOOTER as content.
         */
        private const val TYPE_CONTENT = 1
        private const val TYPE_FOOTER = 2
    }
}
