/*
 * Exposes the held UrlInfo's getFetchingInviteUrlObservable to Dagger as a provider of
 * Observable<NetworkState>; get() routes through the static helper, so the module is asked afresh
 * on every call and a null stream is rejected.
 */
package com.evrebex.captain.fenranor.model.url;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

public final class UrlInfo_GetFetchingInviteUrlObservableFactory implements Factory<Observable<NetworkState>> {
  private final UrlInfo module;

  public UrlInfo_GetFetchingInviteUrlObservableFactory(UrlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchingInviteUrlObservable(module);
  }

  public static UrlInfo_GetFetchingInviteUrlObservableFactory create(UrlInfo module) {
    return new UrlInfo_GetFetchingInviteUrlObservableFactory(module);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws NullPointerException if
   * the module returns null.
   */
  public static Observable<NetworkState> getFetchingInviteUrlObservable(UrlInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchingInviteUrlObservable());
  }
}
