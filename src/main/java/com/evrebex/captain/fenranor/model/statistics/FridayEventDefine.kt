/*
 * Holds the catalogue of analytics identifiers as compile-time string constants on one object that
 * extends EventDefine.EventCode: event names, property keys and the values those properties may
 * take. No logic runs here. Each member is a const val, so Kotlin copies its string into every
 * call site, and a changed value reaches callers only after they are recompiled. Section comments
 * group the constants into meeting control, meeting management, homepage and later modules. All of
 * them share one flat namespace and are told apart mostly by their EVENT_, PROPERTY_ and VALUE_
 * prefixes. @Suppress("unused") silences compiler warnings for constants that no caller
 * references.
 */
package com.evrebex.captain.fenranor.model.statistics

import com.renvivex.fridayreport.EventDefine

/**
 * Friday Report 事件定义
 *
 * 本文件定义了所有的事件标识及属性标识。
 */
@Suppress("unused")
object FridayEventDefine : EventDefine.EventCode() {

    // ******************************** meeting_control *******************************/

    // ======================== 事件 ========================

    /**
     * 会议控制
     */
    const val MEETING_CONTROL = "meeting_control"

    /**
     * 首次入会
     */
    const val JOIN_VIEW = "join_view"

    /**
     * 二次入会
     */
    const val REJOIN = "rejoin"

    /**
     * 通话界面
     */
    const val CALL_VIEW = "call_view"

    /**
     * 06. 应用视窗进入事件，主窗口
     */
    const val EVENT_MH_IN_MEETING_VIEW = "mh_inMeeting_view"

    /**
     * 07. 数字拨号键盘进入事件，右侧菜单区的数字键盘图标按钮
     */
    const val EVENT_MH_IN_MEETING_SIP_KEYBOARD = "mh_inMeeting_sipKeyboard"

    /**
     * 08. 音频设备进入事件，右侧菜单区的扬声器图标按钮
     */
    const val EVENT_MH_IN_MEETING_SPEAKER = "mh_inMeeting_speaker"

    /**
     * 09. 会议成员进入事件，右侧菜单区的参会人图标按钮
     */
    const val EVENT_MH_IN_MEETING_CALL_ENTRANCE = "mh_inMeeting_callEntrance"

    /**
     * 10. 视频列表进入事件，参会人列表界面会议成员列表头部的市队列表 tab <br/>
     * @see EVENT_MENU_MEMBERS_CLICK
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_CALL = "mh_inMeeting_userlist_call"

    /**
     * 11. 参会人不在视频列表进入事件，参会人列表界面会议成员列表头部的参会人列表 tab <br/>
     *
     * @see EVENT_MENU_MEMBERS_CLICK
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_NOT_IN = "mh_inMeeting_userlist_not_in"

    /**
     * 12. 邀请所有会议成员进入事件，参会人列表―邀请全员的 “+” 号加入图标 <br/>
     * @see EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_ORG
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_CALL_ALL = "mh_inMeeting_userlist_call_all"

    /**
     * 13. 外部与家界面进入事件，参会人列表－申请主持人“向主持人申请”按钮 <br/>
     *
     * @see EVENT_MENU_MEMBERS_CLICK
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_APPLICATION_HOST = "mh_inMeeting_userList_applicationHost"

    /**
     * 申请主持人时输入密码后确认
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_APPLICATION_ENTER_PASSWORD_ENSURE = "mh_inMeeting_userList_applicationHost_enterPassword_ensure"

    /**
     * 15. 等待实例入会等待列表界面进入事件，等待室管理准入“决定”按钮 <br/>
     *
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_ACCESS
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_ACCESS_ALL
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_ON_WAITING_ROOM = "mh_inMeeting_userlist_onWaitingRoom"

    /**
     * 17. 等待室会议界面进入事件，等待会议列表界面退出会议的“下会”按钮) <br/>
     *
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_LEAVE
     */
    const val EVENT_MH_IN_MEETING_USER_LIST_OFF_WAITING_ROOM = "mh_inMeeting_userlist_offWaitingRoom"

    // 等待室管理：准入、全部准入、移除、全部移除
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_ACCESS = "mh_inMeeting_waitingRoomManage_access"
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_ACCESS_ALL = "mh_inMeeting_waitingRoomManage_accessAll"
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_REMOVE = "mh_inMeeting_waitingRoomManage_remove"
    /**
     * Bulk removal. All four waiting-room management values share the prefix
     * mh_inMeeting_waitingRoomManage_ and differ only in the part after it: access, accessAll,
     * remove and removeAll.
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_MANAGE_REMOVE_ALL = "mh_inMeeting_waitingRoomManage_removeAll"

    /**
     * 离开等待室
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_LEAVE = "mh_inMeeting_waitingRoom_leave"

    /**
     * 18. 直接打开会议摄像头进入事件，入会时界面右下角的会议摄像头区域左侧摄像图标按钮 <br/>
     *
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_ON_MICROPHONE
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_ON_CAMERA = "mh_inMeeting_waitingRoom_onCamera"

    /**
     * 19. 直接打开会议麦克风进入事件，入会时界面右下角的会议麦克风区域左侧摄像图标按钮 <br/>
     *
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_ON_CAMERA
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_ON_MICROPHONE = "mh_inMeeting_waitingRoom_onMicrophone"

    /**
     * 20. 进入主会场按钮按钮互动会议工具条进入事件，开启摄像头后的“进入主会场”
     *
     * @see EVENT_MH_IN_MEETING_WAITING_ROOM_POP_NO_MORE_REMINDERS
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_POP_CHECK_NOW = "mh_inMeeting_waitingRoomPop_checkNow"

    /**
     * 等待室弹窗“不再提醒”
     */
    const val EVENT_MH_IN_MEETING_WAITING_ROOM_POP_NO_MORE_REMINDERS = "mh_inMeeting_waitingRoomPop_noMorereminders"

