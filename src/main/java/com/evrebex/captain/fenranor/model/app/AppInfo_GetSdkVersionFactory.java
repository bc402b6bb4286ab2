/*
 * Dagger factory supplying the SDK version string. Each get asks the held AppInfo module again, so
 * nothing is cached here.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetSdkVersionFactory implements Factory<String> {
  private final AppInfo module;

  public AppInfo_GetSdkVersionFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getSdkVersion(module);
  }

  public static AppInfo_GetSdkVersionFactory create(AppInfo module) {
    return new AppInfo_GetSdkVersionFactory(module);
  }

  public static String getSdkVersion(AppInfo instance) {
    // Throws rather than returning a null version string.
    return Preconditions.checkNotNullFromProvides(instance.getSdkVersion());
  }
}
