/*
 * Contract for running a callable on the UI thread, optionally after a delay, or on a worker,
 * service or single-thread executor, with a Future returned for the result.
 */
package com.evrebex.captain.fenranor.module.app.thread

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * @ClassName:    IThreadRunner
 */
interface IThreadRunner {
    fun <T> runOnUIThread(callable: () -> T): Future<T>
    fun <T> runOnUIThread(callable: () -> T, delay: Long, unit: TimeUnit): Future<T>
    fun <T> runOnWorkerThread(callable: () -> T): Future<T>?
    fun <T> runOnServiceThread(callable: () -> T): Future<T>?
    fun <T> runOnSingleThread(callable: () -> T): Future<T>?
}
