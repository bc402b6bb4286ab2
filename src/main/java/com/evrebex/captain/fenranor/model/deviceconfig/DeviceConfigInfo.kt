/*
 * Holds device settings seeded from a DeviceConfigValue; OTA writes go through a subject, so reads
 * see the newest value and subscribers are told of changes.
 */
package com.evrebex.captain.fenranor.model.deviceconfig

import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigOTA
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigValue
import com.evrebex.captain.fenranor.lib.server.model.ImConfig
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * desc : 设备配置类，对 OTA 配置的修改将通过 ReactiveX 的监听机制通知下游，对其读取则可以读到最新值。
 */
class DeviceConfigInfo (deviceConfigValue: DeviceConfigValue) {

    /**
     * Starts with the initial OTA value, so new subscribers get it at once.
     */
    private val mOTAConfigSubject: BehaviorSubject<DeviceConfigOTA> = BehaviorSubject.createDefault(deviceConfigValue.ota)

    /**
     * Drops values equal to the previous one, so setting the same config twice notifies only once.
     */
    fun getOtaConfigObservable() : Observable<DeviceConfigOTA> = mOTAConfigSubject.distinctUntilChanged()

    /**
     * The setter pushes into the subject and the getter reads the subject's current value.
     */
    @get:DeviceConfig
    var otaConfig: DeviceConfigOTA
        set(value) = mOTAConfigSubject.onNext(value)
        get() = mOTAConfigSubject.value!!

    var imConfig: ImConfig = deviceConfigValue.im

    var experienceRoomCode: String = ""

    var isImEnable: Boolean = true

    var isWaitingRoomEnable: Boolean = true

    /**
     * 安卓是否允许进行在线标注，true=开启，false=关闭
     */
    var isAndroidShareCanMark: Boolean = false

    internal fun provideSelf(): DeviceConfigInfo = this
}
