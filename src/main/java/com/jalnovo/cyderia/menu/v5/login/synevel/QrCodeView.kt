/*
 * Displays the login QR code and lets the user open an enlarged copy in a full-screen dialog.
 * showView stores the bitmap and puts it in the small image. Tapping either the image or the
 * magnifier button opens the dialog, which reads the stored bitmap each time it is shown. The
 * dialog is built once, reused on later taps and dismissed when the view leaves its window.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.analytics.EventValue

class QrCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "QrCodeView"
    }

    private var mZoomQrCodeDialog: Dialog? = null
    private var mQrCodeBitmap: Bitmap? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_scan_qr_code, this)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivQRCode).setOnClickListener {
            showZoomQrCodeDialogInner()
            // The "chart" value records which element was tapped: "code" for the QR image,
            // "button" for the magnifier.
            AnalyzeProxy.onEvent("whiteboard_click_login_qrcode", EventValue.getOneMap("chart", "code"))
        }
        findViewById<ImageView>(R.id.btnMagnifier).setOnClickListener {
            showZoomQrCodeDialogInner()
            AnalyzeProxy.onEvent("whiteboard_click_login_qrcode", EventValue.getOneMap("chart", "button"))
        }
    }

    private fun showZoomQrCodeDialogInner() {
        // The dialog is built only on the first tap; later taps reuse the same dialog and its
        // listeners.
        if (mZoomQrCodeDialog == null) {
            mZoomQrCodeDialog = Dialog(context, R.style.DialogFullScreen)
            mZoomQrCodeDialog?.setContentView(R.layout.layout_qr_code_zoom)
            // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
            mZoomQrCodeDialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // Tapping the background around the code closes the enlarged view.
            mZoomQrCodeDialog?.findViewById<RelativeLayout>(R.id.ltQrCodeZoomBg)?.apply {
                setOnClickListener {
                    mZoomQrCodeDialog?.dismiss()
                }
            }
            mZoomQrCodeDialog?.findViewById<FrameLayout>(R.id.ltQrCodeZoom)?.apply {
                // consume clicks on the QR code so they don't dismiss the dialog
                setOnClickListener {

                }
            }
        }
        // This runs on every show, not only on creation, so a bitmap passed to showView after the
        // dialog was first built still appears; a null bitmap leaves the image empty.
        mZoomQrCodeDialog?.findViewById<ImageView>(R.id.ivQRCodeZoom)?.setImageBitmap(mQrCodeBitmap)
        mZoomQrCodeDialog?.show()
    }


    private fun loadQrCode(bitmap: Bitmap?) {
        mQrCodeBitmap = bitmap
        findViewById<ImageView>(R.id.ivQRCode).setImageBitmap(bitmap)
    }


    fun showView(bitmap: Bitmap?) {
        visibility = View.VISIBLE
        loadQrCode(bitmap)
    }


    fun hideView() {
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Dismissing here keeps the dialog from staying on screen after the view that owns it is
        // detached.
        mZoomQrCodeDialog?.dismiss()
        super.onDetachedFromWindow()
    }
}
