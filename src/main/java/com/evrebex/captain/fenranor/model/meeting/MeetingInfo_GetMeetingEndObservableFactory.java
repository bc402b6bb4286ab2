/*
 * Provides the meeting-end Observable of Boolean from a MeetingInfo module as a Dagger Factory.
 * get() delegates to the static method, so each request asks the module again.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMeetingEndObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingEndObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMeetingEndObservable(module);
  }

  public static MeetingInfo_GetMeetingEndObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingEndObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException when the module returns null, so a
   * missing value fails here instead of further downstream.
   */
  public static Observable<Boolean> getMeetingEndObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingEndObservable());
  }
}
