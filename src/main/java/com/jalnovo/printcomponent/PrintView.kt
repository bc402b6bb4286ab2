/*
 * Hosts a print panel where the user picks pages, sees a thumbnail and progress, and has outcomes
 * reported to registered listeners. start builds a PrintViewModel from the picture provider and
 * wires one of two pickers, chosen by isFilterStyle. The filter picker works with page indices,
 * which are turned into file paths before printing; the list picker works with file paths
 * directly. Pressing print hides the picker and shows the result view. A failure restores the
 * picker, while success leaves the result view up until its status button is pressed.
 */
package com.jalnovo.printcomponent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.export.FileExporter
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.libcommon.ui.ShadowConstraintLayout
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.libcommon.util.runOnUiThread
import com.jalnovo.printcomponent.data.IPrintService
import com.jalnovo.printcomponent.view.OnPrintClickListener
import com.jalnovo.printcomponent.view.PrintResultView
import com.jalnovo.printcomponent.view.filter.PrintHomeFilterView
import com.jalnovo.printcomponent.view.list.PrintHomeListView
import com.jalnovo.printcomponent.viewmodels.PrintViewModel

import kotlin.math.roundToInt

/**
 * Inflates its layout in init but does not touch the model until start runs. isFilterStyle must be
 * set before start, because initStyle reads it there to pick and wire a picker.
 */
class PrintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ShadowConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mContext: Context
    /**
     * Because this is lateinit, every method that reads it throws if called before start,
     * including isPrintable, hasPrintDriver, showView and stop.
     */
    lateinit var mPrintViewModel: PrintViewModel
    private lateinit var mProvider: IPicDataProvider
    /**
     * Assigned at the end of start, after initView, so code running inside initView still sees the
     * value from any earlier start.
     */
    private var mSelectManager: PageSelectManager? = null

    val TAG: String = "PrintView"
    /**
     * A plain list: a listener added twice is notified twice, and remove drops only one
     * occurrence. stop clears it.
     */
    private val mPrintStatusListeners: MutableList<OnPrintStatusListener> = mutableListOf()
    /**
     * Also read later by startPrint, endPrint, showPrintSelectView and updateThumbnailBitmap.
     * Changing it after start makes them toggle a picker that was never wired.
     */
    var isFilterStyle = true

    init {
        LayoutInflater.from(context).inflate(R.layout.file_print_layout, this)
    }


    /**
     * Order matters: the model is created and started before initView, because initView registers
     * listeners on it and may request the first thumbnail.
     */
    fun start(picDataProvider: IPicDataProvider, context: Context, pageSelectManager: PageSelectManager? = null) {
        mContext = context
        mProvider = picDataProvider
        mPrintViewModel = PrintViewModel(context, picDataProvider)
        mPrintViewModel.start()
        initView(pageSelectManager)
        this.mSelectManager = pageSelectManager
    }

    /**
     * Recycles the last list-style thumbnail but keeps the reference. It also drops all status
     * listeners, so none is notified after stopping.
     */
    fun stop() {
        mPrintViewModel.stop()
        thumbnailBitmap?.recycle()
        mPrintStatusListeners.clear()
    }

    fun isPrintable(): Boolean {
        return mPrintViewModel.isPrintable()
    }

    fun hasPrintDriver(): Boolean {
        return mPrintViewModel.hasPrintDriver()
    }

    fun showView(){
        showPrintSelectView()
    }
    /**
     * Builds the indices from 0 up to the picture count minus one, e.g. a count of 3 gives [0, 1,
     * 2]. A count of 0 or less gives an empty list.
     */
    private fun getAllIndexPic() : MutableList<Int> {
        val df = mutableListOf<Int>()
        val picCount = mPrintViewModel.getPicCount()
        if (picCount > 0) {
            for (i in 0..picCount -1) {
                df.add(i);
            }
        }
        return df
    }
    /**
     * Passing an empty list skips the hidden-view guard in initPrintPreView, so the list view is
     * cleared even while the panel is not shown.
     */
    fun hideView(){
        initPrintPreView(mutableListOf())
    }


    /**
     * Wires the header icons, the model's print callbacks and the result view's status button. The
     * settings icon and the model's go-to-setting callback both tell listeners to hide the print
     * menu.
     */
    private fun initView(mSelectManager: PageSelectManager?) {
        initStyle(mSelectManager)

        val ivMenu = findViewById<ImageView>(R.id.ivFilePrintSetting)
        ivMenu.setOnClickListener {
            mPrintViewModel.gotoPrintSetting()
            for (statusListener in mPrintStatusListeners) {
                statusListener.onNeedHidePrintMenu()
            }
            AnalyzeProxy.onEvent("whiteboard_click_file_print_seeting")
        }
        findViewById<ImageView>(R.id.ivPrintBack).setOnClickListener {
            for (statusListener in mPrintStatusListeners) {
                statusListener.onBackClick()
            }
        }

        // The back icon is hidden only when the title's start padding equals 16dp in pixels,
        // rounded. Any other padding leaves it visible.
        val ivCardPrintBack = findViewById<ImageView>(R.id.ivPrintBack)
        if (findViewById<TextView>(R.id.tvFilePrintTitle).paddingStart == dp2px(16F).roundToInt()) {
            ivCardPrintBack.visibility = GONE
        }
        mPrintViewModel.setPrintListener(object : IPrintService.PrintListener {
            override fun onPrintSuccess(file: String?) {
                printSuccess()
            }

            override fun onPrintFailed(file: String?) {
                printFailed()
            }

            override fun onPrintUIVisibleChanged(visible: Boolean) {
                printVisible(visible)
            }

            override fun onPrintGoToSetting() {
                printGoToSetting()
            }

            override fun onDriveListViewClose() {
                printDriveListClose()
            }
        })

        // This is the only place onPrintSuccess is sent to listeners. The button first restores
        // the picker and hides the result view.
        findViewById<PrintResultView>(R.id.clPrintResult)
            .findViewById<Button>(R.id.btnSendStatus)
            .setOnClickListener {
                endPrint()
                for (statusListener in mPrintStatusListeners) {
                    statusListener.onPrintSuccess()
                }
            }
    }

    /**
     * A non-empty list is dropped while the view is not shown, so paths that arrive after the
     * panel is hidden do not repopulate it. An empty list is always applied.
     */
    internal fun initPrintPreView(selectList: MutableList<PrintBean>) {
        if (!isShown && selectList.isNotEmpty()) {
            NLog.d(TAG, "initPrintSelectPreView but isHidden")
            return
        }
        findViewById<PrintHomeListView>(R.id.clPrintHomeListView).setBeans(selectList)
    }

    private fun printDriveListClose() {
    }

    private fun printGoToSetting() {
        Log.d(TAG, "printGoToSetting: ")
        for (statusListener in mPrintStatusListeners) {
            statusListener.onNeedHidePrintMenu()
        }
    }

    private fun printable(value: Boolean) {
    }

    /**
     * Only true is acted on: listeners are told to hide the print menu, and the result view
     * switches to its success state, posted to the UI thread.
     */
    private fun printVisible(visiable: Boolean) {
        if (visiable) {
            for (statusListener in mPrintStatusListeners) {
                statusListener.onNeedHidePrintMenu()
            }
            Log.d(TAG, "printVisible: $visiable")
            runOnUiThread {
                printSuccess()
            }
        }
    }

    private fun startCheckPrint() {
    }

    /**
     * Swaps the active picker for the result view and calls resetStatus before the new job reports
     * any progress.
     */
    private fun startPrint() {
        if (isFilterStyle) {
            findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).visibility = GONE
        } else {
            findViewById<PrintHomeListView>(R.id.clPrintHomeListView).visibility = GONE

        }
        findViewById<PrintResultView>(R.id.clPrintResult).also {
            it.visibility = VISIBLE
            it.resetStatus()
        }
    }

    /**
     * Reverses startPrint. It is reached through printFailed and through the status button.
     */
    private fun endPrint() {
        if (isFilterStyle) {
            findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).visibility = VISIBLE
        } else {
            findViewById<PrintHomeListView>(R.id.clPrintHomeListView).visibility = VISIBLE
        }
        findViewById<PrintResultView>(R.id.clPrintResult).visibility = GONE
    }

    /**
     * Leaves the result view visible. The picker comes back only when the status button calls
     * endPrint.
     */
    private fun printSuccess() {
        val pr = findViewById<PrintResultView>(R.id.clPrintResult)
        pr.showPrintSuccess()

    }

    /**
     * Only one picker is wired per start; the other one gets no print click handler.
     */
    private fun initStyle(mSelectManager: PageSelectManager?) {
        if (isFilterStyle) {
            initPrintFilterView(mSelectManager)
        } else {
            initPrintListView()
        }
    }

    /**
     * Thumbnail size in pixels, rounded wherever it is used to request or decode a bitmap.
     */
    private val thumbnailWidth = dp2px(194.67f)
    private val thumbnailHeight = dp2px(110.72f)
    /**
     * Holds only bitmaps decoded by the list picker, so the previous one can be recycled when a
     * new list print starts and in stop.
     */
    private var thumbnailBitmap: Bitmap? = null
    private fun initPrintFilterView(mSelectManager: PageSelectManager?) {
        NLog.d(TAG, "initPrintFilterView: ")

        // The filter view receives the manager passed to start directly.
        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).start(mSelectManager)
        findViewById<PrintHomeListView>(R.id.clPrintHomeListView).visibility = View.GONE
        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).visibility = View.VISIBLE

        // The stored manager is only assigned after initView, so this checks the previous one
        if (this.mSelectManager == null)
            // With no earlier manager, page 0 is loaded as the initial thumbnail.
            updateThumbnailBitmap(0)


        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).mOnSelectChangeListener = object : PrintHomeFilterView.OnSelectChangeListener {
            // Shows the current page if it is selected, and otherwise the first selected page. For
            // example, with selected pages [2, 5] and current page 4, page 2 is shown. This needs
            // a non-empty selectedList whenever the current page is not selected.
            override fun onSelectChange(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int) {
                if (selectedList.contains(curPageIndex)) {
                    updateThumbnailBitmap(curPageIndex)
                } else {
                    updateThumbnailBitmap(selectedList.first())
                }

            }


        }
        // Printing here has two stages: the selected indices are resolved to file paths, then
        // those paths are passed to the model's print.
        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).onPrintClick = object : OnPrintClickListener<Int> {
            override fun onPrintClick(selectPictures: List<Int>) {
                Log.d(TAG, "onPrintClick: clPrintHomeFilterView")
                startPrint()


                // Path resolution fills the first 40 percent of the bar, then printing reports its
                // own 0 to 100, so the bar can drop back. For example, 0.5 here shows 20, while
                // 0.5 from print shows 50.
                mPrintViewModel.getPicPathList(selectPictures, object : OnTaskProgressListener<List<String>> {
                    override fun onSuccess(result: List<String>) {
                        Log.d(TAG, "onSuccess: -------")
                        mPrintViewModel.print(result, object : FileExporter.ExportListener {
                            override fun onProgress(progress: Float) {
                                Log.d(TAG, "progress: $progress")
                                runOnUiThread {
                                    findViewById<PrintResultView>(R.id.clPrintResult).setProgress((progress * 100).toInt())
                                }
                            }

                            override fun onSuccess(result: String) {

                            }

                            override fun onFail() {
                                runOnUiThread {
                                    printFailed()
                                }
                            }
                        })
                    }

                    override fun onStart() {

                    }

                    override fun onProgress(progress: Float) {
                        runOnUiThread {
                            findViewById<PrintResultView>(R.id.clPrintResult).setProgress((progress * 0.4 * 100).toInt())
                        }
                    }

                    // A failure or cancel while resolving paths restores the picker, the same way
                    // a print failure does.
                    override fun onFailure(errorCode: Int, errorMes: String) {
                        runOnUiThread {
                            printFailed()
                        }
                    }

                    override fun onCancel() {
                        runOnUiThread {
                            printFailed()
                        }
                    }

                })
            }
        }

        Log.d(TAG, "initPrintFilterView: ")
    }

    /**
     * Requests the page as a bitmap at thumbnail size. Failure, cancel and progress are ignored,
     * so the previous thumbnail stays on screen.
     */
    private fun updateThumbnailBitmap(curPageIndex: Int) {
        Log.d(TAG, "updateThumbnailBitmap: ")
        mPrintViewModel.getPicBitmap(curPageIndex, thumbnailWidth.roundToInt(), thumbnailHeight.roundToInt(), object : OnTaskProgressListener<Bitmap> {
            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
            }

            override fun onSuccess(result: Bitmap) {

                runOnUiThread {

                    // The filter picker is updated only in filter style, but the result view
                    // always gets the bitmap. In both cases the background is taken from the
                    // filter view.
                    if (isFilterStyle)
                        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).setCurBitmap(
                            result,
                            findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).getThumbnailBg(isDark())
                        )
                    findViewById<PrintResultView>(R.id.clPrintResult).setCurBitmap(
                        result,
                        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).getThumbnailBg(isDark())
                    )
                }

            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Print here takes file paths directly, so there is no resolution stage and progress covers
     * the full 0 to 100.
     */
    private fun initPrintListView() {
        Log.d(TAG, "initPrintListView: ")
        findViewById<PrintHomeListView>(R.id.clPrintHomeListView).visibility = View.VISIBLE
        findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).visibility = View.GONE


        findViewById<PrintHomeListView>(R.id.clPrintHomeListView).onPrintClick = object : OnPrintClickListener<String> {
            override fun onPrintClick(selectPictures: List<String>) {
                val options: BitmapFactory.Options = BitmapFactory.Options()
                options.outHeight = thumbnailHeight.roundToInt()

                options.outWidth = thumbnailWidth.roundToInt()
                // The first selected path becomes the result thumbnail, so selectPictures must not
                // be empty.
                val decodeFile = BitmapFactory.decodeFile(selectPictures[0], options)
                // Only the newest decoded thumbnail is referenced, so the previous one is recycled
                // as soon as it is replaced.
                thumbnailBitmap?.recycle()
                thumbnailBitmap = decodeFile

                findViewById<PrintResultView>(R.id.clPrintResult)
                    .setCurBitmap(decodeFile, ColorDrawable(ContextCompat.getColor(context, R.color.print_preview_mongolian_layer)))

                startPrint()
                Log.d(TAG, "onPrintClick: ")
                mPrintViewModel.print(selectPictures, object : FileExporter.ExportListener {
                    override fun onProgress(progress: Float) {
                        Log.d(TAG, "progress: $progress")
                        runOnUiThread {
                            findViewById<PrintResultView>(R.id.clPrintResult).setProgress((progress * 100).toInt())
                        }

                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onFail() {
                        runOnUiThread {
                            printFailed()
                        }
                    }
                })
            }
        }
    }


    /**
     * Filter style reloads thumbnails and, when there is no manager, shows page 0. List style
     * shows the list at once and fills in beans when the page paths arrive. Both branches hide the
     * result view.
     */
    private fun showPrintSelectView() {
        if (isFilterStyle) {
            findViewById<PrintHomeFilterView>(R.id.clPrintHomeFilterView).let {
                it.visibility = VISIBLE
                it.loadThumbnail()
                if (mSelectManager == null)
                    updateThumbnailBitmap(0)
            }
        } else {
            // Requests the paths of every page. Progress, failure and cancel are ignored, so the
            // list stays as it was if this does not succeed.
            mPrintViewModel.getPicPathList(
                getAllIndexPic(),
                object : OnTaskProgressListener<List<String>> {
                    override fun onStart() {

                    }

                    override fun onProgress(progress: Float) {
                    }

                    override fun onFailure(errorCode: Int, errorMes: String) {
                    }

                    override fun onCancel() {
                    }

                    // Each path becomes an unselected PrintBean. The list is applied on the UI
                    // thread, where initPrintPreView drops it if the panel was hidden in the
                    // meantime.
                    override fun onSuccess(result: List<String>) {
                        val beanList = mutableListOf<PrintBean>()
                        for (filePath in result) {
                            beanList.add(PrintBean(filePath, false))
                        }
                        Log.d(TAG, "onAttachedToWindow onSuccess:")
                        runOnUiThread {
                            initPrintPreView(beanList)
                        }


                    }

                },
                true
            )
            findViewById<PrintHomeListView>(R.id.clPrintHomeListView).let {
                it.visibility = VISIBLE
                // The select count starts at 0 because no bean is marked selected.
                it.updateSelectText(0)
            }
        }
        findViewById<PrintResultView>(R.id.clPrintResult).visibility = GONE
    }

    /**
     * A failure only returns to the picker; no listener is told.
     */
    private fun printFailed() {
        endPrint()
    }

    /**
     * Reads print_style from the current theme. If the attribute is absent, the loop never matches
     * and the result stays false. The typed array is recycled before returning.
     */
    internal fun isDark(): Boolean {
        val style = context.theme.obtainStyledAttributes(R.styleable.PrintView)
        val indexCount = style.indexCount
        var dark = false
        if (indexCount > 0) {
            for (i in 0 until indexCount) {
                val attrIndex = style.getIndex(i)
                if (attrIndex == R.styleable.PrintView_print_style) {
                    dark = style.getInt(i, 0) == 0 // 0 dark 1 light
                    break
                }
            }
        }
        style.recycle()
        return dark
    }

    /**
     * Listeners are notified in the order they were added, by the loops above.
     */
    fun addPrintStatusListener(printStatusListener: OnPrintStatusListener) {
        mPrintStatusListeners.add(printStatusListener)

    }

    fun removePrintStatusListener(printStatusListener: OnPrintStatusListener) {
        mPrintStatusListeners.remove(printStatusListener)
    }


    /**
     * onNeedHidePrintMenu comes from the settings icon, the go-to-setting callback and
     * printVisible(true). onPrintSuccess comes only from the status button, and onBackClick only
     * from the back icon.
     */
    interface OnPrintStatusListener {
        fun onNeedHidePrintMenu()
        fun onPrintSuccess()

        fun onBackClick()
    }
}
