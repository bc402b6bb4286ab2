/*
 * Builds, in code, a white padded column of title, QR image and code text, with sizes scaled by
 * screen density. updateCollaborationCode sets the text and renders a QR bitmap from the same
 * string in one call, so the two match.
 */
package com.jalnovo.cyderia.collaboration.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnovo.collaboration.R
import com.jalnovo.toolwindow.utils.QRCodeUtil

/**
 * 邀请协同：显示会议号及其二维码，供其他设备扫码加入
 */
class InviteQrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 160 dp in pixels, used both as the ImageView's layout size and as the bitmap size, so the QR
     * is not rescaled when drawn; for example, density 2 gives 320 px.
     */
    private val mQrCodeSize = (160 * resources.displayMetrics.density).toInt()
    private val mQrCodeView = ImageView(context)
    private val mCodeView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply { setText(R.string.coll_invite_title) })
        addView(mQrCodeView, LayoutParams(mQrCodeSize, mQrCodeSize))
        addView(mCodeView)
    }

    fun updateCollaborationCode(code: String) {
        mCodeView.text = code
        // A new bitmap is generated on every call, even when the code has not changed.
        mQrCodeView.setImageBitmap(QRCodeUtil.generateQRCode(code, mQrCodeSize, mQrCodeSize))
    }
}
