/*
 * Holds the state of the current vote. The voting and voted flags are BehaviorSubjects, the commit
 * result goes through a PublishSubject, and id, URL, question, anonymity and timing are plain
 * fields.
 */
package com.evrebex.captain.fenranor.model.meeting

import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * 展示当前的投票情况
 *
 */
class MeetingVoteInfo(private var closeWindowManual: Boolean = false) {


    private val mVotingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val meetingVotingObservable get() = mVotingSubject.distinctUntilChanged()

    var isMeetingVoting
        get() = mVotingSubject.value!!
        set(value) = mVotingSubject.onNext(value)

    private val mVotedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val meetingVotedObservable get() = mVotedSubject.distinctUntilChanged()

    var isMeetingVoted
        get() = mVotedSubject.value!!
        set(value) = mVotedSubject.onNext(value)

    private val commitVoteStateSubject: PublishSubject<NetworkState> = PublishSubject.create()

    /**
     * A PublishSubject does not replay, so a subscriber sees only commit states set after it
     * subscribes. The initial SUCCESS is never emitted.
     */
    val commitVoteStateObservable get() = commitVoteStateSubject.distinctUntilChanged()

    var commitVoteState: NetworkState = NetworkState.SUCCESS
        set(value) {
            field = value
            commitVoteStateSubject.onNext(value)
        }

    fun getCloseWindowManual(): Boolean {
        return closeWindowManual
    }
    fun setCloseWindowManual(closeWindowManual: Boolean) {
        this.closeWindowManual = closeWindowManual
    }
    @MeetingUID
    var id: String = ""

    var duration: Long /* ms */ = 0L
        set(value) {
            field = value
            // Converts ms to ns and moves the start back in time. For example, duration 3000 sets
            // startNanoTime to now minus 3,000,000,000, so System.nanoTime() minus startNanoTime
            // includes the 3 s that have already run.
            startNanoTime = System.nanoTime() - value * 1000000L
        }

    var startNanoTime: Long = 0

    var voteUrl: String = ""

    var question = Question()

    var isAnonymous: Boolean = false

    fun provideSelf(): MeetingVoteInfo {
        return this
    }
}
