/*
 * Dagger factory supplying an Observable of LauncherUiType for the launcher fragment. get
 * delegates to the static method, which asks the AppInfo module on every call, so the module
 * decides whether one stream is reused.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppInfo_GetLauncherFragmentUITypeObservableFactory implements Factory<Observable<LauncherUiType>> {
  private final AppInfo module;

  public AppInfo_GetLauncherFragmentUITypeObservableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Observable<LauncherUiType> get() {
    return getLauncherFragmentUITypeObservable(module);
  }

  public static AppInfo_GetLauncherFragmentUITypeObservableFactory create(AppInfo module) {
    return new AppInfo_GetLauncherFragmentUITypeObservableFactory(module);
  }

  public static Observable<LauncherUiType> getLauncherFragmentUITypeObservable(AppInfo instance) {
    // Throws instead of returning a null stream.
    return Preconditions.checkNotNullFromProvides(instance.getLauncherFragmentUITypeObservable());
  }
}
