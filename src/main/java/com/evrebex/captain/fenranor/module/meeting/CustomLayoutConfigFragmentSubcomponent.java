/*
 * Declares the Dagger-android injector for CustomLayoutConfigFragment; its Builder creates an
 * injector bound to each fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigFragment;

import dagger.android.AndroidInjector;

public interface CustomLayoutConfigFragmentSubcomponent extends AndroidInjector<CustomLayoutConfigFragment> {
  interface Builder extends AndroidInjector.Factory<CustomLayoutConfigFragment> {
  }
}
