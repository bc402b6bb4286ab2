/*
 * Provides the Observable of MeetingMember for member video changes from a MeetingInfo module as a
 * Dagger Factory. It delegates to the static method on every get().
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMemberVideoChangeObservableFactory implements Factory<Observable<MeetingMember>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMemberVideoChangeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<MeetingMember> get() {
    return getMemberVideoChangeObservable(module);
  }

  public static MeetingInfo_GetMemberVideoChangeObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMemberVideoChangeObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull turns a null Observable from the module into a NullPointerException
   * at this point. A non-null stream is passed through without operators.
   */
  public static Observable<MeetingMember> getMemberVideoChangeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMemberVideoChangeObservable());
  }
}
