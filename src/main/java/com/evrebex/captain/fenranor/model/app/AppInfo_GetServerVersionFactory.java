/*
 * Dagger factory supplying the server version string. Each get asks the held AppInfo module again,
 * so the latest value the module holds is returned.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetServerVersionFactory implements Factory<String> {
  private final AppInfo module;

  public AppInfo_GetServerVersionFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getServerVersion(module);
  }

  public static AppInfo_GetServerVersionFactory create(AppInfo module) {
    return new AppInfo_GetServerVersionFactory(module);
  }

  public static String getServerVersion(AppInfo instance) {
    // Throws rather than returning a null version string.
    return Preconditions.checkNotNullFromProvides(instance.getServerVersion());
  }
}
