/*
 * Callbacks for whiteboard data: history sync, received content, content errors, users leaving,
 * and lock and unlock results keyed by name.
 */
package com.jalnovo.collaboration.api

interface OnCollWBDataListener {
    fun onHistorySyncRequest(data: ByteArray, fromUid: String)

    fun onReqHistorySyncSucceed(noNeedWait: Boolean)

    fun onWbContentReceiver(data: ByteArray, uid: String)

    fun onWbContentError(errorCode: Int)

    fun onUserHasLeft(uid: String)

    /**
     * Unlike the Succeed and Fail callbacks, onLock and onUnLock also carry the acting user's uid.
     */
    fun onLock(uid: String, name: String)

    fun onUnLock(uid: String, name: String)

    fun onUnLockFail(name: String)

    fun onUnLockSucceed(name: String)

    fun onLockFail(name: String)

    fun onLockSucceed(name: String)
}
