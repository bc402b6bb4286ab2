/*
 * Guard that throws IllegalAccessException when not on the main looper's thread, plus a list copy
 * that leaves out null items.
 */
package com.evrebex.synevel.business.utils

import android.os.Looper

/**
 * 判断运行在主线程, 非主线程会报错
 */
fun checkRunOnUIThread() {
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
        throw IllegalAccessException("Please ensure call in main thread.")
    }
}

/**
 * 拷贝列表, 忽略[null]
 */
fun <T> List<T>.getSnapshot(): List<T> {
    val result = ArrayList<T>(this.size)
    for (item in this) {
        item?.let { result.add(it) }
    }
    return result
}