    /**
     * 21. 互动界面（白板进入事件，右侧会议工具条白板图标按钮 <br/>
     *
     * @see EVENT_WHITEBOARD_START_SUCCESS
     * @see EVENT_WHITEBOARD_STOP
     */
    const val EVENT_WHITEBOARD_START = "mh_inMeeting_whiteboard"

    /**
     * 22. 互动界面（屏幕共享）进入事件，右侧会议工具条共享图标按钮
     */
    const val EVENT_MENU_SHARE_SCREEN_START = "mh_inMeeting_shareScreen"

    /**
     * 23. 穿透标注进入事件，会议发言者工具条的“标注”图标按钮
     */
    const val EVENT_MARK_TOOLBAR_OPEN = "mh_inMeeting_shareScreen_annotation"

    /**
     * 24. 穿透标注华丽线选择颜色进入事件，穿透标注工具条的画笔“颜色选择”按钮
     */
    const val EVENT_MARK_SELECT_PEN_COLOR = "mh_inMeeting_shareScreen_annotation_write_palette"

    /**
     * 25. 穿透标注画笔进入事件，穿透标注工具条的“画笔”按钮
     */
    const val EVENT_MARK_CLICK_PEN = "mh_inMeeting_shareScreen_annotation_write"

    /**
     * 26. 穿透标注橡皮擦进入事件 ，穿透标注工具条的“橡皮擦”按钮
     */
    const val EVENT_MARK_CLICK_ERASER = "mh_inMeeting_shareScreen_annotation_erase"

    /**
     * 27. 穿透标注清空页进入事件 穿透标注工具条的“清空页”按钮
     */
    const val EVENT_MARK_SLIDE_CLEAR = "mh_inMeeting_shareScreen_annotation_eraseAll"

    /**
     * 28. 结束华丽线同时共享进入事件 右侧会议工具条“结束共享”按钮
     */
    const val EVENT_MENU_SHARE_SCREEN_STOP = "mh_inMeeting_exit"

    /**
     * 29. 共享预览窗口整体进入事件 主窗口顶部会议共享预览框的右上角“整体”按钮
     */
    const val EVENT_MENU_SHARE_SCREEN_ACTIVE_WINDOW_OPEN = "mh_inMeeting_shareScreen_presenterWindow_visible"

    /**
     * 30. 共享预览窗口拖拽进入事件 主窗口顶部会议共享预览框的下方消息窗口拖拽框的图标按钮
     */
    const val EVENT_MENU_SHARE_SCREEN_ACTIVE_WINDOW_DRAG = "mh_inMeeting_shareScreen_presenterWindow_drag"

    /**
     * 31. IM聊天界 进入事件 右侧会议菜单区聊天图标按钮
     */
    const val EVENT_IM_CLICK = "mh_inMeeting_chat"

    /**
     * 32. IM聊天界 拖拽事件 右侧会议菜单区聊天界面的拖拽框“最左、中、最右”图标按钮
     */
    const val EVENT_IM_DRAG = "mh_inMeeting_chat_drag"

    /**
     * 33. 云录制进入事件 右侧会议菜单区聊天界面的“云录制”进入按钮
     */
    const val EVENT_MENU_RECORD_START = "mh_inMeeting_chat_cloudrecording_start"

    /**
     * 33. 终止录制进入事件 右侧会议菜单区聊天界面的“终止录制”终止按钮
     */
    const val EVENT_MENU_RECORD_STOP = "mh_inMeeting_chat_cloudrecording_close"

    /**
     * 录制设置——高清
     */
    const val EVENT_MH_RECORD_SETTING_HD = "mh_RecordSettings_HD"

    /**
     * 34. 新消息进入事件 右侧会议菜单区聊天界面收起状态下的“气泡”进入事件
     */
    const val EVENT_IM_CLICK_ON_BUBBLE = "mh_inMeeting_chat_fromBubbleClick"

    /**
     * 35. 标注进入事件 右侧会议菜单区的分享者视窗 标注–发送标注给主持人/所有参会人
     */
    const val EVENT_IN_MEETING_PRESENTER_WINDOW_PRESENTER = "mh_inMeeting_presenterWindow_Presenter"

    /**
     * 35. 标注进入事件 右侧会议菜单区的分享者视窗 标注–发送标注给本人
     */
    const val EVENT_IN_MEETING_PRESENTER_WINDOW_ATTENDEE = "mh_inMeeting_presenterWindow_Attendee"

