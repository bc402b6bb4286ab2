/*
 * Provides the SIP call-history fetch-state Observable from CallInfo: get hands off to the static
 * method, which calls the module and enforces a non-null result.
 */
package com.evrebex.captain.fenranor.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchSipCallHistoryStateObservableFactory implements Factory<Observable<NetworkState>> {
  private final CallInfo module;

  public CallInfo_GetFetchSipCallHistoryStateObservableFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchSipCallHistoryStateObservable(module);
  }

  /**
   * create builds the same factory as the public constructor and serves as the static entry point.
   */
  public static CallInfo_GetFetchSipCallHistoryStateObservableFactory create(CallInfo module) {
    return new CallInfo_GetFetchSipCallHistoryStateObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if CallInfo returns null.
   */
  public static Observable<NetworkState> getFetchSipCallHistoryStateObservable(CallInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchSipCallHistoryStateObservable());
  }
}
