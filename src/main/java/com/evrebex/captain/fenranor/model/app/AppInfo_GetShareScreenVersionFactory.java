/*
 * Dagger factory supplying the share-screen version string. Each get asks the held AppInfo module
 * again, so nothing is cached in the factory.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetShareScreenVersionFactory implements Factory<String> {
  private final AppInfo module;

  public AppInfo_GetShareScreenVersionFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getShareScreenVersion(module);
  }

  public static AppInfo_GetShareScreenVersionFactory create(AppInfo module) {
    return new AppInfo_GetShareScreenVersionFactory(module);
  }

  public static String getShareScreenVersion(AppInfo instance) {
    // Throws rather than returning a null version string.
    return Preconditions.checkNotNullFromProvides(instance.getShareScreenVersion());
  }
}
