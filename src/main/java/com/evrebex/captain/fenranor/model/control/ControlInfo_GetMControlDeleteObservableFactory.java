/*
 * Provides the ControlInfo module's delete-control Boolean stream through Dagger. Every get() goes
 * through the static method, so both paths share the same non-null check.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlDeleteObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlDeleteObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlDeleteObservable(module);
  }

  public static ControlInfo_GetMControlDeleteObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlDeleteObservableFactory(module);
  }

  /**
   * This is static so a caller that holds only the module can fetch the stream without creating
   * this factory.
   */
  public static Observable<Boolean> getMControlDeleteObservable(ControlInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMControlDeleteObservable());
  }
}
