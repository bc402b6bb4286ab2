/*
 * Implements the main toolbar of the whiteboard screen: it inflates and binds the toolbar layout,
 * turns button clicks into calls on the toolbar presenter and the board presenter, and keeps each
 * button's selected and enabled state in step with the open menus. Pen, eraser and select form one
 * selection group; insert, open, setting and more form a second, separate group. The open button
 * either launches an external presentation app through an activity-result launcher or falls back
 * to an in-app file menu. Callers must call start before buttons act on the board, stop to detach,
 * and release to drop the broadcast receiver that start registers.
 */
package com.jalnovo.cyderia.toolbar.v6.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.MainToolbarBindingV6
import com.syviza.commons.util.PackageUtils
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.activity.CydeRiaFragment
import com.jalnovo.cyderia.board.resetSelectState
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.boardview.transaction.TransactionPresentation
import com.jalnovo.cyderia.menu.v6.eraser.EraserSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.insert.InsertMenuFragmentV6
import com.jalnovo.cyderia.menu.v6.more.MoreMenuFragmentV6
import com.jalnovo.cyderia.menu.v6.open.OpenFragmentV6
import com.jalnovo.cyderia.menu.v6.pen.PenSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.SystemSettingFragmentV6
import com.jalnovo.cyderia.menu.v5.smalltools.SmallToolsFragment
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarContract
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarPresenter
import com.jalnovo.cyderia.util.HookerUtil
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * Property initializers and the init block run in declaration order, so the layout is inflated
 * before any findViewById-based field below is built, and the result callback is created before
 * the launcher that uses it.
 */
class MainToolBarViewV6 @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(mContext, attrs, defStyleAttr), View.OnClickListener, MainToolBarContract.View {

    /**
     * Assigned at the end of init and started later in start, which passes it this view, the board
     * and the collaboration manager.
     */
    final override var mainPresenter: MainToolBarContract.Presenter
    /**
     * Set by start and cleared by stop; every board action is a safe call, so clicks made outside
     * start/stop do nothing to the board.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    /**
     * Cache filled lazily by getCollManagerFromView on the first lookup that finds a board view.
     */
    private var mCollaborationManager: CollaborationManager? = null
    private val mGson = Gson()
    /**
     * Becomes true when the find-version broadcast arrives without auto upgrade, and false on the
     * auto-upgrade broadcast; it is passed to the settings menu so that menu knows an update
     * exists.
     */
    private var mHasNewVersion = false

    /**
     * Inflates the layout into this LinearLayout, binds it, wires click listeners and hides
     * buttons turned off in the config, in that order.
     */
    init {
        val v: TypedValue? = TypedValue()
        val inflater = LayoutInflater.from(context)
        val toolbarView = HookerUtil.inflateAdaptRotate(
            inflater,
            R.layout.v6_layout_main_toolbar, v, this
        )
        // The generated data binding checks the root view's tag, so the tag must be set before
        // bind is called.
        toolbarView.setTag("layout/v6_layout_main_toolbar_0")
        val binding = DataBindingUtil.bind<MainToolbarBindingV6>(toolbarView)
        binding?.iconConfig = ConfigManager.configBean.mainToolbarConfig
        // At construction the view may not yet sit in a CydeRiaActivity, in which case this is
        // null.
        binding?.isInCollaboration = getCollManagerFromView(this)?.stateChangeManager?.isInCollaboration
        initOnClickListener()
        // Runs after listeners are set, so hidden buttons keep their listeners but cannot be
        // clicked.
        hideBtn()

        // The presenter is created here but is not usable until start gives it this view and the
        // board.
        mainPresenter = MainToolBarPresenter()
    }

