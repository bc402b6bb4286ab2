/*
 * Keeps a priority-ordered queue of bubble alerts plus one current top alert, and publishes the
 * top through topAlertObservable with repeated values suppressed. addAlert is the entry point: it
 * drops a top alert whose window is no longer showing, queues the new alert unless it is a
 * duplicate, and promotes the queue head when the top is empty or the new alert outranks it. A top
 * whose alertStyle is NULL stands for no alert, and AlertConfig() is written whenever the top is
 * emptied. The AlertConfig used as a value here is the ui.widgets one. The annotation of the same
 * simple name is written fully qualified.
 */
package com.evrebex.captain.fenranor.model.app

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.service.app.window.IAppWindowViewService
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AlertInfo {
    /**
     * The list is mutated in place through value and never re-emitted, so this subject only holds
     * it. It is kept in descending priority order, and index 0 is the next alert to show.
     */
    private val mAlertListSubject = BehaviorSubject.createDefault(mutableListOf<AlertConfig>())
    private val mTopAlert = BehaviorSubject.createDefault(AlertConfig())

    /**
     * distinctUntilChanged compares with equals, so re-emitting an equal config does not reach
     * observers.
     */
    val topAlertObservable: Observable<AlertConfig>
        get() = mTopAlert.distinctUntilChanged()


    fun addAlert(config: AlertConfig) {
        AppLogger.infoWithTag(TAG, "addAlert size = ${mAlertListSubject.value!!.size}")
        AppLogger.verboseWithTag(TAG, "new config = $config")
        AppLogger.verboseWithTag(TAG, "top alert = ${mTopAlert.value}")

        AppLogger.verboseWithTag(TAG, "print alert list:")
        mAlertListSubject.value!!.forEachIndexed { index, alertConfig ->
            AppLogger.verboseWithTag(TAG, "$index: $alertConfig")
        }

        // 如果topAlert 不是空类型且在窗口不展示，更新topAlert 为空数据
        if (mTopAlert.value!!.alertStyle != AlertConfig.AlertStyle.NULL
            && !DaggerGraph.app.appWindowViewService.isTopWindowShowing(
                mTopAlert.value!!.alertStyle
            )
        ) {
            AppLogger.infoWithTag(TAG, "top alert not showing and remove")
            mTopAlert.onNext(AlertConfig())
        }

        // This is checked before insertAlert, because once the config is queued isAlertExist would
        // always return true.
        val isDuplicate = isAlertExist(config)
        insertAlert(config)
        when {
            // An empty top takes the queue head, which is the highest-priority alert and not
            // necessarily the one just added.
            mTopAlert.value!!.alertStyle == AlertConfig.AlertStyle.NULL -> popAlert()
            // Equal priority never preempts. For example, with a top of priority 2 and a new alert
            // of 5, popAlert makes 5 the top. If the old top isRebuild, it is queued again by
            // priority, otherwise it is discarded.
            !isDuplicate && config.priority > mTopAlert.value!!.priority -> if (mTopAlert.value!!.isRebuild) {
                val cacheAlert = mTopAlert.value
                popAlert()
                insertAlert(cacheAlert!!)
            } else {
                popAlert()
            }

            else -> {
            }
        }
    }

    /**
     * 弹出列表中的第一个泡泡作为当前泡泡
     */
    @Synchronized
    fun popAlert() {
        AppLogger.infoWithTag(TAG, "popAlert size = ${mAlertListSubject.value!!.size}")
        // removeAt(0) promotes the highest-priority queued alert. An empty queue resets the top to
        // the empty AlertConfig().
        if (mAlertListSubject.value!!.size > 0) {
            mTopAlert.onNext(mAlertListSubject.value!!.removeAt(0))
        } else {
            mTopAlert.onNext(AlertConfig())
        }
    }

    /**
     * 添加泡泡
     */
    @Synchronized
    fun insertAlert(config: AlertConfig) {
        AppLogger.infoWithTag(TAG, "insertAlert priority = ${config.priority}")

        // An alert equal to the top or to any queued alert, as judged by isSameAlert, is ignored.
        if (isAlertExist(config)) {
            AppLogger.infoWithTag(TAG, "alert is exist")
            return
        }
        var index = 0

        // This scans from the tail for the last alert with strictly higher priority and inserts
        // just after it, or at 0 if none. For priorities [5,3,3,1], a new 3 lands at index 1,
        // ahead of the older 3s.
        for (i in mAlertListSubject.value!!.size - 1 downTo 0) {
            if (mAlertListSubject.value!![i].priority > config.priority) {
                index = i + 1
                break
            }
        }
        mAlertListSubject.value!!.add(index, config)
    }

    /**
     * 清除泡泡
     */
    @Synchronized
    fun clearAlert() {
        AppLogger.infoWithTag(TAG, "clear alert, size = ${mAlertListSubject.value!!.size}")
        // The queue is cleared first so that nothing is left to promote once the top is emptied.
        mAlertListSubject.value!!.clear()
        mTopAlert.onNext(AlertConfig())
    }

    /**
     * 判断当前泡泡或泡泡列表中是否存在相同的泡泡
     */
    @Synchronized
    fun isAlertExist(config: AlertConfig): Boolean {
        // The top alert counts as existing, so a re-sent alert that is currently showing is not
        // queued again.
        if (isSameAlert(config, mTopAlert.value!!)) {
            AppLogger.verboseWithTag(TAG, "is same top alert")
            return true
        }
        mAlertListSubject.value!!.forEach {
            if (isSameAlert(config, it)) {
                AppLogger.verboseWithTag(TAG, "is same in alert list")
                return true
            }
        }

        return false
    }

    /**
     * 通过指定泡泡code关闭泡泡
     */
    @Synchronized
    fun closeByCode(code: Int) {
        AppLogger.infoWithTag(
            TAG,
            "code: $code, top alert code: ${mTopAlert.value}"
        )
        // Closing the top promotes the next queued alert. Otherwise only the first queued alert
        // with that code is removed and the top is left unchanged.
        if (mTopAlert.value!!.code == code) {
            popAlert()
        } else {
            val alert = mAlertListSubject.value!!.firstOrNull { it.code == code }

            AppLogger.infoWithTag(
                TAG,
                "close alert: $alert"
            )

            if (alert != null) {
                mAlertListSubject.value!!.remove(alert)
            }
        }
    }

    /**
     * 判断两个alert是否一样
     */
    fun isSameAlert(newAlert: AlertConfig, oldAlert: AlertConfig): Boolean {
        // code, priority and isRebuild are not compared, so alerts that differ only in those
        // fields count as the same.
        return (newAlert.alertStyle == oldAlert.alertStyle
                && newAlert.title == oldAlert.title
                && newAlert.subContent == oldAlert.subContent
                && newAlert.data == oldAlert.data)
    }

    /**
     * This returns the current top alert, which may be the empty AlertConfig() when nothing is
     * showing.
     */
    @get:com.evrebex.captain.fenranor.model.app.AlertConfig
    val alertConfig: AlertConfig
        get() = mTopAlert.value!!

    /**
     * This returns this instance itself, so callers share the same queue and top state.
     */
    internal fun provideSelf(): AlertInfo {
        return this
    }

    companion object {
        private const val TAG = "AlertInfo"
    }
}
