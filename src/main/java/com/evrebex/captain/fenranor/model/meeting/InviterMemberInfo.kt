/*
 * Wraps an InviterMember so wrappers are equal when the wrapped members share the same derived id.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class InviterMemberInfo(val memberInfo : InviterMember) {
    override fun equals(other: Any?): Boolean {
        return if (other is InviterMemberInfo) {
            memberInfo.id == other.memberInfo.id
        } else {
            super.equals(other)
        }
    }
}
