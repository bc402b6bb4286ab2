package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * No caching here: every get() calls getCreateErrorObservable on the module and passes the result
 * through Preconditions.checkNotNullFromProvides before returning it.
 */
public final class UserInfo_GetCreateErrorObservableFactory implements Factory<Observable<Integer>> {
  private final UserInfo module;

  public UserInfo_GetCreateErrorObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getCreateErrorObservable(module);
  }

  public static UserInfo_GetCreateErrorObservableFactory create(UserInfo module) {
    return new UserInfo_GetCreateErrorObservableFactory(module);
  }

  public static Observable<Integer> getCreateErrorObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCreateErrorObservable());
  }
}
