package com.evrebex.captain.fenranor.model.app;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Uses the same LoginStateType as the login state and asks the module on each get.
 */
public final class AppInfo_GetDeviceVerifyStateFactory implements c_2<LoginStateType> {
  private final AppInfo module;

  public AppInfo_GetDeviceVerifyStateFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public LoginStateType get() {
    return getDeviceVerifyState(module);
  }

  public static AppInfo_GetDeviceVerifyStateFactory create(AppInfo module) {
    return new AppInfo_GetDeviceVerifyStateFactory(module);
  }

  public static LoginStateType getDeviceVerifyState(AppInfo instance) {
    return f_2.e(instance.getDeviceVerifyState());
  }
}
