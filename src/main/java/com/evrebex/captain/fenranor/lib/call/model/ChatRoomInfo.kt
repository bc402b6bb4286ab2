/*
 * Pairs a chat room's numeric ID with its password.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ChatRoomInfo(
    val chatRoomId: Long,
    val chatRoomPassword: String)
