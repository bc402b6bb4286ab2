/*
 * Dagger factory supplying the app version string. Each get asks the held AppInfo module again, so
 * any change the module makes is seen.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetAppVersionFactory implements Factory<String> {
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
    // Throws rather than returning a null version string.
    return Preconditions.checkNotNullFromProvides(instance.getAppVersion());
  }
}
