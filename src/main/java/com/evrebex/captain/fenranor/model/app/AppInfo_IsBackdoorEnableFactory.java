/*
 * Exposes AppInfo.isBackdoorEnable as a Boolean binding. get boxes the primitive result, and no
 * value is cached, so each get call asks the module again.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class AppInfo_IsBackdoorEnableFactory implements Factory<Boolean> {
  private final AppInfo module;

  public AppInfo_IsBackdoorEnableFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isBackdoorEnable(module);
  }

  public static AppInfo_IsBackdoorEnableFactory create(AppInfo module) {
    return new AppInfo_IsBackdoorEnableFactory(module);
  }

  /**
   * A primitive boolean cannot be null, so no null check is made.
   */
  public static boolean isBackdoorEnable(AppInfo instance) {
    return instance.isBackdoorEnable();
  }
}
