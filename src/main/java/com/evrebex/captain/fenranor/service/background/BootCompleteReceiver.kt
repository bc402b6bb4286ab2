/*
 * Broadcast receiver that reads stored privatization and registration state from TempPersistent.
 * When either is usable, it starts BackgroundService with RESTART_APP set so the dashboard comes
 * back. Otherwise it calls exit.
 */
package com.evrebex.captain.fenranor.service.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.exit
import com.synevel.logger.AppLogger

class BootCompleteReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BootCompleteReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.verboseWithTag(TAG, "boot complete receiver, start background service")
        // With a null context the receiver does nothing at all.
        context?.run {
            val tempPersistent = TempPersistent(this)
            val isPrivatization = tempPersistent.isPrivatization
            val privatizationUrl = tempPersistent.privatizationAddress
            val deviceRegister = tempPersistent.deviceRegister
            AppLogger.infoWithTag(
                TAG,
                "boot complete isLauncherApp: false, isPrivatization = $isPrivatization" +
                        ", privatizationUrl: $privatizationUrl" +
                        ",isDeviceRegister = $deviceRegister"
            )
            // Privatization counts only with a non-empty address, while registration alone is
            // enough. For example, isPrivatization true with an empty address and deviceRegister
            // false goes to exit.
            if ((isPrivatization && privatizationUrl.isNotEmpty()) || deviceRegister) {
                startService(Intent(this, BackgroundService::class.java).putExtra(RESTART_APP, true))
            } else {
                exit(this)
            }
        }
    }
}
