/*
 * Shows the presenter's WindowBean list as a grid of up to four columns and reports how wide that
 * grid is. The presenter is attached in onStart and detached in onStop. Changes made between those
 * calls reach notifyDataSetChanged, which works out the column count again and rebuilds the layout
 * manager and spacing before refreshing the adapter. Tapping an item's image opens the matching
 * window or map through the tool board view.
 */
package com.jalnovo.cyderia.menu.v5.collbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.jalnovo.cyderia.toolbar.view.WindowType
import kotlin.math.min

class CollBoxFragment : BaseFragment(), CollBoxContract.View {

    private companion object {
        const val TAG = "CollBoxFragment"

        private val mToolWidth = 61.33f.dp2pxInt()
    }

    val presenter by lazy(LazyThreadSafetyMode.NONE) { CollBoxPresent() }

    /**
     * The adapter holds the same list object the presenter returns, so presenter edits show up
     * once notifyDataSetChanged runs.
     */
    private val mToolAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ToolAdapter(requireContext(), presenter.getMinimizeInfos())
    }

    override fun getWidth(): Int {
        // The width is the item width times the column count, plus the grid's start and end
        // padding. For example, six items give four columns. With no items the result is padding
        // only, whereas the layout still uses one column. The method needs the view to exist,
        // because it calls requireView.
        val columnCount = min(4, presenter.getMinimizeInfos().size)
        return mToolWidth * columnCount +
                requireView().findViewById<RecyclerView>(R.id.rvToolContent).paddingStart +
                requireView().findViewById<RecyclerView>(R.id.rvToolContent).paddingEnd
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.layout_coll_box_content, container, false)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        NLog.d(TAG, "onViewCreated")
        var columnCount = min(4, presenter.getMinimizeInfos().size)
        // GridLayoutManager rejects a span count below 1, so an empty list still lays out one
        // column.
        if (columnCount == 0) columnCount = 1
        updateRvToolContent(columnCount)
        initToolAdapter()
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
        NLog.d(TAG, "notifyDataSetChanged")

        var columnCount = min(4, presenter.getMinimizeInfos().size)
        if (columnCount == 0) columnCount = 1
        updateRvToolContent(columnCount)
        mToolAdapter.notifyDataSetChanged()
    }

    private fun updateRvToolContent(columnCount: Int) {
        NLog.d(TAG, "updateRvToolContent $columnCount")
        requireView().findViewById<RecyclerView>(R.id.rvToolContent).apply {
            layoutManager = GridLayoutManager(this@CollBoxFragment.context, columnCount, GridLayoutManager.VERTICAL, false)
            // This method adds one spacing decoration on every call, so removing the first one
            // beforehand keeps spacing from stacking up across refreshes and keeps it matched to
            // the current column count.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                GirdSpacesItemDecoration(
                    0,
                    10.67f.dp2pxInt(),
                    10.67f.dp2pxInt(),
                    0,
                    columnCount
                )
            )
        }
    }

    private fun initToolAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvToolContent).apply {
            adapter = mToolAdapter
            mToolAdapter.onItemClickListener = object : ToolAdapter.OnItemClickListener {
                override fun onSingleClick(position: Int, info: WindowBean, view: android.view.View?) {
                    NLog.d(TAG, "onSingleClick ${info.type}")
                    // Only these two window types open something, and any other type ignores the
                    // tap. Each call is skipped when getToolBoardView or its manager is null.
                    when (info.type) {
                        WindowType.COLL_MAIN -> {
                            getToolBoardView()?.collManager?.openWindow(null)
                        }
                        WindowType.COLL_MAP -> {
                            getToolBoardView()?.tourMapManager?.openMap(null)

                        }
                        else -> {}
                    }
                }

            }
        }
    }
}