    /**
     * 36. 入会前视频偏好设置进入事件 主界面左下角的个人隐私区域的摄像图标按钮
     */
    const val EVENT_HOMEPAGE_MORE_SETTING = "mh_homepage_more_setup"

    /**
     * 37. 直接打开开关进入事件视频工具条中打开摄像头图标按钮
     */
    const val EVENT_MENU_MUTE_CAMERA = "mh_inMeeting_toolbar_camera"

    /**
     * 38. 直接打开开关进入事件视频工具条中打开麦克风图标按钮
     */
    const val EVENT_MENU_MUTE_MIC = "mh_inMeeting_toolbar_mute"

    /**
     * 39. 视频工具条 器件选择按钮
     */
    const val EVENT_IN_MEETING_TOOLBAR_VIDEO_FOOTAGE = "mh_inMeeting_toolbar_videoFootage"

    /**
     * 40. 视频工具条 更多按钮
     */
    const val EVENT_IN_MEETING_TOOLBAR_MORE = "mh_inMeeting_toolbar_more"

    // ======================== 属性 ========================
    /**
     * 房间号
     */
    const val PROPERTY_ROOM_CODE = "room_code"


    /**
     * 加入途径
     */
    const val PROPERTY_JOIN_FROM = "join_from"

    /**
     * 二次入会总时间
     */
    const val PROPERTY_ALL_DURATION = "all_duration"

    /**
     * 本次通话时长
     */
    const val PROPERTY_DURATION = "duration"

    /**
     * 结果 <br/>
     * success <br />
     * fail <br />
     */
    const val PROPERTY_EVENT_RESULT = "event_result"

    /**
     * 错误码
     */
    const val PROPERTY_ERROR_CODE = "error_code"

    /**
     * 失败原因
     */
    const val PROPERTY_FAIL_REASON = "fail_reason"

    // ******************************** 属性值 *******************************/
    const val VALUE_SUCCESS = "success"
    /**
     * Failure marker paired with VALUE_SUCCESS above. These two strings match the success and fail
     * values that the PROPERTY_EVENT_RESULT doc lists for the result property.
     */
    const val VALUE_FAIL = "fail"
    /**
     * A third outcome string, distinct from VALUE_FAIL. The PROPERTY_EVENT_RESULT doc lists only
     * success and fail, so err is not among that property's documented values.
     */
    const val VALUE_ERR = "err"
    /**
     * Unlike the other values in this group, it holds a space and reads as a phrase rather than a
     * single token. No property key is declared next to it, so callers choose which key it fills.
     */
    const val VALUE_LOGIN_NO_NETWORK = "network unavailable"
    /**
     * Another LOGIN-prefixed value. As with the line above, this object only declares the string,
     * and the pairing with a property key is left to callers.
     */
    const val VALUE_LOGIN_TYPE = "device"


    // ******************************** meeting_manager *******************************/

    // ======================== 事件 ========================

    /**
     * 设置静音，全体静音
     */
    const val EVENT_MENU_MEMBERS_MUTE_ALL = "mh_inMeeting_participant_muteAll"

    /**
     * 解除其他人静音
     */
    const val EVENT_MENU_MEMBERS_MORE_FORBID_UNMUTE = "mh_inMeeting_participant_more_forbitUnmute"

    /**
     * 单独设置静音状态
     */
    const val EVENT_MENU_MEMBERS_PERSON_MUTE_RESULT = "mh_inMeeting_participant_personalMore_mute"

    /**
     * 打开成员摄像头
     */
    const val EVENT_MENU_MEMBERS_OPEN_MEMBER_CAMERA = "mh_open_member_camera"

    /**
     * 关闭成员摄像头
     */
    const val EVENT_MENU_MEMBERS_CLOSE_MEMBER_CAMERA = "mh_close_member_camera"

    /**
     * 禁止成员开启摄像头
     */
    const val EVENT_PROHIBIT_MEMBERS_OPEN_CAMERA = "mh_prohibit_member_open_camera"

    /**
     * 禁止成员修改名称
     */
    const val EVENT_MENU_MEMBERS_PROHIBIT_EDIT_NAME = "mh_inMeeting_prohibit_member_edit_name"

    /**
     * 成员列表-更多
     */
    const val EVENT_MENU_MEMBERS_MORE = "mh_inMeeting_participant_more"

    /**
     * 权限设置——锁定会议
     */
    const val EVENT_MENU_MEMBERS_MORE_LOCK_MEETING = "mh_inMeeting_participant_more_lockMeeting"

    /**
     * 权限设置——开启白板权限
     */
    const val EVENT_MENU_MEMBERS_MORE_WHITEBOARD_PERMISSION = "mh_inMeeting_participant_more_whiteboardPermission"

    /**
     * 权限设置——开启共享权限
     */
    const val EVENT_MENU_MEMBERS_MORE_SHARE_PERMISSION = "mh_inMeeting_participant_more_screenSharingPermission"

