/*
 * Wires the app-wide object graph by hand from the four values AppComponentBuilder supplies.
 * Properties declared by lazy are built on first read and return the same instance afterwards,
 * while properties with a get() re-read their source on every access. Services and presenters
 * receive their dependencies through these properties, so reading one service can first build the
 * others it takes. Reading serviceSet, and so service, builds all twenty-one services, and
 * dispatchingInjector maps eight screen classes to lambdas that set lazily created presenters on
 * them. User graphs are created on demand with this component as their parent.
 */
package com.evrebex.captain.fenranor.component

import android.app.Activity
import android.app.Service
import android.content.Context
import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjectorMembersInjector
import com.evrebex.captain.fenranor.lib.auth.IAuthEngine
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.config.ConfigInfo
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.module.app.AuthModule
import com.evrebex.captain.fenranor.module.app.MaxMEModule
import com.evrebex.captain.fenranor.module.app.context.ContextModule
import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolModule
import com.evrebex.captain.fenranor.module.user.CompanyModule
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.app.AppInfoService
import com.evrebex.captain.fenranor.service.app.AppServiceModule
import com.evrebex.captain.fenranor.service.app.BroadcastService
import com.evrebex.captain.fenranor.service.app.DisplayMonitorService
import com.evrebex.captain.fenranor.service.app.ExceptionHandlerService
import com.evrebex.captain.fenranor.service.app.LocalFileConfigService
import com.evrebex.captain.fenranor.service.app.SdkInitService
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
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import android.view.SurfaceView
import com.evrebex.captain.fenranor.module.app.DashboardActivitySubcomponent
import com.evrebex.captain.fenranor.module.app.LauncherFragmentSubcomponent
import com.evrebex.captain.fenranor.module.app.MoreFeedbackFragmentSubcomponent
import com.evrebex.captain.fenranor.module.app.NetRouteDetectFragmentSubcomponent
import com.evrebex.captain.fenranor.module.app.OTADownloadFragmentSubcomponent
import com.evrebex.captain.fenranor.module.app.OTAUpdateFragmentSubcomponent
import com.evrebex.captain.fenranor.module.app.PreviewActivitySubcomponent
import com.evrebex.captain.fenranor.module.app.ServerFragmentSubcomponent
import com.evrebex.captain.fenranor.service.app.logupload.ILogUploadService
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.PresenterActivityMembersInjector
import com.evrebex.captain.fenranor.ui.PresenterFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.dashboard.DashboardPresenter
import com.evrebex.captain.fenranor.ui.dashboard.IDashboardView
import com.evrebex.captain.fenranor.ui.dashboard.ILauncherView
import com.evrebex.captain.fenranor.ui.dashboard.LauncherFragmentConfigInjector
import com.evrebex.captain.fenranor.ui.dashboard.LauncherPresenter
import com.evrebex.captain.fenranor.ui.home.more.IMoreFeedbackView
import com.evrebex.captain.fenranor.ui.home.more.IMoreServerConfigView
import com.evrebex.captain.fenranor.ui.home.more.ITerminalInfoView
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreServerConfigPresenter
import com.evrebex.captain.fenranor.ui.home.more.ServerFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.TerminalInfoPresenter
import com.evrebex.captain.fenranor.ui.home.network.INetRouteDetectView
import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectPresenter
import com.evrebex.captain.fenranor.ui.home.ota.IOTAUpdate
import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdateFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdatePresenter
import com.evrebex.captain.fenranor.ui.home.ota.download.IDownloadView
import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadFragment_MembersInjector
import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadPresenter
import com.evrebex.captain.fenranor.ui.preview.IPreviewView
import com.evrebex.captain.fenranor.ui.preview.PreviewPresenter
import com.evrebex.captain.fenranor.utils.camera.LocalPreviewModule
import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 应用范围的依赖图，由 [AppComponentBuilder] 创建。单例用 lazy 保存，
 * 界面注入器(Activity/Service/Fragment)留空，界面类编译后再接入。
 */
