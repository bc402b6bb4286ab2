/*
 * A panel that inflates the restart-to-upgrade layout and offers two buttons, restart and cancel,
 * both handled by this view's onClick. Each tap first records an event through AnalyzeProxy and
 * then calls the matching presenter method, restartAndInstall or cancelRestart. The presenter
 * arrives through init after construction. Until then, taps still record the event but reach no
 * presenter.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.UpgradeVersionPresenter

class RestartUpgradeView @JvmOverloads constructor(mContext: Context, mAttrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(mContext, mAttrs, defStyleAttr),View.OnClickListener {


    private var mPresenter: UpgradeVersionPresenter? = null
    private val mView:View
    private lateinit var btnRestart: Button
    private lateinit var btnCancelRestart: Button


    init {
        mView  = LayoutInflater.from(mContext).inflate(R.layout.restart_app_upgrade_layout,this)
        // initView assigns both lateinit buttons, which initListener needs, so the two calls must
        // stay in this order.
        initView()
        initListener()
    }


    /**
     * initListener
     */
    private fun initListener() {
        btnRestart.setOnClickListener(this)
        btnCancelRestart.setOnClickListener(this)
    }

    /**
     * initView
     */
    private fun initView() {
        btnRestart = mView.findViewById(R.id.btnRestartUpgrade)
        btnCancelRestart = mView.findViewById(R.id.btnCancelUpgrade)
    }

    fun init(presenter: UpgradeVersionPresenter) {
        mPresenter = presenter
    }

    override fun onClick(v: View?) {
        // The view id picks the branch, and ids other than the two buttons are ignored.
        when (v?.id) {
            R.id.btnRestartUpgrade -> {
                 AnalyzeProxy.onEvent("whiteboard_setting_update_restart")
                  mPresenter?.restartAndInstall()
            }
            R.id.btnCancelUpgrade -> {
                  AnalyzeProxy.onEvent("whiteboard_setting_update_cancel")
                  mPresenter?.cancelRestart()
            }
        }
    }
}
