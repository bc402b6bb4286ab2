/*
 * Provides the Observable of MeetingMember for member audio changes from a MeetingInfo module as a
 * Dagger Factory. get() delegates to the static method each time.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMemberAudioChangeObservableFactory implements Factory<Observable<MeetingMember>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMemberAudioChangeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<MeetingMember> get() {
    return getMemberAudioChangeObservable(module);
  }

  public static MeetingInfo_GetMemberAudioChangeObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMemberAudioChangeObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull makes a null Observable from the module fail here with
   * NullPointerException. A non-null stream is passed through unchanged.
   */
  public static Observable<MeetingMember> getMemberAudioChangeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMemberAudioChangeObservable());
  }
}
