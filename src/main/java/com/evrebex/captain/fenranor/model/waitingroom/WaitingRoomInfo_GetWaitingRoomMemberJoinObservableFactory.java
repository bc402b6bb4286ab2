/*
 * Hands Dagger the Observable of WaitingRoomMember values exposed by a WaitingRoomInfo for member
 * joins; get() forwards to the static getWaitingRoomMemberJoinObservable, so the module is queried
 * on every request.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class WaitingRoomInfo_GetWaitingRoomMemberJoinObservableFactory implements Factory<Observable<WaitingRoomMember>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetWaitingRoomMemberJoinObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<WaitingRoomMember> get() {
    return getWaitingRoomMemberJoinObservable(module);
  }

  public static WaitingRoomInfo_GetWaitingRoomMemberJoinObservableFactory create(
      WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetWaitingRoomMemberJoinObservableFactory(module);
  }

  /**
   * Being static, this can be called with a WaitingRoomInfo directly, without creating a factory
   * instance.
   */
  public static Observable<WaitingRoomMember> getWaitingRoomMemberJoinObservable(
      WaitingRoomInfo instance) {
    // A null Observable from the module throws NullPointerException here instead of surfacing
    // later at subscription time.
    return Preconditions.checkNotNullFromProvides(instance.getWaitingRoomMemberJoinObservable());
  }
}
