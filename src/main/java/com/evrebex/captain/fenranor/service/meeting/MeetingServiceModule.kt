/*
 * Registers, with Dagger, the services that live for one meeting and the controller that drives
 * them. provideServiceController builds a ServiceController from a service-thread executor, a
 * worker executor and a set of IService instances, and exposes it only as IService.
 * MeetingServiceSingleProviderModule binds each service interface to its implementation in
 * MeetingServiceSingleScope. BindingServiceModule then adds services to the multibound IService
 * set with @IntoSet. Some are added through those interfaces, so they resolve to the same scoped
 * instances, and others are added directly by their concrete class.
 */
package com.evrebex.captain.fenranor.service.meeting

import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.KeepScreenOnService
import com.evrebex.captain.fenranor.service.ServiceController
import com.evrebex.captain.fenranor.service.desktopshare.DesktopShareServiceImpl
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService
import com.evrebex.captain.fenranor.service.keyevent.HandleEventServiceImpl
import com.evrebex.captain.fenranor.service.keyevent.IHandleEventService
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService
import com.evrebex.captain.fenranor.service.meeting.aggregate.MeetingAggregateServiceImp
import com.evrebex.captain.fenranor.service.meeting.banner.MeetingRoomService
import com.evrebex.captain.fenranor.service.meeting.benefit.MeetingBenefitService
import com.evrebex.captain.fenranor.service.meeting.camera.CameraControlService
import com.evrebex.captain.fenranor.service.meeting.chat.IMeetingChatService
import com.evrebex.captain.fenranor.service.meeting.chat.MeetingChatServiceImp
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService
import com.evrebex.captain.fenranor.service.meeting.desktopshare.ShareScreenServiceImpl
import com.evrebex.captain.fenranor.service.meeting.display.MeetingDisplayService
import com.evrebex.captain.fenranor.service.meeting.fallback.HandlerFallbackMessageService
import com.evrebex.captain.fenranor.service.meeting.feedback.IMeetingFeedbackService
import com.evrebex.captain.fenranor.service.meeting.feedback.MeetingFeedbackServiceImp
import com.evrebex.captain.fenranor.service.meeting.init.InitMeetingService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.MediaConfigServiceImp
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.member.InviterMemberService
import com.evrebex.captain.fenranor.service.meeting.member.MeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.member.MeetingMemberService
import com.evrebex.captain.fenranor.service.meeting.membermediainfo.MeetingMemberMediaInfoService
import com.evrebex.captain.fenranor.service.meeting.menu.IMenuService
import com.evrebex.captain.fenranor.service.meeting.menu.MenuServiceImp
import com.evrebex.captain.fenranor.service.meeting.nav.NavigationService
import com.evrebex.captain.fenranor.service.meeting.network.MeetingNetworkService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.INetworkDetectionService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.NetworkDetectionService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.NetworkQualityService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.option.MeetingOptionServiceImpl
import com.evrebex.captain.fenranor.service.meeting.pair.IMeetingMcReceiveMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.IMeetingMcSendMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.MeetingMcReceiveMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.MeetingMcSendMsgService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.pattern.MeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.record.IMeetingRecordService
import com.evrebex.captain.fenranor.service.meeting.record.MeetingRecordService
import com.evrebex.captain.fenranor.service.meeting.viewmode.IMeetingViewModeService
import com.evrebex.captain.fenranor.service.meeting.viewmode.MeetingViewModeService
import com.evrebex.captain.fenranor.service.meeting.waitingroom.IMeetingWaitingRoomService
import com.evrebex.captain.fenranor.service.meeting.waitingroom.MeetingWaitingRoomService
import com.evrebex.captain.fenranor.service.meeting.window.WindowViewService
import com.evrebex.captain.fenranor.service.thirdpart.screensharesdk.ScreenCastSdkService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.WhiteboardService
import com.evrebex.captain.fenranor.service.user.invite.IUrlEncodeService
import com.evrebex.captain.fenranor.service.user.invite.UrlEncodeService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.concurrent.ScheduledExecutorService

@Module
class MeetingServiceModule {

    @MeetingServiceSingleScope
    @Provides
    fun provideServiceController(
        @MeetingServiceSingleThread serviceThread: ScheduledExecutorService,
        @MeetingServiceSingleWorker workerThread: ScheduledExecutorService,
        @MeetingServicesScope serviceSet: Set<@JvmSuppressWildcards IService>
    ): IService = ServiceController(serviceThread, workerThread, serviceSet)

    @Module
    abstract class MeetingServiceSingleProviderModule {

