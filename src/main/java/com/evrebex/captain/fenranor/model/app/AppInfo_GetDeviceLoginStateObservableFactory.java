package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Returns whatever stream the module gives on each get; this factory adds no caching or sharing.
 */
public final class AppInfo_GetDeviceLoginStateObservableFactory implements c_2<Observable<LoginStateType>> {
  private final AppInfo module;

  public AppInfo_GetDeviceLoginStateObservableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Observable<LoginStateType> get() {
    return getDeviceLoginStateObservable(module);
  }

  public static AppInfo_GetDeviceLoginStateObservableFactory create(AppInfo module) {
    return new AppInfo_GetDeviceLoginStateObservableFactory(module);
  }

  public static Observable<LoginStateType> getDeviceLoginStateObservable(AppInfo instance) {
    return f_2.e(instance.getDeviceLoginStateObservable());
  }
}
