/*
 * Supplies the icon URL string from a WaitingRoomInfo to Dagger; every get() call reaches the
 * module through the static getIconUrl, with no caching in between.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingRoomInfo_GetIconUrlFactory implements Factory<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetIconUrlFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getIconUrl(module);
  }

  public static WaitingRoomInfo_GetIconUrlFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetIconUrlFactory(module);
  }

  public static String getIconUrl(WaitingRoomInfo instance) {
    // A null URL from the module raises NullPointerException here instead of reaching the injected
    // class.
    return Preconditions.checkNotNullFromProvides(instance.getIconUrl());
  }
}
