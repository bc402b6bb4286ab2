/*
 * Shows the board's slides as a vertical thumbnail list and lets the user switch to or delete a
 * slide through a SketchpadPresenter that wraps the board. onViewCreated must build the presenter
 * before initView, because initView hands it to the adapter with a non-null assertion. It then
 * sizes the thumbnails and subscribes to the board's content-change events. Clicks, removals,
 * visibility changes and board events all end in a full adapter refresh, and most also scroll back
 * to the current slide. onDestroyView unsubscribes and drops the presenter.
 */
package com.jalnovo.cyderia.menu.v5.sketchpad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.dss.util.DeviceUtil
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.util.HookerUtil
import com.jalnovo.cyderia.util.isVerticalRotation

class SketchpadFragment : BaseFragment(), SketchpadAdapter.OnItemClickedListener {
    private lateinit var mSketchpadAdapter: SketchpadAdapter

    private var mPresenter: SketchpadPresenter? = null

    companion object {
        private const val TAG = "SketchpadFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HookerUtil.inflateAdaptRotate(
            inflater,
            R.layout.layout_sketchpad,
            null,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NLog.d(TAG, "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)

        // The presenter exists only when a board is available, and initView below depends on it.
        getMxBoard()?.let {
            mPresenter = SketchpadPresenter(it)
        }

        // Order matters: updateThumbnailSize calls into mSketchpadAdapter, a lateinit that
        // initView assigns.
        initView()
        updateThumbnailSize()

        registerSlideChangedListener()
    }

    /**
     * Reads the current slide's size from the board. If there is no board, both values stay 0, so
     * the method logs and leaves the adapter's thumbnail size unchanged. The last argument is true
     * when the device is not in vertical rotation.
     */
    private fun updateThumbnailSize() {
        var slideWidth = 0f
        var slideHeight = 0f
        getMxBoard()?.also {
            slideWidth = it.slidesManager.getSlide().width
            slideHeight = it.slidesManager.getSlide().height
            NLog.d(TAG, "initView: w: $slideWidth h: $slideHeight")
        }

        if (slideWidth == 0f || slideHeight == 0f) {
            NLog.e(TAG, "slide width or height invalid!")
            return
        }
        mSketchpadAdapter.updateSlideThumbnailSize(
            requireContext(),
            slideWidth,
            slideHeight,
            !DeviceUtil.isVerticalRotation(requireContext())
        )
    }

    private fun initView() {
        mSketchpadAdapter = SketchpadAdapter(mPresenter!!).apply {
            setOnItemClickedListener(this@SketchpadFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).adapter =
            mSketchpadAdapter
        // Starts the list at the board's current slide rather than at the top.
        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).scrollToPosition(mPresenter?.curSlideIndex!!)

        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).layoutManager as LinearLayoutManager?
                    val lastComVisiblePos =
                        layoutManager!!.findLastCompletelyVisibleItemPosition()
                    // Hides the bottom shader only when the last row is fully visible. With 5
                    // items, a result of 4 hides it and anything else shows it. With 0 items,
                    // NO_POSITION (-1) equals 0 - 1, so the shader is hidden as well.
                    if (lastComVisiblePos == mSketchpadAdapter.itemCount - 1) {
                        requireView().findViewById<View>(R.id.flSketchpadBottomShader).visibility =
                            View.INVISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.flSketchpadBottomShader).visibility =
                            View.VISIBLE
                    }
                }
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, every row is rebound and the list jumps to the current slide.
        if (!hidden) {
            mSketchpadAdapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent)
                .scrollToPosition(mPresenter?.curSlideIndex!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing stops later board events from calling requireView on a destroyed view,
        // which would throw.
        getMxBoard()?.contentChangedManager?.unRegisterListener(mSlideChangedListener)
        mPresenter = null
    }

    /**
     * Switches slides through the presenter, which also records an undo step. It then rebinds all
     * rows against the new current index.
     */
    override fun onItemClicked(position: Int) {
        mPresenter?.switchSlide(position)
        mSketchpadAdapter.notifyDataSetChanged()

        AnalyzeProxy.onEvent("whiteboard_click_pagelist")
    }

    /**
     * The presenter does nothing if the index is out of range, but the list is refreshed
     * regardless.
     */
    override fun onItemRemoved(position: Int) {
        mPresenter?.deleteSlide(position)
        mSketchpadAdapter.notifyDataSetChanged()
        AnalyzeProxy.onEvent("whiteboard_click_pagelist_delete")
    }

    /**
     * Event types 1 and 2 refresh the list and scroll to the current slide, type 3 only refreshes,
     * and other types are ignored.
     */
    private val mSlideChangedListener: ContentChangedManager.OnContentChangedListener =
        object : ContentChangedManager.OnContentChangedListener {
            override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
                when (type) {
                    1, 2 ->
                    {
                        NLog.d(TAG, "receive slide changed!")
                        mSketchpadAdapter.notifyDataSetChanged()
                        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent)
                            .scrollToPosition(mPresenter?.curSlideIndex!!)
                    }
                    3 -> mSketchpadAdapter.notifyDataSetChanged()
                    else -> {}
                }
            }
        }

    private fun registerSlideChangedListener() {
        getMxBoard()?.contentChangedManager?.registerListener(mSlideChangedListener)
    }
}
