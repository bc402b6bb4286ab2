package com.evrebex.captain.fenranor.model.call;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchSipCallHistoryStateObservableFactory implements c_2<Observable<NetworkState>> {
  private final CallInfo module;

  public CallInfo_GetFetchSipCallHistoryStateObservableFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchSipCallHistoryStateObservable(module);
  }

  public static CallInfo_GetFetchSipCallHistoryStateObservableFactory create(CallInfo module) {
    return new CallInfo_GetFetchSipCallHistoryStateObservableFactory(module);
  }

  /**
   * Each call reaches the module afresh.
   */
  public static Observable<NetworkState> getFetchSipCallHistoryStateObservable(CallInfo instance) {
    return f_2.e(instance.getFetchSipCallHistoryStateObservable());
  }
}
