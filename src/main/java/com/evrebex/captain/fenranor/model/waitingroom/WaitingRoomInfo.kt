/*
 * Holds the observable state of the current waiting room in RxJava subjects, so setters emit to
 * subscribers and getters read the latest value. Member edits change the held list in place and
 * then re-set it to push it out again. Joins also go out on a separate stream. Ids, the meeting
 * code and the camera and microphone flags are plain fields.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class WaitingRoomInfo {
    var waitingRoomId: String = ""
    var waitingRoomMemberId: String = ""
    /**
     * The !! in these getters holds because each BehaviorSubject starts with a default, and the
     * setters take only non-null strings.
     */
    var meetingTopic: String
        get() = mMeetingTopicSubject.value!!
        set(value) = mMeetingTopicSubject.onNext(value)
    var title: String
        get() = mTitleSubject.value!!
        set(value) = mTitleSubject.onNext(value)

    /**
     * distinctUntilChanged drops a re-set of an equal title, so setting "a" twice emits once.
     */
    val titleObservable: Observable<String>
        get() = mTitleSubject.distinctUntilChanged()

    var iconUrl: String
        get() = mIconUrlSubject.value!!
        set(value) = mIconUrlSubject.onNext(value)

    val iconUrlObservable: Observable<String>
        get() = mIconUrlSubject.distinctUntilChanged()

    var description: String
        get() = mDescriptionSubject.value!!
        set(value) = mDescriptionSubject.onNext(value)

    val descriptionObservable: Observable<String>
        get() = mDescriptionSubject.distinctUntilChanged()

    var meetingCode: String = ""

    /**
     * The getter returns the subject's own list, so in-place edits change it without emitting.
     */
    var waitingRoomMembers: ArrayList<WaitingRoomMember>
        get() = mWaitingRoomMembersSubject.value!!
        set(value) {
            mWaitingRoomMembersSubject.onNext(value)
        }

    /**
     * No distinctUntilChanged here, because re-emitting the same list instance would equal the
     * previous value and be dropped.
     */
    val waitingRoomMembersObservable: Observable<ArrayList<WaitingRoomMember>>
        get() = mWaitingRoomMembersSubject

    var isCameraOpen = false

    var isMicrophoneOpen = false

    val meetingTopicObservable: Observable<String>
        get() = mMeetingTopicSubject.distinctUntilChanged()

    /**
     * Members and the camera and microphone flags are left as they are.
     */
    fun reset() {
        waitingRoomId = ""
        waitingRoomMemberId = ""
        meetingTopic = ""
        meetingCode = ""
        title = ""
        iconUrl = ""
        description = ""
    }


    /**
     * Empties the list in place without re-setting it, so member subscribers are not notified.
     */
    fun clearMembers() {
        AppLogger.infoWithTag(TAG, "clear waiting room members")
        waitingRoomMembers.clear()
    }

    /**
     * Emits the updated list first, then the member on the join stream.
     */
    fun addMember(member: WaitingRoomMember) {
        waitingRoomMembers.add(member)
        // 重新set一遍以触发订阅
        waitingRoomMembers = waitingRoomMembers
        mWaitingRoomMemberJoinSubject.onNext(member)
    }

    /**
     * Removes only the first member with this id; an unknown id emits nothing.
     */
    fun removeMember(waitingMemberId: String) {
        val member = waitingRoomMembers.firstOrNull {
            it.id == waitingMemberId
        }
        if (member != null) {
            waitingRoomMembers.remove(member)

            // 重新set一遍以触发订阅
            waitingRoomMembers = waitingRoomMembers
        }
    }

    /**
     * A member equal to the one just before it is not delivered again.
     */
    val waitingRoomMemberJoinObservable: Observable<WaitingRoomMember>
        get() = mWaitingRoomMemberJoinSubject.distinctUntilChanged()

    internal fun provideSelf(): WaitingRoomInfo = this

    private val mMeetingTopicSubject = BehaviorSubject.createDefault("")
    private val mTitleSubject = BehaviorSubject.createDefault("")
    private val mIconUrlSubject = BehaviorSubject.createDefault("")
    private val mDescriptionSubject = BehaviorSubject.createDefault("")
    private val mWaitingRoomMembersSubject = BehaviorSubject.createDefault(
        arrayListOf<WaitingRoomMember>()
    )
    private val mWaitingRoomMemberJoinSubject = PublishSubject.create<WaitingRoomMember>()

    companion object {
        private const val TAG = "WaitingRoomInfo"
    }
}
