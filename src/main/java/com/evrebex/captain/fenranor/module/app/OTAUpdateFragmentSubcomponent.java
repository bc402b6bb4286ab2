/*
 * Declares a Dagger injector for OTAUpdateFragment, whose nested Builder creates an injector from
 * a given fragment.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdateFragment;

import dagger.android.AndroidInjector;

public interface OTAUpdateFragmentSubcomponent extends AndroidInjector<OTAUpdateFragment> {
    interface Builder extends AndroidInjector.Factory<OTAUpdateFragment> {
    }
}
