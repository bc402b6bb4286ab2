/*
 * Dagger factory supplying the current LauncherUiType from getMLauncherFragmentUIType on the
 * AppInfo module. It is read fresh on every get, so changes made by the module are seen.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetMLauncherFragmentUITypeFactory implements Factory<LauncherUiType> {
  private final AppInfo module;

  public AppInfo_GetMLauncherFragmentUITypeFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public LauncherUiType get() {
    return getMLauncherFragmentUIType(module);
  }

  public static AppInfo_GetMLauncherFragmentUITypeFactory create(AppInfo module) {
    return new AppInfo_GetMLauncherFragmentUITypeFactory(module);
  }

  public static LauncherUiType getMLauncherFragmentUIType(AppInfo instance) {
    // Throws if the module returns a null type.
    return Preconditions.checkNotNullFromProvides(instance.getMLauncherFragmentUIType());
  }
}
