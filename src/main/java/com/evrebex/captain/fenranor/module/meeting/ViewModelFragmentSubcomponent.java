/*
 * Declares the injector for ViewModelFragment; its Builder creates one for each fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelFragment;

import dagger.android.AndroidInjector;

public interface ViewModelFragmentSubcomponent extends AndroidInjector<ViewModelFragment> {
  interface Builder extends AndroidInjector.Factory<ViewModelFragment> {
  }
}
