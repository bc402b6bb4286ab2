/*
 * Shows the exit-whiteboard confirmation panel with two choices: export first, or exit straight
 * away. After the buttons are wired, the notice layout is made visible. The tip text depends on
 * whether login is enabled in the toolbar config. Both choices log a whiteboard_exit_popup
 * analytics event, but only the export path flushes events immediately. Exiting goes through the
 * host activity when it is a CydeRiaActivity. Otherwise it goes through the board, and the
 * activity is finished afterwards.
 */
package com.jalnovo.cyderia.menu.v6.exit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager

class ExitWhiteBoardFragmentV6 : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_layout_exit_white_board, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Visibility is set after initView, so the buttons and tip text are ready before the
        // notice is shown.
        this.view?.findViewById<ConstraintLayout>(R.id.ltExitNotice)!!.visibility =
            View.VISIBLE
    }

    private fun initView() {
        view?.findViewById<Button>(R.id.btnExport)!!.setOnClickListener {
            toolBoardView?.jumpToSaveMenu()
            // The "confirm" value tells the two choices apart: "export" here, "quite" on the exit
            // button.
            AnalyzeProxy.onEvent("whiteboard_exit_popup", EventValue.getOneMap("confirm", "export"))
            AnalyzeProxy.sendEvents()
        }
        view?.findViewById<Button>(R.id.btnExitWhiteBoard)!!.setOnClickListener {
            exitWhiteBoard()
            AnalyzeProxy.onEvent("whiteboard_exit_popup", EventValue.getOneMap("confirm", "quite"))
        }
        // With login enabled, the tip uses the normal notice text. Otherwise it uses the variant
        // written for no login.
        if (ConfigManager.configBean.systemToolbarConfig.login) {
            view?.findViewById<TextView>(R.id.tvExitTip)!!.setText(R.string.exit_white_board_window_notice_content)
        } else {
            view?.findViewById<TextView>(R.id.tvExitTip)!!
                .setText(R.string.exit_white_board_window_notice_content_without_login)
        }
    }

    private fun exitWhiteBoard() {
        // CydeRiaActivity handles its own exit. Otherwise the board exits first and the host
        // activity finishes in the callback.
        if (activity is CydeRiaActivity) {
            (activity as CydeRiaActivity?)!!.exit(true)
        } else {
            // If toolBoardView is null, this call is skipped, so neither the board exit nor the
            // activity finish happens.
            toolBoardView?.exitBoard(true) {
                activity?.finish()
            }
        }
    }
}
