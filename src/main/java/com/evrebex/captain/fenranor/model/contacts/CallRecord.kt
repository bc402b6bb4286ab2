package com.evrebex.captain.fenranor.model.contacts

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 记录通话状态
 * @property id 对端终端通话记录 ID
 * @property fromId 呼叫终端 ID
 * @property toId 接收终端 ID
 * @property callStatus 通话状态
 */
class CallRecord(
    var id: String,
    val fromId: String,
    val toId: String,
    var toUserName: String?,
    val toUserAvatar: String = "",
    var fromUserName: String?,
    state: Int,
    var autoAccept: Boolean,
    private val createTime: Int

) {
    /**
     * This will allow the interface to be notified as soon as the call status changes
     * Make some specific processing according to different call status
     */
    private val callStatus: BehaviorSubject<CallState> = BehaviorSubject.createDefault(CallState.fromInt(state))

    /**
     * Emits the call state whenever it changes.
     */
    val stateObservable: Observable<CallState>
        get() = callStatus.distinctUntilChanged()

    /**
     * Never null, because the subject starts with a default. Setting the same state emits again,
     * but stateObservable drops repeats.
     */
    var state: CallState
        get() = callStatus.value!!
        set(value) = callStatus.onNext(value)

    override fun equals(other: Any?): Boolean {
        if (other is CallRecord) {
            // Equality includes the current state, so it changes when the state changes.
            return id == other.id && fromId == other.fromId && toId == other.toId
                    && state == other.state
                    && fromUserName == other.fromUserName
                    && toUserName == other.toUserName
        }

        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + fromId.hashCode()
        result = 31 * result + toId.hashCode()
        result = 31 * result + (fromUserName?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    enum class CallState(val state: Int) {
        CALLING(1),
        REJECT(2),
        ACCEPT(3),
        CANCEL(4),
        BUSY(5),
        TIMEOUT(6);

        companion object {
            /**
             * Maps the 1-based wire value by declaration order, so 3 gives values()[2], which is
             * ACCEPT. Values outside 1..6 throw, and the enum order must follow the numbers.
             */
            fun fromInt(value: Int): CallState = CallState.values()[value - 1]
        }
    }
}
