/*
 * Provides ShareScreenInfo's sharer Observable. get() delegates to the static accessor, which
 * calls the module each time and returns its stream unchanged.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ShareScreenInfo_GetSharerObservableFactory implements Factory<Observable<String>> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetSharerObservableFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getSharerObservable(module);
  }

  public static ShareScreenInfo_GetSharerObservableFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetSharerObservableFactory(module);
  }

  public static Observable<String> getSharerObservable(ShareScreenInfo instance) {
    // A null Observable throws NullPointerException here rather than failing later when a consumer
    // subscribes.
    return Preconditions.checkNotNullFromProvides(instance.getSharerObservable());
  }
}
