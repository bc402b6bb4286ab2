/*
 * Dagger factory supplying an Observable of the server version string. get delegates to the static
 * method, which asks the AppInfo module on every call, so the module decides whether one stream is
 * reused.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppInfo_GetServerVersionObservableFactory implements Factory<Observable<String>> {
  private final AppInfo module;

  public AppInfo_GetServerVersionObservableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getServerVersionObservable(module);
  }

  public static AppInfo_GetServerVersionObservableFactory create(AppInfo module) {
    return new AppInfo_GetServerVersionObservableFactory(module);
  }

  public static Observable<String> getServerVersionObservable(AppInfo instance) {
    // Throws instead of returning a null stream.
    return Preconditions.checkNotNullFromProvides(instance.getServerVersionObservable());
  }
}
