/*
 * Displays a QR code bitmap and opens a full-screen dialog with an enlarged copy when the code or
 * its magnify icon is tapped. showView stores the bitmap and draws it. The zoom dialog is built on
 * the first tap and reused afterwards, and it reads the stored bitmap each time it opens.
 */
package com.jalnovo.cyderia.collaboration.window.login.contentview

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
import com.jalnovo.collaboration.R
import kotlinx.android.synthetic.main.layout_login_qrcode.view.*

/**
 *@ClassName QrCodeView
 */
class QrCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    // Holds the last bitmap passed to showView; it may be null, which leaves both image views
    // empty.
    private var mQrCodeBitmap: Bitmap? = null
    private var mZoomQrCodeDialog: Dialog? = null
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_qrcode, this)
        initView()
    }
    
    private fun initView(){
        ivPhoneQRCode.setOnClickListener {
            showZoomQrCodeDialogInner()
        }
        vPhoneMagnify.setOnClickListener {
            showZoomQrCodeDialogInner()
        }
    }
    
    private fun showZoomQrCodeDialogInner(){
        // Lazy creation means the same Dialog and its listeners are reused for every later tap.
        if (mZoomQrCodeDialog == null) {
            mZoomQrCodeDialog = Dialog(context, R.style.DialogFullScreen)
            mZoomQrCodeDialog?.apply {
                // 设置 Dialog 布局
                setContentView(R.layout.layout_collaboration_qr_code_zoom)
                // Makes the dialog window unable to take input focus.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                findViewById<RelativeLayout>(R.id.ltQrCodeZoomBg)?.setOnClickListener {
                    mZoomQrCodeDialog?.dismiss()
                }
                // Setting a listener makes the inner frame clickable, so taps on the enlarged code
                // are consumed here and don't reach the background that dismisses the dialog.
                findViewById<FrameLayout>(R.id.ltQrCodeZoom)?.setOnClickListener { 
                    // do nothing
                }
            }
        }
        // The image is set again on every open, so a bitmap changed by showView since the last
        // zoom is the one shown.
        mZoomQrCodeDialog?.findViewById<ImageView>(R.id.ivQRCodeZoom)?.setImageBitmap(mQrCodeBitmap)
        mZoomQrCodeDialog?.show()
    }
    
    private fun loadQrCode(bitmap: Bitmap?){
        this.mQrCodeBitmap = bitmap
        ivPhoneQRCode.setImageBitmap(mQrCodeBitmap)
    }
    
    fun showView(bitmap: Bitmap?){
        visibility = View.VISIBLE
        loadQrCode(bitmap)
    }
    
    fun hideView(){
        visibility = View.GONE
    }
    
    companion object{
        const val TAG = "QrCodeView"
    }
}
