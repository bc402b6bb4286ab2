/*
 * Shows one custom-layout toast at a time at the top centre of the screen, with an optional icon,
 * and can repeat a message on a timer. Each request is posted to the Android main thread. There it
 * is checked against the last recorded toast in mToast: a request with a lower level is dropped
 * while that toast is still within its estimated duration. An accepted request cancels the old
 * toast, shows a new one and records it with its creation time. Circulator sends requests through
 * the same path from a java.util.Timer until destroy is called.
 */
package com.evrebex.captain.fenranor.ui.widgets.toasts

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask

/**
 * <p>
 * toast 显示
 * </p>
 */
object CustomToast {

    /**
     * 默认的循环间隔
     */
    private const val DEFAULT_PERIOD = 30 * 1000L

    /**
     * 短吐司间隔时长
     */
    const val SHORT_DURATION = 2000

    /**
     * 长吐司间隔时长
     */
    const val LONG_DURATION = 3500

    /**
     * 当前显示吐司
     */
    private var mToast: MyToast? = null

    fun show(context: Context, msg: String, level: Int = 0) {
        // A time of 0 equals Toast.LENGTH_SHORT, so plain messages are short toasts; the icon
        // variant below passes 1, which is LENGTH_LONG.
        show(context, msg, 0, level)
    }

    fun showWithIcon(context: Context, msg: String, @DrawableRes icon: Int = R.drawable.ic_success, level: Int = 1) {
        showWithIcon(context, msg, icon, 1, level)
    }

    fun showLoopToast(
        context: Context,
        msg: String,
        time: Int = 0,
        period: Long = DEFAULT_PERIOD,
        level: Int = 0
    ): Circulator {
        return Circulator(context, msg, time, period, level).also {
            // The timer's first tick is immediate. The caller must keep the returned Circulator
            // and call destroy to stop the repeats.
            it.run()
        }
    }

    fun dismissToast() {
        // This only hides the toast. mToast is kept, so lower levels stay blocked until its
        // duration elapses.
        mToast?.toast?.cancel()
    }

    private fun show(context: Context, msg: String, time: Int, level: Int) {
        AndroidSchedulers.mainThread().scheduleDirect {
            mToast?.let {
                // Example: a level-1 short toast created at t=0 blocks a level-0 request at t=1500
                // ms, since 0+2000 is not below 1500. A level-0 request at t=2500 goes through.
                if (level >= it.level || (it.createTime + it.duration) < System.currentTimeMillis()) {
                    // 如果权限满足或者旧toast已经全部显示,则直接取消当前toast
                } else {
                    return@scheduleDirect
                }
            }
            mToast?.toast?.cancel()
            val layout = LayoutInflater.from(context).inflate(R.layout.layout_item_custom_toast, null)
            val text = layout.findViewById<TextView>(R.id.tv_content)
            text.text = msg
            val currentToast = Toast(context).apply {
                setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, context.resources.getDimensionPixelSize(R.dimen.dimen_custom_toast_top))
                duration = time
                view = layout
                show()
            }
            // For any time other than LENGTH_SHORT or LENGTH_LONG, the toast is shown but not
            // recorded, and mToast keeps the previous entry.
            when(time) {
                Toast.LENGTH_SHORT -> mToast = MyToast(currentToast, System.currentTimeMillis(), SHORT_DURATION, level)
                Toast.LENGTH_LONG -> mToast = MyToast(currentToast, System.currentTimeMillis(), LONG_DURATION, level)
            }
        }
    }

    /**
     * Uses the same gating and recording as show, and also makes the layout's iv_pre icon visible.
     */
    private fun showWithIcon(context: Context, msg: String, icon: Int, time: Int, level: Int) {
        AndroidSchedulers.mainThread().scheduleDirect {
            mToast?.let {
                if (level >= it.level || (it.createTime + it.duration) < System.currentTimeMillis()) {
                    // 如果权限满足或者旧toast已经全部显示,则直接取消当前toast
                } else {
                    return@scheduleDirect
                }
            }
            mToast?.toast?.cancel()
            val layout = LayoutInflater.from(context).inflate(R.layout.layout_item_custom_toast, null)
            val text = layout.findViewById<TextView>(R.id.tv_content)
            val leftIcon = layout.findViewById<AppCompatImageView>(R.id.iv_pre)
            leftIcon.visibility = View.VISIBLE
            text.text = msg
            leftIcon.setImageResource(icon)
            val currentToast = Toast(context).apply {
                setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, context.resources.getDimensionPixelSize(R.dimen.dimen_custom_toast_top))
                duration = time
                view = layout
                show()
            }
            when(time) {
                Toast.LENGTH_SHORT -> mToast = MyToast(currentToast, System.currentTimeMillis(), SHORT_DURATION, level)
                Toast.LENGTH_LONG -> mToast = MyToast(currentToast, System.currentTimeMillis(), LONG_DURATION, level)
            }
        }
    }

    class Circulator(val context: Context,
                     val msg: String,
                     val time: Int,
                     private val period: Long,
                     val level: Int) {

        /**
         * 定时器，用于定时刷新展示
         */
        private val timer = Timer()

        fun run() {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the timer's background thread. show moves the work to the main
                    // thread, and every tick still goes through the level check.
                    show(context, msg, time, level)
                }
            }, 0L, period)
        }

        fun destroy() {
            timer.cancel()
        }
    }

    data class MyToast(val toast: Toast,
                val createTime: Long,
                val duration: Int,
                val level: Int)
}
