/*
 * Assigns the lazy keyboard presenter handle to KeyboardFragment's mKeyboardPresent field, which
 * this package must be able to reach.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class KeyboardFragmentMembersInjector {
  public static void injectMKeyboardPresent(
      KeyboardFragment instance, Lazy<IPresenter<IKeyboardWindowView>> mKeyboardPresent) {
    instance.mKeyboardPresent = mKeyboardPresent;
  }
}
