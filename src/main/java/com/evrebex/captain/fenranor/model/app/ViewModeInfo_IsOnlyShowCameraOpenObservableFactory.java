/*
 * Provides ViewModeInfo's Observable of Boolean from isOnlyShowCameraOpenObservable, the streaming
 * counterpart of the single-value isOnlyShowCameraOpen factory. get forwards to the static method,
 * so components can call either one.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ViewModeInfo_IsOnlyShowCameraOpenObservableFactory implements Factory<Observable<Boolean>> {
  private final ViewModeInfo module;

  public ViewModeInfo_IsOnlyShowCameraOpenObservableFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isOnlyShowCameraOpenObservable(module);
  }

  public static ViewModeInfo_IsOnlyShowCameraOpenObservableFactory create(ViewModeInfo module) {
    return new ViewModeInfo_IsOnlyShowCameraOpenObservableFactory(module);
  }

  /**
   * A null Observable from the module triggers a NullPointerException, but the Boolean items it
   * emits are not checked here.
   */
  public static Observable<Boolean> isOnlyShowCameraOpenObservable(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.isOnlyShowCameraOpenObservable());
  }
}
