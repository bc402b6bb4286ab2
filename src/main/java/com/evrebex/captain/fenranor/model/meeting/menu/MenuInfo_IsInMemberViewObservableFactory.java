/*
 * Supplies the Observable<Boolean> from MenuInfo's isInMemberViewObservable through Dagger's
 * Factory. get() passes the held module to the static helper, which asks it anew each time.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MenuInfo_IsInMemberViewObservableFactory implements Factory<Observable<Boolean>> {
  private final MenuInfo module;

  public MenuInfo_IsInMemberViewObservableFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isInMemberViewObservable(module);
  }

  public static MenuInfo_IsInMemberViewObservableFactory create(MenuInfo module) {
    return new MenuInfo_IsInMemberViewObservableFactory(module);
  }

  public static Observable<Boolean> isInMemberViewObservable(MenuInfo instance) {
    // If the module returns null, NullPointerException is thrown instead of handing out a null
    // stream.
    return Preconditions.checkNotNullFromProvides(instance.isInMemberViewObservable());
  }
}
