/*
 * Handles the status broadcast from a PackageInstaller session. It logs the status and message,
 * and when the system needs the user's confirmation it starts the confirmation activity carried in
 * the intent.
 */
package com.evrebex.captain.fenranor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.synevel.logger.AppLogger

/**
 * PackageInstaller 安装结果；需要用户确认时打开系统确认页
 */
class InstallResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing status counts as STATUS_FAILURE, which is only logged.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        AppLogger.infoWithTag(TAG, "install result status: $status message: $message")
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            @Suppress("DEPRECATION")
            val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        private const val TAG = "InstallResultReceiver"
    }
}
