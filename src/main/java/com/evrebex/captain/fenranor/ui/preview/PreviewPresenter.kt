/*
 * Shows the local camera preview, waits for the device to report a successful login, then joins or
 * creates a meeting and reflects the meeting service's progress and errors on the view. onBind
 * locks camera orientation, gives the lazily obtained SurfaceView to the view, shows loading and
 * subscribes to login state. Each login success reads the launching intent: an ACTION_VIEW link
 * room wins, otherwise intent extras decide, with creation as the default. Join and create share
 * one delayed timer disposable, so a newer request cancels a pending one, and onUnbind disposes
 * it.
 */
package com.evrebex.captain.fenranor.ui.preview

import android.annotation.SuppressLint
import android.content.Intent
import android.view.SurfaceView
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 摄像头预览的 Presenter
 */
class PreviewPresenter(
        private val mLocalPreview: Lazy<SurfaceView>,
        private val mInfo: AppInfo,
        private val mVideoSDK: IMediaEngine,
        private val mDeviceInfo: DeviceInfo,
        private val mNetInfo: NetInfo
) : ReactivePresenter<IPreviewView>() {

    /**
     * Intent extra keys read in listenLoginState when the activity was not opened through a
     * meeting link.
     */
    companion object {
        const val TAG = "PreviewPresenter"

        const val KEY_CREATE_MEETING = "isCreateMeeting"
        const val KEY_CAMERA_OPEN = "isCameraOpen"
        const val KEY_MIC_OPEN = "isMicOpen"
        const val KEY_ROOM_CODE = "roomCode"
    }

    // 获取设备唯一标识的重试次数
    private var mDeviceSNRetry = 0

    /**
     * Holds the pending one-second timer started by joinMeeting or createMeeting; both dispose it
     * before replacing it, so at most one delayed request is outstanding.
     */
    private var mJoinDisposable: Disposable? = null

    override fun onBind(view: IPreviewView) {
        mInfo.isExternalOpenApp = true

        // 预览本地摄像头，等待用户登录成功
        val localPreview = mLocalPreview.get()
        mVideoSDK.lockCameraOrientation(true)
        view.showLocalPreview(localPreview)
        view.showLoadingView()

        AppLogger.verboseWithTag(TAG, "local preview bind ok.")

        // 监听用户是否处于登录状态，登录成功之后才创建或加入会议
        listenLoginState(view)
    }

    /**
     * After a 1000 ms timer, it joins on the main thread through the current user's meeting
     * control service. Camera and mic flags mean "open" and are inverted into mute flags, so
     * camera=true, mic=false joins with video unmuted and audio muted. Errors in the timer chain
     * are only logged.
     */
    @SuppressLint("CheckResult")
    private fun joinMeeting(roomCode: String, camera: Boolean, mic: Boolean, view: IPreviewView) {
        // 延迟一秒后开始加入会议
        mJoinDisposable?.dispose()
        mJoinDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                // 切到主线程中
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.verboseWithTag(TAG, "begin to join meeting.")
                    // The user is checked when the timer fires, not when it is scheduled, so a
                    // logout during the delay leads to showLoginError.
                    if (DaggerGraph.user != null) {
                        DaggerGraph.user!!.meetingControlService.join(
                                // 会议号
                                roomCode,
                                // 密码
                                "",
                                // 会议 token，这里为空
                                "",
                                // 取反: Open -> false OR Close -> true
                                !camera,
                                // 取反: Open -> false OR Close -> true
                                !mic,
                                // 终端名称
                                mDeviceInfo.terminateName)
                    } else {
                        view.showLoginError()
                    }
                }) { AppLogger.debugWithTag(TAG, it.toString()) }
    }

    /**
     * Same delayed pattern as joinMeeting, but creates a meeting with both video and audio unmuted
     * regardless of intent extras.
     */
    @SuppressLint("CheckResult")
    private fun createMeeting(view: IPreviewView) {
        // 延迟一秒后开始创建会议
        mJoinDisposable?.dispose()
        mJoinDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                // 切到主线程中
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.verboseWithTag(TAG, "begin to create meeting.")
                    if (DaggerGraph.user != null) {
                        DaggerGraph.user!!.meetingControlService.create(
                                muteVideo = false,
                                muteAudio = false)
                    } else {
                        view.showLoginError()
                    }
                }) { AppLogger.debugWithTag(TAG, it.toString()) }
    }

    /**
     * 用户登录成功后会创建或加入会议
     */
    private fun listenLoginState(view: IPreviewView) {
        // 监听用户的登录状态
        addBinder(mInfo.deviceLoginStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            // Any other login state is ignored; every success emission runs the whole block again.
            if (it == LoginStateType.LoginSuccessState) {
                AppLogger.verboseWithTag(TAG, "user login ok.")
                // 监听会议状态
                listenMeetingState(view)
                view.hideLoadingView()
                // The intent is taken from the bound view, which must be a PreviewActivity; the
                // cast throws otherwise.
                val intent = (view as PreviewActivity).intent
                val room = parseJoinMeetingLink(intent)
                AppLogger.verboseWithTag(TAG, "链接入会地址==room=$room")
                // 通过链接入会时，直接加入链接中的会议
                if (room.isNotEmpty()) {
                    // A link join passes camera=false and mic=false, which after inversion joins
                    // with both video and audio muted.
                    joinMeeting(room, false, false, view)
                } else {
                    // 如果需要创建会议
                    val createMeeting: Boolean = intent.getBooleanExtra(KEY_CREATE_MEETING, true)
                    // A missing KEY_CREATE_MEETING extra defaults to true, so a plain launch
                    // creates a meeting.
                    if (createMeeting) {
                        createMeeting(view)
                    } else {
                        // 是否打开摄像头
                        val openCamera: Boolean = intent.getBooleanExtra(KEY_CAMERA_OPEN, true)
                        // 是否打开麦克风
                        val openMic: Boolean = intent.getBooleanExtra(KEY_MIC_OPEN, true)
                        // A missing room code becomes an empty string and is still passed to
                        // joinMeeting.
                        val roomCode: String = intent.getStringExtra(KEY_ROOM_CODE) ?: ""
                        joinMeeting(roomCode, openCamera, openMic, view)
                    }
                }
            }
        }
    }

    private fun parseJoinMeetingLink(intent: Intent?): String {
        // 从 ACTION_VIEW 链接中解析 room 参数
        if (intent?.action != Intent.ACTION_VIEW) return ""
        val joinMeetingLink = intent?.dataString
        AppLogger.verboseWithTag(TAG, "链接入会地址===$joinMeetingLink")
        if (joinMeetingLink.isNullOrEmpty()) return ""

        // room=12345&cotitle=html5hangouts&autojoin=true&password=
        val linkParams = joinMeetingLink.split("?")

        // Without a "?" there is no query part; text after a second "?" is ignored.
        if (linkParams.size < 2) return ""

        // room
        if (!linkParams[1].contains("room")) return ""

        // first() cannot throw here because the query was just checked to contain "room". It
        // matches by substring, and only the text between the first and second "=" is kept, so
        // "room=a=b" yields "a" and "room=" yields "".
        val splitKeyValueArray = linkParams[1].split("&").first { it.contains("room") }.split("=")
        if (splitKeyValueArray.size < 2) return ""

        return splitKeyValueArray[1]
    }

    /**
     * 监听会议状态
     */
    private fun listenMeetingState(view: IPreviewView) {
        // Nothing is observed when no user exists. Each stream drops its first emission, so only
        // later changes reach the view.
        val user = DaggerGraph.user
        if (user != null) {
            // 取出正在创建的状态，跳过第一次发射
            val isCreate = user.userInfo.isCreatingObservable().skip(1L)
            // 取出正在加入的状态，跳过第一次发射
            val isJoin = user.userInfo.isJoiningObservable().skip(1L)
            // 创建会议报错的状态，跳过第一次发射
            val createError = user.userInfo.getCreateErrorObservable().skip(1L)
            // 加入会议报错的状态，跳过第一次发射
            val joinError = user.userInfo.getJoinErrorObservable().skip(1L)

            // 监听会议正在创建中的状态
            addBinder(isCreate.observeOn(AndroidSchedulers.mainThread())) {
                // The emitted value is not used; joiningMeeting reads both current flags instead.
                joiningMeeting(view)
            }
            // 监听会议正在加入中的状态
            addBinder(isJoin.observeOn(AndroidSchedulers.mainThread())) {
                joiningMeeting(view)
            }
            // 监听创建会议出错的状态
            addBinder(createError.observeOn(AndroidSchedulers.mainThread())) {
                // Codes -1 and 9995 are filtered out; any other create error code is shown.
                if (it != -1 && it != 9995) {
                    view.showCreateMeetingError(it)
                }
            }
            // 监听加入会议出错的状态
            addBinder(joinError.observeOn(AndroidSchedulers.mainThread())) {
                if (it != -1 && it != 9995) {
                    view.showJoinMeetingError(it)
                }
            }
        }
    }

    /**
     * 处理正在入会中的情况
     */
    private fun joiningMeeting(view: IPreviewView) {
        val user = DaggerGraph.user
        if (user != null) {
            // The joining view stays visible while either flag is set and is hidden only when both
            // are false.
            if (user.userInfo.isCreating || user.userInfo.isJoining) {
                view.showJoiningMeetingView()
            } else {
                view.hideJoiningMeetingView()
            }
        }
    }

    override fun onUnbind(view: IPreviewView) {
        mDeviceSNRetry = 0
        // Cancels a pending join or create timer so it cannot fire after the view is unbound.
        mJoinDisposable?.dispose()
        mJoinDisposable = null
    }
}
