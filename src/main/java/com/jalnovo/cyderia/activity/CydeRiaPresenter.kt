/*
 * Connects the whiteboard activity's view to its board. It also keeps copies of the slides,
 * display-window info and pen/toolbar settings in the process-wide GlobalStateContentManager, so
 * restoreState can rebuild them in a later presenter. saveState takes the slide list on the
 * caller's thread, then builds full, backup and list-only copies on a single-thread executor under
 * mStateLock. restoreState picks the primary or backup copies by isNormalRecover. It loads the
 * list-only copy first, then the full copy after the board view's queue runs, applying each on the
 * main thread. The isSaving and isNormalRecover flags decide whether a save may run.
 */
package com.jalnovo.cyderia.activity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.eraser.circle.CircleEraseState
import com.evrebex.synevel.business.eraser.line.LineEraseState
import com.evrebex.synevel.business.select.SelectState
import com.evrebex.synevel.business.write.BlackEPenJudger
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.SP20VRedPenHeadJudger
import com.evrebex.synevel.business.write.SP20VWhitePenHeadJudger
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.WhiteEPenJudger
import com.evrebex.synevel.business.write.WriteState
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfoExtension
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.board.initBackground
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.common.PictureElementGeneratorWrapper
import com.jalnovo.cyderia.common.SideBarManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.entity.PenSettingConfig
import com.jalnovo.cyderia.multiwindow.IWindowChangeListener
import com.jalnovo.cyderia.multiwindow.IWindowManager
import com.jalnovo.cyderia.multiwindow.MultiWindowUtil
import com.jalnovo.cyderia.multiwindow.v5.MultiWindowManager
import com.jalnovo.cyderia.multiwindow.v6.MultiWindowManagerV6
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarContract
import com.jalnovo.cyderia.toolbar.v6.ToolBarV6
import com.jalnovo.cyderia.util.PermissionManager
import com.jalnovo.window.api.persistent.DisplayBoardSaveInfo
import com.jalnovo.writing.ui.LoadingDialog
import io.reactivex.disposables.Disposable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds only per-instance view and board references; all saved content and flags live in
 * GlobalStateContentManager instead.
 */
class CydeRiaPresenter : CydeRiaContract.Presenter {

    /**
     * Set by initMXBoard, which must run before start, saveState or restoreState; they read it
     * directly, and an uninitialised lateinit throws.
     */
    private lateinit var mMxBoard: MXBoard
    /**
     * Null until start sets it; the menu and exit calls do nothing while it is null.
     */
    private var mView: CydeRiaContract.View? = null
    /**
     * Main-thread handler that hands slides built on the executor back to the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A HashSet, so adding the same listener twice registers it once; all entries are notified
     * after each completed full restore.
     */
    private val mWindowChangeListeners: MutableSet<IWindowChangeListener> = HashSet()
    private var mUpgradeDisposable: Disposable? = null
    /**
     * Display rotation recorded in start; saveState compares it with the current rotation to set
     * isRotation.
     */
    private var mCurrentScreenRotation: Int = 0

    /**
     * Created in start only when multi-window mode is supported; released in release.
     */
    private var mMultiWindowManager: IWindowManager? = null

    /**
     * Created lazily by popupLoadingDialog and reused until closeLoadingDialog dismisses it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun initMXBoard(mxBoard: MXBoard) {
        mMxBoard = mxBoard
    }

    /**
     * Reads the board from the view, not from mMxBoard; the !! throws if this is called while
     * mView is still null, i.e. before start.
     */
    override val mxBoard: MXBoard
        get() = mView?.getMxBoard()!!

    companion object {
        private const val TAG = "CydeRiaPresenter"
    }

    init {
        // CydeRiaStateContent is registered with the JSON parser so its @SaveInfoContract alias
        // is known before any state is converted.
        CollConvertUtils.mJsonParser.processAnnotation(CydeRiaStateContent::class.java)
    }

