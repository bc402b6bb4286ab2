package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * No caching here: every get() calls getCreateErrorObservable on the module and passes the result
 * through f_2.e before returning it.
 */
public final class UserInfo_GetCreateErrorObservableFactory implements c_2<Observable<Integer>> {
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
    return f_2.e(instance.getCreateErrorObservable());
  }
}
