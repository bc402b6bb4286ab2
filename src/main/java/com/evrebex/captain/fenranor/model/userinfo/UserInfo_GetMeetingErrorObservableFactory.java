/*
 * Wraps a UserInfo module as a Dagger Factory of Observable<Integer>; the constructor and create()
 * only capture the module, and get() delegates to the static helper.
 */
package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Each get() calls getMeetingErrorObservable on the module afresh, passing the result through
 * Preconditions.checkNotNullFromProvides; this factory stores no stream.
 */
public final class UserInfo_GetMeetingErrorObservableFactory implements Factory<Observable<Integer>> {
  /**
   * Set once at construction and not null-checked here; a null module surfaces as
   * NullPointerException on the first get().
   */
  private final UserInfo module;

  public UserInfo_GetMeetingErrorObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getMeetingErrorObservable(module);
  }

  public static UserInfo_GetMeetingErrorObservableFactory create(UserInfo module) {
    return new UserInfo_GetMeetingErrorObservableFactory(module);
  }

  public static Observable<Integer> getMeetingErrorObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMeetingErrorObservable());
  }
}
