/*
 * Base for each drive's login back end: exchange an auth code, fetch the user and refresh a token,
 * each as an Observable.
 */
package com.jalnovo.login.third.base

import io.reactivex.Observable

abstract class AbsLoginRepository {
    abstract fun requestToken(authCode: String): Observable<out DriveToken>
    abstract fun requestUserInfo(authToken: String): Observable<out DriveUser>
    abstract fun refreshToken(refreshToken: String): Observable<out DriveToken>


}
