/*
 * Provides an Observable of the DeviceConfigInfo module's OTA configuration, the stream
 * counterpart of DeviceConfigInfo_GetOtaConfigFactory. get() forwards to the static method, which
 * calls the module on each request.
 */
package com.evrebex.captain.fenranor.model.deviceconfig;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigOTA;

import io.reactivex.Observable;

public final class DeviceConfigInfo_GetOtaConfigObservableFactory implements Factory<Observable<DeviceConfigOTA>> {
  private final DeviceConfigInfo module;

  public DeviceConfigInfo_GetOtaConfigObservableFactory(DeviceConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<DeviceConfigOTA> get() {
    return getOtaConfigObservable(module);
  }

  public static DeviceConfigInfo_GetOtaConfigObservableFactory create(DeviceConfigInfo module) {
    return new DeviceConfigInfo_GetOtaConfigObservableFactory(module);
  }

  public static Observable<DeviceConfigOTA> getOtaConfigObservable(DeviceConfigInfo instance) {
    // Only the returned Observable is null-checked. A null from the module throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getOtaConfigObservable());
  }
}
