/*
 * Shows the eraser menu's slide-to-clear control and turns its sliding callbacks into text hints
 * and a clear request. The layout is picked from the V6 UI flag. The presenter is bound to this
 * view in onStart and unbound in onStop. A completed slide asks the presenter to clear the current
 * slide and then restores the initial hint.
 */
package com.jalnovo.cyderia.mark.toolbar.eraser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jalnovo.cyderia.common.ui.EraserSlidingButton
import com.jalnovo.cyderia.mark.MarkConfigManager
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import kotlin.LazyThreadSafetyMode

class MarkEraserSettingFragment : BaseFragment(), EraserSlidingButton.OnClearAllListener,
    MarkEraserSettingView {

    /**
     * Built on first access with no locking, which is safe only because it is used from lifecycle
     * and UI callbacks. It reads markPresenter and its toolbar presenter at that moment, so they
     * must already be available by onStart.
     */
    private val mPresenter by lazy(mode = LazyThreadSafetyMode.NONE) {
        MarkEraserSettingPresenter(markPresenter, markPresenter.mMarkMainToolBarPresenter)
    }

    override fun start(presenter: MarkEraserSettingContract.Presenter) {
    }

    /**
     * The double bang throws if the view has not been created yet or if the inflated layout lacks
     * this id.
     */
    override fun asView(): FrameLayout = view?.findViewById<FrameLayout>(R.id.ltToolbar1stLevelMenu)!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // For example, with isV6UI true the v6 clear layout is inflated; any other value uses the
        // default layout.
        val layoutId = if (MarkConfigManager.markConfigBean.uiConfig.isV6UI) {
            R.layout.v6_mark_eraser_clear_layout
        } else {
            R.layout.mark_eraser_clear_layout
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter keeps this view only between onStart and onStop.
        mPresenter.start(this)
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    private fun initView() {
        // Called from onViewCreated, so view is non-null here; the listener routes every slide
        // callback below to this fragment.
        view!!.findViewById<EraserSlidingButton>(R.id.btnSlideClear).setOnClearAllListener(this)
    }

    /**
     * Clears first, then puts the hint back so the control is ready for the next slide.
     */
    override fun onClearAll() {
        mPresenter.clearCurrentSlide()
        resetInitStateText()
    }

    override fun onSliding(distance: Int) {
        // do nothing
    }

    /**
     * Reached when the slider hits its end: the clear hint is hidden and the release hint shows
     * the eraser tip text.
     */
    override fun slideToDestination() {
        view!!.findViewById<TextView>(R.id.tvSlideClear).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideRelease).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideRelease).text = getString(R.string.mark_eraser_tips)
    }

    override fun slideNotToDestination() {
        resetInitStateText()
    }

    private fun resetInitStateText() {
        view!!.findViewById<TextView>(R.id.tvSlideRelease).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideClear).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideClear).text = getString(R.string.mark_eraser_clear)
    }
}
