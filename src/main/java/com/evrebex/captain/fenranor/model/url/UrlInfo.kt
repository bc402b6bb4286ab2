/*
 * Holds the invite URL and its expiry, and relays fetch-state updates through a PublishSubject.
 * That subject replays nothing, so only states pushed after subscribing arrive, and consecutive
 * equal states are dropped.
 */
package com.evrebex.captain.fenranor.model.url

import com.evrebex.captain.fenranor.model.netinfo.NetworkState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UrlInfo {
    var inviteEncodedUrlExpireIn = 0L

    var inviteEncodedUrl = ""


    private val fetchingInviteUrlSubject = PublishSubject.create<NetworkState>()
    val fetchingInviteUrlObservable: Observable<NetworkState>
        get() = fetchingInviteUrlSubject.distinctUntilChanged()

    fun updateFetchInviteUrlState(state: NetworkState) {
        fetchingInviteUrlSubject.onNext(state)
    }



    internal fun provideSelf() = this
}
