/*
 * Hosts a PrintView that prints the board's picture data. When the view is created, it turns
 * filter style off, starts the PrintView with the picture provider and context, and registers a
 * listener. After a successful print, that listener closes the second-level menu and clears the
 * selected button in the file menu. Showing the view is queued with post on creation and repeated
 * each time the fragment is shown again, and the view is stopped when it is destroyed.
 */
package com.jalnovo.cyderia.menu.v5.file.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrebex.synevel.cyderia.R
import com.jalnovo.printcomponent.PrintView
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.file.SystemFileFragment

class SystemFilePrintFragment : BaseFragment() {

    companion object {
        const val TAG = "SystemFilePrintFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_system_toolbar_print_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filter style is set before start() is called.
        requireView().findViewById<PrintView>(R.id.printView).isFilterStyle = false
        requireView().findViewById<PrintView>(R.id.printView).start(
            toolBoardView!!.picDataProvider,
            requireContext()
        )
        requireView().findViewById<PrintView>(R.id.printView).addPrintStatusListener(object :
            PrintView.OnPrintStatusListener {
            override fun onNeedHidePrintMenu() {

            }

            override fun onPrintSuccess() {
                // Each menu step is skipped when menuOperate is null, and the selection is cleared
                // only if SystemFileFragment's first-level menu is found.
                menuOperate?.hideMenu(R.id.system2ndLevelMenu)
                val menu = menuOperate?.getMenu(SystemFileFragment::class.java,R.id.system1stLevelMenu)
                menu?.clearSelectButton()
            }

            override fun onBackClick() {

            }
        })
        // post queues showView on the view's message queue, so it runs after onViewCreated has
        // returned.
        requireView().findViewById<PrintView>(R.id.printView).post {
            requireView().findViewById<PrintView>(R.id.printView).showView()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment keeps its view, so each show after hide calls showView again instead
        // of going back through onCreateView.
        if (!hidden) {
            requireView().findViewById<PrintView>(R.id.printView).showView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Errors from stop are printed and swallowed so that view destruction still completes.
        try {
            requireView().findViewById<PrintView>(R.id.printView).stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
