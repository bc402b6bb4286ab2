/*
 * Dagger factory supplying the current device login state. get reads it from the AppInfo module on
 * every call, so the value reflects the state at that moment.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_GetDeviceLoginStateFactory implements Factory<LoginStateType> {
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
    // Throws if the module reports a null state.
    return Preconditions.checkNotNullFromProvides(instance.getDeviceLoginState());
  }
}
