/*
 * Holds the Handler created on the work thread and a static reference used to reach it.
 */
package com.jalnovo.upgrade.sdk

import android.os.Handler

/**
 * 工作线程
 */
class WorkThread {
    var handler: Handler = Handler()

    companion object{
        var sWorkHandler: Handler? = null
    }
}
