/*
 * Groups the app-scope service wiring. One method wraps the set of app services in a single
 * ServiceController. Two abstract classes each map an implementation to the type it is offered as:
 * BindingServiceModule turns each service into an IService, and AppServiceSingleProviderModule
 * maps twelve interfaces to their classes. An interface-based service needs an entry in both
 * classes, while a service without an interface needs one only in BindingServiceModule.
 */
package com.evrebex.captain.fenranor.service.app

import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.ServiceController
import com.evrebex.captain.fenranor.service.app.audio.AudioService
import com.evrebex.captain.fenranor.service.app.audio.IAudioService
import com.evrebex.captain.fenranor.service.app.device.DeviceHALServiceImpl
import com.evrebex.captain.fenranor.service.app.device.IDeviceHALService
import com.evrebex.captain.fenranor.service.app.handlererror.HandlerErrorService
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.service.app.joincompany.JoinCompanyServiceImpl
import com.evrebex.captain.fenranor.service.app.login.ILoginService
import com.evrebex.captain.fenranor.service.app.login.LoginService
import com.evrebex.captain.fenranor.service.app.logupload.LogUploadService
import com.evrebex.captain.fenranor.service.app.maxmeconfig.AppConfigServiceImp
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.app.mediadevice.MediaDeviceService
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService
import com.evrebex.captain.fenranor.service.app.network.NetInfoService
import com.evrebex.captain.fenranor.service.app.network.NetRouteDetectServiceImp
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.service.app.ota.OTAServiceImp
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService
import com.evrebex.captain.fenranor.service.app.sidebar.SidebarServiceImpl
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService
import com.evrebex.captain.fenranor.service.app.systemwriteboard.SystemWriteboardServiceImpl
import com.evrebex.captain.fenranor.service.app.udisk.ExportLogServiceImp
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService
import com.evrebex.captain.fenranor.service.app.window.AppWindowViewService
import com.evrebex.captain.fenranor.service.app.window.IAppWindowViewService
import java.util.concurrent.ScheduledExecutorService

/**
 * 应用范围的服务，与 UserServiceModule、MeetingServiceModule 对应
 */
class AppServiceModule {

    /**
     * 把所有应用 service 交给 ServiceController 统一管理
     */
    fun provideServiceController(
            serviceThread: ScheduledExecutorService,
            workerThread: ScheduledExecutorService,
            serviceSet: Set<@JvmSuppressWildcards IService>): IService {
        // The set parameter uses @JvmSuppressWildcards, which keeps its Java type as Set<IService>
        // instead of the Set<? extends IService> Kotlin would otherwise emit. The returned
        // IService is the controller itself, built from both executors and the whole set.
        return ServiceController(serviceThread, workerThread, serviceSet)
    }

    /**
     * 每个方法把一个 service 作为 IService 放进集合
     */
    abstract class BindingServiceModule {
        /**
         * The first nine entries take concrete classes directly, each offered as an IService with
         * no interface of its own.
         */
        internal abstract fun provideLocalFileConfigService(imp: LocalFileConfigService): IService
        internal abstract fun provideExceptionHandlerService(imp: ExceptionHandlerService): IService
        internal abstract fun provideSdkInitService(imp: SdkInitService): IService
        internal abstract fun provideAppInfoService(imp: AppInfoService): IService
        internal abstract fun provideBroadcastService(imp: BroadcastService): IService
        internal abstract fun provideDisplayMonitorService(imp: DisplayMonitorService): IService
        internal abstract fun provideNetInfoService(imp: NetInfoService): IService
        internal abstract fun provideMediaDeviceService(imp: MediaDeviceService): IService
        internal abstract fun provideLogUploadService(imp: LogUploadService): IService
        /**
         * From here on every parameter is an interface. Each of these twelve has a matching entry
         * in AppServiceSingleProviderModule that maps it to an implementation class.
         */
        internal abstract fun provideLoginService(imp: ILoginService): IService
        internal abstract fun provideHandlerErrorService(imp: IHandlerErrorService): IService
        internal abstract fun provideAppConfigService(imp: IAppConfigService): IService
        internal abstract fun provideJoinCompanyService(imp: IJoinCompanyService): IService
        internal abstract fun provideNetRouteDetectService(imp: INetRouteDetectService): IService
        internal abstract fun provideExportLogService(imp: IExportLogService): IService
        internal abstract fun provideAppWindowViewService(imp: IAppWindowViewService): IService
        internal abstract fun provideDeviceHALService(imp: IDeviceHALService): IService
        internal abstract fun provideSidebarService(imp: ISidebarService): IService
        internal abstract fun provideSystemWriteboardService(imp: ISystemWriteboardService): IService
        internal abstract fun provideAudioService(imp: IAudioService): IService
        internal abstract fun provideOTAService(imp: IOTAService): IService
    }

    /**
     * 接口对应的实现
     */
    abstract class AppServiceSingleProviderModule {
        /**
         * Entries follow the same order as the twelve interface-typed entries of
         * BindingServiceModule, one for one, so a missing pair is easy to spot. The method names
         * repeat those in BindingServiceModule but take different parameter types.
         */
        internal abstract fun provideLoginService(imp: LoginService): ILoginService
        internal abstract fun provideHandlerErrorService(imp: HandlerErrorService): IHandlerErrorService
        internal abstract fun provideAppConfigService(imp: AppConfigServiceImp): IAppConfigService
        internal abstract fun provideJoinCompanyService(imp: JoinCompanyServiceImpl): IJoinCompanyService
        internal abstract fun provideNetRouteDetectService(imp: NetRouteDetectServiceImp): INetRouteDetectService
        internal abstract fun provideExportLogService(imp: ExportLogServiceImp): IExportLogService
        internal abstract fun provideAppWindowViewService(imp: AppWindowViewService): IAppWindowViewService
        internal abstract fun provideDeviceHALService(imp: DeviceHALServiceImpl): IDeviceHALService
        internal abstract fun provideSidebarService(imp: SidebarServiceImpl): ISidebarService
        internal abstract fun provideSystemWriteboardService(imp: SystemWriteboardServiceImpl): ISystemWriteboardService
        internal abstract fun provideAudioService(imp: AudioService): IAudioService
        internal abstract fun provideOTAService(imp: OTAServiceImp): IOTAService
    }
}
