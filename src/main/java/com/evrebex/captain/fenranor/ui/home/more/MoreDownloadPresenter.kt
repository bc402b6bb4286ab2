/*
 * Builds a QR code bitmap for the client download address and hands it to the view. The bitmap is
 * generated on an IO thread and delivered on the main thread, through a subscription registered
 * with addBinder. Each bind builds a new bitmap.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.graphics.Bitmap
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Description 下载客户端Presenter
 *
 *
 */

class MoreDownloadPresenter(private val mContext: Context)
    : ReactivePresenter<IMoreDownloadView>() {

    companion object {
        private const val TAG = "MoreDownloadPresenter"
    }

    override fun onBind(view: IMoreDownloadView) {
        // Observable.create runs this body once per subscription, so every onBind regenerates the
        // QR code. The width and height both come from the same dimension resource, truncated to
        // Int, which makes the image square.
        val observable = Observable.create<Bitmap> { emitter ->
            val qrcodeBitmap = QrcodeUtil.createQrcode("https://www.meeting-app.example/?tab=download",
                    mContext.resources.getDimension(R.dimen.ml_dimen_308px).toInt(),
                    mContext.resources.getDimension(R.dimen.ml_dimen_308px).toInt(),
                    null)

            // If the bitmap is null, nothing is emitted and only onComplete follows, so the view
            // keeps its current image.
            if(qrcodeBitmap==null) {
                AppLogger.verboseWithTag(TAG,"bitmap 为空============")
            } else{
                emitter.onNext(qrcodeBitmap)
            }

            // 完成发送
            emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // The callback runs on the main thread because of the observeOn above, so it can set the
        // ImageView directly.
        addBinder(observable) { bitmap: Bitmap ->
            view.onDownloadUrlCallback(bitmap)
        }
    }

    override fun onUnbind(view: IMoreDownloadView) {

    }
}
