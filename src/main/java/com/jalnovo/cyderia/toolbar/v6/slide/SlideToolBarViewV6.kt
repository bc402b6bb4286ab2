/*
 * A horizontal slide toolbar that inflates add, previous, next and slide-count buttons and turns
 * their clicks and page-key presses into calls on a SlideToolBarPresenter. The presenter calls
 * back through SlideToolBarContract.View to refresh the count text and the buttons' enabled
 * states. start must run before board-level actions work, because it hands the presenter this view
 * and the board, and stores the board presenter. The selected state of the count button records
 * whether the sketchpad menu is open.
 */
package com.jalnovo.cyderia.toolbar.v6.slide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.board.resetSelectState
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.menu.v6.sketchpad.SketchpadFragmentV6
import com.jalnovo.cyderia.toolbar.v5.slide.SlideToolBarContract
import com.jalnovo.cyderia.toolbar.v5.slide.SlideToolBarPresenter

/**
 * Describe ： 幻灯片组件。
 */
class SlideToolBarViewV6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, SlideToolBarContract.View {

    private companion object {
        const val TAG = "SlideToolBarViewV6"
        /**
         * Together with MAX_SLIDE_INDEX, this sets the bounds used by updateSlideNum to enable or
         * disable the previous and add buttons.
         */
        const val MIN_SLIDE_INDEX = 1
        const val MAX_SLIDE_INDEX = 19
    }

    /**
     * Created in init and never replaced, so it exists before start and after stop.
     */
    var mSlidePresenter: SlideToolBarPresenter
    /**
     * Assigned only in start; reading it before start throws UninitializedPropertyAccessException.
     */
    private lateinit var mMXBoard: MXBoard
    /**
     * Set by start and cleared by stop, so after stop every board call made through safe calls
     * does nothing.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    /**
     * Built on the first showSketchpad, then reused each time the menu opens.
     */
    private val sketchpadFragment by lazy(LazyThreadSafetyMode.NONE) { SketchpadFragmentV6() }

    /**
     * Looks up only the four toolbar button ids; any other id is logged and yields null, which
     * makes showBarItemView ignore it.
     */
    private fun getViewById(btnId: Int): View? {
        return when (btnId) {
            R.id.btnAddPage -> findViewById<TextView>(R.id.btnAddPage)
            R.id.btnPrePage -> findViewById<TextView>(R.id.btnPrePage)
            R.id.btnNextPage -> findViewById<TextView>(R.id.btnNextPage)
            R.id.btnSlideNum -> findViewById<TextView>(R.id.btnSlideNum)
            else -> {
                NLog.d(TAG, "get $btnId view is null")
                null
            }
        }
    }

    override fun showBarItemView(btnId: Int, isShow: Boolean) {
        val targetView = getViewById(btnId) ?: return
        // GONE removes the button from the layout, so the remaining buttons close up the gap.
        if (!isShow) {
            targetView.visibility = View.GONE
        } else {
            when {
                btnId == R.id.btnAddPage -> {
                    targetView.visibility = View.VISIBLE
                }
                btnId == R.id.btnPrePage -> {
                    targetView.visibility = View.VISIBLE
                }
                btnId == R.id.btnNextPage -> {
                    targetView.visibility = View.VISIBLE
                }
                btnId == R.id.btnSlideNum -> {
                    targetView.visibility = View.VISIBLE
                }
            }
        }
    }

