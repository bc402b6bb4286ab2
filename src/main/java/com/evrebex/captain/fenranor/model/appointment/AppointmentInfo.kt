/*
 * Keeps the appointment model and publishes each change through RxJava subjects. Assigning display
 * info, the receive-update flag or the fetch state emits the new value to subscribers. Only the
 * display info subject replays its latest value to late subscribers; the others emit only later
 * assignments.
 */
package com.evrebex.captain.fenranor.model.appointment

import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 预约
 */
class AppointmentInfo  {
    internal fun provideSelf() = this

    /**
     * A publish subject, so a subscriber sees only flag changes made after it subscribes.
     */
    private val mReceiveUpdateEventSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private val mFetchTodayDataStateSubject: PublishSubject<NetworkState> = PublishSubject.create<NetworkState>()
    /**
     * Starting from an empty AppointmentDisplayInfo gives the subject a value from the start, so
     * the getter's !! succeeds.
     */
    private val mAppointmentDisplayInfoSubject =
        BehaviorSubject.createDefault(AppointmentDisplayInfo())

    val appointmentDisplayInfoObservable: Observable<AppointmentDisplayInfo>
        get() = mAppointmentDisplayInfoSubject
    var appointmentDisplayInfo: AppointmentDisplayInfo
        get() = mAppointmentDisplayInfoSubject.value!!
        set(value) {
            mAppointmentDisplayInfoSubject.onNext(value)
        }

    /**
     * 今日预约列表
     */
    var todayAppointmentList = CopyOnWriteArrayList<AppointmentItem>()

    val isReceiveUpdateEventObservable: Observable<Boolean>
        get() = mReceiveUpdateEventSubject

    /**
     * The setter emits on every assignment, even an unchanged value; the initial true is never
     * emitted.
     */
    var isReceiveUpdateEvent = true
        set(value) {
            field = value
            mReceiveUpdateEventSubject.onNext(value)
        }

    var fetchTodayDataState: NetworkState = NetworkState.SUCCESS
        set(value) {
            field = value
            mFetchTodayDataStateSubject.onNext(value)
        }
}
