/*
 * Lets Dagger obtain a WaitingRoomInfo by calling the module's provideSelf$app_release; get()
 * forwards to the static method of the same name on every request.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingRoomInfo_ProvideSelf$app_releaseFactory implements Factory<WaitingRoomInfo> {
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

  public static WaitingRoomInfo provideSelf$app_release(WaitingRoomInfo instance) {
    // Whatever provideSelf$app_release returns is passed on unchanged unless it is null, in which
    // case NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
