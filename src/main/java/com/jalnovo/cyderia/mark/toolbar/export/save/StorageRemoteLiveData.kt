/*
 * Exposes the signed-in cloud drive as a LiveData list holding zero or one Storage. While it has
 * active observers it binds to the app's login service. On connect it registers a callback and
 * posts the current user's storage; on disconnect or logout it posts an empty list. Token pushes
 * rewrite the token on the current entries and repost them. Every update uses postValue, so values
 * can be set from the binder threads where IDataChangedCallback methods run.
 */
package com.jalnovo.cyderia.mark.toolbar.export.save

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.DriveType
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.cyderia.IDataChangedCallback
import com.jalnovo.cyderia.ILoginManager

private const val TAG = "MarkRemoteLiveData"

class StorageRemoteLiveData(private val mContext: Context) : LiveData<List<Storage>>() {

    /**
     * Null until the service connects and again after it disconnects; getStorage returns null
     * whenever it is null.
     */
    private var mLoginManager: ILoginManager? = null

    private val mLoginServiceConnect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            NLog.d(TAG, "LoginService onServiceConnected")
            val loginManager = ILoginManager.Stub.asInterface(service).also {
                mLoginManager = it
            }
            NLog.d(TAG, "set call back")
            // Registers for token and login-state pushes, then publishes the current user right
            // away.
            loginManager.setDataChangedCallback(mIDataChangedCallback)
            val storage = getStorage()
            if (storage != null) {
                postValue(listOf(storage!!))
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            NLog.d(TAG, "LoginService onServiceDisconnected")
            mLoginManager = null
            // Losing the service clears the drive list.
            postValue(emptyList())
        }
    }

    private val mIDataChangedCallback = object : IDataChangedCallback.Stub() {

        override fun userTokenChaned(token: String?) {
            NLog.d(TAG, "token changed is $token")
            // A null token is ignored. Each current entry is changed in place and reposted in a
            // new list; if value is null or empty, an empty list is posted. value holds only the
            // last dispatched value, so a postValue still pending is not seen here.
            if (token != null) {
                val storage = mutableListOf<Storage>()
                value?.forEach {
                    it.token = token
                    storage.add(it)
                }
                postValue(storage)
            }

        }

        override fun userLoginStateChanged(isLoginState: Boolean) {
            NLog.d(TAG, "receiver user login state $isLoginState")
            // On login, a null result from getStorage posts nothing and keeps the previous value.
            if (!isLoginState) {
                NLog.d(TAG, "remove cloud drive")
                postValue(emptyList())
            } else {
                val storage = getStorage()
                if (storage != null) {
                    postValue(listOf(storage!!))
                }
            }
        }
    }

    /**
     * LiveData calls onActive when the first observer becomes active and onInactive when the last
     * one leaves, so the binding follows the observers.
     */
    override fun onActive() {
        super.onActive()
        NLog.d(TAG, "onActive")
        registerService()
    }

    override fun onInactive() {
        super.onInactive()
        NLog.d(TAG, "onInactive")
        unregisterService()
    }

    private fun registerService() {
        val intent = Intent().apply {
            action = "com.jalnovo.cyderia.aidl.login"
            // Binding a service needs an explicit package. An implicit intent is rejected by
            // bindService on Android 5.0 and later.
            // the login service is this app's own (LoginManagerService, the main process's)
            `package` = mContext.packageName
        }
        // BIND_AUTO_CREATE starts the service if it is not running; the boolean result of
        // bindService is not checked.
        mContext.bindService(intent, mLoginServiceConnect, Context.BIND_AUTO_CREATE)
    }

    private fun unregisterService() {
        mContext.unbindService(mLoginServiceConnect)
    }

    /**
     * Returns null when the service is not connected or reports no user.
     */
    private fun getStorage(): Storage? {
        var storage: Storage? = null
        mLoginManager?.let {
            NLog.d(TAG, "start getStorage")
            val user = it.userInfo
            if (user != null) {
                // Sets the shared DRIVE_TYPE as a side effect. A null driverType becomes 2, which
                // maps to SYNEVEL. 0 maps to GOOGLE and 1 to ONE_DRIVER.
                DriveType.DRIVE_TYPE = user.driverType ?: 2
                NLog.d(TAG, "getStorage: DriveType user.driverType = ${user.driverType}")
                val type = when (DriveType.DRIVE_TYPE) {
                    0 -> StorageType.GOOGLE
                    1 -> StorageType.ONE_DRIVER
                    else -> StorageType.SYNEVEL
                }

                // A null user name, avatar URL or access token becomes an empty string.
                storage = Storage(
                    "",
                    user.userName ?: "",
                    type,
                    user.avatarUrl ?: "",
                    user.accessToken ?: ""
                )
                NLog.d(TAG, "getStorage storage: $storage")
            }
        }

        return storage
    }
}
