package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Asks the module for the UI type on every get; nothing is held between calls.
 */
public final class AppInfo_GetMLauncherFragmentUITypeFactory implements c_2<LauncherUiType> {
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
    return f_2.e(instance.getMLauncherFragmentUIType());
  }
}
