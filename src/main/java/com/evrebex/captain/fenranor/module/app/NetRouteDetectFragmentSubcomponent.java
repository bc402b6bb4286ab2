/*
 * Declares a Dagger injector for NetRouteDetectFragment, whose nested Builder creates an injector
 * from a given fragment instance.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectFragment;

import dagger.android.AndroidInjector;

public interface NetRouteDetectFragmentSubcomponent extends AndroidInjector<NetRouteDetectFragment> {
    interface Builder extends AndroidInjector.Factory<NetRouteDetectFragment> {
    }
}
