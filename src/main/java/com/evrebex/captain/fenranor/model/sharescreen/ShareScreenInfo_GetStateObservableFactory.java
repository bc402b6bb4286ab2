/*
 * Provides the module's Observable of ShareScreenInfo.State values. get() forwards to the static
 * method, so callers holding only the module reach the same checked value.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ShareScreenInfo_GetStateObservableFactory implements Factory<Observable<ShareScreenInfo.State>> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetStateObservableFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ShareScreenInfo.State> get() {
    return getStateObservable(module);
  }

  public static ShareScreenInfo_GetStateObservableFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetStateObservableFactory(module);
  }

  public static Observable<ShareScreenInfo.State> getStateObservable(ShareScreenInfo instance) {
    // A null from the module throws NullPointerException before any consumer can subscribe to it.
    return Preconditions.checkNotNullFromProvides(instance.getStateObservable());
  }
}
