/*
 * Builds and holds the object graph for one signed-in user. Services, engines and plain info
 * holders are created on first read through Kotlin lazy delegates. App-wide objects come from the
 * parent AppComponentImpl, and one UserThreadPoolModule supplies the service and worker executors.
 * The interface-typed getters forward to the same lazy fields, so each service is built once
 * whichever name reaches it first, and constructor arguments pull their own dependencies into
 * being in the order the reads happen. serviceSet gathers the 28 listed services into one ordered
 * set, and the service controller is built from it. A dispatching injector maps each home and
 * waiting-room screen to a block that hands it presenters, and initMeetingComponent spawns a
 * meeting-scoped child that receives this component.
 */
package com.evrebex.captain.fenranor.component

import android.app.Activity
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjectorMembersInjector
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine
import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.udisdk.IUdiSDKEngine
import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine
import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsConfig
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.eagle.EagleInfo
import com.evrebex.captain.fenranor.model.live.LiveInfo
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo
import com.evrebex.captain.fenranor.model.url.UrlInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.module.user.CallModule
import com.evrebex.captain.fenranor.module.user.FeedbackModule
import com.evrebex.captain.fenranor.module.user.RoomModule
import com.evrebex.captain.fenranor.module.user.ServerModule
import com.evrebex.captain.fenranor.module.user.UdiSDKModule
import com.evrebex.captain.fenranor.module.user.UserModule
import com.evrebex.captain.fenranor.module.user.WaitingRoomModule
import com.evrebex.captain.fenranor.module.user.thread.UserThreadPoolModule
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.user.AutoAuthorizedService
import com.evrebex.captain.fenranor.service.user.MeetingResultService
import com.evrebex.captain.fenranor.service.user.UserServiceModule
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
import com.evrebex.captain.fenranor.ui.home.IHomeView
import com.evrebex.captain.fenranor.ui.waitingroom.IWaitingRoomView
import com.evrebex.captain.fenranor.ui.home.join.IJoinMeetingView
import com.evrebex.captain.fenranor.ui.home.more.IMoreView
import com.evrebex.captain.fenranor.ui.home.main.IMainView
import com.evrebex.captain.fenranor.ui.home.more.IMeetingSettingView
import com.evrebex.captain.fenranor.ui.home.more.IMoreAboutView
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.more.IMoreDownloadView
import com.evrebex.captain.fenranor.ui.home.more.joinlive.IJoinLiveView
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.IControllerUnbindView
import com.evrebex.captain.fenranor.ui.waitingroom.main.IWaitingRoomMainView
import com.evrebex.captain.fenranor.ui.home.HomePresenter
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomPresenter
import com.evrebex.captain.fenranor.ui.home.join.JoinMeetingPresenter
import com.evrebex.captain.fenranor.ui.home.more.MorePresenter
import com.evrebex.captain.fenranor.ui.home.main.MainPresenter
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutPresenter
import com.evrebex.captain.fenranor.ui.home.call.CallPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadPresenter
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLivePresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindPresenter
import com.evrebex.captain.fenranor.ui.waitingroom.main.WaitingRoomMainPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.call.CallFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLiveFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.home.HomeActivityInjector
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomActivity
import com.evrebex.captain.fenranor.ui.home.join.JoinMeetingFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreFragment
import com.evrebex.captain.fenranor.ui.home.main.MainFragment
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutFragment
import com.evrebex.captain.fenranor.ui.home.call.CallFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadFragment
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLiveFragment
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindFragment
import com.evrebex.captain.fenranor.ui.waitingroom.main.WaitingRoomMainFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.PresenterActivityMembersInjector
import com.evrebex.captain.fenranor.ui.PresenterFragmentMembersInjector
import io.reactivex.Observable
import dagger.android.DispatchingAndroidInjector
import io.reactivex.Scheduler
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 用户(登录后)范围的依赖图，应用范围的绑定从 [app] 取
 */
