package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Each get() calls isCreatingObservable on the module afresh and passes the result through f_2.e;
 * nothing is stored here.
 */
public final class UserInfo_IsCreatingObservableFactory implements c_2<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_IsCreatingObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isCreatingObservable(module);
  }

  public static UserInfo_IsCreatingObservableFactory create(UserInfo module) {
    return new UserInfo_IsCreatingObservableFactory(module);
  }

  public static Observable<Boolean> isCreatingObservable(UserInfo instance) {
    return f_2.e(instance.isCreatingObservable());
  }
}
