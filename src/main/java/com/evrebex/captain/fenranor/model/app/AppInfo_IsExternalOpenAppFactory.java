/*
 * Exposes AppInfo.isExternalOpenApp as a Boolean binding, and get boxes the primitive that the
 * static method returns.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class AppInfo_IsExternalOpenAppFactory implements Factory<Boolean> {
  private final AppInfo module;

  public AppInfo_IsExternalOpenAppFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isExternalOpenApp(module);
  }

  public static AppInfo_IsExternalOpenAppFactory create(AppInfo module) {
    return new AppInfo_IsExternalOpenAppFactory(module);
  }

  /**
   * The return type is primitive, so no null check is made, unlike the factories that return
   * objects.
   */
  public static boolean isExternalOpenApp(AppInfo instance) {
    return instance.isExternalOpenApp();
  }
}
