/*
 * Holds network state in RxJava BehaviorSubjects that each start with a default, so a new
 * subscriber first gets the current value and then later changes. Setters push into the subject
 * and getters read its latest value, so reads and streams always agree. The internal provide
 * functions expose the same streams, tagged with the annotation types.
 */
package com.evrebex.captain.fenranor.model.netinfo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NetInfo {

    /**
     * Starts true, so the network counts as available until set false; distinctUntilChanged below
     * makes a repeated true emit only once.
     */
    private val mIsNetworkAvailableSubject =
            BehaviorSubject.createDefault(true)!!

    @IsNetworkAvailable
    internal fun provideNetworkAvailableObservable(): Observable<Boolean> =
            mIsNetworkAvailableSubject.distinctUntilChanged()

    var isNetworkAvailable: Boolean
        get() = mIsNetworkAvailableSubject.value!!
        set(value) {
            mIsNetworkAvailableSubject.onNext(value)
        }

    enum class NetAccessType {
        NONE, WIFI, WIRED, MOBILE
    }

    /**
     * Neither type observable filters duplicates, so setting the same type twice emits twice.
     */
    private val mTypeSubject =
            BehaviorSubject.createDefault(NetAccessType.NONE)!!

    @NetworkType
    internal fun provideNetAccessTypeObservable(): Observable<NetAccessType> =
        mTypeSubject

    val netAccessTypeObservable: Observable<NetAccessType> get() = mTypeSubject

    var netAccessType: NetAccessType
        get() = mTypeSubject.value!!
        set(value) {
            mTypeSubject.onNext(value)
        }




    /**
     * Starts at 0 and has no getter, so the level can only be read by subscribing; repeated levels
     * are emitted again.
     */
    private val wifiLevelSubject = BehaviorSubject.createDefault(0)!!

    @NetworkWifiLevel
    internal fun provideWifiLevelObservable(): Observable<Int> = wifiLevelSubject

    fun setWifiLevel(level: Int) {
        wifiLevelSubject.onNext(level)
    }



    data class UrlStructure(val host: String, val port: String, val protocol: String)

    private val isDetectWifiLevelSubject = BehaviorSubject.createDefault(false)!!

    val isDetectWifiLevelObservable: Observable<Boolean> get() = isDetectWifiLevelSubject

    var isDetectWifiLevel: Boolean
        get() = isDetectWifiLevelSubject.value!!
        set(value) {
            isDetectWifiLevelSubject.onNext(value)
        }

    /**
     * Starts empty; the public stream skips text equal to the last emitted.
     */
    private val detectOutputTextSubject = BehaviorSubject.createDefault("")!!

    val detectOutputTextObservable: Observable<String> get() =
        detectOutputTextSubject.distinctUntilChanged()

    var detectOutputText: String
        get() = detectOutputTextSubject.value!!
        set(value) {
            detectOutputTextSubject.onNext(value)
        }


    /**
     * Returns this same instance, not a copy.
     */
    internal fun provideSelf(): NetInfo = this
}
