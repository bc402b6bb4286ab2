/*
 * Provides the Observable of MeetingInfo.State from a MeetingInfo module as a Dagger Factory,
 * reading the module again on each get() call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMeetingStateObservableFactory implements Factory<Observable<MeetingInfo.State>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingStateObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<MeetingInfo.State> get() {
    return getMeetingStateObservable(module);
  }

  public static MeetingInfo_GetMeetingStateObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingStateObservableFactory(module);
  }

  /**
   * Rejects a null Observable with NullPointerException through Preconditions.checkNotNull. A
   * non-null one is returned as is, with no operators added.
   */
  public static Observable<MeetingInfo.State> getMeetingStateObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingStateObservable());
  }
}