    /**
     * 个人权限设置——设置为主持人
     */
    const val EVENT_MENU_MEMBERS_PERSON_SET_HOST = "mh_inMeeting_participant_personalMore_setAsHost"

    /**
     * 个人权限设置——变更主会场
     */
    const val EVENT_MENU_MEMBERS_PERSON_SET_MAIN_VENUE = "mh_inMeeting_participant_personalMore_setAsMainVenue"

    /**
     * 移除会议
     */
    const val EVENT_MENU_MEMBERS_PERSON_KICK_OUT = "mh_inMeeting_participant_personalMore_kickOutTheMeeting"

    /**
     * 手势调整（1）
     */
    const val EVENT_MENU_MEMBERS_HANDS_UP = "mh_inMeeting_participant_raiseHand"

    /**
     * 成员列表-转移主持人
     */
    const val EVENT_MENU_MEMBERS_PERSON_TRANSFER_HOST = "mh_inMeeting_participant_personalMore_transferHost"

    /**
     * 成员列表
     */
    const val EVENT_MENU_MEMBERS_CLICK = "mh_inMeeting_participant"

    /**
     * 参会成员列表-添加成员
     */
    const val EVENT_MENU_INVITE = "mh_inMeeting_participant_invite"

    // 参会成员列表-通讯录邀请：打开、发送
    const val EVENT_MENU_INVITE_ADDRESS_BOOK = "mh_inMeeting_participant_addressbookInvite"
    /**
     * Send step of the address-book invite that the constant above opens. Its value is that
     * constant's value plus _send, so the open and send actions share a prefix yet compare
     * unequal.
     */
    const val EVENT_MENU_INVITE_ADDRESS_BOOK_CALL = "mh_inMeeting_participant_addressbookInvite_send"

    /**
     * 入会自动静音打开
     */
    const val EVENT_MENU_MEMBERS_JOIN_AUTO_MUTE = "mh_inmeeting_setAutomaticMute"

    /**
     * 改名——确定名称
     */
    const val EVENT_MH_JOIN_MEETING_EDIT_NAME = "mh_joinmeeting_edit_name"

    /**
     * Name edit made by the host during a meeting. The _by_host and _by_member suffixes on this
     * and the next constant record who made the change. The join-meeting edit above uses a
     * different, all-lowercase mh_joinmeeting prefix.
     */
    const val EVENT_MH_IN_MEETING_EDIT_NAME_BY_HOST = "mh_inMeeting_edit_name_by_host"
    /**
     * Member-side counterpart of the host edit above. These two values use snake_case suffixes,
     * while most neighbouring events use camelCase, so a string comparison must match this exact
     * form.
     */
    const val EVENT_MH_IN_MEETING_EDIT_NAME_BY_MEMBER = "mh_inMeeting_edit_name_by_member"


    /**
     * Friday 事件: 获取 DSN 失败
     */
    const val EVENT_GET_DSN_FAIL = "geek_getDsn_fail"


    /**
     * Friday 事件: 创建会议结果
     */
    const val EVENT_CREATE_MEETING_RESULT = "geek_createMeeting_result"

    /**
     * Friday 事件: 加入会议
     */
    const val EVENT_JOIN_MEETING_RESULT = "geek_joinMeeting_result"

    /**
     * Friday 事件: 后台静默登录
     */
    const val EVENT_LOGIN_RESULT = "geek_login_result"

    /**
     * Friday 事件: HttpDns 降级，降级开始
     */
    const val EVENT_HTTP_DNS_DOWN_GRADE_START = "geek_http_dns_down_grade_start"

    /**
     * Friday 事件: HttpDns 降级，降级失败
     */
    const val EVENT_HTTP_DNS_DOWN_GRADE_FAIL = "geek_http_dns_down_grade_fail"

    /**
     * Friday 事件: HttpDns 降级，降级成功
     */
    const val EVENT_HTTP_DNS_DOWN_GRADE_SUCCESS = "geek_http_dns_down_grade_success"

    /**
     * 客户端激活事件
     */
    const val EVENT_APP_ACTIVE = "mh_basicallyActive"


    // ******************************** mh_homepage *******************************/

    // ======================== 事件 ========================
    /**
     * 入会
     */
    const val EVENT_HOMEPAGE_JOIN_MEETING_START = "mh_homepage_joinMeeting_start"

    /**
     * 入会——加入
     */
    const val EVENT_HOMEPAGE_JOIN_MEETING_JOIN = "mh_homepage_joinMeeting_join"

    /**
     * 入会——视频客服
     */
    const val EVENT_HOME_PAGE_JOIN_MEETING_VIDEO_CUSTOMER_SERVICE = "mh_homepage_joinMeeting_videoCustomerService"

    /**
     * 01. 主页事件 发起会议
     */
    const val EVENT_HOMEPAGE_START_MEETING = "mh_homepage_startMeeting"

    /**
     * 01. 主页事件
     */
    const val EVENT_HOMEPAGE_START_MEETING_SUCCESS = "mh_homepage_startMeeting_success"

    /**
     * 01. 主页事件
     */
    const val EVENT_HOMEPAGE_QRCODE_CREATE_MEETING_SUCCESS = "mh_homepage_QRcode_ML_success"

