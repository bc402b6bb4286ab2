/*
 * Keeps whether the mark service is connected in a BehaviorSubject that starts false. The setter
 * logs each assignment, and the getter reads the subject's current value. The public observable
 * replays the current value to new subscribers and then passes only changes.
 */
package com.evrebex.captain.fenranor.model.mark

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MarkConnectInfo {

    internal fun provideSelf(): MarkConnectInfo = this

    /**
     * 监听并设置标注服务连接的状态
     */
    val markServiceConnectObservable: Observable<Boolean>
        get() = mMarkServiceConnectedObservable.distinctUntilChanged()

    private val mMarkServiceConnectedObservable: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(false)

    var isServiceConnected: Boolean
        /**
         * Logs every assignment, repeats included, though subscribers to
         * markServiceConnectObservable see a repeat only once.
         */
        set (value) {
            AppLogger.verboseWithTag(TAG, "set connected $value")
            mMarkServiceConnectedObservable.onNext(value)
        }
        get() = mMarkServiceConnectedObservable.value!!

    companion object {
        private const val TAG = "MarkConnectInfo"
    }
}
