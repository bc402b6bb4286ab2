/*
 * Keeps a meeting's member state (raised hands, invitees, the member filter flag and the pinned
 * members with their timestamps) and publishes each change through RxJava subjects. The mutating
 * methods change the list held in the subject in place and then emit that same list instance
 * again, so subscribers get the current contents after every change. The behavior subjects replay
 * their latest value to new subscribers. Pinned members are kept in a plain map, and only the
 * changed uid is published.
 */
package com.evrebex.captain.fenranor.model.meeting

import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * <pre>
 *     description :
 *     remark      : 成员信息集
 * </pre>
 */

class MemberInfo {
    /**
     * Starts with an empty list so that the `value!!` in the getter always has a value to return.
     */
    private val mInviterMembersSubject: BehaviorSubject<ArrayList<InviterMember>> =
        BehaviorSubject.createDefault(
            ArrayList()
        )

    /**
     * 当前申请举手成员列表
     */
    private val mHandsUpMembersSubject: BehaviorSubject<ArrayList<MeetingMember>> =
        BehaviorSubject.createDefault(ArrayList())

    /**
     * 成员筛选
     */
    private val mIsMemberFilterSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    /**
     * Emits only the uid of a pinned member that was added or removed and replays nothing, so
     * subscribers read `topMembers` for the timestamp.
     */
    private val mTopMemberChangeSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * 固定窗口成员ID及对应时间戳
     */
    var topMembers = HashMap<String, Long>()

    /**
     * The getter returns the live list held by the subject, so changing it directly without
     * calling onNext notifies no one.
     */
    var handsUpMembers: ArrayList<MeetingMember>
        get() = mHandsUpMembersSubject.value!!
        set(value) {
            mHandsUpMembersSubject.onNext(value)
        }

    fun getHandsUpMembersObservable(): Observable<ArrayList<MeetingMember>> {
        return mHandsUpMembersSubject
    }

    var inviterMembers: ArrayList<InviterMember>
        get() = mInviterMembersSubject.value!!
        set(value) {
            mInviterMembersSubject.onNext(value)
        }

    fun getInviterMembersObservable(): Observable<ArrayList<InviterMember>> {
        return mInviterMembersSubject
    }

    var isMemberFilter: Boolean
        get() = mIsMemberFilterSubject.value!!
        set(value) {
            mIsMemberFilterSubject.onNext(value)
        }

    fun isMemberFilterObservable(): Observable<Boolean> {
        // Drops repeated values, so setting true twice emits only once; the list observables have
        // no such filter.
        return mIsMemberFilterSubject.distinctUntilChanged()
    }

    fun getTopMemberChangeObservable(): Observable<String> {
        return mTopMemberChangeSubject
    }

    /**
     * 添加新的举手成员
     * @param member 成员实体
     */
    fun addHandsUpMember(member: MeetingMember) {
        // Matches by uid, so a member who raises a hand again replaces the old entry and moves to
        // the end: [A, B] plus A gives [B, A].
        val handsUpMember = handsUpMembers.find { it.uid == member.uid }
        if (handsUpMember != null) {
            handsUpMembers.remove(handsUpMember)
        }
        handsUpMembers.add(member)
        mHandsUpMembersSubject.onNext(handsUpMembers)
    }

    /**
     * 删除已经同意举手或者不再举手的成员
     * @param member 成员实体
     */
    fun removeHandsUpMember(member: MeetingMember) {
        // Removes by equality rather than by uid, and emits only when an entry was actually
        // removed.
        val result = handsUpMembers.remove(member)
        if (result) {
            mHandsUpMembersSubject.onNext(handsUpMembers)
        }
    }

    fun updateInviteMemberState(member: InviterMember) {
        val updateMember = inviterMembers.find { it == member }

        AppLogger.debug("updateInviteMemberState updateMember: $updateMember")
        // Copies fields only when the incoming updatedTime is strictly newer: stored 100 with
        // incoming 100 is ignored.
        if (updateMember != null && updateMember.updatedTime < member.updatedTime) {
            updateMember.absentReason = member.absentReason
            updateMember.status = member.status
            updateMember.updatedTime = member.updatedTime
            updateMember.nickname = member.nickname
            updateMember.avatar = member.avatar
            updateMember.inviter = member.inviter

            AppLogger.debug("updateInviteMemberState inviterMembers: $inviterMembers")
            mInviterMembersSubject.onNext(inviterMembers)
        }
    }

    /**
     * 添加新的预约成员
     * @param member 成员实体
     */
    fun addInviterMember(member: InviterMember) {
        // Adds an unknown invitee; for a known one, merges newer data the same way as
        // updateInviteMemberState but leaves inviter as it is.
        val index = inviterMembers.indexOf(member)
        if (index == -1) {
            inviterMembers.add(member)

            mInviterMembersSubject.onNext(inviterMembers)
        } else {
            val updateMember = inviterMembers[index]
            if (updateMember.updatedTime < member.updatedTime) {
                updateMember.absentReason = member.absentReason
                updateMember.status = member.status
                updateMember.updatedTime = member.updatedTime
                updateMember.nickname = member.nickname
                updateMember.avatar = member.avatar

                mInviterMembersSubject.onNext(inviterMembers)
            }
        }
    }

    /**
     * 删除预约成员
     * @param member 成员实体
     */
    fun removeInviterMember(member: InviterMember) {
        val result = inviterMembers.remove(member)
        if (result) {
            mInviterMembersSubject.onNext(inviterMembers)
        }
    }

    fun addTopMember(uid: String, timestamp: Long) {
        // Overwrites the timestamp if the uid is already pinned and emits the uid either way.
        topMembers[uid] = timestamp

        mTopMemberChangeSubject.onNext(uid)
    }

    fun removeTopMember(uid: String) {
        topMembers.remove(uid)

        // Emits the uid even if it was not pinned.
        mTopMemberChangeSubject.onNext(uid)
    }

    fun provideSelf() = this


}
