/*
 * Drives the eraser settings panel. Buttons choose the default or circle eraser, and a sliding
 * control clears the current slide. The presenter is started with the board in onStart and stopped
 * in onStop, so it only runs while the fragment is visible. Taps on the two eraser buttons go to
 * the presenter and then to the optional select listener. The contract methods selectCircleEraser
 * and selectDefaultEraser flip the two buttons' selected states. The slide callbacks swap between
 * the "slide to clear" label and the "release" label.
 */
package com.jalnovo.cyderia.menu.v6.eraser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.EraserSlidingButton
import com.jalnovo.cyderia.menu.v5.eraser.EraserSettingContract
import com.jalnovo.cyderia.menu.v5.eraser.EraserSettingPresenter

class EraserSettingFragmentV6 : BaseFragment(), EraserSlidingButton.OnClearAllListener, EraserSettingContract.View {

    private var mPresenter: EraserSettingPresenter = EraserSettingPresenter()
    var mOnCircleEraseSelectListener: OnCircleEraseSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_eraser_clear_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // mxBoard must already be set by the time onStart runs, because the !! throws if it is
        // still null.
        mPresenter.start(this, mxBoard!!)
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun hide() {
        menuOperate?.hideMenu(R.id.main1stMenu)
    }

    override fun selectMainToolBarPenBtn() {
        toolBoardView?.switchToolBarToPen()
    }

    private fun initView() {
        view?.findViewById<EraserSlidingButton>(R.id.btnSlideClear)!!.setOnClearAllListener(this)
        // The default eraser starts out selected, so the panel opens with exactly one of the two
        // buttons marked.
        view?.findViewById<TextView>(R.id.btnDefault)!!.isSelected = true
        view?.findViewById<TextView>(R.id.btnDefault)!!.setOnClickListener {
            mPresenter.selectDefaultEraser()
            // The click handlers do not change the selected state themselves. The listener gets
            // false for the default eraser and true for the circle eraser.
            mOnCircleEraseSelectListener?.onSelect(false)
        }
        view?.findViewById<TextView>(R.id.btnCircle)!!.setOnClickListener {
            mPresenter.selectCircleEraser()
            mOnCircleEraseSelectListener?.onSelect(true)
        }
    }

    override fun selectCircleEraser() {
        view?.findViewById<TextView>(R.id.btnDefault)!!.isSelected = false
        view?.findViewById<TextView>(R.id.btnCircle)!!.isSelected = true
    }

    override fun selectDefaultEraser() {
        view?.findViewById<TextView>(R.id.btnDefault)!!.isSelected = true
        view?.findViewById<TextView>(R.id.btnCircle)!!.isSelected = false
    }

    override fun isCircleEraseSelected(): Boolean {
        // If the view is gone or the button is missing, this reports false, meaning the default
        // eraser.
        return view?.findViewById<TextView>(R.id.btnCircle)?.isSelected ?: false
    }

    override fun onClearAll() {
        // 关闭窗口，后续由外部进行更新显示
        selectMainToolBarPenBtn()
        hide()
        // Skip clearing while the eraser is in use on the current slide
        if (mxBoard?.slidesManager?.getSlide()?.id == toolBoardView?.collManager?.eraseUseInfo?.slideId) {
            NLog.w("EraserSettingFragment", "Eraser: in use, return")
            // The labels are reset on the early return as well, so the control always goes back to
            // showing "slide to clear".
            resetInitStateText()
            return
        }

        // 清空黑板
        mPresenter.clearCurrentSlide()
        resetInitStateText()
    }

    override fun onSliding(distance: Int) {
    }

    override fun slideToDestination() {
        // Called when the slide reaches its end. It hides the clear hint and shows the release
        // text in its place.
        view?.findViewById<TextView>(R.id.tvSlideClear)!!.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.tvSlideRelease)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvSlideRelease)!!.text =
            resources.getText(R.string.toolbar_eraser_loose)
    }

    override fun slideNotToDestination() {
        resetInitStateText()
    }

    /**
     * Undoes slideToDestination by hiding the release text and restoring the clear-screen text.
     */
    private fun resetInitStateText() {
        view?.findViewById<TextView>(R.id.tvSlideRelease)!!.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.tvSlideClear)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvSlideClear)!!.text =
            view?.findViewById<TextView>(R.id.tvSlideClear)!!.resources.getText(R.string.slide_clear_screen)
    }

    /**
     * Receives true when the circle eraser is tapped and false when the default eraser is tapped.
     */
    interface OnCircleEraseSelectListener {
        fun onSelect(isSelected: Boolean)
    }

}
