/*
 * Manages one Socket.IO connection per subclass. On resume it builds the socket on a single
 * background thread, registers connection handlers and the subclass's events, and connects with an
 * endpoint id and access token in the query. Connection errors set a flag so that the next connect
 * callback is delayed. A token change disconnects, rewrites the query and reconnects after a short
 * pause. Pausing disposes all timers and the token subscription, disconnects and waits briefly for
 * a pending start, while subclasses supply the tag, socket type, events and connected callback.
 */
package com.evrebex.captain.fenranor.service

import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class BaseSocketEventService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserInfo: UserInfo,
    private val mServerInfo: ServerInfo
) : ReactiveService(
    serviceThread, workerThread
) {
    companion object {
        /**
         * Drawn once when the class is initialized, from 0 to 5000 inclusive, so every instance in
         * the process shares the same delay, e.g. 3200 ms for all delayed connect callbacks.
         */
        private val DELAY_CALLBACK_CONNECTED_TIME_MILLISECONDS = (0..5000L).random()
        private const val DELAY_MANUAL_RECONNECT_TIME_MILLISECONDS = 200L
    }


    abstract fun getTAG(): String
    abstract fun getSocketType(): String
    abstract fun isStartSocketIOWhenResumed(): Boolean
    /**
     * Default endpoint is the prefix followed by the user id, e.g. a userId of 42 gives mh/42, and
     * it is sent in the connection query.
     */
    open fun getEndpointId(): String = "mh/${mUserInfo.userId}"

    abstract fun onSocketEvents(): List<SocketEvent>
    abstract fun onSocketConnected()


    private var mSocket: Socket? = null
    private val mIOThreadPool: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds the last submitted start task so ioThread can refuse a new one while it runs and
     * onPaused can wait for it.
     */
    private var mCheckFuture: Future<*>? = null

    private val mOpts = IO.Options()
    /**
     * Set by any disconnect or error event and cleared on pause or by the next connect, which then
     * takes the delayed path.
     */
    private var mIsSocketConnectError = false

    private fun ioThread(f: () -> Unit) {
        try {
            // If the previous task is still running, the new request is dropped rather than
            // queued, so at most one socket build is in flight.
            mCheckFuture?.run {
                if (!isDone) {
                    return
                }
            }
            mCheckFuture = mIOThreadPool.submit { f() }
        } catch (e: Exception) {
            AppLogger.debugWithTag(getTAG(), "thread execute exception ${e.message}")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    override fun onResumed() {
        AppLogger.infoWithTag(getTAG(), "SocketService onResumed")
        // Token binding is set up only here, together with the socket start on resume.
        if (isStartSocketIOWhenResumed()) {
            startSocket()
            addBinders()
        }
    }

    protected fun startSocket() {
        ioThread {
            startSocketIO()
        }
    }

    protected fun stopSocket() {
        mSocket?.disconnect()
    }

    private fun addBinders() {
        // Disposing first keeps a repeated resume from stacking subscriptions.
        mAccessTokenChangeDisposable?.dispose()
        mAccessTokenChangeDisposable = mUserInfo.accessTokenObservable
            .filter { it.access_token.isNotEmpty() }
            .skip(1)
            .subscribe(
                {
                    AppLogger.infoWithTag(getTAG(), "accessToken changed")
                    manualDelayToReconnectSocket()
                },
                {
                    AppLogger.errorWithTag(getTAG(), "accessTokenObservable error:$it")
                    CrashReportUtil.generateCustomLog(it)
                }
            )
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(getTAG(), "SocketService onPaused $exitCode")
        mIsSocketConnectError = false
        mAccessTokenChangeDisposable?.dispose()
        mAccessTokenChangeDisposable = null
        mDelayCallbackConnectedDisposable?.dispose()
        mDelayCallbackConnectedDisposable = null
        mDelayManualReconnectDisposable?.dispose()
        mDelayManualReconnectDisposable = null
        mSocket?.disconnect()
        try {
            // Waits at most one second for a pending start, and a timeout or task failure lands in
            // the generic branch and is only logged.
            mCheckFuture?.get(1, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that the interrupted wait cleared, so callers can still
            // see the interruption.
            Thread.currentThread().interrupt()
            AppLogger.debugWithTag(getTAG(), e.toString())
            CrashReportUtil.generateCustomLog(e)
        } catch (e: Exception) {
            AppLogger.debugWithTag(getTAG(), e.toString())
        }
    }

    private fun startSocketIO() {
        val socketUrl = mServerInfo.getCurrentDomain(getSocketType())
        AppLogger.infoWithTag(getTAG(), "SocketService socketUrl: $socketUrl")
        // Forces websocket transport and effectively unlimited automatic reconnection attempts,
        // and the query is read fresh so it carries the current token.
        mOpts.transports = arrayOf("websocket")
        mOpts.reconnectionAttempts = Int.MAX_VALUE
        mOpts.query = queryString
        mSocket = IO.socket(socketUrl, mOpts)
        mSocket!!
            .on("connect") {
                // A first connect calls back at once, while a connect that follows an error flag
                // clears it and goes through the random delay.
                if (!mIsSocketConnectError) {
                    AppLogger.infoWithTag(getTAG(), "socket io connected")
                    onSocketConnected()
                    return@on
                } else {
                    mIsSocketConnectError = false
                    delayToCallbackOnSocketConnected {
                        AppLogger.infoWithTag(getTAG(), "socket io connected")
                        onSocketConnected()
                    }
                }
            }
            .on("disconnect") {
                onSocketConnectError("socket io disconnect:" + it[0])
            }
            .on("connect_error") {
                onSocketConnectError("socket io connect error:" + it[0])
            }
            .on("reconnect_error") {
                onSocketConnectError("socket io reconnect error:" + it[0])
            }
            .on("error") {
                onSocketConnectError("socket io event error:" + it[0])
            }
        onSocketEvents().forEach { event ->
            mSocket!!.on(event.eventName) {
                AppLogger.infoWithTag(getTAG(), "socket msg:" + it[0])
                // When the server asks for an acknowledgement it arrives as the second argument
                // and is answered with 0.
                if (it.size >= 2) {
                    val callback = it[1] as Ack
                    callback.call(0)
                }
                // A payload that is not a JSONObject or lacks a body object falls back to an empty
                // JSONObject, so the event callback still runs.
                val body = try {
                    (it[0] as JSONObject).getJSONObject("body")
                } catch (e: Exception) {
                    AppLogger.debugWithTag(
                        getTAG(),
                        "${event.eventName} parse JSONObject error: ${e.stackTrace}"
                    )
                    JSONObject()
                }
                event.callback1(body)
            }
        }
        mSocket!!.connect()
        AppLogger.infoWithTag(getTAG(), "socket start connect")
    }

    private var mDelayManualReconnectDisposable: Disposable? = null
    private var mDelayCallbackConnectedDisposable: Disposable? = null
    private var mAccessTokenChangeDisposable: Disposable? = null

    private fun manualDelayToReconnectSocket() {
        AppLogger.infoWithTag(getTAG(), "manual delay to reconnect socket")
        mSocket?.disconnect()
        mDelayManualReconnectDisposable?.dispose()
        // After a 200 ms pause the query is rebuilt with the latest token before the same socket
        // connects again, and a second call within the pause cancels the first timer.
        mDelayManualReconnectDisposable = Single.timer(
            DELAY_MANUAL_RECONNECT_TIME_MILLISECONDS, TimeUnit.MILLISECONDS
        ).subscribe({
            updateQueryAccessToken()
            AppLogger.infoWithTag(getTAG(), "reconnect socket")
            mSocket?.connect()
        }, {
            AppLogger.debugWithTag(getTAG(), "manualDelayToReconnectSocket error:$it")
            CrashReportUtil.generateCustomLog(it)
        })
    }

    private fun updateQueryAccessToken() {
        AppLogger.infoWithTag(getTAG(), "updateQueryAccessToken")
        val newQueryString = queryString
        AppLogger.verboseWithTag(getTAG(), "updateQueryAccessToken newQueryString set")
        mOpts.query = newQueryString
        try {
            // Replace the query held by the existing socket via reflection
            mSocket?.let {
                val queryField = it::class.java.getDeclaredField("query")
                queryField.isAccessible = true
                queryField.set(it, newQueryString)
            }
        } catch (e: Throwable) {
            // Any failure, including a missing field, is only logged and the socket keeps its
            // previous query.
            AppLogger.errorWithTag(getTAG(), "updateQueryAccessToken error:$e")
        }
    }

    private fun onSocketConnectError(loggerMsg: String) {
        mIsSocketConnectError = true
        // Cancels any pending delayed connect callback, so a connection that drops before the
        // delay ends never reports itself connected.
        mDelayCallbackConnectedDisposable?.dispose()
        AppLogger.errorWithTag(getTAG(), loggerMsg)
    }

    private val queryString: String
        get() {
            // Built on each read, so it reflects the current access token, e.g.
            // endpointId=mh/42&accessToken=abc.
            return "endpointId=${getEndpointId()}&accessToken=${mUserInfo.accessToken.access_token}"
        }

    private fun delayToCallbackOnSocketConnected(callback0: () -> Unit) {
        val delay = DELAY_CALLBACK_CONNECTED_TIME_MILLISECONDS
        AppLogger.infoWithTag(getTAG(), "will call onSocketConnected() after $delay milliseconds")
        // Replacing the previous timer means only the latest connect schedules a callback.
        mDelayCallbackConnectedDisposable?.dispose()
        mDelayCallbackConnectedDisposable = Single.timer(
            delay, TimeUnit.MILLISECONDS
        ).subscribe({
            callback0()
        }, {
            AppLogger.debugWithTag(getTAG(), "delayToReconnectSocket error:" + it)
            CrashReportUtil.generateCustomLog(it)
        })
    }
}
