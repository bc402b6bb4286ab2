/*
 * Sends bitmap requests for a session to a bound BitmapService and passes the results to one
 * caller callback. The same stub object is registered for every request, so only the most recent
 * listener receives results. releaseBitmapListener clears that listener and unregisters the stub.
 */
package com.synevel.screenshare.api.request

import android.os.IBinder
import com.synevel.screenshare.api.ScreenShareApi
import com.synevel.screenshare.api.contract.BitmapApi
import com.synevel.screenshare.api.contract.BitmapApi.BitmapCallback
import screenshare.ipc.BitmapService
import screenshare.ipc.SessionBitmapListener

internal class BitmapRequest : AbsRequest<BitmapService>(), BitmapApi {
    private var listener: BitmapCallback? = null
    private val bitmapStub = BitmapListener()

    companion object {
        const val TAG = "BitmapRequest"
    }

    override fun setBinder(iBinder: IBinder) {
        binder = BitmapService.Stub.asInterface(iBinder)
    }

    override fun getCurBitmap(session: String?, listener: BitmapCallback?) {
        // The callback is stored even when session is null, and in that case no request is sent.
        this.listener = listener
        ScreenShareApi.pushLog(TAG, "getCurBitmap() : session = $session, listener = $listener")
        if (session != null) {
            binder.requestBitmap(session, bitmapStub)
        }
    }

    override fun releaseBitmapListener() {
        listener = null
        binder.removeListener(bitmapStub)
    }

    private inner class BitmapListener : SessionBitmapListener.Stub() {
        override fun onSuccess(filePath: String?) {
            listener?.onSuccess(filePath)
        }

        override fun onFail(errorMsg: String?) {
            listener?.onFail(errorMsg)
        }
    }
}
