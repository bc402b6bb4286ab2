package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Asks the module on each get, so every call sees its current login state.
 */
public final class AppInfo_GetDeviceLoginStateFactory implements c_2<LoginStateType> {
  private final AppInfo module;

  public AppInfo_GetDeviceLoginStateFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public LoginStateType get() {
    return getDeviceLoginState(module);
  }

  public static AppInfo_GetDeviceLoginStateFactory create(AppInfo module) {
    return new AppInfo_GetDeviceLoginStateFactory(module);
  }

  public static LoginStateType getDeviceLoginState(AppInfo instance) {
    return f_2.e(instance.getDeviceLoginState());
  }
}
