/*
 * Hosts the save panel of the export menu. onViewCreated gives the SaveView this fragment as its
 * listener, the shared page-select manager, a SaveDataSource over the page manager and a
 * remote-storage live data. The view's data is refreshed on every resume and each time the
 * fragment is shown again. Save callbacks only log, except that a success also clears the
 * GlobalConfig exit-save flag. onExit closes the second-level menu and clears button selection in
 * ExportMenuFragments, while showMainViewAsNew shows the main state under a timestamped default
 * file name.
 */
package com.jalnovo.cyderia.mark.toolbar.export.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.savecomponent.viewmodels.SaveState
import com.jalnovo.savecomponent.views.ISaveListener
import com.jalnovo.savecomponent.views.SaveView
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuFragment
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MarkSaveFragment : BaseFragment(), ISaveListener {

    companion object {
        private const val TAG = "MarkSaveFragment"
    }

    /**
     * Lazy, and first read in onViewCreated when the data source is built.
     */
    private val mPagesManager: PagesManager by lazy {
        markPresenter.mPageManager
    }
    private val mPageSelectManager: PageSelectManager by lazy {
        markPresenter.mPageSelectManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_export_save, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SaveView>(R.id.saveView).setListener(this)
        requireView().findViewById<SaveView>(R.id.saveView).setPageSelectManager(mPageSelectManager)
        // A fresh SaveDataSource is built each time the view is created, over the same
        // PagesManager.
        requireView().findViewById<SaveView>(R.id.saveView).setDataSource(SaveDataSource(mPagesManager))
        requireView().findViewById<SaveView>(R.id.saveView).setRemoteStorageLiveData(StorageRemoteLiveData(requireContext()))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing a hidden fragment does not fire onResume, so the refresh is repeated here to
            // cover show and hide transactions.
            requireView().findViewById<SaveView>(R.id.saveView).refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<SaveView>(R.id.saveView).refreshData()
    }

    override fun onExit() {
        // The second-level menu is hidden first, then the menu buttons are cleared.
        markPresenter.hideMenuById(R.id.ltToolbar2ndLevelMenu)
        val markActivity = markActivity
        if (markActivity != null) {
            val fm = markActivity.supportFragmentManager
            if (fm != null) {
                val ft = fm.beginTransaction()
                // Only the activity's top-level fragments are scanned, so an ExportMenuFragment
                // nested as a child fragment would not be cleared.
                fm.fragments.forEach {
                    if (it is ExportMenuFragment) {
                        it.clearAllButtonSelected()
                    }
                }
                ft.commitNow()
            }
        }
    }

    override fun onSaveSuccess(pages: List<Int>?, storageType: StorageType) {
        NLog.d(TAG, "onSaveSuccess $pages")
        // pages may be null and is only logged, and onSaveFailed leaves this flag unchanged.
        GlobalConfig.setNeedExitSave(false)
    }

    override fun onSaveFailed() {
        NLog.d(TAG, "onSaveFailed")
    }

    override fun onSaveFormatChange(format: SaveFormat) {
        NLog.d(TAG, "onSaveFormatChange $format")
    }

    // 将主界面重置为“新建”状态
    fun showMainViewAsNew() {
        // Reads the nullable context, so a detached fragment does nothing instead of throwing as
        // requireContext would.
        val context = context
        if (context != null) {
            val prefixResId: Int = com.jalnovo.savecomponent.R.string.file_save_wb_prefix_name
            val prefix: String = context.getResources().getString(prefixResId)
            // Only spaces are removed from the localized prefix; a prefix "A B" gives "AB"
            // followed by an 8-digit date, a hyphen and a 6-digit time.
            val cleanPrefix: String = prefix.replace(" ", "")
            val fileName: String = cleanPrefix + SimpleDateFormat(
                "yyyyMMdd-HHmmss",
                Locale.getDefault()
            ).format(Date())
            
            // requireView still throws if the fragment has a context but its view has not been
            // created yet.
            requireView().findViewById<SaveView>(R.id.saveView).show(SaveState.MAIN, fileName)
        }
    }

}
