/*
 * Supplies the Observable<Boolean> from MenuInfo's isAutoHideMenuObservable through Dagger's
 * Factory interface. get() delegates to the static helper, which calls the held module every time.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MenuInfo_IsAutoHideMenuObservableFactory implements Factory<Observable<Boolean>> {
  private final MenuInfo module;

  public MenuInfo_IsAutoHideMenuObservableFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isAutoHideMenuObservable(module);
  }

  public static MenuInfo_IsAutoHideMenuObservableFactory create(MenuInfo module) {
    return new MenuInfo_IsAutoHideMenuObservableFactory(module);
  }

  public static Observable<Boolean> isAutoHideMenuObservable(MenuInfo instance) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.isAutoHideMenuObservable());
  }
}
