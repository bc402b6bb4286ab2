/*
 * Collects RxJava subscriptions into one CompositeDisposable so they can be cancelled together.
 * init must run before any addBinder call. Each addBinder subscribes at once and adds the
 * resulting Disposable to the container. unbind cancels them all and drops the container, after
 * which init is needed again before binding more.
 */
package com.evrebex.captain.fenranor.utils.rx

import android.util.Log
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ReactiveBinder : IReactiveBinder {

    /**
     * This is null before init and after unbind, and every addBinder overload treats null as a
     * usage error by throwing UnsupportedOperationException.
     */
    private var mDisposable: CompositeDisposable? = null

    override fun init() {
        // Repeated init calls keep the existing container, so subscriptions already added survive.
        if (mDisposable == null) {
            mDisposable = CompositeDisposable()
        }
    }

    override fun unbind() {
        if (mDisposable != null) {
            mDisposable!!.clear()
            mDisposable!!.dispose()
            // A new init then builds a fresh container; a disposed CompositeDisposable would
            // immediately dispose anything later added to it.
            mDisposable = null
        }
    }

    override fun <T : Any> addBinder(observable: Observable<T>, onNext: (t: T) -> Unit) {
        // Because of the safe call, the observable is only subscribed when the container exists;
        // errors are not handed back to the caller but logged at debug level with their stack
        // trace.
        mDisposable?.add(
            observable.subscribe({ t -> onNext(t) }, { throwable ->
                AppLogger.debugWithTag(
                    TAG,
                    "binder stackTrace: ${Log.getStackTraceString(throwable)}"
                )
            })
        ) ?: throw UnsupportedOperationException("需要在init之后开始执行绑定")
    }

    override fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        mDisposable?.also {
            it.add(observable.subscribe({ t -> onNext(t) }, { throwable -> onError(throwable) }))
        } ?: throw UnsupportedOperationException("需要在init之后开始执行绑定")
    }

    override fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ) {
        mDisposable?.also {
            it.add(observable.subscribe({ t -> onNext(t) }, { throwable -> onError(throwable) }, {
                onComplete()
            }))
        } ?: throw UnsupportedOperationException("需要在init之后开始执行绑定")

    }

    override fun <T : Any> addBinder(
        observable: Observable<T>,
        onNext: (t: T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        onSubscribe: (Disposable) -> Unit
    ) {
        mDisposable?.also {
            it.add(observable.subscribe({ t -> onNext(t) }, { throwable -> onError(throwable) }, {
                onComplete()
            }, { onSubscribe(it) }))
        } ?: throw UnsupportedOperationException("需要在init之后开始执行绑定")
    }

    companion object {
        private const val TAG = "ReactiveBinder"
    }

}
