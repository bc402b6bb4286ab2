package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Every get() asks the module for isDisconnectedObservable again, passing it through Preconditions.checkNotNullFromProvides; this
 * factory keeps no copy of the stream.
 */
public final class UserInfo_IsDisconnectedObservableFactory implements Factory<Observable<Boolean>> {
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
    return Preconditions.checkNotNullFromProvides(instance.isDisconnectedObservable());
  }
}
