/*
 * Feeds meeting data into the detail view and handles its close request. On bind it sets itself as
 * delegate, writes the current topic, number and password, then subscribes to password changes and
 * to the organizer's name, with every subscription going through addBinder on the main thread.
 * Closing only clears the menu flag for this window.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

import android.content.Context

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

class MeetingDetailPresenterImp(private val mContext: Context,
                                private val mMeetingInfo: MeetingInfo,
                                private val mMenuInfo: MenuInfo) : ReactivePresenter<IMeetingDetailView>(),
        IMeetingDetailDelegate {
    companion object {
        private const val TAG = "MeetingDetailPresenterImp"
    }

    override fun onBind(view: IMeetingDetailView) {
        AppLogger.verboseWithTag(TAG, "ViewModelPresenterImp onBind")
        view.setDelegate(this)

        view.updateMeetingTheme(mMeetingInfo.topic)
        view.updateMeetingNum(mMeetingInfo.meetingCode)
        view.updateMeetingPassword(mMeetingInfo.meetingPassword)

        // The password is written once synchronously above and then again for each value this
        // observable emits.
        val passwordDisposable = mMeetingInfo.getMeetingPasswordObservable().observeOn(AndroidSchedulers.mainThread())
        addBinder(passwordDisposable, {
            view.updateMeetingPassword(it)
        })

        // role type 1 is the organizer
        val organizerMember = mMeetingInfo.memberList.firstOrNull { it.role.type == 1 }
        // With no organizer in the member list yet, wait for the first joining member whose role
        // type is 1; take(1) ends that subscription after one match.
        if (organizerMember == null) {
            val disposable = mMeetingInfo.onMemberJoinObservable()
                    .filter { it.role.type == 1 }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
            addBinder(disposable, {
                // The member list is searched again rather than using the emitted member; if no
                // organizer is found there, no name subscription is made.
                val member = mMeetingInfo.memberList.firstOrNull { it.role.type == 1 }
                member?.let {
                    val nameDisposable = it.nameObservable.observeOn(AndroidSchedulers.mainThread())
                    addBinder(nameDisposable, { view.updateOrganizationName(it) })
                }
            })
        } else {
            val nameDisposable = organizerMember.nameObservable.observeOn(AndroidSchedulers.mainThread())
            addBinder(nameDisposable, { view.updateOrganizationName(it) })
        }
    }

    override fun onUnbind(view: IMeetingDetailView) {
    }

    override fun onCloseWindow() {
        mMenuInfo.isMeetingDetailWindowShow = false
    }
}
