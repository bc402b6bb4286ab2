package com.evrebex.captain.fenranor.utils.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * RxJava2.x事件绑定
 */
interface IReactiveBinder {

    /**
     * Call before any addBinder; the implementation throws until this has run.
     */
    fun init()

    /**
     * Disposes every subscription added through addBinder; init must be called again before
     * binding anew.
     */
    fun unbind()

    fun <T : Any> addBinder(observable: Observable<T>, onNext: (t: T) -> Unit)

    fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    )

    fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        onSubscribe: (Disposable) -> Unit
    )

    /**
     * Same as addBinder(observable, onNext), called on the observable. It returns the observable,
     * which also keeps its JVM signature apart from that overload.
     */
    fun <T : Any> Observable<T>.addBinder(onNext: (t: T) -> Unit): Observable<T> = also { addBinder(it, onNext) }
}