    /**
     * Must follow initMXBoard, because the rotation below is read through mMxBoard's context.
     */
    override fun start(view: CydeRiaContract.View) {
        mView = view
        SideBarManager.showMarkItem(false)
        // Rotation of the default display when the view starts, kept as the baseline for rotation
        // detection in saveState.
        mCurrentScreenRotation = mMxBoard.context.getSystemService(Context.WINDOW_SERVICE).let {
            it as WindowManager
        }.defaultDisplay.rotation
        // Multi-window setup needs both a CydeRiaActivity view and multi-mode support; the global
        // flag set here is never set back to false in this class, so later restores keep clearing
        // display element sizes.
        if (view is CydeRiaActivity && MultiWindowUtil.isSupportMultiMode(view)) {
            GlobalStateContentManager.isMultiWindowMode = true
            // The UI version config picks the V6 or the older manager; init is called on whichever
            // is built before it is stored.
            mMultiWindowManager = if (ConfigManager.configBean.uiVersionConfig.isV6) {
                MultiWindowManagerV6(view)
            } else {
                MultiWindowManager(view)
            }.also {
                it.init()
            }
            PictureElementGeneratorWrapper.MAX_PICTURE_DEFAULT_COUNT = 10
        }

    }

    override fun stop() {
        SideBarManager.showMarkItem(true)
        mUpgradeDisposable?.dispose()
    }

    /**
     * Closes any showing loading dialog and releases the multi-window manager, if start created
     * one.
     */
    override fun release() {
        closeLoadingDialog()
        mMultiWindowManager?.release()
    }

    /**
     * 请求权限
     */
    override fun requestPermission(activity: Activity) {
        // Audio permission is requested without waiting for a result; the board background is
        // initialised only when storage permission succeeds, and nothing happens on failure.
        PermissionManager.requestAudioPermission(activity)
        PermissionManager.requestStoragePermission(activity) { isSuccess ->
            if (isSuccess) {
                mMxBoard.initBackground(ConfigManager.configBean)
            }
        }
    }


    /**
     * Delegates to the view; returns false without exiting when no view is attached.
     */
    override fun exitBoard(force: Boolean): Boolean {
        mView?.let {
            return it.exit(force)
        }
        return false
    }

    override fun resetBoard() {
        mView?.getToolBoardView()?.resetBoard()
    }

    /**
     * Like the other menu calls, this does nothing when the view or its tool board view is null.
     */
    override fun showNoteView() {
        NLog.i(TAG, "showNoteView")
        mView?.getToolBoardView()?.showNoteView()
    }

    override fun hideAllMenu() {
        NLog.i(TAG, "hideAllMenu")
        mView?.getToolBoardView()?.hideAllMenu()
    }

    override fun showSaveView() {
        NLog.i(TAG, "showSaveView")
        mView?.getToolBoardView()?.jumpToSaveMenu()
    }

    override fun showShareView() {
        NLog.i(TAG, "showShareView")
        mView?.getToolBoardView()?.showShareView()
    }

