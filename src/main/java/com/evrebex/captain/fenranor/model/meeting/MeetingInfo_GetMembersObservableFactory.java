/*
 * Provides the Observable emitting Lists of MeetingMember from a MeetingInfo module as a Dagger
 * Factory. Each get() asks the module again through the static method.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.List;

public final class MeetingInfo_GetMembersObservableFactory implements Factory<Observable<List<MeetingMember>>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMembersObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<List<MeetingMember>> get() {
    return getMembersObservable(module);
  }

  public static MeetingInfo_GetMembersObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMembersObservableFactory(module);
  }

  /**
   * A null Observable from the module throws NullPointerException here. Otherwise it is returned
   * unchanged, so each emitted List is whatever the module sends.
   */
  public static Observable<List<MeetingMember>> getMembersObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMembersObservable());
  }
}
