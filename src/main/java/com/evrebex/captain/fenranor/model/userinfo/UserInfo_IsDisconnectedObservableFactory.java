package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Every get() asks the module for isDisconnectedObservable again, passing it through f_2.e; this
 * factory keeps no copy of the stream.
 */
public final class UserInfo_IsDisconnectedObservableFactory implements c_2<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_IsDisconnectedObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isDisconnectedObservable(module);
  }

  public static UserInfo_IsDisconnectedObservableFactory create(UserInfo module) {
    return new UserInfo_IsDisconnectedObservableFactory(module);
  }

  public static Observable<Boolean> isDisconnectedObservable(UserInfo instance) {
    return f_2.e(instance.isDisconnectedObservable());
  }
}
