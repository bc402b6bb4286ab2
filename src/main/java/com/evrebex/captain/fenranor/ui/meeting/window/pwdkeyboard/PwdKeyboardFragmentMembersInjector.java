/*
 * Stores the Lazy presenter in the fragment's mPwdKeyboardPresent field, which must happen before
 * the fragment first reads it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class PwdKeyboardFragmentMembersInjector  {

  public static void injectMPwdKeyboardPresent(PwdKeyboardFragment instance,
      Lazy<IPresenter<IPwdKeyboardWindowView>> mPwdKeyboardPresent) {
    instance.mPwdKeyboardPresent = mPwdKeyboardPresent;
  }
}
