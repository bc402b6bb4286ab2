/*
 * Declares a Dagger injector for ServerFragment, whose nested Builder creates an injector from a
 * given fragment.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.home.more.ServerFragment;

import dagger.android.AndroidInjector;

public interface ServerFragmentSubcomponent extends AndroidInjector<ServerFragment> {
    interface Builder extends AndroidInjector.Factory<ServerFragment> {
    }
}
