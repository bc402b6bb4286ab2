/*
 * Declares the Dagger-android injector for PwdKeyboardFragment; Builder produces it per fragment
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardFragment;

import dagger.android.AndroidInjector;

public interface PwdKeyboardFragmentSubcomponent extends AndroidInjector<PwdKeyboardFragment> {
  interface Builder extends AndroidInjector.Factory<PwdKeyboardFragment> {
  }
}
