/*
 * Builds PwdKeyboardController objects, giving each one a Context fetched at once and a presenter
 * that is not resolved until it is first used. get() calls the Context provider right away but
 * wraps the presenter provider in DoubleCheck.lazy. The presenter is therefore created only when
 * the controller first calls Lazy.get(), and DoubleCheck then returns that cached result on later
 * calls.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class PwdKeyboardControllerFactory implements Factory<PwdKeyboardController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IPwdKeyboardWindowView>> presenterProvider;

  public PwdKeyboardControllerFactory(Provider<Context> contextProvider,
      Provider<IPresenter<IPwdKeyboardWindowView>> mKeyboardWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mKeyboardWindowPresenterImpProvider;
  }

  @Override
  public PwdKeyboardController get() {
    // Each call makes a fresh Lazy wrapper, so the caching applies to one controller only and does
    // not carry over to controllers built by other get() calls.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static PwdKeyboardControllerFactory create(Provider<Context> contextProvider,
      Provider<IPresenter<IPwdKeyboardWindowView>> mKeyboardWindowPresenterImpProvider) {
    return new PwdKeyboardControllerFactory(
        contextProvider, mKeyboardWindowPresenterImpProvider);
  }

  public static PwdKeyboardController newInstance(Context context,
      dagger.Lazy<IPresenter<IPwdKeyboardWindowView>> mKeyboardWindowPresenterImp) {
    return new PwdKeyboardController(context, mKeyboardWindowPresenterImp);
  }
}
