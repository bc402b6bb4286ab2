/*
 * Shows a collaboration code and a running hh:mm:ss duration in an inflated top bar.
 * initCollaborationDuration seeds the second count and starts a java.util.Timer whose task posts a
 * MSG_TIME message each second to a main-looper Handler. That handler adds one to mDuration and
 * redraws the timer text, so every view update happens on the main thread. hideView and release
 * stop the Timer, and release also drops queued messages.
 */
package com.jalnovo.cyderia.collaboration.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class TopCodeView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "TopCodeView"
        private const val MSG_TIME = 100000
    }

    // 显示协作时长的定时器
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    private var mDuration = 0L
    // Timer tasks run on the Timer's own thread, so each tick is routed through this main-looper
    // handler before it touches the TextView.
    private val mTimeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TIME) {
                refreshDurationTime()
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_top_code, this)
    }

    fun setCollaborationCode(code: String) {
        visibility = View.VISIBLE
        val showCodeText = resources.getString(R.string.coboard_whiteboardcocode) + code
        findViewById<TextView>(R.id.tvTopCode).text = showCodeText
    }

    // 开始显示协作时长的方式
    fun initCollaborationDuration(time: Long) {
        mDuration = time
        setCollaborationDuration(time)
        startTime(time)
    }

    private fun setCollaborationDuration(duration: Long) {
        val showTime = formatSecondToTime(duration)
        findViewById<TextView>(R.id.tvTimer).text = showTime
    }

    // Splits a second count into hours, minutes and seconds, each padded to two digits by the "00"
    // pattern: 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
    private fun formatSecondToTime(time: Long): String {
        val df = DecimalFormat("00")
        // 时
        val hh = df.format(time / 3600)
        // 分
        val mm = df.format(time % 3600 / 60)
        // 秒
        val ss = df.format(time % 60)
        return "$hh:$mm:$ss"
    }

    private fun startTime(startDuration: Long) {
        NLog.d(TAG, "开始计时..." + startDuration)
        // Cancelling the previous Timer and removing queued ticks first keeps a repeat call from
        // running two tick sources that would each add a second.
        cancelTimer()
        mTimeHandler.removeMessages(MSG_TIME)
        mTimer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = MSG_TIME
                mTimeHandler.sendMessage(message)
            }
        }
        // First tick fires after 1000 ms, then every 1000 ms; fixed-rate scheduling runs late ticks
        // back to back, so the count keeps pace with wall time.
        mTimer?.scheduleAtFixedRate(mTimerTask, 1000, 1000)
    }

    private fun cancelTimer() {
        mTimer?.cancel()
    }

    private fun refreshDurationTime() {
        // Counts up from the value seeded by initCollaborationDuration, adding one for each
        // handler message.
        mDuration++
        setCollaborationDuration(mDuration)
    }

    // 释放资源
    fun release() {
        cancelTimer()
        mTimer = null
        // A null token removes every pending message and callback on the handler, so a tick
        // already queued by the timer thread does not redraw after release.
        mTimeHandler.removeCallbacksAndMessages(null)
    }

    fun hideView(isCancelTime: Boolean) {
        // 判断是否需要将计时reset
        if (isCancelTime) {
            cancelTimer()
            // Only the count is reset here; the timer text is not redrawn and keeps its last
            // value.
            mDuration = 0
        }
        visibility = View.INVISIBLE
    }
}
