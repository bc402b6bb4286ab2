/*
 * Provides the Observable<Boolean> that MeetingInfo exposes for whether the active video frame
 * size is acceptable. Each get() goes through the static accessor, which reads the module and
 * rejects a null result, so injected consumers always receive a stream they can subscribe to.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetActiveVideoFrameSizeOKObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetActiveVideoFrameSizeOKObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getActiveVideoFrameSizeOKObservable(module);
  }

  public static MeetingInfo_GetActiveVideoFrameSizeOKObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetActiveVideoFrameSizeOKObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when
   * getActiveVideoFrameSizeOKObservable() yields null.
   */
  public static Observable<Boolean> getActiveVideoFrameSizeOKObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActiveVideoFrameSizeOKObservable());
  }
}
