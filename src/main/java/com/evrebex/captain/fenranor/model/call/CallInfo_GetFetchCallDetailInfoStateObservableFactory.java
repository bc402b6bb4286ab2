package com.evrebex.captain.fenranor.model.call;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchCallDetailInfoStateObservableFactory implements c_2<Observable<NetworkState>> {
  private final CallInfo module;

  public CallInfo_GetFetchCallDetailInfoStateObservableFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchCallDetailInfoStateObservable(module);
  }

  public static CallInfo_GetFetchCallDetailInfoStateObservableFactory create(CallInfo module) {
    return new CallInfo_GetFetchCallDetailInfoStateObservableFactory(module);
  }

  /**
   * Not cached here: every get() calls the module getter anew.
   */
  public static Observable<NetworkState> getFetchCallDetailInfoStateObservable(CallInfo instance) {
    return f_2.e(instance.getFetchCallDetailInfoStateObservable());
  }
}
