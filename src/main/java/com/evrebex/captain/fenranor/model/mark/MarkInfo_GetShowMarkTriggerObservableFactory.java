/*
 * Supplies the Observable of Boolean that the held MarkInfo module returns from
 * getShowMarkTriggerObservable, querying the module on every get() call through the static helper.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MarkInfo_GetShowMarkTriggerObservableFactory implements Factory<Observable<Boolean>> {
  private final MarkInfo module;

  public MarkInfo_GetShowMarkTriggerObservableFactory(MarkInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getShowMarkTriggerObservable(module);
  }

  public static MarkInfo_GetShowMarkTriggerObservableFactory create(MarkInfo module) {
    return new MarkInfo_GetShowMarkTriggerObservableFactory(module);
  }

  public static Observable<Boolean> getShowMarkTriggerObservable(MarkInfo instance) {
    // Turns a null Observable from the module into a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(
        instance.getShowMarkTriggerObservable());
  }
}
