/*
 * Supplies the ControlInfo module's okay-control Boolean stream for injection. On each get() it
 * fetches the stream from the stored module and rejects null before returning it.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlOkayObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlOkayObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMControlOkayObservable(module);
  }

  public static ControlInfo_GetMControlOkayObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlOkayObservableFactory(module);
  }

  /**
   * This is static so the value can be fetched from a module instance without building the factory
   * first.
   */
  public static Observable<Boolean> getMControlOkayObservable(ControlInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMControlOkayObservable());
  }
}