    /**
     * 01. 主页事件
     */
    const val EVENT_HOMEPAGE_JOIN_MEETING_SUCCESS = "mh_homepage_joinMeeting_success"

    /**
     * 01. 主页事件 服务事件
     */
    const val EVENT_HOMEPAGE_SERVICE = "mh_homepage_service"

    /**
     * 01. 主页事件 更多事件
     */
    const val EVENT_HOMEPAGE_MORE = "mh_homepage_more"

    /**
     * 01. 主页事件 设置事件
     */
    const val EVENT_HOMEPAGE_SETTING_SHOW_LOCAL_IN_MAIN_WINDOW = "mh_homepage_setting_video_showNativeVideoInMainWindow"

    /**
     * 01. 主页事件 设置事件
     */
    const val EVENT_HOMEPAGE_SETTING_SPEAKER_TEST = "mh_homepage_more_setup_speakerTest"

    /**
     * 01. 主页事件 设置事件
     */
    const val EVENT_HOMEPAGE_SETTING_SELECT_CAMERA = "mh_homepage_more_setup_selectCamera"

    /**
     * 01. 主页事件 设置事件
     */
    const val EVENT_HOMEPAGE_SETTING_SELECT_PREVIEW_MIRROR = "mh_homepage_more_setup_selectMirror"

    /**
     * 02. 入会事件
     */
    const val EVENT_ADDRESS_BOOK_INVITE_PEOPLE = "mh_inviteParticipants"

    /**
     * 03. 其他入会事件
     */
    const val EVENT_JOIN_FROM_CALL = "mh_joinFromInvite"

    /**
     * 04. 通话事件
     */
    const val EVENT_HOMEPAGE_NUMBER_CALL_START_CALL = "mh_homepage_numberCall_startCall"

    /**
     * 04. 通话事件
     */
    const val EVENT_HOMEPAGE_NUMBER_CALL_START_CALL_SUCCESS = "mh_homepage_numberCall_startCall_success"

    /**
     * 05. 常用事件
     */
    const val EVENT_CLICK_SIDE_TOOLBAR = "mh_inMeeting_toolbar"

    /**
     * 05. 常用事件
     */
    const val EVENT_MENU_SETTING = "mh_inMeeting_setting"

    // 会中设置：聊天提示、镜像、选择摄像头、主窗口显示本地画面、扬声器测试
    const val EVENT_MENU_SETTING_IM_NOTIFY = "mh_inMeeting_setting_video_chatVisible"
    /**
     * Mirror toggle in the in-meeting settings. Its homepage counterpart,
     * EVENT_HOMEPAGE_SETTING_SELECT_PREVIEW_MIRROR, uses selectMirror under mh_homepage_more_setup
     * instead of video_mirror under mh_inMeeting_setting.
     */
    const val EVENT_MENU_SETTING_PREVIEW_MIRROR = "mh_inMeeting_setting_video_mirror"
    /**
     * Camera selection in the in-meeting settings. EVENT_HOMEPAGE_SETTING_SELECT_CAMERA carries
     * the same selectCamera tail under a different prefix, so the prefix alone tells the two
     * screens apart.
     */
    const val EVENT_MENU_SETTING_SELECT_CAMERA = "mh_inMeeting_setting_video_selectCamera"
    /**
     * Has the same showNativeVideoInMainWindow tail as
     * EVENT_HOMEPAGE_SETTING_SHOW_LOCAL_IN_MAIN_WINDOW, but sits under mh_inMeeting_setting_video
     * rather than mh_homepage_setting_video.
     */
    const val EVENT_MENU_SETTING_SHOW_LOCAL_IN_MAIN_WINDOW = "mh_inMeeting_setting_video_showNativeVideoInMainWindow"
    /**
     * In-meeting speaker test, kept under the setting_video prefix like its four siblings. The
     * homepage counterpart, EVENT_HOMEPAGE_SETTING_SPEAKER_TEST, uses
     * mh_homepage_more_setup_speakerTest instead.
     */
    const val EVENT_MENU_SETTING_SPEAKER_TEST = "mh_inMeeting_setting_video_speakerTest"

    // 通讯录入会
    const val EVENT_HOMEPAGE_ADDRESS_BOOK_OPEN = "mh_homepage_addressbookInvite"
    /**
     * Starts a call from the homepage address book. Its value extends the open event's value above
     * with _start.
     */
    const val EVENT_HOMEPAGE_ADDRESS_BOOK_CALL = "mh_homepage_addressbookInvite_start"
    /**
     * Success of that call start. The chain of open, then _start, then _start_success gives each
     * stage its own exact string, and each later stage starts with the earlier one's value.
     */
    const val EVENT_HOMEPAGE_ADDRESS_BOOK_CALL_SUCCESS = "mh_homepage_addressbookInvite_start_success"

    /**
     * 扫描二维码入会成功
     */
    const val EVENT_HOMEPAGE_QRCODE_JOIN_MEETING_SUCCESS = "mh_homepage_QRcode_success"

