/*
 * Supplies ViewModeInfo's Observable of CustomLayoutInfo, so injected consumers can subscribe to
 * the values it emits instead of reading one value through the getCustomLayout factory. get
 * forwards to the static method.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ViewModeInfo_GetCustomLayoutObservableFactory implements Factory<Observable<CustomLayoutInfo>> {
  private final ViewModeInfo module;

  public ViewModeInfo_GetCustomLayoutObservableFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Observable<CustomLayoutInfo> get() {
    return getCustomLayoutObservable(module);
  }

  public static ViewModeInfo_GetCustomLayoutObservableFactory create(ViewModeInfo module) {
    return new ViewModeInfo_GetCustomLayoutObservableFactory(module);
  }

  /**
   * The null check covers only the Observable itself, not the items it emits.
   */
  public static Observable<CustomLayoutInfo> getCustomLayoutObservable(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCustomLayoutObservable());
  }
}
