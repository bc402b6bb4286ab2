/*
 * Provides MeetingInfo's Observable of ApplyInfo items, so injected code can react to each new
 * item the module emits. The factory keeps no state of its own and only forwards to the module
 * through the static accessor below.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetApplyInfoObservableFactory implements Factory<Observable<ApplyInfo>> {
  private final MeetingInfo module;

  public MeetingInfo_GetApplyInfoObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ApplyInfo> get() {
    return getApplyInfoObservable(module);
  }

  public static MeetingInfo_GetApplyInfoObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetApplyInfoObservableFactory(module);
  }

  /**
   * A null Observable from the module causes a NullPointerException at this point.
   */
  public static Observable<ApplyInfo> getApplyInfoObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApplyInfoObservable());
  }
}
