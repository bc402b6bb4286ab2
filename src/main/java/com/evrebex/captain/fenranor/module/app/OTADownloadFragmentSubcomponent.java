/*
 * Declares a Dagger injector for OTADownloadFragment, whose nested Builder creates an injector
 * from a given fragment instance.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadFragment;

import dagger.android.AndroidInjector;

public interface OTADownloadFragmentSubcomponent extends AndroidInjector<OTADownloadFragment> {
    interface Builder extends AndroidInjector.Factory<OTADownloadFragment> {
    }
}
