/*
 * Gathers the user-level services into one set of IService and hands that set, with a service
 * executor and a worker executor, to a single ServiceController. The two nested abstract classes
 * only declare signatures: AppServiceSingleProviderModule pairs a concrete class with the
 * interface it is exposed as, and BindingServiceModule exposes each such interface, or a class
 * taken as it is, as an IService. Chained, ContactsService becomes IContactsService and then
 * IService, while UserAgreementService goes straight to IService. provideServiceController is the
 * only member with a body.
 */
package com.evrebex.captain.fenranor.service.user

import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.ServiceController
import com.evrebex.captain.fenranor.service.user.agreement.UserAgreementService
import com.evrebex.captain.fenranor.service.user.appointment.AppointmentService
import com.evrebex.captain.fenranor.service.user.appointment.AppointmentSocketService
import com.evrebex.captain.fenranor.service.user.call.CallService
import com.evrebex.captain.fenranor.service.user.call.CallSocketService
import com.evrebex.captain.fenranor.service.user.call.CallWindowService
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.config.DeviceConfigService
import com.evrebex.captain.fenranor.service.user.config.IDeviceConfigService
import com.evrebex.captain.fenranor.service.user.contacts.ContactsService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.device.DeviceCheckService
import com.evrebex.captain.fenranor.service.user.device.DeviceControlSocketService
import com.evrebex.captain.fenranor.service.user.device.DeviceStatusSocketService
import com.evrebex.captain.fenranor.service.user.eagle.EagleService
import com.evrebex.captain.fenranor.service.user.eagle.EagleSocketService
import com.evrebex.captain.fenranor.service.user.eagle.IEagleService
import com.evrebex.captain.fenranor.service.user.extendtoken.AutoExtendTokenService
import com.evrebex.captain.fenranor.service.user.extendtoken.IAutoExtendTokenService
import com.evrebex.captain.fenranor.service.user.init.InitUserService
import com.evrebex.captain.fenranor.service.user.live.ILiveService
import com.evrebex.captain.fenranor.service.user.live.LiveService
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.media.MediaService
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.service.user.mediasetting.MediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.service.user.meeting_control.MeetingControlServiceImp
import com.evrebex.captain.fenranor.service.user.pair.IMcReceiveMessageService
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.evrebex.captain.fenranor.service.user.pair.McReceiveMessageService
import com.evrebex.captain.fenranor.service.user.pair.McSendMessageService
import com.evrebex.captain.fenranor.service.user.pair.PairConnectService
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService
import com.evrebex.captain.fenranor.service.user.setting.UserSettingService
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService
import com.evrebex.captain.fenranor.service.user.udi.UdiSDKService
import com.evrebex.captain.fenranor.service.user.waitingroom_control.IWaitingRoomControlService
import com.evrebex.captain.fenranor.service.user.waitingroom_control.WaitingRoomControlService
import com.evrebex.captain.fenranor.service.user.waitingroom_control.WaitingRoomSocketService
import java.util.concurrent.ScheduledExecutorService

class UserServiceModule {


    /**
     * 把所有 service 交给 ServiceController 统一管理
     *  - IService: service 的接口
     *  - Set<IService> : 全部 service
     */
    fun provideServiceController(
            serviceThread: ScheduledExecutorService,
            workerThread: ScheduledExecutorService,
            serviceSet: Set<@JvmSuppressWildcards IService>): IService {
        // The set and both executors go unchanged into one ServiceController, and the result is
        // typed as IService, so a caller holds the controller as just another service. The
        // @JvmSuppressWildcards on the set's element type keeps the Java signature as
        // Set<IService> instead of Set<? extends IService>.
        return ServiceController(serviceThread, workerThread, serviceSet)
    }

    /**
     * Every function returns IService, the element type of the set taken by
     * provideServiceController, so each one names a single entry of that set. A parameter with an
     * I-prefixed interface type, such as IContactsService, is one of the fifteen types returned by
     * AppServiceSingleProviderModule. A parameter with any other type is used without that step.
     */
    abstract class BindingServiceModule {

        /**
         * InitUserService is taken as its own class, with no interface between it and IService.
         */
        internal abstract fun provideInitUserService(imp: InitUserService): IService

        internal abstract fun provideContactsService(imp: IContactsService): IService

        internal abstract fun provideAutoConnectService(imp: AutoAuthorizedService): IService

        /**
         * The call feature contributes three entries, each exposed separately as IService:
         * ICallService, the type AppServiceSingleProviderModule gives CallService, plus
         * CallWindowService and CallSocketService further down.
         */
        internal abstract fun provideCallService(imp: ICallService): IService

