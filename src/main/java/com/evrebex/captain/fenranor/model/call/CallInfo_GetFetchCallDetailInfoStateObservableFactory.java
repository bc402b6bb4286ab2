/*
 * Hands Dagger the CallInfo module's Observable of NetworkState for fetching call detail info; get
 * goes through the static method, so both paths apply the same null check.
 */
package com.evrebex.captain.fenranor.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchCallDetailInfoStateObservableFactory implements Factory<Observable<NetworkState>> {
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
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so injected
   * consumers never receive a null stream.
   */
  public static Observable<NetworkState> getFetchCallDetailInfoStateObservable(CallInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchCallDetailInfoStateObservable());
  }
}
