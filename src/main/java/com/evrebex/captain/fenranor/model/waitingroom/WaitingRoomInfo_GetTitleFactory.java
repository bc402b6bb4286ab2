package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Supplies the title of one fixed WaitingRoomInfo instance.
 */
public final class WaitingRoomInfo_GetTitleFactory implements c_2<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetTitleFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Delegates on every call, and no value is kept here.
    return getTitle(module);
  }

  public static WaitingRoomInfo_GetTitleFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetTitleFactory(module);
  }

  public static String getTitle(WaitingRoomInfo instance) {
    return f_2.e(instance.getTitle());
  }
}
