/*
 * Whiteboard main toolbar: it inflates an orientation-specific layout, binds toolbar config and
 * collaboration state, and routes button clicks to a MainToolBarContract presenter and to the
 * board presenter, which hosts setting and menu fragments in main1stLevelMenu. Pen, eraser and
 * select are mode buttons with exactly one selected through switchToButton. Insert and tools are
 * toggle buttons handled by switchToToolButton. Board actions need start to have been called,
 * because until then and after stop mBoardPresenter is null and those calls are skipped. The
 * collaboration manager is found by walking the context chain up to a CydeRiaActivity and is
 * cached until the view is detached.
 */
package com.jalnovo.cyderia.toolbar.v5.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import com.evrebex.dss.util.DeviceUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.MainToolbarBinding
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.board.resetSelectState
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.eraser.EraserSettingFragment
import com.jalnovo.cyderia.menu.v5.insert.InsertMenuFragment
import com.jalnovo.cyderia.menu.v5.pen.PenSettingFragment
import com.jalnovo.cyderia.menu.v5.smalltools.SmallToolsFragment
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetModel
import com.jalnovo.cyderia.menu.v6.pen.PenSettingFragmentV6
import com.jalnovo.cyderia.util.HookerUtil
import com.jalnovo.cyderia.util.isVerticalRotation

/**
 * Acts both as click listener for its own buttons and as the view side of the contract, so the
 * presenter calls back into methods such as setPenBtnSelect and setRedoEnable.
 */
