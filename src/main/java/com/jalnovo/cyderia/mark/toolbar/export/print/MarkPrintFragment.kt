/*
 * Hosts the print panel of the export menu in a fragment. When the view is created, it styles the
 * PrintView from the layout, starts it with the presenter's picture data provider, the context and
 * the shared page-select manager, then shows it and registers a status listener. A successful
 * print hides the export presenter's second-level menu. Showing the fragment again calls showView
 * once more, and destroying the view stops the PrintView.
 */
package com.jalnovo.cyderia.mark.toolbar.export.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.printcomponent.PrintView
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuContract

class MarkPrintFragment : BaseFragment() {

    companion object {
        const val TAG = "MarkPrintFragment"
    }

    /**
     * Lazy, so the manager is first read from markPresenter during onViewCreated, when start needs
     * it.
     */
    private val mPageSelectManager: PageSelectManager by lazy {
        markPresenter.mPageSelectManager
    }
    /**
     * Lazy and first read only inside onPrintSuccess, so the presenter chain through the export
     * menu fragment is walked when the first print succeeds, not when this fragment is built.
     */
    private val mExportPresenter: ExportMenuContract.Presenter by lazy {
        markPresenter.mMarkMainToolBarPresenter.mExportMenuFragment.mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.layout_export_print_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<PrintView>(R.id.printView).isFilterStyle = true
        requireView().findViewById<PrintView>(R.id.printView).setShadowResource(R.drawable.bg_small_shadow)
        requireView().findViewById<PrintView>(R.id.printView).start(markPresenter.picDataProvider, requireContext(), mPageSelectManager)
        requireView().findViewById<PrintView>(R.id.printView).showView()
        // Of the listener's callbacks, only print success has an effect here.
        val printStatusListener1 = object : PrintView.OnPrintStatusListener {
            override fun onPrintSuccess() {
                mExportPresenter.hide2ndLevelMenu()
            }

            override fun onNeedHidePrintMenu() {

            }

            override fun onBackClick() {}
        }
        requireView().findViewById<PrintView>(R.id.printView).addPrintStatusListener(printStatusListener1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from finding or stopping the PrintView is printed and swallowed, so view
        // teardown goes on.
        try {
            requireView().findViewById<PrintView>(R.id.printView).stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible re-shows the PrintView; hiding does nothing extra.
        if (!hidden) {
            requireView().findViewById<PrintView>(R.id.printView).showView()
        }
    }

}
