/*
 * Hands Dagger the Observable of description strings held by a WaitingRoomInfo; get() forwards to
 * the static getDescriptionObservable, so each request queries the module again instead of reusing
 * an earlier Observable.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class WaitingRoomInfo_GetDescriptionObservableFactory implements Factory<Observable<String>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetDescriptionObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getDescriptionObservable(module);
  }

  public static WaitingRoomInfo_GetDescriptionObservableFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetDescriptionObservableFactory(module);
  }

  public static Observable<String> getDescriptionObservable(WaitingRoomInfo instance) {
    // Only a null Observable is rejected here, with NullPointerException; an Observable that emits
    // nothing passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getDescriptionObservable());
  }
}
