/*
 * Exposes a UserInfo module's isLeavingObservable to Dagger as a Factory of Observable<Boolean>;
 * create() is an alternative to the constructor, and both only capture the module.
 */
package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * No caching: every get() asks the module for isLeavingObservable afresh and passes the result
 * through Preconditions.checkNotNullFromProvides.
 */
public final class UserInfo_IsLeavingObservableFactory implements Factory<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_IsLeavingObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isLeavingObservable(module);
  }

  public static UserInfo_IsLeavingObservableFactory create(UserInfo module) {
    return new UserInfo_IsLeavingObservableFactory(module);
  }

  /**
   * Usable without a factory instance; a null stream from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static Observable<Boolean> isLeavingObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.isLeavingObservable());
  }
}
