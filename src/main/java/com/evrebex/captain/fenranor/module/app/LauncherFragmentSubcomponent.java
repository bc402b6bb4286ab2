/*
 * Declares a Dagger injector for LauncherFragment, whose nested Builder creates an injector from a
 * given fragment.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.dashboard.LauncherFragment;

import dagger.android.AndroidInjector;

public interface LauncherFragmentSubcomponent extends AndroidInjector<LauncherFragment> {
    interface Builder extends AndroidInjector.Factory<LauncherFragment> {
    }
}
