/*
 * Supplies the Observable of Integer that the held LocalPreview module returns from
 * getAddLocalVideoResultObservable. get() forwards to the static helper, so the module is
 * consulted on every call and the factory keeps no result of its own.
 */
package com.evrebex.captain.fenranor.model.media.localPreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class LocalPreview_GetAddLocalVideoResultObservableFactory implements Factory<Observable<Integer>> {
  private final LocalPreview module;

  public LocalPreview_GetAddLocalVideoResultObservableFactory(LocalPreview module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getAddLocalVideoResultObservable(module);
  }

  public static LocalPreview_GetAddLocalVideoResultObservableFactory create(LocalPreview module) {
    return new LocalPreview_GetAddLocalVideoResultObservableFactory(module);
  }

  public static Observable<Integer> getAddLocalVideoResultObservable(LocalPreview instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.getAddLocalVideoResultObservable());
  }
}
