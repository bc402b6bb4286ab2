/*
 * Declares the user-scope graph returned by AppComponent.initUserComponent(UserInfo). It holds the
 * user's info models and the user-level services for calls, live, agreements, eagle, contacts,
 * meeting control and paired-device messaging. initMeetingComponent takes a MeetingInfo and opens
 * the nested meeting scope beneath this user.
 */
package com.evrebex.captain.fenranor.component

import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.eagle.EagleInfo
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.user.agreement.UserAgreementService
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.eagle.IEagleService
import com.evrebex.captain.fenranor.service.user.live.ILiveService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService

/**
 * 用户上下文组件
 */

interface UserComponent {

    /**
     * BaseDispatchingInjector
     */
    fun inject(injector: BaseDispatchingInjector)

    /**
     * The UserInfo this scope was created for.
     */
    val userInfo: UserInfo

    /**
     * User-scope service, separate from the app and meeting IService entries.
     */
    val service: IService

    /**
     * 联系列表
     */
    val contactsInfo: ContactsInfo

    /**
     * 连接信息
     */
    val markConnectInfo: MarkConnectInfo

    /**
     * Same DeviceInfo type as AppComponent.deviceInfo.
     */
    val deviceInfo: DeviceInfo

    val eagleInfo: EagleInfo

    /**
     * The send-side pair service is declared here at user scope, while MeetingComponent exposes
     * meetingMcReceiveMsgService.
     */
    val callServie: ICallService
    val liveService: ILiveService
    val userAgreementService: UserAgreementService
    val eagleService: IEagleService
    val contactsService: IContactsService
    val meetingControlService: IMeetingControlService
    val mcSendMessageService: IMcSendMessageService

    /**
     * 初始化会议上下文组件
     */
    fun initMeetingComponent(meetingKey: MeetingInfo): MeetingComponent
}
