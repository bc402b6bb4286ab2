/*
 * Provides the DeviceConfigInfo module's OTA configuration object. Nothing is cached here, so each
 * get() returns whatever the module's getOtaConfig yields at that moment, after a non-null check.
 */
package com.evrebex.captain.fenranor.model.deviceconfig;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigOTA;

public final class DeviceConfigInfo_GetOtaConfigFactory implements Factory<DeviceConfigOTA> {
  private final DeviceConfigInfo module;

  public DeviceConfigInfo_GetOtaConfigFactory(DeviceConfigInfo module) {
    this.module = module;
  }

  @Override
  public DeviceConfigOTA get() {
    return getOtaConfig(module);
  }

  public static DeviceConfigInfo_GetOtaConfigFactory create(DeviceConfigInfo module) {
    return new DeviceConfigInfo_GetOtaConfigFactory(module);
  }

  public static DeviceConfigOTA getOtaConfig(DeviceConfigInfo instance) {
    // A null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getOtaConfig());
  }
}
