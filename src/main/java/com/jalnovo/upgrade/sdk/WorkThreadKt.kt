/*
 * Starts a named thread that runs a Looper and publishes its Handler through
 * WorkThread.sWorkHandler; endWorkThread() stops that loop after pending messages are handled.
 */
@file:JvmName("WorkThreadKt")

package com.jalnovo.upgrade.sdk

import android.os.Looper

// 在当前线程准备Looper，并把绑定该Looper的Handler设为工作Handler
private fun workLoop() {
    Looper.prepare()
    // WorkThread's Handler() binds to this thread's Looper, so it must be created after
    // Looper.prepare().
    val workThread =  WorkThread()
    WorkThread.sWorkHandler= workThread.handler
    Looper.loop()
}

fun startWorkThread() {
    val t = Thread({ workLoop() }, "Handler-WorkThread")
    t.start()
}

fun endWorkThread() {
    WorkThread.sWorkHandler?.looper?.quitSafely()
}
