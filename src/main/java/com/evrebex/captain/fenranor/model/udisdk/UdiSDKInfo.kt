/*
 * Holds the device SDK's state: two plain success flags, plus a capability list, a
 * selection-capability flag, a camera mode and a system-camera-info flag, each backed by a
 * BehaviorSubject. Setters push into the subject and getters read its current value. Subscribers
 * therefore get the latest value at once, and after that only values that differ from the previous
 * one.
 */
package com.evrebex.captain.fenranor.model.udisdk

import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UdiSDKInfo {

    var isPlatFormOpenSuccess = false

    var isFetchDeviceCapabilityListSuccess = false

    /**
     * Starts with an empty list so the non-null getter cannot fail before the first assignment.
     */
    private val mDeviceCapabilityListSubject = BehaviorSubject.createDefault<List<DeviceCapability>>(ArrayList())

    var deviceCapabilityList
        get() = mDeviceCapabilityListSubject.value!!
        set(value) = mDeviceCapabilityListSubject.onNext(value)

    /**
     * distinctUntilChanged compares by equals, so assigning an equal list emits nothing.
     */
    val deviceCapabilityListObservable: Observable<List<DeviceCapability>>
        get() = mDeviceCapabilityListSubject.distinctUntilChanged()

    private val mIsFetchSelectCapabilitySuccessSubject = BehaviorSubject.createDefault(false)

    var isFetchSelectCapabilitySuccess
        get() = mIsFetchSelectCapabilitySuccessSubject.value!!
        set(value) = mIsFetchSelectCapabilitySuccessSubject.onNext(value)

    fun isFetchSelectCapabilitySuccessObservable(): Observable<Boolean> {
        return mIsFetchSelectCapabilitySuccessSubject.distinctUntilChanged()
    }

    /**
     * Reads as MANUAL_SCENERY until another mode is set.
     */
    private val mCameraSelectModeSubject = BehaviorSubject.createDefault<CameraMode>(CameraMode.MANUAL_SCENERY)

    val cameraSelectModeObservable: Observable<CameraMode>
        get() = mCameraSelectModeSubject.distinctUntilChanged()

    var cameraSelectMode
        get() = mCameraSelectModeSubject.value!!
        set(value) = mCameraSelectModeSubject.onNext(value)

    private val mIsFetchSystemCameraInfoSuccessSubject = BehaviorSubject.createDefault(false)

    var isFetchSystemCameraInfoSuccess
        get() = mIsFetchSystemCameraInfoSuccessSubject.value!!
        set(value) = mIsFetchSystemCameraInfoSuccessSubject.onNext(value)

    fun isFetchSystemCameraInfoSuccessObservable(): Observable<Boolean> {
        return mIsFetchSystemCameraInfoSuccessSubject.distinctUntilChanged()
    }

    var syneVelCameraInfo : SyneVelCameraInfo = SyneVelCameraInfo("", "")


    /**
     * Returns this same instance, not a copy.
     */
    internal fun provideSelf() =this
}
