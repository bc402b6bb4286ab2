/*
 * Limits how many picture elements can be added to an MXBoard and passes each allowed file to a
 * PictureElementGenerator. init must run first, because both quota checks read the current picture
 * count through the generator's board. The multi-file path asks checkImportFileCount for the
 * remaining quota and starts one generator call per allowed path. All of those calls report to one
 * shared listener, which counts finished and failed files and then gives the caller a single
 * outcome. The single-file path uses checkCount instead, and three dialogs are built on first
 * need, reused, and closed together by dismissAllDialog.
 */
package com.jalnovo.cyderia.common

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.picture.AddPictureElementRB
import com.evrebex.synevel.business.picture.PictureElementGenerator
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.writing.ui.CommonDialog

class PictureElementGeneratorWrapper {
    /**
     * Created eagerly; init and destroy only delegate to it, so it has no board until init is
     * called.
     */
    private var mPictureElementGenerator: PictureElementGenerator = PictureElementGenerator()
    /**
     * Limit dialog used by checkCount; it is built on first use and reused afterwards.
     */
    private var mDialog: CommonDialog? = null
    /**
     * Dialog shown when the quota is full or when an import was cut short by the quota.
     */
    private var mImportDialog: CommonDialog? = null
    /**
     * Dialog that reports how many imported files failed.
     */
    private var mImportFileErrorDialog: CommonDialog? = null

    fun init(mxBoard: MXBoard) {
        mPictureElementGenerator.init(mxBoard)
    }

    fun destroy() {
        mPictureElementGenerator.destroy()
    }

    /**
     * Dialogs that were never built are null and skipped.
     */
    fun dismissAllDialog() {
        mDialog?.dismiss()
        mImportDialog?.dismiss()
        mImportFileErrorDialog?.dismiss()
    }

    fun addPictureElement(
        context: Context,
        pathList: List<String>,
        onTaskListener: OnTaskListener<AddPictureElementRB>?,
        startX: Float, startY: Float, endX: Float, endY: Float,
        displayWidth: Float, displayHeight: Float,
        isDrawWhiteBg: Boolean
    ) {
        val needImportCount = pathList.size
        val canImportCount = checkImportFileCount()
        NLog.d(TAG, "can import $canImportCount")
        // -1 is the sentinel from checkImportFileCount for "no room left", so nothing is started
        // and the caller gets one failure.
        if (canImportCount == -1) {
            showImportFailDialog(context)
            onTaskListener?.onFailure()
            return
        }
        // Only as many files as the remaining picture quota allows are imported
        val realImportCount = if (canImportCount > needImportCount) needImportCount else canImportCount
        NLog.d(TAG, "real import count: $realImportCount")
        // These counters are captured and mutated by every callback of categoryListener. The
        // import is treated as complete when finishedCount reaches finalRealImportCount.
        var finishedCount = 0
        var failedCount = 0
        // With a limit of 50 and 45 pictures on the board, canImportCount is 5. For 8 paths,
        // realImportCount is 5 and the last three paths are never started. If all five succeed,
        // onSuccess sees 5 < 8 and reports failure with showImportFailDialog rather than
        // onSuccess.
        val finalRealImportCount = realImportCount
        // Collects the per-file results and reports once when every imported file has finished
        val categoryListener = object : OnTaskListener<AddPictureElementRB> {
            // Progress from each file is forwarded unchanged, so the caller sees per-file
            // progress, not a combined total.
            override fun onProgress(progress: Int, total: Int) {
                onTaskListener?.onProgress(progress, total)
                NLog.d(TAG, "addPictureElement onProgress $progress($total)")
            }

            override fun onFailure() {
                // A failure counts as both finished and failed, so once the last file finishes
                // here, failedCount is at least one and the damaged-file dialog is chosen.
                finishedCount++
                failedCount++
                NLog.d(TAG, "addPictureElement onFailure $finishedCount($finalRealImportCount)")
                if (finishedCount == finalRealImportCount) {
                    if (failedCount > 0) {
                        onTaskListener?.onFailure()
                        // The dialog is posted to the main looper so it is shown on the UI thread,
                        // whatever thread delivers the callback.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            showFileShowError(context, failedCount)
                        }
                        return
                    }
                    if (finalRealImportCount < needImportCount) {
                        onTaskListener?.onFailure()
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            showImportFailDialog(context)
                        }
                    }
                }
            }

