/*
 * Hands out the mute-control Boolean stream held by the ControlInfo module. get() is routed
 * through the static method, so the non-null check applies on both paths.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlMuteObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlMuteObservableFactory(ControlInfo module) {
    // The module is kept for the whole life of the factory and is asked again on every get().
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlMuteObservable(module);
  }

  public static ControlInfo_GetMControlMuteObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlMuteObservableFactory(module);
  }

  public static Observable<Boolean> getMControlMuteObservable(ControlInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMControlMuteObservable());
  }
}
