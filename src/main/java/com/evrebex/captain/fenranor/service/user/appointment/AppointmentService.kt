/*
 * Keeps today's appointment list and the display pair built from its first two entries current,
 * using events and timers. On resume it registers for clock broadcasts, arms a refresh timer for
 * just after the next midnight, refetches one second after the last update event, and refetches
 * when the network comes back if the last fetch failed. Each fetch runs on the worker thread and
 * writes the list and fetch state into the shared AppointmentInfo. updateDisplayInfo then rebuilds
 * the display pair and arms a timer for the first item's next state. When that timer fires, the
 * first item either moves to its next state or, once over, is removed so the following item
 * becomes first; then the cycle repeats. onPaused unregisters the receiver and disposes both
 * timers.
 */
package com.evrebex.captain.fenranor.service.user.appointment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.model.appointment.AppointmentDisplayInfo
import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo
import com.evrebex.captain.fenranor.model.appointment.AppointmentItem
import com.evrebex.captain.fenranor.model.appointment.AppointmentState
import com.evrebex.captain.fenranor.model.appointment.NextStateInfo
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AppointmentService(serviceThread: ScheduledExecutorService,workerThread: ScheduledExecutorService, private val mContext: Context,
                         @IsNetworkAvailable private val mNetAvailable: Observable<Boolean>,
                         private val mAppointment: AppointmentInfo, private val mUserInfo: UserInfo,
                         private val mUserEngine: IUserEngine) : ReactiveService(serviceThread,workerThread) {
    companion object{
        private const val TAG = "AppointmentService"
        /**
         * Fifteen minutes, or 900,000 ms: the span before the start time in which the first item
         * is WILL_START_SOON.
         */
        private const val WILL_START_SOON_OFFSET_TIME_MILLIS = 15 * 60 * 1000
    }

    private var mFirstItemStateDisposable: Disposable? = null
    private var mTomorrowTimeDisposable: Disposable? = null
    /**
     * The timer callback reads nextState from this field when it fires. Every arm overwrites the
     * field before it starts a new timer, so the field always matches the timer that is armed.
     */
    private var mFirstItemNextStateInfo = NextStateInfo(AppointmentState.LONG_TIME_TO_START,0L)

    override fun onResumed() {
        registerReceiver()
        startTomorrowRefreshTimer()

        // The debounce turns a burst of update events into one fetch, made 1000 ms after the last
        // event.
        addBinder(mAppointment.isReceiveUpdateEventObservable
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())) {
            AppLogger.infoWithTag(TAG,"receiveUpdateEvent")
            requestTodayAppointmentData()
        }

        addBinder(mNetAvailable.filter { it }.subscribeOn(Schedulers.io())){
            // A fetch is repeated only after a FAILED one. Regaining the network during PROCESSING
            // or after SUCCESS starts no second request.
            if (mAppointment.fetchTodayDataState == NetworkState.FAILED) {
                AppLogger.infoWithTag(TAG,"net is available, retry requestTodayAppointmentData")
                requestTodayAppointmentData()
            }
        }
    }

    /**
     * Fetches the current user's appointments between today's local 00:00:01 and 23:59:59.
     */
    private fun requestTodayAppointmentData() {
        runOnWorkerThread {
            val todayStartTime = getTodayBorderTimeStamp(true)
            val todayEndTime = getTodayBorderTimeStamp(false)
            // This is set before the blocking engine call, so a network event during the call does
            // not start a retry.
            mAppointment.fetchTodayDataState = NetworkState.PROCESSING

            val ret = mUserEngine.getAppointmentList(mUserInfo.userId, todayStartTime, todayEndTime)
            AppLogger.verboseWithTag(TAG, "getTodayAppointmentInfo: $ret")
            // On a null result, the earlier list and display info stay as they were. The network
            // listener can still retry later, because the state is FAILED.
            if (ret == null) {
                mAppointment.fetchTodayDataState = NetworkState.FAILED
            } else {
                // The first-item timer removes entries from this list on an io thread while
                // updateDisplayInfo reads it. A copy-on-write list lets that happen without
                // ConcurrentModificationException.
                val list = CopyOnWriteArrayList<AppointmentItem>()
                ret.forEachIndexed { i, item ->
                    list.add(AppointmentItem(
                        item.invitor.displayName,
                        item.meeting.beginTime,
                        getHHmmTimeText(item.meeting.beginTime),
                        item.meeting.endTime,
                        getHHmmTimeText(item.meeting.endTime),
                        item.meeting.virtualRoom.code))
                    // Only index 0 gets a computed state. Later entries are given a state by the
                    // timer callback once they move to the front.
                    if (i == 0) {
                        // A remoteMeetingStatus of 1 marks the meeting as in progress. getCurState
                        // checks that before any time comparison.
                        val isInProgress = (item.meeting.remoteMeetingStatus == 1)
                        list[0].state = getCurState(
                            isInProgress,
                            System.currentTimeMillis(),
                            list[0].startTimeStamp,
                            list[0].endTimeStamp)
                    }
                }
                // The list is stored before SUCCESS is set, so a reader that sees SUCCESS also
                // sees the new list.
                mAppointment.todayAppointmentList = list
                mAppointment.fetchTodayDataState = NetworkState.SUCCESS

                updateDisplayInfo()
            }
        }
    }

    /**
     * Both the worker thread, through a fetch, and an io thread, through the timer callback, reach
     * this method, hence the lock. Example: start 10:30, now 10:00, so the state is
     * LONG_TIME_TO_START and the timer fires in 900,000 ms with WILL_START_SOON.
     */
    @Synchronized
    private fun startFirstAppointmentStateRefreshTimer() {
        // With an empty list this returns and leaves the old timer alone; updateDisplayInfo
        // disposes it in that case.
        val firstItem = mAppointment.todayAppointmentList.getOrNull(0) ?: return
        // isInProgress comes from the stored state, so an IN_PROGRESS item counts down to OVER at
        // its endTime.
        mFirstItemNextStateInfo = getNextStateInfo(
            (firstItem.state == AppointmentState.IN_PROGRESS),
            firstItem.startTimeStamp,
            firstItem.endTimeStamp)

        AppLogger.verboseWithTag(TAG,
            "startFirstAppointmentStateRefreshTimer firstItemOwner:${firstItem.ownerName}, " +
                    "todayListSize:${mAppointment.todayAppointmentList.size}, " +
                    "nextState:${mFirstItemNextStateInfo.nextState}, " +
                    "nextStateLeftTimeMillis:${mFirstItemNextStateInfo.leftTimeMillis}")
        // The previous timer is disposed first, so at most one first-item timer is pending.
        mFirstItemStateDisposable?.dispose()
        mFirstItemStateDisposable = Single
            .timer(mFirstItemNextStateInfo.leftTimeMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                AppLogger.infoWithTag(TAG,"change first item to next state:" +
                        "${mFirstItemNextStateInfo.nextState}")
                // When the item is over, it is removed and the new first item's state is
                // recomputed from the clock. An item already IN_PROGRESS keeps that state.
                if (mFirstItemNextStateInfo.nextState == AppointmentState.OVER) {
                    mAppointment.todayAppointmentList.getOrNull(0)?.let {
                        mAppointment.todayAppointmentList.remove(it)
                    }
                    mAppointment.todayAppointmentList.getOrNull(0)?.let {
                        it.state = getCurState(
                            (it.state == AppointmentState.IN_PROGRESS),
                            System.currentTimeMillis(),
                            it.startTimeStamp,
                            it.endTimeStamp)
                    }
                } else {
                    // Other transitions just apply the nextState computed when the timer was
                    // armed.
                    mAppointment.todayAppointmentList.getOrNull(0)?.apply {
                        state = mFirstItemNextStateInfo.nextState
                    }
                }
                // This re-arms the timer for whatever item is now first, which chains transitions
                // until the list is empty. An item already OVER gets a 0 ms delay and is removed
                // at once.
                updateDisplayInfo()
            },{
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
    }

    private fun updateDisplayInfo() {
        mAppointment.appointmentDisplayInfo = AppointmentDisplayInfo(
            mAppointment.todayAppointmentList.getOrNull(0),
            mAppointment.todayAppointmentList.getOrNull(1)
        )
        if (mAppointment.appointmentDisplayInfo.firstInfo != null) {
            startFirstAppointmentStateRefreshTimer()
        } else {
            mFirstItemStateDisposable?.dispose()
        }
    }

    /**
     * This is called from onResumed, the broadcast receiver and its own timer callback, hence the
     * lock.
     */
    @Synchronized
    private fun startTomorrowRefreshTimer() {
        val tomorrowLeftTimeMillis = getTomorrowLeftTimeMillis()
        AppLogger.infoWithTag(TAG,"startTomorrowTimer tomorrowLeftTimeMillis:" +
                "$tomorrowLeftTimeMillis")
        mTomorrowTimeDisposable?.dispose()
        mTomorrowTimeDisposable = Single
            .timer(tomorrowLeftTimeMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                AppLogger.infoWithTag(TAG,"is tomorrow now, requestTodayAppointmentInfo")
                requestTodayAppointmentData()
                // The timer re-arms itself, so a fetch happens shortly after every midnight while
                // the service runs.
                startTomorrowRefreshTimer()
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
    }

    /**
     * Example with start 10:30 and end 11:30: 10:00 gives LONG_TIME_TO_START, 10:20 gives
     * WILL_START_SOON, 10:40 gives NOT_STARTED_AFTER_START_TIME and 11:30 gives OVER. The
     * comparisons are strict, so exactly 10:15 is already WILL_START_SOON.
     */
    private fun getCurState(isInProgress: Boolean, now :Long, startTime: Long,
                            endTime: Long): AppointmentState {
        return when {
            isInProgress -> AppointmentState.IN_PROGRESS
            now < (startTime - WILL_START_SOON_OFFSET_TIME_MILLIS) -> AppointmentState.LONG_TIME_TO_START
            now < startTime -> AppointmentState.WILL_START_SOON
            now < endTime -> AppointmentState.NOT_STARTED_AFTER_START_TIME
            else -> AppointmentState.OVER
        }
    }

    /**
     * The delay is the time until the boundary that ends the current state.
     * NOT_STARTED_AFTER_START_TIME and IN_PROGRESS both lead to OVER at endTime.
     */
    private fun getNextStateInfo(isInProgress: Boolean, startTime: Long,
                                 endTime: Long): NextStateInfo {
        val now = System.currentTimeMillis()
        return when (getCurState(isInProgress, now, startTime, endTime)) {
            AppointmentState.LONG_TIME_TO_START -> {
                NextStateInfo(AppointmentState.WILL_START_SOON, (startTime
                        - WILL_START_SOON_OFFSET_TIME_MILLIS - now))
            }
            AppointmentState.WILL_START_SOON -> {
                NextStateInfo(AppointmentState.NOT_STARTED_AFTER_START_TIME, startTime - now)
            }
            AppointmentState.NOT_STARTED_AFTER_START_TIME,
            AppointmentState.IN_PROGRESS -> {
                NextStateInfo(AppointmentState.OVER, endTime - now)
            }
            AppointmentState.OVER -> NextStateInfo(AppointmentState.OVER, 0L)
        }
    }

    private fun getHHmmTimeText(timeStamp: Long): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // the worker and io threads. It formats in the device's default time zone.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeStamp))
    }

    private fun getTodayBorderTimeStamp(isStartTime: Boolean): Long {
        val startBorderHour = 0
        val startBorderMinute = 0
        val startBorderSecond = 1

        val endBorderHour = 23
        val endBorderMinute = 59
        val endBorderSecond = 59

        val hour = if (isStartTime) startBorderHour else endBorderHour
        val minute = if (isStartTime) startBorderMinute else endBorderMinute
        val second = if (isStartTime) startBorderSecond else endBorderSecond

        // The calendar starts at the current instant, so only hour, minute and second are changed,
        // in local time.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar.time.time
    }

    // Time left until 00:01 of the next day
    private fun getTomorrowLeftTimeMillis(): Long {
        // Example: at 23:59 the target is 00:01 on the next day, 2 minutes away. At 00:00:30 it is
        // still the next day's 00:01, about 24 h 0.5 min away.
        val now = System.currentTimeMillis()

        val hour = 0
        val minute = 1
        val second = 0

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        // This moves to the next calendar day's 00:01. At 10:00 it yields about 14 h 01 min.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val tomorrowStartTimeMillis = calendar.time.time
        return tomorrowStartTimeMillis - now
    }

    /**
     * A change of wall-clock time or time zone moves the day borders. So the service refetches and
     * recomputes the midnight delay.
     */
    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    AppLogger.infoWithTag(TAG,"date change or user change time, " +
                            "so reStartTomorrowTimer, action:${intent?.action}")
                    requestTodayAppointmentData()
                    startTomorrowRefreshTimer()
                }
            }
        }
    }

    /**
     * This is paired with the unregisterReceiver call in onPaused. Android throws if a receiver
     * that is not registered is unregistered, so onPaused must follow onResumed.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        mContext.registerReceiver(broadcastReceiver, filter)
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.verboseWithTag(TAG, "AppointmentService stop")
        mContext.unregisterReceiver(broadcastReceiver)
        // The fields are set to null after disposal, so a later pause or re-arm finds nothing left
        // to dispose.
        mFirstItemStateDisposable?.dispose()
        mFirstItemStateDisposable = null
        mTomorrowTimeDisposable?.dispose()
        mTomorrowTimeDisposable = null
    }
}
