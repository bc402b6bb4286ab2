/*
 * Keeps process-wide, mutable timing and origin state for one meeting create or join attempt and
 * reports it as analytics events through StatisticsSDKProxy. Callers set the timestamps, joinFrom
 * and meetingCreateJoinType as the attempt runs. postJoinMeetingFailEvent stamps the overall end
 * time, sends a failure event with both durations and then clears the state.
 * postCreateJoinSuccessEvent sends only an event name picked from meetingCreateJoinType and clears
 * nothing.
 */
package com.evrebex.captain.fenranor.model.statistics

import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

object StatisticsHelper {
    /**
     * The timestamps are epoch milliseconds, first set when the object loads. Each duration is end
     * minus start: a start of 1000 and an end of 1750 give "750".
     */
    var enterMeetingStartTime: Long = System.currentTimeMillis()
    var enterMeetingEndTime: Long = System.currentTimeMillis()
    var allEnterMeetingStartTime: Long = System.currentTimeMillis()
    var allEnterMeetingEndTime: Long = System.currentTimeMillis()
    var roomCode: String = ""
    /**
     * Sent as join_from in the failure event and cleared by reset.
     */
    var joinFrom: String = ""
    /**
     * Selects the success event name; reset leaves it unchanged, so it carries over to the next
     * attempt.
     */
    var meetingCreateJoinType:MeetingCreateJoinType = MeetingCreateJoinType.NOT_DEFINED

    /**
     * 创建会议/加入会议类型
     */
    enum class MeetingCreateJoinType {
        /**
         * 主页直接点击新建按钮
         */
        HOMEPAGE_CREATE,

        /**
         * 主页直接点击加入按钮
         */
        HOMEPAGE_JOIN,

        /**
         * 通讯录呼叫 新建
         */
        HOMEPAGE_ADDRESS_BOOK_CALL,

        /**
         * 号码呼叫 新建
         */
        HOMEPAGE_NUMBER_CALL,

        /**
         * 扫描二维码创建
         */
        HOMEPAGE_QRCODE_CRATE,

        /**
         * 扫描二维码加入
         */
        HOMEPAGE_QRCODE,

        /**
         * 来电创建
         */
        RECEIVE_CALL,

        /**
         * 未定义
         */
        NOT_DEFINED
    }



    /**
     * Each timestamp gets its own currentTimeMillis call, so they can differ by a millisecond.
     * Durations read straight after reset are therefore about zero.
     */
    fun reset(){
        enterMeetingStartTime = System.currentTimeMillis()
        enterMeetingEndTime = System.currentTimeMillis()
        allEnterMeetingStartTime = System.currentTimeMillis()
        allEnterMeetingEndTime = System.currentTimeMillis()
        roomCode = ""
        joinFrom = ""
    }

    /**
     * Returns a plain decimal string, which is negative if the end time was never moved past the
     * start time.
     */
    fun getDuration(): String {
        return (enterMeetingEndTime - enterMeetingStartTime).toString()
    }

    fun getAllDuration(): String {
        return (allEnterMeetingEndTime - allEnterMeetingStartTime).toString()
    }

    /**
     * The event name depends on isCreate, but every other parameter is built the same way for
     * both.
     */
    fun postJoinMeetingFailEvent(isCreate: Boolean, errorCode:Int, errorMsg:String) {
        var eventCode = when(isCreate) {
            true -> "geek_createMeeting_result"
            false -> "geek_joinMeeting_result"
        }
        // Only the overall end time is stamped here. enterMeetingEndTime must already be set by
        // the caller, or "duration" uses its earlier value.
        allEnterMeetingEndTime = System.currentTimeMillis()
        var param = mapOf<String,String>(
            "fail_reason" to errorMsg,
            "error_code" to errorCode.toString(),
            "event_result" to "fail",
            "duration" to getDuration(),
            "all_duration" to getAllDuration(),
            "room_code" to "",
            "join_from" to joinFrom
        )
        StatisticsSDKProxy.postEvent(eventCode, param)
        // Clearing after the post gives the next attempt fresh timestamps and an empty joinFrom.
        reset()
    }

    fun postCreateJoinSuccessEvent() {
        // NOT_DEFINED falls to the empty else branch, so no success event is sent.
        when(meetingCreateJoinType){
            MeetingCreateJoinType.HOMEPAGE_CREATE -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_startMeeting_success"
                )
            }
            MeetingCreateJoinType.HOMEPAGE_JOIN -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_joinMeeting_success"
                )
            }
            MeetingCreateJoinType.HOMEPAGE_ADDRESS_BOOK_CALL -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_addressbookInvite_start_success"
                )
            }
            MeetingCreateJoinType.HOMEPAGE_NUMBER_CALL -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_numberCall_startCall_success"
                )
            }
            MeetingCreateJoinType.RECEIVE_CALL -> {
                StatisticsSDKProxy.postEvent(
                    "mh_joinFromInvite"
                )
            }
            MeetingCreateJoinType.HOMEPAGE_QRCODE_CRATE -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_QRcode_ML_success"
                )
            }
            MeetingCreateJoinType.HOMEPAGE_QRCODE -> {
                StatisticsSDKProxy.postEvent(
                    "mh_homepage_QRcode_success"
                )
            }
            else -> {}
        }

    }

}