    /**
     * 点击更多->设置->摄像头->选择
     */
    const val EVENT_HOMEPAGE_MORE_SETUP_TURN_ON_THE_CAMERA_HOMEPAGE = "mh_homepage_more_setup_turnOnTheCameraHomepage"


    // ******************************** 权限申请结果属性值 *******************************/
    const val VALUE_PERMISSION_ALL = "all"
    /**
     * Names the host as the scope in a permission-request result, between all above and other
     * below.
     */
    const val VALUE_PERMISSION_HOST = "host"
    /**
     * Third scope value. This group holds exactly three: all, host and other.
     */
    const val VALUE_PERMISSION_OTHER = "other"


    // ******************************** 点开关属性值 *******************************/
    const val VALUE_ON = "on"
    /**
     * Off state for switch-type properties. VALUE_ON and this constant are lowercase words,
     * distinct from the true and false strings of VALUE_ENABLED and VALUE_DISABLED further down.
     */
    const val VALUE_OFF = "off"

    // 工具条位置
    const val VALUE_TOOLBAR_LEFT = "left"
    /**
     * Right side of the toolbar position pair. Only left and right are defined, so any other
     * position has no constant here.
     */
    const val VALUE_TOOLBAR_RIGHT = "right"


    // ******************************** 通用属性值 *******************************/
    const val VALUE_ENABLED = "true"
    /**
     * Disabled state stored as the String false, not a Boolean. Kotlin does not treat the Boolean
     * false as equal to this String, so callers must compare text.
     */
    const val VALUE_DISABLED = "false"

    // ******************************** 新模块 *******************************/
    const val EVENT_OTA_NOT_FORCE_UPDATE_DIALOG_SHOW = "mh_nonMandatoryUpdate"
    /**
     * Immediate-update choice in the non-mandatory update dialog. It shares the
     * mh_nonMandatoryUpdate prefix with the show event above.
     */
    const val EVENT_OTA_NOT_FORCE_UPDATE_DIALOG_NOW = "mh_nonMandatoryUpdate_immediately"
    /**
     * Deferred choice in the same dialog. Its value uses delay where the constant name says LATER,
     * and only the string is the identifier value.
     */
    const val EVENT_OTA_NOT_FORCE_UPDATE_DIALOG_LATER = "mh_nonMandatoryUpdate_delay"
    /**
     * Completed non-forced update. The four OTA constants differ only in what follows the shared
     * mh_nonMandatoryUpdate prefix, and the show event has no suffix at all.
     */
    const val EVENT_OTA_NOT_FORCE_UPDATE_SUCCESS = "mh_nonMandatoryUpdate_success"


    /**
     * Homepage More-menu entry for downloading the app. Like the feedback and about entries below,
     * it appends a suffix to the value of EVENT_HOMEPAGE_MORE.
     */
    const val EVENT_HOMEPAGE_MORE_DOWNLOAD_APP = "mh_homepage_more_downloadApp"
    /**
     * Feedback entry of the same More menu, built from the shared mh_homepage_more_ prefix.
     */
    const val EVENT_HOMEPAGE_MORE_FEEDBACK = "mh_homepage_more_feedback"
    /**
     * About entry of the More menu, the third suffix on that prefix in this run.
     */
    const val EVENT_HOMEPAGE_MORE_ABOUT = "mh_homepage_more_about"
    /**
     * Homepage entry into the address-book invite.
     * EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE further down is its in-meeting counterpart,
     * with mh_inMeeting_ in place of mh_homepage_.
     */
    const val EVENT_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE = "mh_homepage_addressbookInviteEntrance"
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_ORG = "mh_homepage_addressbookInviteEntrance_org"

    const val EVENT_WHITEBOARD_START_SUCCESS = "mh_inMeeting_whiteboard_success"

    /**
     * 用户操作组件：白板 <br />
     * 埋点事件：主动退出
     */
    const val EVENT_WHITEBOARD_STOP = "mh_inMeeting_whiteboard_close"
    /**
     * Success stage of EVENT_MENU_SHARE_SCREEN_START. EVENT_MENU_SHARE_SCREEN_STOP holds
     * mh_inMeeting_exit, so matching on the prefix mh_inMeeting_shareScreen finds the start and
     * success but not the stop.
     */
    const val EVENT_MENU_SHARE_SCREEN_SUCCESS = "mh_inMeeting_shareScreen_success"

    /**
     * Opening of the exit dialog. The three constants below are its outcomes, and each appends a
     * suffix to this value.
     */
    const val EVENT_MENU_EXIT = "mh_inMeeting_exitDialog"
    /**
     * Leave choice in the exit dialog.
     */
    const val EVENT_MENU_EXIT_DIALOG_LEAVE = "mh_inMeeting_exitDialog_leave"
    /**
     * Its value ends in _stop while the constant name says DISMISS. The string, not the name, is
     * the identifier value.
     */
    const val EVENT_MENU_EXIT_DIALOG_DISMISS = "mh_inMeeting_exitDialog_stop"
    /**
     * Cancel choice, the last of the three exit-dialog outcomes.
     */
    const val EVENT_MENU_EXIT_DIALOG_CANCEL = "mh_inMeeting_exitDialog_cancel"

