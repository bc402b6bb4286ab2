/*
 * Keeps two display flags, each backed by a BehaviorSubject starting at false, plus the banner
 * list, pop-up URL and bottom-left content.
 */
package com.evrebex.captain.fenranor.model.eagle

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class EagleInfo {
    private val showPopSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    internal fun provideSelf(): EagleInfo = this

    /**
     * Built once at construction. Subscribers get the current flag and then only real changes.
     */
    val showPopEagleObservable: Observable<Boolean> = showPopSubject.distinctUntilChanged()
    var showPopEagle: Boolean
        get() = showPopSubject.value!!
        set(value) = showPopSubject.onNext(value)

    /**
     * Stays null until assigned, so readers must handle the missing list.
     */
    var banners: List<String>? = null

    var popUrl: String = ""


    private val showLeftBottomSubject : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Exposes the raw subject with no distinct filter, so every set re-emits, even an unchanged
     * value.
     */
    val showLeftBottomEagleObservable: Observable<Boolean> = showLeftBottomSubject
    var showLeftBottomEagle: Boolean
        get() = showLeftBottomSubject.value!!
        set(value) = showLeftBottomSubject.onNext(value)

    var leftBottomContent : String =""
}
