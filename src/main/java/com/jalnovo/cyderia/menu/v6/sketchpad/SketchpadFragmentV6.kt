/*
 * Shows the board's slides as a horizontal thumbnail strip and sends taps and removals to
 * SketchpadPresenter, which holds curSlideIndex. onViewCreated builds the presenter from mxBoard,
 * then the adapter around it, then sizes thumbnails from the current slide, then subscribes to
 * content changes; the adapter takes the presenter, so that order matters. Each refresh rebinds
 * the whole list and, where the current slide may have moved, scrolls to curSlideIndex. The
 * listener registered on view creation is removed in onDestroyView.
 */
package com.jalnovo.cyderia.menu.v6.sketchpad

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
import com.jalnovo.cyderia.menu.v5.sketchpad.SketchpadAdapter
import com.jalnovo.cyderia.menu.v5.sketchpad.SketchpadPresenter
import com.jalnovo.cyderia.util.HookerUtil
import com.jalnovo.cyderia.util.isVerticalRotation

class SketchpadFragmentV6 : BaseFragment(), SketchpadAdapter.OnItemClickedListener {

    companion object {
        private const val TAG = "SketchpadFragment"
    }

    private lateinit var mPresenter: SketchpadPresenter
    private lateinit var mSketchpadAdapter: SketchpadAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the fragment manager adds the returned view to the
        // container itself.
        return HookerUtil.inflateAdaptRotate(inflater, R.layout.v6_layout_sketchpad, root = container, attachToRoot = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NLog.d(TAG, "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        mxBoard?.run {
            // initView and all later callbacks read mPresenter, so it must be assigned before
            // them.
            mPresenter = SketchpadPresenter(this)
        }
        initView()
        updateThumbnailSize()
        registerSlideChangedListener()
    }

    private fun updateThumbnailSize() {
        // w and h stay 0 when mxBoard is null, which leads to the early return below.
        var w = 0f;
        var h = 0f;
        mxBoard?.run {
            w = slidesManager.getSlide().width
            h = slidesManager.getSlide().height
            NLog.d(TAG, "initView: w: $w h: $h")
        }
        // With a zero dimension the adapter's thumbnail size is left unchanged.
        if (w == 0f || h == 0f) {
            NLog.e(TAG, "slide width or height invalid!")
            return
        }
        // The last argument is true whenever the device is not in vertical rotation.
        mSketchpadAdapter.updateSlideThumbnailSize(requireContext(), w, h, !DeviceUtil.isVerticalRotation(requireContext()))
    }

    private fun initView() {
        mSketchpadAdapter = SketchpadAdapter(mPresenter)
        mSketchpadAdapter.setOnItemClickedListener(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL;
        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).adapter = mSketchpadAdapter
        // The list opens with the current slide in view rather than the first one.
        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).scrollToPosition(mPresenter.curSlideIndex)
        requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).layoutManager as LinearLayoutManager
                // Example: with 10 thumbnails, position 9 fully visible hides the bottom shader
                // and position 8 shows it. If no item is fully visible the call returns
                // NO_POSITION (-1), which with an empty adapter equals itemCount - 1 and also
                // hides it.
                val lastComPos = lm.findLastCompletelyVisibleItemPosition()
                if (lastComPos == mSketchpadAdapter.itemCount - 1) {
                    requireView().findViewById<View>(R.id.flSketchpadBottomShader).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<View>(R.id.flSketchpadBottomShader).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the fragment is shown again the whole list is rebound and rescrolled to
            // the current slide.
            mSketchpadAdapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent)
                .scrollToPosition(mPresenter.curSlideIndex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with registerSlideChangedListener(), called from onViewCreated. Both do
        // nothing when mxBoard or contentChangedManager is null.
        mxBoard?.apply {
            contentChangedManager?.apply {
                unRegisterListener(mSlideChangedListener)
            }
        }
    }

    override fun onItemClicked(position: Int) {
        // The presenter updates its state first, so the rebind that follows reads the new current
        // slide.
        mPresenter.switchSlide(position)
        mSketchpadAdapter.notifyDataSetChanged()
        //BI: 白板打开 上方幻灯片点击页码
        AnalyzeProxy.onEvent("whiteboard_click_pagelist")
    }

    override fun onItemRemoved(position: Int) {
        // Deleting shifts every later position, so the whole list is rebound rather than one row.
        mPresenter.deleteSlide(position)
        mSketchpadAdapter.notifyDataSetChanged()
        AnalyzeProxy.onEvent("whiteboard_click_pagelist_delete")
    }

    /**
     * Kept as one instance so onDestroyView unregisters the same reference that was registered.
     */
    private val mSlideChangedListener = object : ContentChangedManager.OnContentChangedListener {
        override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
            // Types 1 and 2 rebind and scroll to curSlideIndex, type 3 only rebinds, and any other
            // type is ignored. requireView throws once the view is gone, so this relies on the
            // listener being unregistered in onDestroyView.
            when (type) {
                1, 2 -> {
                    NLog.d(TAG, "receive slide changed!")
                    mSketchpadAdapter.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.lvSketchpadContent).scrollToPosition(mPresenter.curSlideIndex)
                }
                3 -> mSketchpadAdapter.notifyDataSetChanged()
                else -> {
                }
            }
        }
    }

    /**
     * Nothing is registered when mxBoard or its contentChangedManager is null.
     */
    private fun registerSlideChangedListener() {
        mxBoard?.apply {
            contentChangedManager?.apply {
                registerListener(mSlideChangedListener)
            }
        }
    }
}
