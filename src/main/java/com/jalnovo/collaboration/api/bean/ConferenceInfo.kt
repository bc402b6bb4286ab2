package com.jalnovo.collaboration.api.bean

/**
 * 会议时使用
 * @property roomId String 会议ID
 * @property roomUUid String 会议UUID
 * @property roomNum String 会议号
 * @property dataSrvAddress String 电子白板地址
 * @property userId String 会议用户id
 * @property userName String 会议用户名称
 * @property selfUuid String 会议用户UUID
 * @property conferenceToken String 会议token
 */

data class ConferenceInfo(
    val roomId: String,
    val roomUUid: String,
    val roomNum: String,
    val dataSrvAddress: String,
    val userId: String,
    val userName: String,
    val selfUuid: String,
    val conferenceToken: String
) {
    /**
     * Follows the data-class default format and lists all eight constructor fields in declaration
     * order, conferenceToken included.
     */
    override fun toString(): String {
        return "ConferenceInfo(roomId=$roomId, roomUUid=$roomUUid, roomNum=$roomNum, dataSrvAddress=$dataSrvAddress, userId=$userId, userName=$userName, selfUuid=$selfUuid, conferenceToken=$conferenceToken)"
    }
}