class MainToolBarView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    LinearLayout(mContext, attrs, defStyleAttr), View.OnClickListener,
    MainToolBarContract.View {

    /**
     * Created with the view, but only wired to this view and the board when start runs.
     */
    override var mainPresenter: MainToolBarContract.Presenter = MainToolBarPresenter()
    /**
     * Set by start and cleared by stop. Every use is a safe call, so clicks outside that window
     * only change button state here.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    /**
     * True after redo was hidden through showBarItemView; while set, setRedoEnable never makes
     * redo visible again.
     */
    private var mCloseRedo = false
    /**
     * Each fragment is created on first access and reused after that, so a menu keeps one instance
     * across opens. With LazyThreadSafetyMode.NONE they must only be touched from the UI thread.
     */
    private val mPenSettingFragment by lazy(LazyThreadSafetyMode.NONE) {
        PenSettingFragment()
    }

    private val mPenSettingFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        PenSettingFragmentV6()
    }


    /**
     * Created during init already, because the constructor installs its circle-erase listener.
     */
    private val mEraserSettingFragment by lazy(LazyThreadSafetyMode.NONE) {
        EraserSettingFragment()
    }

    private val mInsertMenuFragment by lazy(LazyThreadSafetyMode.NONE) {
        InsertMenuFragment()
    }

    private val mToolMenuFragment by lazy(LazyThreadSafetyMode.NONE) {
        SmallToolsFragment()
    }

    /**
     * Mode buttons; switchToButton keeps exactly one of them selected.
     */
    private val mModeButtonList: Array<View>

    /**
     * Toggle buttons, independent of the mode buttons; switchToToolButton keeps at most one of
     * them selected.
     */
    private val mToolButtonList: Array<View>

    init {
        // The inflater reports through typedValue which layout resource it used; its string is
        // tested for the landscape variant below.
        val typedValue = TypedValue()
        val view: View = HookerUtil.inflateAdaptRotate(LayoutInflater.from(context),
                R.layout.layout_main_toolbar, typedValue,this)

        // DataBindingUtil.bind chooses the binding implementation from the root view's tag, so the
        // tag must name the variant that was actually inflated.
        val tag: CharSequence = typedValue.string
        if(tag.contains("layout-land")) {
            view.tag = "layout-land/layout_main_toolbar_0"
        } else {
            view.tag = "layout-port/layout_main_toolbar_0"
        }
        val mainToolbarBinding: MainToolbarBinding? = DataBindingUtil.bind(view)

        // Turns the tools button off when config enables it but no small tool would appear. For
        // example, tools=true, note=false, coll=false and 0 widget items set tools to false. This
        // writes the shared configBean, so later readers see false as well.
        if (ConfigManager.configBean.mainToolbarConfig.tools
            && !ConfigManager.configBean.smallToolConfig.note
            && !ConfigManager.configBean.smallToolConfig.coll
            && !checkSmallToolButtonIsNeedShow()){
                ConfigManager.configBean.mainToolbarConfig.tools = false
        }

        mainToolbarBinding?.iconConfig = ConfigManager.configBean.mainToolbarConfig
        if (mainToolbarBinding != null) {
            // The collaboration state is read once, at inflation. It stays null if the view is not
            // hosted in a CydeRiaActivity.
            mainToolbarBinding.isInCollaboration =
            getCollManagerFromView(this)?.stateChangeManager?.isInCollaboration
        }

        // Collected after inflation and binding so that findViewById resolves the inflated
        // buttons.
        mModeButtonList = arrayOf(
            findViewById<TextView>(R.id.btnPen),
            findViewById<TextView>(R.id.btnEraser),
            findViewById<TextView>(R.id.btnSelect))
        mToolButtonList = arrayOf(
            findViewById<TextView>(R.id.btnInsert),
            findViewById<TextView>(R.id.btnTools))
        // Undo and redo start disabled; in vertical rotation setRedoEnable also hides redo.
        initOnClickListener()
        setRedoEnable(false)
        setUndoEnable(false)
        // The eraser settings fragment reports the circle-erase choice back here, so the eraser
        // button's icon and label follow it.
        mEraserSettingFragment.mOnCircleEraseSelectListener = (object :
            EraserSettingFragment.OnCircleEraseSelectListener {
            override fun onSelect(isSelected: Boolean) {
                setEraserMode(isSelected)
            }

        })
    }

    /**
     * Stores the board presenter first, then starts mainPresenter with the board's mxBoard and the
     * collaboration manager, which is null outside a CydeRiaActivity.
     */
    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        mainPresenter.start(this, presenter.mxBoard, getCollManagerFromView(this))
    }

    /**
     * After this, menu, board and selection calls from clicks become no-ops until start is called
     * again.
     */
    fun stop() {
        mainPresenter.stop();
        mBoardPresenter = null
    }

    private fun initOnClickListener() {
        findViewById<TextView>(R.id.btnPen).setOnClickListener(this)
        findViewById<TextView>(R.id.btnEraser).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.btnUndo).setOnClickListener(this)
        findViewById<TextView>(R.id.btnRedo).setOnClickListener(this)
        findViewById<TextView>(R.id.btnInsert).setOnClickListener(this)
        findViewById<TextView>(R.id.btnTools).setOnClickListener(this)
        // Returns false so the touch still reaches normal click handling; the presenter only
        // inspects the event.
        findViewById<TextView>(R.id.btnPen).setOnTouchListener { _: View, event: MotionEvent ->
            mainPresenter.judgeTouchType(event)
            false
        }
    }

    /**
     * Every click first clears the board's selection and hides the invite QR window, then
     * dispatches by id. Mode, undo and redo clicks call switchToToolButton without an argument,
     * which deselects both tool buttons.
     */
    override fun onClick(view: View) {
        mBoardPresenter?.mxBoard?.let {
            it.resetSelectState()
        }
        getCollManagerFromView(this)?.hideInviteQrCodeWindow()
        when (view.id) {
            R.id.btnPen -> {
                switchToToolButton()
                mainPresenter.handlePenClick()
            }
            R.id.btnEraser -> {
                switchToToolButton()
                // eraseUseInfo is null when no collaboration manager is found.
                mainPresenter.handleEraserClick(getCollManagerFromView(this)?.eraseUseInfo)
            }
            R.id.btnSelect -> {
                switchToToolButton()
                mainPresenter.switchToSelect()
                mBoardPresenter?.hideAllMenu()
            }
            R.id.btnUndo -> {
                switchToToolButton()
                mainPresenter.undo()
                mBoardPresenter?.hideAllMenu()
            }
            R.id.btnRedo -> {
                switchToToolButton()
                mainPresenter.redo()
                mBoardPresenter?.hideAllMenu()
            }
            // Example: insert unselected, one click selects it and opens the insert menu; a second
            // click deselects it and hides all menus.
            R.id.btnInsert -> {
                switchToToolButton(view)
                if (view.isSelected) {
                    showMenuByBtnClick(view.id)
                } else {
                    mBoardPresenter?.hideAllMenu()
                }
            }
            R.id.btnTools -> {
                switchToToolButton(view)
                if (view.isSelected) {
                    showMenuByBtnClick(view.id)
                } else {
                    mBoardPresenter?.hideAllMenu()

                }
            }
        }
    }

    /**
     * Going through switchToButton also shows only this button's settings triangle.
     */
    override fun setPenBtnSelect() {
        switchToButton(findViewById(R.id.btnPen))
    }

    override fun isPenBtnSelected(): Boolean {
        return findViewById<TextView>(R.id.btnPen).isSelected
    }

    override fun isEraserBtnSelected(): Boolean {
        return findViewById<TextView>(R.id.btnEraser).isSelected
    }

    override fun setEraserBtnSelect() {
        switchToButton(findViewById(R.id.btnEraser))
    }

    /**
     * Swaps the top drawable and the label together. The label also serves as the state that
     * isCircleEraseSelected reads.
     */
    override fun setEraserMode(isCircle: Boolean) {
        if (isCircle) {
            findViewById<TextView>(R.id.btnEraser).setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.main_toolbar_circle_eraser_selector,
                0,
                0
            )
            findViewById<TextView>(R.id.btnEraser).text =
                context.getText(R.string.main_toolbar_circle_rub)
        } else {
            findViewById<TextView>(R.id.btnEraser).setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.main_toolbar_eraser_selector,
                0,
                0
            )
            findViewById<TextView>(R.id.btnEraser).text =
                context.getText(R.string.main_toolbar_eraser_text)
        }
    }

    /**
     * Circle mode is detected by comparing label text, so this is only correct while setEraserMode
     * is the only writer of that text.
     */
    override fun isCircleEraseSelected(): Boolean {
        return findViewById<TextView>(R.id.btnEraser).text ==
            context.getText(R.string.main_toolbar_circle_rub)
    }

    override fun setSelectBtnSelect() {
        switchToButton(findViewById(R.id.btnSelect))
    }

    /**
     * In vertical rotation a disabled redo is hidden. Otherwise it is shown only when not
     * collaborating, enabled in config and not closed via showBarItemView. In every other case its
     * visibility is left as it was, e.g. in landscape while collaborating.
     */
    override fun setRedoEnable(enable: Boolean) {
        findViewById<TextView>(R.id.btnRedo).apply {
            isEnabled = enable
            // this@MainToolBarView is needed because inside apply, this is the redo TextView.
            val isInColl: Boolean = getCollManagerFromView(this@MainToolBarView)
                ?.isCollaborating() ?: false
            if (DeviceUtil.isVerticalRotation(context) && !enable) {
                visibility = View.GONE
            } else if (!isInColl && ConfigManager.configBean.mainToolbarConfig.redo &&
                !mCloseRedo
            ) {
                visibility = View.VISIBLE
            }
        }
    }

    override fun setUndoEnable(enable: Boolean) {
        findViewById<TextView>(R.id.btnUndo).apply {
            isEnabled = enable
        }
    }

    /**
     * Pen and eraser open their settings fragment and light their triangle. Insert and tools first
     * hide all menus, then open their fragment and mark their button selected. Any other id does
     * nothing.
     */
    override fun showMenuByBtnClick(clickId: Int) {
        if (clickId == R.id.btnPen) {
            // Config decides whether the V6 pen settings fragment is used instead of the V5 one.
            if (ConfigManager.configBean.mainToolbarConfig.usePenSettingV6InV5
            ) {
                mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stLevelMenu, mPenSettingFragmentV6)
            } else {
                mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stLevelMenu, mPenSettingFragment)
            }
            setPenSettingTriangleSelectState(true)
        } else if (clickId == R.id.btnEraser) {
            mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stLevelMenu, mEraserSettingFragment)
            setEraserSettingTriangleSelectState(true)
        } else if (clickId == R.id.btnInsert) {
            mBoardPresenter?.hideAllMenu()
            mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stLevelMenu, mInsertMenuFragment)
            findViewById<TextView>(R.id.btnInsert).isSelected = true
            AnalyzeProxy.onEvent("whiteboard_click_insert")
        } else if (clickId == R.id.btnTools) {
            mBoardPresenter?.hideAllMenu()
            mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stLevelMenu, mToolMenuFragment)
            findViewById<TextView>(R.id.btnTools).isSelected = true
        }
    }

    /**
     * Returns the horizontal centre in window coordinates, e.g. left 200 and width 80 give 240.
     * Returns -1 for other ids. Before layout, widths are 0 and the result is just the left edge.
     */
    override fun getButtonMiddleX(btnId: Int): Int {
        val location = IntArray(2)
        if (btnId == R.id.btnPen) {
            findViewById<TextView>(R.id.btnPen).getLocationInWindow(location)
            return location[0] + findViewById<TextView>(R.id.btnPen).width / 2
        }
        if (btnId == R.id.btnEraser) {
            findViewById<TextView>(R.id.btnEraser).getLocationInWindow(location)
            return location[0] + findViewById<TextView>(R.id.btnEraser).width / 2
        }
        if (btnId == R.id.btnInsert) {
            findViewById<TextView>(R.id.btnInsert).getLocationInWindow(location)
            return location[0] + findViewById<TextView>(R.id.btnInsert).width / 2
        }
        if (btnId == R.id.btnTools) {
            findViewById<TextView>(R.id.btnTools).getLocationInWindow(location)
            return location[0] + findViewById<TextView>(R.id.btnTools).width / 2
        }
        return -1
    }

    /**
     * Uses screen coordinates, unlike getButtonMiddleX which uses window coordinates. For the
     * eraser it measures the ltEraser container rather than the button. Returns -1 for other ids.
     */
    override fun getButtonMiddleY(btnId: Int): Int {
        val location = IntArray(2)
        if (btnId == R.id.btnPen) {
            findViewById<TextView>(R.id.btnPen).getLocationOnScreen(location)
            return location[1] + findViewById<TextView>(R.id.btnPen).height / 2
        }
        if (btnId == R.id.btnEraser) {
            findViewById<FrameLayout>(R.id.ltEraser).getLocationOnScreen(location)
            return location[1] + findViewById<FrameLayout>(R.id.ltEraser).height / 2
        }
        if (btnId == R.id.btnInsert) {
            findViewById<TextView>(R.id.btnInsert).getLocationOnScreen(location)
            return location[1] + findViewById<TextView>(R.id.btnInsert).height / 2
        }
        if (btnId == R.id.btnTools) {
            findViewById<TextView>(R.id.btnTools).getLocationOnScreen(location)
            return location[1] + findViewById<TextView>(R.id.btnTools).height / 2
        }
        return -1
    }

    /**
     * Hiding works for all six ids from getViewById. Showing redo does not set VISIBLE directly:
     * it clears mCloseRedo and lets setRedoEnable(false) decide, which also leaves redo disabled.
     * Showing insert or tools follows config. Show requests for pen, eraser and undo change
     * nothing.
     */
    override fun showBarItemView(itemId: Int, isShow: Boolean) {
        val view = getViewById(itemId) ?: return
        // Hiding redo sets mCloseRedo. Only showing btnRedo clears it again.
        if (!isShow) {
            view.visibility = View.GONE
            if (itemId == R.id.btnRedo) mCloseRedo = true
            updateSecondSplitLineVisibleState()
            return
        }
        val mainConfig = ConfigManager.configBean.mainToolbarConfig
        when (itemId) {
            R.id.btnRedo -> {
                mCloseRedo = false
                setRedoEnable(false)
            }
            R.id.btnInsert -> {
                if (mainConfig.insert) {
                    view.visibility = View.VISIBLE
                }
            }
            R.id.btnTools -> {
                if (mainConfig.tools) {
                    view.visibility = View.VISIBLE
                }
            }
        }
        updateSecondSplitLineVisibleState()
    }

    /**
     * The second split line is hidden only when both insert and tools are GONE; an INVISIBLE
     * button still keeps it visible.
     */
    private fun updateSecondSplitLineVisibleState() {
        if (findViewById<TextView>(R.id.btnTools).visibility == View.GONE &&
            findViewById<TextView>(R.id.btnInsert).visibility == View.GONE
        ) {
            findViewById<TextView>(R.id.viewSplitLineSecond).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.viewSplitLineSecond).visibility = View.VISIBLE
        }
    }

    /**
     * Maps the six toolbar button ids. Any other id is logged and yields null, which makes
     * showBarItemView return early.
     */
    private fun getViewById(itemId: Int): View? {
        val view: View?
        view = if (itemId == R.id.btnPen) {
            findViewById(R.id.btnPen)
        } else if (itemId == R.id.btnEraser) {
            findViewById(R.id.btnEraser)
        } else if (itemId == R.id.btnInsert) {
            findViewById(R.id.btnInsert)
        } else if (itemId == R.id.btnTools) {
            findViewById(R.id.btnTools)
        } else if (itemId == R.id.btnRedo) {
            findViewById(R.id.btnRedo)
        } else if (itemId == R.id.btnUndo) {
            findViewById(R.id.btnUndo)
        } else {
            NLog.d("MainToolBarView", "get $itemId view is null")
            null
        }
        return view
    }

    /**
     * Hides all board menus for any id, but only dims the settings triangle for pen or eraser.
     */
    override fun hideMenuByBtnClick(clickId: Int) {
        mBoardPresenter?.hideAllMenu()
        if (clickId == R.id.btnPen) {
            setPenSettingTriangleSelectState(false)
        } else if (clickId == R.id.btnEraser) {
            setEraserSettingTriangleSelectState(false)
        }
    }

    /**
     * Returns false before start or after stop, when there is no board presenter.
     */
    override fun isMenuShowing(@IdRes fragmentId: Int): Boolean {
        return mBoardPresenter?.menuOperator?.isMenuShowing(fragmentId) ?: false
    }

    /**
     * Also clears the insert menu's own selection, which creates that fragment if it has not been
     * created yet.
     */
    fun clearSelectToolButton() {
        for (rb in mToolButtonList) {
            rb.isSelected = false
        }
        mInsertMenuFragment.clearSelectButton()
    }

    /**
     * With no argument, all tool buttons are deselected. With a tool button, that one is toggled
     * and the other cleared; e.g. insert selected and tools clicked gives insert false and tools
     * true.
     */
    private fun switchToToolButton(curButton: View? = null) {
        for (rb in mToolButtonList) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                curButton?.let {
                        val select = !it.isSelected
                        it.isSelected = select
                }
            }
        }
    }

    /**
     * Both triangles are made INVISIBLE first, then only the pen or eraser triangle is shown
     * again. Selecting select leaves both hidden but keeps their space in the layout.
     */
    private fun switchToButton(curButton: View) {
        for (rb in mModeButtonList) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                rb.isSelected = true
            }
        }
        showPenSettingTriangle(false)
        showEraserSettingTriangle(false)
        if (curButton == findViewById<TextView>(R.id.btnPen)) {
            showPenSettingTriangle(true)
        } else if (curButton == findViewById<TextView>(R.id.btnEraser)) {
            showEraserSettingTriangle(true)
        }
    }

    /**
     * Forces the triangle VISIBLE before lighting it, since switchToButton may have left it
     * INVISIBLE.
     */
    private fun setPenSettingTriangleSelectState(isSelected: Boolean) {
        findViewById<ImageView>(R.id.btnPenTriangle).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnPenTriangle).run {
            this.isSelected = isSelected
        }
    }

    private fun setEraserSettingTriangleSelectState(isSelected: Boolean) {
        findViewById<ImageView>(R.id.btnEraserTriangle).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnEraserTriangle).run {
            this.isSelected = isSelected
        }
    }

    /**
     * Clears only the lit state; triangle visibility is left as it is.
     */
    fun clearPenAndEraserTriangleSelectedState() {
        findViewById<ImageView>(R.id.btnEraserTriangle).run {
            this.isSelected = false
        }
        findViewById<ImageView>(R.id.btnPenTriangle).run {
            this.isSelected = false
        }
    }

    //options 仅仅是影响到画笔按钮和橡皮擦按钮的三角点亮状态
    private fun showPenSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = INVISIBLE
        }
    }

    private fun showEraserSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = INVISIBLE
        }
    }

    /**
     * F12 switches between pen and select. Using performClick runs the full onClick path,
     * including clearing the board selection. Other key codes are ignored.
     */
    override fun handleSPKeyCode(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_F12) {
            if (findViewById<TextView>(R.id.btnPen).isSelected) {
                findViewById<TextView>(R.id.btnSelect).performClick()
            } else {
                findViewById<TextView>(R.id.btnPen).performClick()
            }
        }
    }

    /**
     * The note click is posted to the tools button's queue, so performClickNote runs after this
     * call returns, once the tools menu has been requested.
     */
    override fun showNoteView() {
        showMenuByBtnClick(R.id.btnTools)
        findViewById<TextView>(R.id.btnTools).post {
            mToolMenuFragment.performClickNote()
        }
    }

    /**
     * A null widget list counts as 0 items, meaning there is nothing to show.
     */
    private fun checkSmallToolButtonIsNeedShow(): Boolean {
        val count = WidgetModel(context).widgetItem?.size ?: 0
        return count > 0
    }

    /**
     * Dropping the cache lets a later attach look the manager up again from the then-current
     * context.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCollaborationManager = null
    }


    /**
     * Cache for getCollManagerFromView; it is reset on detach.
     */
    private var mCollaborationManager: CollaborationManager? = null
    /**
     * A found manager is cached. A null result is not cached, so the lookup is repeated on every
     * call until a CydeRiaActivity is reached.
     */
    private fun getCollManagerFromView(view: View): CollaborationManager? {
        mCollaborationManager?.let {
            return mCollaborationManager
        }
        // Unwraps ContextWrappers until it reaches an Activity or a plain context. Any Activity
        // other than CydeRiaActivity yields null.
        var ctx = view.context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        return if (ctx is CydeRiaActivity) {
            mCollaborationManager = ctx.getToolBoardView().collManager
            mCollaborationManager
        } else {
            null
        }
    }

}