    /**
     * Live-broadcast entry under the homepage More menu. It builds on mh_homepage_more_ like the
     * download, feedback and about entries, but its name lacks the EVENT_ prefix used nearby.
     */
    const val MH_HOMEPAGE_MORE_LIVEBROADCAST = "mh_homepage_more_livebroadcast"
    /**
     * Joining a live broadcast from that entry. Its value is the entry value plus _join.
     */
    const val MH_HOMEPAGE_MORE_LIVEBROADCAST_JOIN = "mh_homepage_more_livebroadcast_join"
    /**
     * Success of the live-broadcast join, with _success appended to the join value.
     */
    const val MH_HOMEPAGE_MORE_LIVEBROADCAST_JOIN_SUCCESS = "mh_homepage_more_livebroadcast_join_success"

    /**
     * 发言者-有屏幕共享-双击最大化
     */
    const val EVENT_VIDEO_DOUBLE_CLICK_MAXIMIZE = "mh_inMeeting_dbclickMaximize"


    /***************************** 埋点来自快速建会 *****************************/
    const val EVENT_HOMEPAGE_EAGLE_POPUP_POP = "mh_homepage_operationalPopup_popup"
    /**
     * Receive action on the homepage operational popup. The constant names say EAGLE_POPUP while
     * the values say operationalPopup.
     */
    const val EVENT_HOMEPAGE_EAGLE_POPUP_RECEIVE = "mh_homepage_operationalPopup_receive"
    /**
     * Close action on the same popup. Popup, receive and close differ only in their final segment.
     */
    const val EVENT_HOMEPAGE_EAGLE_POPUP_CLOSE = "mh_homepage_operationalPopup_close"


    /**
     * 从主界面进入远程协助
     */
    const val EVENT_MH_IN_MEETING_REMOTE_CONTROL_START_BAR = "mh_inMeeting_remoteControlStartBar"


    /***************************** 接入服务 *****************************/
    /**
     * 公司码说明 <br />
     * 说明：查看公司码说明
     */
    const val EVENT_MH_SERVER_COMPANY_CODE_ILLUSTRATE = "mh_serve_companyCode_illustrate"

    /**
     * 加入会议公司码 <br />
     * 说明：加入会议公司码
     */
    const val EVENT_MH_SERVER_ENTER_COMPANY_CODE_DETERMINE = "mh_serve_enterCompanyCode_determine"

    // 通讯录入口：公司码说明、输入公司码确定
    const val EVENT_MH_ADDRESS_COMPANY_CODE_ILLUSTRATE = "mh_address_companyCode_illustrate"
    /**
     * Address-book side of the company-code flow. It mirrors
     * EVENT_MH_SERVER_ENTER_COMPANY_CODE_DETERMINE with mh_address_ swapped in for mh_serve_, as
     * the illustrate pair above does.
     */
    const val EVENT_MH_ADDRESS_ENTER_COMPANY_CODE_DETERMINE = "mh_address_enterCompanyCode_determine"


    /**
     * 关闭其他屏幕共享进入列表相关埋点 <br />
     * 说明：点击关闭其他屏幕共享列表
     */
    const val EVENT_MH_CLOSE_OTHER_SCREEN_SHARE_ON_LIST = "mh_close_other_screenshare_on_list"


    /**
     * 接受公司码密码 <br />
     * 说明：输入密码加入公司
     */
    const val EVENT_MH_CONFIRM_JOIN_COMPANY_DETERMINE = "mh_confirmJoinCompany_determine"


    /**
     * 取消公司码密码 <br />
     * 说明：输入密码弹窗取消
     */
    const val EVENT_MH_CONFIRM_JOIN_COMPANY_CANCEL = "mh_confirmJoinCompany_cancel"


    /**
     * 点击通讯录按钮 <br />
     * 说明：打开通讯录
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_ORG_CLICK_CALL = "mh_homepage_addressbookInviteEntrance_org_clickCall"


    /***************************** 通讯录 *****************************/
    /**
     * 呼叫通讯录和无密码点对点 <br />
     * 说明：通讯录界面的呼叫按钮
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_END_POINT_CLICK_CALL = "mh_homepage_addressbookInviteEntrance_endPoint_clickCall"


    /**
     * 多选按钮选择 <br />
     * 说明：打开多选列表按钮
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_ON = "mh_homepage_addressbookInviteEntrance_multiSelect_on"

    /**
     * 关闭多选按钮 <br />
     * 说明：关闭多选列表按钮
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_OFF = "mh_homepage_addressbookInviteEntrance_multiSelect_off"

    /**
     * 多选呼叫 <br />
     * 说明：多选用户呼叫按钮
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_CLICK_CALL = "mh_homepage_addressbookInviteEntrance_multiSelect_clickCall"

    /**
     * 通讯录点对点列表 <br />
     * 说明：通讯录点对点列表
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_END_POINT = "mh_homepage_addressbookInviteEntrance_endPoint"

    /**
     * 通讯录搜索 <br />
     * 说明：通讯录搜索
     */
    const val EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_SEARCH = "mh_homepage_addressbookInviteEntrance_search"
    /***************************** 通讯录 *****************************/


