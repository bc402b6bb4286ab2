/*
 * Declares a Dagger injector for MoreFeedbackFragment, whose nested Builder creates an injector
 * from a given fragment instance.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackFragment;

import dagger.android.AndroidInjector;

public interface MoreFeedbackFragmentSubcomponent extends AndroidInjector<MoreFeedbackFragment> {
    interface Builder extends AndroidInjector.Factory<MoreFeedbackFragment> {
    }
}
