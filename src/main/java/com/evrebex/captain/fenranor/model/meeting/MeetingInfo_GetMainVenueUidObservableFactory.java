/*
 * Provides MeetingInfo's Observable of main venue uid strings, so consumers can follow changes
 * instead of reading the single value from the plain uid factory. Both get() and the static
 * accessor reject null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMainVenueUidObservableFactory implements Factory<Observable<String>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMainVenueUidObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getMainVenueUidObservable(module);
  }

  public static MeetingInfo_GetMainVenueUidObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMainVenueUidObservableFactory(module);
  }

  /**
   * A null Observable from the module causes a NullPointerException at this point.
   */
  public static Observable<String> getMainVenueUidObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMainVenueUidObservable());
  }
}
