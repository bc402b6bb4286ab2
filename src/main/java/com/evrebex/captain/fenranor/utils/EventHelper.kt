/*
 * Routes hardware key events for the meeting screen. dispatchEvent turns each key code into a
 * meeting event service call or a camera-adjust state change, and returns CONSUME (0) when the key
 * is handled here or SUPER (1) otherwise. Camera-adjust mode lives both in the local
 * isAdjustingCamera and in the app info flag. dispatchEvent re-reads the app flag on every key;
 * zoom keys or zoomEvent turn the mode on, and BACK or the 10-second timer in autoRecoverFocus
 * turn it off. A key that is not returned early goes to the display set by setMeetingDisplay,
 * unless sending is switched off or a menu window is showing.
 */
package com.evrebex.captain.fenranor.utils

import android.view.KeyEvent
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.meeting.video.display.MeetingDisplay
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class EventHelper {
    companion object {
        private val TAG = "EventHelper"
        /**
         * The return codes of dispatchEvent: CONSUME when this helper or the display took the key,
         * SUPER when it did not.
         */
        const val CONSUME = 0
        const val SUPER = 1
        /**
         * These plain numbers are compared against event.keyCode in dispatchEvent alongside the
         * Android KeyEvent codes, so a value equal to one of those codes would be caught by
         * whichever branch comes first.
         */
        const val AI = 5006
        const val BACK = KeyEvent.KEYCODE_BACK
        const val ZOOMIN = 5007
        const val ZOOMOUT = 5008
        const val MENU = KeyEvent.KEYCODE_MENU
        const val HANGUP = 5009
        const val MUTE = 5005
        const val ENTER = KeyEvent.KEYCODE_DPAD_CENTER
        const val CALL = 5010
        /**
         * Equal to KEYCODE_STAR, so a key with this code goes to the digit/star branch in
         * dispatchEvent.
         */
        const val EXPAND = KeyEvent.KEYCODE_STAR
        const val HASH = KeyEvent.KEYCODE_POUND
        /**
         * The target for injected key events; while it is null, dispatchEvent never injects and
         * falls back to SUPER.
         */
        private var mMeetingDisplay: MeetingDisplay? = null

        /**
         * A local copy that dispatchEvent overwrites from the app info at the start of each key,
         * so setting it from outside only lasts until the next key.
         */
        var isAdjustingCamera = false

        /**
         * When true, BACK returns SUPER at once, before any camera-mode exit or backEvent call.
         */
        var mBackEventSuperConsume = false

        /**
         * 是否允许将按键事件发送给display
         */
        private var mIsSendKeyToDisplay : Boolean = true

        /**
         * The pending 10-second camera-mode timeout; each restart disposes the previous one, so
         * only the latest countdown can fire.
         */
        private var autoRecoverFocusDisposable: Disposable? = null

        fun setMeetingDisplay(display: MeetingDisplay?) {
            mMeetingDisplay = display
        }

        fun restoreDisplayFocus() {
            mMeetingDisplay?.setDisplayFocus()
        }

        /**
         * Example: MENU while not adjusting calls menuEvent and returns CONSUME; while adjusting
         * it skips that branch and drops to the display injection below.
         */
        fun dispatchEvent(event: KeyEvent): Int {
            val keycode = event.keyCode
            isAdjustingCamera = DaggerGraph.app.mAppInfo.isAdjustingCamera
            AppLogger.logWithTag(TAG ,"Camera Control isAdjustingCamera : $isAdjustingCamera keycode $keycode ")
            // Runs before the branch so that, while adjusting, any key restarts the 10-second
            // countdown.
            autoRecoverFocus()
            when (keycode) {
                MENU -> {
                    if (!isAdjustingCamera) {
                        AppLogger.verbose(TAG, "menu--->")
                        DaggerGraph.meeting?.handleEventService?.menuEvent()
                        return CONSUME
                    }
                }
                BACK -> {
                    if (mBackEventSuperConsume) {
                        return SUPER
                    }
                    // BACK while adjusting only leaves camera mode: it clears the app flag,
                    // switches camera control off except on VX30, and consumes the key without
                    // calling backEvent.
                    if (isAdjustingCamera) {
                        DaggerGraph.app.mAppInfo.isAdjustingCamera = false
                        AppLogger.logWithTag(TAG , "Camera Control isAdjustingCamera : false")
                        if (!ProductUtil.isVX30()) {
                            SystemControlHelper.setCameraControlEnable(false)
                        }
                        return CONSUME
                    }
                    AppLogger.verbose(TAG, "back--->")
                    // BACK never reaches the display: it returns backEvent's result, or SUPER when
                    // there is no meeting or service.
                    return DaggerGraph.meeting?.handleEventService?.backEvent() ?: SUPER
                }
                HANGUP -> {
                    if (!isAdjustingCamera) {
                        AppLogger.verbose(TAG, "hangup--->")
                        DaggerGraph.meeting?.handleEventService?.hangupEvent()
                        return CONSUME
                    }
                }
                // Mute is handled in every mode and never reaches the display.
                KeyEvent.KEYCODE_VOLUME_MUTE, MUTE -> {
                    AppLogger.verbose(TAG, "voice mute--->")
                    DaggerGraph.meeting?.handleEventService?.muteEvent()
                    return CONSUME
                }
                ENTER -> {
                    // While adjusting, ENTER is swallowed; otherwise it falls through to the
                    // display.
                    if (isAdjustingCamera) {
                        AppLogger.verbose(TAG, "ENTER--->")
                        return CONSUME
                    }
                }
                ZOOMIN,
                ZOOMOUT -> {
                    // Zoom keys enter camera mode only when adjusting is enabled, and in both
                    // cases still fall through to the display injection.
                    var adjustCameraEnabled = DaggerGraph.app.mAppInfo.adjustCameraEnabled
                    AppLogger.infoWithTag(TAG, "Camera Control adjustCameraEnabled: $adjustCameraEnabled")
                    if (adjustCameraEnabled) {
                        isAdjustingCamera = true
                        DaggerGraph.app.mAppInfo.isAdjustingCamera = true
                        SystemControlHelper.setCameraControlEnable(true)
                        // Starts the countdown now that the flag is true, since the call at the
                        // top did nothing if the mode was off.
                        autoRecoverFocus()
                    }
                }
                // 数字键 1~9 与 * 键
                in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_STAR -> {
                    // After selecting the camera, digits 1–9 and star still fall through to the
                    // display.
                    DaggerGraph.meeting?.handleEventService?.cameraSelectEvent(keycode)
                }
                else -> {

                }
            }

            // 默认发送给display进行处理
            // 这里增加了一个判断是否有窗口的show，如果有窗口则认为不需要下发
            val hasWindow = DaggerGraph.meeting?.menuInfo?.hasWindowShow() ?: false
            // All three conditions must hold; otherwise, for example while a menu window shows,
            // the key returns SUPER.
            if (mIsSendKeyToDisplay && !hasWindow && mMeetingDisplay != null) {
                AppLogger.verbose(TAG, "send key event to display")
                mMeetingDisplay?.injectEvent(event)
                // 事件在display进行消耗
                return CONSUME
            }
            return SUPER
        }

        /**
         * Acts only while the local flag is true. It disposes any earlier timer and starts a
         * 10-second Single that, on the main thread, clears the app flag and switches camera
         * control off except on VX30. The local isAdjustingCamera is not cleared here; the next
         * dispatchEvent re-reads it from the app info.
         */
        private fun autoRecoverFocus() {
            if (isAdjustingCamera) {
                if (autoRecoverFocusDisposable != null) {
                    autoRecoverFocusDisposable?.dispose()
                }
                autoRecoverFocusDisposable =
                        Single.timer(10, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    DaggerGraph.app.mAppInfo.isAdjustingCamera = false
                                    if (!ProductUtil.isVX30()) {
                                        SystemControlHelper.setCameraControlEnable(false)
                                    }
                                    AppLogger.logWithTag(TAG, "Camera Control autoRecover isAdjustingCamera false")
                                    autoRecoverFocusDisposable?.dispose()
                                }, {
                                    // Timer errors are logged and reported, never rethrown.
                                    AppLogger.debug(TAG, it.toString())
                                    CrashReportUtil.generateCustomLog(it)
                                })
            }
        }

        fun hideMenuEvent() {
            DaggerGraph.meeting?.handleEventService?.hideMenuEvent()
        }

        fun setIsSendKeyToDisplay(isSend: Boolean) {
            mIsSendKeyToDisplay = isSend
        }

        fun homeEvent() {
            DaggerGraph.meeting?.handleEventService?.homeEvent()
        }

        /**
         * Same service call as the HANGUP key, but with no camera-mode check and no return code.
         */
        fun hangupEvent() {
            DaggerGraph.meeting?.handleEventService?.hangupEvent()
        }

        fun muteEvent() {
            DaggerGraph.meeting?.handleEventService?.muteEvent()
        }

        /**
         * Does what the zoom keys do, but hides the menu first and sends nothing to the display.
         */
        fun zoomEvent() {
            hideMenuEvent()
            val adjustCameraEnabled = DaggerGraph.app.mAppInfo.adjustCameraEnabled
            AppLogger.logWithTag(TAG, "Camera Control adjustCameraEnabled : $adjustCameraEnabled")
            if (adjustCameraEnabled) {
                AppLogger.logWithTag(TAG, "Camera Control isAdjustingCamera : true")
                isAdjustingCamera = true
                DaggerGraph.app.mAppInfo.isAdjustingCamera = true
                SystemControlHelper.setCameraControlEnable(true)
                autoRecoverFocus()
            }
        }

        /**
         * The negation is true only when adjusting is off, so a call while it is already on
         * changes nothing. On VX30 camera control is switched on only when isInMeeting is exactly
         * false; a null user counts as not false.
         */
        fun cameraEnabledAdjust() {
            val adjustCameraEnabled = !DaggerGraph.app.mAppInfo.adjustCameraEnabled
            AppLogger.infoWithTag(TAG, "cameraEnabledAdjust adjustCameraEnabled: $adjustCameraEnabled")
            if (adjustCameraEnabled){
                DaggerGraph.app.mAppInfo.adjustCameraEnabled = true
                if (ProductUtil.isVX30()) {
                    val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting
                    if (isInMeeting == false) {
                        SystemControlHelper.setCameraControlEnable(true)
                    }
                }
            }
        }

        /**
         * Works only when adjusting is on, and clears both flags. On VX30 camera control is left
         * as it is unless isInMeeting is exactly false, so a null user or null info returns early;
         * on other products control is always switched off.
         */
        fun cameraDisabledAdjust() {
            val adjustCameraEnabled = DaggerGraph.app.mAppInfo.adjustCameraEnabled
            AppLogger.infoWithTag(TAG, "cameraDisabledAdjust adjustCameraEnabled: $adjustCameraEnabled")
            if (adjustCameraEnabled){
                DaggerGraph.app.mAppInfo.adjustCameraEnabled = false
                DaggerGraph.app.mAppInfo.isAdjustingCamera = false
                if (ProductUtil.isVX30()) {
                    val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting
                    if (isInMeeting != false) {
                        return
                    }
                }
                SystemControlHelper.setCameraControlEnable(false)
            }
        }
    }
}
