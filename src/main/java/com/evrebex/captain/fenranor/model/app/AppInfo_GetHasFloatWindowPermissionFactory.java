package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;

public final class AppInfo_GetHasFloatWindowPermissionFactory implements Factory<Boolean> {
  private final AppInfo module;

  public AppInfo_GetHasFloatWindowPermissionFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getHasFloatWindowPermission(module);
  }

  public static AppInfo_GetHasFloatWindowPermissionFactory create(AppInfo module) {
    return new AppInfo_GetHasFloatWindowPermissionFactory(module);
  }

  /**
   * Unlike the other providers, the value is returned without Preconditions.checkNotNullFromProvides; get boxes it into Boolean.
   */
  public static boolean getHasFloatWindowPermission(AppInfo instance) {
    return instance.getHasFloatWindowPermission();
  }
}