internal class UserComponentImpl(
    val app: AppComponentImpl,
    override val userInfo: UserInfo
) : UserComponent {

    /**
     * One pool per component instance. Each service constructor below receives the serviceThread
     * and workerThread exposed from it.
     */
    private val threadPool = UserThreadPoolModule()
    /**
     * These are getters, not stored fields: every read goes back to the matching threadPool
     * property, so services get whatever instance the module returns at that moment.
     */
    val serviceThread: ScheduledExecutorService get() = threadPool.serviceExecutorService
    val workerThread: ScheduledExecutorService get() = threadPool.workerExecutorService
    val serviceScheduler: Scheduler get() = threadPool.serviceScheduler

    /**
     * Info holders are created with no arguments on first read and then shared by reference with
     * every service and presenter that names them. contactsInfo, eagleInfo and markConnectInfo
     * also satisfy UserComponent through override.
     */
    override val contactsInfo by lazy { ContactsInfo() }
    val contactsConfig by lazy { ContactsConfig() }
    /**
     * One CallInfo is shared by CallService, CallContactPresenter, CallHistoryPresenter and
     * SipCallPresenter, so state written by one is what the others read.
     */
    val callInfo by lazy { CallInfo() }
    val appointmentInfo by lazy { AppointmentInfo() }
    override val eagleInfo by lazy { EagleInfo() }
    val liveInfo by lazy { LiveInfo() }
    val udiSDKInfo by lazy { UdiSDKInfo() }
    override val markConnectInfo by lazy { MarkConnectInfo() }
    /**
     * One WaitingRoomInfo is shared by WaitingRoomControlService, MeetingControlServiceImp,
     * WaitingRoomSocketService, CallWindowService and WaitingRoomMainPresenter.
     */
    val waitingRoomInfo by lazy { WaitingRoomInfo() }
    val urlInfo by lazy { UrlInfo() }
    /**
     * Each module object is created inside its lazy block and used for a single provide call. The
     * lazy delegate, not the module, is what keeps one engine per component.
     */
    val callEngine: ICallEngine by lazy { CallModule().provideCallEngineImpl() }
    val feedbackEngine: IFeedbackEngine by lazy { FeedbackModule().provideFeedbackEngineImpl() }
    val roomEngine: IRoomEngine by lazy { RoomModule().provideRoomEngineImpl() }
    val serverEngine: IServerEngine by lazy { ServerModule().provideEagleImpl() }
    val udiSDKEngine: IUdiSDKEngine by lazy { UdiSDKModule().provideUdiSDKImpl() }
    val userEngine: IUserEngine by lazy { UserModule().provideUserEngineImpl() }
    val waitingRoomEngine: IWaitingRoomEngine by lazy { WaitingRoomModule().provideWaitingRoomEngineImpl() }
    /**
     * Mixes user-scoped engines with app-scoped ones read from app at first access. Because it is
     * the first entry of serviceSet, building that set constructs it before any other listed
     * service.
     */
    val initUserService by lazy { InitUserService(serviceThread, workerThread, callEngine, userEngine, roomEngine, waitingRoomEngine, serverEngine, app.companyEngine, app.serverInfo, app.appInfo, app.iHandlerErrorService) }
    /**
     * Reached as contactsService (UserComponent override), as iContactsService and through
     * serviceSet; all three end at this single lazy instance.
     */
    override val contactsService by lazy { ContactsService(serviceThread, workerThread, app.tempPersistent, contactsInfo, contactsConfig, app.deviceInfo, app.netInfo, userEngine, app.companyEngine, serverEngine, app.meetingEngine, app.netAvailableObservable, userInfo) }
    val autoAuthorizedService by lazy { AutoAuthorizedService(serviceThread, workerThread, app.meetingEngine, app.serverInfo, userInfo, app.deviceInfo, app.netAvailableObservable) }
    /**
     * CallPresenter and McReceiveMessageService read this concrete property, while others use
     * iCallService or callServie; all resolve to the same object.
     */
    val callService by lazy { CallService(serviceThread, workerThread, userInfo, callEngine, contactsInfo, callInfo, app.alertInfo, app.tempPersistent, app.context) }
    /**
     * Reading iMcSendMessageService forces mcSendMessageService to exist first. For example, the
     * first read of iMediaService runs this block, which builds McSendMessageService with its
     * eleven arguments and only then MediaService. A lazy block that, through its arguments, reads
     * its own property again recurses inside its own initializer, so new arguments must keep this
     * dependency chain acyclic.
     */
    val mediaService by lazy { MediaService(serviceThread, workerThread, app.context, app.mediaConfig, iMcSendMessageService) }
    val userSettingService by lazy { UserSettingService(serviceThread, workerThread, serverEngine, app.deviceInfo, app.settingConfigInfo) }
    val mediaSettingService by lazy { MediaSettingService(serviceThread, workerThread, app.mediaConfig, app.mediaEngine, app.meetingEngine, app.localPreview, app.tempPersistent) }
    /**
     * Like mediaService, this also forces mcSendMessageService into existence through
     * iMcSendMessageService.
     */
    val pairConnectService by lazy { PairConnectService(serviceThread, workerThread, app.context, app.pairInfo, serverEngine, userInfo, app.alertInfo, app.deviceInfo, iMcSendMessageService) }
    val udiSDKService by lazy { UdiSDKService(serviceThread, workerThread, udiSDKEngine, udiSDKInfo, app.context) }
    override val eagleService by lazy { EagleService(serviceThread, workerThread, app.context, serverEngine, eagleInfo, app.tempPersistent, app.netAvailableObservable) }
    val autoExtendTokenService by lazy { AutoExtendTokenService(serviceThread, workerThread, app.netAvailableObservable, app.deviceInfo, userInfo, app.tempPersistent, app.authEngine, app.meetingEngine, serverEngine, callEngine) }
    /**
     * The Provider is built from a lambda through SAM conversion, so app.activityContext() runs on
     * each get() the service makes, not once here. Each call therefore yields the reference
     * current at that moment, and its declared type allows null. Reading iMeetingControlService
     * forces meetingControlServiceImp to be built first.
     */
    val waitingRoomControlService by lazy { WaitingRoomControlService(serviceThread, workerThread, app.context, userInfo, app.pairInfo, waitingRoomEngine, Provider<WeakReference<Activity>?> { app.activityContext() }, waitingRoomInfo, iMeetingControlService) }
    override val liveService by lazy { LiveService(serviceThread, workerThread, liveInfo, userEngine) }
    /**
     * This is the largest constructor here. Through their interface getters it forces callService,
     * contactsService, mcSendMessageService and autoExtendTokenService into existence before
     * MeetingControlServiceImp itself is made. Arguments are positional, so their order must match
     * the constructor exactly.
     */
    val meetingControlServiceImp by lazy { MeetingControlServiceImp(serviceThread, workerThread, app.appInfo, userInfo, app.deviceInfo, app.deviceConfigInfo, app.alertInfo, app.netInfo, app.meetingEngine, app.mediaEngine, app.serverInfo, app.context, app.tempPersistent, app.mediaConfig, app.logUploadInfo, app.activityProvider, app.isAppActiveObservable, app.activityProvider, iCallService, iContactsService, app.benefitInfo, contactsInfo, markConnectInfo, app.iAppConfigService, iMcSendMessageService, iAutoExtendTokenService, app.pairInfo, app.settingConfigInfo, waitingRoomInfo) }
    /**
     * Forces both meetingControlServiceImp and waitingRoomControlService. The latter also reads
     * iMeetingControlService, which by then returns the already-built instance.
     */
    val waitingRoomSocketService by lazy { WaitingRoomSocketService(serviceThread, workerThread, userInfo, app.serverInfo, waitingRoomInfo, iMeetingControlService, iWaitingRoomControlService) }
    override val mcSendMessageService by lazy { McSendMessageService(serviceThread, workerThread, app.deviceInfo, userInfo, app.pairInfo, serverEngine, app.tempPersistent, app.settingConfigInfo, app.mediaConfig, app.mediaEngine, app.iAudioService) }
    /**
     * Mixes interface getters with the concrete callService and mediaSettingService; these name
     * the same instances their interface getters return. It also pulls in mcSendMessageService,
     * mediaService and meetingControlServiceImp if they are not yet built.
     */
    val mcReceiveMessageService by lazy { McReceiveMessageService(serviceThread, workerThread, iMcSendMessageService, app.settingConfigInfo, app.mediaConfig, iMediaService, app.tempPersistent, app.iAppConfigService, iMeetingControlService, app.pairInfo, userInfo, app.iAudioService, contactsInfo, callService, mediaSettingService, app.alertInfo) }
    /**
     * Arguments are positional, and DeviceCheckService takes app.context before the two executors,
     * unlike the other services here.
     */
    val deviceCheckService by lazy { DeviceCheckService(app.context, serviceThread, workerThread, app.mediaEngine, app.deviceInfo, app.netInfo, userInfo, iContactsService) }
    val callWindowService by lazy { CallWindowService(serviceThread, workerThread, app.context, contactsInfo, iCallService, app.isAppActiveObservable, app.activityProvider, app.iDeviceHALService, userInfo, waitingRoomInfo) }
    override val userAgreementService by lazy { UserAgreementService(serviceThread, workerThread, app.companyEngine, app.netAvailableObservable, app.serverInfo, userInfo) }
    val meetingResultService by lazy { MeetingResultService(serviceThread, workerThread, userInfo, app.alertInfo, app.context, iCallService, iMeetingControlService) }
    val appointmentSocketService by lazy { AppointmentSocketService(serviceThread, workerThread, userInfo, appointmentInfo, app.settingConfigInfo, iUserSettingService, app.serverInfo) }
    val appointmentService by lazy { AppointmentService(serviceThread, workerThread, app.context, app.netAvailableObservable, appointmentInfo, userInfo, userEngine) }
    val callSocketService by lazy { CallSocketService(serviceThread, workerThread, userInfo, app.backdoorEnable, app.configModel, iCallService, contactsInfo, app.serverInfo) }
    val eagleSocketService by lazy { EagleSocketService(serviceThread, workerThread, userInfo, app.tempPersistent, iEagleService, app.serverInfo) }
    val deviceControlSocketService by lazy { DeviceControlSocketService(serviceThread, workerThread, userInfo, app.logUploadInfo, app.deviceInfo, app.serverInfo, iPairConnectService, iMcReceiveMessageService) }
    val deviceStatusSocketService by lazy { DeviceStatusSocketService(serviceThread, workerThread, userInfo, app.tempPersistent, iContactsService, app.deviceInfo, app.pairInfo, app.serverInfo) }
    val deviceConfigService by lazy { DeviceConfigService(serviceThread, workerThread, serverEngine, app.deviceConfigInfo, app.tempPersistent) }
    /**
     * Interface views of the lazy services. Each getter returns the stored lazy instance, so the
     * first read of either name constructs the service and later reads of both names return that
     * object.
     */
    val iUserSettingService: IUserSettingService get() = userSettingService
    val iMediaService: IMediaService get() = mediaService
    val iMediaSettingService: IMediaSettingService get() = mediaSettingService
    val iPairConnectService: IPairConnectService get() = pairConnectService
    val iUdiSDKService: IUdiSDKService get() = udiSDKService
    val iContactsService: IContactsService get() = contactsService
    val iEagleService: IEagleService get() = eagleService
    val iAutoExtendTokenService: IAutoExtendTokenService get() = autoExtendTokenService
    val iWaitingRoomControlService: IWaitingRoomControlService get() = waitingRoomControlService
    val iLiveService: ILiveService get() = liveService
    /**
     * meetingControlService at the bottom of the class forwards to the same instance, so three
     * names reach one MeetingControlServiceImp.
     */
    val iMeetingControlService: IMeetingControlService get() = meetingControlServiceImp
    val iCallService: ICallService get() = callService
    val iDeviceConfigService: IDeviceConfigService get() = deviceConfigService
    val iMcSendMessageService: IMcSendMessageService get() = mcSendMessageService
    val iMcReceiveMessageService: IMcReceiveMessageService get() = mcReceiveMessageService
    /**
     * linkedSetOf keeps insertion order, so iteration follows this list with initUserService
     * first. Reading the set builds each listed service in turn, but one already made as another's
     * dependency is reused. For example, by the time the list reaches mcSendMessageService (16th),
     * mediaService (5th) has already created it, so its lazy just returns the stored object.
     */
    val serviceSet: Set<IService> by lazy { linkedSetOf(initUserService, contactsService, autoAuthorizedService, callService, mediaService, userSettingService, mediaSettingService, pairConnectService, udiSDKService, eagleService, autoExtendTokenService, waitingRoomControlService, liveService, meetingControlServiceImp, waitingRoomSocketService, mcSendMessageService, mcReceiveMessageService, deviceCheckService, callWindowService, userAgreementService, meetingResultService, appointmentSocketService, appointmentService, callSocketService, eagleSocketService, deviceControlSocketService, deviceStatusSocketService, deviceConfigService) }

    /**
     * A getter, so provideWifiLevelObservable() is called again on each read. HomePresenter and
     * WaitingRoomPresenter each receive the result of their own call.
     */
    val networkWifiLevelObservable: Observable<Int> get() = app.netInfo.provideWifiLevelObservable()

    /**
     * 用户范围的界面: 首页及其页面、等候室
     */
    private val dispatchingInjector: DispatchingAndroidInjector<Any> = dispatchingInjectorOf(
        injectorOf<HomeActivity> {
            // The presenter is written inside a block passed to lazyOf and handed to
            // PresenterActivityMembersInjector.setMInternal. The block reads user-scoped values,
            // so it depends on this component and not only on app.
            PresenterActivityMembersInjector.setMInternal(it, lazyOf<IPresenter<IHomeView>> {
                // When this block runs, reading iAutoExtendTokenService, iCallService and
                // iEagleService constructs those services if nothing has built them yet.
                HomePresenter(app.context, app.appInfo, app.iAppConfigService, iAutoExtendTokenService, app.oTAInfo, app.alertInfo,
                    app.iOTAService, app.netInfo, app.tempPersistent, networkWifiLevelObservable, app.backdoorEnable,
                    app.isAppActiveObservable, app.configModel, app.deviceInfo, app.mediaConfig, app.benefitInfo, app.serverInfo,
                    userInfo, contactsInfo, iCallService, app.pairInfo, eagleInfo, iEagleService, app.activityProvider)
            })
            // Besides its presenter, HomeActivity receives tempPersistent and configModel from app
            // through HomeActivityInjector, each wrapped the same way.
            HomeActivityInjector.injectTempPersistent(it, lazyOf { app.tempPersistent })
            HomeActivityInjector.injectConfig(it, lazyOf { app.configModel })
        },
        injectorOf<WaitingRoomActivity> {
            // WaitingRoomActivity uses the same setMInternal path as HomeActivity. Its presenter
            // needs only userInfo from this scope; the rest comes from app.
            PresenterActivityMembersInjector.setMInternal(it, lazyOf<IPresenter<IWaitingRoomView>> {
                WaitingRoomPresenter(app.context, app.mediaConfig, userInfo, app.netInfo, app.deviceInfo, networkWifiLevelObservable,
                    app.activityProvider)
            })
        },
        injectorOf<MainFragment> {
            // MainFragment, JoinMeetingFragment and WaitingRoomMainFragment go through the shared
            // PresenterFragmentMembersInjector.setMInternal. The other fragments use their own
            // members injectors or a direct assignment.
            PresenterFragmentMembersInjector.setMInternal(it, lazyOf<IPresenter<IMainView>> {
                // appointmentInfo and eagleInfo are the same holders that AppointmentService,
                // AppointmentSocketService and EagleService write to.
                MainPresenter(app.context, app.deviceInfo, appointmentInfo, userInfo, contactsInfo, app.oTAInfo, app.netInfo,
                    app.mediaEngine, eagleInfo, app.tempPersistent, iMeetingControlService, app.settingConfigInfo)
            })
        },
        injectorOf<JoinMeetingFragment> {
            PresenterFragmentMembersInjector.setMInternal(it, lazyOf<IPresenter<IJoinMeetingView>> {
                // Reads iContactsService and iMeetingControlService, so building this presenter
                // can construct MeetingControlServiceImp together with its own chain of
                // dependencies.
                JoinMeetingPresenter(app.context, app.alertInfo, app.netInfo, app.tempPersistent, userInfo, contactsInfo,
                    iContactsService, iMeetingControlService, app.deviceInfo, app.deviceConfigInfo, app.iAppConfigService,
                    app.settingConfigInfo)
            })
        },
        injectorOf<MoreFragment> {
            // MoreFragment receives its presenter through its own injectMPresenter rather than the
            // shared setMInternal.
            MoreFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IMoreView>> {
                MorePresenter(app.context, app.deviceInfo, app.deviceConfigInfo, app.oTAInfo, app.serverInfo, iMeetingControlService)
            })
        },
        injectorOf<MeetingSettingFragment> {
            MeetingSettingFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IMeetingSettingView>> {
                // Reads six user-scoped service getters (user setting, meeting control, UDI SDK,
                // media, media setting and pair connect), so opening this screen can construct any
                // of them not yet built.
                MeetingSettingPresenter(app.context, app.mediaEngine, app.mediaConfig, app.iAppConfigService, iUserSettingService,
                    iMeetingControlService, app.localPreview, app.tempPersistent, app.settingConfigInfo, app.activityProvider,
                    app.alertInfo, udiSDKInfo, iUdiSDKService, iMediaService, iMediaSettingService, app.isAppActiveObservable,
                    app.pairInfo, app.netInfo, iPairConnectService, app.settingConfigInfo)
            })
        },
        injectorOf<MoreAboutFragment> {
            MoreAboutFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IMoreAboutView>> {
                // Receives only app.appInfo.sdkVersion, read when the block runs, instead of the
                // whole appInfo.
                MoreAboutPresenter(app.context, app.oTAInfo, app.iOTAService, app.serverInfo, app.netInfo, app.appInfo.sdkVersion,
                    app.iNetRouteDetectService, app.iLogUploadService, app.iExportLogService)
            })
        },
        injectorOf<CallFragment> {
            // CallFragment gets four presenters through four injector methods, one per view
            // interface.
            CallFragmentMembersInjector.injectPresenter(it, lazyOf<IPresenter<ICallView>> {
                // callService is the concrete property that iCallService also returns, so this
                // presenter shares that instance with the other call presenters.
                CallPresenter(contactsInfo, app.deviceInfo, contactsConfig, iContactsService, callService)
            })
            CallFragmentMembersInjector.injectCallContactPresenter(it, lazyOf<IPresenter<ICallContactView>> {
                // Shares contactsInfo, callInfo and contactsConfig with CallPresenter and the
                // history and SIP presenters.
                CallContactPresenter(app.context, app.deviceInfo, app.netInfo, userInfo, contactsInfo, iContactsService, iCallService,
                    iMeetingControlService, app.serverInfo, callInfo, contactsConfig, app.tempPersistent, app.iJoinCompanyService,
                    app.netAvailableObservable)
            })
            CallFragmentMembersInjector.injectCallHistoryPresenter(it, lazyOf<IPresenter<ICallHistoryView>> {
                // Uses the same callInfo as CallContactPresenter, plus the same iCallService and
                // iMeetingControlService instances.
                CallHistoryPresenter(app.context, app.deviceInfo, app.netInfo, callInfo, userInfo, contactsInfo, iCallService,
                    iMeetingControlService, app.serverInfo, app.tempPersistent, app.netAvailableObservable)
            })
            CallFragmentMembersInjector.injectSipCallPresenter(it, lazyOf<IPresenter<ISipCallView>> {
                // Shares contactsInfo and callInfo with the other three call presenters built in
                // this block.
                SipCallPresenter(app.context, iCallService, iContactsService, app.netInfo, contactsInfo, callInfo, app.serverInfo)
            })
        },
        injectorOf<MoreDownloadFragment> {
            // MoreDownloadPresenter depends only on app.context and reads nothing from this user
            // scope.
            MoreDownloadFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IMoreDownloadView>> { MoreDownloadPresenter(app.context) })
        },
        injectorOf<JoinLiveFragment> {
            JoinLiveFragmentMembersInjector.injectMPresenter(it, lazyOf<IPresenter<IJoinLiveView>> {
                // liveService is the concrete property behind iLiveService, so both names give
                // this presenter the same LiveService.
                JoinLivePresenter(app.context, liveInfo, liveService, app.netInfo)
            })
        },
        injectorOf<ControllerUnbindFragment> {
            // ControllerUnbindFragment takes its presenter by direct assignment to its mPresenter
            // property, not through a members injector.
            it.mPresenter = lazyOf<IPresenter<IControllerUnbindView>> {
                ControllerUnbindPresenter(app.context, app.pairInfo, iPairConnectService, app.alertInfo)
            }
        },
        injectorOf<WaitingRoomMainFragment> {
            PresenterFragmentMembersInjector.setMInternal(it, lazyOf<IPresenter<IWaitingRoomMainView>> {
                // The view's presenter shares waitingRoomInfo with the waiting-room services and
                // reaches them through iWaitingRoomControlService and iMediaService.
                WaitingRoomMainPresenter(app.context, waitingRoomInfo, iWaitingRoomControlService, iMediaService)
            })
        }
    )

    /**
     * Forwarded to app on every read, so the user and app scopes see one DeviceInfo.
     */
    override val deviceInfo: DeviceInfo get() = app.deviceInfo
    /**
     * Overrides callServie as UserComponent declares it and returns the same CallService as
     * callService and iCallService.
     */
    override val callServie: ICallService get() = callService
    override val meetingControlService: IMeetingControlService get() = meetingControlServiceImp
    /**
     * Built from serviceSet, so its first read constructs every listed service on the calling
     * thread before UserServiceModule builds the controller with the two executors.
     */
    override val service: IService by lazy { UserServiceModule().provideServiceController(serviceThread, workerThread, serviceSet) }

    override fun inject(injector: BaseDispatchingInjector) {
        // Every call hands over the same DispatchingAndroidInjector built with this component.
        // Screens injected later therefore still resolve presenters against this user's lazies.
        BaseDispatchingInjectorMembersInjector.injectDispatchingAndroidInjector(injector, dispatchingInjector)
    }

    /**
     * Nothing is cached: each call makes a new MeetingComponentImpl that receives this component
     * and the given MeetingInfo.
     */
    override fun initMeetingComponent(meetingKey: MeetingInfo): MeetingComponent = MeetingComponentImpl(this, meetingKey)
}
