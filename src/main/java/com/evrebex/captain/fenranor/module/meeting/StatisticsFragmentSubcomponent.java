/*
 * Declares the Dagger-android injector for StatisticsFragment; Builder creates it bound to a
 * fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsFragment;

import dagger.android.AndroidInjector;

public interface StatisticsFragmentSubcomponent extends AndroidInjector<StatisticsFragment> {
  interface Builder extends AndroidInjector.Factory<StatisticsFragment> {
  }
}
