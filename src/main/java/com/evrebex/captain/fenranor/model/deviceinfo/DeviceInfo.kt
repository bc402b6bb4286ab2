/*
 * Holds the device's identity, company and check state in RxJava subjects. Most values have a
 * getter or setter that reads or pushes the subject's current value, plus an observable view. Most
 * views drop consecutive duplicates; companyAssetObservable and the join-action observable emit
 * every push. The check info uses a PublishSubject and keeps its current value in a separate
 * field. Company name, admin details and needUpdateActive are plain fields with no stream.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.lib.call.model.VirtualRoom
import com.evrebex.captain.fenranor.utils.DeviceHelper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DeviceInfo {

    private val mDeviceSNObservable: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Turns true on the first deviceSN assignment. Nothing in this class sets it back to false.
     */
    private val mFetchDeviceSNSuccessSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Seeded from DeviceHelper.getDeviceName() when the instance is built, so subscribers get that
     * name before any setter runs.
     */
    private val mDeviceNameObservable: BehaviorSubject<String> =
        BehaviorSubject.createDefault(DeviceHelper.getDeviceName())
    private val mCompanyAssetSubject: BehaviorSubject<CompanyAsset> =
        BehaviorSubject.createDefault(CompanyAsset())
    private val terminalNameSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val terminalNumberSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val updateJoinCompanyActionSubject: BehaviorSubject<JoinCompanyAction> = BehaviorSubject.createDefault(JoinCompanyAction.NONE)

    private val virtualRoomSubject: BehaviorSubject<VirtualRoom> =
        BehaviorSubject.createDefault(VirtualRoom())

    /**
     * A PublishSubject replays nothing, so a new subscriber sees only values set after it
     * subscribes. getDeviceCheckInfo supplies the current value instead.
     */
    private val deviceCheckInfoSubject: PublishSubject<DeviceCheckInfo> =
        PublishSubject.create<DeviceCheckInfo>()
    private val deviceCheckResultSubject: BehaviorSubject<DeviceCheckResult> =
        BehaviorSubject.createDefault(DeviceCheckResult())

    private val deviceCheckStateSubject: BehaviorSubject<DeviceCheckState> =
        BehaviorSubject.createDefault(DeviceCheckState.NONE)
    /**
     * Holds the last value passed to setDeviceCheckInfo, because the PublishSubject does not keep
     * one.
     */
    private var deviceCheckInfo: DeviceCheckInfo = DeviceCheckInfo("", "", false)

    /**
     * Starts as true, so the device counts as registered until setDeviceRegistered(false) is
     * called.
     */
    private val isDeviceRegisteredSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(true)
    // 设备所属公司名称
    private var deviceCompanyName: String = ""

    private var adminName: String = ""

    private var adminMobile: String = ""

    private val userBenefitResultSubject = BehaviorSubject.createDefault(ICallEngine.GetUserBenefitResult(null, false))

    /**
     * Returns this same instance, not a copy.
     */
    internal fun provideSelf(): DeviceInfo = this

    /**
     * The use-site target puts the runtime DeviceSN marker on the generated getter.
     */
    @get:DeviceSN
    val deviceSNObservable: Observable<String>
        get() = mDeviceSNObservable.distinctUntilChanged()

    var deviceSN: String
        get() = mDeviceSNObservable.value!!
        set(value) {
            // The serial is pushed before the success flag, so a flag subscriber that reads
            // deviceSN sees the new value. Any assignment, even a repeat, sets the flag.
            mDeviceSNObservable.onNext(value)
            mFetchDeviceSNSuccessSubject.onNext(true)
        }

    val fetchDeviceSNSuccessObservable: Observable<Boolean>
        get() = mFetchDeviceSNSuccessSubject.distinctUntilChanged()

    val deviceNameObservable: Observable<String>
        get() = mDeviceNameObservable.distinctUntilChanged()

    var deviceName: String
        get() = mDeviceNameObservable.value!!
        set(value) {
            mDeviceNameObservable.onNext(value)
        }

    val terminalNameObservable: Observable<String>
        get() = terminalNameSubject.distinctUntilChanged()

    var terminateName: String
        get() = terminalNameSubject.value!!
        set(value) {
            terminalNameSubject.onNext(value)
        }

    val virtualRoomObservable: Observable<VirtualRoom>
        get() = virtualRoomSubject.distinctUntilChanged()

    var virtualRoom: VirtualRoom
        get() = virtualRoomSubject.value!!
        set(value) {
            virtualRoomSubject.onNext(value)
        }

    val companyAssetObservable: Observable<CompanyAsset>
        get() = mCompanyAssetSubject

    var companyAssets: CompanyAsset
        get() = mCompanyAssetSubject.value!!
        set(value) {
            mCompanyAssetSubject.onNext(value)
            // Only a non-null details name replaces the terminal name. Otherwise the previous name
            // stays. The terminal name is emitted after the asset, so its subscribers see the
            // asset already updated.
            value.details?.name?.let { terminalNameSubject.onNext(it) }
        }

    val deviceCheckInfoObservable: Observable<DeviceCheckInfo>
        get() = deviceCheckInfoSubject.distinctUntilChanged()

    fun getDeviceCheckInfo() = deviceCheckInfo

    fun setDeviceCheckInfo(value: DeviceCheckInfo) {
        // The field is assigned before the emit, so a subscriber that calls getDeviceCheckInfo
        // inside onNext gets the new value.
        this.deviceCheckInfo = value
        deviceCheckInfoSubject.onNext(value)
    }


    val deviceCheckResultObservable: Observable<DeviceCheckResult>
        get() = deviceCheckResultSubject.distinctUntilChanged()

    var deviceCheckResult: DeviceCheckResult
        get() = deviceCheckResultSubject.value!!
        set(value) {
            deviceCheckResultSubject.onNext(value)
        }

    val deviceCheckStateObservable: Observable<DeviceCheckState>
        get() = deviceCheckStateSubject.distinctUntilChanged()

    var deviceCheckState: DeviceCheckState
        get() = deviceCheckStateSubject.value!!
        set(value) = deviceCheckStateSubject.onNext(value)

    val isDeviceRegisteredObservable: Observable<Boolean>
        get() = isDeviceRegisteredSubject.distinctUntilChanged()

    fun setDeviceRegistered(isRegistered: Boolean) = isDeviceRegisteredSubject.onNext(isRegistered)

    fun isDeviceRegistered() = isDeviceRegisteredSubject.value!!

    fun getDeviceCompanyName() = deviceCompanyName

    fun setDeviceCompanyName(companyName: String) {
        deviceCompanyName = companyName
    }

    val terminalNumberObservable: Observable<String>
        get() = terminalNumberSubject.distinctUntilChanged()

    var terminalNumber: String
        get() = terminalNumberSubject.value!!
        set(value) {
            terminalNumberSubject.onNext(value)
        }

    fun getAdminName() = adminName

    fun setAdminName(name: String) {
        this.adminName = name
    }

    fun getAdminMobile() = adminMobile

    fun setAdminMobile(mobile: String) {
        this.adminMobile = mobile
    }

    /**
     * A plain flag with no observable, so readers must poll it.
     */
    var needUpdateActive = false

    val userBenefitResult: ICallEngine.GetUserBenefitResult
        get() = userBenefitResultSubject.value!!


    fun getUserBenefitResultObservable(): Observable<ICallEngine.GetUserBenefitResult> {
        return userBenefitResultSubject.distinctUntilChanged()
    }

    fun setUserBenefitResult(value: ICallEngine.GetUserBenefitResult) {
        // The result is re-emitted only when it differs from the previous one, because the
        // observable applies distinctUntilChanged.
        this.userBenefitResultSubject.onNext(value)
    }

    fun updateJoinCompanyAction(action: JoinCompanyAction) {
        this.updateJoinCompanyActionSubject.onNext(action)
    }

    fun getUpdateJoinCompanyActionObservable(): Observable<JoinCompanyAction> {
        // The raw subject is returned without deduplication. New subscribers first get the latest
        // action, NONE until one is pushed.
        return updateJoinCompanyActionSubject
    }
}
