/*
 * Holds in-memory call data: outgoing and incoming call history lists, SIP call history lists, one
 * call detail record and a call limit, plus the network state of each fetch. Assigning any of the
 * three state properties pushes the new value to its PublishSubject, so subscribers see only
 * changes made after they subscribe and get no replay. The call limit lives in a BehaviorSubject
 * seeded with (1, DEFAULT_LIMIT), so new subscribers get the current limit at once and
 * getCallLimit can read it without waiting. The record lists and the detail field are plain
 * properties that notify nobody.
 */
package com.evrebex.captain.fenranor.model.call

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.model.meeting.CallDetailInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.model.netinfo.NetworkState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CallInfo {

    companion object {

        const val DEFAULT_LIMIT = 10

        const val CALL_HISTORY_TYPE_CALL_OUT = 1

        const val CALL_HISTORY_TYPE_CALL_IN = 2

        const val CALL_HISTORY_STATUS_CONNECTED = 1

        const val CALL_HISTORY_STATUS_NO_ANSWER = 2

    }

    private val fetchCallHistoryStateSubject = PublishSubject.create<NetworkState>()
    private val fetchSipCallHistoryStateSubject = PublishSubject.create<NetworkState>()
    private val fetchCallDetailStateSubject = PublishSubject.create<NetworkState>()

    val fetchCallHistoryStateObservable: Observable<NetworkState>
        get() = fetchCallHistoryStateSubject

    val fetchSipCallHistoryStateObservable: Observable<NetworkState>
        get() = fetchSipCallHistoryStateSubject

    val fetchCallDetailInfoStateObservable: Observable<NetworkState>
        get() = fetchCallDetailStateSubject

    var fetchCallHistoryState = NetworkState.SUCCESS
        set(value) {
            // The value is emitted before the field is stored, so a subscriber that reads
            // fetchCallHistoryState inside onNext still sees the old value.
            fetchCallHistoryStateSubject.onNext(value)
            field = value
        }

    var fetchSipCallHistoryState = NetworkState.SUCCESS
        set(value) {
            fetchSipCallHistoryStateSubject.onNext(value)
            field = value
        }

    var callHistoryRecords = arrayListOf<CallHistoryRecord>()

    var sipCallHistoryRecords = arrayListOf<CallHistoryRecord>()

    var callDetailInfo: CallDetailInfo? = null

    var fetchCallDetailInfoState = NetworkState.SUCCESS
        set(value) {
            fetchCallDetailStateSubject.onNext(value)
            field = value
        }

    private val callLimitSubject = BehaviorSubject.createDefault(ICallEngine.CallLimitResult(1, DEFAULT_LIMIT))

    /**
     * Repeats that the result type's equals treats as the same as the previous value are dropped
     * per subscriber.
     */
    val callLimitObservable: Observable<ICallEngine.CallLimitResult>
        get() = callLimitSubject.distinctUntilChanged()

    fun setCallLimit(value: ICallEngine.CallLimitResult) {
        callLimitSubject.onNext(value)
    }

    /**
     * The non-null assertion holds because the subject is seeded and is never completed or errored
     * here.
     */
    fun getCallLimit(): ICallEngine.CallLimitResult = callLimitSubject.value!!

    internal fun provideSelf(): CallInfo {
        return this
    }

}
