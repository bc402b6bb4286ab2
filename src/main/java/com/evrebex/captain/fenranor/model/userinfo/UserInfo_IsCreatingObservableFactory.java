package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Each get() calls isCreatingObservable on the module afresh and passes the result through Preconditions.checkNotNullFromProvides;
 * nothing is stored here.
 */
public final class UserInfo_IsCreatingObservableFactory implements Factory<Observable<Boolean>> {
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
    return Preconditions.checkNotNullFromProvides(instance.isCreatingObservable());
  }
}
