/*
 * Implements the slide (page) toolbar as a horizontal layout of four buttons that this view
 * listens to itself. start must run before page actions reach the board: it stores the board
 * presenter and its board, then starts mSlidePresenter with this view. A click first clears the
 * board's selection and closes the invite QR window, then forwards the action to mSlidePresenter
 * and logs an analytics event. The presenter reports back through the contract methods, such as
 * updateSlideNum and the disable calls. The selected state of btnSlideNum records whether the
 * sketchpad menu is open.
 */
package com.jalnovo.cyderia.toolbar.v5.slide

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
import com.jalnovo.cyderia.menu.v5.sketchpad.SketchpadFragment
import com.jalnovo.cyderia.util.HookerUtil

class SlideToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, SlideToolBarContract.View {

    /**
     * Set only in start; reading it before start throws, so start must precede any use.
     */
    private lateinit var mMXBoard: MXBoard
    /**
     * Null before start and after stop, so every board call below is skipped in those windows.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    var mSlidePresenter: SlideToolBarPresenter = SlideToolBarPresenter()

    /**
     * One fragment instance is reused for every opening of the sketchpad; it is created on first
     * use without locking, so it must be touched from one thread.
     */
    private val sketchpadFragment: SketchpadFragment by lazy(LazyThreadSafetyMode.NONE) { SketchpadFragment() }

    init {
        val inflater = LayoutInflater.from(context)
        HookerUtil.inflateAdaptRotate(inflater, R.layout.layout_slide_toolbar, null, this)
        // Must follow inflation, since initView looks up the inflated buttons.
        initView()
    }

