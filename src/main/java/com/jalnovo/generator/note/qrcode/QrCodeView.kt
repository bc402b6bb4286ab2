/*
 * Shows a note's QR code as a custom ConstraintLayout with three states: a looping loading
 * animation, the code with its magnify control and tips, and a network-error group with a retry
 * button. As the QrCodeContract.View, it receives results from its presenter through
 * setQrCodeBitmap, showNetworkException, setPhoneQRCodeTips and onReceiverMemo. In the other
 * direction it passes the note url and refresh requests to the presenter. open shows the view,
 * starts the presenter and asks for a refresh, and close hides the view and stops the presenter.
 * The last bitmap received is kept for the full-screen zoom dialog and to decide whether
 * reattaching should show loading.
 */
package com.jalnovo.generator.note.qrcode

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.generator.note.R
import com.jalnovo.cyderia.common.analytics.EventValue

class QrCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QrCodeContract.View {

    companion object {
        private const val TAG = "QrCodeView"
    }

    /**
     * Created before the init block inflates the layout, because property initializers run in
     * declaration order ahead of later init blocks.
     */
    private val mPresenter: QrCodeContract.Presenter = QrCodePresent(context, this)

    private var mListener: OnReceiverListener? = null

    private var mZoomQrCodeDialog: Dialog? = null