            override fun onCancel() {
                // A cancel counts as finished but not failed, and each cancel is forwarded at
                // once. A caller can therefore receive several onCancel calls before a final
                // onFailure.
                finishedCount++
                NLog.d(TAG, "addPictureElement onCancel $finishedCount($finalRealImportCount)")
                onTaskListener?.onCancel()
                if (finishedCount == finalRealImportCount && failedCount > 0) {
                    onTaskListener?.onFailure()
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        showFileShowError(context, failedCount)
                    }
                }
            }

            override fun onSuccess(result: AddPictureElementRB) {
                // Only the result of the file that finishes last reaches the caller's onSuccess.
                finishedCount++
                NLog.d(TAG, "addPictureElement onSuccess: $finishedCount($finalRealImportCount)")
                if (finishedCount == finalRealImportCount) {
                    if (failedCount > 0) {
                        onTaskListener?.onFailure()
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            showFileShowError(context, failedCount)
                        }
                        return
                    }
                    // Even when every started file succeeded, the import is reported as failed if
                    // the quota dropped some paths.
                    if (finalRealImportCount < needImportCount) {
                        onTaskListener?.onFailure()
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            showImportFailDialog(context)
                        }
                    } else {
                        onTaskListener?.onSuccess(result)
                    }
                }
            }
        }
        // realImportCount is zero only for an empty pathList, and then no file is started and the
        // caller receives no callback. The guard keeps the do-while from indexing an empty list.
        if (realImportCount > 0) {
            var i = 0
            do {
                NLog.d(TAG, "addPictureElement ========> path : ${pathList[i]}")
                mPictureElementGenerator.addPictureElement(
                    context,
                    pathList[i], categoryListener,
                    startX, startY, endX, endY,
                    displayWidth, displayHeight,
                    isDrawWhiteBg
                )
                ++i
            } while (i < realImportCount)
        }
    }

    /**
     * Coordinates and display sizes, including their defaults, are passed to the generator
     * unchanged.
     */
    fun addPictureElement(
        context: Context,
        filePath: String,
        onTaskListener: OnTaskListener<AddPictureElementRB>?,
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        displayWidth: Float = 0f,
        displayHeight: Float = 0f
    ) {
        // At the limit this path reports onCancel, not onFailure, after checkCount has shown its
        // dialog.
        if (!checkCount(context)) {
            onTaskListener?.onCancel()
            return
        }
        mPictureElementGenerator.addPictureElement(context, filePath, onTaskListener, x, y, displayWidth, displayHeight)
    }

    /**
     * Returns true when another picture fits. Otherwise it logs the limit event, shows the limit
     * dialog and returns false.
     */
    private fun checkCount(context: Context): Boolean {
        val currentCount = mPictureElementGenerator.mMXBoard.slidesManager.getPictureElementCount()
        if (currentCount >= MAX_PICTURE_DEFAULT_COUNT) {
            NLog.i(TAG, "can not add more picture element, max count = $MAX_PICTURE_DEFAULT_COUNT ")
            AnalyzeProxy.onEvent("whiteboard_pageview_limitpopup", EventValue.getOneMap("page_type", "picture"))
            // The dialog is built with the context of the first call that hits the limit; later
            // calls reuse it even if they pass a different context.
            if (mDialog == null) {
                mDialog = CommonDialog.Builder(context)
                    .setTitle(R.string.picture_fail_text)
                    .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                    .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .create()
                mDialog?.show()
            } else {
                showOneDialog(mDialog)
            }
            // The message is set after showing, so every call refreshes it with the current limit
            // value.
            mDialog?.setMessageString(context.getString(R.string.picture_exceed_max_text, MAX_PICTURE_DEFAULT_COUNT))
            return false
        }
        return true
    }

    /**
     * Returns how many more pictures may be added, or -1 when the limit is already reached.
     */
    private fun checkImportFileCount(): Int {
        val currentCount = mPictureElementGenerator.mMXBoard.slidesManager.getPictureElementCount()
        if (currentCount >= MAX_PICTURE_DEFAULT_COUNT) {
            AnalyzeProxy.onEvent("whiteboard_pageview_limitpopup", EventValue.getOneMap("page_type", "picture"))
            NLog.i(TAG, "can not add more picture element, max count = $MAX_PICTURE_DEFAULT_COUNT ")
            return -1
        }
        // With a limit of 50 and 48 pictures present, this returns 2.
        return MAX_PICTURE_DEFAULT_COUNT - currentCount
    }

    /**
     * Used both when the quota is already full and when a multi-file import was cut short by it.
     */
    private fun showImportFailDialog(context: Context) {
        if (mImportDialog == null) {
            mImportDialog = CommonDialog.Builder(context)
                .setTitle(R.string.import_failed)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setMessage(R.string.import_file_exceed_limit_main_text)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
            mImportDialog?.show()
        } else {
            showOneDialog(mImportDialog)
        }
        // The sub-message includes both the picture limit and the media limit.
        mImportDialog?.setSubMessageString(context.getString(R.string.import_file_exceed_limit_sub_text, MAX_PICTURE_DEFAULT_COUNT, MAX_MEDIA_DEFAULT_COUNT))
        AnalyzeProxy.onEvent("whiteboard_open_file_exceed")

    }

    /**
     * The message is rebuilt on every call so it shows the latest failedCount.
     */
    private fun showFileShowError(context: Context, failedCount: Int) {
        if (mImportFileErrorDialog == null) {
            mImportFileErrorDialog = CommonDialog.Builder(context)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setTitle(R.string.unable_open_file)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
            mImportFileErrorDialog?.show()
        } else {
            showOneDialog(mImportFileErrorDialog)
        }
        mImportFileErrorDialog?.setMessageString(context.getString(R.string.file_damaged_count, failedCount))
    }

    /**
     * The dialog is shown only if it is not already visible, so repeated triggers do not call show
     * again on a dialog that is open.
     */
    private fun showOneDialog(commonDialog: CommonDialog?) {
        if (commonDialog!= null && !commonDialog.isShowing) {
            commonDialog.show()
        }
    }

    companion object {
        const val TAG = "PictureElementGeneratorWrapper"
        /**
         * These values are read from ConfigManager when the companion is first initialized.
         * Because they are vars, they can be reassigned later, and every check reads whatever
         * value they hold at that time.
         */
        var MAX_PICTURE_DEFAULT_COUNT = ConfigManager.configBean.insertConfig.pictureMaxNum
        var MAX_MEDIA_DEFAULT_COUNT = ConfigManager.configBean.insertConfig.mediaMaxNum
    }
}
