/*
 * Describes one conference member: identity fields are fixed, while role, host, self and
 * microphone fields can change.
 */
package com.jalnovo.collaboration.api.bean

/** 会议成员
 *
 * [uid] 用户唯一id
 * [name] 用户名称
 * [roleType] 角色属性
 * [memberId] 会议成员id
 * [avatarUrl] 成员头像
 * [isHost] 是否主持人
 * [isSelf] 是否自己
 * [isMicrophoneMuted] 麦克风是否禁用
 * [microphoneVolume] 麦克风音量
 * [isMicrophoneOccupied] 麦克风是否抢占
 */

data class ConferenceMember(
    val uid: String,
    val name: String,
    var roleType: RoleType,
    val memberId: String,
    val avatarUrl: String,
    var isHost: Boolean,
    var isSelf: Boolean,
    var isMicrophoneMuted: Boolean,
    var microphoneVolume: Int = 0,
    var isMicrophoneOccupied: Boolean = false,
) {

    /**
     * Equality depends only on memberId, so two members with memberId "m1" but different mute
     * states are equal, and lookups find the updated instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ConferenceMember) {
            return false
        }
        return memberId == other.memberId
    }

    /**
     * Hashes only memberId to match equals, and since memberId is a val, changing the var fields
     * never changes the hash.
     */
    override fun hashCode(): Int {
        return memberId.hashCode()
    }

    override fun toString(): String {
        return "ConferenceMember(uid=$uid, name=$name, roleType=$roleType, memberId=$memberId, avatarUrl=$avatarUrl, isHost=$isHost, isSelf=$isSelf, isMicrophoneMuted=$isMicrophoneMuted, microphoneVolume=$microphoneVolume, isMicrophoneOccupied=$isMicrophoneOccupied)"
    }
}
