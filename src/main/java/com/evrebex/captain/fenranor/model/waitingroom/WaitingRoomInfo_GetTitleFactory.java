/*
 * Supplies the title string from a WaitingRoomInfo to Dagger; each get() goes through the static
 * getTitle straight to the module, with nothing cached.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingRoomInfo_GetTitleFactory implements Factory<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetTitleFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getTitle(module);
  }

  public static WaitingRoomInfo_GetTitleFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetTitleFactory(module);
  }

  public static String getTitle(WaitingRoomInfo instance) {
    // A null title from the module raises NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getTitle());
  }
}
