/*
 * Declares the injector for QualityMonitorFragment; its Builder creates one bound to the fragment
 * it will fill.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorFragment;

import dagger.android.AndroidInjector;

public interface QualityMonitorFragmentSubcomponent extends AndroidInjector<QualityMonitorFragment> {
  interface Builder extends AndroidInjector.Factory<QualityMonitorFragment> {
  }
}
