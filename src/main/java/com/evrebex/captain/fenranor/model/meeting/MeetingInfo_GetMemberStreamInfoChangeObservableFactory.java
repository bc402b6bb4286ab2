/*
 * Provides the Observable of MeetingMember for member stream-info changes from a MeetingInfo
 * module as a Dagger Factory. It delegates to the static method on every get().
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMemberStreamInfoChangeObservableFactory implements Factory<Observable<MeetingMember>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMemberStreamInfoChangeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<MeetingMember> get() {
    return getMemberStreamInfoChangeObservable(module);
  }

  public static MeetingInfo_GetMemberStreamInfoChangeObservableFactory create(
      MeetingInfo module) {
    return new MeetingInfo_GetMemberStreamInfoChangeObservableFactory(module);
  }

  /**
   * A null Observable from the module fails here with NullPointerException through
   * Preconditions.checkNotNull. Otherwise the stream is returned unchanged.
   */
  public static Observable<MeetingMember> getMemberStreamInfoChangeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMemberStreamInfoChangeObservable());
  }
}
