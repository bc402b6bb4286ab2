/*
 * Provides the meeting password Observable of String from a MeetingInfo module as a Dagger
 * Factory. get() calls the static method, so each request asks the module again.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMeetingPasswordObservableFactory implements Factory<Observable<String>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingPasswordObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getMeetingPasswordObservable(module);
  }

  public static MeetingInfo_GetMeetingPasswordObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingPasswordObservableFactory(module);
  }

  /**
   * This can be called without a factory instance. If the module returns null,
   * Preconditions.checkNotNull throws NullPointerException.
   */
  public static Observable<String> getMeetingPasswordObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingPasswordObservable());
  }
}
