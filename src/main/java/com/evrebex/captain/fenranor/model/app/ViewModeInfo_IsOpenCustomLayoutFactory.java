/*
 * Exposes ViewModeInfo.isOpenCustomLayout as a Boolean binding. get autoboxes the primitive, and
 * nothing is cached, so every call returns the module's current answer.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class ViewModeInfo_IsOpenCustomLayoutFactory implements Factory<Boolean> {
  private final ViewModeInfo module;

  public ViewModeInfo_IsOpenCustomLayoutFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isOpenCustomLayout(module);
  }

  public static ViewModeInfo_IsOpenCustomLayoutFactory create(ViewModeInfo module) {
    return new ViewModeInfo_IsOpenCustomLayoutFactory(module);
  }

  /**
   * The return type is primitive, so no null check is made.
   */
  public static boolean isOpenCustomLayout(ViewModeInfo instance) {
    return instance.isOpenCustomLayout();
  }
}