    /**
     * 非MH用户未加入企业时弹窗 <br />
     * 说明：显示未加入企业弹窗
     */
    const val EVENT_MH_HOMEPAGE_NOT_JOIN_THE_BUSINESS = "mh_homepage_NotJoinedTheBusiness"

    /**
     * 其它-添加用户 <br/>
     * 这里对应的是 MH => 参会人列表 -> 添加参会人 功能 <br/>
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE = "mh_inMeeting_addressbookInviteEntrance"
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_ORG = "mh_inMeeting_addressbookInviteEntrance_org"
    /**
     * Endpoint list inside the in-meeting invite entry. It mirrors
     * EVENT_MH_HOMEPAGE_ADDRESS_BOOK_INVITE_ENTRANCE_END_POINT with mh_inMeeting_ in place of
     * mh_homepage_.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_END_POINT = "mh_inMeeting_addressbookInviteEntrance_endPoint"
    /**
     * Call pressed from the organization list in a meeting, the in-meeting twin of the homepage
     * org clickCall event.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_ORG_CLICK_CALL = "mh_inMeeting_addressbookInviteEntrance_org_clickCall"
    /**
     * Call pressed from the endpoint list in a meeting, the twin of the homepage
     * endPoint_clickCall event.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_END_POINT_CLICK_CALL = "mh_inMeeting_addressbookInviteEntrance_endPoint_clickCall"
    /**
     * Multi-select switched on in the in-meeting invite list. It pairs with the _off constant
     * below and with the homepage multiSelect_on event.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_ON = "mh_inMeeting_addressbookInviteEntrance_multiSelect_on"
    /**
     * Multi-select switched off. The on and off values differ only in their last segment.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_OFF = "mh_inMeeting_addressbookInviteEntrance_multiSelect_off"
    /**
     * Call placed for several selected users at once from the in-meeting list.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_MULTI_SELECT_CLICK_CALL = "mh_inMeeting_addressbookInviteEntrance_multiSelect_clickCall"
    /**
     * Search inside the in-meeting invite entry, the twin of the homepage
     * addressbookInviteEntrance_search event.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_SEARCH = "mh_inMeeting_addressbookInviteEntrance_search"
    /**
     * Success stage of the in-meeting invite. Its value inserts _start_ before success, like the
     * homepage address-book call success, rather than ending in a plain _success.
     */
    const val EVENT_MH_IN_MEETING_ADDRESS_BOOK_INVITE_ENTRANCE_SUCCESS = "mh_inMeeting_addressbookInviteEntrance_start_success"


    /**
     * Opening of the in-meeting SIP invite entry. The four constants below each extend this value.
     */
    const val EVENT_MH_IN_MEETING_SIP_INVITE_ENTRANCE = "mh_inMeeting_sipInviteEntrance"
    /**
     * Call pressed in the SIP invite entry. The _success constant two lines down is its result
     * stage.
     */
    const val EVENT_MH_IN_MEETING_SIP_INVITE_ENTRANCE_CLICK_CALL = "mh_inMeeting_sipInviteEntrance_clickCall"
    /**
     * Record pressed in the SIP invite entry. It pairs with the startRecord_success constant
     * below.
     */
    const val EVENT_MH_IN_MEETING_SIP_INVITE_ENTRANCE_CLICK_RECORD = "mh_inMeeting_sipInviteEntrance_clickRecord"
    /**
     * Call start succeeded. It pairs with the clickCall step above, while startRecord_success
     * below pairs with clickRecord.
     */
    const val EVENT_MH_IN_MEETING_SIP_INVITE_ENTRANCE_START_CALL_SUCCESS = "mh_inMeeting_sipInviteEntrance_startCall_success"
    /**
     * Record start succeeded, the last of the five SIP invite constants, all of which share the
     * mh_inMeeting_sipInviteEntrance prefix.
     */
    const val EVENT_MH_IN_MEETING_SIP_INVITE_ENTRANCE_START_RECORD_SUCCESS = "mh_inMeeting_sipInviteEntrance_startRecord_success"


    /**
     * 会议内呼叫按钮 <br/>
     * 说明：打开通讯录弹窗
     */
    const val EVENT_MH_IN_MEETING_NUMBER_CALL_START_CALL = "mh_inMeeting_numberCall_startCall"

    /**
     * 会议内发起呼叫成功 <br/>
     * 说明：主动呼叫会议
     */
    const val EVENT_MH_IN_MEETING_NUMBER_CALL_START_CALL_SUCCESS = "mh_inMeeting_numberCall_startCall_success"

    /**
     * 本地共享关闭时是否支持远端共享
     */
    const val EVENT_MH_ENABLE_IN_MEETING_SHARING_WHEN_SHARING_LOCALLY = "mh_setting_EnableInMeetingSharingWhenSharingLocally"

    /**
     * 进入投票 <br/>
     * 说明：进入投票
     */
    const val EVENT_MH_IN_MEETING_VOTE_SUBMIT = "mh_inMeeting_vote_submit"
}
