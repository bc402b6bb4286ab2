/*
 * Shows the eraser settings menu, with two buttons that pick the default or circle eraser and a
 * slider that clears the whole current slide. Each button click goes to the presenter, which sets
 * the board's erase state and calls back selectCircleEraser or selectDefaultEraser here to flip
 * the buttons' selected flags. The circle-erase listener is then told which one was picked. The
 * presenter is bound to the board in onStart and let go in onStop. The slider texts switch between
 * a release prompt and the default prompt as the slider reports whether it reached its end.
 */
package com.jalnovo.cyderia.menu.v5.eraser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.EraserSlidingButton

/**
 * 橡皮擦相关设置界面
 */
class EraserSettingFragment: BaseFragment(), EraserSlidingButton.OnClearAllListener, EraserSettingContract.View {

    /**
     * Created with the fragment. It holds this view and the board only between onStart and onStop.
     */
    private var mPresenter = EraserSettingPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.eraser_clear_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // mxBoard must be set by the time the fragment starts. The presenter reads its current
        // erase state here to preselect the matching button.
        mPresenter.start(this, mxBoard!!)
    }

    override fun onStop() {
        super.onStop()

        mPresenter.stop()
    }

    override fun hide() {
        menuOperate?.hideMenu(R.id.main1stLevelMenu)
    }

    override fun selectMainToolBarPenBtn() {
        toolBoardView?.switchToolBarToPen()
    }

    /**
     * 设置点击事件监听
     */
    private fun initView() {
        view!!.findViewById<EraserSlidingButton>(R.id.btnSlideClear).setOnClearAllListener(this)
        // 初始状态为普通橡皮
        view!!.findViewById<TextView>(R.id.btnDefault).isSelected = true
        // The listener is told even when the presenter has no board and changed nothing.
        view!!.findViewById<TextView>(R.id.btnDefault).setOnClickListener {
            mPresenter.selectDefaultEraser()
            mOnCircleEraseSelectListener?.onSelect(false)
        }
        view!!.findViewById<TextView>(R.id.btnCircle).setOnClickListener {
            mPresenter.selectCircleEraser()
            mOnCircleEraseSelectListener?.onSelect(true)
        }
    }

    override fun selectCircleEraser() {
        view!!.findViewById<TextView>(R.id.btnDefault).isSelected = false
        view!!.findViewById<TextView>(R.id.btnCircle).isSelected = true
    }

    override fun selectDefaultEraser() {
        view!!.findViewById<TextView>(R.id.btnDefault).isSelected = true
        view!!.findViewById<TextView>(R.id.btnCircle).isSelected = false
    }

    override fun isCircleEraseSelected(): Boolean {
        // Reads the button's state rather than the board's, and gives false once the view is gone.
        return view?.findViewById<TextView>(R.id.btnCircle)?.isSelected ?: false
    }

    /**
     * 全屏清除
     */
    override fun onClearAll() {
        // The toolbar switches to the pen and the menu closes before the check below, so both
        // happen even when the clear is refused.
        selectMainToolBarPenBtn()
        hide()

        // 若协同中当前页的橡皮擦正在使用，不能进行全屏清除
        val curSlideId = mxBoard?.slidesManager?.getSlide()?.id
        // If both ids are null, for example with no board or no erase info, they compare equal and
        // the clear is skipped as well.
        if (curSlideId == toolBoardView?.collManager?.eraseUseInfo?.slideId) {
            NLog.w("EraserSettingFragment", "Eraser: in use, return")
            // The slider text is reset on both paths, so the next drag starts from the default
            // prompt.
            resetInitStateText()
            return
        }

        mPresenter.clearCurrentSlide()
        resetInitStateText()
    }

    /**
     * The distance is ignored; only the reached and not-reached callbacks change the text.
     */
    override fun onSliding(distance: Int) {

    }

    /**
     * Called when the slider reaches its end. It swaps the clear prompt for the release prompt.
     */
    override fun slideToDestination() {
        view!!.findViewById<TextView>(R.id.tvSlideClear).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideRelease).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideRelease).text = resources.getText(R.string.toolbar_eraser_loose)
    }

    override fun slideNotToDestination() {
        resetInitStateText()
    }

    /**
     * reset text to init state
     */
    private fun resetInitStateText() {
        view!!.findViewById<TextView>(R.id.tvSlideRelease).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideClear).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvSlideClear).text = view!!.findViewById<TextView>(R.id.tvSlideClear).resources.getText(R.string.slide_clear_screen)
    }

    /**
     * Lets the owner learn which eraser the user picked; true means circle.
     */
    interface OnCircleEraseSelectListener {

        fun onSelect(isSelected: Boolean)
    }

    /**
     * 圆擦选中回调
     */
    var mOnCircleEraseSelectListener: OnCircleEraseSelectListener? = null
}
