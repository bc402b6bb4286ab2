/*
 * Gives Dagger the Observable of icon URL strings held by a WaitingRoomInfo; get() forwards to the
 * static getIconUrlObservable, so the module is asked once per request and nothing is cached.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class WaitingRoomInfo_GetIconUrlObservableFactory implements Factory<Observable<String>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetIconUrlObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getIconUrlObservable(module);
  }

  public static WaitingRoomInfo_GetIconUrlObservableFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetIconUrlObservableFactory(module);
  }

  public static Observable<String> getIconUrlObservable(WaitingRoomInfo instance) {
    // checkNotNullFromProvides returns the same Observable when it is non-null and throws
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.getIconUrlObservable());
  }
}
