/*
 * Answers meeting permission questions by checking whether a list of permission strings contains
 * one fixed key, plus one role check on a numeric member type. Every check is stateless: callers
 * pass the current list each time, so nothing is cached and each answer depends only on the list
 * handed in. Most checks write their input to the verbose log before returning. The non-null
 * variants log the whole list, while the later ones log only the entries equal to their key. The
 * nullable variants treat a missing list as having no permission.
 */
package com.evrebex.captain.fenranor.ui.meeting.utils

import com.evrebex.captain.fenranor.ui.meeting.window.member.IMemberView
import com.synevel.logger.AppLogger

/**
 * 用户角色及权限工具类
 */

object RoleUtils {
    /**
     * Tag shared by every log call in this object, so all permission checks can be filtered
     * together in the log.
     */
    private val TAG = "RoleUtils"

    /**
     * 是否有静音其他成员的权限
     */
    fun canMuteOthers(member: IMemberView.MemberInfo): Boolean {
        // Unlike the other checks, this one takes a member rather than a bare list and reads its
        // permissions; it tests the same key as isRemoteAudioOperationEnable, so both give the
        // same answer for the same permissions.
        AppLogger.verboseWithTag(TAG, "MemberInfo canMuteOthers: ${member.permissions}")
        return member.permissions.contains("remoteAudioOperationEnable")
    }

    /**
     * 判断成员类型是否是主持人
     * @param type 成员类型
     */
    fun isHost(type: Int?) : Boolean {
        // A null type never counts as host and is not logged.
        if (type != null) {
            AppLogger.verboseWithTag(TAG, "isHost type: $type")
            // Only the values 1 and 2 return true; for example, type 2 gives true, while 0 or 3
            // give false.
            return type == 1 || type == 2
        }
        return false
    }

