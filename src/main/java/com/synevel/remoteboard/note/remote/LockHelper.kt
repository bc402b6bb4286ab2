/*
 * Keeps local pen edits and remote control from running at the same time, with a separate lock
 * status for the mark mode and for the whiteboard mode. The mode chosen by setIsMark decides which
 * status and which sender each local call uses. A lock request first checks the current status. An
 * existing local lock is reused and any pending delayed unlock is cancelled. A remote lock refuses
 * the request and posts a LockState event. Otherwise the sender is asked to acquire the lock.
 * Remote notifications set the status directly, and every status change posts a LockState on
 * EventBus.
 */
package com.synevel.remoteboard.note.remote

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender
import com.synevel.remoteboard.state.LockState
import de.greenrobot.event.EventBus
import io.reactivex.Single
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 禁用远程的帮助类
 */
 object LockHelper {
    /**
     * LOCK means this device holds the lock, and REMOTE_LOCK means another user holds it.
     */
    enum class LOCK_STATUS {
        LOCK, // 加锁
        UNLOCK, // 解锁
        REMOTE_LOCK // 被远程加锁
    }

    /**
     * Chooses the status and the sender for every local call; pool tasks read it when they run,
     * not when they are submitted.
     */
    @Volatile
    private var mIsMark = false

    /**
     * Set while a sender lock call is in flight, so that a second request made meanwhile returns
     * false instead of sending again.
     */
    @Volatile
    private var mIsLocking = false

    //这个状态代表本机由于笔操作导致是被锁定还是被远程锁定
    @Volatile
    private var mWhiteboardLockStatus = LOCK_STATUS.UNLOCK
    /**
     * Counterpart of mWhiteboardLockStatus, used when mIsMark is true.
     */
    @Volatile
    private var mMarkLockStatus = LOCK_STATUS.UNLOCK

    /**
     * A single thread makes queued lock and unlock sender calls run one at a time, in the order
     * they were submitted.
     */
    private val mLockThreadPool: ExecutorService = Executors.newFixedThreadPool(1)
    //带延时的解锁，由handler发送延时消息
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper but only queues the blocking unlock call on the pool. The status
        // becomes UNLOCK only if the sender reports success; on failure it stays as it was.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_UNLOCK_SIGNAL -> {
                    // Only catches a failure to submit; an exception thrown inside the task is
                    // held in the returned Future, which is ignored.
                    try {
                        mLockThreadPool.submit {
                            AppLogger.verbose("unlock 1")
                            if (mIsMark) {
                                if (RemoteMarkSender.unLockMark()) {
                                    AppLogger.logWithTag(TAG,"unLock mark result = true ")
                                    updateLockStatus(LOCK_STATUS.UNLOCK)
                                } else {
                                    AppLogger.logWithTag(TAG,"unLock mark result = false ")
                                }
                            } else {
                                if (RemoteWhiteboardSender.unLockWhiteBoard()) {
                                    AppLogger.logWithTag(TAG,"unLock whiteboard result = true ")
                                    updateLockStatus(LOCK_STATUS.UNLOCK)
                                } else {
                                    AppLogger.logWithTag(TAG,"unLock whiteboard result = false ")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.debug("run unlock fail")
                    }
                }
            }
        }
    }

     /**
      * Reports only the status of the mode currently selected.
      */
     val lockStatus:LOCK_STATUS get() =if (mIsMark) {
         mMarkLockStatus
     } else {
         mWhiteboardLockStatus
     }

    fun setIsMark(pIsMark: Boolean) {
        mIsMark = pIsMark
    }

    /**
     * Writes to the mode given by isMark, not mIsMark, and passes fromUser on in the posted event.
     */
    fun remoteLock(fromUser: String, isMark: Boolean) {
        updateLockStatus(LOCK_STATUS.REMOTE_LOCK, fromUser, isMark)
    }

    fun remoteUnlock(fromUser: String, isMark: Boolean) {
        updateLockStatus(LOCK_STATUS.UNLOCK, fromUser, isMark)
    }

    /**
     * lockInternal runs synchronously on the subscribing thread, including the blocking sender
     * call, and emits exactly one result.
     */
    fun tryLockObservable():Single<Boolean>{
        return Single.create { emitter->
            lockInternal(resultCallback = {
                emitter.onSuccess(it)
            })
        }
    }

    /**
     * Reports through the callback instead of a return value, so tryLockObservable can forward the
     * result to its emitter.
     */
    private fun lockInternal(resultCallback: (isSuccess: Boolean) -> Unit) {
        if (mIsMark) {
            when (mMarkLockStatus) {
                LOCK_STATUS.LOCK -> {
                    cancelDelayUnLock()
                    return resultCallback(true)
                }
                LOCK_STATUS.REMOTE_LOCK -> {
                    EventBus.getDefault().post(LockState(mMarkLockStatus, true, true))
                    return resultCallback(false)
                }
                else -> {
                }
            }
        } else {
            when (mWhiteboardLockStatus) {
                LOCK_STATUS.LOCK -> {
                    cancelDelayUnLock()
                    return resultCallback(true)
                }
                LOCK_STATUS.REMOTE_LOCK -> {
                    //需要提示远程操作
                    EventBus.getDefault().post(LockState(mWhiteboardLockStatus, true, false))
                    return resultCallback(false)
                }
                else -> {
                }
            }
        }
        // 否则要加锁，但是要先去掉可能存在的取消锁定消息
        cancelDelayUnLock()
        // Any pending delayed unlock was removed just above, so it cannot release a lock that is
        // being acquired now.
        if (mIsLocking) {
            return resultCallback(false)
        }

        mIsLocking = true
        val result: Boolean = if (mIsMark) {
            RemoteMarkSender.lockMark()
        } else {
            RemoteWhiteboardSender.lockWhiteBoard()
        }
        AppLogger.logWithTag(TAG,"lock whiteboard result = $result")
        if (result) {
            updateLockStatus(LOCK_STATUS.LOCK)
        }
        mIsLocking = false
        resultCallback(result)
    }

      /**
       * Returns true as soon as the acquire is queued, not once it succeeds; the real outcome
       * arrives only as a LockState event when the status changes to LOCK.
       */
      fun lockImmediately(): Boolean {
        if (mIsMark) {
            when (mMarkLockStatus) {
                LOCK_STATUS.LOCK -> {
                    cancelDelayUnLock()
                    return true
                }
                LOCK_STATUS.REMOTE_LOCK -> {
                    EventBus.getDefault().post(LockState(mMarkLockStatus, true, true))
                    return false
                }
                else -> {
                }
            }
        } else {
            when (mWhiteboardLockStatus) {
                LOCK_STATUS.LOCK -> {
                    cancelDelayUnLock()
                    return true
                }
                LOCK_STATUS.REMOTE_LOCK -> {
                    //需要提示远程操作
                    EventBus.getDefault().post(LockState(mWhiteboardLockStatus, true, false))
                    return false
                }
                else -> {
                }
            }
        }

        // 否则要加锁，但是要先去掉可能存在的取消锁定消息
        cancelDelayUnLock()
        if (mIsLocking) {
            return false
        }
        mIsLocking = true

        try {
            mLockThreadPool.submit {
                // The flag was already set on the caller's thread; it is cleared only after the
                // sender returns, so requests made in between return false.
                mIsLocking = true
                val result: Boolean = if (mIsMark) {
                    RemoteMarkSender.lockMark()
                } else {
                    RemoteWhiteboardSender.lockWhiteBoard()
                }
                AppLogger.logWithTag(TAG,"lock whiteboard result = $result")
                if (result) {
                    updateLockStatus(LOCK_STATUS.LOCK)
                }
                mIsLocking = false
            }
            return true
        } catch (e: Exception) {
            AppLogger.debug("run lock fail")
            mIsLocking = false
            return true
        }
    }

     /**
      * Always returns true, does not cancel a pending delayed unlock, and changes the status only
      * if the sender succeeds.
      */
     fun unlockImmediately(): Boolean {
        AppLogger.verbose("unlock 2")
        try {
            mLockThreadPool.submit {
                val result: Boolean = if (mIsMark) {
                    RemoteMarkSender.unLockMark()
                } else {
                    RemoteWhiteboardSender.unLockWhiteBoard()
                }
                AppLogger.logWithTag(TAG,"unLock whiteboard result = $result")
                if (result) {
                    updateLockStatus(LOCK_STATUS.UNLOCK)
                }
            }
        } catch (e: Exception) {
            AppLogger.debug("run unlock fail")
        }
        return true
    }

     fun cancelDelayUnLock() {
        mHandler.removeMessages(MESSAGE_UNLOCK_SIGNAL)
    }

      /**
       * Removing the message first makes repeated calls restart the window. For example, calls at
       * 0 ms and 600 ms unlock at 1600 ms. A lock request inside the window cancels the unlock and
       * reuses the existing LOCK.
       */
      fun unlockDelay() {
        mHandler.removeMessages(MESSAGE_UNLOCK_SIGNAL)
        mHandler.sendEmptyMessageDelayed(MESSAGE_UNLOCK_SIGNAL, UNLOCK_DELAY)
    }

     /**
      * Used for local changes: it writes the mode chosen by mIsMark and posts the two-argument
      * LockState, which carries no user.
      */
     fun updateLockStatus(status: LOCK_STATUS) {
        if (mIsMark) {
            mMarkLockStatus = status
            EventBus.getDefault().post(LockState(mMarkLockStatus, mIsMark))
        } else {
            mWhiteboardLockStatus = status
            EventBus.getDefault().post(LockState(mWhiteboardLockStatus, mIsMark))
        }
    }

    /**
     * Used for remote changes: it writes the mode given by isMark and tags the event with the
     * remote user.
     */
    private fun updateLockStatus(
        status: LOCK_STATUS,
        user: String,
        isMark: Boolean
    ) {
        AppLogger.verbose("update lock: $status")
        if (isMark) {
            mMarkLockStatus = status
            EventBus.getDefault().post(LockState(mMarkLockStatus, user, true, true))
        } else {
            mWhiteboardLockStatus = status
            EventBus.getDefault().post(LockState(mWhiteboardLockStatus, user, true, false))
        }
    }

    /**
     * Message code shared by unlockDelay, cancelDelayUnLock and the handler.
     */
    const val MESSAGE_UNLOCK_SIGNAL = 1
    private const val TAG = "LockHelper"
    /**
     * Delay in milliseconds before a delayed unlock is sent.
     */
    const val UNLOCK_DELAY = 1000L

}
