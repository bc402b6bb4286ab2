/*
 * Drives the hands-up bubble. On bind it becomes the view's delegate, follows the list of members
 * with raised hands, and writes either a count or one member's live name into the bubble. Two
 * subscriptions live beside the binder: mDisposable follows the single hand-raiser's name, and
 * mAutoHideHandsUpBubbleDisposable runs a countdown that closes the bubble after 15 s without a
 * change. Closing, whether by the timer, the back key or opening the member list, cancels both and
 * clears isShowHandsUpBubble on MenuInfo.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class HandsUpBubblePresenter(private val mContext: Context,
                             private val mMenuInfo: MenuInfo,
                             private val mMeetingInfo: MeetingInfo,
                             private val mIsAppActiveObservable: Observable<Boolean>,
                             private val mCurrentActivityProvider: Provider<WeakReference<Activity>>,
                             private val mMemberInfo: MemberInfo):
        ReactivePresenter<IHandsUpBubble>(), IHandsUpBubbleDelegate{

    /**
     * Holds only the name subscription for the current single hand-raiser; it is null whenever
     * zero or several members have hands up.
     */
    private var mDisposable:CompositeDisposable? = null

    private var mAutoHideHandsUpBubbleDisposable: Disposable? = null
    private var mView:IHandsUpBubble? = null

    override fun onBind(view: IHandsUpBubble) {
        mView = view
        view.setDelegate(this)
        // Emissions are handled on the main thread, so the text update and the timer restart both
        // reach the view from the UI thread.
        addBinder(mMemberInfo.getHandsUpMembersObservable().observeOn(AndroidSchedulers.mainThread()), { numbers ->
            AppLogger.verboseWithTag(TAG, "hands up numbers: $numbers")
            setHandsUpBubbleText(numbers)
            //每次举手人员发生变更时重新计时
            autoHideHandsUpBubble()
        })

        //绑定时即开始自动隐藏的计时
        autoHideHandsUpBubble()
    }

    /**
     * Cancels the name listener and the countdown so neither fires into a detached view; the
     * hands-up subscription added through addBinder is not touched here.
     */
    override fun onUnbind(view: IHandsUpBubble) {
        clearDisposable()
        mAutoHideHandsUpBubbleDisposable?.dispose()
        mAutoHideHandsUpBubbleDisposable = null
    }

    /**
     * 根据举手人数来设置提示语
     */
    private fun setHandsUpBubbleText(handsUpMembers: ArrayList<MeetingMember>) {
        val number = handsUpMembers.size

        // For example, three raised hands give the many-people text formatted with 3, and the name
        // listener is dropped because no single name is shown.
        if (number > 1) {
            mView?.setText(mContext.getString(R.string.text_many_people_hands_up, number))
            clearDisposable()
        } else if (number == 1) {
            val handsUp = handsUpMembers[0]
            //需要实时获取到用户的昵称，所以监听其变化
            listenMember(handsUp)
            // This is the name at this moment; any later rename reaches the view through the
            // listener started just above.
            mView?.setText(mContext.getString(R.string.text_one_person_hands_up, handsUp.name))
        } else{
            //将数据被清空视为初始状态
            clearDisposable()
        }
    }

    /**
     * 监听用户的 name 变化并同步到 view
     */
    private fun listenMember(member: MeetingMember) {
        // Disposing before replacing keeps at most one name subscription alive, even when the
        // single hand-raiser changes from one member to another.
        mDisposable?.dispose()
        mDisposable = CompositeDisposable()
        val disposable = member.nameObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An emission is applied only if exactly one hand is still up and it belongs
                    // to this member, so a late name from someone who lowered their hand, or who
                    // was joined by others, cannot overwrite the current text.
                    if (mMemberInfo.handsUpMembers.size == 1) {
                        val handsUp = mMemberInfo.handsUpMembers[0]
                        if (handsUp.uid == member.uid) {
                            mView?.setText(mContext.getString(R.string.text_one_person_hands_up, it))
                        }
                    }
                }, {
                    // An error ends this subscription; it is logged and reported, and the bubble
                    // keeps showing the last name.
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
        mDisposable?.add(disposable)
    }

    private fun clearDisposable() {
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun onCloseBubble() {
        clearDisposable()
        mAutoHideHandsUpBubbleDisposable?.dispose()
        // Clearing this flag is how the presenter asks for the bubble to go away; the presenter
        // itself touches no view here.
        mMenuInfo.isShowHandsUpBubble = false
    }

    override fun openMemberView() {
        AppLogger.infoWithTag(TAG, "openMemberView")
        // blockingFirst waits on the calling thread for the first value of the app-active stream.
        // When the app is in the background and this client is not the screen-share starter, the
        // current activity's task, if the weak reference still holds it, is moved to the front
        // with its home stack.
        if (!mIsAppActiveObservable.blockingFirst()
                && mMeetingInfo.state != MeetingInfo.State.ScreenShareStarter) {
            mCurrentActivityProvider.get().get()?.let { activity ->
                val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                AppLogger.infoWithTag(TAG, "Currently in the background, topActivity is ${activity::class.java.simpleName}")
            }
        }
        // These flags are set whether or not the task was brought forward; the bubble then closes
        // itself, which also stops the countdown.
        mMeetingInfo.lastMemberListType = MeetingInfo.MemberListType.Participant
        mMenuInfo.isMemberWindowShow = true
        onCloseBubble()
    }

    private fun autoHideHandsUpBubble() {
        AppLogger.verboseWithTag(TAG, "autoHideHandsUpBubble")
        // Cancelling the old timer first keeps a single countdown alive; otherwise an earlier one
        // could still fire and close the bubble before the new 15 s have passed.
        mAutoHideHandsUpBubbleDisposable?.dispose()
        // Each call restarts the 15 s countdown. Single.timer emits on RxJava's computation
        // scheduler, and the close is observed on the main thread.
        mAutoHideHandsUpBubbleDisposable = Single.timer(15000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onCloseBubble() },
                    { AppLogger.debugWithTag(TAG, it.toString()) }
                )
    }

    companion object {
        private const val TAG = "HandsUpBubblePresenter"
    }
}
