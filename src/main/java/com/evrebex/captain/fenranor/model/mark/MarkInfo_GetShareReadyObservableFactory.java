/*
 * Supplies the Observable of Boolean that the held MarkInfo module returns from
 * getShareReadyObservable. get() and the static helper both end in the same module call, made anew
 * each time.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MarkInfo_GetShareReadyObservableFactory implements Factory<Observable<Boolean>> {
  private final MarkInfo module;

  public MarkInfo_GetShareReadyObservableFactory(MarkInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getShareReadyObservable(module);
  }

  public static MarkInfo_GetShareReadyObservableFactory create(MarkInfo module) {
    return new MarkInfo_GetShareReadyObservableFactory(module);
  }

  public static Observable<Boolean> getShareReadyObservable(MarkInfo instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.getShareReadyObservable());
  }
}
