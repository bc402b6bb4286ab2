package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Returns the module's server version stream on each get; this factory adds no caching.
 */
public final class AppInfo_GetServerVersionObservableFactory implements c_2<Observable<String>> {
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
    return f_2.e(instance.getServerVersionObservable());
  }
}
