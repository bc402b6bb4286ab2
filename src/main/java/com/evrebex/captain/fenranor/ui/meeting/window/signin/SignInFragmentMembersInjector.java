/*
 * Assigns the given Lazy to a SignInFragment's presenter field and replaces any earlier value; no
 * presenter is created here.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class SignInFragmentMembersInjector {
  public static void injectMSignInPresent(SignInFragment instance,
      Lazy<IPresenter<ISignInView>> mSignInPresent) {
    instance.mSignInPresent = mSignInPresent;
  }
}
