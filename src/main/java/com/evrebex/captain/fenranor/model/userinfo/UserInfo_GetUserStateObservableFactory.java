package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Every get() calls getUserStateObservable on the module again and runs it through Preconditions.checkNotNullFromProvides; the
 * factory never keeps the stream.
 */
public final class UserInfo_GetUserStateObservableFactory implements Factory<Observable<UserState>> {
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
    return Preconditions.checkNotNullFromProvides(instance.getUserStateObservable());
  }
}
