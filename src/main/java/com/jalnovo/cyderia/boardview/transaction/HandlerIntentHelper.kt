/*
 * Routes incoming Android intents into an MXBoard. By MIME type it opens an MHB file, inserts
 * pictures, or imports ink strokes from a JSON file; when no type is set, it unpacks a JSON map of
 * file paths from the extras. Opening and inserting are mostly delegated to a
 * BoardContract.Presenter, while this class owns the loading, error and unsaved-file dialogs and
 * keeps one reference to each in its fields. A JSON import is recorded as one MultipleAction, so a
 * single undo reverts the page switch, the view offset change and the added strokes together. JSON
 * import results are reported by broadcast, the other paths by callbacks or dialogs, and each kind
 * of open also logs an analytics event.
 */
package com.jalnovo.cyderia.boardview.transaction

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.picture.AddPictureElementRB
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RoamAction
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.common.PictureElementGeneratorWrapper
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.toolbar.helper.background.adapterBackground
import com.jalnovo.cyderia.toolbar.helper.undoredo.AddSlideAction
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.view.SmartToggleLineDialog
import com.jalnovo.writing.ui.CommonDialog
import com.jalnovo.writing.ui.LoadingDialog
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class HandlerIntentHelper(private val mMxBoard: MXBoard) {
    /**
     * Created lazily on show and set back to null on hide, so a show after a hide always builds a
     * new dialog.
     */
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Kept so that a second error tip is not stacked on one that is still visible.
     */
    private var mSmartDialog: SmartToggleLineDialog? = null
    private var mOpenNoticeDialog: CommonDialog? = null
    /**
     * Allows a single fallback from the cache file to its backup for the lifetime of this helper;
     * it is cleared after the first fallback.
     */
    private var mIsFirstRecoverFile = true
    private var mGson: Gson = Gson()
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this helper must
     * be created on a thread that has one; delayed import work runs there.
     */
    private val mHandler = Handler()
    /**
     * Both broadcast intents are built once and reused; they carry only an action string and no
     * extras.
     */
    private val successIntent = Intent(ACTION_IMPORT_SUCCESS)
    private val fullPageIntent = Intent(ACTION_IMPORT_FAIL_FULL_PAGE)

    fun handleIntent(intent: Intent, isFirstOpen: Boolean, isInColl: Boolean, boardPresenter: BoardContract.Presenter) {
        NLog.d(TAG, "handleIntent type:" + intent.type)
        when (intent.type) {
            TYPE_MHB -> {
                if (isInColl) {
                    showCollDialogIfNeed()
                    return
                }
                val uri = intent.data
                val uriPath = uri?.path
                NLog.d(TAG, "type is application -- uriPath = $uriPath")
                // An empty or missing path skips the open, but the launch event below is still
                // logged on the first open.
                if (uriPath != null && uriPath.isNotEmpty()) {
                    boardPresenter.openMhbFile(uriPath, true, true)
                }
                if (isFirstOpen) {
                    handleBuriedPoint(intent, true, false)
                }
            }
            TYPE_PICTURE -> {
                boardPresenter.insertPictureElementByIntent(intent)
                if (isFirstOpen) {
                    handleBuriedPoint(intent, false, true)
                }
            }
            TYPE_JSON -> {
                if (isInColl) {
                    showCollDialogIfNeed()
                    return
                }
                importWhiteboard(intent, isFirstOpen)
                if (isFirstOpen) {
                    handleBuriedPoint(intent, false, true)
                }
            }
            // A typeless intent is treated as a batch of files described in the extras.
            null -> {
                handlePresentation(intent, isInColl, boardPresenter)
            }
            else -> {
            }
        }
    }

    /**
     * Reads the "resultFileMap" extra as a JSON object and copies it into a
     * TransactionPresentation, whose map is keyed by "mhb", "picture", "doc" and "media".
     */
    private fun handlePresentation(intent: Intent, isInColl: Boolean, boardPresenter: BoardContract.Presenter) {
        val transaction = TransactionPresentation()
        intent.extras?.getString("resultFileMap")?.let {
            NLog.d(TAG, "handlePresentation: files=$it")
            // Parsed into a raw HashMap, so every entry is copied across as an untyped value
            // without further conversion.
            val resultFileMap = mGson.fromJson(it, HashMap::class.java)
            for ((key, value) in resultFileMap) {
                (transaction.resultFileMap as MutableMap<Any?, Any?>)[key] = value
            }
        }
        NLog.d(TAG, "handlePresentation: transaction=$transaction")

        // A key that is absent gives null here, and the matching block below is skipped entirely.
        val mhbPaths = transaction.resultFileMap["mhb"]
        val picPaths = transaction.resultFileMap["picture"]
        val docPaths = transaction.resultFileMap["doc"]
        val mediaPaths = transaction.resultFileMap["media"]

        NLog.i(TAG, "handlePresentation: mhbPaths.size=${mhbPaths?.size}, " +
                "picPaths.size=${picPaths?.size}, " +
                "docPaths.size=${docPaths?.size}, " +
                "mediaPaths.size=${mediaPaths?.size}")

        // Only the first MHB path is opened. If that first string is empty, the other lists are
        // still handled; for example, {"mhb":[""],"picture":["a.png"]} inserts the picture.
        if (mhbPaths != null && mhbPaths.isNotEmpty() && mhbPaths.first().isNotEmpty()) { //有mhb则不再调用其它接口了
            boardPresenter.openMhbFile(mhbPaths.first(), true, true)
            AnalyzeProxy.onEvent("whiteboard_open_file", EventValue.getOneMap("type", "mhb"))
            return
        }
        // The picture list is written back into the same intent under EXTRA_PICTURE_PATH_LIST
        // before it is passed to the presenter. This branch has no collaboration check.
        if (picPaths != null) {
            intent.putStringArrayListExtra(EXTRA_PICTURE_PATH_LIST, picPaths)
            boardPresenter.insertPictureElementByIntent(intent)
        }
        if (docPaths != null) {
            // An empty list still reaches insertFile, which shows no loading dialog for zero files
            // but is followed by the analytics event.
            if(docPaths.isNotEmpty() && isInColl) {
                showCollDialogIfNeed()
            } else {
                insertFile(docPaths, boardPresenter)
                AnalyzeProxy.onEvent("whiteboard_open_file", EventValue.getOneMap("type", "document"))
            }
        }
        if (mediaPaths != null) {
            if(mediaPaths.isNotEmpty() && isInColl) {
                showCollDialogIfNeed()
            } else {
                // Going over mediaMaxNum is only logged; every path in the list is still passed to
                // insertFile.
                if (mediaPaths.size > ConfigManager.configBean.insertConfig.mediaMaxNum) {
                    NLog.i(TAG, "handlePresentation ${mediaPaths.size} out of max value")
                }
                insertFile(mediaPaths, boardPresenter)
                AnalyzeProxy.onEvent("whiteboard_open_file", EventValue.getOneMap("type", "media"))
            }
        }
    }

    /**
     * An explicit source extra takes priority. Otherwise isMhb yields "mhb" and isImport yields
     * "inside"; the picture and JSON branches both pass isImport, so they report "inside".
     */
    private fun handleBuriedPoint(intent: Intent, isMhb: Boolean = false, isImport: Boolean = false) {
        val source = intent.getStringExtra(LAUNCH_WHITEBOARD_SOURCE_KEY) ?: if (isMhb) {
            "mhb"
        } else if (isImport) {
            "inside"
        } else {
            "app"
        }
        Log.d(TAG, "launch source from: $source")
        AnalyzeProxy.onEvent("whiteboard_launch", EventValue.getOneMap("way", source))
    }

    /**
     * Opens each file through the presenter and counts callbacks of either kind. The loading
     * dialog closes and a single error tip appears only once the number of finished files equals
     * totalCount. For example, with 3 files where the second fails, the third callback sees
     * currentCount 3 and failCount 1 and shows that file's name. The dialog stays up until every
     * file has reported back once.
     */
    private fun insertFile(fileList: ArrayList<String>, boardPresenter: BoardContract.Presenter) {
        var failCount = 0
        var currentCount = 0
        val totalCount = fileList.size
        var failFileName = ""

        if (totalCount > 0) {
            popupLoadingDialog(true)
        }

        boardPresenter.openWindows(fileList, { fileName -> // error
            failCount++
            currentCount++
            NLog.i(TAG, "打开文档失败 ($currentCount / $totalCount)")
            // The first failure stores the bare name, and later ones are appended with commas,
            // giving for example "a.pdf" and then "a.pdf,b.mp4".
            failFileName = if (failCount == 1) {
                failFileName + fileName
            } else {
                "$failFileName,$fileName"
            }
            if (currentCount == totalCount) {
                popupLoadingDialog(false)
                showOpenErrorTips(failFileName) //所有任务处理完成才提示错误信息
            }
        }, { _ ->
            // success
            currentCount++
            NLog.i(TAG, "打开文档成功 ($currentCount / $totalCount)")
            // A success that finishes the batch still shows the tip if any earlier file failed.
            if (currentCount == totalCount) {
                popupLoadingDialog(false)
                if (failCount > 0) { //所有任务处理完成才提示错误信息
                    showOpenErrorTips(failFileName)
                }
            }
        })
    }

    /**
     * Loads a TransactionSlide from the JSON file at the intent's data path and adds its strokes
     * to the board as one undoable step. A missing path or file returns with only a log entry and
     * sends no broadcast.
     */
    private fun importWhiteboard(intent: Intent, isFirstOpen: Boolean) {
        val uri = intent.data
        val uriPath = uri?.path
        NLog.d(TAG, "importWhiteboard: slidePath = $uriPath")
        if (uriPath == null || uriPath.isEmpty()) {
            NLog.e(TAG, "导入白板失败！slidePath为null: ")
            return
        }
        if (!File(uriPath).exists()) {
            NLog.e(TAG, "导入白板失败！文件不存在！ ")
            return
        }
        val fileInputStream = FileInputStream(uriPath)
        val inputStreamReader = InputStreamReader(fileInputStream)
        // use() closes the reader and the stream under it. A parse error from Gson is not caught
        // here and propagates to the caller.
        val slideSaveInfo = inputStreamReader.use { mGson.fromJson(it, TransactionSlide::class.java) }
        // A file without strokes leaves the board untouched but still reports success.
        if (slideSaveInfo.inks.isNullOrEmpty()) {
            sendImportWhiteBoardSuccess()
            return
        }
        val action = MultipleAction()

        // On the first open the strokes go onto the current page as it is; later imports may first
        // add a new page.
        if (!isFirstOpen) {
            // The check is equality, so an import is refused with the full-page broadcast exactly
            // when the board holds FULL_PAGE_SIZE (20) pages.
            if (mMxBoard.slidesManager.getTotalSlideSize() == FULL_PAGE_SIZE) {
                sendImportWhiteBoardFailFullPage()
                return
            }
            // A new page is added only if there is any undo or redo history or the current page
            // has elements, so an untouched empty page is reused.
            if (mMxBoard.undoRedoManager.hasRedoAction() || mMxBoard.undoRedoManager.hasUndoAction() ||
                !mMxBoard.slidesManager.getSlide().elements.isEmpty()
            ) {
                addSlide(action)
                NLog.d(TAG, "btnAddPage")
            }
        }

        // 记录还原加载前当前页历史坐标系偏移量
        val origin = mMxBoard.slidesManager.getSlideExtensionByClone()
        val slide = mMxBoard.slidesManager.getSlide()
        // 修改偏移量
        slide.slideExtension.contentOffset = slideSaveInfo.contentOffset
        // 记录导入页坐标系偏移量
        val newest = mMxBoard.slidesManager.getSlideExtensionByClone()
        val roamAction = RoamAction(origin.contentOffset, origin.contentScale, newest.contentOffset, newest.contentScale)
        action.addAction(roamAction)

        NLog.d(TAG, "slideSaveInfo.elements size = " + slideSaveInfo.inks.size + " ")
        val elements = ArrayList<PencilInkElement>()
        // Each saved ink becomes a PencilInkElement that is added to the current page at once, so
        // the strokes appear before the undo entry exists.
        for (save in slideSaveInfo.inks) {
            val element = PencilInkElement(mMxBoard.context)
            element.setSaveInfo(save)
            mMxBoard.slidesManager.addElement(element)
            elements.add(element)
        }
        val addElementAction = AddElementAction(elements)
        action.addAction(addElementAction)

        // The undo entry and the success broadcast arrive DELAY_NOTIFY_TIME (500 ms) later on
        // mHandler's thread, while the strokes are already on the page.
        mHandler.postDelayed({
            mMxBoard.undoRedoManager.addActionToUndos(action)
            sendImportWhiteBoardSuccess()
        }, DELAY_NOTIFY_TIME)
    }

    private fun sendImportWhiteBoardSuccess() {
        NLog.d(TAG, "sendImportWhiteBoardSuccess: ")
        mMxBoard.context.sendBroadcast(successIntent)
    }

    private fun sendImportWhiteBoardFailFullPage() {
        NLog.d(TAG, "sendImportWhiteBoardFailFullPage: ")
        mMxBoard.context.sendBroadcast(fullPageIntent)
    }

    /**
     * Inserts an empty page right after the current one, reusing the current color and texture
     * backgrounds or the defaults when they are null, and the current image background.
     */
    private fun addSlide(action: MultipleAction) {
        val slidesManager = mMxBoard.slidesManager
        val index = slidesManager.currentIndex + 1
        val backgroundColor = slidesManager.getCurColorBackgroundByClone() ?: slidesManager.defaultColorBg
        val backgroundTexture = slidesManager.getCurTextureBg() ?: slidesManager.defaultTextureBg
        val flag = slidesManager.addEmptySlide(backgroundColor, backgroundTexture, slidesManager.getCurImageBgByClone(), index)
        // 除了添加页面的操作还需要添加切换页面的动作
        if (flag) {
            // Read before switchSlide moves to the new page, so it is recorded as the page being
            // left. If addEmptySlide fails, nothing is recorded and the import stays on the
            // current page.
            val originIndex = slidesManager.currentIndex
            val originSlideAction: IAction = recordAddSwitchAction(originIndex, index)
            action.addAction(originSlideAction)
            // 切换页面
            slidesManager.switchSlide(index)
        }
    }

    //添加空白页或者切换空白页以及其对应动作的处理
    private fun recordAddSwitchAction(originIndex: Int, index: Int): IAction {
        // Stores the origin index, the new index and a copy of the added page, so the step can be
        // undone and redone.
        val action = AddSlideAction()
        action.indexOrigin = originIndex
        action.indexAdded = index
        action.slideAdded = mMxBoard.slidesManager.getSlideByCopy(index)
        return action
    }

    /**
     * 通过 Intent 向画板中插入图片
     */
    fun insertPictureElementByIntent(
        intent: Intent,
        pictureElementGW: PictureElementGeneratorWrapper,
        onSuccess: ((AddPictureElementRB) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) {
        // Missing coordinates default to Float.MIN_VALUE, which is the smallest positive float and
        // not a negative number, and missing sizes default to 0. These defaults are passed to
        // addPictureElement unchanged.
        val insertX = intent.getFloatExtra(EXTRA_PICTURE_START_X, Float.MIN_VALUE)
        val insertY = intent.getFloatExtra(EXTRA_PICTURE_START_Y, Float.MIN_VALUE)
        val insertDisplayX = intent.getFloatExtra(EXTRA_PICTURE_DISPLAY_X, Float.MIN_VALUE)
        val insertDisplayY = intent.getFloatExtra(EXTRA_PICTURE_DISPLAY_Y, Float.MIN_VALUE)
        val insertDisplayWidth = intent.getIntExtra(EXTRA_PICTURE_DISPLAY_WIDTH, 0)
        val insertDisplayHeight = intent.getIntExtra(EXTRA_PICTURE_DISPLAY_HEIGHT, 0)
        val isDrawWhiteBackground = intent.getBooleanExtra(EXTRA_PICTURE_IS_DRAW_WHITE_BG, false)

        val uri = intent.data
        val uriPath = uri?.path
        var picturePathList = intent.getStringArrayListExtra(EXTRA_PICTURE_PATH_LIST)

        NLog.i(TAG, "insertPictureElementByIntent picPathList:" + picturePathList + " picPath:" + uriPath)
        // If neither a path list nor a data path is present, onFail runs at once and no dialog is
        // shown.
        if ((picturePathList == null || picturePathList.isEmpty()) && (uriPath == null || uriPath.isEmpty())) {
            onFail?.invoke()
            return
        }
        popupLoadingDialog(true)
        // A non-empty list takes precedence; otherwise the single data path is wrapped in a
        // one-element list.
        if (picturePathList == null || picturePathList.isEmpty()) {
            picturePathList = arrayListOf(uriPath!!)
        }
        // Every final callback hides the loading dialog, and a cancel is reported to the caller as
        // a failure.
        pictureElementGW.addPictureElement(mMxBoard.context,
                picturePathList,
                object : OnTaskListener<AddPictureElementRB> {
                    override fun onProgress(progress: Int, total: Int) {
                        NLog.d(TAG, "insert picture progress...")
                    }

                    override fun onFailure() {
                        NLog.d(TAG, "insert picture failure")
                        popupLoadingDialog(false)
                        onFail?.invoke()
                    }

                    override fun onCancel() {
                        NLog.d(TAG, "cancel insert picture")
                        popupLoadingDialog(false)
                        onFail?.invoke()
                    }

                    override fun onSuccess(result: AddPictureElementRB) {
                        NLog.d(TAG, "insert picture successful")
                        popupLoadingDialog(false)
                        onSuccess?.invoke(result)
                    }
                }, insertX, insertY, insertDisplayX, insertDisplayY, insertDisplayWidth.toFloat(), insertDisplayHeight.toFloat(), isDrawWhiteBackground)
        // Logged right after the insert starts, before its outcome is known.
        AnalyzeProxy.onEvent("whiteboard_open_file",
                EventValue.getOneMap("type", "picture"))
    }

    /**
     * 打开MHB
     */
    fun openMhbFile(path: String, needNotice: Boolean,
                    onOpenSuccess: ((String) -> Unit)? = null,
                    onOpenFailed: (() -> Unit)? = null,
                    onSaveClick: (() -> Unit)? = null,
                    onExtensionFiles: ((List<ExtensionFileSaveInfo>) -> Unit)? = null) {
        // 当前文件是否需要提示保存
        var isCurrBoardNeedSave = true
        // The prompt is needed unless one of the checks below clears it. For example, a file saved
        // only to the cloud while no user is logged in still triggers the prompt.
        if (LocalDataManager.getUser() != null && NewestFileSaveState.isNewestFileSavedToCloud) { // 云文件已同步
            isCurrBoardNeedSave = false
        }
        if (NewestFileSaveState.isNewestFileSavedToLocal) { // 本地文件已保存
            isCurrBoardNeedSave = false
        }

        // When needNotice is false, the file opens without a prompt even if the current board is
        // unsaved.
        if (needNotice && isCurrBoardNeedSave) { // 需要进行弹窗
            showMhbOpenNotice(path, onOpenSuccess, onOpenFailed, onSaveClick, onExtensionFiles)
        } else {
            openMHB(path, onOpenSuccess, onOpenFailed, onExtensionFiles)
        }
    }

    /**
     * Asks before replacing an unsaved board. Cancel only dismisses, "open" loads the file, and
     * the third button calls onSaveClick without opening the file afterwards. With the V6 UI the
     * title and the third button use export wording.
     */
    private fun showMhbOpenNotice(path: String,
                                  onOpenSuccess: ((String) -> Unit)? = null,
                                  onOpenFailed: (() -> Unit)? = null,
                                  onSaveClick: (() -> Unit)? = null,
                                  onExtensionFiles: ((List<ExtensionFileSaveInfo>) -> Unit)? = null) {
        if (mOpenNoticeDialog != null && mOpenNoticeDialog!!.isShowing) { //正在显示中，不重复弹出
            return
        }

        var titleId = R.string.current_file_not_saved
        var thirdButtonTextStringId = R.string.save_current_board_file

        if(ConfigManager.configBean.uiVersionConfig.isV6) {
            titleId = R.string.current_file_not_exported
            thirdButtonTextStringId = R.string.export_current_board_file
        }

        mOpenNoticeDialog = CommonDialog.Builder(mMxBoard.context)
                .setTitle(titleId)
                .setMessage(R.string.open_new_file_not_save_current_file)
                .setFirstButton(R.string.cancel_open_board_file, R.color.common_dialog_gray_text_color_selector) { di: DialogInterface?, _: Int ->
                    di?.dismiss()
                    AnalyzeProxy.onEvent("whiteboard_popup_open",
                            EventValue.getOneMap("confirm", "cancel"))
                }
                .setSecondButton(R.string.straight_open_board_file,
                        R.color.common_dialog_gray_text_color_selector) { di: DialogInterface?, _: Int ->
                    openMHB(path, onOpenSuccess, onOpenFailed, onExtensionFiles)
                    di?.dismiss()
                    AnalyzeProxy.onEvent("whiteboard_popup_open",
                            EventValue.getOneMap("confirm", "open"))
                }
                .setThirdButton(thirdButtonTextStringId,
                        R.color.common_dialog_blue_text_color_selector) { di: DialogInterface?, _: Int ->
                    onSaveClick?.invoke()
                    di?.dismiss()
                    AnalyzeProxy.onEvent("whiteboard_popup_open",
                            EventValue.getOneMap("confirm", "save"))
                }
                .create()
        // The dialog was just created, so this shows it unless create() returned null.
        if (mOpenNoticeDialog != null && !mOpenNoticeDialog!!.isShowing) {
            mOpenNoticeDialog!!.show()
        }
    }

    /**
     * Records the file name and clears all undo history before loading, so earlier steps cannot be
     * undone after an open. The loading dialog closes when page 0 arrives or the load fails or is
     * cancelled; onSuccess does not close it.
     */
    private fun openMHB(path: String,
                        onOpenSuccess: ((String) -> Unit)? = null,
                        onOpenFailed: (() -> Unit)? = null,
                        onExtensionFiles: ((List<ExtensionFileSaveInfo>) -> Unit)? = null) {
        NLog.i(TAG, "openMHB")
        popupLoadingDialog(true) //  显示reload progress dialog
        NewestFileSaveState.newestOpenFileName = File(path).nameWithoutExtension
        mMxBoard.undoRedoManager.clear()
        val pages = ArrayList<Slide>()
        mMxBoard.loadMHB(path, object : LoadMHBTaskListener<ArrayList<Slide>> {
            override fun onProgress(progress: Int, total: Int) {
                NLog.d(TAG, ": onProgress $progress($total)")
            }

            override fun onFailure() {
                NLog.d(TAG, ": onFailure")
                popupLoadingDialog(false)
                // A failed cache file is retried once from the backup file, passing only
                // onExtensionFiles, so onOpenSuccess and onOpenFailed are not called for that
                // retry. If the backup fails too, it returns without a tip and without
                // onOpenFailed.
                if (path == PathConstant.CACHE_FILE_PATH && mIsFirstRecoverFile) {
                    openMHB(PathConstant.CACHE_BACKUP_FILE_PATH,
                            onExtensionFiles = onExtensionFiles)
                    mIsFirstRecoverFile = false
                    return
                } else if (path == PathConstant.CACHE_BACKUP_FILE_PATH) {
                    NLog.d(TAG, "use the backup file to recovery")
                    return
                }
                // Any other failed path shows the damaged-file tip with the file name and then
                // notifies the caller.
                showOpenErrorTips(File(path).name)
                onOpenFailed?.invoke()
            }

            override fun onCancel() {
                popupLoadingDialog(false)
                onOpenFailed?.invoke()
                NLog.d(TAG, "cancel")
            }

            override fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>) {
                NLog.d(TAG, "onExtensionFiles: $extensionFiles")
                onExtensionFiles?.invoke(extensionFiles)
            }

            // Page 0 builds the whole page list: the loaded page plus total−1 placeholders marked
            // as not loaded, not needing saves, and using default backgrounds. For total 3 this
            // gives [page0, empty, empty]. Later pages replace their placeholders by index through
            // updateSlide, so they depend on the list that page 0 set up.
            override fun onSlides(pageNumber: Int, slide: Slide, total: Int) {
                NLog.d(TAG, "onSlides pageNumber = $pageNumber")
                mMxBoard.slidesManager.adapterBackground(slide)
                // 第一张图片加载好就显示
                if (pageNumber == 0) {
                    // 添加第一页
                    pages.add(slide)
                    // 添加空页面
                    var index = 1
                    while (index < total) {
                        val emptySlideBean = Slide(mMxBoard.context)
                        emptySlideBean.isNeedSaveMHBPair.value = false
                        emptySlideBean.isNeedSavePicturePair.value = false
                        emptySlideBean.isLoaded = false
                        emptySlideBean.slideExtension.colorBackground = mMxBoard.slidesManager.defaultColorBg
                        emptySlideBean.slideExtension.textureType = mMxBoard.slidesManager.defaultTextureBg
                        pages.add(emptySlideBean)
                        index++
                    }
                    // 设置slides 并加载第一页数据
                    mMxBoard.slidesManager.setSlides(pages)
                    mMxBoard.slidesManager.updateSlide(pageNumber, slide)
                    // 切换页面到第一页
                    mMxBoard.slidesManager.switchSlide(pageNumber)
                    // The dialog closes as soon as the first page is shown, while the remaining
                    // pages keep loading.
                    popupLoadingDialog(false)
                } else {
                    mMxBoard.slidesManager.updateSlide(pageNumber, slide)
                }
            }

            override fun onSuccess(result: ArrayList<Slide>) {
                NLog.d(TAG, ": onSuccess path:$path")
                onOpenSuccess?.invoke(path)
            }
        })
    }

    /**
     * Shows a damaged-file tip with the given name in the title. If a tip is already visible, the
     * call is dropped, so a failure reported during that time shows no tip.
     */
    fun showOpenErrorTips(fileName: String) {
        if (mSmartDialog != null && mSmartDialog!!.isShowing) {
            return
        }
        mSmartDialog = SmartToggleLineDialog.Builder(mMxBoard.context)
                .setTitle(fileName, R.string.can_not_open_currently)
                .setMessage(R.string.file_damaged)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { di: DialogInterface?, _: Int -> di?.dismiss() }
                .create()
        if (mSmartDialog != null && !mSmartDialog!!.isShowing) {
            mSmartDialog!!.show()
        }
    }

    /**
     * Shows and hides are not counted: repeated shows reuse one dialog, and the first hide
     * dismisses it for all callers, such as insertFile and openMHB running at the same time.
     */
    fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog $isShow")
        if (isShow) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.Builder().createDialog(mMxBoard.context)
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * Looks up the collaboration service by its ARouter path. If it is missing or is not an
     * ICollaborationSDK, no tip is shown, but the calling branch has already returned.
     */
    private fun showCollDialogIfNeed() {
        val sdk = ARouter.getInstance().build("/collaboration/service").navigation()
        if (sdk != null && sdk is ICollaborationSDK) {
            sdk.showCollUnSupportTipsDialog(mMxBoard.context)
        }
    }

    private companion object {
        const val TAG = "HandlerIntentHelper"
        const val TYPE_MHB = "application/mhb"
        const val TYPE_JSON = "application/json"
        const val TYPE_PICTURE = "image/*"
        const val ACTION_IMPORT_SUCCESS = "IMPORT_WHITEBOARD_SUCCESS"
        const val ACTION_IMPORT_FAIL_FULL_PAGE = "IMPORT_WHITEBOARD_FAIL_FULL_PAGE"
        const val DELAY_NOTIFY_TIME: Long = 500
        /**
         * The page count at which a JSON import on a board that is not newly opened is refused.
         */
        const val FULL_PAGE_SIZE = 20

        /**
         * Intent extra whose value, when present, replaces the derived launch source in analytics.
         */
        const val LAUNCH_WHITEBOARD_SOURCE_KEY = "whiteboard_launch"

        /**
         * Extra keys read by insertPictureElementByIntent; handlePresentation also writes the path
         * list key so the picture batch reaches the presenter.
         */
        private const val EXTRA_PICTURE_PATH_LIST = "picture_path_list"
        private const val EXTRA_PICTURE_START_X = "start_x"
        private const val EXTRA_PICTURE_START_Y = "start_y"
        private const val EXTRA_PICTURE_DISPLAY_X = "display_x"
        private const val EXTRA_PICTURE_DISPLAY_Y = "display_y"
        private const val EXTRA_PICTURE_DISPLAY_WIDTH = "display_width"
        private const val EXTRA_PICTURE_DISPLAY_HEIGHT = "display_height"
        private const val EXTRA_PICTURE_IS_DRAW_WHITE_BG = "is_draw_white_background"
    }

}
