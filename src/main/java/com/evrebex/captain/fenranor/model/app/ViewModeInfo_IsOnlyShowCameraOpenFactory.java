/*
 * Exposes ViewModeInfo.isOnlyShowCameraOpen as a Boolean binding. get boxes the primitive and,
 * since it holds only the module, reads the flag again on every call.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class ViewModeInfo_IsOnlyShowCameraOpenFactory implements Factory<Boolean> {
  private final ViewModeInfo module;

  public ViewModeInfo_IsOnlyShowCameraOpenFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isOnlyShowCameraOpen(module);
  }

  public static ViewModeInfo_IsOnlyShowCameraOpenFactory create(ViewModeInfo module) {
    return new ViewModeInfo_IsOnlyShowCameraOpenFactory(module);
  }

  /**
   * The result is primitive, so it needs no null check.
   */
  public static boolean isOnlyShowCameraOpen(ViewModeInfo instance) {
    return instance.isOnlyShowCameraOpen();
  }
}
