/*
 * Declares the injector for SignInFragment; its Builder creates one for each fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInFragment;

import dagger.android.AndroidInjector;

public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
  interface Builder extends AndroidInjector.Factory<SignInFragment> {
  }
}
