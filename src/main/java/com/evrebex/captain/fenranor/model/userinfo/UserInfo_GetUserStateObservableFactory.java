package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Every get() calls getUserStateObservable on the module again and runs it through f_2.e; the
 * factory never keeps the stream.
 */
public final class UserInfo_GetUserStateObservableFactory implements c_2<Observable<UserState>> {
  private final UserInfo module;

  public UserInfo_GetUserStateObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<UserState> get() {
    return getUserStateObservable(module);
  }

  public static UserInfo_GetUserStateObservableFactory create(UserInfo module) {
    return new UserInfo_GetUserStateObservableFactory(module);
  }

  public static Observable<UserState> getUserStateObservable(UserInfo instance) {
    return f_2.e(instance.getUserStateObservable());
  }
}
