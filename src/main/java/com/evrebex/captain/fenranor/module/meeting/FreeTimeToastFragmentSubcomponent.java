/*
 * Declares the injector for FreeTimeToastFragment; Builder creates one bound to the fragment to be
 * injected.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastFragment;

import dagger.android.AndroidInjector;

public interface FreeTimeToastFragmentSubcomponent extends AndroidInjector<FreeTimeToastFragment> {
  interface Builder extends AndroidInjector.Factory<FreeTimeToastFragment> {
  }
}
