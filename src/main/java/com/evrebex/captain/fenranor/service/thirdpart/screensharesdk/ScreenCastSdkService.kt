/*
 * Connects to a screen-cast messenger service while this service is resumed, and turns its
 * device-count callbacks into a connection state on the shared ScreenCastSDKInfo. onResumed builds
 * the client only when ProductUtil reports the Synevel customer. The client is built inside
 * runOnUIThread, where it registers an event listener and then connects. onPaused disconnects and
 * clears the client inside runOnUIThread as well. The listener stores each new connected count and
 * sets the state to START when the count leaves zero and to STOP when it returns to zero.
 */
package com.evrebex.captain.fenranor.service.thirdpart.screensharesdk

import android.content.Context
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger
import com.synevel.screenshare.api.beans.SenderDevice
import com.synevel.screenshare.api.service.messenger.MessengerServiceClient
import com.synevel.screenshare.api.service.messenger.ScreenShareService
import com.synevel.screenshare.api.service.messenger.listener.SenderEventHelper
import com.synevel.screenshare.api.service.messenger.listener.SenderEventListener
import java.util.concurrent.ScheduledExecutorService

class ScreenCastSdkService(
    private val mAppContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mScreenCastSDKInfo: ScreenCastSDKInfo
) :
    ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "ScreenCastSdkService"
    }

    /**
     * Set to a new client in initScreenCastSdk and reset to null in onPaused; both assignments
     * happen inside runOnUIThread blocks.
     */
    var mScreenShareMessenger: ScreenShareService? = null

    internal override fun onResumed() {
        AppLogger.info(TAG, "onResumed")
        // 只有 Synevel 客户才初始化投屏 SDK
        if (ProductUtil.isCustomerSynevel()) {
            initScreenCastSdk()
        }
    }

    private fun initScreenCastSdk() {
        runOnUIThread {
            AppLogger.info(TAG, "ThreadName:" + Thread.currentThread().name)
            mScreenShareMessenger = MessengerServiceClient(mAppContext)
            // 监听投屏事件
            mScreenShareMessenger?.setSenderEventListener(object : SenderEventListener {
                override fun onDeviceListChanged(
                    newConnectedCount: Int, senderDevices: List<SenderDevice>?
                ) {
                    // SenderEventHelper gets the callback first. The local bookkeeping then
                    // compares the new count with the count saved by the previous callback.
                    SenderEventHelper.onDeviceListChanged(this, newConnectedCount, senderDevices)
                    // Read before the overwrite below, because this stored count is the only
                    // record of the previous connection state.
                    val oldConnectedCount = mScreenCastSDKInfo.screenCastConnectedCount
                    AppLogger.info(
                        TAG,
                        "onDeviceListChanged newConnectedCount=${newConnectedCount}, oldConnectedCount:${oldConnectedCount}" + ",senderDevices=${senderDevices}"
                    )
                    // 保存投屏连接个数
                    mScreenCastSDKInfo.screenCastConnectedCount = newConnectedCount
                    // 如果投屏连接个数发生变化，判断是开始连接还是断开连接
                    if (oldConnectedCount != newConnectedCount) {
                        // For example, 0→2 gives START and 2→0 gives STOP, while 2→3 or 3→1 update
                        // the stored count but leave the state unchanged.
                        if (oldConnectedCount == 0 && newConnectedCount > 0) {
                            mScreenCastSDKInfo.screenCastConnectState = ScreenCastSDKInfo.ScreenCastConnectState.START
                        } else if (oldConnectedCount > 0 && newConnectedCount == 0) {
                            mScreenCastSDKInfo.screenCastConnectState = ScreenCastSDKInfo.ScreenCastConnectState.STOP
                        }
                    }
                }

                // These only forward to the listener's default implementations (SenderEventHelper)
                // and add no handling of their own.
                fun onSenderFileFinish(sender: String, file: String) {
                    SenderEventHelper.sendFile(this, sender, file)
                }

                override fun onSplitScreenNumChanged(senderDevices: MutableList<SenderDevice>) {
                    SenderEventHelper.onSplitScreenChanged(this, senderDevices)
                }

                fun onTouchBackStatusChange(
                    touchBackDeviceId: String, isTouchBackEnable: Boolean
                ) {
                    SenderEventHelper.setSenderOpen(this, touchBackDeviceId, isTouchBackEnable)
                }
            })
            // These connection callbacks only log. The cast START/STOP state comes only from
            // device-count changes, not from onConnected or onDisConnected.
            mScreenShareMessenger?.connect(object : ScreenShareService.ConnectionListener {
                override fun onConnected() {
                    AppLogger.info(TAG, "onConnected")
                }

                override fun onDisConnected() {
                    AppLogger.info(TAG, "onDisConnected")
                }
            })
        }
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.info(TAG, "onPaused")
        // Disconnect and clear so that a later onResumed builds a fresh client. This does nothing
        // when no client was created, as on non-Synevel products.
        runOnUIThread {
            mScreenShareMessenger?.disconnect()
            mScreenShareMessenger = null
        }
    }

}
