/*
 * Wraps the CallInfo module's call-history fetch-state Observable as a Dagger Factory, forwarding
 * each get call to the module and rejecting a null stream.
 */
package com.evrebex.captain.fenranor.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetFetchCallHistoryStateObservableFactory implements Factory<Observable<NetworkState>> {
  private final CallInfo module;

  /**
   * The module is held for the factory's whole life, and every get reads from this same instance.
   */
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
   * This method can be used without a factory instance; a null result raises NullPointerException.
   */
  public static Observable<NetworkState> getFetchCallHistoryStateObservable(CallInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchCallHistoryStateObservable());
  }
}
