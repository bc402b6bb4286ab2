package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Each get() calls rejoinMeetingObservable on the module again and passes it through Preconditions.checkNotNullFromProvides; the
 * factory never stores the returned stream.
 */
public final class UserInfo_RejoinMeetingObservableFactory implements Factory<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_RejoinMeetingObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return rejoinMeetingObservable(module);
  }

  public static UserInfo_RejoinMeetingObservableFactory create(UserInfo module) {
    return new UserInfo_RejoinMeetingObservableFactory(module);
  }

  public static Observable<Boolean> rejoinMeetingObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.rejoinMeetingObservable());
  }
}
