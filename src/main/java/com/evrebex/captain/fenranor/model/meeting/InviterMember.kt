/*
 * Records one invited meeting member with invitation details, status and timestamps, and compares
 * members only by a derived id.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class InviterMember(
    val deviceId : String? = "",
    val userId : String? = "",
    var avatar : String? = "",
    var nickname : String,
    var inviter : String? = "",
    var invitationWay : String,
    var status : Int,
    var absentReason : Int,
    var updatedTime : Long,
    val createdTime : Long
) {

    /**
     * Uses deviceId when it is non-empty, otherwise userId, or empty when userId is null; for
     * example, deviceId "" with userId "u1" gives "u1".
     */
    val id : String
        get() {
            return if (deviceId.isNullOrEmpty()) {
                userId ?: ""
            } else {
                deviceId
            }
        }

    /**
     * Members with the same id are equal even when status or times differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is InviterMember) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}
