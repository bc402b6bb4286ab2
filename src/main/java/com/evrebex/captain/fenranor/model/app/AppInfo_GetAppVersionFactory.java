package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Reads the version from the module on every get; nothing is cached here.
 */
public final class AppInfo_GetAppVersionFactory implements c_2<String> {
  private final AppInfo module;

  public AppInfo_GetAppVersionFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getAppVersion(module);
  }

  public static AppInfo_GetAppVersionFactory create(AppInfo module) {
    return new AppInfo_GetAppVersionFactory(module);
  }

  public static String getAppVersion(AppInfo instance) {
    return f_2.e(instance.getAppVersion());
  }
}
