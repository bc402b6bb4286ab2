/*
 * Provides the state owner Observable of String from a MeetingInfo module as a Dagger Factory. The
 * module is asked again on each get() call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetStateOwnerObservableFactory implements Factory<Observable<String>> {
  private final MeetingInfo module;

  public MeetingInfo_GetStateOwnerObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getStateOwnerObservable(module);
  }

  public static MeetingInfo_GetStateOwnerObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetStateOwnerObservableFactory(module);
  }

  /**
   * A null return from the module triggers NullPointerException through
   * Preconditions.checkNotNull, so consumers never receive null.
   */
  public static Observable<String> getStateOwnerObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getStateOwnerObservable());
  }
}
