/*
 * BoardView is the whiteboard's main view and implements BoardContract.View. setData builds a V5
 * or V6 toolbar depending on config, gives it the menu operator, the managers and the presenter,
 * and then initialises the window, tour-map and picture managers against the same MXBoard. Most
 * contract calls are passed straight to the toolbar or presenter, and the presenter calls back
 * into this view. Call setData before onStart and any contract method, because the lateinit fields
 * are only assigned there. The three listeners keep the toolbar's minimized-item strip in step
 * with the map, the collaboration and the document windows, and the map is opened or closed when
 * collaboration data connects or disconnects.
 */
package com.jalnovo.cyderia.boardview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXBoardView
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.mark.api.IMarkSDK
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.board.changToWriteScene
import com.jalnovo.cyderia.board.resetSelectState
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.boardview.menu.MenuOperator
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.common.BaseApplication
import com.jalnovo.cyderia.common.CommonConfigManager
import com.jalnovo.cyderia.common.PictureElementGeneratorWrapper
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.map.TourMapManager
import com.jalnovo.cyderia.map.sdk.ITourMapSDK
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.menu.v5.exit.ExitWhiteBoardFragment
import com.jalnovo.cyderia.menu.v6.exit.ExitWhiteBoardFragmentV6
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.note.NoteManager
import com.jalnovo.cyderia.select.move.MoveToView
import com.jalnovo.cyderia.toolbar.IToolBar
import com.jalnovo.cyderia.toolbar.v5.ToolBarV5
import com.jalnovo.cyderia.toolbar.v6.ToolBarV6
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.jalnovo.cyderia.toolbar.view.WindowType
import com.jalnovo.cyderia.window.BoardWindowManager
import com.jalnovo.window.api.IWindowSDK
import com.jalnovo.writing.ui.CommonDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class BoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MXBoardView(context, attrs, defStyleAttr), BoardContract.View {

    private companion object {
        /**
         * Delay in milliseconds before the page-ratio label hides; each showPageRatio call
         * restarts the delay, so the label stays visible for 3000 ms after the last update.
         */
        private const val PAGE_RATIO_AUTO_HIDE_TIME = 3000L

        const val TAG: String = "ToolBoardView"
    }

    /**
     * Main-looper handler that the collaboration callbacks use to post map open and close, so the
     * map work and the mHasOpenMap update run on the main thread whichever thread the callback
     * arrives on.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mCollManager: CollaborationManager = CollaborationManager()
    private val mTourMapManager = TourMapManager()
    private val mBoardWindowManager = BoardWindowManager()
    private val mPictureElementGW = PictureElementGeneratorWrapper()
    /**
     * Created eagerly so setData can give it to the toolbar and onStart can start it; setData then
     * binds it to the board with init.
     */
    var mPresenter: BoardContract.Presenter = BoardPresenter()
    /**
     * Assigned only in setData, so reading it earlier throws UninitializedPropertyAccessException;
     * the same holds for the next three fields.
     */
    private lateinit var mPicDataProvider: IPicDataProvider
    lateinit var mToolBar: IToolBar
    private lateinit var mMXBoard: MXBoard
    private lateinit var mMenuOperator: IMenuOperate
    /**
     * Stops the collaboration state listener from being added twice when initCollaborationManager
     * runs more than once; onDestroy clears it after removing the listener.
     */
    private var mHasInitCollListener: Boolean = false
    /**
     * True while the tour map was opened by onDataConnected; it is cleared when the map window
     * closes, when data disconnects or in onDestroy, which lets the next connection open the map
     * again.
     */
    private var mHasOpenMap: Boolean = false
    /**
     * A single Runnable instance, so removeCallbacks in showPageRatio can cancel a hide that is
     * still pending.
     */
    private val mGonePageRatioAction = Runnable { mToolBar.setPageRatio(View.GONE) }
    /**
     * The dialog is built once and then reused; mUploadingFileOnExit is replaced on every popup,
     * so the most recent onExit is the one that runs.
     */
    private var mUploadingFileDialog: CommonDialog? = null
    private var mUploadingFileOnExit: (() -> Unit)? = null

    /**
     * Only fills the app-info config and touches no lateinit field, so it can run before setData.
     */
    fun onCreate() {
        NLog.d(TAG, "onCreate")
        initAppInfoConfig()
    }

    /**
     * Order matters: the toolbar gets its operator, managers and presenter before its onCreate.
     * The window manager needs the toolbar's window root view, and presenter.init needs the window
     * manager already initialised.
     */
    fun setData(mxBoard: MXBoard, fragmentManager: FragmentManager, isInitCollaborationManager: Boolean = false) {
        mMXBoard = mxBoard
        mMenuOperator = MenuOperator(fragmentManager)
        mToolBar = if (ConfigManager.configBean.uiVersionConfig.isV6) {
            ToolBarV6(context)
        } else {
            ToolBarV5(context)
        }
        mToolBar.menuOperator = mMenuOperator
        mToolBar.collManager = mCollManager
        mToolBar.tourMapManager = mTourMapManager
        mToolBar.presenter = mPresenter
        mToolBar.onCreate()

        // Hands the toolbar to the MXBoardView base; the cast throws if an IToolBar implementation
        // is not a View.
        toolbarView = mToolBar as View?

        mBoardWindowManager.init(
            context,
            mToolBar.getWindowRootView(),
            mxBoard,
            CommonConfigManager.commonConfigBean,
            mWindowListener
        )
        mPresenter.init(mxBoard, mBoardWindowManager)
        mPicDataProvider = CydeRiaDataProvider(mxBoard)
        mTourMapManager.init(context, mToolBar.getToolRootView(), mxBoard)
        mTourMapManager.addStateListener(mTourMapStateListener)
        mPictureElementGW.init(mxBoard)
        // Collaboration setup is optional here, and the presenter side can request it later
        // through initCollaborationManager.
        if (isInitCollaborationManager) {
            initCollaborationManager()
        }
    }

    /**
     * Re-initialises the collaboration manager on each call, but registers the state listener only
     * on the first call after creation or destroy.
     */
    override fun initCollaborationManager() {
        mCollManager.init(context, mToolBar.getToolRootView(), mMXBoard, mBoardWindowManager)
        if (!mHasInitCollListener) {
            mCollManager.stateChangeManager.addStateListener(mCollStateListener)
            mHasInitCollListener = true
        }
    }

    /**
     * Starts the presenter with this view first, then the toolbar, then restores the note views
     * saved by onStop.
     */
    fun onStart() {
        mPresenter.start(this)
        mPresenter.checkUpgradeVersion()
        mToolBar.onStart()
        restoreNoteGenerator()
    }

    fun onStop() {

        // Before the presenter stops, the board drops its selection, clears the render view and
        // switches back to the write scene with false. onStop then saves the note views that
        // onStart restores.
        mPresenter.mxBoard.resetSelectState()
        mPresenter.mxBoard.boardView.renderView?.clear()
        mPresenter.mxBoard.changToWriteScene(false)
        mPresenter.stop()
        mToolBar.onStop()
        mBoardWindowManager.stop()
        saveNoteGenerator()
    }

    /**
     * Releases the presenter, toolbar and managers first and destroys the board last, after
     * everything that was initialised with it. Both flags are reset so a later setData and
     * listener registration start clean.
     */
    fun onDestroy() {
        NLog.d(TAG, "onDestroy")
        mPresenter.release()
        RenderTurbo.executor.releaseLock()
        mToolBar.onDestroy()
        mTourMapManager.removeStateListener(mTourMapStateListener)
        mTourMapManager.release()
        mHasOpenMap = false
        mPictureElementGW.destroy()
        mBoardWindowManager.release()
        mCollManager.stateChangeManager.removeStateListener(mCollStateListener)
        mHasInitCollListener = false
        mCollManager.release()
        mPresenter.mxBoard.destroy()
    }


    override val menuOperator: IMenuOperate
        get() = mMenuOperator

    override val picDataProvider: IPicDataProvider
        get() = mPicDataProvider

    override fun handleIntent(intent: Intent, isFirstOpen: Boolean): Boolean {
        // Adds the current collaboration state so the presenter can decide how to handle the
        // intent.
        return mPresenter.handleIntent(intent, isFirstOpen, mCollManager.isCollaborating())
    }

    /**
     * Built on first use by updateMoveToView. LazyThreadSafetyMode.NONE means no locking, so
     * access must stay on the UI thread.
     */
    private val mMoveToView: MoveToView by lazy(LazyThreadSafetyMode.NONE) {

        val moveToView = MoveToView(context)
        moveToView.init(mPresenter.mxBoard)
        moveToView.setOnViewClickListener(object : MoveToView.OnViewClickListener {
            // Both cancel and confirm detach the move-to view from the toolbar root, but only if
            // it is still attached.
            override fun onCancel(index: Int, view: View) {
                if (moveToView.parent != null) {
                    mToolBar.getRootView().removeView(moveToView)
                }
            }

            override fun onConfirm(index: Int, view: View) {
                if (moveToView.parent != null) {
                    mToolBar.getRootView().removeView(moveToView)
                }
            }

            // Attaches the view passed to the callback, not moveToView, centred in the toolbar
            // root by constraining all four sides to the parent, unless that view already has a
            // parent.
            override fun onMoveToCompleted(index: Int, view: View) {
                if (view.parent == null) {
                    val lp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    val parent = mToolBar.getRootView()
                    lp.apply {
                        leftToLeft = parent.id
                        topToTop = parent.id
                        rightToRight = parent.id
                        bottomToBottom = parent.id
                    }
                    parent.addView(view, lp)
                }
            }
        })
        moveToView
    }

    override fun updateMoveToView(bounds: RectF, elements: List<ElementView<*>>) {
        // Shows the bounds and elements first, then attaches the view with default layout params
        // only when it is not already in the toolbar root.
        mMoveToView.show(bounds, elements)
        if (mMoveToView.parent == null) {
            mToolBar.getRootView().addView(mMoveToView)
        }
    }

    override val tourMapManager: TourMapManager
        get() = mTourMapManager

    override val pictureElementGW: PictureElementGeneratorWrapper
        get() = mPictureElementGW

    override val boardWindowManager: BoardWindowManager
        get() = mBoardWindowManager

    override val collManager: CollaborationManager
        get() = mCollManager

    override fun <T : BaseFragment> updateMenuPosition(fragmentClass: Class<T>, @IdRes fragmentId: Int) {

        // Repositions only when the menu is showing and the operator can also return its fragment;
        // otherwise nothing happens.
        val isMenuShowing = mMenuOperator.isMenuShowing(fragmentClass, fragmentId)
        if (isMenuShowing) {
            val menu = mMenuOperator.getMenu(fragmentClass)
            if (menu != null) {
                showMenuAdjustPosition(fragmentId, menu)
            }
        }
    }

    override fun hideMenu(fragmentIds: MutableList<Int>, clearState: Boolean) {
        // clearState is ignored; only the listed fragment ids are hidden.
        mToolBar.hideMenu(fragmentIds)
    }

    override fun showMenuAdjustPosition(fragmentId: Int, fragment: Fragment) {
        mToolBar.showMenu(fragmentId, fragment, true)
    }

    @SuppressLint("SetTextI18n")
    override fun showPageRatio(ratio: Float) {

        // Example: a ratio of 12.345 is shown as "12.3%". Locale.US keeps the dot as the decimal
        // separator, any pending hide is cancelled, and a new one is posted on this view's own
        // handler.
        removeCallbacks(mGonePageRatioAction)
        mToolBar.setPageRatio(View.VISIBLE, String.format(Locale.US, "%.1f", ratio) + "%")
        postDelayed(mGonePageRatioAction, PAGE_RATIO_AUTO_HIDE_TIME)
    }

    override fun switchToolBarToSelect() {
        mToolBar.switchToSelect()
    }

    override fun switchToolBarToPen() {
        mToolBar.switchToPen()
    }

    override fun jumpToSaveMenu() {
        mToolBar.jumpToSaveMenu()
    }

    override fun showShareView() {
        mToolBar.showShareView()
    }

    override fun showNoteView() {
        mToolBar.showNoteView()
    }

    override fun clearToolBtnState() {
        mToolBar.clearState()
    }

    override fun hideAllMenu() {
        mToolBar.hideAllMenu()
    }

    /**
     * The union of all toolbar rects gives its top edge; the result spans the screen width from y
     * 0 down to that top. Example: rects (0,1000,1920,1080) and (1800,900,1920,1000) give top 900,
     * so Rect(0,0,widthPixels,900). With no rects the union stays empty and the height is 0.
     */
    override val validRectWithoutToolBar: Rect get() {
        // 计算ToolBar占用的区域
        val toolbarRect = Rect()
        mToolBar.getRects().forEach {
            toolbarRect.union(it)
        }

        // Falls back to the right edge of the toolbar union if the screen width cannot be read.
        val mapWidth = context?.resources?.displayMetrics?.widthPixels ?: toolbarRect.right
        return Rect(
            0, 0, mapWidth, toolbarRect.top
        )
    }

    override fun handleSPKeyCode(keyCode: Int, event: KeyEvent?): Boolean {
        return mToolBar.handleSPKeyCode(keyCode, event)
    }


    /**
     * A forced exit always exits and returns true. Otherwise an upload in progress shows the
     * confirmation dialog and returns false. If an exit menu is already showing, this second
     * request exits. In the remaining case the toolbar's exit click decides the result.
     */
    override fun exitBoard(force: Boolean, onExit: (() -> Unit)?): Boolean {
        if (force) {
            mPresenter.exitWhiteBoard()
            onExit?.invoke()
            return true
        } else {
            if (mToolBar.getSharePresenter()?.isUploadingFile() == true) {
                popupUploadingFileTips(onExit)
                return false
            }

            if (mMenuOperator.isMenuShowing(ExitWhiteBoardFragment::class.java) ||
                mMenuOperator.isMenuShowing(ExitWhiteBoardFragmentV6::class.java)) {
                NLog.i(TAG, "ExitWhiteBoard exit fragment is visible")
                mPresenter.exitWhiteBoard()
                onExit?.invoke()
                return true
            } else {
                NLog.d(TAG, "ExitWhiteBoard exit fragment is not visible")
                return mToolBar.performClickExit()
            }
        }
    }

    /**
     * 重置白板，状态恢复到初始状态
     */
    override fun resetBoard() {
        switchToolBarToPen()

        // Hides menus only when the fragment manager's state is not saved, because fragment
        // transactions after state saving throw. A null manager compares unequal to false, so the
        // menus stay as they are.
        if (mMenuOperator.manager?.isStateSaved == false) {
            mToolBar.hideAllMenu()
        }

        mPresenter.resetWhiteBoard()
    }

    override val sharePresenter: ISharePresenter?
        get() = mToolBar.getSharePresenter()

    private fun restoreNoteGenerator() {

        // Fetches the note SDK on the IO scheduler and pops its views on the main thread; a null
        // SDK is skipped.
        NoteManager.getNoteSDKObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { it?.popViews() }
    }

    private fun saveNoteGenerator() {

        // The counterpart of restoreNoteGenerator: it pushes the note views when the board stops.
        NoteManager.getNoteSDKObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { it?.pushViews() }
    }

    /**
     * Looks up the collaboration SDK through ARouter on first use. If it is missing, the value
     * stays null and every collaboration minimize-item update is skipped.
     */
    private val mCollMainTool: WindowBean? by lazy {
        ((ARouter.getInstance()
            .build("/collaboration/service").navigation() as? ICollaborationSDK)
            ?: let {
                NLog.e(TAG, "mCollMainTool init: collaborationSDK == null")
                null
            })?.let {
            WindowBean(
                "-2",
                WindowType.COLL_MAIN,
                BaseApplication.getInstance().getString(it.getCollBoardStringResId()),
                null,
                "/coll/main"
            )
        }
    }
    /**
     * A single tour-map item that is reused; onMapChange replaces its bitmap in place and then
     * updates it in the toolbar.
     */
    private val mTourMapMiniItem = WindowBean(
        "-1",
        WindowType.COLL_MAP,
        BaseApplication.getInstance().getString(R.string.board_map),
        null,
        "/coll/map"
    )

    private var mTourMapStateListener = object : ITourMapSDK.IMapStateCallback {
        // Closing the map removes its minimized entry and clears mHasOpenMap, so a later data
        // connection may open it again.
        override fun onWindowClose() {
            NLog.d(TAG, "TourMap onWindowClose")
            mToolBar.removeMinimizeItem(mTourMapMiniItem)
            mHasOpenMap = false
        }

        override fun onWindowOpen() {
            NLog.d(TAG, "TourMap onWindowOpen")
            mToolBar.removeMinimizeItem(mTourMapMiniItem)
        }

        override fun onMinimize() {
            NLog.d(TAG, "TourMap onMinimize")
            mToolBar.addMinimizeItem(mTourMapMiniItem)
        }

        override fun onMapChange(bitmap: Bitmap) {
            NLog.d(TAG, "TourMap onMapChange")
            mTourMapMiniItem.bitmap = bitmap
            mToolBar.updateMinimizeItem(mTourMapMiniItem)
        }

        override fun onWindowTouchDown() {
            // Touching the map window hides only the sketchpad menu.
            mToolBar.hideMenu(arrayListOf(R.id.sketchpadMenu))
        }
    }

    private var mCollStateListener = object : ICollaborationSDK.IStateCallback {
        override fun onWindowClose() {
            NLog.d(TAG, "CollMain onWindowClose")
            mCollMainTool?.let { mToolBar.removeMinimizeItem(it) }
        }

        // The window is visible again, so its minimized entry is removed from the toolbar.
        override fun onWindowOpen() {
            NLog.d(TAG, "CollMain onWindowOpen")
            mCollMainTool?.let { mToolBar.removeMinimizeItem(it) }
        }

        // Takes a fresh member bitmap for the minimized collaboration item each time it is
        // minimized.
        override fun onMinimize() {
            NLog.d(TAG, "CollMain onMinimize")
            val bitmap = mCollManager.getMemberBitmap()
            mCollMainTool?.let { mainTool ->
                mainTool.bitmap = bitmap
                mToolBar.addMinimizeItem(mainTool)
            }
        }

        // Refreshes the item's member bitmap whenever the conference members change, whether or
        // not the item is currently minimized.
        override fun onConferenceMemberChanged(members: List<ConferenceMember>) {
            NLog.d(TAG, "CollMain onConferenceMemberSizeChanged")
            val bitmap = mCollManager.getMemberBitmap()
            mCollMainTool?.let { mainTool ->
                mainTool.bitmap = bitmap
                mToolBar.updateMinimizeItem(mainTool)
            }
        }

        override fun onDataConnected() {
            NLog.d(TAG, "CollMain onDataConnected mHasOpenMap: $mHasOpenMap")
            // Opens the map only when it is not already open and the collMap config is on. The map
            // fills the area above the toolbar given by validRectWithoutToolBar.
            if (!mHasOpenMap && ConfigManager.configBean.smallToolConfig.collMap) {
                mHandler.post {
                    mTourMapManager.openMap(validRectWithoutToolBar)
                    mHasOpenMap = true
                }
            } else {
                NLog.d(TAG, "CollMain onDataConnected not openMap return")
            }
        }

        override fun onDataDisConnected() {
            NLog.d(TAG, "CollMain onDataDisConnected mHasOpenMap: $mHasOpenMap")
            // Closes the map only if it was opened and collMap is still on; otherwise it only
            // logs.
            if (mHasOpenMap && ConfigManager.configBean.smallToolConfig.collMap) {
                mHandler.post {
                    mTourMapManager.closeMap()
                    mHasOpenMap = false
                }
            } else {
                NLog.d(TAG, "CollMain onDataDisConnected not openMap return")
            }
        }
    }

    private var mWindowListener: IWindowSDK.OnWindowListener = object : IWindowSDK.OnWindowListener {
        override fun onMinimize(id: String, title: String, filePath: String) {
            // Every minimized document window becomes a DOC item that carries its window id, title
            // and file path.
            mToolBar.addMinimizeItem(
                WindowBean(
                    id,
                    WindowType.DOC,
                    title,
                    null,
                    filePath
                )
            )
        }

        override fun onCloseAll() {
            mToolBar.clearWindowItem()
        }

        override fun onTouchWindow(id: String) {
            mToolBar.hideAllMenu()
        }

        // Any content change in a window marks the newest file as not saved, both in the cloud and
        // locally.
        override fun onContentChanged(id: String, type: String) {
            NLog.d(TAG, "onContentChanged id: $id, type: $type")
            // 标记最新文件归档状态
            NewestFileSaveState.isNewestFileSavedToCloud = false
            NewestFileSaveState.isNewestFileSavedToLocal = false
        }
    }

    /**
     * Records the package and activity names; the mark activity name is set only when the mark SDK
     * can be found.
     */
    private fun initAppInfoConfig() {
        ConfigManager.appInfoConfig.packageName = context.packageName
        ConfigManager.appInfoConfig.cyderiaActivityName = CydeRiaActivity::class.java.name
        (ARouter.getInstance().build("/mark/sdk").navigation() as? IMarkSDK)?.let {
            ConfigManager.appInfoConfig.markActivityName = it.markActivityName
        }
    }

    /**
     * Cancel only dismisses the dialog. Continue exits the whiteboard and runs the most recently
     * stored onExit.
     */
    private fun popupUploadingFileTips(onExit: (() -> Unit)?) {
        mUploadingFileOnExit = onExit
        if (mUploadingFileDialog == null) {
            mUploadingFileDialog = CommonDialog.Builder(context)
                .setTitle(R.string.exit_whiteboard_but_uploading_file_tips)
                .setFirstButton(
                    R.string.cancel, R.color.common_dialog_gray_text_color_selector
                ) { di, _ ->
                    di?.dismiss()
                }.setSecondButton(
                    R.string.popwindow_continue_text,
                    R.color.common_dialog_blue_text_color_selector
                ) { di, _ ->
                    mPresenter.exitWhiteBoard()
                    mUploadingFileOnExit?.invoke()
                    di?.dismiss()
                }.create()
        }
        // Shows the dialog only if it is not already visible, so repeated exit requests do not
        // show it again.
        if (mUploadingFileDialog?.isShowing == false) {
            mUploadingFileDialog?.show()
        }
    }
}
