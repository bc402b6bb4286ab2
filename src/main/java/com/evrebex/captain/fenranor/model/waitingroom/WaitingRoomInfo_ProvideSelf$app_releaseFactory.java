package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Exposes the WaitingRoomInfo module itself as a binding through its provideSelf$app_release
 * method.
 */
public final class WaitingRoomInfo_ProvideSelf$app_releaseFactory implements c_2<WaitingRoomInfo> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_ProvideSelf$app_releaseFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public WaitingRoomInfo get() {
    return provideSelf$app_release(module);
  }

  public static WaitingRoomInfo_ProvideSelf$app_releaseFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * Goes through the module's method rather than returning the stored field.
   */
  public static WaitingRoomInfo provideSelf$app_release(WaitingRoomInfo instance) {
    return f_2.e(instance.provideSelf$app_release());
  }
}
