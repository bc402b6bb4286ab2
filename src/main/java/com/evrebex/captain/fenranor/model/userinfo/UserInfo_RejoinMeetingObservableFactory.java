package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Each get() calls rejoinMeetingObservable on the module again and passes it through f_2.e; the
 * factory never stores the returned stream.
 */
public final class UserInfo_RejoinMeetingObservableFactory implements c_2<Observable<Boolean>> {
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
    return f_2.e(instance.rejoinMeetingObservable());
  }
}
