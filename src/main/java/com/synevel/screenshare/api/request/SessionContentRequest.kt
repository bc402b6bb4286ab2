/*
 * Wraps a bound Session service. Each method logs its call and arguments through
 * ScreenShareApi.pushLog, then makes one service call and returns that call's result unchanged.
 * setBinder must run before the other methods. The caller-facing method names differ from the
 * service calls they map to, so this class is where each mapping is fixed.
 */
package com.synevel.screenshare.api.request

import android.os.IBinder
import com.synevel.screenshare.api.ScreenShareApi
import com.synevel.screenshare.api.contract.SessionContentApi
import screenshare.ipc.Session

internal class SessionContentRequest : AbsRequest<Session>(), SessionContentApi {
    companion object {
        const val TAG = "SessionContentRequest"
    }

    override fun setBinder(iBinder: IBinder) {
        binder = Session.Stub.asInterface(iBinder)
    }

    override fun selectSessionAndMinOthers(sessionId: String) {
        ScreenShareApi.pushLog(TAG, "selectSessionAndMinOthers() : sessionId = $sessionId")
        binder.startSession(sessionId)
    }

    override fun restoreAllSessionToShow() {
        ScreenShareApi.pushLog(TAG, "restoreAllSessionToShow()")
        binder.stopSession()
    }

    /**
     * Closing all content is a single release call with no session argument, so it acts on the
     * service as a whole rather than on one session.
     */
    override fun closeAllSessionContent() {
        ScreenShareApi.pushLog(TAG, "closeAllSessionContent()")
        binder.release()
    }

    override fun requestSessionShow(sessionId: String): Boolean {
        ScreenShareApi.pushLog(TAG, "requestSessionShow() : sessionId = $sessionId")
        return binder.isRunning(sessionId)
    }

    override fun requestSessionDisconnect(sessionId: String): Boolean {
        ScreenShareApi.pushLog(TAG, "requestSessionDisconnect(): sessionId = $sessionId")
        return binder.isActive(sessionId)
    }

    override fun isSessionSharing(sessionId: String): Boolean {
        ScreenShareApi.pushLog(TAG, "isSessionSharing() : sessionId = $sessionId")
        return binder.isReady(sessionId)
    }
}