    init {
        // Inflation must come before initView, because findViewById returns the inflated children.
        LayoutInflater.from(context).inflate(R.layout.v6_layout_slide_toolbar, this)
        initView()
        mSlidePresenter = SlideToolBarPresenter()
    }

    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        mMXBoard = presenter.mxBoard
        // Passing this lets the presenter call updateSlideNum and the disable methods on this
        // view.
        mSlidePresenter.start(this, mMXBoard)
    }

    fun stop() {
        mSlidePresenter.stop()
        mBoardPresenter = null
    }

    fun clearSelectBtnSlideNum() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
    }

    private fun initView() {
        findViewById<TextView>(R.id.btnAddPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPrePage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnNextPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSlideNum).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every button first clears the board's selection and closes the invite QR window, so no
        // tool or popup stays active during a page change.
        mBoardPresenter?.mxBoard?.resetSelectState()
        getCollManagerFromView(this)?.hideInviteQrCodeWindow()
        when (view.id) {
            // 添加页面
            R.id.btnAddPage -> {
                mSlidePresenter.addSlide()
                AnalyzeProxy.onEvent("whiteboard_click_addpage")
            }
            // 上一页
            R.id.btnPrePage -> {
                mSlidePresenter.preSlide()
                AnalyzeProxy.onEvent("whiteboard_click_previouspage")
            }
            // 下一页
            R.id.btnNextPage -> {
                mSlidePresenter.nextSlide()
                AnalyzeProxy.onEvent("whiteboard_click_nextpage")
            }
            // 点击展开菜单
            R.id.btnSlideNum -> {
                // The selected flag toggles the menu; a second tap closes all menus instead of
                // reopening the sketchpad.
                if (findViewById<TextView>(R.id.btnSlideNum).isSelected) {
                    hideAllMenu()
                } else {
                    showSketchpad()
                    AnalyzeProxy.onEvent("whiteboard_click_pagemanagement")
                }
            }
        }
    }

    override fun updateSlideNum(curIndex: Int, totalIndex: Int) {
        findViewById<TextView>(R.id.btnSlideNum).text =
            resources.getString(R.string.right_toolbar_sketchpad_text, "$curIndex", "$totalIndex")
        // For example, with curIndex 1 and totalIndex 3, previous is disabled while next and add
        // stay enabled.
        findViewById<TextView>(R.id.btnPrePage).isEnabled = (curIndex > MIN_SLIDE_INDEX)
        findViewById<TextView>(R.id.btnNextPage).isEnabled = (curIndex < totalIndex)
        // Add stays enabled through 19 slides; at 20 slides, 20 <= 19 is false and the button is
        // disabled.
        findViewById<TextView>(R.id.btnAddPage).isEnabled = (totalIndex <= MAX_SLIDE_INDEX)
    }

    override fun showSketchpad() {
        // Setting selected here keeps onClick's toggle in step with the menu actually shown.
        findViewById<TextView>(R.id.btnSlideNum).isSelected = true
        mBoardPresenter?.handleToolBarBtnSelect(R.id.slideMenu, sketchpadFragment)
    }

    override fun hideSketchpad() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
        mBoardPresenter?.menuOperator?.hideMenu(R.id.slideMenu)
    }

    override fun hideAllMenu() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
        mBoardPresenter?.hideAllMenu()
    }

    override fun setNextSlideBtnToDisable() {
        findViewById<TextView>(R.id.btnNextPage).isEnabled = false
    }

    override fun setPreSlideBtnToDisable() {
        findViewById<TextView>(R.id.btnPrePage).isEnabled = false
    }

    override fun setAddBtnDisable() {
        findViewById<TextView>(R.id.btnAddPage).isEnabled = false
    }

    override fun handleSPKeyCode(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_PAGE_UP -> {
                // performClick runs onClick, so key presses also reset selection and log the same
                // events as taps.
                findViewById<TextView>(R.id.btnPrePage).performClick()
            }
            KeyEvent.KEYCODE_PAGE_DOWN -> {
                // With 3 slides, a current index of 1 gives 3 > 2 and moves to the next slide,
                // while 2 gives 3 > 3, so page-down adds a new slide instead.
                if (mSlidePresenter.getTotalSlideSize() > mSlidePresenter.getCurSlideIndex() + 1) {
                    findViewById<TextView>(R.id.btnNextPage).performClick()
                } else {
                    findViewById<TextView>(R.id.btnAddPage).performClick()
                }
            }
        }
    }

    private fun getCollManagerFromView(view: View): CollaborationManager? {
        var context = view.context
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper is reached, because a
        // view's context may be a wrapper around the activity.
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        // Any other activity or context yields null, and onClick then skips hiding the QR window.
        return if (context is CydeRiaActivity) {
            context.getToolBoardView().collManager
        } else {
            null
        }
    }

    /**
     * 简洁工具栏显示
     */
    fun showSimplifyLayout() {
        // Hiding the count button also removes the tap route to the sketchpad menu.
        findViewById<TextView>(R.id.btnSlideNum).visibility = View.GONE
    }

    /**
     * 完整工具栏显示
     */
    fun showWholeLayout() {
        findViewById<TextView>(R.id.btnSlideNum).visibility = View.VISIBLE
    }
}
