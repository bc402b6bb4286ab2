/*
 * Hands Dagger the Observable of meeting topic strings from a WaitingRoomInfo; get() forwards to
 * the static getMeetingTopicObservable, so every request asks the module again and no Observable
 * is held by the factory.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class WaitingRoomInfo_GetMeetingTopicObservableFactory implements Factory<Observable<String>> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetMeetingTopicObservableFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getMeetingTopicObservable(module);
  }

  public static WaitingRoomInfo_GetMeetingTopicObservableFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetMeetingTopicObservableFactory(module);
  }

  public static Observable<String> getMeetingTopicObservable(WaitingRoomInfo instance) {
    // Throws NullPointerException if the module returns a null Observable; otherwise returns the
    // module's Observable reference as it is.
    return Preconditions.checkNotNullFromProvides(instance.getMeetingTopicObservable());
  }
}
