package com.evrebex.captain.fenranor.ui.meeting.window.menu

/**
 * Type carried by each menu cell. ToolMenuAdapter passes it unchanged to
 * IToolMenuOptionDelegate.onMenuItemClick when the cell is clicked, so a new constant needs
 * handling on the delegate side. The REMARK_* entries cover annotation mode: its exit, settings,
 * eraser and three fixed pen colours.
 */
enum class MenuItemType {
    /**
     * 共享屏幕
     */
    SCREENSHARE,

    /**
     * 进入白板
     */
    WHITEBOARD,

    /**
     * 切换视图布局
     */
    VIEWMODE,

    /**
     * 呼叫
     */
    CALL,

    /**
     * 成员列表
     */
    MEMBER,

    /**
     * 邀请参会
     */
    INVITE,

    /**
     * 聊天
     */
    CHAT,

    /**
     * 云录制
     */
    RECORD,

    /**
     * 键盘模拟
     */
    KEYBOARD,

    /**
     * 签到功能
     */
    SIGN_IN,

    /**
     * pw模拟
     */
    PWDKEYBOARD,

    /**
     * 直播
     */
    LIVE,

    /**
     * 系统设置
     */
    SYSTEM_SETTING,

    /**
     * 会议设置
     */
    MEETING_SETTING,

    /**
     * 服务
     */
    SERVICE,

    /**
     * 下载
     */
    DOWNLOAD,

    /**
     * 会议反馈
     */
    FEEDBACK,

    /**
     * 体验中心
     */
    EXPERIENCE_CENTRE,

    /**
     * 会议停用反馈
     */
    MEETING_FEEDBACK,

    /**
     * 关于
     */
    ABOUT,

    /**
     * 音频设置
     */
    AUDIO,

    /**
     * 视频设置
     */
    VIDEO,

    /**
     * 扬声器
     */
    SPEAKER,

    /**
     * 多功能
     */
    MORE,

    /**
     * 手势
     */
    HANDSUP,

    /**
     * 设置
     */
    SETTING,

    /**
     * 退出
     */
    HANGUP,

    /**
     * 标注
     */
    REMARK,

    /**
     * 标注退出
     */
    REMARK_EXIT,

    /***
     * 标注设置
     */
    REMARK_SETTING,

    /**
     * 清除标注
     */
    REMARK_ERASER,

    /**
     * 红色笔颜色
     */
    REMARK_PEN_COLOR_RED,

    /**
     * 绿色笔颜色
     */
    REMARK_PEN_COLOR_GREEN,

    /**
     * 黑色笔颜色
     */
    REMARK_PEN_COLOR_BLACK,

    /**
     * 视频浮窗
     */
    VIDEO_FLOATING,

    /**
     * 会议详情
     */
    MEETING_DETAIL,

    /**
     * 投票
     */
    MEETING_VOTE
}
