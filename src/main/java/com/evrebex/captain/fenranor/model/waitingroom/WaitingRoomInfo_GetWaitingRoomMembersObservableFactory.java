/*
 * Supplies Dagger with the Observable of member lists, typed as ArrayList of WaitingRoomMember,
 * from a WaitingRoomInfo; get() forwards to the static getWaitingRoomMembersObservable, which asks
 * the module again on each request.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.ArrayList;

public final class WaitingRoomInfo_GetWaitingRoomMembersObservableFactory implements Factory<Observable<ArrayList<WaitingRoomMember>>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetWaitingRoomMembersObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ArrayList<WaitingRoomMember>> get() {
    return getWaitingRoomMembersObservable(module);
  }

  public static WaitingRoomInfo_GetWaitingRoomMembersObservableFactory create(
      WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetWaitingRoomMembersObservableFactory(module);
  }

  /**
   * Static entry point that takes the WaitingRoomInfo directly, so callers need no factory
   * instance.
   */
  public static Observable<ArrayList<WaitingRoomMember>> getWaitingRoomMembersObservable(
      WaitingRoomInfo instance) {
    // Throws NullPointerException only when the Observable itself is null; the lists it emits are
    // not checked here.
    return Preconditions.checkNotNullFromProvides(instance.getWaitingRoomMembersObservable());
  }
}
