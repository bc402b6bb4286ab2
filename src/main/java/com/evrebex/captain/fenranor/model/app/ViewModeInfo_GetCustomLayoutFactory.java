/*
 * Supplies the CustomLayoutInfo from ViewModeInfo.getCustomLayout as a dependency. The factory
 * stores only the module, so each get call reads the layout from it rather than from a cached
 * copy.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModeInfo_GetCustomLayoutFactory implements Factory<CustomLayoutInfo> {
  private final ViewModeInfo module;

  public ViewModeInfo_GetCustomLayoutFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public CustomLayoutInfo get() {
    return getCustomLayout(module);
  }

  public static ViewModeInfo_GetCustomLayoutFactory create(ViewModeInfo module) {
    return new ViewModeInfo_GetCustomLayoutFactory(module);
  }

  /**
   * Fails with a NullPointerException when getCustomLayout returns null.
   */
  public static CustomLayoutInfo getCustomLayout(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCustomLayout());
  }
}
