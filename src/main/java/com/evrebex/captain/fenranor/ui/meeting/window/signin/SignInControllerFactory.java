/*
 * Builds SignInController instances for Dagger from a Context provider and a presenter provider.
 * create stores the two providers, get resolves a Context on each call, and newInstance runs the
 * constructor, so callers can also build a controller without the factory.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class SignInControllerFactory implements Factory<SignInController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<ISignInView>> presenterProvider;

  public SignInControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<ISignInView>> mPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mPresenterProvider;
  }

  @Override
  public SignInController get() {
    // DoubleCheck.lazy delays creating the presenter until the controller first calls get on it,
    // and that Lazy then returns the same instance on every later call.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static SignInControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<ISignInView>> mPresenterProvider) {
    return new SignInControllerFactory(contextProvider, mPresenterProvider);
  }

  public static SignInController newInstance(Context context,
      Lazy<IPresenter<ISignInView>> mPresenter) {
    return new SignInController(context, mPresenter);
  }
}
