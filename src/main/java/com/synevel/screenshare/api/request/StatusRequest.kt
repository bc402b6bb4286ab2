/*
 * Wraps a bound Status service for per-session touch-back state and for the PIN code display. Each
 * method logs through ScreenShareApi.pushLog before making one service call, and setBinder must
 * run first.
 */
package com.synevel.screenshare.api.request

import android.os.IBinder
import com.synevel.screenshare.api.ScreenShareApi
import com.synevel.screenshare.api.contract.StatusApi
import screenshare.ipc.Status

internal class StatusRequest : AbsRequest<Status>(), StatusApi {
    companion object {
        const val TAG = "StatusRequest"
    }

    override fun setBinder(iBinder: IBinder) {
        binder = Status.Stub.asInterface(iBinder)
    }

    override fun getTouchBackStatus(sessionId: String): Boolean {
        ScreenShareApi.pushLog(TAG, "getTouchBackStatus() : sessionId = $sessionId")
        return binder.isConnected(sessionId)
    }

    override fun setTouchBackStatus(sessionId: String, open: Boolean): Boolean {
        ScreenShareApi.pushLog(TAG, "setTouchBackStatus() : sessionId = $sessionId, open = $open")
        return binder.setSessionOpen(sessionId, open)
    }

    /**
     * Showing the PIN maps to the service's reset call, dismissing it maps to stop, and the
     * showing query reads isStarted. No condition is checked here before reset is called.
     */
    override fun showPinCodeIfNotDisable() {
        ScreenShareApi.pushLog(TAG, "showPinCodeIfNotDisable")
        binder.reset()
    }

    override fun dismissPinCode() {
        ScreenShareApi.pushLog(TAG,"dismissPinCode")
        binder.stop()
    }

    override fun isPinCodeShowing(): Boolean {
        ScreenShareApi.pushLog(TAG, "isPinCodeShowing")
        return binder.isStarted
    }
}
