/*
 * Presenter for the meeting vote window. On bind it subscribes to the vote's voting-state and
 * commit-state streams and switches the view between an empty state, a QR-code page and an options
 * page. While a vote is running, a one-second timer pushes the elapsed duration and a QR bitmap is
 * built on an IO thread and delivered on the main thread. Commits go through the aggregate
 * service, and their result comes back through commitVoteStateObservable. onUnbind disposes the
 * timer and QR work and may show a one-time reminder toast.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import android.content.Context
import android.graphics.Bitmap
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo
import com.evrebex.captain.fenranor.model.meeting.VoteSelection
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 发起投票 界面 presenter.
 */
class VotePresenter(private val mContext: Context,
                    private val mMenuInfo: MenuInfo,
                    private val mMeetingVoteInfo: MeetingVoteInfo,
                    private val mUserInfo: UserInfo,
                    private val mMeetingInfo : MeetingInfo,
                    private val meetingAggregateService: IMeetingAggregateService
) : ReactivePresenter<IVoteView>(),
        IVoteDelegate {

    companion object {
        private const val TAG = "VotePresenter"
    }

    /**
     * Chooses the page showVotingPage draws: true shows the options page, false the QR page. It is
     * reset on bind and unbind, so every bind starts on the QR page.
     */
    private var mIsVoteOptionPageShowing = false

    private var mQrCodeDisposable: Disposable? = null
    var timerDisposable: Disposable? = null

    var mView : IVoteView? = null

    /**
     * Set when voting starts and consumed by the first options-page display. For example, after a
     * start, the first toggle calls showVoteDetailOptionsView(true), and the next toggle back to
     * options passes false.
     */
    private var mIsNeedRefreshOptionData = false

    override fun onBind(view: IVoteView) {
        view.setDelegate(this)
        mView = view

        // 重复进来的时候要保证这里是 false
        mIsVoteOptionPageShowing = false

        // --------------------------- 投票的相关监听 -------------------------------- //
        // 投票开始, 投票停止
        addBinder(mMeetingVoteInfo.meetingVotingObservable.observeOn(AndroidSchedulers.mainThread())) {
            voting ->
            AppLogger.infoWithTag(TAG, "voting = $voting")
            // On a start, any old timer is replaced, the current page is drawn, and the QR area
            // shows loading until generateVoteQrCode delivers the bitmap.
            if (voting) {
                mIsNeedRefreshOptionData = true
                startTimer()
                // 显示内容
                showVotingPage()
                view.showQrCodeLoading()
                generateVoteQrCode(mMeetingVoteInfo.voteUrl)
            } else {
                cancelTimer()
                view.showEmptyVoteView()
            }
        }
        // 监听投票结束
        addBinder(mMeetingVoteInfo.meetingVotingObservable.skip(1)) {
            isVoting ->
            if (!isVoting) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.toast_vote_end))
            }
        }
        // 提交选项结果
        addBinder(mMeetingVoteInfo.commitVoteStateObservable.observeOn(AndroidSchedulers.mainThread())) { networkSate ->
            AppLogger.infoWithTag(TAG, "commitVoteStateObservable $networkSate")
            // Other states, such as PROCESSING, change nothing here.
            when (networkSate) {
                NetworkState.SUCCESS -> {
                    // 提交成功
                    CustomToast.show(mContext,
                            mContext.getString(R.string.text_vote_committed))
                    onCloseWindow()
                }
                NetworkState.FAILED -> {
                    // 提交失败
                    CustomToast.show(mContext,
                            mContext.getString(R.string.tip_operation_failed))
                }
                else -> {

                }
            }
        }
    }

    override fun onUnbind(view: IVoteView) {
        AppLogger.infoWithTag(TAG, "onUnbind isMeetingVoted:${mMeetingVoteInfo.isMeetingVoted}, closeWindowManual:${mMeetingVoteInfo.getCloseWindowManual()}, isMeetingVoting:${mMeetingVoteInfo.isMeetingVoting}, isInMeeting:${mUserInfo.isInMeeting}, isMeetingVoteWindowShow:${mMenuInfo.isMeetingVoteWindowShow}")
        // 处理是否全局提示
        if (!mMeetingVoteInfo.isMeetingVoted && !mMeetingVoteInfo.getCloseWindowManual() && mMeetingVoteInfo.isMeetingVoting && mUserInfo.isInMeeting && !mMenuInfo.isMeetingVoteWindowShow) {
            mMeetingVoteInfo.setCloseWindowManual(true)
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_vote_close_window_tip))
        }
        // With the view cleared, late timer or QR callbacks reach mView?. and do nothing.
        mView = null

        mQrCodeDisposable?.dispose()
        mQrCodeDisposable = null

        cancelTimer()

        mIsVoteOptionPageShowing = false
    }

    override fun onCloseWindow() {
        // Only clears the menu flag. It is also called after a successful commit.
        mMenuInfo.isMeetingVoteWindowShow = false
    }

    override fun toggleVoteOptionPage() {
        mIsVoteOptionPageShowing = !mIsVoteOptionPageShowing
        showVotingPage()
    }

    override fun getVoteInfo(): MeetingVoteInfo {
        return mMeetingVoteInfo
    }

    override fun commitVoteInfo(checkedIdList: ArrayList<Int>) {
        // The checked ids are sent as selectedSeqNums for the vote's single question. The outcome
        // arrives later through commitVoteStateObservable, not as a return value.
        meetingAggregateService.commitVote(mMeetingInfo.meetingId, mMeetingVoteInfo.id, VoteSelection(
                questionId = mMeetingVoteInfo.question.id,
                selectedSeqNums = checkedIdList))
    }

    override val isCommitting: Boolean get() {
        // Reads the shared commit state, so it stays true from the start of a commit until SUCCESS
        // or FAILED is published.
        return mMeetingVoteInfo.commitVoteState == NetworkState.PROCESSING
    }

    private fun showVotingPage() {
        if (mIsVoteOptionPageShowing) {
            // The refresh request is passed once and then cleared.
            mView?.showVoteDetailOptionsView(mIsNeedRefreshOptionData)
            mIsNeedRefreshOptionData = false
        } else {
            mView?.showVoteQrcodeView()
        }
    }

    private fun startTimer() {
        // Cancelling first keeps repeated voting=true emissions from stacking timers.
        cancelTimer()
        timerDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each tick recomputes the duration from startNanoTime instead of counting
                    // ticks, and the first tick fires at once.
                    mView?.updateMeetingVoteDuration(TimeUtil.getDurationTimer(mMeetingVoteInfo.startNanoTime))
                }, {
                    AppLogger.errorWithTag(TAG, "timerDisposable error:$it")
                    CrashReportUtil.generateCustomLog(it)
                })

    }

    private fun cancelTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun generateVoteQrCode(url : String) {
        // The bitmap is emitted only when it is non-null. A null result completes with no onNext,
        // so the view keeps showing loading.
        mQrCodeDisposable = Observable.create<Bitmap> {
            // Width and height use the same dimension, so the code is square.
            val bitmap = QrcodeUtil.createQrcode(url, dimen(mContext, R.dimen.setting_vote_qr_size),
                    dimen(mContext, R.dimen.setting_vote_qr_size))
            if (bitmap == null) {
                AppLogger.verboseWithTag(TAG, "bitmap 为空============")
            } else {
                it.onNext(bitmap)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.infoWithTag(TAG, "generateVoteQrCode success")
                    mView?.showVoteQrCode(it)
                }, {
                    // Errors are logged and reported, and the view is left as it is.
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
    }
}
