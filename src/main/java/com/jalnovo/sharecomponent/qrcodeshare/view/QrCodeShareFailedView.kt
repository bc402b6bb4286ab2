/*
 * Shows a share failure with a tip text, an icon and a single retry button, inflated from
 * qr_code_share_failed_view. The host calls start to hand over the context and presenter, then
 * sets the exception type. A tap on the button reads that type to choose between opening the
 * ethernet settings and asking the presenter to regenerate the QR code. showView and hideView only
 * toggle visibility.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evrebex.dss.business.SettingUtil
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareFailedView

class QrCodeShareFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), IShareFailedView, View.OnClickListener {
    private var mView: IQrCodeShareContract.View? = null
    private var mPresenter: IQrCodeShareContract.Presenter? = null
    /**
     * This defaults to having a connection, so until setNetworkExceptionType is called a tap
     * retries instead of opening settings.
     */
    private var mNetworkExceptionType = HAS_NETWORK_CONNECT_TYPE
    /**
     * It is set only in start. A tap in no-network mode before start throws, because this lateinit
     * is still unset.
     */
    private lateinit var mContext:Context

    init {
        LayoutInflater.from(context).inflate(R.layout.qr_code_share_failed_view, this)
        findViewById<Button>(R.id.btnShareRetry).setOnClickListener(this)
    }

    override fun start(
        context: Context,
        view: IQrCodeShareContract.View,
        presenter: IQrCodeShareContract.Presenter
    ) {
        mContext=context
        mView = view
        mPresenter = presenter
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnShareRetry) {
            // Only NO_NETWORK_CONNECT_TYPE leads to settings. The other three constants, and any
            // other number, all fall through to the retry branch.
            if (mNetworkExceptionType == NO_NETWORK_CONNECT_TYPE) {
                SettingUtil.startEthernetSettings(mContext)
                // The presenter is notified after SettingUtil is called. If no presenter is set,
                // this call is skipped.
                mPresenter?.goSystemSetting()
            } else {
                mPresenter?.retryGenerateQrCode()
            }
        }
    }

    /**
     * 设置状态提示文字
     * @param tipText String
     */
    fun setExceptionTips(tipText: String) {
        findViewById<TextView>(R.id.tvExceptionTips).text = tipText
    }

    /**
     * 设置网络异常类型
     * @param type Int
     */
    fun setNetworkExceptionType(type: Int) {
        // The value is not checked against the constants below; it only takes effect on the next
        // tap.
        mNetworkExceptionType = type
    }

    /**
     * 设置按钮文字
     * @param text String
     */
    fun setButtonText(text: String) {
        findViewById<Button>(R.id.btnShareRetry).text = text
    }

    /**
     * 设置提示的图标
     * @param drawable Drawable
     */
    fun setTipIcon(drawable: Drawable) {
        findViewById<ImageView>(R.id.ivExceptionIcon).setImageDrawable(drawable)
    }

    fun showView() {
        this@QrCodeShareFailedView.visibility = VISIBLE
    }

    fun hideView() {
        this@QrCodeShareFailedView.visibility = GONE
    }

    companion object {
        private const val TAG = "ConferenceNetworkExceptionView"

        /**
         * 网络断开连接，跳转系统设置界面
         */
        const val NO_NETWORK_CONNECT_TYPE = 1

        /**
         * 有网络连接，重试连接
         */
        const val HAS_NETWORK_CONNECT_TYPE = 2

        /**
         * 服务器异常，重试连接
         */
        const val SERVER_EXCEPTION_TYPE = 3

        /**
         * 服务器已断开连接，重试连接
         */
        const val DISCONNECT_SERVER_EXCEPTION_TYPE = 4
    }
}
