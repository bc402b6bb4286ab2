/*
 * Runs a save screen that switches among three stacked subviews: the main form, the prompt shown
 * once a file exists, and the progress/result panel. Which one shows follows LiveData held by
 * SaveViewModel and StorageViewModel. The view is its own LifecycleOwner: on its first attach it
 * registers every observer and drives its registry to RESUMED, and release() drives it to
 * DESTROYED and removes them so a later attach can register again. Callers feed it through
 * setDataSource, setPageSelectManager and show, which all end in refreshData to push sizes, the
 * preview bitmap and page text into the main form. Observers turn state changes into subview
 * visibility, the title's back mode, listener callbacks and analytics events.
 */
package com.jalnovo.savecomponent.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evrebex.dss.business.SettingUtil
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.PackageUtils
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.OnTaskListener
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.savecomponent.R
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.savecomponent.data.SaveFailedReason
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.SaveLocalModel
import com.jalnovo.savecomponent.data.SaveRemoteModel
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.savecomponent.utils.EventID
import com.jalnovo.savecomponent.viewmodels.SaveState
import com.jalnovo.savecomponent.viewmodels.SaveViewModel
import com.jalnovo.savecomponent.viewmodels.StorageViewModel
import com.jalnovo.savecomponent.views.exist.SaveExistView
import com.jalnovo.savecomponent.views.main.SaveMainView
import com.jalnovo.savecomponent.views.result.SaveResultView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * description : 保存主界面
 */
class SaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleOwner,
    PageSelectManager.OnPageSelectListener {

    /**
     * Null until setDataSource is called; while null, refreshData and updatePreview skip every
     * data-dependent step.
     */
    private var mDataSource: ISaveDataSource? = null

    /**
     * Built in init with a local and a remote model; its LiveData fields drive almost every UI
     * change here.
     */
    private var saveViewModel: SaveViewModel

    private var storageViewModel: StorageViewModel

    /**
     * Guards the one-time observer registration in onAttachedToWindow; only release() sets it back
     * to false.
     */
    private var mHasAttach = false

    /**
     * Replaced on attach when already DESTROYED, because LiveData.observe ignores an owner whose
     * lifecycle is destroyed.
     */
    private var mLifecycleRegistry: LifecycleRegistry

    /**
     * Optional; every call goes through a null-safe call, so having no listener only silences the
     * callbacks.
     */
    private var mListener: ISaveListener? = null

    /**
     * Also handed to saveViewModel; refreshData reads its selected and current indices for the
     * preview.
     */
    private var mPageSelectManager: PageSelectManager? = null

    /**
     * Used in the local display path and the storage list; the default resource can be overridden
     * by an XML attribute.
     */
    @StringRes
    private var mSaveFolderNameId: Int

    @StringRes
    private var mSavePrefixNameId: Int

    /**
     * Passed to the result panel together with each preview bitmap from saveViewModel.preview.
     */
    @ColorRes
    private var mPreviewBgColorId: Int

    /**
     * The three subviews that showSubView toggles so that at most one is VISIBLE and the rest are
     * GONE.
     */
    private lateinit var mSubViews: ArrayList<View>

    /**
     * When true, each new preview also refreshes the result panel's shadow for the selection size.
     */
    private var mNeedShadow = false

    /**
     * Recomputed on every attach; chooses which of the two local path layouts getAbsFileDir
     * builds.
     */
    private var mHasPresentationAPK = false

    /**
     * Defaults are assigned first so each getResourceId below falls back to them when the
     * attribute is absent.
     */
    init {
        saveViewModel = SaveViewModel(context, SaveLocalModel(), SaveRemoteModel())
        storageViewModel = StorageViewModel(context)
        mLifecycleRegistry = LifecycleRegistry(this)

        mSaveFolderNameId = R.string.file_save_wb_folder_name
        mSavePrefixNameId = R.string.file_save_wb_prefix_name
        mPreviewBgColorId = R.color.preview_wb_bg_layer

        // Inflating into this must come before any findViewById, since all subviews come from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_save, this)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SaveView, defStyleAttr, 0)
        // The main form receives the view model before any attribute is read or any state is
        // shown.
        findViewById<SaveMainView>(R.id.clSaveMain).saveViewModel = saveViewModel
        mSaveFolderNameId = typeArray.getResourceId(R.styleable.SaveView_save_folder_name, mSaveFolderNameId)
        mSavePrefixNameId = typeArray.getResourceId(R.styleable.SaveView_save_prefix_name, mSavePrefixNameId)
        mPreviewBgColorId = typeArray.getResourceId(R.styleable.SaveView_preview_bg_layer_color, mPreviewBgColorId)
        // Read straight into the view model; the format observer also passes it to the result
        // panel.
        saveViewModel.singlePngMode = typeArray.getBoolean(R.styleable.SaveView_save_single_png_mode, false)
        mNeedShadow = typeArray.getBoolean(R.styleable.SaveView_need_shadow, false)
        // The typed array must be recycled once all attributes are read.
        typeArray.recycle()

        // The title starts as plain text with no click listener; only setBackTitle(true) makes it
        // clickable.
        setBackTitle(false)
        findViewById<SaveMainView>(R.id.clSaveMain).findViewById<Button>(R.id.btnFileSaveCancel).setOnClickListener(this)
        findViewById<SaveResultView>(R.id.clSaveResult).findViewById<Button>(R.id.btnSaveResult).setOnClickListener(this)
        findViewById<SaveExistView>(R.id.clSaveExist).findViewById<ImageButton>(R.id.ibSaveAs).setOnClickListener(this)
        findViewById<SaveExistView>(R.id.clSaveExist).findViewById<ImageButton>(R.id.ibSaveOverWrite).setOnClickListener(this)

        // The list order does not matter, since showSubView matches by identity.
        mSubViews = arrayListOf(
            findViewById(R.id.clSaveMain),
            findViewById(R.id.clSaveExist),
            findViewById(R.id.clSaveResult)
        )
    }

    /**
     * Each branch compares the clicked view by identity against a fresh lookup; a view that
     * matches none does nothing.
     */
    override fun onClick(view: View) {
        // Reached only while setBackTitle(true) has attached this listener; going back means
        // returning to MAIN.
        if (view == findViewById<TextView>(R.id.tvSaveTitle)) {
            saveViewModel.state.value = SaveState.MAIN
        } else if (view == findViewById<SaveMainView>(R.id.clSaveMain).findViewById<Button>(R.id.btnFileSaveCancel)) {
            // The listener is told first, then the form is reset with a fresh timestamped name for
            // the next opening.
            mListener?.onExit()
            showMainViewAsNew()
            AnalyzeProxy.onEvent("whiteboard_click_file_save_cancel")
        } else if (view == findViewById<SaveResultView>(R.id.clSaveResult).findViewById<Button>(R.id.btnSaveResult)) {
            processResultButtonClick()
        } else if (view == findViewById<SaveExistView>(R.id.clSaveExist).findViewById<ImageButton>(R.id.ibSaveAs)) {
            // Save-as returns to the main form with a new name instead of overwriting.
            showMainViewAsNew()
            AnalyzeProxy.onEvent("whiteboard_click_file_save_saveas")
        } else if (view == findViewById<SaveExistView>(R.id.clSaveExist).findViewById<ImageButton>(R.id.ibSaveOverWrite)) {
            // Overwrite starts the save with isCover set; the state observer then shows progress.
            saveViewModel.startSave(isCover = true)
        }
    }

    override fun onAttachedToWindow() {
        NLog.d(TAG, "onAttachedToWindow")
        super.onAttachedToWindow()

        // Checked on every attach, not only the first, so the path layout follows the package's
        // current presence.
        mHasPresentationAPK = PackageUtils.isPackageExist(context, PRESENTATION_PACKAGE)
        findViewById<SaveResultView>(R.id.clSaveResult).hasPresentationAPK = mHasPresentationAPK

        if (!mHasAttach) {
            // A registry left DESTROYED by release() cannot serve new observers, so a fresh one is
            // made before observing.
            if (mLifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                mLifecycleRegistry = LifecycleRegistry(this)
            }
            // LiveData only dispatches to an active owner, so nothing reaches these observers
            // until the events below.
            storageViewModel.storageList.observe(this, mStorageListObserver)
            saveViewModel.selectStorage.observe(this, mSelectStorageObserver)
            saveViewModel.state.observe(this, mStateObserver)
            saveViewModel.fileName.observe(this, mFileNameObserver)
            saveViewModel.fileFormat.observe(this, mFileFormatObserver)
            saveViewModel.preview.observe(this, mPreviewObserver)
            saveViewModel.progress.observe(this, mProgressObserver)
            saveViewModel.failedReason.observe(this, mSaveFailedReason)

            // Moving through CREATE, START and RESUME makes each observer active, and each gets
            // the current value of its LiveData.
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            NLog.d(TAG, "onAttachedToWindow: lifecycle -- ${lifecycle.currentState}")

            // Every first attach, including one after release(), opens on the main form with a
            // newly stamped file name.
            showMainViewAsNew()
            mHasAttach = true
        }
    }

    /**
     * Detaching leaves the lifecycle RESUMED; observers stay active until release() is called.
     */
    override fun onDetachedFromWindow() {
        NLog.d(TAG, "onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    override fun onCancelSelected() {
        NLog.d(TAG, "onCancelSelected")
    }

    /**
     * Called by the page select manager on a new selection; updates the main form's page text and
     * its preview.
     */
    override fun onPageSelected(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int) {
        NLog.d(TAG, "onPageSelected curPageIndex:$curPageIndex allPageCount:$allPageCount")
        findViewById<SaveMainView>(R.id.clSaveMain).updateMultiCurSlideText(selectedList, curPageIndex, allPageCount)
        updatePreview(selectedList, curPageIndex)
    }

    //-------------外部调用--------------↓
    fun setDataSource(dataSource: ISaveDataSource) {
        // Stored here for the preview and sizes, and given to the view model for the save itself.
        mDataSource = dataSource
        saveViewModel.dataSource = dataSource
        refreshData()
    }

    /**
     * Forwarded to StorageViewModel; the storage list observer sees the merged result.
     */
    fun setRemoteStorageLiveData(liveData: LiveData<List<Storage>>) {
        storageViewModel.setRemoteLiveData(liveData)
    }

    /**
     * Registers this view as a page listener and wires the main form's select button to open the
     * manager's window.
     */
    fun setPageSelectManager(manager: PageSelectManager?) {
        saveViewModel.pageSelectManager = manager
        mPageSelectManager = manager
        manager?.addPageSelectListener(this)
        findViewById<SaveMainView>(R.id.clSaveMain).findViewById<TextView>(R.id.btnPageSelect).setOnClickListener {
            mPageSelectManager?.showWindow()
        }
        // The select button is shown even when manager is null; its click then does nothing.
        findViewById<SaveMainView>(R.id.clSaveMain).showSelectButton()
        refreshData()
    }

    /**
     * Destroying the lifecycle first makes observers inactive before the view models are released
     * and observers removed.
     */
    fun release() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        storageViewModel.release()
        saveViewModel.release()
        storageViewModel.storageList.removeObservers(this)
        saveViewModel.selectStorage.removeObservers(this)
        saveViewModel.state.removeObservers(this)
        saveViewModel.fileName.removeObservers(this)
        saveViewModel.fileFormat.removeObservers(this)
        saveViewModel.preview.removeObservers(this)
        saveViewModel.progress.removeObservers(this)
        saveViewModel.failedReason.removeObservers(this)
        // Cleared so the next attach repeats the registration against a fresh registry.
        mHasAttach = false
    }

    fun setListener(listener: ISaveListener) {
        mListener = listener
    }

    /**
     * Each argument is optional and a null one leaves that part untouched; refreshData always runs
     * at the end.
     */
    fun show(
        state: SaveState? = null,
        name: String? = null,
        format: SaveFormat? = null
    ) {
        NLog.d(TAG, "show $state $name $format")
        state?.let {
            // Setting value directly runs the state observer at once when the owner is active, so
            // this must be called on the main thread.
            saveViewModel.state.value = it
        }
        name?.let {
            // The name goes straight into the two views and does not pass through
            // saveViewModel.fileName.
            findViewById<SaveMainView>(R.id.clSaveMain).updateFileName(it)
            findViewById<SaveExistView>(R.id.clSaveExist).updateFileName(it)
        }
        format?.let {
            findViewById<SaveMainView>(R.id.clSaveMain).updateSelectFormat(it)
            findViewById<SaveExistView>(R.id.clSaveExist).updateFileFormat(it)
        }
        refreshData()
    }

    //-------------外部调用--------------↑
    //-------------内部监听--------------↓
    @SuppressLint("UseCompatLoadingForDrawables")
    fun refreshData() {
        // Skipped while no data source is set; page indices default to no selection and page 0
        // when there is no manager.
        mDataSource?.let {
            findViewById<SaveMainView>(R.id.clSaveMain).setSlideSize(it.getSlideSize())
            findViewById<SaveMainView>(R.id.clSaveMain).setDocSize(it.getDocSize())
            updatePreview(
                mPageSelectManager?.selectedPageIndexList,
                mPageSelectManager?.currentPageIndex ?: 0
            )
            mPageSelectManager?.let { pageSelectManager ->
                findViewById<SaveMainView>(R.id.clSaveMain).updateMultiCurSlideText(
                    pageSelectManager.selectedPageIndexList,
                    pageSelectManager.currentPageIndex,
                    pageSelectManager.pageAllCount
                )
            }
        }
        // Only in a network failure where the result button still shows the network label: if the
        // connection is back, the form returns to MAIN.
        if (saveViewModel.state.value == SaveState.FAIL && saveViewModel.failedReason.value ==
            SaveFailedReason.NETWORK_DISCONNECTED && findViewById<SaveResultView>(R.id.clSaveResult).findViewById<Button>(
                R.id.btnSaveResult
            ).text == resources.getString(R.string.network)
        ) {
            NLog.d(TAG, "refreshData pre no network")
            if (NetworkUtil.isNetworkConnectState(context)) {
                NLog.d(TAG, "refreshData reshow main for no network")
                // postValue defers the change to the main thread, so the state observer runs after
                // this method returns.
                saveViewModel.state.postValue(SaveState.MAIN)
            }
        }
    }

    /**
     * Selects the page to preview: the current page if nothing is selected or if it is among the
     * selection, else the first selected. With selection [2, 5], current 3 gives 2 and current 5
     * gives 5.
     */
    private fun updatePreview(selectList: List<Int>?, currentIndex: Int) {
        val selectSize: Int = selectList?.size ?: 0
        val picIndex: Int = if (selectList.isNullOrEmpty() || selectList.contains(currentIndex)) {
            currentIndex
        } else {
            selectList.first()
        }
        // Height keeps the screen's aspect ratio with integer division: a 292 px width on a
        // 1920×1080 screen gives 292*1080/1920 = 164.
        val width = 194.7f.dp2px().toInt()
        val height =
            width * context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.widthPixels
        NLog.d(
            TAG,
            "updatePreview selectList:$selectList, currentIndex:$currentIndex, picIndex:$picIndex width:$width height:$height"
        )
        // Asynchronous; nothing happens when there is no data source, and only success updates the
        // UI.
        mDataSource?.getPicBitmap(
            picIndex,
            width,
            height,
            object : OnTaskListener<Bitmap> {
                override fun onStart() {

                }

                override fun onSuccess(result: Bitmap) {
                    NLog.d(TAG, "updatePreview onSuccess")
                    // Copying gives the form its own non-mutable ARGB_8888 bitmap rather than the
                    // object from the callback.
                    val bitmap = result.copy(Bitmap.Config.ARGB_8888, false)
                    // The selection size is passed so the form can render the preview for a
                    // multi-page selection.
                    findViewById<SaveMainView>(R.id.clSaveMain).updatePreview(bitmap, selectSize, mNeedShadow)
                    if (mNeedShadow) {
                        findViewById<SaveResultView>(R.id.clSaveResult).updatePreviewShadow(selectSize)
                    }
                }


                // Failure and cancel leave the previous preview in place.
                override fun onFailure(errorCode: Int, errorMes: String) {

                }

                override fun onCancel() {

                }
            })
    }

    //-------------内部监听--------------↑
    //-------------内部逻辑--------------↓
    private fun showMainViewAsNew() {
        // The name is the prefix resource with spaces removed plus a local yyyyMMdd-HHmmss
        // timestamp; a prefix "A B" becomes "AB" followed by the stamp.
        var fileName = resources.getString(mSavePrefixNameId)
        fileName = fileName.replace(" ", "")
        fileName += SimpleDateFormat(
            "yyyyMMdd-HHmmss", Locale.getDefault()
        ).format(Date())
        // A null format keeps whatever format was chosen before.
        show(state = SaveState.MAIN, name = fileName, format = null)
    }

    /**
     * Identity comparison against mSubViews; a view not in the list hides all three.
     */
    private fun showSubView(view: View) {
        for (subView in mSubViews) {
            if (subView == view) {
                subView.visibility = VISIBLE
            } else {
                subView.visibility = GONE
            }
        }
    }

    /**
     * The button's meaning is taken from its current label, matched against localized strings; a
     * label that matches none does nothing.
     */
    private fun processResultButtonClick() {
        val text = findViewById<SaveResultView>(R.id.clSaveResult).findViewById<Button>(R.id.btnSaveResult).text
        if (text == resources.getString(R.string.cancel)) {
            saveViewModel.cancelSave()
            AnalyzeProxy.onEvent("whiteboard_click_file_save_cancel")
        } else if (text == resources.getString(R.string.done)) {
            // After Done the state becomes EXIST, so the next display shows the existing-file
            // prompt with save-as and overwrite.
            mListener?.onExit()
            saveViewModel.state.value = SaveState.EXIST
            AnalyzeProxy.onEvent("whiteboard_click_file_save_finish")
        } else if (text == resources.getString(R.string.retry)) {
            saveViewModel.startSave()
        } else if (text == resources.getString(R.string.network)) {
            // The network label sends the user to system Ethernet settings; refreshData later
            // checks for a restored connection.
            SettingUtil.startEthernetSettings(context)
        }
    }

    /**
     * Back mode shows an icon, a "back" label and a click listener returning to MAIN; otherwise
     * the title is "save" and not clickable.
     */
    private fun setBackTitle(hasBack: Boolean) {
        var drawable: Drawable? = null
        if (hasBack) {
            drawable = resources.getDrawable(R.drawable.ic_back, context?.theme)
            findViewById<TextView>(R.id.tvSaveTitle).text = resources.getText(R.string.back)
            findViewById<TextView>(R.id.tvSaveTitle).setOnClickListener(this)
        } else {
            findViewById<TextView>(R.id.tvSaveTitle).text = resources.getText(R.string.save)
            findViewById<TextView>(R.id.tvSaveTitle).setOnClickListener(null)
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
        // size; a null drawable clears the icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tvSaveTitle).setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Builds the folder path shown to the user. Local storage uses one of two resource-based
     * layouts ending in the save folder name, the four listed remote or removable types use the
     * storage label plus "/", and any other type gives an empty string.
     */
    private fun getAbsFileDir(storage: Storage): String {
        return when (storage.storageType) {
            //local
            StorageType.LOCAL -> {
                if (mHasPresentationAPK) {
                    resources.getString(R.string.presentation) + File.separator +
                            resources.getString(R.string.storage_local_file) +
                            File.separator +
                            resources.getString(mSaveFolderNameId) +
                            File.separator
                } else {
                    resources.getString(R.string.save_local) + File.separator +
                            resources.getString(R.string.save_internal_storage) +
                            File.separator +
                            resources.getString(mSaveFolderNameId) +
                            File.separator
                }
            }
            StorageType.SYNEVEL, StorageType.ONE_DRIVER, StorageType.GOOGLE, StorageType.U_DISK -> {
                storage.label + "/"
            }
            else -> ""
        }
    }
    //-------------内部逻辑--------------↑
    //-------------监听改变--------------↓

    private val mStorageListObserver = Observer<ArrayList<Storage>> { list ->
        findViewById<SaveMainView>(R.id.clSaveMain).updateStorageList(list, mSaveFolderNameId)
        // Refreshes the storage list, and while SAVING to a U disk that no longer appears in the
        // list (by equals), it cancels and reports a U_DISK_REMOVE failure.
        val state = saveViewModel.state.value
        val selectStorage: Storage? = saveViewModel.selectStorage.value
        NLog.d(TAG, "state: $state, list: $list, selectStorage: $selectStorage")
        if (state == SaveState.SAVING) {
            if (selectStorage?.storageType == StorageType.U_DISK) {
                if (!list.contains(selectStorage)) {//show u disk remove
                    NLog.d(TAG, "mStorageListObserver change, show U_DISK_REMOVE")
                    saveViewModel.cancelSave()
                    // Both values are posted in this order, so the state observer handles FAIL
                    // before the reason observer runs.
                    saveViewModel.state.postValue(SaveState.FAIL)
                    saveViewModel.failedReason.postValue(SaveFailedReason.U_DISK_REMOVE)
                }
            }
        }
    }

    /**
     * Pushes the newly built path to the prompt and result panels; the result panel gets an empty
     * name while fileName has no value.
     */
    private val mSelectStorageObserver = Observer<Storage> { storage ->
        NLog.d(TAG, "mSelectStorageObserver: $storage")
        val absFileDirPath = getAbsFileDir(storage)
        findViewById<SaveExistView>(R.id.clSaveExist).updateAbsFileDirPath(absFileDirPath)
        findViewById<SaveResultView>(R.id.clSaveResult).updateAbsFileDirPath(absFileDirPath, saveViewModel.fileName.value ?: "")
    }

    /**
     * Keeps the name in the prompt and result panels in step with the view model.
     */
    private val mFileNameObserver = Observer<String> { fileName ->
        NLog.d(TAG, "mFileNameObserver change $fileName")
        findViewById<SaveExistView>(R.id.clSaveExist).updateFileName(fileName)
        findViewById<SaveResultView>(R.id.clSaveResult).updateFileName(fileName)
    }

    /**
     * The result panel also needs singlePngMode to show the format, and the listener is told of
     * each change.
     */
    private val mFileFormatObserver = Observer<SaveFormat> { fileFormat ->
        NLog.d(TAG, "mFileFormatObserver change $fileFormat")
        findViewById<SaveExistView>(R.id.clSaveExist).updateFileFormat(fileFormat)
        findViewById<SaveResultView>(R.id.clSaveResult).updateFileFormat(fileFormat, saveViewModel.singlePngMode)
        mListener?.onSaveFormatChange(fileFormat)
    }

    /**
     * Each new save preview is shown in the result panel on the configured background color.
     */
    private val mPreviewObserver = Observer<Bitmap> { bitmap ->
        findViewById<SaveResultView>(R.id.clSaveResult).updatePreview(bitmap, mPreviewBgColorId)
    }

    /**
     * Forwards every progress value to the result panel unchanged.
     */
    private val mProgressObserver = Observer<Int> { progress ->
        findViewById<SaveResultView>(R.id.clSaveResult).updateProgress(progress)
    }

    /**
     * Shows the result panel with the reason. Unknown, U disk removal and memory errors enable the
     * back title so the user can return to MAIN; any other reason keeps it plain.
     */
    private val mSaveFailedReason = Observer<SaveFailedReason> { reason ->
        showSubView(findViewById(R.id.clSaveResult))
        findViewById<SaveResultView>(R.id.clSaveResult).updateFailedReason(reason)
        when (reason) {
            SaveFailedReason.UN_KNOWN, SaveFailedReason.U_DISK_REMOVE, SaveFailedReason.MEMORY_EXCEED -> setBackTitle(true)
            else -> setBackTitle(false)
        }
    }

    //状态改变
    private val mStateObserver = Observer<SaveState> { state ->
        when (state) {
            // Maps each state to one visible subview; a state not listed changes nothing.
            SaveState.MAIN -> {
                setBackTitle(false)
                showSubView(findViewById(R.id.clSaveMain))
            }
            SaveState.SAVING -> {
                setBackTitle(false)
                showSubView(findViewById(R.id.clSaveResult))
                findViewById<SaveResultView>(R.id.clSaveResult).showSaving()
            }
            SaveState.SUCCESS -> {
                setBackTitle(false)
                showSubView(findViewById(R.id.clSaveResult))
                findViewById<SaveResultView>(R.id.clSaveResult).showSaveSuccess()
                // Reports the selected pages and the storage type, using LOCAL when no storage is
                // selected.
                mListener?.onSaveSuccess(saveViewModel.selectedList, saveViewModel.selectStorage.value?.storageType ?: StorageType.LOCAL)
                AnalyzeProxy.onEvent("whiteboard_file_save", EventID.getOneMap("confirm", "true"))
            }
            // FAIL leaves the title alone; the failure reason observer decides whether the back
            // mode is shown.
            SaveState.FAIL -> {
                showSubView(findViewById(R.id.clSaveResult))
                findViewById<SaveResultView>(R.id.clSaveResult).showSaveFail()
                mListener?.onSaveFailed()
                AnalyzeProxy.onEvent("whiteboard_file_save", EventID.getOneMap("confirm", "false"))
            }
            // EXIST shows the prompt for a file saved in this session, reached after Done.
            SaveState.EXIST -> {
                setBackTitle(false)
                showSubView(findViewById(R.id.clSaveExist))
            }
            else -> {
            }
        }
    }

    /**
     * Log tag and the package whose presence onAttachedToWindow checks.
     */
    companion object {
        private const val TAG = "SaveView"
        private const val PRESENTATION_PACKAGE = "com.evrebex.synevel.presentation"
    }
}
