/*
 * Shows download prompt texts and a QR code in an inflated layout, and keeps directional focus
 * inside itself. During construction, the title and second tip are filled by inserting the app
 * name into format strings, and the view takes focus. A QR bitmap for a fixed download page is
 * then generated on the IO scheduler and set on the image view on the main thread.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CallDownloadView : LinearLayout {
    companion object {
        private const val TAG = "CallDownloadView"
    }

    private var qrCodeDisposable: Disposable? = null
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.main_fragment_view, this, true)
        var callDownloadTitle = findViewById<TextView>(R.id.dialog_title)
        callDownloadTitle?.let {
            val downloadMessage =
                String.format(context.getString(R.string.call_download_tips), context.getString(R.string.app_name_4_local))
            callDownloadTitle.text = downloadMessage
        }

        var tips2 = findViewById<TextView>(R.id.tip2)
        tips2?.let {
            val tipsStr = context.getString(R.string.call_download_tips2)
                    .format(context.getString(R.string.app_name_4_local_tips))
            it.text = tipsStr
        }

        isFocusable = true
        // Works only because isFocusable is set just above; otherwise the request is refused.
        requestFocus()

        // Emits at most one bitmap. If generation returns null, the stream only logs and
        // completes, leaving the image view with whatever the layout provides.
        qrCodeDisposable = Observable.create<Bitmap> {
            val width = resources.getDimension(R.dimen.qr_code_image_dimen).toInt()
            val height = resources.getDimension(R.dimen.qr_code_image_dimen).toInt()
            val bitmap = QrcodeUtil.createQrcode(
                    "https://www.vendor.example/?tab=download",
                    width,
                    height,
                    null
            )

            if (bitmap == null) {
                AppLogger.verboseWithTag(TAG, "bitmap 为空============")
            } else {
                it.onNext(bitmap)
            }
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only one value is expected, so the stored subscription is disposed as soon
                    // as it arrives.
                    qrCodeDisposable?.dispose()
                    var appCompatImageView = findViewById<AppCompatImageView>(R.id.imgQrcode)
                    appCompatImageView?.setImageBitmap(it)
                }, {
                    // Errors thrown during generation are only logged.
                    AppLogger.debugWithTag(TAG, it.toString())
                })
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Searching with this view as the root limits candidates to its own descendants, so a
        // direction with no target here returns null instead of leaving the view.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

}
