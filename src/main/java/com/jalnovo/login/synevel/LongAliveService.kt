/*
 * Runs a started, unbindable service that owns a LoginStateReceiver for its whole lifetime. The
 * receiver is built in onCreate and released in onDestroy.
 */
package com.jalnovo.login.synevel

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.evrebex.synevel.log.NLog
import com.jalnovo.login.synevel.request.LoginStateReceiver

/**
@describe 一直在后台运行的Service，持有登录状态广播接收器
 */
class LongAliveService : Service() {

    private var mLoginStateReceiver: LoginStateReceiver? = null

    override fun onCreate() {
        super.onCreate()

        mLoginStateReceiver = LoginStateReceiver(this)

        NLog.d(TAG, "login service is create ")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. That runs
        // onCreate again and builds a fresh receiver.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind, so the service is only started.
        return null
    }

    override fun onDestroy() {
        NLog.d(TAG, "login service is destroy ")
        super.onDestroy()

        mLoginStateReceiver?.destroy()
    }

    companion object {
        private const val TAG = "LongAliveService"
    }
}
