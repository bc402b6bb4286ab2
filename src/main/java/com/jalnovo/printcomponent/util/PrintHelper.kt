/*
 * Keeps one shared PrintService for the process: init creates and starts it, destroy stops it, and
 * the two queries forward to it, answering false while init has not run.
 */
package com.jalnovo.printcomponent.util

import android.content.Context
import com.jalnovo.printcomponent.data.PrintService

/**
 * 负责维护[PrintService]的生命周期。
 */
object PrintHelper {

    private var printImpl: PrintService? = null

    /**
     * Calling init again replaces the reference with a newly started instance without stopping the
     * earlier one.
     */
    fun init(context: Context) {
        printImpl = PrintService(context)
        printImpl?.start()
    }

    fun destroy() {
        // Any exception from stop is printed and swallowed, so destroy never throws to its caller.
        try {
            printImpl?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 是否有打印驱动 */
    fun hasPrintDriver(): Boolean {
        return printImpl?.hasPrintDriver() ?: false
    }

    /** 是否可进行打印 */
    fun isPrintable(): Boolean {
        return printImpl?.isPrintable() ?: false
    }

}
