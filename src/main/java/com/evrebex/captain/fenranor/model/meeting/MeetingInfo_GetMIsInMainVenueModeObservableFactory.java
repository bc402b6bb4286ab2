/*
 * Provides MeetingInfo's Observable<Boolean> from getMIsInMainVenueModeObservable(), the streaming
 * counterpart of the one-off Boolean factory for the same flag. Every get() reads the module
 * again, so the factory holds no stream itself.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMIsInMainVenueModeObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMIsInMainVenueModeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMIsInMainVenueModeObservable(module);
  }

  public static MeetingInfo_GetMIsInMainVenueModeObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMIsInMainVenueModeObservableFactory(module);
  }

  /**
   * A null return from the module is turned into a NullPointerException here.
   */
  public static Observable<Boolean> getMIsInMainVenueModeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMIsInMainVenueModeObservable());
  }
}
