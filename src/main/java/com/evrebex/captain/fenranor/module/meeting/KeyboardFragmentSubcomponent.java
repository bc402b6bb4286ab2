/*
 * Declares the Dagger-android injector for KeyboardFragment; Builder produces it for a given
 * fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardFragment;

import dagger.android.AndroidInjector;

public interface KeyboardFragmentSubcomponent extends AndroidInjector<KeyboardFragment> {
  interface Builder extends AndroidInjector.Factory<KeyboardFragment> {
  }
}
