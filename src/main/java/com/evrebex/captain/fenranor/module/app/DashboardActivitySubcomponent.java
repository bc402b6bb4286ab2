/*
 * Declares a Dagger injector for DashboardActivity, whose nested Builder creates an injector from
 * a given activity.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity;

import dagger.android.AndroidInjector;

public interface DashboardActivitySubcomponent extends AndroidInjector<DashboardActivity> {
    interface Builder extends AndroidInjector.Factory<DashboardActivity> {
    }
}
