/*
 * Drives the publishing side of screen sharing from share-state changes that arrive through
 * ShareScreenBasePresenter. When sharing begins while the meeting is in ScreenShareStarter, it
 * either sends the user to the home screen or schedules a stop of the share 500 ms later. The
 * first sharing callback after onInitial always goes home; later ones go home only if the app
 * holds the float-window permission. The pending stop is kept in mStopShareDisposable and is
 * cancelled on the next onSharing and on onUnbind. startPublish and onUserRejected pass the
 * capture result on to the desktop-share and share-screen services.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.content.Context
import android.content.Intent

import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SharePublishPresenterImp(
    stateObservable: Observable<ShareScreenInfo.State>,
    private val mMeetingPatternService: IMeetingPatternService,
    private val mShareScreenService: IShareScreenService,
    private val mDesktopShareService: IDesktopShareService,
    private val mShareScreenInfo : ShareScreenInfo,
    private val mAppInfo : AppInfo,
    private val mMeetingInfo : MeetingInfo,
    private val mApplicationContext: Context
) : ShareScreenBasePresenter<ISharePublishView>(mMeetingInfo, mShareScreenInfo, stateObservable) {
    companion object {
        const val RECORD_REQUEST_CODE = 201
        private const val TAG = "SharePublishPresenterIm"
    }

    private var mStopShareDisposable: Disposable? = null

    /**
     * 是否是第一次进入共享页面
     */
    private var isFirst: Boolean = true
    override fun onInitial(view: ISharePublishView) {
        isFirst = true
    }

    override fun onSharing(view: ISharePublishView) {
        super.onSharing(view)

        // Cancels a stop scheduled by an earlier call, so that sharing again within 500 ms does
        // not end the new share.
        mStopShareDisposable?.dispose()
        mStopShareDisposable = null

        val state = mMeetingInfo.state
        AppLogger.infoWithTag(TAG, "onSharing state = $state, isFirst = $isFirst, hasFloatWindowPermission = ${mAppInfo.hasFloatWindowPermission}")
        if (state == MeetingInfo.State.ScreenShareStarter) {
            // Example: the first callback after onInitial, without the permission, goes home; a
            // second one, still without it, stops sharing.
            if (isFirst || mAppInfo.hasFloatWindowPermission) {
                isFirst = false
                val intent = Intent(Intent.ACTION_MAIN)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                //启动Home
                mApplicationContext.startActivity(intent)
            } else {
                mStopShareDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {  mMeetingPatternService.stopShareScreen(true) },
                        { err ->
                            AppLogger.debugWithTag(TAG, err.toString())
                        }
                    )
            }
        }
    }

    override fun onSharePause(view: ISharePublishView, pause: Boolean) {

    }

    override fun onUnbind(view: ISharePublishView) {
        mStopShareDisposable?.dispose()
        mStopShareDisposable = null
    }

    /**
     * 用户没有同意
     */
    fun onUserRejected() {
        mShareScreenService.onUserRejected()
    }

    /**
     * 开始发布
     */
    fun startPublish(data: Intent) {
        mDesktopShareService.startShareScreenPublish(data)
    }
}
