/*
 * Publishes the signed-in user's cloud storage as a one-item list while the LiveData is observed.
 * On becoming active, it posts the current user's storage if there is one and starts listening for
 * the local REFRESH_USER broadcast. On becoming inactive, it stops listening. A login_success
 * broadcast reposts the storage, logout_success posts an empty list, and any other state is
 * ignored.
 */
package com.jalnovo.cyderia.menu.v5.file.save

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evrebex.synevel.log.NLog
import com.jalnovo.login.DriveType
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType

private const val TAG: String = "StorageRemoteLiveData"

@Suppress("MemberVisibilityCanBePrivate")
class StorageRemoteLiveData(private val mContext: Context) :
    LiveData<List<Storage>>() {

    override fun onActive() {
        super.onActive()
        NLog.d(TAG, "onActive")
        // With no signed-in user nothing is posted, so observers keep whatever value they had
        // before.
        val storage: Storage? = getStorage()
        if (storage != null) {
            postValue(arrayListOf(storage))
        }
        registerReceiver()
    }

    override fun onInactive() {
        super.onInactive()
        NLog.d(TAG, "onInactive")
        unregisterReceiver()
    }

    private fun getStorage(): Storage? {
        // Any DRIVE_TYPE other than 0 or 1 maps to SYNEVEL.
        val storageType = when (DriveType.DRIVE_TYPE) {
            0 -> StorageType.GOOGLE
            1 -> StorageType.ONE_DRIVER
            else -> StorageType.SYNEVEL
        }
        NLog.d(TAG, "storageType is $storageType and DRIVE_TYPE is ${DriveType.DRIVE_TYPE}")
        // Null user fields become empty strings, so a Storage is always built whenever a user
        // exists. With no user the result is null.
        return LocalDataManager.getUser()?.let { user ->
            return Storage(
                user.userId ?: "",
                user.userName ?: "",
                storageType,
                user.avatarUrl ?: "",
                user.accessToken ?: ""
            )
        }
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(
                mUserLoginStateChangedReceiver,
                IntentFilter("com.jalnovo.cyderia.action.REFRESH_USER")
            )
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(mContext)
            .unregisterReceiver(
                mUserLoginStateChangedReceiver
            )
    }

    /**
     * This property is initialised during construction, so it exists before onActive can register
     * it.
     */
    private val mUserLoginStateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // 登录成功发送的广播事件
            if (intent.getStringExtra("loginState") == "login_success") {
                NLog.d(
                    TAG,
                    "STATE_LOGIN_SUCCESS"

                )

                // The user is read again at broadcast time, so the posted storage reflects the new
                // login.
                getStorage()?.let {
                    postValue(arrayListOf(it))
                }
            } else if (intent.getStringExtra("loginState") == "logout_success"
            ) {
                NLog.d(
                    TAG,
                    "STATE_LOGOUT_SUCCESS"
                )
                // An empty list, not null, tells observers that no storage is available after
                // logout.
                postValue(arrayListOf())
            }
        }
    }
}