    /**
     * Receives the result of the external presentation app launched from handlerOpenBtn.
     */
    private val mPresentationResultCallback = object : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            NLog.d(TAG, "onActivityResult: result=$result, extras=${result.data?.extras}")
            val openVisible = this@MainToolBarViewV6.mBoardPresenter?.menuOperator?.isMenuShowing(
                OpenFragmentV6::class.java, R.id.main1stMenu
            )
            // The open button was selected when the app was launched; it is cleared unless the
            // in-app open menu is now showing. A null answer (no board presenter) leaves the
            // button as it is.
            if (openVisible == false) {
                this@MainToolBarViewV6.findViewById<TextView>(R.id.btnOpen).apply {
                    isSelected = false
                }
            }
            // Cancelled or failed results only reset the button and change nothing on the board.
            if (result.resultCode != Activity.RESULT_OK) {
                return
            }
            result.data?.let {
                // The returned intent goes to the board presenter, together with whether a
                // collaboration session is running, so the board can act on the picked content.
                this@MainToolBarViewV6.mBoardPresenter?.handleIntent(
                    it, false,
                    getCollManagerFromView(this@MainToolBarViewV6)
                        ?.isCollaborating() ?: false
                )
            }
        }
    }
    /**
     * registerForActivityResult must run while the owning activity or fragment is not yet STARTED,
     * so this view has to be constructed before then. When no CydeRiaActivity or
     * CydeRiaFragment is found, the launcher stays null and the external open flow does nothing.
     */
    private val mPresentationLauncher: ActivityResultLauncher<Intent>? =
        when (getActivityFromView(this)) {
            is CydeRiaActivity -> {
                NLog.i(TAG, "mPresentationLauncher CydeRiaActivity")
                getActivityFromView(this)?.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    mPresentationResultCallback
                )
            }
            else -> {
                // For a plain AppCompatActivity, a CydeRiaFragment attached to its fragment
                // manager owns the launcher instead.
                val fragmentManager = getActivityFromView(
                    this
                )?.supportFragmentManager
                var tFragment: CydeRiaFragment? = null
                // If several CydeRiaFragments are attached, the last one in the list wins.
                fragmentManager?.fragments?.forEach { fragment ->
                    if (fragment is CydeRiaFragment) {
                        tFragment = fragment
                    }
                }
                NLog.i(TAG, "mPresentationLauncher tFragment: $tFragment")
                tFragment?.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    mPresentationResultCallback
                )
            }
        }

    // 笔功能设置界面
    private val mPenSettingFragment by lazy(LazyThreadSafetyMode.NONE) { PenSettingFragmentV6() }

    // 橡皮擦功能设置界面
    private val mEraserSettingFragment by lazy(LazyThreadSafetyMode.NONE) { EraserSettingFragmentV6() }

    // “插入”功能设置界面
    private val mInsertMenuFragment by lazy(LazyThreadSafetyMode.NONE) { InsertMenuFragmentV6() }
    // “设置”功能设置界面
    private val mSettingFragment by lazy(LazyThreadSafetyMode.NONE) { SystemSettingFragmentV6() }

    // “更多”功能设置界面
    private val mMoreFragment by lazy(LazyThreadSafetyMode.NONE) { MoreMenuFragmentV6() }

    // “打开”功能
    private val mOpenFragment by lazy(LazyThreadSafetyMode.NONE) { OpenFragmentV6() }

    /**
     * Each menu fragment is created on first use and the same instance is reused on every later
     * show; NONE skips locking, so these must be touched only from the main thread.
     */
    private val mToolMenuFragment by lazy(LazyThreadSafetyMode.NONE) { SmallToolsFragment() }

    /**
     * Registered in start and removed in stop; it keeps the collaboration button disabled while
     * the collaboration window is open.
     */
    private val mCollaborationCallback = object : ICollaborationSDK.IStateCallback {
        override fun onWindowOpen() {
            this@MainToolBarViewV6.findViewById<TextView>(R.id.btnColl).apply {
                isEnabled = false
            }
        }

        // A touch in the collaboration window closes the slide menu of the board view.
        override fun onWindowTouchDown() {
            getToolBoardView(this@MainToolBarViewV6)?.hideMenu(arrayListOf(R.id.slideMenu))
        }

        override fun onWindowClose() {
            this@MainToolBarViewV6.findViewById<TextView>(R.id.btnColl).apply {
                isEnabled = true
            }
        }

        // Minimizing needs no toolbar change.
        override fun onMinimize() {
        }
    }

    // 模式按钮
    private val mModeButtonList = arrayOf<View>(
        findViewById<TextView>(R.id.btnPen),
        findViewById<TextView>(R.id.btnEraser),
        findViewById<TextView>(R.id.btnSelect)
    )

    // 工具按钮
    private val mToolButtonList = arrayOf<View>(
        findViewById<TextView>(R.id.btnInsert),
        findViewById<TextView>(R.id.btnOpen),
        findViewById<TextView>(R.id.btnSetting),
        findViewById<TextView>(R.id.btnMore)
    )

    /**
     * Must run before the buttons can act on the board; it also hooks the eraser menu so a
     * circle-erase choice relabels the eraser button.
     */
    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        // The board comes from the presenter passed in, and the collaboration manager may still be
        // null here.
        mainPresenter.start(this, presenter.mxBoard, getCollManagerFromView(this))
        // The lazy eraser fragment is created now if it did not exist yet.
        mEraserSettingFragment.mOnCircleEraseSelectListener = (object : EraserSettingFragmentV6.OnCircleEraseSelectListener {
            override fun onSelect(isSelected: Boolean) {
                setEraserMode(isSelected)
            }
        })

        // The state listener is added on every start, so stop must be called between two starts to
        // avoid adding the same callback twice.
        getCollManagerFromView(this)?.apply {
            stateChangeManager?.addStateListener(mCollaborationCallback)
        }
        // The flag makes repeat calls to start register the receiver only once; stop leaves the
        // receiver in place, and only release removes it.
        if (!mHasRegisterReceiver) {
            val myFilter = IntentFilter()
            myFilter.addAction("com.evrebex.synevel.whiteboard.find.version")
            myFilter.addAction("com.evrebex.synevel.whiteboard.auto.upgrade")
            context.registerReceiver(myReceiver, myFilter)
            mHasRegisterReceiver = true
        }
    }

    /**
     * Detaches from the presenter and collaboration state but keeps the receiver registered.
     */
    fun stop() {
        mainPresenter.stop()
        mBoardPresenter = null
        getCollManagerFromView(this)?.apply {
            stateChangeManager?.removeStateListener(mCollaborationCallback)
        }
    }

    /**
     * Tracks whether myReceiver is registered with the context, so start and release stay paired.
     */
    private var mHasRegisterReceiver = false

    /**
     * Reacts to two upgrade broadcasts by swapping the settings button's top drawable between the
     * red-dot and plain selector.
     */
    private val myReceiver = object : BroadcastReceiver() {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other or null action is ignored.
            when (intent?.action) {
                "com.evrebex.synevel.whiteboard.find.version" -> {
                    // 当前是否是打开自动拉起升级弹窗
                    val isAutoUpgrade =  UpgradeServiceSDKManager.isAutoUpgrade()
                    NLog.d(TAG, "收到发现新版本的广播 isAutoUpgrade $isAutoUpgrade")
                    // When auto upgrade is on, the upgrade UI is shown elsewhere, so no red dot is
                    // drawn.
                    if (!isAutoUpgrade) {
                        // 没有自动拉起则显示小红点
                        val drawable: Drawable? = resources.getDrawable(R.drawable.v6_toolbar_red_dot_setting_selector, null)
                        findViewById<TextView>(R.id.btnSetting).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                        mHasNewVersion = true
                    }
                }
                // 自动拉起升级时，升级界面需要了去除小红点
                "com.evrebex.synevel.whiteboard.auto.upgrade" -> {
                    NLog.d(TAG, "收到自动升级的广播 $intent")
                    // The plain selector replaces the red-dot one and the new-version flag is
                    // cleared.
                    val drawable: Drawable? = resources.getDrawable(R.drawable.v6_toolbar_setting_selector, null)
                    findViewById<TextView>(R.id.btnSetting).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    mHasNewVersion = false
                }
            }
        }
    }

    /**
     * Meant to follow a start that registered the receiver; it resets the flag so a later start
     * registers again.
     */
    fun release() {
        context.unregisterReceiver(myReceiver)
        mHasRegisterReceiver = false
    }

    /**
     * 清理主工具栏点击状态
     */
    fun clearSelectToolButton() {
        // Only the tool group is cleared; pen, eraser and select keep their state.
        mToolButtonList.forEach { it.isSelected = false }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnClickListener() {
        // Every button sends its clicks to onClick in this class.
        findViewById<TextView>(R.id.btnPen).setOnClickListener(this)
        findViewById<TextView>(R.id.btnEraser).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.btnUndo).setOnClickListener(this)
        findViewById<TextView>(R.id.btnRedo).setOnClickListener(this)
        findViewById<TextView>(R.id.btnInsert).setOnClickListener(this)
        findViewById<TextView>(R.id.btnOpen).setOnClickListener(this)
        findViewById<TextView>(R.id.btnColl).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSetting).setOnClickListener(this)
        findViewById<TextView>(R.id.btnMore).setOnClickListener(this)

        // The presenter sees each pen touch event first; returning false lets the click still be
        // handled normally.
        findViewById<TextView>(R.id.btnPen).setOnTouchListener { _, event ->
            mainPresenter.judgeTouchType(event)
            false
        }
    }

    /**
     * 按配置文件隐藏对应按钮
     */
    private fun hideBtn() {
        // Each flag in mainToolbarConfig hides its button; showWholeLayout later sets these
        // buttons visible again regardless of the config.
        if (!ConfigManager.configBean.mainToolbarConfig.insert) {
            findViewById<TextView>(R.id.btnInsert).visibility = GONE
        }
        if (!ConfigManager.configBean.mainToolbarConfig.open) {
            findViewById<TextView>(R.id.btnOpen).visibility = GONE
        }
        if (!ConfigManager.configBean.mainToolbarConfig.coll) {
            findViewById<TextView>(R.id.btnColl).visibility = GONE
        }
        if (!ConfigManager.configBean.mainToolbarConfig.setting) {
            findViewById<TextView>(R.id.btnSetting).visibility = GONE
        }
        if (!ConfigManager.configBean.mainToolbarConfig.splitLineSecond) {
            findViewById<TextView>(R.id.viewSplitLineSecond).visibility = GONE
        }
    }


    /**
     * Every click first clears any selection on the board, then acts on the button.
     */
    override fun onClick(view: View) {
        // With no board presenter (before start or after stop) this step is skipped.
        mBoardPresenter?.mxBoard?.let {
            it.resetSelectState()
        }
        when (view.id) {
            R.id.btnPen -> {
                // Calling switchToToolButton with no argument deselects the whole tool group, so
                // picking a mode closes the tool button highlight.
                switchToToolButton()
                mainPresenter.handlePenClick()
            }

            R.id.btnEraser -> {
                switchToToolButton()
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

            // Tool buttons toggle: for example, a first click on insert selects it and opens its
            // menu; a second click deselects it and hides all menus.
            R.id.btnInsert, R.id.btnOpen, R.id.btnSetting, R.id.btnMore -> {
                switchToToolButton(view)
                if (view.isSelected) {
                    showMenuByBtnClick(view.id)
                } else {
                    mBoardPresenter?.hideAllMenu()
                }
            }
            // The collaboration button is not part of either group, so its selection state is
            // never toggled here.
            R.id.btnColl -> {
                showMenuByBtnClick(view.id)
            }
        }
    }

    /**
     * 设置画笔为选中状态
     */
    override fun setPenBtnSelect() {
        // The pen becomes the only selected mode button and its menu triangle is shown.
        switchToButton(findViewById<TextView>(R.id.btnPen))
    }

    override fun isPenBtnSelected(): Boolean {
        // The selected state of the button is the record of whether pen mode is active.
        return findViewById<TextView>(R.id.btnPen).isSelected
    }

    override fun isEraserBtnSelected(): Boolean {
        return findViewById<TextView>(R.id.btnEraser).isSelected
    }

    /**
     * 设置橡皮擦为选中状态
     */
    override fun setEraserBtnSelect() {
        switchToButton(findViewById<TextView>(R.id.btnEraser))
    }

    /**
     * The button's icon and label show which eraser is active; isCircleEraseSelected reads that
     * label back.
     */
    override fun setEraserMode(isCircle: Boolean) {
        if (isCircle) {
            findViewById<TextView>(R.id.btnEraser).setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.v6_toolbar_circle_erase_selector, 0, 0
            )
            findViewById<TextView>(R.id.btnEraser).text =
                context.getText(R.string.main_toolbar_circle_rub)
        } else {
            findViewById<TextView>(R.id.btnEraser).setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.v6_toolbar_erase_selector, 0, 0
            )
            findViewById<TextView>(R.id.btnEraser).text =
                context.getText(R.string.main_toolbar_eraser_text)
        }
    }

    /**
     * True only while the label equals the circle-erase string set by setEraserMode(true).
     */
    override fun isCircleEraseSelected(): Boolean {
        return findViewById<TextView>(R.id.btnEraser).text ==
                context.getText(R.string.main_toolbar_circle_rub)
    }

    override fun setSelectBtnSelect() {
        switchToButton(findViewById<TextView>(R.id.btnSelect))
    }

    /**
     * Undo and redo enabled states are driven by the presenter, typically from the board's
     * history.
     */
    override fun setRedoEnable(enable: Boolean) {
        findViewById<TextView>(R.id.btnRedo).isEnabled = enable
    }

    override fun setUndoEnable(enable: Boolean) {
        findViewById<TextView>(R.id.btnUndo).isEnabled = enable
    }

    /**
     * Closes menus, opens the small tools menu, then asks it to perform the note action.
     */
    override fun showNoteView() {
        mBoardPresenter?.hideAllMenu()
        mBoardPresenter?.handleToolBarBtnSelect(R.id.main1stMenu, mToolMenuFragment)
        // As in v5, the note click runs on a later turn of the main loop, after the menu request.
        post { mToolMenuFragment.performClickNote() }
    }

    override fun showBarItemView(itemId: Int, isShow: Boolean) {

    }

    /**
     * Opens the menu that belongs to a button id; ids not listed here are ignored.
     */
    override fun showMenuByBtnClick(clickId: Int) {
        when (clickId) {
            R.id.btnPen -> {
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mPenSettingFragment)
                }
                setPenSettingTriangleSelectState(true)
            }

            R.id.btnEraser -> {
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mEraserSettingFragment)
                }
                setEraserSettingTriangleSelectState(true)
            }

            R.id.btnInsert -> {
                mBoardPresenter?.hideAllMenu()
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mInsertMenuFragment)
                }
                findViewById<TextView>(R.id.btnInsert).isSelected = true
                AnalyzeProxy.onEvent("whiteboard_click_insert")
            }
            R.id.btnOpen -> {
                handlerOpenBtn()
            }
            R.id.btnSetting -> {
                mBoardPresenter?.hideAllMenu()
                // Arguments are replaced on each show, so the menu always sees the current
                // new-version flag.
                mSettingFragment.arguments = Bundle().apply {
                    putBoolean("has_new_version", mHasNewVersion)
                }
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mSettingFragment)
                }
                findViewById<TextView>(R.id.btnSetting).isSelected = true
            }
            R.id.btnMore -> {
                mBoardPresenter?.hideAllMenu()
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mMoreFragment)
                }
                findViewById<TextView>(R.id.btnMore).isSelected = true
            }
            R.id.btnColl -> {
                mBoardPresenter?.hideAllMenu()
                NLog.d(TAG, "openCollaboration")
                // The collaboration manager is set up on the board view before the window opens in
                // the board area that excludes the toolbar.
                getToolBoardView(this)?.initCollaborationManager()
                getCollManagerFromView(this)?.openWindow(getToolBoardView(this)?.validRectWithoutToolBar)
            }
        }
    }

    /**
     * Hides all menus for any id; only pen and eraser also reset their triangle.
     */
    override fun hideMenuByBtnClick(clickId: Int) {
        mBoardPresenter?.hideAllMenu()
        when (clickId) {
            R.id.btnPen -> {
                setPenSettingTriangleSelectState(false)
            }

            R.id.btnEraser -> {
                setEraserSettingTriangleSelectState(false)
            }
        }
    }

    /**
     * 判断对应功能菜单是否显示
     * @param fragmentId 功能Fragment id
     */
    override fun isMenuShowing(fragmentId: Int): Boolean {
        // Returns false when no board presenter or menu operator is available.
        return mBoardPresenter?.menuOperator?.isMenuShowing(fragmentId) ?: false
    }

    /**
     * Returns the horizontal centre of a button in window coordinates, e.g. a button at x 300 with
     * width 80 gives 340; an unknown id gives -1.
     */
    override fun getButtonMiddleX(btnId: Int): Int {
        val location = IntArray(2)
        return when (btnId) {
            R.id.btnPen -> {
                findViewById<TextView>(R.id.btnPen).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnPen).width / 2
            }
            R.id.btnEraser -> {
                findViewById<TextView>(R.id.btnEraser).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnEraser).width / 2
            }
            R.id.btnInsert -> {
                findViewById<TextView>(R.id.btnInsert).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnInsert).width / 2
            }
            R.id.btnOpen -> {
                findViewById<TextView>(R.id.btnOpen).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnOpen).width / 2
            }
            R.id.btnColl -> {
                findViewById<TextView>(R.id.btnColl).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnColl).width / 2
            }
            R.id.btnSetting -> {
                findViewById<TextView>(R.id.btnSetting).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnSetting).width / 2
            }
            R.id.btnMore -> {
                findViewById<TextView>(R.id.btnMore).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnMore).width / 2
            }
            else -> -1
        }
    }

    /**
     * Returns the vertical centre in screen coordinates, or -1 for an unknown id; for the eraser
     * it measures the ltEraser container rather than the button.
     */
    override fun getButtonMiddleY(btnId: Int): Int {
        val location = IntArray(2)
        when (btnId) {
            R.id.btnPen -> {
                findViewById<TextView>(R.id.btnPen).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnPen).height / 2
            }
            R.id.btnEraser -> {
                findViewById<FrameLayout>(R.id.ltEraser).getLocationOnScreen(location)
                return location[1] + findViewById<FrameLayout>(R.id.ltEraser).height / 2
            }
            R.id.btnInsert -> {
                findViewById<TextView>(R.id.btnInsert).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnInsert).height / 2
            }
            R.id.btnOpen -> {
                findViewById<TextView>(R.id.btnOpen).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnOpen).height / 2
            }
            R.id.btnColl -> {
                findViewById<TextView>(R.id.btnColl).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnColl).height / 2
            }
            R.id.btnSetting -> {
                findViewById<TextView>(R.id.btnSetting).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnSetting).height / 2
            }
            R.id.btnMore -> {
                findViewById<TextView>(R.id.btnMore).getLocationOnScreen(location)
                return location[1] + findViewById<TextView>(R.id.btnMore).height / 2
            }
            else -> {
                return -1
            }
        }

    }

    /**
     * F12 toggles between pen and select by clicking the button, so the usual onClick path (menus,
     * presenter) runs.
     */
    override fun handleSPKeyCode(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_F12) {
            if (findViewById<TextView>(R.id.btnPen).isSelected)
                findViewById<TextView>(R.id.btnSelect).performClick()
            else
                findViewById<TextView>(R.id.btnPen).performClick()
        }
    }

    /**
     * Picks between the external presentation app and the in-app open menu, and marks the open
     * button selected in every path.
     */
    private fun handlerOpenBtn() {
        mBoardPresenter?.hideAllMenu()
        // The external app is used only when it is installed and the config does not ask for the
        // internal file browser.
        if (PackageUtils.isPackageExist(context, PRESENTATION_PACKAGE) && !ConfigManager.configBean.insertConfig.useInternalFileBrowser) {
            try {
                findViewById<TextView>(R.id.btnOpen).isSelected = true
                // The limits map is serialized to JSON and passed as an extra so the external app
                // knows how many items of each type may still be added.
                val startUpInfo = mGson.toJson(getTransaction().startUpLimitMap)
                NLog.i(TAG, "startUpInfo: $startUpInfo")
                val intent = Intent().apply {
                    action = "presentation.intent.action.GET_CONTENT"
                    putExtra("startUpLimitMap", startUpInfo)
                }
                // With a null launcher nothing is started, but the button stays selected until the
                // next click on it.
                mPresentationLauncher?.launch(intent)
            } catch (e: Exception) {
                // If building or launching the intent throws, the in-app open menu is shown
                // instead.
                NLog.i(TAG, "launch presentation error: $e, show file browser inner")
                mBoardPresenter?.apply {
                    handleToolBarBtnSelect(R.id.main1stMenu, mOpenFragment)
                }
                findViewById<TextView>(R.id.btnOpen).isSelected = true
            }
        } else {
            // Same in-app fallback as above when the external app is absent or disabled by config.
            mBoardPresenter?.apply {
                handleToolBarBtnSelect(R.id.main1stMenu, mOpenFragment)
            }
            findViewById<TextView>(R.id.btnOpen).isSelected = true
        }

        AnalyzeProxy.onEvent("whiteboard_open_click")
    }

    /**
     * Builds a TransactionPresentation whose startUpLimitMap holds the remaining count allowed for
     * each content type.
     */
    private fun getTransaction() = TransactionPresentation().apply {
        // Picture limit is the configured maximum minus pictures already on the slides, never
        // below 0: a maximum of 10 with 3 present gives 7, with 12 present gives 0.
        startUpLimitMap.put(
            "picture",
            if (ConfigManager.configBean.insertConfig.picture)
                max(
                    ConfigManager.configBean.insertConfig.pictureMaxNum - (mBoardPresenter?.mxBoard?.slidesManager?.getPictureElementCount()
                        ?: 0), 0
                )
            else 0
        )
        // During collaboration board files, media and documents are all blocked by setting their
        // limits to 0.
        if (getCollManagerFromView(this@MainToolBarViewV6)?.isCollaborating() == true) {
            startUpLimitMap.put("mhb", 0)
            startUpLimitMap.put("media", 0)
            startUpLimitMap.put("doc", 0)
        } else {
            startUpLimitMap.put("mhb", if (ConfigManager.configBean.insertConfig.boardFile) 1 else 0)
            // Media limit is mediaMaxNum minus open audio windows, floored at 0; a missing board
            // view counts as 0 windows.
            startUpLimitMap.put("media", if (ConfigManager.configBean.insertConfig.media) {
                val audioSize = getToolBoardView(this@MainToolBarViewV6)?.boardWindowManager?.getWindowSize(
                    "audio"
                ) ?: 0
                NLog.i(TAG, "audioSize: $audioSize")
                max(ConfigManager.configBean.insertConfig.mediaMaxNum - audioSize, 0)
            } else 0)
            startUpLimitMap.put("doc",
                if (ConfigManager.configBean.insertConfig.document) {
                    val pdfSize = getToolBoardView(this@MainToolBarViewV6)?.boardWindowManager?.getWindowSize(
                        "pdf"
                    ) ?: 0
                    NLog.i(TAG, "pdfSize: $pdfSize")
                    // Document limit is 20 minus open pdf windows, floored at 0: 5 open pdf
                    // windows leave 15.
                    max(20 - pdfSize, 0)
                } else 0)
        }
    }

    /**
     * Context wrappers are unwrapped until an Activity is reached. Any activity other than
     * CydeRiaActivity yields null.
     */
    private fun getToolBoardView(view: View): BoardContract.View? {
        // Wrapper contexts are peeled off until an Activity or a non-wrapper context is reached.
        var ctx = view.context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }

        return if (ctx is CydeRiaActivity) ctx.getToolBoardView() else null
    }

    /**
     * Returns the cached manager if set; otherwise asks the board view and caches what it returns.
     * While no board view is found, it returns null and tries again on the next call.
     */
    private fun getCollManagerFromView(view: View): CollaborationManager? {
        mCollaborationManager?.let {
            return it
        }
        // A null collManager from the board view is cached as null, so a later call asks again.
        getToolBoardView(view)?.let {
            mCollaborationManager = it.collManager
            return mCollaborationManager
        }
        return null;
    }

    /**
     * Unlike getToolBoardView, this stops at any AppCompatActivity and returns null if none wraps
     * the view's context.
     */
    private fun getActivityFromView(view: View): AppCompatActivity? {
        var ctx = view.context
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * With a null argument every tool button is deselected; otherwise the clicked button flips its
     * state and all others in the group are cleared.
     */
    private fun switchToToolButton(curButton: View? = null) {
        mToolButtonList.forEach {
            // The open button, when already selected and the presentation app is installed, is
            // only deselected.
            if (it == curButton && it == findViewById<TextView>(R.id.btnOpen) && it.isSelected
                && PackageUtils.isPackageExist(context, PRESENTATION_PACKAGE)) { // 存在演示应用时，再次点击已选中的打开按钮只取消选中
                it.isSelected = false
            } else if (it != curButton) {
                it.isSelected = false
            } else {
                // Toggling here is what onClick reads back to decide whether to show or hide the
                // menu.
                curButton?.isSelected = !(curButton?.isSelected ?: false)
            }
        }
        return
    }

    /**
     * Exactly one mode button ends up selected: the one passed in.
     */
    private fun switchToButton(curButton: View) {
        mModeButtonList.forEach {
            if (it != curButton) {
                it.isSelected = false
            } else {
                curButton.isSelected = true
            }
        }
        // Both triangles are hidden first, so only the one for the new mode (pen or eraser) is
        // shown; select shows neither.
        showPenSettingTriangle(false)
        showEraserSettingTriangle(false)
        when (curButton) {
            findViewById<TextView>(R.id.btnPen) -> {
                showPenSettingTriangle(true)
            }

            findViewById<TextView>(R.id.btnEraser) -> {
                showEraserSettingTriangle(true)
            }
        }
    }

    /**
     * 显示画笔下拉小三角
     */
    private fun showPenSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = INVISIBLE
        }
    }

    /**
     * 显示橡皮擦下拉小三角
     */
    private fun showEraserSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = INVISIBLE
        }
    }

    /**
     * 设置画笔选中状态
     */
    private fun setPenSettingTriangleSelectState(isSelected: Boolean) {
        // The triangle is forced visible whether or not the selected state is set, since it marks
        // the mode that owns the open or closed menu.
        findViewById<ImageView>(R.id.btnPenTriangle).visibility = VISIBLE
        findViewById<ImageView>(R.id.btnPenTriangle).isSelected = isSelected
    }

    /**
     * 设置橡皮擦选中状态
     */
    private fun setEraserSettingTriangleSelectState(isSelected: Boolean) {
        findViewById<ImageView>(R.id.btnEraserTriangle).visibility = VISIBLE
        findViewById<ImageView>(R.id.btnEraserTriangle).isSelected = isSelected
    }

    /**
     * 切换界面
     */
    fun showSimplifyLayout() {
        // The compact layout keeps undo, the mode buttons and more, and hides the rest, including
        // the second split line.
        findViewById<TextView>(R.id.btnRedo).visibility = GONE
        findViewById<TextView>(R.id.btnInsert).visibility = GONE
        findViewById<TextView>(R.id.btnOpen).visibility = GONE
        findViewById<TextView>(R.id.btnColl).visibility = GONE
        findViewById<TextView>(R.id.btnSetting).visibility = GONE
        findViewById<TextView>(R.id.viewSplitLineSecond).visibility = GONE
        findViewById<TextView>(R.id.viewSplitLineThird).visibility = VISIBLE
        findViewById<TextView>(R.id.btnMore).visibility = VISIBLE
    }

    /**
     * 恢复原有界面
     */
    fun showWholeLayout() {
        // Reverses showSimplifyLayout exactly: the hidden buttons come back and more and the third
        // split line go away.
        findViewById<TextView>(R.id.btnRedo).visibility = VISIBLE
        findViewById<TextView>(R.id.btnInsert).visibility = VISIBLE
        findViewById<TextView>(R.id.btnOpen).visibility = VISIBLE
        findViewById<TextView>(R.id.btnColl).visibility = VISIBLE
        findViewById<TextView>(R.id.btnSetting).visibility = VISIBLE
        findViewById<TextView>(R.id.viewSplitLineSecond).visibility = VISIBLE
        findViewById<TextView>(R.id.viewSplitLineThird).visibility = GONE
        findViewById<TextView>(R.id.btnMore).visibility = GONE
    }

    private companion object {
        /**
         * Package checked with PackageUtils to decide whether the external open flow is available.
         */
        const val PRESENTATION_PACKAGE = "com.jalnovo.presentation"
        const val MAX_DOC_SIZE = 20
        const val TAG = "MainToolBarViewV6"
    }
}
