/*
 * Runs screen sharing in a meeting through IMediaEngine: it publishes this device's screen,
 * subscribes to a remote sharer's desktop video, and keeps a small active-video preview. All state
 * that other code sees lives in the shared ShareScreenInfo, and state and error changes go through
 * onFinish, which writes them on the service thread. onResumed registers this class as the content
 * observer and starts publishing each time the meeting state becomes ScreenShareStarter. onPaused
 * stops publishing, removes the remote video and its renderer, unregisters, and resets to IDEL.
 * Engine callbacks for first frame, suspend and frame size write back into the same
 * ShareScreenInfo.
 */
package com.evrebex.captain.fenranor.service.meeting.desktopshare

import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.SurfaceView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxResolution
import com.fenranor.maxme.model.MaxViewStretch
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

class ShareScreenServiceImpl(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMediaServiceSDK: IMediaEngine,
        private val mShareScreenInfo: ShareScreenInfo,
        private val mScreenCastSDKInfo: ScreenCastSDKInfo,
        private val mSettingConfigInfo: SettingConfigInfo,
        private val mContext: Context,
        private val mMeetingInfo: MeetingInfo)
    : ReactiveService(serviceThread, workerThread),
        IShareScreenService, IMediaEngine.IContentObserver {

    /**
     * Wall-clock time in milliseconds of the most recent startPublish call.
     */
    private var mShareStartTime: Long = 0


    override fun onResumed() {

        // The listener is registered before the binder, so engine content callbacks can reach this
        // instance from here on.
        mMediaServiceSDK.addContentEventListener(this)

        // Only ScreenShareStarter emissions pass the filter, and the handler runs on the Android
        // main thread.
        addBinder(
                mMeetingInfo.getMeetingStateObservable()
                        .filter { t -> t == MeetingInfo.State.ScreenShareStarter }
                        .observeOn(AndroidSchedulers.mainThread())) { t ->

            val packageName = mContext.packageName
            // The app's own uid and package name together are what PermissionUtil needs to build
            // the projection intent.
            val uid = mContext.packageManager.getApplicationInfo(packageName, 0).uid
            val projectionIntent = PermissionUtil.getProjectionIntent(mContext, uid, packageName)
            AppLogger.infoWithTag(TAG, "needStartPublish publish projectionIntent $projectionIntent")

            // When no projection intent comes back, nothing is published and the share state stays
            // as it was.
            projectionIntent?.apply {
                startPublish(this) {
                    AppLogger.infoWithTag(TAG, "start publish success, " +
                            "isScreenCastAutoShare:${mSettingConfigInfo.isScreenCastAutoShare}, " +
                            "screenCastConnectedCount:${mScreenCastSDKInfo.screenCastConnectedCount}")
                }
            }

        }
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.logWithTag(TAG, "ShareScreenServiceImpl onPaused exitCode: $exitCode  in , contentActiveId:${mShareScreenInfo.contentActiveId}")
        // Teardown order: publish stops first, then the remote video is removed, then the renderer
        // context is released, and only then is the listener removed.
        mMediaServiceSDK.stopDesktopSharePublish()

        // -1 means no remote desktop video is attached, and the removal callback sets it back to
        // -1.
        if (mShareScreenInfo.contentActiveId != -1) {

            mMediaServiceSDK.removeRemoteDesktopVideo(mShareScreenInfo.contentActiveId) { ret ->

                AppLogger.infoWithTag(TAG, "onPaused removeRemoteDesktopVideo ret: ${ret.code} ${ret.msg}")
                mShareScreenInfo.contentActiveId = -1
            }
        }

        mShareScreenInfo.renderSurfaceView?.apply {
            mMediaServiceSDK.releaseVideoRendererContext(this)
        }

        mMediaServiceSDK.removeContentEventListener(this)

        // Paused always ends in IDEL with error 0.
        onFinish(0, ShareScreenInfo.State.IDEL)
    }

    /**
     * The log runs on the caller's thread, but state and error are queued onto the service thread
     * and written there together. err is either 0 or a string resource id, as onUserRejected
     * shows.
     */
    private fun onFinish(err: Int, state: ShareScreenInfo.State) {

        AppLogger.logWithTag(TAG, "finish share err $err, update share screen state $state out")

        runOnServiceThread {
            AppLogger.logWithTag(TAG, "finish share err $err in")

            mShareScreenInfo.state = state
            mShareScreenInfo.error = err
        }

    }

    override fun startPublish(data: Intent, publishedCallback: () -> Unit) {
        AppLogger.infoWithTag(TAG, "desktop start publish contentActiveId:${mShareScreenInfo.contentActiveId}")
        mShareStartTime = System.currentTimeMillis()
        runOnServiceThread {

            // The meeting state is checked again on the service thread, because it may have
            // changed since the binder fired. If it is no longer ScreenShareStarter, the share
            // returns to IDEL.
            if (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {

                // The projection result data is given to the engine before the publish starts.
                mMediaServiceSDK.setMediaProjectionPermissionResultData(data)
                mShareScreenInfo.state = ShareScreenInfo.State.INITIAL

                // publishedCallback runs only when the engine reports code 0.
                mMediaServiceSDK.startDesktopSharePublish {
                    if (it.code == 0) {
                        AppLogger.verboseWithTag(TAG, "startDesktopSharePublished contentActiveId:${mShareScreenInfo.contentActiveId}")
                        publishedCallback()
                    }
                }

                // SHARING is set right after the publish is requested, without waiting for the
                // engine callback.
                onFinish(0, ShareScreenInfo.State.SHARING)
                StatisticsSDKProxy.postEvent("mh_inMeeting_shareScreen_success")
            } else {

                onFinish(0, ShareScreenInfo.State.IDEL)
            }
        }
    }

    override fun stopPublish() {
        AppLogger.logWithTag(TAG, "desktop stop publish, contentActiveId:${mShareScreenInfo.contentActiveId}")
        // Stopping goes through the service thread, so it is ordered after any startPublish work
        // already queued there.
        runOnServiceThread {
            mMediaServiceSDK.stopDesktopSharePublish()
            onFinish(0, ShareScreenInfo.State.IDEL)
        }
    }

    override fun onUserRejected() {
        // The error is a string resource id, so the UI can show the denial message. The state goes
        // back to IDEL.
        onFinish(R.string.msg_deny_screen_recording_permission, ShareScreenInfo.State.IDEL)
    }

    override fun startSubscribe(uid: String) {
        AppLogger.infoWithTag(TAG, "desktop start subscribe to user $uid, contentActiveId:${mShareScreenInfo.contentActiveId}")

        // The renderer view is created on the UI thread, while the INITIAL state write is posted
        // to the service thread.
        runOnUIThread {
            runOnServiceThread {
                mShareScreenInfo.state = ShareScreenInfo.State.INITIAL
            }

            val surfaceView = mMediaServiceSDK.createVideoRenderer(mContext, false)
            mMediaServiceSDK.initVideoRendererContext(surfaceView, false)
            mShareScreenInfo.renderSurfaceView = surfaceView
            mShareScreenInfo.setSharer(uid)

            // On success the returned id is stored, and stopSubscribe or onPaused later use it to
            // remove the video. On failure the state goes back to IDEL. SHARING only comes later,
            // from onDesktopShareFirstFrameRendered.
            mMediaServiceSDK.addRemoteDesktopVideo(surfaceView) { ret, activeID ->
                if (ret.code == 0) {
                    mShareScreenInfo.contentActiveId = activeID
                    AppLogger.verboseWithTag(TAG, "Add remote desktop video subscribe successfully, wait for first frame contentActiveId = $activeID")
                } else {
                    onFinish(0, ShareScreenInfo.State.IDEL)
                }
            }
        }
    }

    override fun stopSubscribe() {
        AppLogger.logWithTag(TAG, "desktop stop subscribe")

        runOnUIThread {

            // The state goes to IDEL first. Then the remote video is removed only if an id was
            // recorded, and the renderer is released.
            onFinish(0, ShareScreenInfo.State.IDEL)

            if (mShareScreenInfo.contentActiveId != -1) {

                mMediaServiceSDK.removeRemoteDesktopVideo(mShareScreenInfo.contentActiveId) { ret ->

                    AppLogger.infoWithTag(TAG, "stopSubscribe removeRemoteDesktopVideo ret: ${ret.code} ${ret.msg}")
                    mShareScreenInfo.contentActiveId = -1
                }
            }

            mShareScreenInfo.renderSurfaceView?.apply {
                mMediaServiceSDK.releaseVideoRendererContext(this)
            }

            // The reference is cleared so that the next startSubscribe stores a freshly created
            // view.
            mShareScreenInfo.renderSurfaceView = null
        }
    }

    override fun onDesktopShareFirstFrameRendered() {
        // On the subscriber side, the first rendered remote frame is what moves the state to
        // SHARING.
        onFinish(0, ShareScreenInfo.State.SHARING)

    }


    override fun onDesktopSuspend(suspend: Boolean) {
        AppLogger.infoWithTag(TAG, "onDesktopSuspend suspend: $suspend")
        // true gives PAUSE and false gives RESUME, each with error 0.
        if (suspend) {
            onFinish(0, ShareScreenInfo.State.PAUSE)
        } else {
            onFinish(0, ShareScreenInfo.State.RESUME)
        }

    }

    override fun onDesktopFrameSizeChanged(with: Int, height: Int) {
        AppLogger.infoWithTag(TAG, "onDesktopFrameSizeChanged with: $with height: $height")
        // A size with any zero side is ignored. For example, (1920, 0) leaves the previous
        // activeDesktopFrameSize in place.
        if (with != 0 && height != 0) {
            mShareScreenInfo.activeDesktopFrameSize = Size(with, height)
        }
    }

    /**
     * Only the error is cleared, on the service thread, and the share state is left unchanged.
     */
    override fun handleError() {
        runOnServiceThread {
            mShareScreenInfo.error = 0
        }
    }

    /**
     * The view is created and initialised once, then cached in ShareScreenInfo. Later calls return
     * the same view until stopActiveSubscribe clears it.
     */
    override fun prepareActiveSurfaceView(): SurfaceView {

        if (mShareScreenInfo.activeSurfaceView == null) {
            val activeSurfaceView = mMediaServiceSDK.createVideoRenderer(mContext, false)
            mMediaServiceSDK.initVideoRendererContext(activeSurfaceView, false)
            mShareScreenInfo.activeSurfaceView = activeSurfaceView
        }

        return mShareScreenInfo.activeSurfaceView!!
    }

    override fun startActiveSubscribe() {
        AppLogger.logWithTag(TAG, "startActiveSubscribe start")

        runOnUIThread {

            AppLogger.logWithTag(TAG, "startActiveSubscribe in")

            // 先移除之前的Active视屏
            mMediaServiceSDK.removeActiveVideo(mShareScreenInfo.activeId) { ret ->
                AppLogger.infoWithTag(TAG, "remove active video result: ${ret.code} msg: ${ret.msg}")
            }

            val surfaceView = prepareActiveSurfaceView()
            // The active video is requested at RESOLUTION_180. On success the new id is stored and
            // the stretch is set to the mm_124px by mm_74px preview size.
            mMediaServiceSDK.addActiveVideo(surfaceView, MaxResolution.RESOLUTION_180) { ret, activeId ->

                if (ret) {

                    AppLogger.logWithTag(TAG, "share add active preview succeed with format ${MaxResolution.RESOLUTION_180}")

                    mShareScreenInfo.activeId = activeId
                    mMediaServiceSDK.setVideoOutputStretch(activeId.toString(), true,
                            MaxViewStretch.VIEWSTRETCH_UNIFORMTOFILL, MaxViewStretch.VIEWSTRETCH_BOX,
                            dimen(mContext, R.dimen.mm_124px), dimen(mContext, R.dimen.mm_74px)) {
                        AppLogger.infoWithTag(TAG, "set video output stretch ret: ${it.code} msg: ${it.msg}")
                    }

                } else {
                    // On failure the state is left unchanged apart from this log, so activeId
                    // keeps its earlier value.
                    AppLogger.errorWithTag(TAG, "add active preview failure with format ${MaxResolution.RESOLUTION_180}, waiting member initial")
                }

            }
        }
    }

    override fun stopActiveSubscribe() {

        AppLogger.logWithTag(TAG, "stopActiveSubscribe start")

        runOnUIThread {

            AppLogger.logWithTag(TAG, "stopActiveSubscribe in")

            // Removal is skipped when no active video id has been recorded.
            if (mShareScreenInfo.activeId != -1) {
                mMediaServiceSDK.removeActiveVideo(mShareScreenInfo.activeId) {
                    AppLogger.infoWithTag(TAG, "stopActiveSubscribe remove active video ${it.code} msg: ${it.msg}")
                }
            }

            mShareScreenInfo.activeSurfaceView?.apply {
                mMediaServiceSDK.releaseVideoRendererContext(this)
            }

            // Clearing the field makes the next prepareActiveSurfaceView create and initialise a
            // new view.
            mShareScreenInfo.activeSurfaceView = null
        }
    }

    companion object {
        private const val TAG = "ShareScreenServiceImpl"
    }
}
