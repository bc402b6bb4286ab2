package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Reads the server version from the module on each get; no value is cached here.
 */
public final class AppInfo_GetServerVersionFactory implements c_2<String> {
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
    return f_2.e(instance.getServerVersion());
  }
}
