/*
 * Declares the injector for NetworkDetectionFragment; its Builder creates one bound to each
 * fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionFragment;

import dagger.android.AndroidInjector;

public interface NetworkDetectionFragmentSubcomponent extends AndroidInjector<NetworkDetectionFragment> {
  interface Builder extends AndroidInjector.Factory<NetworkDetectionFragment> {
  }
}
