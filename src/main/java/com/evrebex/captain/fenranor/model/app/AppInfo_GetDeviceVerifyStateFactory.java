/*
 * Dagger factory supplying the device verify state as a LoginStateType. get reads it from the
 * AppInfo module on every call, so the value reflects that moment.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetDeviceVerifyStateFactory implements Factory<LoginStateType> {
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
    // Throws if the module reports a null state.
    return Preconditions.checkNotNullFromProvides(instance.getDeviceVerifyState());
  }
}
