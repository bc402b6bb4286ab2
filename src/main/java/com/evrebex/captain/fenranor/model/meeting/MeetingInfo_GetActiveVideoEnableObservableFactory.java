/*
 * Provides MeetingInfo's Observable of active video enable values, the streaming counterpart of
 * the one-off Boolean factory for the same flag. Every get() asks the module again, so whether
 * consumers share one stream depends on what the module returns.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetActiveVideoEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetActiveVideoEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getActiveVideoEnableObservable(module);
  }

  public static MeetingInfo_GetActiveVideoEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetActiveVideoEnableObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null return into a NullPointerException at injection time
   * rather than at subscription.
   */
  public static Observable<Boolean> getActiveVideoEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActiveVideoEnableObservable());
  }
}
