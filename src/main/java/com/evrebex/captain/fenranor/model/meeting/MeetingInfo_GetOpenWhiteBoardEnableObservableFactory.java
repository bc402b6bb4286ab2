/*
 * Provides the Observable of Boolean for open-whiteboard enablement from a MeetingInfo module as a
 * Dagger Factory. get() delegates to the static method on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetOpenWhiteBoardEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetOpenWhiteBoardEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getOpenWhiteBoardEnableObservable(module);
  }

  public static MeetingInfo_GetOpenWhiteBoardEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetOpenWhiteBoardEnableObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull turns a null Observable from the module into a
   * NullPointerException. A non-null stream is passed through unchanged.
   */
  public static Observable<Boolean> getOpenWhiteBoardEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getOpenWhiteBoardEnableObservable());
  }
}
