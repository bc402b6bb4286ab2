/*
 * Assembles a KeyboardController from a Context and a keyboard window presenter whose creation is
 * put off. get resolves the Context straight away but hands the controller a Lazy in place of the
 * presenter. The presenter is then built only when the controller first asks for it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class KeyboardControllerFactory implements Factory<KeyboardController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IKeyboardWindowView>> keyboardWindowPresenterImpProvider;

  public KeyboardControllerFactory(
      Provider<Context> mContextProvider,
      Provider<IPresenter<IKeyboardWindowView>> mKeyboardWindowPresenterImpProvider) {
    this.contextProvider = mContextProvider;
    this.keyboardWindowPresenterImpProvider = mKeyboardWindowPresenterImpProvider;
  }

  @Override
  public KeyboardController get() {
    // DoubleCheck.lazy calls the provider on the first get and returns the cached presenter on
    // later calls. Each controller gets its own wrapper, so whether two controllers share a
    // presenter depends on how the provider is bound.
    return newInstance(
        contextProvider.get(), DoubleCheck.lazy(keyboardWindowPresenterImpProvider));
  }

  public static KeyboardControllerFactory create(
      Provider<Context> mContextProvider,
      Provider<IPresenter<IKeyboardWindowView>> mKeyboardWindowPresenterImpProvider) {
    return new KeyboardControllerFactory(mContextProvider, mKeyboardWindowPresenterImpProvider);
  }

  public static KeyboardController newInstance(Context mContext,
      Lazy<IPresenter<IKeyboardWindowView>> mKeyboardWindowPresenterImp) {
    return new KeyboardController(mContext, mKeyboardWindowPresenterImp);
  }
}
