/*
 * Provides the meeting UID Observable of String from a MeetingInfo module as a Dagger Factory. The
 * module is asked for it again on each get() call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMeetingUIDObservableFactory implements Factory<Observable<String>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingUIDObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getMeetingUIDObservable(module);
  }

  public static MeetingInfo_GetMeetingUIDObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingUIDObservableFactory(module);
  }

  /**
   * A null return from the module triggers NullPointerException through
   * Preconditions.checkNotNull, so consumers never receive null.
   */
  public static Observable<String> getMeetingUIDObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingUIDObservable());
  }
}
