/*
 * Reports whether MarkActivity is the base activity of one of the device's recent running tasks,
 * and gives that activity's class name. init must run first with a non-null context, because
 * isMarkRunning reads the lateinit context.
 */
package com.jalnovo.cyderia.impl

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.jalnovo.mark.api.IMarkSDK
import com.jalnovo.cyderia.mark.MarkActivity

class MarkSDKImpl : IMarkSDK {

    private lateinit var mContext: Context

    override fun isMarkRunning(): Boolean {
        val intent = Intent(mContext, MarkActivity::class.java)
        // Resolves to the ComponentName the intent maps to, or null when no activity matches,
        // which makes the method return false.
        val className = intent.resolveActivity(mContext.packageManager)
        if (className != null) {
            val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first 20 running tasks are compared with the resolved component.
            val taskList = am.getRunningTasks(20)
            for (task in taskList) {
                if (task.baseActivity == className) {
                    return true
                }
            }
        }
        return false
    }

    override val markActivityName: String
        get() = MarkActivity::class.java.name

    override fun init(context: Context?) {
        // A null context throws NullPointerException here.
        mContext = context!!
    }
}