    /**
     * Holds the last non-null bitmap passed to setQrCodeBitmap. While it is null, no code has
     * arrived yet.
     */
    private var mQrCodeBitmap: Bitmap? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_note_qrcode, this)
        initView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NLog.d(TAG, "onAttachedToWindow")
        // Loading is shown only while no code has arrived and the network is connected. In every
        // other case the current state stays on screen.
        if (mQrCodeBitmap == null && NetworkUtil.isNetworkConnect(context)) {
            showLoading()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NLog.d(TAG, "onDetachedFromWindow")
        // The dialog is dismissed and dropped, so the next magnify or code click builds a new one.
        mZoomQrCodeDialog?.dismiss()
        mZoomQrCodeDialog = null
    }

    override fun setNoteUrl(url: String, msgServer: String) {
        NLog.d(TAG, "setNoteUrl $url $msgServer")
        mPresenter.setNoteUrl(url, msgServer)
    }

    private fun initView() {
        // The magnify button and the code image open the same dialog. The analytics event differs
        // only in its "chart" value, "button" here and "code" below.
        findViewById<View>(R.id.vPhoneMagnify).setOnClickListener {
            showZoomQrCodeDialogInner()
            AnalyzeProxy.onEvent(
                "whiteboard_click_stickynotes_qrcode", EventValue.getOneMap("chart", "button")
            )
        }

        findViewById<ImageView>(R.id.ivPhoneQRCode).setOnClickListener {
            showZoomQrCodeDialogInner()
            AnalyzeProxy.onEvent(
                "whiteboard_click_stickynotes_qrcode", EventValue.getOneMap("chart", "code")
            )
        }
        // Retry asks the presenter to refresh again. The presenter then reports back through
        // setQrCodeBitmap or showNetworkException.
        findViewById<Button>(R.id.btnRetry).setOnClickListener {
            mPresenter.refreshViewWithNetwork(context)
        }
    }

    /**
     * The view switches to the code state even when the bitmap is null. Only a non-null bitmap
     * replaces the image and the cached copy, so a null call keeps the earlier code on screen.
     */
    override fun setQrCodeBitmap(bitmap: Bitmap?) {
        findViewById<LottieAnimationView>(R.id.qrCodeLoadingView).run {
            cancelAnimation()
            visibility = View.GONE
        }
        findViewById<Group>(R.id.groupNetworkException).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ivPhoneQRCodeRound).visibility = View.VISIBLE
        findViewById<View>(R.id.vPhoneMagnify).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvPhoneQRCodeTips).visibility = View.VISIBLE
        bitmap?.let {
            findViewById<ImageView>(R.id.ivPhoneQRCode).setImageBitmap(bitmap)
            mQrCodeBitmap = bitmap
        }
    }

    private fun showQrCode() {
        findViewById<LottieAnimationView>(R.id.qrCodeLoadingView).visibility = View.GONE
        findViewById<Group>(R.id.groupNetworkException).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ivPhoneQRCodeRound).visibility = View.VISIBLE
        findViewById<View>(R.id.vPhoneMagnify).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvPhoneQRCodeTips).visibility = View.VISIBLE
    }

    /**
     * Hides the code, the magnify control and the tips, and leaves only the error group visible.
     */
    override fun showNetworkException() {

        findViewById<LottieAnimationView>(R.id.qrCodeLoadingView).run {
            cancelAnimation()
            visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.ivPhoneQRCodeRound).visibility = View.GONE
        findViewById<View>(R.id.vPhoneMagnify).visibility = View.GONE
        findViewById<TextView>(R.id.tvPhoneQRCodeTips).visibility = View.GONE
        findViewById<Group>(R.id.groupNetworkException).visibility = View.VISIBLE
    }

    /**
     * Unlike the error state, loading keeps the tips text visible while the code and the magnify
     * control are hidden.
     */
    private fun showLoading() {
        findViewById<LottieAnimationView>(R.id.qrCodeLoadingView).run {
            // The animation loops until setQrCodeBitmap or showNetworkException cancels it.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        findViewById<FrameLayout>(R.id.ivPhoneQRCodeRound).visibility = View.GONE
        findViewById<View>(R.id.vPhoneMagnify).visibility = View.GONE
        findViewById<Group>(R.id.groupNetworkException).visibility = View.GONE

        findViewById<LottieAnimationView>(R.id.qrCodeLoadingView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvPhoneQRCodeTips).visibility = View.VISIBLE
    }

    /**
     * The presenter is started before the first refresh is requested.
     */
    override fun open() {
        NLog.d(TAG, "open")
        visibility = VISIBLE
        mPresenter.start()
        mPresenter.refreshViewWithNetwork(context)
    }

    /**
     * The view is hidden before the presenter is stopped.
     */
    override fun close() {
        visibility = GONE
        NLog.d(TAG, "close")
        mPresenter.stop()
    }

    override fun setPhoneQRCodeTips(text: String) {
        findViewById<TextView>(R.id.tvPhoneQRCodeTips).text = text
    }

    fun setOnReceiverListener(listener: OnReceiverListener) {
        mListener = listener
    }

    /**
     * Relays a memo from the presenter to the registered listener. If no listener is set, the memo
     * is dropped.
     */
    override fun onReceiverMemo(jsonStr: String) {
        mListener?.onReceiverMemo(jsonStr)
    }

    private fun showZoomQrCodeDialogInner() {
        if (mZoomQrCodeDialog == null) {
            // The dialog is built on the first click and reused until the view is detached.
            mZoomQrCodeDialog = Dialog(context, R.style.DialogFullScreen).apply {
                setContentView(R.layout.layout_note_qr_code_zoom)
                // With TYPE_APPLICATION_OVERLAY the dialog is shown as an overlay window, which
                // needs the overlay permission on Android.
                window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                // FLAG_NOT_FOCUSABLE stops the dialog from taking input focus, so key events go to
                // the windows behind it.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                // A tap on the background outside the code closes the dialog.
                findViewById<RelativeLayout>(R.id.ltQrCodeZoomBg)?.setOnClickListener {
                    mZoomQrCodeDialog?.dismiss()
                }
                // Consume clicks on the QR code itself so the dialog stays open
                findViewById<FrameLayout>(R.id.ltQrCodeZoom)?.setOnClickListener {
                }
            }
        }
        // The image is set again on every show, so a reused dialog shows the latest cached bitmap.
        // If no code has arrived yet, this clears the image.
        mZoomQrCodeDialog?.findViewById<ImageView>(R.id.ivQRCodeZoom)?.setImageBitmap(mQrCodeBitmap)
        mZoomQrCodeDialog?.show()
    }

    /**
     * Lets the owner receive memo JSON strings that the presenter delivers through onReceiverMemo.
     */
    interface OnReceiverListener {

        fun onReceiverMemo(jsonStr: String)
    }

}
