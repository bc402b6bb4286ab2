/*
 * Supplies the home-control Boolean stream from the ControlInfo module given at construction.
 * get() reads the module again on every call, because this factory keeps no copy of the result.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlHomeObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlHomeObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlHomeObservable(module);
  }

  public static ControlInfo_GetMControlHomeObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlHomeObservableFactory(module);
  }

  public static Observable<Boolean> getMControlHomeObservable(ControlInfo instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getMControlHomeObservable());
  }
}
