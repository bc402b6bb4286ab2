/*
 * Turns meeting-engine messages that no other handler took into on-screen toasts while the service
 * is active. onResumed registers this object with the meeting engine as an unhandled-message
 * listener, and onPaused unregisters it. As a result, the listener's registration lasts from
 * resume until pause. Each message received is logged and, when it carries display text, shown as
 * an icon toast.
 */
package com.evrebex.captain.fenranor.service.meeting.fallback

import android.content.Context

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class HandlerFallbackMessageService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mMeetingEngine: IMeetingEngine
) : ReactiveService(serviceThread, workerThread), IMeetingEngine.IUnHandlerMsgObserver {
    companion object {
        private const val TAG = "HandlerFallbackMessageService"
    }

    override fun onResumed() {
        AppLogger.info(TAG, "onResumed")
        mMeetingEngine.addUnHandlerMsgListener(this)
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.info(TAG, "onPaused exitCode: $exitCode")
        mMeetingEngine.removeUnHandlerMsgListener(this)
    }

    override fun onUnHandlerMsg(behavior: String, displayText: String) {
        AppLogger.info(TAG, "onUnHandlerMsg behavior: $behavior displayText: $displayText")
        // The behavior value is only logged and never acted on. A message with empty display text
        // produces no toast.
        if(!displayText.isNullOrEmpty()){
            CustomToast.showWithIcon(mContext, displayText)
        }
    }


}