internal class AppComponentImpl(
    private val contextModule: ContextModule,
    val appInfo: AppInfo,
    private val configInfo: ConfigInfo,
    val deviceConfigInfo: DeviceConfigInfo
) : AppComponent {

    /**
     * Created when the component is constructed. The four getters go back to it on every read, so
     * whether they return the same executor each time depends on ThreadPoolModule.
     */
    private val threadPool = ThreadPoolModule()
    val serviceThread: ScheduledExecutorService get() = threadPool.serviceExecutorService
    val workerThread: ScheduledExecutorService get() = threadPool.workerExecutorService
    val singleThread: ScheduledExecutorService get() = threadPool.singleExecutorService
    val serviceScheduler: Scheduler get() = threadPool.serviceScheduler

    /**
     * Read once at construction, so every lazy value below that takes context shares this one
     * application context.
     */
    val context: Context = contextModule.provideApplicationContext()
    fun activityContext(): WeakReference<Activity> = contextModule.provideActivityContext()
    /**
     * Consumers that keep this Provider get the activity reference current at each get(), not one
     * fixed when they were built.
     */
    val activityProvider = Provider<WeakReference<Activity>> { activityContext() }
    /**
     * These two getters ask contextModule again on each read. Each service built below keeps
     * whatever Observable was returned when it was created.
     */
    val isAppActiveObservable: Observable<Boolean> get() = contextModule.provideAppActiveObservable()
    val activityDestroyObservable: Observable<WeakReference<Activity>> get() = contextModule.provideActivityDestroyObservable()
    val tempPersistent by lazy { TempPersistent(context) }
    /**
     * configModel and backdoorEnable re-read their source on each access. Services take them as
     * constructor arguments, though, so each service keeps the value it saw when it was created.
     */
    val configModel: ConfigModel get() = configInfo.serverConfig
    val functionConfigModel: FunctionConfigModel get() = functionConfigInfo.functionConfig
    val backdoorEnable: Boolean get() = appInfo.isBackdoorEnable
    /**
     * Goes through the lazy netInfo, so the first read also creates NetInfo.
     */
    val netAvailableObservable: Observable<Boolean> get() = netInfo.provideNetworkAvailableObservable()
    /**
     * Built with the same lazily created alertInfo that services and presenters get, so the alert
     * window and the code that raises alerts share one AlertInfo.
     */
    val alertWindowController by lazy { AlertWindowController(context, alertInfo) }
    /**
     * Created at construction; mediaEngine and meetingEngine both come from this one module
     * instance.
     */
    private val maxMEModule = MaxMEModule()

    /**
     * Shared state holders: each is created on first read, and that single instance is passed to
     * every service and presenter that names it.
     */
    val alertInfo by lazy { AlertInfo() }
    override val deviceInfo by lazy { DeviceInfo() }
    val displayInfo by lazy { DisplayInfo() }
    val functionConfigInfo by lazy { FunctionConfigInfo() }
    val netInfo by lazy { NetInfo() }
    val oTAInfo by lazy { OTAInfo() }
    override val serverInfo by lazy { ServerInfo() }
    val logUploadInfo by lazy { LogUploadInfo() }
    val mediaConfig by lazy { MediaConfig() }
    val settingConfigInfo by lazy { SettingConfigInfo() }
    val localPreview by lazy { LocalPreview() }
    val viewModeInfo by lazy { ViewModeInfo() }
    val benefitInfo by lazy { BenefitInfo() }
    val pairInfo by lazy { PairInfo() }
    val screenCastSDKInfo by lazy { ScreenCastSDKInfo() }
    /**
     * AuthModule and CompanyModule are instantiated inside the lazy blocks, so each is created at
     * most once, on the first read of its engine.
     */
    val authEngine: IAuthEngine by lazy { AuthModule().provideAuthEngineImpl() }
    /**
     * Kotlin's default lazy locks while its block runs, so mediaEngine is built once even when two
     * threads read it first at the same time.
     */
    val mediaEngine: IMediaEngine by lazy { maxMEModule.provideMediaEngine(context) }
    val meetingEngine: IMeetingEngine by lazy { maxMEModule.provideMeetingEngine(context) }
    val companyEngine: ICompanyEngine by lazy { CompanyModule().provideCompanyEngineImpl() }
    /**
     * Receives configModel and backdoorEnable as they read at this moment, plus the shared holders
     * such as deviceInfo and functionConfigInfo.
     */
    val localFileConfigService by lazy { LocalFileConfigService(serviceThread, workerThread, context, configModel, backdoorEnable, mediaConfig, settingConfigInfo, deviceInfo, serverInfo, deviceConfigInfo, tempPersistent, functionConfigInfo) }
    val exceptionHandlerService by lazy { ExceptionHandlerService(activityProvider, context, logUploadInfo, serviceThread, workerThread) }
    /**
     * The first read also builds mediaEngine if no other service has built it yet.
     */
    val sdkInitService by lazy { SdkInitService(context, serviceThread, workerThread, tempPersistent, mediaEngine) }
    val appInfoService by lazy { AppInfoService(serviceThread, workerThread, context, appInfo, isAppActiveObservable) }
    val broadcastService by lazy { BroadcastService(serviceThread, workerThread, context, isAppActiveObservable) }
    val displayMonitorService by lazy { DisplayMonitorService(serviceThread, workerThread, context, displayInfo) }
    val netInfoService by lazy { NetInfoService(serviceThread, workerThread, serviceScheduler, context, netInfo) }
    val mediaDeviceService by lazy { MediaDeviceService(serviceThread, workerThread, localPreview, mediaEngine) }
    val logUploadService by lazy { LogUploadService(serviceThread, workerThread, logUploadInfo, context, deviceInfo, serverInfo) }
    /**
     * Takes iHandlerErrorService, so reading loginService first creates handlerErrorService if it
     * does not exist yet.
     */
    val loginService by lazy { LoginService(serviceThread, workerThread, appInfo, authEngine, tempPersistent, context, isAppActiveObservable, netInfo, deviceInfo, logUploadInfo, iHandlerErrorService, serverInfo) }
    val handlerErrorService by lazy { HandlerErrorService(serviceThread, workerThread, context, oTAInfo) }
    /**
     * Creation chain on first read: iLoginService builds loginService, which builds
     * handlerErrorService, and mediaEngine and meetingEngine are built if still absent. Only then
     * is AppConfigServiceImp constructed.
     */
    val appConfigServiceImp by lazy { AppConfigServiceImp(serviceThread, workerThread, context, activityProvider, configModel, backdoorEnable, serverInfo, mediaConfig, mediaEngine, meetingEngine, deviceInfo, tempPersistent, oTAInfo, alertInfo, iLoginService, appInfo) }
    val joinCompanyServiceImpl by lazy { JoinCompanyServiceImpl(serviceThread, workerThread, alertInfo, companyEngine, deviceInfo, netInfo, context) }
    val netRouteDetectServiceImp by lazy { NetRouteDetectServiceImp(serviceThread, workerThread, tempPersistent, backdoorEnable, configModel, alertInfo, netInfo, deviceInfo, context) }
    val exportLogServiceImp by lazy { ExportLogServiceImp(serviceThread, workerThread, tempPersistent, deviceInfo, context) }
    /**
     * Overrides the AppComponent property. Its first read also creates alertWindowController, and
     * through it alertInfo.
     */
    override val appWindowViewService by lazy { AppWindowViewService(context, serviceThread, workerThread, alertWindowController, activityProvider, isAppActiveObservable, activityDestroyObservable, alertInfo) }
    val deviceHALServiceImpl by lazy { DeviceHALServiceImpl(serviceThread, workerThread, context, deviceInfo) }
    val sidebarServiceImpl by lazy { SidebarServiceImpl(serviceThread, workerThread, context) }
    val systemWriteboardServiceImpl by lazy { SystemWriteboardServiceImpl(serviceThread, workerThread, context) }
    val audioService by lazy { AudioService(serviceThread, workerThread, context, settingConfigInfo) }
    /**
     * The only service that gets singleThread in addition to the service and worker executors.
     */
    val oTAServiceImp by lazy { OTAServiceImp(serviceThread, workerThread, singleThread, serverInfo, oTAInfo, appInfo, tempPersistent, isAppActiveObservable, alertInfo, deviceConfigInfo, activityProvider, context) }
    /**
     * Interface-typed views over the lazy services above: each returns the very instance its
     * concrete property holds, so iLoginService and loginService are the same object.
     */
    val iLoginService: ILoginService get() = loginService
    val iHandlerErrorService: IHandlerErrorService get() = handlerErrorService
    val iAppConfigService: IAppConfigService get() = appConfigServiceImp
    val iJoinCompanyService: IJoinCompanyService get() = joinCompanyServiceImpl
    val iNetRouteDetectService: INetRouteDetectService get() = netRouteDetectServiceImp
    val iExportLogService: IExportLogService get() = exportLogServiceImp
    val iAppWindowViewService: IAppWindowViewService get() = appWindowViewService
    val iDeviceHALService: IDeviceHALService get() = deviceHALServiceImpl
    val iSidebarService: ISidebarService get() = sidebarServiceImpl
    val iSystemWriteboardService: ISystemWriteboardService get() = systemWriteboardServiceImpl
    val iAudioService: IAudioService get() = audioService
    val iOTAService: IOTAService get() = oTAServiceImp
    /**
     * Reading this builds all twenty-one services, left to right unless a service was already
     * pulled in by another's dependencies. For example, loginService, the tenth, builds
     * handlerErrorService, the eleventh, first. linkedSetOf keeps the listed order when the set is
     * iterated.
     */
    val serviceSet: Set<IService> by lazy { linkedSetOf(localFileConfigService, exceptionHandlerService, sdkInitService, appInfoService, broadcastService, displayMonitorService, netInfoService, mediaDeviceService, logUploadService, loginService, handlerErrorService, appConfigServiceImp, joinCompanyServiceImpl, netRouteDetectServiceImp, exportLogServiceImp, appWindowViewService, deviceHALServiceImpl, sidebarServiceImpl, systemWriteboardServiceImpl, audioService, oTAServiceImp) }

    /**
     * The same instance as logUploadService, typed as its interface for MoreFeedbackPresenter.
     */
    val iLogUploadService: ILogUploadService get() = logUploadService
    /**
     * Each read makes a new Lazy and a new LocalPreviewModule, so each holder gets its own
     * SurfaceView, created at that Lazy's first get().
     */
    val localPreviewSurfaceView: Lazy<SurfaceView> get() = lazyOf { LocalPreviewModule().provideSurfaceView(mediaEngine, context) }

    /**
     * 应用范围的界面: 启动页、登录页、服务器配置、意见反馈、网络检测、升级和预览
     */
    private val dispatchingInjector: DispatchingAndroidInjector<Any> = dispatchingInjectorOf(
        injectorOf(DashboardActivitySubcomponent.Builder { DashboardActivitySubcomponent {
            // lazyOf runs inside the injector lambda, so each injected Dashboard activity instance
            // gets its own Lazy and so its own DashboardPresenter. That presenter is built only on
            // the first get().
            PresenterActivityMembersInjector.setMInternal(it, lazyOf<IPresenter<IDashboardView>> { DashboardPresenter(logUploadInfo) })
        } }),
        injectorOf(PreviewActivitySubcomponent.Builder { PreviewActivitySubcomponent {
            // Sets the mPresenter field directly rather than through a members-injector helper.
            // Building the presenter reads localPreviewSurfaceView, so each PreviewPresenter gets
            // a fresh SurfaceView Lazy.
            it.mPresenter = lazyOf<IPresenter<IPreviewView>> {
                PreviewPresenter(localPreviewSurfaceView, appInfo, mediaEngine, deviceInfo, netInfo)
            }
        } }),
        injectorOf(LauncherFragmentSubcomponent.Builder { LauncherFragmentSubcomponent {
            PresenterFragmentMembersInjector.setMInternal(it, lazyOf<IPresenter<ILauncherView>> {
                // Constructing LauncherPresenter pulls in many lazy services through their
                // interface getters. None of them is built until the fragment first calls get().
                LauncherPresenter(context, appInfo, logUploadInfo, backdoorEnable, configModel, iAppConfigService, netInfo,
                    netAvailableObservable, oTAInfo, iOTAService, iLoginService, deviceInfo, tempPersistent, iExportLogService,
                    iNetRouteDetectService, alertInfo)
            })
            // This Lazy returns configModel as read at its first get(), then keeps returning that
            // same object.
            LauncherFragmentConfigInjector.injectConfig(it, lazyOf { configModel })
        } }),
        injectorOf(ServerFragmentSubcomponent.Builder { ServerFragmentSubcomponent {
            // ServerFragment receives two independent Lazy presenters, each built on its own first
            // get().
            ServerFragmentMembersInjector.injectMServerConfigPresenter(it, lazyOf<IPresenter<IMoreServerConfigView>> {
                MoreServerConfigPresenter(context, iAppConfigService, tempPersistent, serverInfo, alertInfo)
            })
            ServerFragmentMembersInjector.injectMTerminalInfoPresenter(it, lazyOf<IPresenter<ITerminalInfoView>> {
                TerminalInfoPresenter(deviceInfo, netInfo, alertInfo, context, iJoinCompanyService)
            })
        } }),
        injectorOf(MoreFeedbackFragmentSubcomponent.Builder { MoreFeedbackFragmentSubcomponent {
            MoreFeedbackFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IMoreFeedbackView>> {
                // Needs iLogUploadService, so the first get() creates logUploadService if
                // serviceSet has not already done so.
                MoreFeedbackPresenter(context, tempPersistent, backdoorEnable, configModel, netInfo, iNetRouteDetectService,
                    iExportLogService, iLogUploadService, deviceInfo)
            })
        } }),
        injectorOf(NetRouteDetectFragmentSubcomponent.Builder { NetRouteDetectFragmentSubcomponent {
            NetRouteDetectFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<INetRouteDetectView>> { NetRouteDetectPresenter(netInfo) })
        } }),
        injectorOf(OTAUpdateFragmentSubcomponent.Builder { OTAUpdateFragmentSubcomponent {
            OTAUpdateFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IOTAUpdate>> {
                // Both OTA fragments share the one lazily created oTAServiceImp and oTAInfo, while
                // each injection gets a new presenter.
                OTAUpdatePresenter(context, oTAInfo, iOTAService, alertInfo, activityProvider)
            })
        } }),
        injectorOf(OTADownloadFragmentSubcomponent.Builder { OTADownloadFragmentSubcomponent {
            OTADownloadFragment_MembersInjector.injectMPresenter(it, lazyOf<IPresenter<IDownloadView>> {
                // Takes the netAvailableObservable returned when the presenter is created, which
                // also makes netInfo exist.
                OTADownloadPresenter(context, oTAInfo, iOTAService, netAvailableObservable)
            })
        } })
    )

    /**
     * These AppComponent accessors return the same lazy instances held above, so reading
     * mFunctionConfigInfo or mNetInfo creates that holder if needed.
     */
    override val mAppInfo: AppInfo get() = appInfo
    override val mFunctionConfigInfo: FunctionConfigInfo get() = functionConfigInfo
    override val mDeviceConfigInfo: DeviceConfigInfo get() = deviceConfigInfo
    override val mNetInfo: NetInfo get() = netInfo
    /**
     * The first read builds serviceSet, and so every service in it, then passes the set with both
     * executors to the controller from AppServiceModule.
     */
    override val service: IService by lazy { AppServiceModule().provideServiceController(serviceThread, workerThread, serviceSet) }
    /**
     * Both maps are empty, so no Activity or Service class has a factory here. Dagger's inject on
     * one of them throws IllegalArgumentException, and maybeInject returns false.
     */
    override val dispatchingActivityInjector: DispatchingAndroidInjector<Activity> = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
    override val dispatchingServiceInjector: DispatchingAndroidInjector<Service> = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    override fun inject(injector: BaseDispatchingInjector) {
        // Stores dispatchingInjector on the given object through its members injector. The
        // injector it receives knows only the eight screen classes listed above.
        BaseDispatchingInjectorMembersInjector.injectDispatchingAndroidInjector(injector, dispatchingInjector)
    }

    /**
     * Does nothing: the application object receives no members from this component.
     */
    override fun inject(app: CaptainApplication) {}

    /**
     * Not cached: each call builds a new UserComponentImpl with this component as parent, so two
     * calls yield two separate user graphs.
     */
    override fun initUserComponent(info: UserInfo): UserComponent = UserComponentImpl(this, info)
}
