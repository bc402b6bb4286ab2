/*
 * A FrameLayout that shows a share QR code, an optional six-digit share password, a retry tip for
 * failed uploads, and hint text that depends on whether sharing runs over the local network. The
 * layout is inflated and the listeners are wired in init, but the presenter and context arrive
 * only through start. Before that call, password toggles reach no presenter, and opening the zoom
 * dialog would touch the uninitialized mContext. setShareTipText and hideFilePasswordView store
 * state that setShareTips reads later, so they take effect only if called before it. The zoom
 * dialog is built once, then reused and refreshed with the latest bitmap from showShareQrCodeView.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.v6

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
import com.jalnovo.sharecomponent.qrcodeshare.view.base.PasswordViewStateListener
import java.security.SecureRandom

class QrCodeShareMainV6View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IShareMainView {
    /**
     * Assigned only in start; showZoomQrCodeDialog reads it, so a zoom tap before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var mPresenter: IQrCodeShareContract.Presenter? = null
    /**
     * Built on the first zoom request and kept for later ones, so its listeners are attached only
     * once.
     */
    private var mZoomQrCodeDialog: Dialog? = null
    /**
     * Last bitmap passed to showShareQrCodeView; while it is null the zoom dialog shows an empty
     * image.
     */
    private var mCurQrCodeBitmap: Bitmap? = null
    /**
     * Custom tip from setShareTipText; when null, setShareTips falls back to built-in strings.
     */
    private var mShareMainTip: String? = null
    private var mPasswordViewStateListener: PasswordViewStateListener? = null
    /**
     * Set true by hideFilePasswordView and never reset here, so setShareTips stops re-showing the
     * password footer from then on.
     */
    private var isAlwaysHideFilePassword = false

    companion object {
        private const val TAG = "QrCodeShareMainView"
        /**
         * Both bounds are inclusive, so every generated password has exactly six digits.
         */
        const val MIN_PASSWORD_NUMBER = 100000
        const val MAX_PASSWORD_NUMBER = 999999
    }

    init {
        // Inflating with this view as root attaches the children directly, which lets initListener
        // find them by id right after.
        LayoutInflater.from(context).inflate(
            R.layout.v6_qr_code_share_main_layout, this
        )
        initListener()
    }

    /**
     * Stores the collaborators that the listeners and zoom dialog depend on; until this runs, the
     * presenter calls in the listeners are skipped by the safe calls.
     */
    override fun start(context: Context, presenter: IQrCodeShareContract.Presenter) {
        mPresenter = presenter
        mContext = context
    }

    fun showShareQrCodeView(bitmap: Bitmap) {
        NLog.d(TAG, "show qr code view $bitmap")
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivShareQRCode).setImageBitmap(bitmap)
        mCurQrCodeBitmap = bitmap
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    fun hideView() {
        visibility = View.GONE
    }

    fun setPassword(password: String) {
        findViewById<TextView>(R.id.tvSharePassword).text = password
    }

    private fun initListener() {
        findViewById<Switch>(R.id.swSharePassword).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.tvSharePassword).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            // nextInt(999999 - 100000 + 1) = nextInt(900000) yields 0..899999; adding 100000 gives
            // 100000..999999.
            if (isChecked) {
                val defaultPassword =
                    (MIN_PASSWORD_NUMBER + SecureRandom().nextInt(MAX_PASSWORD_NUMBER - MIN_PASSWORD_NUMBER + 1)).toString()
                setPassword(defaultPassword)
                mPresenter?.sureEditPassword(defaultPassword)
                AnalyticsUtil.reportClickPageViewShare("encrypted")
            } else {
                // Turning the switch off clears the shown password, tells the presenter to drop it
                // and notifies the listener that the password view closed.
                findViewById<TextView>(R.id.tvSharePassword).text = ""
                mPresenter?.cancelSetPassword()
                mPasswordViewStateListener?.closed()
                AnalyticsUtil.reportClickPageViewShare("unencrypted")
            }
        }
        findViewById<TextView>(R.id.tvSharePassword).setOnClickListener {
            // The listener hears opened before the presenter starts editing, so it can react
            // before any edit UI appears.
            mPasswordViewStateListener?.opened()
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
        findViewById<TextView>(R.id.tvUploadShareFileTips).setOnClickListener {
            val failedTipText = this.resources.getString(R.string.upload_share_file_failed)
            // Retry fires only while the failed text is shown; swapping in the retry text below
            // makes repeat taps do nothing until setUploadFailedTip(true) restores it.
            if (this.findViewById<TextView>(R.id.tvUploadShareFileTips).text == failedTipText) {
                mPresenter?.retryUploadFailedFile()
                this.findViewById<TextView>(R.id.tvUploadShareFileTips).text =
                    this.resources.getString(R.string.retry_upload_share_file)
                this.findViewById<TextView>(R.id.tvUploadShareFileTips).setTextColor(
                    ResourcesCompat.getColor(this.resources, R.color.retry_upload_share_file_text, null)
                )
                // Removes the refresh icon that setUploadFailedTip added.
                this.findViewById<TextView>(R.id.tvUploadShareFileTips)
                    .setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun showZoomQrCodeDialog() {
        if (mZoomQrCodeDialog == null) {
            mZoomQrCodeDialog = Dialog(mContext, R.style.ZoomQrCodeDialog)
            mZoomQrCodeDialog?.setContentView(R.layout.qr_code_zoom_layout)
            // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
            mZoomQrCodeDialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            if (mContext !is ContextThemeWrapper) {
                mZoomQrCodeDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG) //解决在service中弹出dialog失败问题
            }
            mZoomQrCodeDialog?.findViewById<RelativeLayout>(R.id.ltQrCodeZoomBg)?.setOnClickListener {
                mZoomQrCodeDialog?.dismiss()
            }

            // Consume clicks on the QR code area so they don't reach the dismissing background
            mZoomQrCodeDialog?.findViewById<FrameLayout>(R.id.ltQrCodeZoom)?.setOnClickListener { }

        }

        // Set on every show, not only at creation, so a reused dialog shows the newest bitmap.
        mZoomQrCodeDialog?.findViewById<ImageView>(R.id.ivQRCodeZoom)?.setImageBitmap(mCurQrCodeBitmap)
        mZoomQrCodeDialog?.show()
    }

    fun setUploadFailedTip(isVisible: Boolean) {
        // Hiding leaves the text, color and icon as they were; only visibility changes.
        if (isVisible.not()) {
            findViewById<TextView>(R.id.tvUploadShareFileTips).visibility = View.GONE
            return
        }

        findViewById<TextView>(R.id.tvUploadShareFileTips).text =
            this.resources.getString(R.string.upload_share_file_failed)
        findViewById<TextView>(R.id.tvUploadShareFileTips).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvUploadShareFileTips).setTextColor(
            ResourcesCompat.getColor(this.resources, R.color.upload_share_file_failed_text, null)
        )
        val drawable = ResourcesCompat.getDrawable(this.resources, R.drawable.icon_refresh, null)
        // setCompoundDrawables draws nothing useful without explicit bounds, so the icon gets a
        // 10.67dp square.
        drawable?.setBounds(0, 0, dp2px(10.67f).toInt(), dp2px(10.67f).toInt())
        findViewById<TextView>(R.id.tvUploadShareFileTips).setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Unchecking the switch fires its change listener only if it was checked, which also calls
     * cancelSetPassword and the listener's closed; if it was already off, just the text is
     * cleared.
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
     * Local network sharing hides the password footer and shows a network hint; otherwise the
     * footer returns and the main tip or a default string is shown.
     */
    fun setShareTips(shareQrCodeInfo: ShareQrCodeInfo) {
        if (shareQrCodeInfo.isLocalNetworkShare) {
            findViewById<ConstraintLayout>(R.id.clShareFooter).visibility = View.GONE

            val networkInfo = shareQrCodeInfo.localShareNetworkInfo
            if (networkInfo == null) {
                NLog.e(TAG, "local network info is null!!!")
                // On missing network info the footer stays hidden but the tip texts are left
                // unchanged.
                return
            }

            NLog.i(TAG, networkInfo.toString())

            val isEthernetConnect = networkInfo.isEthernetConnect
            val wifiName = networkInfo.wifiSSID
            var originTextView: TextView = findViewById(R.id.tvShareQRCodeTips)

            // With a custom tip, the tip takes the primary view and the network hint moves to the
            // secondary view; without one, the hint replaces the primary text.
            mShareMainTip?.let {
                originTextView.text = it
                findViewById<TextView>(R.id.tvSecondaryTip).visibility = View.VISIBLE
                originTextView = findViewById(R.id.tvSecondaryTip)
            } ?: run {
                findViewById<TextView>(R.id.tvSecondaryTip).visibility = View.GONE
            }

            if (isEthernetConnect) {
                originTextView.text = resources.getString(R.string.share_scan_qrcode_lan_eth_tips)
            } else {
                // The Wi-Fi SSID is passed as the format argument of the tip string.
                originTextView.text = resources.getString(R.string.share_scan_qrcode_lan_wifi_tips, wifiName)
            }

        } else {

            if (!isAlwaysHideFilePassword) {
                findViewById<ConstraintLayout>(R.id.clShareFooter).visibility = VISIBLE
            }
            // Restores password visibility from the switch state, since the footer may have been
            // hidden by the local branch.
            findViewById<TextView>(R.id.tvSharePassword).visibility =
                if (findViewById<Switch>(R.id.swSharePassword).isChecked) VISIBLE else GONE
            findViewById<TextView>(R.id.tvSecondaryTip).visibility = GONE
            findViewById<TextView>(R.id.tvShareQRCodeTips).text =
                mShareMainTip ?: resources.getString(R.string.share_take_picture_file)
        }
    }

    fun hideFilePasswordView() {
        findViewById<ConstraintLayout>(R.id.clShareFooter).visibility = GONE
        isAlwaysHideFilePassword = true
    }

    fun setShareTipText(text: String) {
        mShareMainTip = text
    }

    /**
     * Only one listener slot exists, so a new listener replaces the previous one.
     */
    fun addPasswordViewStateListener(listener: PasswordViewStateListener) {
        mPasswordViewStateListener = listener
    }

    fun removePasswordViewStateListener(listener: PasswordViewStateListener) {
        // Clears the slot only if the given listener is the registered one, so a stale remove
        // cannot drop a newer listener.
        if (listener == mPasswordViewStateListener) {
            mPasswordViewStateListener = null
        }
    }
}
