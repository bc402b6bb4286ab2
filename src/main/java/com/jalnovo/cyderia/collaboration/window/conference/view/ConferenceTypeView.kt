/*
 * Shows a panel with a join button and a create button. Each click is logged and forwarded to the
 * presenter set through start. Clicks made before start only log, because the presenter call is
 * skipped while it is null.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceContract

/**
 * 会议类型
 */
class ConferenceTypeView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var mPresenter: ConferenceContract.Presenter? = null

    companion object {
        private const val TAG = "ConferenceTypeView"
    }


    init {

        LayoutInflater.from(context).inflate(R.layout.layout_select_type, this)

        // Listeners are attached during construction, so the buttons respond as soon as the view
        // exists. The presenter is looked up at click time, so start may come later.
        initListener()

    }

    /**
     * 设置会议的 Presenter
     */
    fun start(presenter: ConferenceContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * 初始化监听事件
     */
    fun initListener() {

        // Calling initListener again replaces these listeners rather than adding new ones.
        findViewById<Button>(R.id.btnJoinConference).setOnClickListener {
            NLog.d(TAG, "加入会议.")

            mPresenter?.configureJoinConference()
        }

        findViewById<Button>(R.id.btnCreateConference).setOnClickListener {
            NLog.d(TAG, "创建会议.")

            mPresenter?.createConference()
        }
    }

    /**
     * 显示窗口
     */
    fun showView() {
        visibility = View.VISIBLE
    }

    /**
     * 隐藏窗口
     */
    fun hideView() {
        visibility = View.GONE
    }


}
