/*
 * Room data in which only roomCode and membersCount are required.
 */
package com.jalnovo.cyderia.collaboration.window.conference.bean

data class ConferenceRoomInfo(
    val membersCount: Int,
    val roomAlias: String?,
    val roomCode: String,
    val roomSource: String?
)
