/*
 * Turns millisecond timestamps and nanosecond start marks into display strings in the device's
 * default time zone. Calendar formats take their unit characters from string resources and insert
 * them after each pattern field, while the slash format uses fixed separators. Message and slash
 * formats drop the year when it matches the current year, checked against the clock at call time.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import com.evrebex.captain.fenranor.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    const val SHOW_TOOL_MENU_BAR_DELAY_TIME: Long = 50
    const val CHANGE_TOOL_MENU_BAR_POSITION_DELAY_TIME: Long = 25

    /**
     * 获取消息时间
     * @param timestamp: Long 毫秒
     */
    fun getMessageFormatTime(context: Context?, timestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        val currentDate = Date(currentTime)
        val messageDate = Date(timestamp)
        // A null context leaves the unit characters empty, so the fields run together with only
        // the space before the time, as in MMdd HH:mm.
        val yearCharacter: String = context?.getString(R.string.and_year) ?: ""
        val monthCharacter: String = context?.getString(R.string.and_month) ?: ""
        val dayCharacter: String = context?.getString(R.string.and_day) ?: ""
        val simpleDateFormat: SimpleDateFormat
        // Date.year counts from 1900 on both sides, so the offset cancels; a message from another
        // year gets the full date.
        if (currentDate.year != messageDate.year) {
            simpleDateFormat =
                SimpleDateFormat(
                    "yyyy$yearCharacter" + "MM${monthCharacter}" + "dd${dayCharacter}" + " HH:mm",
                    Locale.getDefault()
                )
            return simpleDateFormat.format(messageDate)
        }
        if (currentDate.year == messageDate.year) {
            if (currentDate.month == messageDate.month) {
                // Only a message from the same year, month and day of month shows the bare time;
                // any other day this year falls through to month and day.
                if (currentDate.date == messageDate.date) {
                    simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault());
                    return simpleDateFormat.format(messageDate)
                }
            }
        }
        simpleDateFormat =
            SimpleDateFormat("MM${monthCharacter}" + "dd${dayCharacter}" + " HH:mm", Locale.getDefault());
        return simpleDateFormat.format(messageDate);
    }

    /**
     * 时间格式：yyyy年MM月dd日 HH时mm分ss秒
     *
     * @param context   上下文
     * @param timestamp 时间
     * @return String
     */
    fun formatDetailTime(context: Context, timestamp: Long): String {
        val date = Date(timestamp)
        val simpleDateFormat = SimpleDateFormat(
            "yyyy${context.getString(R.string.and_year)}" +
                    "MM${context.getString(R.string.and_month)}" +
                    "dd${context.getString(R.string.and_day)}" +
                    "HH${context.getString(R.string.and_hour)}" +
                    "mm${context.getString(R.string.and_min)}" +
                    "ss${context.getString(R.string.and_sec)}",
            Locale.getDefault()
        )
        return simpleDateFormat.format(date)
    }

    /**
     * 时间格式：yyyy年MM月dd日
     *
     * @param context   上下文
     * @param timestamp 时间
     * @return String
     */
    fun formatTime(context: Context, timestamp: Long): String {
        val date = Date(timestamp)
        val simpleDateFormat = SimpleDateFormat(
            "yyyy${context.getString(R.string.and_year)}" +
                    "MM${context.getString(R.string.and_month)}" +
                    "dd${context.getString(R.string.and_day)}",
            Locale.getDefault()
        )
        return simpleDateFormat.format(date)
    }


    /**
     * 判断时间是不是本年，是本年只展示月日时分，其他展示年月日时分
     */
    fun formatTimeWithSlash(timestamp: Long): String {
        val date = Date(timestamp)
        // isThisYear decides this by comparing four-digit year strings, not by elapsed time.
        val simpleDateFormat = if (isThisYear(timestamp)) {
            SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        }
        return simpleDateFormat.format(date)
    }

    /**
     * 判断时间是不是今年
     */
    fun isThisYear(time: Long): Boolean {
        return isThisTime(time, "yyyy")
    }

    /**
     * Two times count as the same when both format to the same string under the pattern, so
     * yyyyMMdd would test for the same day.
     */
    private fun isThisTime(time: Long, pattern: String): Boolean {
        val param = Date(time)
        val sdf = SimpleDateFormat(pattern)
        val nowYear = sdf.format(Date())
        val paramYear = sdf.format(param)
        return paramYear == nowYear
    }

    fun getDurationTimer(startNanoTime: Long): String {
        // Integer division truncates to whole seconds. Example: 3725.9 s elapsed gives 3725, then
        // hour 1, minute 2, second 5, formatted as 01:02:05; hours above 99 widen beyond two
        // digits.
        val durationSecond = (System.nanoTime() - startNanoTime) / 1000000000
        val hour = (durationSecond / 3600).toInt()
        val minute = ((durationSecond - (hour * 3600)) / 60).toInt()
        val second = (durationSecond - hour * 3600 - minute * 60).toInt()
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }

}
