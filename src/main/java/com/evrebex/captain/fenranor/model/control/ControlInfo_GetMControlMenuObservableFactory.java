/*
 * Provides the ControlInfo module's menu-control Boolean stream. create() and the constructor only
 * store the module, and the stream is fetched when get() or the static method runs.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlMenuObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlMenuObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlMenuObservable(module);
  }

  public static ControlInfo_GetMControlMenuObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlMenuObservableFactory(module);
  }

  public static Observable<Boolean> getMControlMenuObservable(ControlInfo instance) {
    // A null stream from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getMControlMenuObservable());
  }
}
