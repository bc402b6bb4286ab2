/*
 * Provides the Observable of active uid strings held by a MeetingInfo module, so consumers can
 * subscribe to changes instead of reading one value. get() forwards to the static method so both
 * paths run the same null check.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetActiveUidObservableFactory implements Factory<Observable<String>> {
  private final MeetingInfo module;

  public MeetingInfo_GetActiveUidObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getActiveUidObservable(module);
  }

  public static MeetingInfo_GetActiveUidObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetActiveUidObservableFactory(module);
  }

  /**
   * A null Observable from the module fails here with a NullPointerException and never reaches a
   * subscriber.
   */
  public static Observable<String> getActiveUidObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActiveUidObservable());
  }
}
