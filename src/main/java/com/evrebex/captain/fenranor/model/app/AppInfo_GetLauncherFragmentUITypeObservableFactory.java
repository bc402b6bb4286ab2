package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Returns the module's UI type stream on each get; this factory keeps no copy of it.
 */
public final class AppInfo_GetLauncherFragmentUITypeObservableFactory implements c_2<Observable<LauncherUiType>> {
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
    return f_2.e(instance.getLauncherFragmentUITypeObservable());
  }
}
