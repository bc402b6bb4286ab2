/*
 * Declares the injector for StatusBarFragment; its Builder creates one for each fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarFragment;

import dagger.android.AndroidInjector;

public interface StatusBarFragmentSubcomponent extends AndroidInjector<StatusBarFragment> {
  interface Builder extends AndroidInjector.Factory<StatusBarFragment> {
  }
}
