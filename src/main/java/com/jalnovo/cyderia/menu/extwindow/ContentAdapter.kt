/*
 * Shows window entries as thumbnails with titles, tracks one checked row and reports taps, double
 * taps, subscript taps and drops to the two listener interfaces. Binding, clicks and long presses
 * all go through initCheckedView and refreshCheckedView, which share the cached views of the
 * checked row and its index. A long press first registers the adapter as drag listener on the
 * board's content view and then starts a drag carrying the entry, so onDrag receives the drop
 * there.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.OnViewClickListener
import com.jalnovo.cyderia.toolbar.view.WindowBean

class ContentAdapter(
    private val mFragment: BaseFragment,
    private val mBeans: ArrayList<WindowBean>
) : RecyclerView.Adapter<ContentAdapter.MyHolder>(), View.OnDragListener {

    companion object {
        private const val TAG = "ContentAdapter"
    }

    /**
     * Resolved once, without locking, on the first long press; if the fragment has no board view
     * at that moment, the cached result stays null.
     */
    private val mDragParent by lazy(LazyThreadSafetyMode.NONE) { mFragment.mxBoard?.boardView?.contentView as? View }

    private var mCheckedTitleView: TextView? = null
    private var mCheckedContentView: SubscriptImageView? = null

    /**
     * Index of the highlighted row; it starts at 0 and goes back to 0 after a double tap,
     * subscript tap or drop, while views already highlighted keep their state until they are
     * rebound.
     */
    private var mCheckedPosition = 0

    var onItemClickListener: OnItemClickListener? = null
    var onItemDragListener: OnItemDragListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_window_minimize_item, parent, false
        )
        return MyHolder(itemView)
    }

    override fun getItemCount() = mBeans.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Runs before the checked state is applied so that the row matching mCheckedPosition has
        // its views cached for later un-highlighting.
        initCheckedView(position, holder)
        val windowBean = mBeans[position]
        holder.titleView.text = FileUtil.getFileNameExceptExtension(windowBean.title)
        holder.titleView.isSelected = mCheckedPosition == position
        // An empty description is shown when no file type is found for the title.
        holder.contentView.descriptionText = FileUtil.getFileType(windowBean.title)?.toUpperCase() ?: ""
        holder.contentView.isChecked = mCheckedPosition == position
        if (windowBean.bitmap != null) {
            Glide.with(holder.itemView)
                .load(windowBean.bitmap)
                .into(holder.contentView)
        } else {
            Glide.with(holder.itemView)
                .load(windowBean.filePath)
                .into(holder.contentView)
        }
        holder.contentView.setOnClickListener(object : OnViewClickListener() {
            override fun onSingleClick(view: View?) {
            }

            override fun onDoubleClick(view: View?) {
                onItemClickListener?.onDoubleClick(position, windowBean, holder.itemView)
                refreshCheckedView(position, holder)
                mCheckedPosition = 0
            }
        })
        holder.contentView.setOnViewClickListener(object : SubscriptImageView.OnViewClickListener {
            override fun onClick(view: View) {
                onItemClickListener?.onSingleClick(position, windowBean, holder.itemView)
                refreshCheckedView(position, holder)
            }

            override fun onSubscriptClick(view: View) {
                onItemClickListener?.onOpenClick(position, windowBean, holder.itemView)
                mCheckedPosition = 0
            }
        })
        holder.contentView.setOnLongClickListener {
            setOnDragListener()
            refreshCheckedView(position, holder)
            // No clip data is sent; the bean travels as local state, which is what onDrag checks
            // for.
            holder.mainView.startDrag(
                null,
                View.DragShadowBuilder(holder.mainView),
                windowBean,
                0
            )
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }

    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        NLog.d(TAG, "onDrag --------> action: ${event.action}")
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                val dragState = event.localState
                if (dragState is WindowBean) {
                    // The coordinates are those of the drop event on the content view that the
                    // listener is set on.
                    onItemDragListener?.onDraggedDrop(event.x, event.y, dragState)
                    mCheckedPosition = 0
                }
            }
        }
        // Returning true for every action, including drag start, keeps this view receiving the
        // rest of the drag events up to the drop.
        return true
    }

    class MyHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val mainView: View = itemView.findViewById(R.id.ltMain)
        val titleView: TextView = itemView.findViewById(R.id.tvWindowTitle)
        val contentView: SubscriptImageView = itemView.findViewById(R.id.ivWindowContent)
    }

    /**
     * Caches the row's views only when it is the checked row, so refreshCheckedView can clear them
     * later.
     */
    private fun initCheckedView(position: Int, holder: MyHolder) {
        if (mCheckedPosition == position) {
            mCheckedTitleView = holder.titleView
            mCheckedContentView = holder.contentView
        }
    }

    /**
     * Moves the highlight. For example, with row 0 checked and row 2 tapped, row 0's cached views
     * are cleared, the index becomes 2, and row 2's views are cached and highlighted.
     */
    private fun refreshCheckedView(position: Int, holder: MyHolder) {
        mCheckedTitleView?.isSelected = false
        mCheckedContentView?.isChecked = false
        mCheckedPosition = position
        initCheckedView(mCheckedPosition, holder)
        mCheckedTitleView?.isSelected = true
        mCheckedContentView?.isChecked = true
    }

    private fun setOnDragListener() {
        mDragParent?.setOnDragListener(this)
    }

    interface OnItemDragListener {
        fun onDraggedDrop(dropX: Float, dropY: Float, bean: WindowBean)
    }

    interface OnItemClickListener {
        fun onSingleClick(position: Int, bean: WindowBean, view: View?)

        fun onDoubleClick(position: Int, bean: WindowBean, view: View?)

        fun onOpenClick(position: Int, bean: WindowBean, view: View?)
    }

}
