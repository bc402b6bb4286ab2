/*
 * Provides the Observable<Boolean> that MeetingInfo exposes for the active video's first frame.
 * get() delegates to the static accessor, which callers without a factory instance can also use,
 * so both routes apply the same non-null rule.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetActiveVideoFirstFrameObservableFactory implements Factory<Observable<Boolean>> {
  /**
   * This module is stored once at construction and queried again on each get().
   */
  private final MeetingInfo module;

  public MeetingInfo_GetActiveVideoFirstFrameObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getActiveVideoFirstFrameObservable(module);
  }

  public static MeetingInfo_GetActiveVideoFirstFrameObservableFactory create(
      MeetingInfo module) {
    return new MeetingInfo_GetActiveVideoFirstFrameObservableFactory(module);
  }

  /**
   * A null from the module raises a NullPointerException here.
   */
  public static Observable<Boolean> getActiveVideoFirstFrameObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActiveVideoFirstFrameObservable());
  }
}
