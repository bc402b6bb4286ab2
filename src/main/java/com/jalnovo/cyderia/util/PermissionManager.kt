/*
 * Requests storage or microphone permissions through PermissionsUtil only when the matching set is
 * not already granted. Each public method checks its own array first and, if the check fails,
 * requests the whole array and passes the optional callback through.
 */
package com.jalnovo.cyderia.util

import android.Manifest
import android.app.Activity
import com.evrebex.dss.util.PermissionsUtil

class PermissionManager {
    companion object {
        private val storagePermission = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private val audioPermission = arrayOf(
            Manifest.permission.RECORD_AUDIO
        )

        /**
         * 申请存储权限.
         */
        fun requestStoragePermission(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
            // When the check passes, no request is made and the callback is never invoked, so
            // callers cannot count on it to learn that access is already available.
            if (!judgeStoragePermissionIsGranted(activity)) {
                PermissionsUtil.create(*storagePermission)
                    .callback(callback)
                    .request(activity)
            }
        }

        /**
         * 申请录音权限.
         */
        fun requestAudioPermission(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
            // Same gating as storage, applied to the single RECORD_AUDIO entry.
            if (!judgeAudioPermissionIsGranted(activity)) {
                PermissionsUtil.create(*audioPermission)
                    .callback(callback)
                    .request(activity)
            }
        }

        //判断权限是否全部通过
        private fun judgeStoragePermissionIsGranted(activity: Activity): Boolean {
            return PermissionsUtil.isPermissionsGranted(activity, *storagePermission)
        }

        //判断权限是否全部通过
        private fun judgeAudioPermissionIsGranted(activity: Activity): Boolean {
            return PermissionsUtil.isPermissionsGranted(activity, *audioPermission)
        }
    }
}
