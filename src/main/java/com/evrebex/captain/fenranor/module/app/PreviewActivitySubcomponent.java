/*
 * Declares a Dagger injector for PreviewActivity, whose nested Builder creates an injector from a
 * given activity.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.ui.preview.PreviewActivity;

import dagger.android.AndroidInjector;

public interface PreviewActivitySubcomponent extends AndroidInjector<PreviewActivity> {
    interface Builder extends AndroidInjector.Factory<PreviewActivity> {
    }
}
