/*
 * Integer message-type codes kept as compile-time constants. MCType groups request codes in the
 * 10000s, sync codes in the 20000s and 21000s, and the codes 30001 and 12001. No two constants in
 * this file share a value, so a receiver can branch on the code alone.
 */
package com.evrebex.captain.fenranor.model.pair

/**
 * 自定义消息类型
 */

const val CODE_CLOSE_CALL = 90000
/**
 * These two close codes are top-level constants outside MCType, so they are referenced without the
 * MCType prefix.
 */
const val CODE_CLOSE_BENEFIT = 90001
object MCType {
    //请求入会
    const val REQUEST_JOIN_MEETING = 10001
    //请求同步控制终端至主机状态
    const val REQUEST_TERMINAL_SYNC = 10000
    //请求入会，麦克风
    const val REQUEST_JOIN_DEFAULT_MICROPHONE = 10002
    //请求入会，摄像头
    const val REQUEST_JOIN_DEFAULT_CAMERA = 10003
    //请求是否打开预览背景
    const val REQUEST_PREVIEW_BACKGROUND = 10004
    //本地镜像
    const val REQUEST_LOCAL_MIRROR = 10006
    //请求保持发言者与成员列表显示
    const val REQUEST_ACTIVE_SHOW_SELF = 10007
    //选择指定摄像头
    const val REQUEST_CAMERA_SWITCH = 10008
    //打开扬声器测试
    const val REQUEST_SPEAKER_CHECK = 10012
    //麦克风检测
    const val REQUEST_MICROPHONE_CHECK = 10015
    //更改布局
    const val REQUEST_VIEW_CHANGE = 10016
    //自动轮询
    const val REQUEST_AUTO_LOOP = 10017
    //调节扬声器音量
    const val REQUEST_SPEAKER_VOLUME = 10014
    //过滤成员
    const val REQUEST_FILTER_MEMBER = 10019
    //对成员置顶
    const val REQUEST_MEMBER_TOP = 10020
    //幻灯片翻页控制
    const val REQUEST_PAGE_CONTROL = 10021
    //音频AGC开关
    const val REQUEST_AUDIO_AGC_SWITCH = 10022
    //音频AEC开关
    const val REQUEST_AUDIO_AEC_SWITCH = 10023
    //只显示摄像头
    const val REQUEST_ONLY_SHOW_CAMERA = 10024
    //-------------主动请求----------------
    const val SYNC_MEETING_INFO = 20001
    /**
     * Most sync codes are the matching request code plus 10000. For example,
     * REQUEST_SPEAKER_VOLUME 10014 pairs with SYNC_SPEAKER_VOLUME 20014, and REQUEST_CAMERA_SWITCH
     * 10008 pairs with SYNC_CAMERA_SELECT 20008.
     */
    const val SYNC_JOIN_DEFAULT_MICROPHONE = 20002
    const val SYNC_JOIN_DEFAULT_CAMERA = 20003
    const val SYNC_PREVIEW_BACKGROUND = 20004
    const val SYNC_LOCAL_MIRROR = 20006
    const val SYNC_ACTIVE_SHOW_SELF = 20007
    const val SYNC_CAMERA_SELECT = 20008
    const val SYNC_SPEAKER_VOLUME = 20014
    const val SYNC_MICROPHONE_CHECK = 20015
    const val SYNC_VIEW_MODE = 20016
    const val SYNC_AUTO_LOOP = 20017
    const val SYNC_FILTER_MEMBER = 20019
    const val SYNC_MEMBER_TOP = 20020
    const val SYNC_PAGE_CONTROL = 20021
    const val SYNC_AUDIO_AGC_SWITCH = 20022
    const val SYNC_AUDIO_AEC_SWITCH = 20023
    const val SYNC_ONLY_SHOW_CAMERA = 20024
    //终端信息同步
    const val SYNC_TERMINAL_INFO = 21001
    //设置同步
    const val SYNC_SETTING_INFO = 21002
    //更新会议设置
    const val SYNC_MEETING_SETTING_INFO = 21003
    //虚拟会议室同步
    const val SYNC_VIRTUAL_ROOM = 21005
    //-----------主动回复----------------
    const val REQUEST_CLOSE_DIALOG = 30001

    //终端请求退会
    const val REQUEST_LEAVE_MEETING = 12001
}
