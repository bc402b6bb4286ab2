/*
 * Lets the SettingConfigInfo module be injected as an ordinary dependency: get() returns whatever
 * provideSelf$app_release yields, read through the module stored at construction.
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingConfigInfo_ProvideSelf$app_releaseFactory implements Factory<SettingConfigInfo> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_ProvideSelf$app_releaseFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public SettingConfigInfo get() {
    return provideSelf$app_release(module);
  }

  public static SettingConfigInfo_ProvideSelf$app_releaseFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static SettingConfigInfo provideSelf$app_release(SettingConfigInfo instance) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
