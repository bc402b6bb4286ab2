/*
 * Supplies the ViewMode from ViewModeInfo.getViewMode as a dependency. get forwards to the static
 * method, and no value is kept between calls.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModeInfo_GetViewModeFactory implements Factory<ViewMode> {
  private final ViewModeInfo module;

  public ViewModeInfo_GetViewModeFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public ViewMode get() {
    return getViewMode(module);
  }

  public static ViewModeInfo_GetViewModeFactory create(ViewModeInfo module) {
    return new ViewModeInfo_GetViewModeFactory(module);
  }

  /**
   * Throws a NullPointerException if the module yields a null ViewMode.
   */
  public static ViewMode getViewMode(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getViewMode());
  }
}