    /**
     * 是否有进行本地操作麦克风权限
     */
    fun isLocalAudioOperationEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isLocalAudioOperationEnable: $permissions")
        // Matching is exact and case-sensitive: an empty list returns false, and a key listed
        // twice gives the same result as listing it once.
        return permissions.contains("localAudioOperationEnable")
    }

    /**
     * 是否本地改名
     */
    fun isChangeNickNameEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isChangeNickNameEnable: $permissions")
        return permissions.contains("allowSelfChangeNickname")
    }

    /**
     * 是否有进行本地操作摄像头权限
     */
    fun isLocalVideoOperationEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isLocalVideoOperationEnable: $permissions")
        return permissions.contains("localVideoOperationEnable")
    }

    /**
     * 取得开启自己摄像头的权限
     */
    fun isTurnOnVideoSelfEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isLocalVideoOperationEnable: $permissions")
        // Turning one's own camera on and turning it off use separate keys, so a list holding only
        // turnOnVideoSelfEnable makes isTurnOffVideoSelfEnable return false.
        return permissions.contains("turnOnVideoSelfEnable")
    }

    /**
     * 取得关闭自己摄像头的权限
     */
    fun isTurnOffVideoSelfEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isLocalVideoOperationEnable: $permissions")
        return permissions.contains("turnOffVideoSelfEnable")
    }

    /**
     * 是否有远程操作麦克风权限
     */
    fun isRemoteAudioOperationEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isRemoteAudioOperationEnable: $permissions")
        return permissions.contains("remoteAudioOperationEnable")
    }

    /**
     * 是否有远程操作摄像头权限
     */
    fun isRemoteVideoOperationEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isRemoteVideoOperationEnable: $permissions")
        return permissions.contains("remoteVideoOperationEnable")
    }

    /**
     * 是否有开启别人摄像头权限
     */
    fun isTurnOnVideoOtherEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isturnOnVideoOtherEnable: $permissions")
        return permissions.contains("turnOnVideoOtherEnable")
    }

    /**
     * 是否有关闭别人摄像头权限
     */
    fun isTurnOffVideoOtherEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isturnOffVideoOtherEnable: $permissions")
        return permissions.contains("turnOffVideoOtherEnable")
    }

    /**
     * 是否有开始/结束主持人全员静音权限
     */
    fun isMuteAllEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isMuteAllEnable: $permissions")
        return permissions.contains("muteAllEnable")
    }

    /**
     * 是否有禁止其他人麦克风开启权限
     */
    fun isBanRemoteUnmute(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isBanRemoteUnmute: $permissions")
        return permissions.contains("unmuteSelfEnable")
    }

    /**
     * The whiteboard and share checks below follow the same pattern, with one exact key per action
     * and separate keys for opening and closing, so having one does not imply the other.
     */
    fun isOpenWhiteBoardEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isOpenWhiteBoardEnable: $permissions")
        return permissions.contains("openWhiteBoardEnable")
    }

    fun isCloseWhiteBoardEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isCloseWhiteBoardEnable: $permissions")
        return permissions.contains("closeWhiteBoardEnable")
    }

    fun isOpenShareEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isOpenShareEnable: $permissions")
        return permissions.contains("openShareEnable")
    }

    fun isCloseShareEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isCloseShareEnable: $permissions")
        return permissions.contains("closeShareEnable")
    }

    /**
     * 是否有标注的权限
     */
    fun isMarkEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "isMarkEnable: $permissions")
        // Marking and setting mark options are separate keys; holding markEnable alone does not
        // make isSetMarkOptionEnable return true.
        return permissions.contains("markEnable")
    }

    fun isSetMarkOptionEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "setMarkOptionEnable: $permissions")
        return permissions.contains("setMarkOptionEnable")
    }

    /**
     * 是否有成员置顶权限
     */
    fun canSetMemberTop(permissions: ArrayList<String>): Boolean {
        // The log shows only the matching entries, for example [stickyEndpointOnTop] when granted
        // and [] when not, which keeps the line short for long lists.
        AppLogger.verboseWithTag(TAG, "canSetMemberTop ${permissions.filter { it == "stickyEndpointOnTop" }}")
        return permissions.contains("stickyEndpointOnTop")
    }

    /**
     * 是否有申请主持人权限
     */
    fun isApplyHostEnable(permissions: ArrayList<String>): Boolean {
        AppLogger.verboseWithTag(TAG, "applyMasterEnable: ${permissions.filter { it == "applyMasterEnable" }}")
        return permissions.contains("applyMasterEnable")
    }
    /**
     * 扬声器是否有关闭自己扬声器权限
     */
    fun canMuteSelfSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canMuteSelfSpeakerEnable: ${permissions?.filter { it == "muteSelfSpeakerEnable" }}")
        // A null list returns false here instead of throwing, so callers may pass a list that is
        // not yet available; the log line above still runs and prints null.
        permissions ?: return false
        // any with an equality test gives the same answer as contains; for example,
        // [muteSelfSpeakerEnable, markEnable] returns true.
        return permissions.any { it == "muteSelfSpeakerEnable"  }
    }

    /**
     * 扬声器是否有开启自己扬声器权限
     */
    fun canUnMuteSelfSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canUnMuteSelfSpeakerEnable: ${permissions?.filter { it == "unmuteSelfSpeakerEnable" }}")
        permissions ?: return false
        return permissions.any { it == "unmuteSelfSpeakerEnable"  }
    }

    /**
     * 扬声器是否有关闭其他用户扬声器权限
     */
    fun canMuteOtherSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canMuteOtherSpeakerEnable: ${permissions?.filter { it == "muteOtherSpeakerEnable" }}")

        // Mute and unmute keys are checked separately, so a list holding only
        // muteOtherSpeakerEnable allows muting others, while canUnMuteOtherSpeakerEnable still
        // returns false for it.
        permissions ?: return false
        return permissions.any { it == "muteOtherSpeakerEnable"  }
    }

    /**
     * 扬声器是否有开启其他用户扬声器权限
     */
    fun canUnMuteOtherSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canUnMuteOtherSpeakerEnable: ${permissions?.filter { it == "unmuteOtherSpeakerEnable" }}")

        permissions ?: return false
        return permissions.any { it == "unmuteOtherSpeakerEnable"  }
    }

    /**
     * 扬声器是否有全员静音用户扬声器权限
     */
    fun canMuteAllSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canMuteAllSpeakerEnable: ${permissions?.filter { it == "muteAllSpeakerEnable" }}")

        // The all-member speaker checks use their own keys, independent of the muteAllEnable key
        // that isMuteAllEnable tests.
        permissions ?: return false
        return permissions.any { it == "muteAllSpeakerEnable"  }
    }

    /**
     * 扬声器是否有解除全员静音权限
     */
    fun canUnMuteAllSpeakerEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canUnMuteAllSpeakerEnable: ${permissions?.filter { it == "unmuteAllSpeakerEnable" }}")

        permissions ?: return false
        return permissions.any { it == "unmuteAllSpeakerEnable"  }
    }

    /**
     * 是否有等候室权限
     */
    fun canWaitingRoomEnable(permissions: ArrayList<String>?): Boolean {
        AppLogger.verboseWithTag(TAG, "canWaitingRoomEnable: ${permissions?.filter { it == "waitingRoomEnable" }}")

        // Same null and matching rules as the speaker checks: a null or empty list returns false,
        // and only the exact key waitingRoomEnable returns true.
        permissions ?: return false
        return permissions.any { it == "waitingRoomEnable"  }
    }
}
