/*
 * Shows the minimized-window entries as a grid inside a fixed-size panel, with all sizes, spacing
 * and items taken from the presenter. The presenter is attached in onStart and detached in onStop,
 * and calls notifyDataSetChanged on this view when its list changes. Each time the view is created
 * or the fragment is shown again, the panel size, padding and grid are rebuilt, because the item
 * count may have changed while it was hidden.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import kotlin.LazyThreadSafetyMode

class WindowMinimizeFragment : BaseFragment(), WindowMinimizeContract.View {

    companion object {
        private const val TAG = "WindowMinimizeFragment"
    }

    /**
     * The lazy adapter below is built from this presenter's item list the first time it is needed.
     */
    var presenter: WindowMinimizePresenter = WindowMinimizePresenter()

    /**
     * Created on first use, either by setContentAdapter or by one of the listener setters, which
     * then forces creation early.
     */
    private val mContentAdapter by lazy(LazyThreadSafetyMode.NONE) { ContentAdapter(this, presenter.getItems()) }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        NLog.i(TAG, "onHiddenChanged hidden: $hidden")
        // Nothing is rebuilt on hide; only a change to visible relayouts and reattaches the grid.
        if (!hidden) {
            layoutContentView()
            setContentAdapter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_window_minimize_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutContentView()
        setContentAdapter()
    }

    override fun onStart() {
        super.onStart()
        presenter.start(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun notifyDataSetChanged() {
        mContentAdapter.notifyDataSetChanged()
    }

    /**
     * Reports the size the presenter computes from the item count, not the measured size of the
     * view.
     */
    override fun getWidth(): Int = presenter.getContentSize().first

    override fun getHeight(): Int = presenter.getContentSize().second

    /**
     * Builds screen-space bounds of ltMain: left and top come from getLocationOnScreen, and right
     * and bottom add its current width and height. Before layout these are 0, so the rectangle
     * collapses to a point. requireView throws if the view does not exist.
     */
    override fun getViewBounds(): RectF {
        val location = IntArray(2)
        requireView().findViewById<FrameLayout>(R.id.ltMain).getLocationOnScreen(location)
        return RectF(location[0].toFloat(), location[1].toFloat(),
            location[0] + requireView().findViewById<FrameLayout>(R.id.ltMain).width + 0f,
            location[1] + requireView().findViewById<FrameLayout>(R.id.ltMain).height + 0f)
    }

    override fun setOnItemDragListener(listener: ContentAdapter.OnItemDragListener) {
        mContentAdapter.onItemDragListener = listener
    }

    override fun setOnItemClickListener(listener: ContentAdapter.OnItemClickListener) {
        mContentAdapter.onItemClickListener = listener
    }

    private fun layoutContentView() {
        val padding = presenter.getContentPadding()
        val tvContent = requireView().findViewById<RecyclerView>(R.id.tvContent)
        tvContent.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val size = presenter.getContentSize()
        // Reuses existing layout params if present so their type is kept, and only overrides width
        // and height.
        tvContent.layoutParams = (tvContent.layoutParams ?: ViewGroup.LayoutParams(size.first, size.second)).apply {
            width = size.first
            height = size.second
        }
    }

    private fun setContentAdapter() {
        // One column per item, up to four: 2 items give 2 columns and 7 give 4. Zero items fall
        // back to 1, since GridLayoutManager rejects a span count below 1.
        var spanCount = Math.min(presenter.getItems().size, 4)
        if (spanCount == 0) {
            spanCount = 1
        }
        val tvContent = requireView().findViewById<RecyclerView>(R.id.tvContent)
        tvContent.layoutManager = GridLayoutManager(context, spanCount)
        // This runs again on every show, so the earlier spacing decoration is removed first to
        // keep spacing from stacking.
        if (tvContent.itemDecorationCount > 0) {
            tvContent.removeItemDecorationAt(0)
        }
        val offsetItemHeight = presenter.getOffsetItemHeight()
        val offsetItemWidth = presenter.getOffsetItemWidth()
        // Receives the same span count as the layout manager so that spacing matches the columns.
        tvContent.addItemDecoration(GirdSpacesItemDecoration(0, offsetItemWidth, offsetItemHeight, 0, spanCount))
        tvContent.adapter = mContentAdapter
    }

}