    override fun saveState() {
        // Cleared on every call, including calls that are skipped below.
        GlobalStateContentManager.isRecoverFile = false
        // isSaving is set before the task is queued and cleared only in its finally block, so a
        // call made while a save is queued or running returns without queuing another.
        if (GlobalStateContentManager.isSaving) {
            NLog.d(TAG, "saveState: 正在保存数据，不重复保存数据")
            return
        }

        // While a restore has not finished, saving is refused and isNeedDelaySave records that a
        // save was wanted; only a save that completes resets that flag.
        if (!GlobalStateContentManager.isNormalRecover) {
            NLog.d(TAG, "saveState: 没有正常恢复，取消此次保存")
            GlobalStateContentManager.isNeedDelaySave = true
            return
        }
        val start = System.currentTimeMillis()
        GlobalStateContentManager.isSaving = true
        // The slide list is taken here, before the task is queued, and the task works from this
        // reference.
        val slides = mMxBoard.slidesManager.getSlides()
        GlobalStateContentManager.mExecutor.execute {
            NLog.d(TAG, "saveState start")
            // Keeps this save from interleaving with the locked decoding part of a restore.
            GlobalStateContentManager.mStateLock.lock()
            try {
                // Primary and backup are filled by two separate saveRestoreData calls, so they are
                // distinct CydeRiaStateContent objects; restoreState uses the backup when the last
                // restore did not finish.
                val stateContent = CydeRiaStateContent()
                val backupContent = CydeRiaStateContent()
                saveRestoreData(stateContent, slides)
                saveRestoreData(backupContent, slides)
                val slideStart = System.currentTimeMillis()
                // Both full copies are published only after both have been built.
                GlobalStateContentManager.stateContent = stateContent
                GlobalStateContentManager.backupStateContent = backupContent
                val simpleStateContent = CydeRiaStateContent()
                val backupSimpleStateContent = CydeRiaStateContent()
                // These list-only copies carry no elements and are what restoreState loads first.
                saveSimpleRestoreData(simpleStateContent, slides)
                saveSimpleRestoreData(backupSimpleStateContent, slides)
                GlobalStateContentManager.backSimpleStateContent = backupSimpleStateContent
                GlobalStateContentManager.simpleStateContent = simpleStateContent
                val slideInternal = System.currentTimeMillis() - slideStart
                NLog.d(TAG, "saveState: slideInternal = $slideInternal")
                // Board size at save time; rotateStateContent uses half of width minus height to
                // shift elements.
                GlobalStateContentManager.mLastWidth = mMxBoard.boardView.getWidth()
                GlobalStateContentManager.mLastHeight = mMxBoard.boardView.getHeight()
                // True when the display turned since start, e.g. start saw 0 and now 1;
                // restoreState then shifts coordinates instead of clearing multi-window sizes.
                GlobalStateContentManager.isRotation = mCurrentScreenRotation != (mMxBoard.context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                // Pen colours, thicknesses, selected tool and eraser mode are saved in the same
                // locked task.
                saveToolBarSetting()
                val internal = System.currentTimeMillis() - start
                GlobalStateContentManager.isNeedDelaySave = false
                NLog.d(TAG, "saveState: end = $internal, " +
                    " rotation = ${GlobalStateContentManager.isRotation}")
            } finally {
                GlobalStateContentManager.isSaving = false
                GlobalStateContentManager.mStateLock.unlock()
            }
        }
    }

    /**
     * Fills a full snapshot: the current slide index, one SlideSaveInfo per slide in list order,
     * and the board window manager's info when it is a DisplayBoardSaveInfo; otherwise
     * displaySaveInfo stays null.
     */
    private fun saveRestoreData(stateContent: CydeRiaStateContent, slides: List<Slide>) {
        stateContent.currentSlideIndex = mMxBoard.slidesManager.currentIndex
        val slideSaveInfoList = mutableListOf<SlideSaveInfo>()
        for (slide in slides) {
            val slideSaveInfo = slide.getSaveInfo()
            slideSaveInfoList.add(slideSaveInfo)
        }
        stateContent.slideSaveInfoList = slideSaveInfoList
        NLog.d(TAG, "mView: $mView")
        // Null when there is no view, tool board view or window manager, in which case no display
        // info is saved.
        val extensionSaveInfo =
            mView?.getToolBoardView()?.boardWindowManager?.getSaveInfo()
        NLog.d(TAG, "saveRestoreData: extension saveInfo: $extensionSaveInfo")
        if (extensionSaveInfo is DisplayBoardSaveInfo) {
            stateContent.displaySaveInfo = extensionSaveInfo
        }
    }

    /**
     * 该方法只保存用于列表展示的数据：background、extension 和 id，不保存element列表，用于加速恢复
     */
    private fun saveSimpleRestoreData(
        simpleStateContent: CydeRiaStateContent,
        slides: List<Slide>
    ) {

        // Each entry is added at index i, so entry order matches slide order and the saved
        // currentSlideIndex still points at the same slide.
        val slideList = mutableListOf<SlideSaveInfo>()
        slides.forEachIndexed { i, slide ->
            val simpleSlideSaveInfo = SlideSaveInfo()
            simpleSlideSaveInfo.background = slide.background
            val extension = arrayListOf<SaveInfoExtension>(slide.slideExtension)
            simpleSlideSaveInfo.extensions = extension
            simpleSlideSaveInfo.id = slide.id
            slideList.add(i, simpleSlideSaveInfo)
        }
        simpleStateContent.slideSaveInfoList = slideList
        simpleStateContent.currentSlideIndex = mMxBoard.slidesManager.currentIndex

    }


    override fun restoreState() {
        popupLoadingDialog(true)
        val simpleStateContent: CydeRiaStateContent?
        val stateContent: CydeRiaStateContent?
        if (!GlobalStateContentManager.isNormalRecover) {
            NLog.d(TAG, "restoreState 使用备用内容恢复：${GlobalStateContentManager.backupStateContent}")
            simpleStateContent = GlobalStateContentManager.backSimpleStateContent
            stateContent = GlobalStateContentManager.backupStateContent
        } else {
            NLog.d(TAG, "restoreState 正常恢复：${GlobalStateContentManager.stateContent}")
            simpleStateContent = GlobalStateContentManager.simpleStateContent
            stateContent = GlobalStateContentManager.stateContent
        }
        // This stays false until the full restore finishes on the main thread, or finds nothing to
        // restore. A saveState() call in between is skipped and marked for delay, so a
        // half-restored board is never saved over the good copy.
        GlobalStateContentManager.isNormalRecover = false
        val start = System.currentTimeMillis()
        // Both restore tasks share the single-thread executor; this one is queued now, while the
        // full one is queued only inside the later board-view post, so this one always runs first.
        if (simpleStateContent != null) {
            var slideList = mutableListOf<Slide>()
            GlobalStateContentManager.mExecutor.execute {
                NLog.d(TAG, "restoreState simple start")
                simpleStateContent.slideSaveInfoList?.forEach {
                    // Slides are built off the main thread and handed to slidesManager only in the
                    // handler post.
                    val slide = Slide(mMxBoard.context)
                    slide.setSaveInfo(it)
                    slideList.add(slide)
                }
                mHandler.post {
                    // The list-only slides replace the board's slides; the full restore replaces
                    // them again later.
                    mMxBoard.slidesManager.setSlides(slideList)
                    mMxBoard.slidesManager.switchSlide(simpleStateContent.currentSlideIndex)
                }
            }
        }

        (mMxBoard.boardView as View).post {
            mMxBoard.slidesManager.getSlides().forEach {
                it.width = mMxBoard.boardView.getWidth().toFloat()
                it.height = mMxBoard.boardView.getHeight().toFloat()
            }
            val slideList = mutableListOf<Slide>()
            GlobalStateContentManager.mExecutor.execute {
                NLog.d(TAG, "restoreState board content start")
                // The lock covers decoding only; it is released as soon as the main-thread post is
                // queued, not after the slides are applied.
                GlobalStateContentManager.mStateLock.lock()
                try {
                    // A null full copy means nothing was saved, so the dialog is closed and saving
                    // is allowed again.
                    if (stateContent == null) {
                        NLog.w(TAG, "should not go here, restoreContent is null !!!")
                        // Nothing was saved to restore (a new process), so saveState() may write again.
                        GlobalStateContentManager.isNormalRecover = true
                        popupLoadingDialog(false)
                    }
                    stateContent?.let {
                        // Rotation takes priority: when both flags are set, only the coordinate
                        // shift is applied.
                        if (GlobalStateContentManager.isRotation) {
                            rotateStateContent(it)
                        } else if (GlobalStateContentManager.isMultiWindowMode) {
                            setMultiWindowStateContent(it)
                        }
                        //恢复
                        it.slideSaveInfoList?.forEach {
                            val slide = Slide(mMxBoard.context)
                            slide.setSaveInfo(it)
                            // Each slide is sized to the current board, which may differ from the
                            // size at save time.
                            slide.width = mMxBoard.boardView.getWidth().toFloat()
                            slide.height = mMxBoard.boardView.getHeight().toFloat()
                            slideList.add(slide)
                        }

                        mHandler.post {
                            // setSlides installs the list, then updateSlide runs for every index
                            // with the same slide; switchSlide restores the saved index, e.g. 2
                            // for the third slide.
                            mMxBoard.slidesManager.setSlides(slideList)
                            slideList.forEachIndexed { t, s ->
                                mMxBoard.slidesManager.updateSlide(t, s)
                            }
                            mMxBoard.slidesManager.switchSlide(it.currentSlideIndex)
                            NLog.d(TAG, "restoreState save info${it.displaySaveInfo}")
                            // Display info is applied only if one was saved and a window manager
                            // exists.
                            it.displaySaveInfo?.let { saveInfo ->
                                mView?.getToolBoardView()?.boardWindowManager?.setSaveInfo(saveInfo)
                            }
                            // Only here, after everything has been applied on the main thread,
                            // does saving become possible again.
                            GlobalStateContentManager.isNormalRecover = true
                            // Listeners get the current window size once the restore is applied.
                            notifyWindowSizeChange()
                            val internal = System.currentTimeMillis() - start
                            NLog.d(TAG, "restoreState: end  = $internal")
                            popupLoadingDialog(false)
                        }
                    }
                } finally {
                    GlobalStateContentManager.mStateLock.unlock()
                }
            }
        }
        // Toolbar settings are applied within this call, not in the queued tasks above.
        restoreToolBarSetting()

    }

    /**
     * 多窗模式下，清空展示元素保存的宽高
     */
    private fun setMultiWindowStateContent(stateContent: CydeRiaStateContent) {
        // Slide elements are left as saved; a null displaySaveInfo or element list changes
        // nothing.
        val saveInfo = stateContent.displaySaveInfo
        saveInfo?.displayElements?.forEach { displayElement ->
            displayElement.let {
                it.width = 0.0
                it.height = 0.0
            }
        }
    }

    /**
     * 屏幕旋转后，按旋转前宽高差值的一半平移元素坐标
     */
    private fun rotateStateContent(stateContent: CydeRiaStateContent) {
        // Example: saved width 1920 and height 1080 give (1920 - 1080) / 2 = 420; with density
        // 2.0, deScaledDensity is 1.5 / 2.0 = 0.75, so offset is 315.
        val density: Float = mMxBoard.context.resources.displayMetrics.density
        val deScaledDensity: Float = 1.5f / density
        // The difference is divided as Int before scaling, so an odd difference drops its half
        // pixel; if height exceeded width, the offset would be negative and the shift would
        // reverse.
        val offset: Float = ((GlobalStateContentManager.mLastWidth -
            GlobalStateContentManager.mLastHeight) / 2) * deScaledDensity
        stateContent.slideSaveInfoList?.forEach {
            // Requires each slide's first extension to be a SlideExtension; a null list or another
            // first type makes the cast throw.
            val slideExtension = it.extensions?.get(0) as SlideExtension
            val contentScale = slideExtension.contentScale
            // Slide elements move by the offset divided by contentScale, e.g. 315 / 1.5 = 210.
            val viewOffset = offset / contentScale

            it.elements?.forEach { elementSaveInfo ->
                elementSaveInfo.x = elementSaveInfo.x - viewOffset
                elementSaveInfo.y = elementSaveInfo.y + viewOffset
                if (elementSaveInfo is HardPenInkSaveInfo) {
                    elementSaveInfo.points.forEach { point ->
                        point.x = point.x - viewOffset
                        point.y = point.y + viewOffset
                    }
                }
            }
        }
        val displaySaveInfo = stateContent.displaySaveInfo
        // Display elements are shifted by the raw offset, not divided by any contentScale.
        displaySaveInfo?.displayElements?.forEach {
            it.location.setX(it.location.x - offset)
            it.location.setY(it.location.y + offset)
        }
    }

    override fun addWindowChangeListener(listener: IWindowChangeListener) {
        mWindowChangeListeners.add(listener)
    }

    private fun notifyWindowSizeChange() {
        // Returns without notifying when the view is null; the cast requires a non-null view to be
        // a CydeRiaActivity.
        val window = (mView as CydeRiaActivity?)?.windowManager ?: return
        // Listeners receive the current window size, not the board view's size.
        val boardSize = MultiWindowUtil.getCurWindowSize(window)
        mWindowChangeListeners.forEach {
            it.onWindowSizeChanged(boardSize.width.toFloat(), boardSize.height.toFloat())
        }
    }

    /**
     * 关闭加载Dialog
     */
    private fun closeLoadingDialog() {
        // Only a showing dialog is dismissed and dropped; a created but hidden one is kept and
        // reused by the next popupLoadingDialog(true).
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * true shows the dialog, creating it from the board context on first use; false closes it.
     */
    private fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog $isShow")
        if (isShow) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.Builder().createDialog(mMxBoard.context)
            }
            mLoadingDialog?.show()
        } else {
            closeLoadingDialog()
        }
    }

    /**
     * 保存工具栏设置
     */
    private fun saveToolBarSetting() {
        // Records stroke colour and thickness for six fixed touch types; a type without an ink
        // element builder is skipped and keeps any entry the map already had.
        arrayOf(
            ThinPenJudger.getTouchType(),
            FingerJudger.getTouchType(),
            BlackEPenJudger.getTouchType(),
            WhiteEPenJudger.getTouchType(),
            SP20VWhitePenHeadJudger.getTouchType(),
            SP20VRedPenHeadJudger.getTouchType()
        ).forEach { touchType ->
            val elementBuilder =
                mMxBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(touchType)
            if (elementBuilder == null) {
                return@forEach
            }
            var color = elementBuilder.strokeColor
            var thickness = elementBuilder.strokeThickness
            GlobalStateContentManager.penSettingMap[touchType] =
                PenSettingConfig(strokeColor = color, strokeThickness = thickness)
        }

        // Stored as a SelectStateData value rather than the state object; restoreToolBarSetting
        // maps it back to the holder's matching state.
        GlobalStateContentManager.curSelectedState =
            getCurSelectedStateData(mMxBoard.stateHolder.curSelectedState)

        // Without a toolbar view, eraser mode is not saved and keeps its previous value, true by
        // default.
        val toolbarView = mMxBoard.boardView.toolbarView ?: return
        // V6 toolbars hold the main bar under a different view id; both are cast to
        // MainToolBarContract.View.
        val mainToolBarView = if (toolbarView is ToolBarV6) {
            toolbarView.findViewById<View>(R.id.mainBar)
        } else {
            toolbarView.findViewById<View>(R.id.mainToolBar)
        }
        GlobalStateContentManager.isCircleEraserMode =
            (mainToolBarView as MainToolBarContract.View).isCircleEraseSelected()

    }

    /**
     * 恢复工具栏设置
     */
    private fun restoreToolBarSetting() {
        // Applies each saved colour and thickness to the matching builder, then clears the map, so
        // a second restore with no save in between applies nothing.
        GlobalStateContentManager.penSettingMap.forEach {
            val touchType = it.key
            val penSetting = it.value
            val elementBuilder =
                mMxBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(touchType)
            if (elementBuilder == null) {
                return@forEach
            }

            elementBuilder.strokeThickness = penSetting.strokeThickness
            elementBuilder.strokeColor = penSetting.strokeColor
        }
        GlobalStateContentManager.penSettingMap.clear()

        // With no toolbar view the method ends here, so eraser mode and the selected state are
        // neither applied nor cleared.
        val toolbarView = mMxBoard.boardView.toolbarView ?: return
        val mainToolBarView = if (toolbarView is ToolBarV6) {
            toolbarView.findViewById<View>(R.id.mainBar) as MainToolBarContract.View
        } else {
            toolbarView.findViewById<View>(R.id.mainToolBar) as MainToolBarContract.View
        }

        // Eraser mode is set on the toolbar before the selected state is switched below; without a
        // prior save it is the default true.
        if(GlobalStateContentManager.isCircleEraserMode){
            mainToolBarView.setEraserMode(true)
        }else{
            mainToolBarView.setEraserMode(false)
        }

        // A null value, when nothing was saved, matches no branch and leaves the current state;
        // circle and line erasers both call switchToEraser and differ only in the state object
        // set.
        when (GlobalStateContentManager.curSelectedState) {
            SelectStateData.WRITE_STATE -> {
                mMxBoard.stateHolder.curSelectedState = mMxBoard.stateHolder.writeState
                mainToolBarView.mainPresenter.switchToPen()
            }
            SelectStateData.NATIVE_ERASER_STATE -> {
                mMxBoard.stateHolder.curSelectedState = mMxBoard.stateHolder.eraserState
                mainToolBarView.mainPresenter.switchToEraser()
            }
            SelectStateData.CIRCLE_ERASE_STATE -> {
                mMxBoard.stateHolder.curSelectedState = mMxBoard.stateHolder.circleEraserState
                mainToolBarView.mainPresenter.switchToEraser()
            }
            SelectStateData.LINE_ERASE_STATE -> {
                mMxBoard.stateHolder.curSelectedState = mMxBoard.stateHolder.lineEraserState
                mainToolBarView.mainPresenter.switchToEraser()
            }
            SelectStateData.SELECT_STATE -> {
                mMxBoard.stateHolder.curSelectedState = mMxBoard.stateHolder.selectState
                mainToolBarView.mainPresenter.switchToSelect()
            }
            else -> {
            }
        }
        // Cleared so a later restore without a new save does not reapply this selection.
        GlobalStateContentManager.curSelectedState = null
    }

    /**
     * 将当前状态映射为可保存的选中状态，未知状态按书写处理
     */
    private fun getCurSelectedStateData(state: IState?): SelectStateData {
        return when (state) {
            is WriteState -> SelectStateData.WRITE_STATE
            is NativeEraserState -> SelectStateData.NATIVE_ERASER_STATE
            is CircleEraseState -> SelectStateData.CIRCLE_ERASE_STATE
            is LineEraseState -> SelectStateData.LINE_ERASE_STATE
            is SelectState -> SelectStateData.SELECT_STATE
            else -> SelectStateData.WRITE_STATE
        }
    }

    /**
     * Serialised under this alias; the presenter's init block registers the class with the JSON
     * parser.
     */
    @SaveInfoContract(alias = "CydeRiaStateContent")
    class CydeRiaStateContent {
        /**
         * Index into slideSaveInfoList of the slide shown at save time; 0 when never set.
         */
        var currentSlideIndex = 0
        var slideSaveInfoList: MutableList<SlideSaveInfo>? = null
        /**
         * Null when the board window manager had no DisplayBoardSaveInfo.
         */
        var displaySaveInfo: DisplayBoardSaveInfo? = null
    }

    /**
     * A process-wide singleton, so saved content and flags outlive each activity and presenter and
     * are shared by all of them.
     */
    object GlobalStateContentManager {
        /**
         * Set to false by every saveState call.
         */
        var isRecoverFile: Boolean = true
        /**
         * Full primary and backup copies, replaced together by each completed save.
         */
        var stateContent: CydeRiaStateContent? = null
        var backupStateContent: CydeRiaStateContent? = null

        /**
         * List-only copies without elements, loaded first by restoreState.
         */
        var simpleStateContent: CydeRiaStateContent? = null
        var backSimpleStateContent: CydeRiaStateContent? = null

        /**
         * 是否正常恢复
         */
        var isNormalRecover: Boolean = true

        /**
         * A single worker thread, so save and restore tasks run one at a time in queue order.
         */
        var mExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Held by the save task and by the decoding part of the full restore.
         */
        var mStateLock = ReentrantLock()
        /**
         * Set when a save is refused during a restore; cleared when a save completes.
         */
        var isNeedDelaySave = false
        var isSaving = false
        /**
         * Set by each save by comparing the rotation with the one seen in start; read by
         * restoreState.
         */
        var isRotation = false
        /**
         * Board size at the last save; only the difference between the two values is used.
         */
        var mLastWidth = 0
        var mLastHeight = 0
        /**
         * Set in start for views that support multi-window; nothing in this class sets it back to
         * false.
         */
        var isMultiWindowMode = false
        /**
         * Filled by saveToolBarSetting and emptied by restoreToolBarSetting.
         */
        var penSettingMap: MutableMap<TouchType, PenSettingConfig> = mutableMapOf()
        /**
         * Non-null only between a save and the next toolbar restore that reaches the state switch.
         */
        var curSelectedState: SelectStateData? = null
        /**
         * The default true applies until a save with a toolbar view sets it.
         */
        var isCircleEraserMode: Boolean = true
    }

    // 被选中的状态
    enum class SelectStateData {
        /**
         * 书写
         */
        WRITE_STATE,
        /**
         * 原生橡皮
         */
        NATIVE_ERASER_STATE,

        /**
         * 圆形橡皮
         */
        CIRCLE_ERASE_STATE,

        /**
         * 直线橡皮
         */
        LINE_ERASE_STATE,

        /**
         * 选择
         */
        SELECT_STATE,
    }
}
