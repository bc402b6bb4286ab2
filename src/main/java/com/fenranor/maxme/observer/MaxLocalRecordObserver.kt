/*
 * Reports the opening and closing of local recording for a uuid.
 */
package com.fenranor.maxme.observer

interface MaxLocalRecordObserver {
    /**
     * 本地录制开始回调
     */
    fun onLocalRecordOpen(uuid: String)

    /**
     * 本地录制结束回调
     */
    fun onLocalRecordClosed(uuid: String)
}
