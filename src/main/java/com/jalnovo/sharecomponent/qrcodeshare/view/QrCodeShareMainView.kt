/*
 * Shows a QR code for sharing, lets the user switch a random six-digit file password on or off,
 * offers a retry when an upload fails, and opens an enlarged copy of the code in a dialog. Switch
 * and click events are passed on to the presenter given to start(). The view is also updated
 * through its public setters. The bitmap from showShareQrCodeView is kept so the zoom dialog can
 * show it later. setShareTipText only stores text, and that text is applied on the next
 * setShareTips call. After hideFilePasswordView runs, the password footer stays hidden.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.analytics.AnalyticsUtil
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareMainView

import java.security.SecureRandom

class QrCodeShareMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IShareMainView {
    /**
     * Every call goes through ?., so events that arrive before start() only change the views and
     * are not passed on.
     */
    private var mPresenter: IQrCodeShareContract.Presenter? = null
    /**
     * Only the zoom dialog reads this, so tapping the code before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Stays null until the first showShareQrCodeView call, so a zoom opened before then shows an
     * empty image.
     */
    private var mCurQrCodeBitmap: Bitmap? = null
    /**
     * Created on the first zoom and reused for every later zoom.
     */
    private var mZoomQrCodeDialog: Dialog? = null
    private var isAlwaysHideFilePassword = false // 永远关闭文件密码功能
    /**
     * When null, setShareTips uses its default texts.
     */
    private var mShareMainTip: String? = null

    override fun start(context: Context, presenter: IQrCodeShareContract.Presenter) {
        mPresenter = presenter
        mContext = context
    }

    fun showShareQrCodeView(bitmap: Bitmap) {
        NLog.d(TAG, "show qr code view $bitmap")
        visibility = VISIBLE
        findViewById<ImageView>(R.id.ivShareQRCode).setImageBitmap(bitmap)
        mCurQrCodeBitmap = bitmap
    }

    fun showView() {
        visibility = VISIBLE
    }

    fun hideView() {
        visibility = GONE
    }

    /**
     * Only sets the text; the switch state and the text's visibility are left unchanged.
     */
    fun setPassword(password: String) {
        findViewById<TextView>(R.id.tvSharePassword).text = password
    }

    private fun initListener() {
        // Each time the switch turns on, a new password is drawn, replacing any earlier one.
        // Turning it off clears the text and cancels the password in the presenter.
        findViewById<Switch>(R.id.swSharePassword).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.tvSharePassword).visibility = if (isChecked) VISIBLE else GONE
            if (isChecked) {
                // nextInt(900000) returns 0..899999, so the password is 100000..999999 and always
                // six digits.
                val password = (SecureRandom().nextInt(MAX_PASSWORD_NUMBER - MIN_PASSWORD_NUMBER + 1) + MIN_PASSWORD_NUMBER).toString()
                setPassword(password)
                mPresenter?.sureEditPassword(password)
                AnalyticsUtil.reportClickPageViewShare("encrypted")
            } else {
                findViewById<TextView>(R.id.tvSharePassword).text = ""
                mPresenter?.cancelSetPassword()
                AnalyticsUtil.reportClickPageViewShare("unencrypted")
            }
        }

        findViewById<TextView>(R.id.tvSharePassword).setOnClickListener {
            mPresenter?.editPassword()
            AnalyticsUtil.reportClickShareFileEncryptedChangePassword()
        }

        findViewById<View>(R.id.ivZoom).setOnClickListener {
            showZoomQrCodeDialog()
            AnalyticsUtil.reportClickShareQrCode("button")
        }

        findViewById<ImageView>(R.id.ivShareQRCode).setOnClickListener {
            showZoomQrCodeDialog()
            AnalyticsUtil.reportClickShareQrCode("code")
        }

        // Retry works only while the text equals the failure string. Because the text then changes
        // to the retry string, a second tap does nothing until setUploadFailedTip(true) sets the
        // failure text again.
        findViewById<TextView>(R.id.tvUploadShareFileTips).setOnClickListener {
            val uploadShareFailedString = resources.getString(R.string.upload_share_file_failed)
            if (findViewById<TextView>(R.id.tvUploadShareFileTips).text == uploadShareFailedString) {
                mPresenter?.retryUploadFailedFile()
                val retryUploadShareFileString = resources.getString(R.string.retry_upload_share_file)
                findViewById<TextView>(R.id.tvUploadShareFileTips).text = retryUploadShareFileString
                findViewById<TextView>(R.id.tvUploadShareFileTips).setTextColor(ResourcesCompat.getColor(resources, R.color.retry_upload_share_file_text, null))
                findViewById<TextView>(R.id.tvUploadShareFileTips).setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * The dialog is built only once, but its image is set again before each show, so it always
     * shows the latest bitmap.
     */
    private fun showZoomQrCodeDialog() {
        if (mZoomQrCodeDialog == null) {
            mZoomQrCodeDialog = Dialog(mContext, R.style.ZoomQrCodeDialog)
            mZoomQrCodeDialog?.apply {
                setContentView(R.layout.qr_code_zoom_layout)
                // Passing the same constant as both flags and mask sets only the not-focusable bit
                // and leaves the other window flags unchanged.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                // Without a themed context, show the dialog as a system window
                if (mContext !is ContextThemeWrapper) {
                    window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
                }

                // Tapping the background outside the code area closes the dialog.
                val dialogView = findViewById<RelativeLayout>(R.id.ltQrCodeZoomBg)
                dialogView?.setOnClickListener {
                    mZoomQrCodeDialog?.dismiss()
                }
                // Consume clicks on the code area so they don't dismiss the dialog
                findViewById<FrameLayout>(R.id.ltQrCodeZoom)?.setOnClickListener {

                }
            }

        }
        mZoomQrCodeDialog?.findViewById<ImageView>(R.id.ivQRCodeZoom)?.setImageBitmap(mCurQrCodeBitmap)
        mZoomQrCodeDialog?.show()
    }

    /**
     * Passing false only hides the tip; its text, color and icon stay as they were.
     */
    fun setUploadFailedTip(isVisible: Boolean) {
        if (!isVisible) {
            findViewById<TextView>(R.id.tvUploadShareFileTips).visibility = GONE
            return
        }
        val uploadShareFileFailedString = resources.getString(R.string.upload_share_file_failed)
        findViewById<TextView>(R.id.tvUploadShareFileTips).text = uploadShareFileFailedString
        findViewById<TextView>(R.id.tvUploadShareFileTips).visibility = VISIBLE
        findViewById<TextView>(R.id.tvUploadShareFileTips).setTextColor(ResourcesCompat.getColor(resources, R.color.upload_share_file_failed_text, null))
        val refreshDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_refresh, null)
        // setCompoundDrawables uses the drawable's bounds as they are, so the icon is given a
        // 10.67 dp square here or it would not be drawn at a visible size.
        refreshDrawable
            ?.setBounds(0, 0, dp2px(10.67f).toInt(), dp2px(10.67f).toInt())
        findViewById<TextView>(R.id.tvUploadShareFileTips).setCompoundDrawables(null, null, refreshDrawable, null)
    }

    /**
     * Unchecking the switch here also runs its change listener when it was on, so the presenter
     * gets cancelSetPassword as well.
     */
    fun setPasswordNullStatus() {
        setPassword("")
        findViewById<Switch>(R.id.swSharePassword).isChecked = false
    }

    fun setFilePasswordTextColor(color: Int) {
        findViewById<TextView>(R.id.tvFileEncryption).setTextColor(color)
    }

    fun setSwitchResource(trackRes: Int) {
        findViewById<Switch>(R.id.swSharePassword).setTrackResource(trackRes)
    }

    fun setPasswordTextBorderBg(background: Int) {
        findViewById<TextView>(R.id.tvSharePassword).setBackgroundResource(background)
    }

    /**
     * For a local network share, the footer is hidden. If the network info is missing, the method
     * logs and returns, leaving the tip texts as they were. With a main tip set, the main line
     * shows that tip and the network line moves to the secondary view. Without one, the network
     * line goes in the main view. Ethernet gives the fixed Ethernet text; otherwise the Wi-Fi text
     * is formatted with the SSID.
     */
    fun setShareTips(shareQrCodeInfo: ShareQrCodeInfo) {
        val clShareFooter = findViewById<ConstraintLayout>(R.id.clShareFooter)
        if (shareQrCodeInfo.isLocalNetworkShare) {
            clShareFooter.visibility = GONE
            val networkInfo = shareQrCodeInfo.localShareNetworkInfo
            if (networkInfo == null) {
                NLog.e(TAG,"local network info is null!!!")
                return
            }
            NLog.i(TAG, networkInfo.toString())
            val tvShareQRCodeTips = findViewById<TextView>(R.id.tvShareQRCodeTips)
            val tvSecondaryTip = findViewById<TextView>(R.id.tvSecondaryTip)
            val isEthernetConnect = networkInfo.isEthernetConnect
            val wifiSsid = networkInfo.wifiSSID
            var viewToUpdate = tvShareQRCodeTips
            if (mShareMainTip != null) {
                tvShareQRCodeTips?.text = mShareMainTip
                viewToUpdate = tvSecondaryTip
                tvSecondaryTip?.visibility = VISIBLE
            } else {
                tvSecondaryTip?.visibility = GONE
            }
            viewToUpdate?.text = if (isEthernetConnect) {
                resources.getString(R.string.share_scan_qrcode_lan_eth_tips)
            } else {
                resources.getString(R.string.share_scan_qrcode_lan_wifi_tips, wifiSsid)
            }
        } else {
            // The footer comes back only if hideFilePasswordView has not been called.
            if (!isAlwaysHideFilePassword) {
                clShareFooter.visibility = VISIBLE
            }
            // Keeps the password text's visibility in step with the switch, since the footer may
            // have been hidden and shown again.
            findViewById<TextView>(R.id.tvSharePassword).visibility = if (findViewById<Switch>(R.id.swSharePassword).isChecked) VISIBLE else GONE
            findViewById<TextView>(R.id.tvSecondaryTip).visibility = GONE
            findViewById<TextView>(R.id.tvShareQRCodeTips).text = mShareMainTip ?: resources.getString(R.string.scan_public_qrcode_share_tips)
        }
    }

    /**
     * Nothing here resets this flag, so later setShareTips calls keep the footer hidden.
     */
    fun hideFilePasswordView() {
        findViewById<ConstraintLayout>(R.id.clShareFooter).visibility = GONE
        isAlwaysHideFilePassword = true
    }

    /**
     * Nothing on screen changes until setShareTips runs again.
     */
    fun setShareTipText(text: String) {
        mShareMainTip = text
    }

    /**
     * Placed after the property declarations, so their initial values are set before the listeners
     * are attached to the inflated views.
     */
    init {
       LayoutInflater.from(context).inflate(R.layout.qr_code_share_main_layout, this)
        initListener()
    }

    companion object {
        private const val TAG = "QrCodeShareMainView"
        /**
         * nextInt(900000) + 100000 gives a value from 100000 to 999999.
         */
        const val MIN_PASSWORD_NUMBER = 100000
        const val MAX_PASSWORD_NUMBER = 999999
    }
}
