package com.evrebex.captain.fenranor.model.deviceconfig;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Lets the DeviceConfigInfo module itself be injected. Each get() returns whatever
 * provideSelf$app_release yields, after Preconditions.checkNotNullFromProvides, with no caching in this factory.
 */
public final class DeviceConfigInfo_ProvideSelf$app_releaseFactory implements Factory<DeviceConfigInfo> {
  private final DeviceConfigInfo module;

  public DeviceConfigInfo_ProvideSelf$app_releaseFactory(DeviceConfigInfo module) {
    this.module = module;
  }

  @Override
  public DeviceConfigInfo get() {
    return provideSelf$app_release(module);
  }

  public static DeviceConfigInfo_ProvideSelf$app_releaseFactory create(DeviceConfigInfo module) {
    return new DeviceConfigInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static DeviceConfigInfo provideSelf$app_release(DeviceConfigInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
