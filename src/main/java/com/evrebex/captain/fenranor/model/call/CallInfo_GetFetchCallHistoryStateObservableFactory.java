package com.evrebex.captain.fenranor.model.call;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchCallHistoryStateObservableFactory implements c_2<Observable<NetworkState>> {
  private final CallInfo module;

  public CallInfo_GetFetchCallHistoryStateObservableFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchCallHistoryStateObservable(module);
  }

  public static CallInfo_GetFetchCallHistoryStateObservableFactory create(CallInfo module) {
    return new CallInfo_GetFetchCallHistoryStateObservableFactory(module);
  }

  /**
   * Reads getFetchCallHistoryStateObservable on every call and never stores it.
   */
  public static Observable<NetworkState> getFetchCallHistoryStateObservable(CallInfo instance) {
    return f_2.e(instance.getFetchCallHistoryStateObservable());
  }
}
