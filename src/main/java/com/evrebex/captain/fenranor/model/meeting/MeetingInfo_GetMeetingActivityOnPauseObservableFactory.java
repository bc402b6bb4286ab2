/*
 * Provides MeetingInfo's Observable<Boolean> for the meeting-activity-on-pause flag, the streaming
 * counterpart of the one-off Boolean factory. get() and the static accessor share one path, so
 * both apply the same non-null rule to the module's result.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMeetingActivityOnPauseObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingActivityOnPauseObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMeetingActivityOnPauseObservable(module);
  }

  public static MeetingInfo_GetMeetingActivityOnPauseObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingActivityOnPauseObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when
   * getMeetingActivityOnPauseObservable() yields null.
   */
  public static Observable<Boolean> getMeetingActivityOnPauseObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMeetingActivityOnPauseObservable());
  }
}
