/*
 * Exposes the ControlInfo module's back-control Boolean stream for injection. get() forwards to
 * the static method, which reads the module on each call and checks that the Observable is not
 * null.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlBackObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlBackObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlBackObservable(module);
  }

  public static ControlInfo_GetMControlBackObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlBackObservableFactory(module);
  }

  public static Observable<Boolean> getMControlBackObservable(ControlInfo instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here
    // instead of handing null to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getMControlBackObservable());
  }
}
