/*
 * Supplies the Observable<Boolean> from MenuInfo's isStatisticsShowObservable through Dagger's
 * Factory interface. The held module is asked again on every get() rather than the stream being
 * kept here.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MenuInfo_IsStatisticsShowObservableFactory implements Factory<Observable<Boolean>> {
  private final MenuInfo module;

  public MenuInfo_IsStatisticsShowObservableFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isStatisticsShowObservable(module);
  }

  public static MenuInfo_IsStatisticsShowObservableFactory create(MenuInfo module) {
    return new MenuInfo_IsStatisticsShowObservableFactory(module);
  }

  public static Observable<Boolean> isStatisticsShowObservable(MenuInfo instance) {
    // Fails with NullPointerException when the module hands back null instead of a stream.
    return Preconditions.checkNotNullFromProvides(instance.isStatisticsShowObservable());
  }
}
