/*
 * Passes integer results of adding local video to subscribers through a PublishSubject, so a
 * subscriber sees only results emitted after it subscribes.
 */
package com.evrebex.captain.fenranor.model.media.localPreview

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LocalPreview {

    private val mAddLocalVideoResultSubject: PublishSubject<Int> = PublishSubject.create()

    internal fun provideSelf(): LocalPreview {
        return this
    }

    /**
     * mAddLocalVideoResultSubject
     *
     * @return 请用 distinctUntilChanged 避免重复信号
     */
    fun getAddLocalVideoResultObservable(): Observable<Int> {
        // Repeated equal results in a row are dropped for each subscriber, so 0, 0, 1 arrives as
        // 0, 1.
        return mAddLocalVideoResultSubject.distinctUntilChanged()
    }

    fun updateAddLocalVideoResult(result: Int) {
        mAddLocalVideoResultSubject.onNext(result)
    }

}
