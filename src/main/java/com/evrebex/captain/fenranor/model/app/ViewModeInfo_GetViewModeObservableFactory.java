/*
 * Provides ViewModeInfo's Observable of ViewMode for consumers that subscribe to the emitted modes
 * instead of reading one value through the getViewMode factory.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ViewModeInfo_GetViewModeObservableFactory implements Factory<Observable<ViewMode>> {
  private final ViewModeInfo module;

  public ViewModeInfo_GetViewModeObservableFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ViewMode> get() {
    return getViewModeObservable(module);
  }

  public static ViewModeInfo_GetViewModeObservableFactory create(ViewModeInfo module) {
    return new ViewModeInfo_GetViewModeObservableFactory(module);
  }

  /**
   * Only the returned Observable is checked; a null stream throws a NullPointerException before
   * injection.
   */
  public static Observable<ViewMode> getViewModeObservable(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getViewModeObservable());
  }
}
