/*
 * Exposes AppInfo.isDebug as a Boolean binding. get autoboxes the primitive result, and with no
 * cached field, each call queries the module afresh.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class AppInfo_IsDebugFactory implements Factory<Boolean> {
  private final AppInfo module;

  public AppInfo_IsDebugFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isDebug(module);
  }

  public static AppInfo_IsDebugFactory create(AppInfo module) {
    return new AppInfo_IsDebugFactory(module);
  }

  public static boolean isDebug(AppInfo instance) {
    return instance.isDebug();
  }
}
