/*
 * Assigns the given Lazy to a StatisticsFragment's presenter field and replaces any earlier value;
 * the Lazy is stored as is, so no presenter is created here.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class StatisticsFragmentMembersInjector {
  public static void injectMStatisticsPresenter(StatisticsFragment instance,
      Lazy<IPresenter<IStatisticsView>> mStatisticsPresenter) {
    instance.mStatisticsPresenter = mStatisticsPresenter;
  }
}
