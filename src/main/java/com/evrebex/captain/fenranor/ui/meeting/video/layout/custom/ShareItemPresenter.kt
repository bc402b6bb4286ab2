/*
 * Updates one share tile from the share-screen state callbacks of ShareScreenBasePresenter:
 * onInitial, onSharing, onSharePause and onIdle. During sharing, and only when the meeting state
 * is ScreenShareSubscriber, a SurfaceView from the provider is handed to the view on the main
 * thread and kept in mSurfaceView so onIdle or onUnbind can stop it. On a pause it subscribes to
 * the sharer's name changes and reports the pause again with the new name. That subscription is
 * held in mDisposable, replaced on each pause and disposed on unbind.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.content.Context
import android.view.SurfaceView

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareScreenBasePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil

import javax.inject.Provider

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ShareItemPresenter(
        private val mContext: Context,
        private val mMeetingInfo: MeetingInfo,
        private val mSharerProvider: Provider<String>,
        private val mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
        private val mStateObservable: Observable<ShareScreenInfo.State>,
        private val mShareScreenInfo: ShareScreenInfo)
    : ShareScreenBasePresenter<IShareItemView>(mMeetingInfo, mShareScreenInfo, mStateObservable) {

    /**
     * Set in onBind and used where no view is passed in, such as the name subscription.
     */
    private var mView: IShareItemView? = null
    /**
     * This is non-null only between a subscriber-side onSharing task and the next onIdle or
     * onUnbind.
     */
    private var mSurfaceView: SurfaceView? = null

    companion object {
        const val TAG = "ShareItemPresenter"
    }

    private var mDisposable: CompositeDisposable? = null

    override fun onBind(view: IShareItemView) {
        super.onBind(view)
        mView = view
    }

    override fun onUnbind(view: IShareItemView) {
        super.unbind()
        mDisposable?.dispose()
        mDisposable = null
        // The surface is stopped here as well as in onIdle, so it is released even if unbinding
        // happens while sharing is still in progress.
        if (null != mSurfaceView) {
            view.stopRenderSurfaceView(mSurfaceView!!)
            mSurfaceView = null
        }
    }

    override fun onInitial(view: IShareItemView) {
        val sharer = mSharerProvider.get()
        // findName returns "" when the sharer's uid is not in the member list.
        val userName = findName(sharer)
        view.showLoadingMessage(userName)
    }

    override fun onSharePause(view: IShareItemView, pause: Boolean) {
        AppLogger.infoWithTag(TAG, "onSharePause pause: $pause")
        val sharer = mSharerProvider.get()
        // 获取到对应的 MeetingMember
        val meetingMember = findMember(sharer)
        // An unknown sharer gets no name subscription, and the pause is reported with an empty
        // name.
        if (meetingMember != null) {
            listenMember(meetingMember)
        }
        mView?.onSharePause(meetingMember?.name ?: "", pause)
    }

    override fun onSharing(view: IShareItemView) {
        super.onSharing(view)
        val state = mMeetingInfo.state
        AppLogger.verboseWithTag(TAG, "onSharing state = $state")
        //仅在订阅端进行渲染
        if (state == MeetingInfo.State.ScreenShareSubscriber) {
            // The surface is fetched and shown in a task posted to the main thread, so
            // showShareEmptyLayout(false) on the current thread normally runs before it.
            AndroidSchedulers.mainThread().scheduleDirect {
                mSurfaceView = mShareScreenSurfaceViewProvider.get()
                val userName = findName(mSharerProvider.get())
                view.showRenderSurfaceView(mSurfaceView!!, userName)
            }
            view.showShareEmptyLayout(false)
        }
    }

    override fun onIdle(view: IShareItemView) {
        super.onIdle(view)
        AppLogger.infoWithTag(TAG, "onIdle")
        // Only a surface obtained in onSharing is stopped, but the empty layout is shown in every
        // case.
        if (null != mSurfaceView) {
            view.stopRenderSurfaceView(mSurfaceView!!)
            mSurfaceView = null
        }
        view.showShareEmptyLayout(true)
    }

    /**
     * 通过 uid 查找会议中的与名称
     *
     * @param uid 用户 id
     * @return
     */
    private fun findName(uid: String): String {
        // 通过 uid 找到对应的 MeetingMember
        val meetingMember: MeetingMember? = mMeetingInfo.memberList.firstOrNull { it.uid == uid }
        return meetingMember?.name ?: ""
    }

    /**
     * 根据 uid 从会议信息中返回 会议成员信息
     *
     * @param uid 用户 id
     * @return
     */
    private fun findMember(uid: String): MeetingMember? {
        return mMeetingInfo.memberList.firstOrNull { it.uid == uid }
    }

    /**
     * 监听 MeetingMember 的 名称变化
     *
     * @param meetingMember
     */
    private fun listenMember(meetingMember: MeetingMember) {
        //先释放之前的订阅
        mDisposable?.dispose()
        // Disposing first means only the most recent paused sharer's name is observed.
        mDisposable = CompositeDisposable()

        meetingMember.nameObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A rename is reported again only while the share is still paused by this
                    // member, so renames after a resume or a change of sharer are ignored.
                    if (mShareScreenInfo.state == ShareScreenInfo.State.PAUSE && mShareScreenInfo?.getSharer() == meetingMember.uid) {
                        mView?.onSharePause(meetingMember.name ?: "", true)
                    }
                }, {
                    // On error the stream ends, and the error is logged and passed to
                    // CrashReportUtil.
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
                .let {
                    mDisposable?.add(it)
                }
    }

}
