/*
 * Shows a conference error panel with a tip text, a tip icon and a single retry button. Callers
 * configure it through setExceptionTips, setTipIcon, setButtonText and setNetworkExceptionType,
 * and supply a presenter through start. The button then picks its action from the stored exception
 * type. Retries that need the presenter do nothing until start has been called.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.business.SettingUtil
import com.jalnovo.collaboration.R
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceContract

/**
 * 会议网络异常界面
 */
class ConferenceNetworkExceptionView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mConferencePresenter: ConferenceContract.Presenter? = null
    /**
     * The default type reaches the final else branch, so the button retries create-or-join.
     */
    private var mNetworkExceptionType = HAS_NETWORK_CONNECT_TYPE

    companion object {
        private const val TAG = "ConferenceNetworkExceptionView"

        const val NO_NETWORK_CONNECT_TYPE = 1
        const val HAS_NETWORK_CONNECT_TYPE = 2
        const val SERVER_EXCEPTION_TYPE = 3
        /**
         * 断开连接服务器的类型
         */
        const val DISCONNECT_SERVER_EXCEPTION_TYPE = 4

    }

    init {
        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_conference_network_exception, this)

        findViewById<Button>(R.id.btnRetry).setOnClickListener(this)
    }

    fun start(presenter: ConferenceContract.Presenter) {
        this.mConferencePresenter = presenter
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnRetry -> {
                // 如果连接无网络，在网络设置页面指导用户连接网络。
                if (mNetworkExceptionType == NO_NETWORK_CONNECT_TYPE) {
                    // With no network, the button opens the system Ethernet settings instead of
                    // retrying.
                    SettingUtil.startEthernetSettings(context)
                } else if (mNetworkExceptionType == DISCONNECT_SERVER_EXCEPTION_TYPE) {
                    // 重连最近一次的会议id
                    mConferencePresenter?.retryJoinLastConference()
                } else {
                    // Reached by HAS_NETWORK_CONNECT_TYPE, by SERVER_EXCEPTION_TYPE and by any
                    // other integer.
                    mConferencePresenter?.retryCreateOrJoinConference()
                }
            }
        }
    }


    /**
     * 设置提示语
     */
    fun setExceptionTips(tipText: String) {
        findViewById<TextView>(R.id.tvNetworkException).text = tipText
    }

    /**
     * 设置会议异常类型
     */
    fun setNetworkExceptionType(type: Int) {
        // Any integer is accepted. Values other than 1 and 4 behave like a general retry.
        this.mNetworkExceptionType = type
    }

    /**
     * 设置按钮文字内容
     */
    fun setButtonText(text: String) {
        findViewById<Button>(R.id.btnRetry).text = text
    }

    /**
     * 设置提示图标
     */
    fun setTipIcon(drawable: Drawable) {
        // The icon is placed in the top compound slot, above the tip text, at its intrinsic size.
        findViewById<TextView>(R.id.tvNetworkException)
            .setCompoundDrawablesWithIntrinsicBounds (null, drawable, null, null)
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
