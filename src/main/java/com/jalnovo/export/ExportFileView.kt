/*
 * A view that lets the user export the current content to a local file, shows the progress and
 * result, and then opens the export folder in a presentation app. The export style is read from
 * XML attributes and style, then passed with the save data source to ExportFileViewModel in
 * start(), which must run before any button is used because it sets the target directory and tip
 * text the click handlers read. The four public show methods switch the view between ready,
 * saving, failed and success states. Each one posts its widget changes to the main thread through
 * the view model's scope.
 */
package com.jalnovo.export

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.savecomponent.data.ISaveDataSource
import java.io.File
import kotlinx.android.synthetic.main.export_file_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExportFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ExportFileView"

        private const val PRESENTATION_PACKAGE = "com.jalnovo.presentation"

        private const val PRESENTATION_ACTIVITY = "com.jalnovo.presentation.ui.main.MainActivity"

        private const val PRESENTATION_ACTION = "presentation.intent.action.OPEN"

        /**
         * The newer app receives the folder under this key and the older app under
         * PRESENTATION_EXTRA_DIR_V5, so each open method pairs its own key with its own launch
         * style.
         */
        private const val PRESENTATION_EXTRA_DIR = "directory"

        private const val PRESENTATION_EXTRA_DIR_V5 = "path"
    }

    /**
     * The view model is built with a reference to this view, and its listener receives the results
     * of the open-folder attempts made below.
     */
    var exportFileViewModel = ExportFileViewModel(this)
    /**
     * An empty name means the first export click asks the view model for one; after that, retry
     * reuses the same name.
     */
    var mFileName = ""
    private lateinit var mTargetDir: String
    /**
     * The attributes and style resource are kept so getCurrentTheme can read them again later,
     * from start(), rather than only during construction.
     */
    private val mAttrs = attrs
    private val mDefStyleAttr = defStyleAttr

    init {
        // getCurrentTheme reads these attributes and the style passed in defStyleAttr (a style
        // resource, see ExportView), so they decide which export style start() passes to the view
        // model.
        LayoutInflater.from(context).inflate(R.layout.export_file_layout, this)
    }

    /**
     * The order matters: the theme must be known before the view model starts, and initView runs
     * last because its listeners read mTargetDir and mSaveSuccessTip, which are lateinit fields
     * set just above it.
     */
    fun start(
        saveDateSource: ISaveDataSource, pageSelectManager: PageSelectManager? = null
    ) {
        val curThemeType = getCurrentTheme()
        exportFileViewModel.start(curThemeType, saveDateSource, pageSelectManager)
        // This check only picks the tip text; the open button checks again when clicked, so the
        // app installed at that moment decides which one is launched.
        val isPresentationV6 = isPresentationV6()
        mSaveSuccessTip = exportFileViewModel.getExportFilePathTip(resources, isPresentationV6)
        mTargetDir = exportFileViewModel.getTargetDir(resources)
        initView()
    }

    private fun getCurrentTheme(): ExportFileViewModel.ExportFileTheme {
        var curThemeType = ExportFileViewModel.ExportFileTheme.CYDERIA
        // mDefStyleAttr is passed as the default style resource with no default style attribute,
        // so a value set directly in XML overrides the one in the style.
        val arr = context.obtainStyledAttributes(mAttrs, R.styleable.ExportFileView, 0, mDefStyleAttr)
        val n = arr.indexCount
        // Only indices that carry a value are visited. If export_file_theme is unset, the loop
        // leaves CYDERIA; a value of 2 gives MULTI_MARK.
        for (i in 0 until n) {
            val attr = arr.getIndex(i)
            if (attr == R.styleable.ExportFileView_export_file_theme) {
                // Values outside 0 to 2 keep the previous result, which defaults to CYDERIA.
                curThemeType = when (arr.getInt(i, 0)) {
                    0 -> ExportFileViewModel.ExportFileTheme.CYDERIA
                    1 -> ExportFileViewModel.ExportFileTheme.SINGLE_MARK
                    2 -> ExportFileViewModel.ExportFileTheme.MULTI_MARK
                    else -> curThemeType
                }
                NLog.d(TAG, "init: curThemeType = $curThemeType, theme = ${arr.getInt(i, 0)}")
            }
        }
        return curThemeType
    }

    /**
     * This text is the prefix of the path shown on the open button after a successful export.
     */
    private lateinit var mSaveSuccessTip: String

    private fun initView() {
        btnExportToLocal.setOnClickListener {
            if (mFileName.isEmpty()) {
                mFileName = exportFileViewModel.getFileName(resources)
            }
            // The callback value goes through getNewString and is joined after the tip with the
            // platform separator. For example, a tip of "Saved" and a converted value of "a.pdf"
            // show "Saved/a.pdf". Launching on Main keeps the button update on the UI thread,
            // whichever thread makes the callback.
            exportFileViewModel.startExport(mTargetDir, mFileName, true, {
                val path = "$mSaveSuccessTip${File.separator}${exportFileViewModel.getNewString(it)}"
                exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
                    btnExportOpen.text = path
                }
            })

            AnalyzeProxy.onEvent("whiteboard_export_file")
        }

        // Retry repeats the export with the same directory and the name already stored; it does
        // not ask for a new name.
        btnExportRetry.setOnClickListener {
            exportFileViewModel.startExport(mTargetDir, mFileName, true, {
                val path = "$mSaveSuccessTip${File.separator}${exportFileViewModel.getNewString(it)}"
                exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
                    btnExportOpen.text = path
                }
            })

            AnalyzeProxy.onEvent("whiteboard_export_retry")
        }

        // Opening passes the export directory, not the file path shown on the button.
        btnExportOpen.setOnClickListener {
            AnalyzeProxy.onEvent("whiteboard_export_file_path")
            if (isPresentationV6()) {
                openPresentationV6(mTargetDir)
            } else {
                openPresentationV5(mTargetDir)
            }
        }
    }

    /**
     * Each show method sets all eight widgets, so the widgets left over from the previous state
     * are always hidden.
     */
    fun showSaveLocalViewAndHideOthers() {
        exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
            btnExportToLocal.visibility = View.VISIBLE
            tvExportToLocalTip.visibility = View.VISIBLE
            clExportLoading.visibility = View.GONE
            tvExportLoadingTip.visibility = View.GONE
            tvExportFailTip.visibility = View.GONE
            btnExportRetry.visibility = View.GONE
            ivExportSuccessTip.visibility = View.GONE
            btnExportOpen.visibility = View.GONE
        }
    }

    fun showSavingViewAndHideOthers(progress: Int) {
        exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
            btnExportToLocal.visibility = View.GONE
            tvExportToLocalTip.visibility = View.GONE
            clExportLoading.visibility = View.VISIBLE
            tvExportLoadingTip.visibility = View.VISIBLE
            // The progress value is passed to the loading widget unchanged; this method does no
            // scaling or clamping.
            clExportLoading.progress = progress
            tvExportFailTip.visibility = View.GONE
            btnExportRetry.visibility = View.GONE
            ivExportSuccessTip.visibility = View.GONE
            btnExportOpen.visibility = View.GONE
        }
    }

    fun showSaveRetryViewAndHideOthers(failReason: ExportFailReason) {
        exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
            btnExportToLocal.visibility = View.GONE
            tvExportToLocalTip.visibility = View.GONE
            clExportLoading.visibility = View.GONE
            tvExportLoadingTip.visibility = View.GONE
            tvExportFailTip.visibility = View.VISIBLE
            // The fail text depends on the reason, so a lack of free space gets its own message.
            when (failReason) {
                ExportFailReason.UN_KNOWN -> tvExportFailTip.setText(R.string.export_fail)
                ExportFailReason.NOT_ENOUGH_STORAGE -> tvExportFailTip.setText(R.string.export_fail_insufficient_disk_space)
            }
            btnExportRetry.visibility = View.VISIBLE
            ivExportSuccessTip.visibility = View.GONE
            btnExportOpen.visibility = View.GONE
        }
    }

    fun showSaveSuccessViewAndHideOthers() {
        exportFileViewModel.viewModelScope.launch(Dispatchers.Main) {
            btnExportToLocal.visibility = View.GONE
            tvExportToLocalTip.visibility = View.GONE
            clExportLoading.visibility = View.GONE
            tvExportLoadingTip.visibility = View.GONE
            tvExportFailTip.visibility = View.GONE
            btnExportRetry.visibility = View.GONE
            ivExportSuccessTip.visibility = View.VISIBLE
            btnExportOpen.visibility = View.VISIBLE
        }
    }

    /**
     * The older app is started by an explicit component. If the directory is missing, the fail
     * listener fires and no activity is started.
     */
    private fun openPresentationV5(targetDir: String) {
        try {
            val file = File(targetDir)
            if (!file.exists()) {
                NLog.d(TAG, "openInternalFileBrowser: 文件不存在")
                exportFileViewModel.exportFileListener?.onOpenFileBrowserFail()
                return
            }
            val intent = Intent()
            intent.component = ComponentName(PRESENTATION_PACKAGE, PRESENTATION_ACTIVITY)
            intent.putExtra(PRESENTATION_EXTRA_DIR_V5, targetDir)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // startActivity throws when no matching activity is installed; the catch below turns
            // that into the fail callback.
            context.startActivity(intent)
            exportFileViewModel.exportFileListener?.onOpenFileBrowserSuccess()
        } catch (e: Exception) {
            exportFileViewModel.exportFileListener?.onOpenFileBrowserFail()
            NLog.e(TAG, "openInternalFileBrowser: InternalFileBrowser没有安装！e = ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * The newer app is reached through its action alone, with no check that the directory exists.
     */
    private fun openPresentationV6(targetDir: String) {
        try {
            val intent = Intent()
            intent.action = PRESENTATION_ACTION
            intent.putExtra(PRESENTATION_EXTRA_DIR, targetDir)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            exportFileViewModel.exportFileListener?.onOpenFileBrowserSuccess()
        } catch (e: Exception) {
            exportFileViewModel.exportFileListener?.onOpenFileBrowserFail()
            NLog.e(TAG, "start: 文稿演示没有安装！e = ${Log.getStackTraceString(e)}")
        }
    }

    // The newer presentation app is present when something handles its open action.
    private fun isPresentationV6(): Boolean {
        val intent = Intent()
        intent.action = PRESENTATION_ACTION
        // resolveActivity returns null when no installed activity handles the action.
        return intent.resolveActivity(context.packageManager) != null
    }
}
