/*
 * Turns each emitted share-screen state into a view callback on the main thread, then, if the
 * meeting holds a pending content state, maps it onto mScreenShareInfo.state and clears it.
 * Subclasses must provide onInitial and onSharePause; onIdle and onSharing by default only hide
 * the loading tip. unbind also clears the pending content state.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo.State
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ShareScreenBasePresenter 分享屏幕基类控制器
 */
abstract class ShareScreenBasePresenter<T : IShareScreenView>(
        private val mMeetingInfo: MeetingInfo,
        private val mScreenShareInfo: ShareScreenInfo,
        private val mStateObservable: Observable<State>) : ReactivePresenter<T>() {

    companion object {
        private const val TAG = "ShareScreenBasePresente"
    }

    override fun onBind(view: T) {
        // Switch to the main thread because every handler below touches the view.
        addBinder(mStateObservable.observeOn(AndroidSchedulers.mainThread())) { state ->
            AppLogger.logWithTag(TAG, "Share screen state $state")
            when (state) {
                State.INITIAL -> onInitial(view)
                State.SHARING -> onSharing(view)
                State.IDEL -> onIdle(view)
                // PAUSE and RESUME share one callback, told apart by the boolean flag.
                State.PAUSE -> onSharePause(view, true)
                State.RESUME -> onSharePause(view, false)
                else -> Unit
            }
            // This runs after every emitted state, but a pending content state is applied once
            // only, because it is reset to CONTENT_NONE below.
            if (mMeetingInfo.contentState != IMeetingEngine.ContentState.CONTENT_NONE) {
                mMeetingInfo.contentState?.let { contentState ->
                    AppLogger.verboseWithTag(TAG, "ShareScreenBasePresenter contentState " + contentState)
                    when (contentState) {
                        // For example, CONTENT_PAUSE sets the share state to PAUSE and
                        // CONTENT_PLAY sets it to SHARING. Any other value changes nothing but is
                        // still cleared.
                        IMeetingEngine.ContentState.CONTENT_PAUSE -> mScreenShareInfo.state = State.PAUSE
                        IMeetingEngine.ContentState.CONTENT_PLAY -> mScreenShareInfo.state = State.SHARING
                        else -> {

                        }
                    }
                    mMeetingInfo.contentState = IMeetingEngine.ContentState.CONTENT_NONE
                }
            }
        }
    }

    override fun unbind() {
        super.unbind()
        AppLogger.verboseWithTag(TAG, "unbind")
        // Clearing this here stops a stale content state from being applied on the next bind.
        mMeetingInfo.contentState = IMeetingEngine.ContentState.CONTENT_NONE
    }

    /**
     * 初始化
     */
    protected abstract fun onInitial(view: T)

    /**
     * 空闲状态
     */
    protected open fun onIdle(view: T) {
        view.hideLoading()
    }

    /**
     * 正在共享
     */
    protected open fun onSharing(view: T) {
        view.hideLoading()
    }

    /**
     * 暂停与恢复共享
     *
     * @param pause 是否暂停
     */
    protected abstract fun onSharePause(view: T, pause: Boolean)
}
