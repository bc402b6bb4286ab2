/*
 * Hosts the export toolbar and connects the board's save data, share presenter and content-change
 * events to the ExportView. onViewCreated starts the view with a SaveDataSource built from the
 * board and its window manager, starts a share presenter for the board, and registers a listener
 * that switches the file view to its save-local panel when an edit needs saving or a file is
 * opened. The other lifecycle callbacks pass start, stop, hidden state and release on to the share
 * presenter, and the listener is unregistered in onDestroyView. Export results from the file view
 * set NewestFileSaveState.isNewestFileSavedToLocal.
 */
package com.jalnovo.cyderia.menu.v6.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.export.ExportFailReason
import com.jalnovo.export.ExportView
import com.jalnovo.export.OnExportFileListener
import com.jalnovo.printcomponent.util.PrintHelper
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.menu.v5.file.save.SaveDataSource
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.menu.v5.share.SharePresenter
import com.jalnovo.cyderia.menu.v5.share.SingleSharePresenterFactory

class ExportFragment : BaseFragment(), OnExportFileListener {
    companion object {
        private const val TAG = "ExportFragment"
    }

    /**
     * The initializer always returns a SharePresenter, so every ?. call on this field runs once
     * the field is first read.
     */
    private val mSharePresenter: ISharePresenter? by lazy {
        SharePresenter()
    }
    /**
     * Set and cleared within a single content-change callback, so no value carries over to the
     * next event.
     */
    private var isNeedSave = false
    private var isMHBOpen: Boolean = false
    private var mContentChangedListener: ContentChangedManager.OnContentChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.v6_layout_export_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no board is available when the view is created, so the fragment must be shown
        // only while a board exists.
        val mxBoard = getMxBoard()!!
        val saveDate = SaveDataSource(
            mxBoard,
            getToolBoardView()?.boardWindowManager!!
        )
        requireView().findViewById<ExportView>(R.id.exportView)
            .start(saveDate, getToolBoardView()!!.picDataProvider)
        // createPresenter can return null, and then no initial share state is started for this
        // board.
        getMxBoard()?.let {
            SingleSharePresenterFactory.createPresenter(
                requireContext(),
                it,
                requireView().findViewById<ExportView>(R.id.exportView).getShareView()
            )?.let { baseSharePresenter ->
                mSharePresenter?.startShareByInitState(it, baseSharePresenter)
            }
        }
        requireView().findViewById<ExportView>(R.id.exportView).getPrintView().isFilterStyle = false
        val contentChangedListener = object : ContentChangedManager.OnContentChangedListener {
            override fun onContentChanged(
                changeType: Int,
                sourceEvent: Int,
                index: Int,
                vararg elements: ElementView<*>
            ) {
                // Recomputed on every event and falls back to false when there is no board or
                // change manager.
                isNeedSave = getMxBoard()?.contentChangedManager?.isNeedSaveMHB(changeType) ?: false
                // Board content was loaded from an opened MHB file
                if (changeType == 4) {
                    NLog.d(
                        TAG, "onContentChanged: ${NewestFileSaveState.newestOpenFileName}"
                    )
                    requireView().findViewById<ExportView>(R.id.exportView)
                        .getExportFileView()
                        .mFileName = NewestFileSaveState.newestOpenFileName
                    // Setting both flags forces the panel switch below, even when isNeedSaveMHB
                    // returned false for this type.
                    isNeedSave = true
                    isMHBOpen = true
                }

                // For example, changeType 4 sets both flags, the save-local panel is shown, and
                // both flags go back to false before the next event.
                if (isNeedSave || isMHBOpen) {
                    requireView().findViewById<ExportView>(R.id.exportView)
                        .getExportFileView()
                        .showSaveLocalViewAndHideOthers()
                    isNeedSave = false
                    isMHBOpen = false
                }
            }

        }
        // Keeps the same instance so onDestroyView can unregister it; otherwise later events would
        // call requireView after the view is gone and throw.
        mContentChangedListener = contentChangedListener
        getMxBoard()?.contentChangedManager?.registerListener(contentChangedListener)
        // Routes export results to onSuccess and onFail below.
        requireView().findViewById<ExportView>(R.id.exportView)
            .getExportFileView()
            .exportFileViewModel
            .exportFileListener = this
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so isPrint reflects PrintHelper.hasPrintDriver() at that moment
        // rather than at view creation.
        checkPrintValid()
        requireView().findViewById<ExportView>(R.id.exportView).isMail =
            ConfigManager.configBean.fileMenuConfig.sendMail
        mSharePresenter?.start()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mSharePresenter?.updateShareByHiddenState(hidden)
        // When visible again the share, print and mail views are shown; when hidden only the extra
        // popup is dismissed.
        if (!hidden) {
            requireView().findViewById<ExportView>(R.id.exportView).showShareAndSaveView()
            requireView().findViewById<ExportView>(R.id.exportView).getPrintView().showView()
            requireView().findViewById<ExportView>(R.id.exportView).getMailView().show()
        } else {
            requireView().findViewById<ExportView>(R.id.exportView).dismissPopupWindowMore()
        }
    }

    override fun onStop() {
        super.onStop()
        mSharePresenter?.stop()
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, while requireView still returns the view that
        // the listener uses.
        mContentChangedListener?.let { getMxBoard()?.contentChangedManager?.unRegisterListener(it) }
        mContentChangedListener = null
        requireView().findViewById<ExportView>(R.id.exportView).release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSharePresenter?.release()
        // Resets the factory after the presenter is released, so a later fragment creates its
        // presenter afresh.
        SingleSharePresenterFactory.reset()
    }

    override fun onSuccess() {
        NewestFileSaveState.isNewestFileSavedToLocal = true
    }

    /**
     * No action is taken when the file browser opens or fails to open.
     */
    override fun onOpenFileBrowserSuccess() {}

    override fun onFail(failReason: ExportFailReason) {
        NewestFileSaveState.isNewestFileSavedToLocal = false
    }

    override fun onOpenFileBrowserFail() {}

    private fun checkPrintValid() {
        requireView().findViewById<ExportView>(R.id.exportView)
            .isPrint = PrintHelper.hasPrintDriver()
    }
}
