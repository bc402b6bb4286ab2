/*
 * Provides ViewModeInfo's Observable of Boolean from isOpenCustomLayoutObservable, paired with the
 * single-value isOpenCustomLayout factory. get forwards to the static method, which components can
 * also call directly.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ViewModeInfo_IsOpenCustomLayoutObservableFactory implements Factory<Observable<Boolean>> {
  private final ViewModeInfo module;

  public ViewModeInfo_IsOpenCustomLayoutObservableFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isOpenCustomLayoutObservable(module);
  }

  public static ViewModeInfo_IsOpenCustomLayoutObservableFactory create(ViewModeInfo module) {
    return new ViewModeInfo_IsOpenCustomLayoutObservableFactory(module);
  }

  /**
   * Rejects a null Observable with a NullPointerException, but the items it emits are not checked.
   */
  public static Observable<Boolean> isOpenCustomLayoutObservable(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.isOpenCustomLayoutObservable());
  }
}