        internal abstract fun provideMediaService(imp: IMediaService): IService

        internal abstract fun provideUserSettingService(imp: IUserSettingService): IService

        internal abstract fun provideMediaSettingService(imp: IMediaSettingService): IService

        internal abstract fun providePairConnectService(imp: IPairConnectService): IService

        internal abstract fun provideUdiSDKService(imp: IUdiSDKService): IService

        /**
         * IEagleService and EagleSocketService are two separate entries, and only the former goes
         * through an interface.
         */
        internal abstract fun provideEagleService(imp: IEagleService): IService

        internal abstract fun provideAutoExtendService(imp: IAutoExtendTokenService): IService

        /**
         * Waiting-room control arrives through IWaitingRoomControlService, while
         * WaitingRoomSocketService is added as its own class, so the two are distinct entries.
         */
        internal abstract fun provideWaitingRoomControlService(imp: IWaitingRoomControlService): IService

        internal abstract fun provideLiveService(imp: ILiveService): IService

        internal abstract fun provideMeetingControlService(imp: IMeetingControlService): IService

        internal abstract fun provideWaitingRoomSocketService(imp: WaitingRoomSocketService): IService

        /**
         * Sending and receiving are split into two interface-typed entries, each paired with its
         * own class in AppServiceSingleProviderModule.
         */
        internal abstract fun provideMcSendMessageService(imp: IMcSendMessageService): IService

        internal abstract fun provideMcReceiveMessageService(imp: IMcReceiveMessageService): IService

        internal abstract fun provideDeviceCheckService(imp: DeviceCheckService): IService

        internal abstract fun provideCallWindowService(imp: CallWindowService): IService

        /**
         * UserAgreementService, the class shown in this document, enters the set as its own class,
         * with no interface in between.
         */
        internal abstract fun provideUserAgreementService(imp: UserAgreementService) : IService

        internal abstract fun provideMeetingResultService(imp: MeetingResultService) : IService

        /**
         * AppointmentSocketService and AppointmentService are two entries, both taken as their own
         * classes.
         */
        internal abstract fun provideAppointmentSocketService(imp: AppointmentSocketService): IService

        internal abstract fun provideAppointmentService(imp: AppointmentService): IService

        internal abstract fun provideCallSocketService(imp: CallSocketService): IService

        internal abstract fun provideEagleSocketService(imp: EagleSocketService): IService

        /**
         * 控制日志长连接
         */
        internal abstract fun provideControlLogSocketService(imp: DeviceControlSocketService): IService


        /**
         * 设备状态长连接
         */
        internal abstract fun provideDeviceSocketService(imp: DeviceStatusSocketService): IService


        /**
         * The IDeviceConfigService here is the type AppServiceSingleProviderModule pairs with
         * DeviceConfigService. DeviceCheckService and the two device socket services above are
         * separate class-typed entries.
         */
        internal abstract fun provideDeviceConfigService(imp: IDeviceConfigService): IService
    }


    /**
     * 这些是 service 的实现
     * @param imp 是service的具体实现
     */
    abstract class AppServiceSingleProviderModule {
        /**
         * Each function pairs one class with one interface. The fifteen return types are exactly
         * the interface-typed parameters of BindingServiceModule, where each is then exposed as
         * IService.
         */
        internal abstract fun provideUserSettingService(imp: UserSettingService): IUserSettingService

        internal abstract fun provideMediaService(imp: MediaService): IMediaService

        internal abstract fun provideMediaSettingService(imp: MediaSettingService): IMediaSettingService

        internal abstract fun providePairConnectService(imp: PairConnectService): IPairConnectService

        internal abstract fun provideUdiSDKService(imp: UdiSDKService): IUdiSDKService

        internal abstract fun provideContactsService(imp: ContactsService): IContactsService

        internal abstract fun provideEagleService(imp: EagleService): IEagleService

        internal abstract fun provideAutoExtendService(imp: AutoExtendTokenService): IAutoExtendTokenService

        internal abstract fun provideWaitingRoomControlService(imp: WaitingRoomControlService): IWaitingRoomControlService

        internal abstract fun provideLiveService(imp: LiveService): ILiveService

        internal abstract fun provideMeetingControlService(imp: MeetingControlServiceImp): IMeetingControlService

        internal abstract fun provideCallService(imp: CallService): ICallService

        internal abstract fun provideDeviceConfigService(imp: DeviceConfigService): IDeviceConfigService

        internal abstract fun provideMcSendServiceService(imp : McSendMessageService) : IMcSendMessageService

        internal abstract fun provideMcReceiveService(imp: McReceiveMessageService) : IMcReceiveMessageService
    }
}
