/*
 * Identifies an operator by device, endpoint, user id and nickname.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class OperatorInfo(
    val deviceId: String,
    val endpointId: String,
    val nickname: String,
    val userId: String
)
