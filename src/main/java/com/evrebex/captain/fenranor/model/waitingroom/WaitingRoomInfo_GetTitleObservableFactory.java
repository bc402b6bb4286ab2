/*
 * Gives Dagger the Observable of title strings held by a WaitingRoomInfo; get() forwards to the
 * static getTitleObservable, which asks the module afresh on every request.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class WaitingRoomInfo_GetTitleObservableFactory implements Factory<Observable<String>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetTitleObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getTitleObservable(module);
  }

  public static WaitingRoomInfo_GetTitleObservableFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetTitleObservableFactory(module);
  }

  public static Observable<String> getTitleObservable(WaitingRoomInfo instance) {
    // Only a null Observable is rejected, with NullPointerException; the returned reference is the
    // module's own Observable.
    return Preconditions.checkNotNullFromProvides(instance.getTitleObservable());
  }
}
