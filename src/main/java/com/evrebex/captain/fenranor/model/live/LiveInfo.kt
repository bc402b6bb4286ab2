/*
 * Tracks one live-info fetch: each assignment to the fetch state is pushed to current subscribers,
 * while the last result and error sit in plain fields beside it.
 */
package com.evrebex.captain.fenranor.model.live

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.call.model.LiveInfoResult
import com.evrebex.captain.fenranor.model.netinfo.NetworkState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveInfo {
    internal fun provideSelf(): LiveInfo = this

    /**
     * A publish subject replays nothing, so the initial SUCCESS is never emitted and late
     * subscribers see only later assignments.
     */
    private val mFetchLiveInfoSubject: PublishSubject<NetworkState> = PublishSubject.create()

    val fetchLiveInfoObservable: Observable<NetworkState>
        get() = mFetchLiveInfoSubject

    var fetchLiveInfoState: NetworkState = NetworkState.SUCCESS
        set(value) {
            // Emits before storing the value, so a subscriber that reads fetchLiveInfoState inside
            // its callback still sees the previous state. Equal values are emitted again.
            mFetchLiveInfoSubject.onNext(value)
            field = value
        }

    var liveInfoResult: LiveInfoResult? = null
    var fetchLiveInfoError: ApiError? = null
}
