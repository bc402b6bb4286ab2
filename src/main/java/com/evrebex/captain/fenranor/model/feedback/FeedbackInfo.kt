/*
 * Tracks the network state of feedback submission and publishes each assignment to observers.
 */
package com.evrebex.captain.fenranor.model.feedback

import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FeedbackInfo {
    /**
     * A PublishSubject replays nothing, so only later assignments reach subscribers.
     */
    private val commitFeedbackInfoStateSubject : PublishSubject<NetworkState> = PublishSubject.create()

    internal fun provideSelf(): FeedbackInfo = this

    /**
     * The initial SUCCESS is never emitted.
     */
    var commitFeedbackInfoState: NetworkState = NetworkState.SUCCESS
        set(value) {
            field = value
            commitFeedbackInfoStateSubject.onNext(value)
        }

    fun getCommitFeedbackInfoStateObservable(): Observable<NetworkState> {
        // Each call creates a new filtered chain, so duplicate states are dropped per subscriber.
        return commitFeedbackInfoStateSubject.distinctUntilChanged()
    }
}