    /**
     * 由外界传入presenter，这时候初始化工具栏SlidePresenter
     */
    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        mMXBoard = presenter.mxBoard
        // The board must be stored before the presenter starts, because the presenter is handed
        // that board.
        mSlidePresenter.start(this, mMXBoard)
    }

    fun stop() {
        mSlidePresenter.stop()
        mBoardPresenter = null
    }

    private fun initView() {
        findViewById<TextView>(R.id.btnAddPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPrePage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnNextPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSlideNum).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Clears any board selection before a page change, so it does not carry across pages.
        mBoardPresenter?.mxBoard?.apply {
            resetSelectState()
        }
        getCollManagerFromView(this)?.hideInviteQrCodeWindow()
        when (view.id) {
            R.id.btnAddPage -> {
                mSlidePresenter.addSlide()
                AnalyzeProxy.onEvent("whiteboard_click_addpage")
            }
            R.id.btnPrePage -> {
                mSlidePresenter.preSlide()
                AnalyzeProxy.onEvent("whiteboard_click_previouspage")
            }
            R.id.btnNextPage -> {
                mSlidePresenter.nextSlide()
                AnalyzeProxy.onEvent("whiteboard_click_nextpage")
            }
            R.id.btnSlideNum -> {
                // The selected flag makes this button a toggle: a second click closes the
                // sketchpad and every other menu instead of reopening it.
                if (findViewById<TextView>(R.id.btnSlideNum).isSelected) {
                    hideAllMenu()
                } else {
                    showSketchpad()
                    AnalyzeProxy.onEvent("whiteboard_click_pagemanagement")
                }
            }
            else -> {
            }
        }
    }

    override fun showBarItemView(btnId: Int, isShow: Boolean) {
        // Unknown ids give null and the call does nothing.
        val view = getViewById(btnId) ?: return
        if (!isShow) {
            view.visibility = View.GONE
            return
        }
        // Hiding is handled above; here only the matching button is made visible again.
        when (btnId) {
            R.id.btnSlideNum -> findViewById<TextView>(R.id.btnSlideNum).visibility = View.VISIBLE
            R.id.btnAddPage -> findViewById<TextView>(R.id.btnAddPage).visibility = View.VISIBLE
            R.id.btnPrePage -> findViewById<TextView>(R.id.btnPrePage).visibility = View.VISIBLE
            R.id.btnNextPage -> findViewById<TextView>(R.id.btnNextPage).visibility = View.VISIBLE
        }
    }

    private fun getViewById(btnId: Int): View? {
        var btnView: View? = null
        when (btnId) {
            R.id.btnAddPage -> btnView = findViewById(R.id.btnAddPage)
            R.id.btnPrePage -> btnView = findViewById(R.id.btnPrePage)
            R.id.btnNextPage -> btnView = findViewById(R.id.btnNextPage)
            R.id.btnSlideNum -> btnView = findViewById(R.id.btnSlideNum)
            else -> {
                NLog.d(TAG, "get $btnId view is null")
                btnView = null
            }
        }
        return btnView
    }

    /**
     * Previous is enabled only past the first page and Next only before the last. For example, 1
     * of 3 disables Previous, and 3 of 3 disables Next.
     */
    override fun updateSlideNum(curIndex: Int, totalIndex: Int) {
        findViewById<TextView>(R.id.btnSlideNum).text =
            resources.getString(R.string.right_toolbar_sketchpad_text, "$curIndex", "$totalIndex")
        findViewById<TextView>(R.id.btnPrePage).isEnabled = curIndex > 1
        findViewById<TextView>(R.id.btnNextPage).isEnabled = curIndex < totalIndex
        // Adding stays enabled while the total is at most MAX_SLIDE_INDEX. With 19 slides one more
        // can be added; at 20 the button is disabled.
        findViewById<TextView>(R.id.btnAddPage).isEnabled = totalIndex <= MAX_SLIDE_INDEX
    }

    override fun showSketchpad() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = true
        mBoardPresenter?.handleToolBarBtnSelect(R.id.sketchpadMenu, sketchpadFragment)
    }

    override fun hideSketchpad() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
        mBoardPresenter?.menuOperator?.hideMenu(R.id.sketchpadMenu)
    }

    override fun hideAllMenu() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
        mBoardPresenter?.hideAllMenu()
    }

    override fun setNextSlideBtnToDisable() {
        findViewById<TextView>(R.id.btnNextPage).apply { isEnabled = false }
    }

    override fun setPreSlideBtnToDisable() {
        findViewById<TextView>(R.id.btnPrePage).apply { isEnabled = false }
    }

    fun clearSelectBtnSlideNum() {
        findViewById<TextView>(R.id.btnSlideNum).isSelected = false
    }

    override fun setAddBtnDisable() {
        findViewById<TextView>(R.id.btnAddPage).isEnabled = false
    }

    /**
     * 处理翻页快捷键事件
     */
    override fun handleSPKeyCode(keyCode: Int) {
        // Page Down turns the page when there is one, and otherwise adds a page. For example,
        // index 2 with 5 slides gives 5 > 3, which clicks Next; index 4 with 5 slides gives 5 > 5,
        // which is false and clicks Add. Other key codes are ignored.
        when (keyCode) {
            // performClick runs onClick, so keyboard paging also clears the selection and logs the
            // same events as a tap.
            KeyEvent.KEYCODE_PAGE_UP -> findViewById<TextView>(R.id.btnPrePage).performClick()
            KeyEvent.KEYCODE_PAGE_DOWN -> if (mSlidePresenter.getTotalSlideSize() > mSlidePresenter.getCurSlideIndex() + 1) {
                findViewById<TextView>(R.id.btnNextPage).performClick()
            } else {
                findViewById<TextView>(R.id.btnAddPage).performClick()
            }
        }
    }

    private fun getCollManagerFromView(view: View): CollaborationManager? {
        var context = view.context
        // Unwraps nested ContextWrappers, stopping at the first Activity or at a context that is
        // not a wrapper.
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        // Only CydeRiaActivity exposes a collaboration manager; any other host gives null, and the
        // QR window is left untouched.
        return if (context is CydeRiaActivity) {
            context.getToolBoardView().collManager
        } else null
    }

    companion object {
        private const val TAG = "SlideToolBarView"
        const val MAX_SLIDE_INDEX = 19
        const val MIN_SLIDE_INDEX = 1
    }
}
