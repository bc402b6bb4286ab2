/*
 * Dagger factory supplying an Observable of Boolean for the float-window permission. get delegates
 * to the static method, which asks the AppInfo module on every call, so the module controls
 * whether subscribers share one stream.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppInfo_GetHasFloatWindowPermissionObservableFactory implements Factory<Observable<Boolean>> {
  private final AppInfo module;

  public AppInfo_GetHasFloatWindowPermissionObservableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getHasFloatWindowPermissionObservable(module);
  }

  public static AppInfo_GetHasFloatWindowPermissionObservableFactory create(AppInfo module) {
    return new AppInfo_GetHasFloatWindowPermissionObservableFactory(module);
  }

  public static Observable<Boolean> getHasFloatWindowPermissionObservable(AppInfo instance) {
    // Throws instead of returning a null stream.
    return Preconditions.checkNotNullFromProvides(instance.getHasFloatWindowPermissionObservable());
  }
}
