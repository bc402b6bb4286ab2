/*
 * Declares the meeting-scope graph that UserComponent.initMeetingComponent returns. It holds the
 * meeting's info models (meeting, member, chat, menu, mark and screen-share) and the in-meeting
 * services for key events, paired-phone messages, patterns, state, display, desktop share and
 * media config. Its own IService is distinct from the ones on the app and user components. Because
 * it hangs off a user component, a meeting graph can only be obtained after a user component
 * exists.
 */
package com.evrebex.captain.fenranor.component

import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService
import com.evrebex.captain.fenranor.service.keyevent.IHandleEventService
import com.evrebex.captain.fenranor.service.meeting.display.MeetingDisplayService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.pair.IMeetingMcReceiveMsgService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService

/**
 * 会议上下文组件
 */

interface MeetingComponent {

    /**
     * BaseDispatchingInjector
     */
    fun inject(injector: BaseDispatchingInjector)

    /**
     * 会议信息
     */
    val meetingInfo: MeetingInfo

    /**
     * 成员信息
     */
    val memberInfo: MemberInfo

    /**
     * 会中服务
     */
    val service: IService

    /**
     * Chat data held for the current meeting.
     */
    val chatInfo: ChatInfo

    /**
     * Key event handling service scoped to the meeting.
     */
    val handleEventService: IHandleEventService

    /**
     * 对端手机发送信息服务
     */
    val meetingMcReceiveMsgService: IMeetingMcReceiveMsgService

    /**
     * 会议操作(模式等)的服务
     */
    val meetingPatternService: IMeetingPatternService

    /**
     * 会议状态服务
     */
    val meetingStateService: IMeetingOptionService

    /**
     * 会议显示处理
     */
    val meetingDisplayService: MeetingDisplayService

    /**
     * 会中菜单信息
     */
    val menuInfo: MenuInfo

    /**
     * 桌面共享服务
     */
    val desktopShareService: IDesktopShareService

    /**
     * Mark data for the meeting. UserComponent holds the related MarkConnectInfo at user scope.
     */
    val markInfo: MarkInfo

    /*
    * 媒体设置服务
    * */
    val mediaConfigService: IMediaConfigService

    /**
     * Screen-share data model, alongside desktopShareService, which holds the desktop-share
     * behaviour.
     */
    val shareScreenInfo: ShareScreenInfo
}
