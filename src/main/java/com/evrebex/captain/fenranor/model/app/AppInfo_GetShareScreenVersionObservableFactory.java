/*
 * Supplies the Observable of strings from the held AppInfo's getShareScreenVersionObservable as a
 * dependency. get forwards to the static method, so a component can also call that method without
 * building this factory.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppInfo_GetShareScreenVersionObservableFactory implements Factory<Observable<String>> {
  private final AppInfo module;

  public AppInfo_GetShareScreenVersionObservableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getShareScreenVersionObservable(module);
  }

  public static AppInfo_GetShareScreenVersionObservableFactory create(AppInfo module) {
    return new AppInfo_GetShareScreenVersionObservableFactory(module);
  }

  /**
   * A null return from the module becomes a NullPointerException, so consumers never receive a
   * null stream.
   */
  public static Observable<String> getShareScreenVersionObservable(AppInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getShareScreenVersionObservable());
  }
}
