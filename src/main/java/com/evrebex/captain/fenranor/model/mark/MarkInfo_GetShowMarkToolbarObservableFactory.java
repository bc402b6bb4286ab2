/*
 * Supplies the Observable of MarkInfo.MarkSide values that the held MarkInfo module returns from
 * getShowMarkToolbarObservable. Each get() call goes through the static helper and asks the module
 * again.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MarkInfo_GetShowMarkToolbarObservableFactory implements Factory<Observable<MarkInfo.MarkSide>> {
  private final MarkInfo module;

  public MarkInfo_GetShowMarkToolbarObservableFactory(MarkInfo module) {
    this.module = module;
  }

  @Override
  public Observable<MarkInfo.MarkSide> get() {
    return getShowMarkToolbarObservable(module);
  }

  public static MarkInfo_GetShowMarkToolbarObservableFactory create(MarkInfo module) {
    return new MarkInfo_GetShowMarkToolbarObservableFactory(module);
  }

  public static Observable<MarkInfo.MarkSide> getShowMarkToolbarObservable(MarkInfo instance) {
    // Throws NullPointerException when the module returns null, so consumers can subscribe without
    // a null check.
    return Preconditions.checkNotNullFromProvides(
        instance.getShowMarkToolbarObservable());
  }
}