        // Dagger keys bindings by type, not method name. Method names here may repeat the ones in
        // BindingServiceModule without clashing, because they are in different classes.
        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingAggregateService(imp: MeetingAggregateServiceImp): IMeetingAggregateService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMenuService(imp: MenuServiceImp): IMenuService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideShareScreenService(imp: ShareScreenServiceImpl): IShareScreenService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideDesktopShareService(imp: DesktopShareServiceImpl): IDesktopShareService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMediaConfigService(imp: MediaConfigServiceImp): IMediaConfigService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideUrlEncodeService(imp: UrlEncodeService): IUrlEncodeService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingWaitingRoomService(imp: MeetingWaitingRoomService): IMeetingWaitingRoomService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingChatService(imp: MeetingChatServiceImp): IMeetingChatService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideHandleEventService(imp: HandleEventServiceImpl): IHandleEventService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingMcReceiveMsgService(imp: MeetingMcReceiveMsgService): IMeetingMcReceiveMsgService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingMcSendMsgService(imp: MeetingMcSendMsgService): IMeetingMcSendMsgService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingRecordService(imp: MeetingRecordService): IMeetingRecordService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingPatternService(imp: MeetingPatternService): IMeetingPatternService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingViewModeService(imp: MeetingViewModeService): IMeetingViewModeService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideWhiteboardService(imp: WhiteboardService): IWhiteboardService

        // The method name does not decide the binding. It binds IMeetingOptionService to
        // MeetingOptionServiceImpl whatever it is called.
        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingControlService(imp: MeetingOptionServiceImpl): IMeetingOptionService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingFeedbackService(imp: MeetingFeedbackServiceImp): IMeetingFeedbackService

        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideNetworkDetectionService(imp: NetworkDetectionService): INetworkDetectionService

        // Any interface that BindingServiceModule adds to the set by its interface type needs a
        // matching binding in this module. Otherwise Dagger cannot resolve that interface and the
        // graph fails to compile.
        @MeetingServiceSingleScope
        @Binds
        internal abstract fun provideMeetingMemberOperateService(imp: MeetingMemberOperateService): IMeetingMemberOperateService
    }

    /***
     * 注意，所有继承IService的服务都需要在这里加入到服务集合中，
     * 不然会注入不进去，IService中的生命周期方法将执行不到！
     */
    @Module
    abstract class BindingServiceModule {

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingAggregateService(imp: IMeetingAggregateService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMenuService(imp: IMenuService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideShareScreenService(imp: IShareScreenService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideDesktopShareService(imp: IDesktopShareService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMediaConfigService(imp: IMediaConfigService): IService

        /**
         * IUrlEncodeService comes from the user.invite package, not the meeting package. It is
         * still bound in this meeting scope and collected into the same set, so it follows the
         * meeting's lifecycle.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideUrlEncodeService(imp: IUrlEncodeService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingWaitingRoomService(imp: IMeetingWaitingRoomService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingChatService(imp: IMeetingChatService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingMcReceiveMsgService(imp: IMeetingMcReceiveMsgService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingMcSendMsgService(imp: IMeetingMcSendMsgService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingRecordService(imp: IMeetingRecordService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingPatternService(imp: IMeetingPatternService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingViewModeService(imp: IMeetingViewModeService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideWhiteboardService(imp: IWhiteboardService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingControlService(imp: IMeetingOptionService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingFeedbackService(imp: IMeetingFeedbackService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideNetworkDetectionService(imp: INetworkDetectionService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingMemberOperateService(imp: IMeetingMemberOperateService): IService

        /**
         * Entries from here on bind a concrete class straight into the set, with no interface
         * binding of their own. Dagger must be able to construct each class, and the scope
         * annotation here is what makes each one a single instance per component.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideInitMeetingService(imp: InitMeetingService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideCameraControlService(imp: CameraControlService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideWindowViewService(imp: WindowViewService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideNavigationService(imp: NavigationService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingMemberMediaInfoService(imp: MeetingMemberMediaInfoService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingMemberService(imp: MeetingMemberService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideInviterMembersService(imp: InviterMemberService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingNetworkService(imp: MeetingNetworkService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideNetworkQualityService(imp: NetworkQualityService): IService

        /**
         * Services from the thirdpart package, such as this screen-cast service, join the same set
         * as the meeting services, so they get the same lifecycle calls from the controller's set.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideScreenCastSdkService(imp: ScreenCastSdkService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingBenefitService(imp: MeetingBenefitService): IService

        /**
         * MeetingSocketService is added as its concrete class. Its socket handlers therefore live
         * and die with this meeting component, like the other entries.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingSocketService(imp: MeetingSocketService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingRoomService(imp: MeetingRoomService): IService

        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideMeetingDisplayService(imp: MeetingDisplayService):IService

        /**
         * KeepScreenOnService lives in the parent service package, yet it is still added to this
         * meeting-scoped set.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideKeepScreenOnService(imp: KeepScreenOnService):IService

        /**
         * The method name and the class name differ. Only the parameter type,
         * HandlerFallbackMessageService, decides what is added to the set.
         */
        @MeetingServiceSingleScope
        @Binds
        @IntoSet
        internal abstract fun provideUnHandlerMsgService(imp: HandlerFallbackMessageService): IService
    }
}
