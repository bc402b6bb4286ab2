/*
 * Supplies the WaitingRoomInfo description string to Dagger; get() delegates to the static
 * getDescription, which asks the module again on every request rather than caching a value.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingRoomInfo_GetDescriptionFactory implements Factory<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetDescriptionFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getDescription(module);
  }

  public static WaitingRoomInfo_GetDescriptionFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetDescriptionFactory(module);
  }

  public static String getDescription(WaitingRoomInfo instance) {
    // checkNotNullFromProvides throws NullPointerException when getDescription returns null, so a
    // missing description fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getDescription());
  }
}
