/*
 * Provides MeetingInfo's Observable<Boolean> for the close-whiteboard enable flag. get() and the
 * static accessor share one path: read the module, reject null and hand back the stream unchanged,
 * so subscribers see whatever values the module emits.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetCloseWhiteBoardEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetCloseWhiteBoardEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getCloseWhiteBoardEnableObservable(module);
  }

  public static MeetingInfo_GetCloseWhiteBoardEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetCloseWhiteBoardEnableObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null.
   */
  public static Observable<Boolean> getCloseWhiteBoardEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCloseWhiteBoardEnableObservable());
  }
}
