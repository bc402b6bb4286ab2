/*
 * Provides ShareScreenInfo's error Observable by forwarding get() to a static method that queries
 * the module afresh each time instead of keeping the result.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ShareScreenInfo_GetErrorObservableFactory implements Factory<Observable<Integer>> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetErrorObservableFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getErrorObservable(module);
  }

  public static ShareScreenInfo_GetErrorObservableFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetErrorObservableFactory(module);
  }

  public static Observable<Integer> getErrorObservable(ShareScreenInfo instance) {
    // A null from the module throws NullPointerException before it reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.getErrorObservable());
  }
}
