/*
 * Supplies the Observable<Boolean> from MenuInfo's isChatWindowShowObservable through Dagger's
 * Factory interface. The module is queried on each get(); no stream is held in this class.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MenuInfo_IsChatWindowShowObservableFactory implements Factory<Observable<Boolean>> {
  private final MenuInfo module;

  public MenuInfo_IsChatWindowShowObservableFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isChatWindowShowObservable(module);
  }

  public static MenuInfo_IsChatWindowShowObservableFactory create(MenuInfo module) {
    return new MenuInfo_IsChatWindowShowObservableFactory(module);
  }

  public static Observable<Boolean> isChatWindowShowObservable(MenuInfo instance) {
    // If the module returns null, a NullPointerException is thrown at this point instead of
    // passing on a null stream.
    return Preconditions.checkNotNullFromProvides(instance.isChatWindowShowObservable());
  }
}
