/*
 * Provides MeetingInfo's Observable of local video enable values, the streaming counterpart of the
 * snapshot Boolean factory. get() forwards to the static accessor, so both routes apply the same
 * non-null rule.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetLocalVideoEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetLocalVideoEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getLocalVideoEnableObservable(module);
  }

  public static MeetingInfo_GetLocalVideoEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetLocalVideoEnableObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when getLocalVideoEnableObservable()
   * yields null.
   */
  public static Observable<Boolean> getLocalVideoEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLocalVideoEnableObservable());
  }
}
