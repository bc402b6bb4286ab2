/*
 * Dagger factory supplying an Observable of the device login state. get delegates to the static
 * method, which asks the AppInfo module on every call, so the module controls whether subscribers
 * share one stream.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppInfo_GetDeviceLoginStateObservableFactory implements Factory<Observable<LoginStateType>> {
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
    // Throws instead of returning a null stream.
    return Preconditions.checkNotNullFromProvides(instance.getDeviceLoginStateObservable());
  }
}
