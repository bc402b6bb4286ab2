/*
 * Declares the injector for ToolMenuFragment; Builder creates it for the fragment to be injected.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuFragment;

import dagger.android.AndroidInjector;

public interface ToolMenuFragmentSubcomponent extends AndroidInjector<ToolMenuFragment> {

    interface Builder extends AndroidInjector.Factory<ToolMenuFragment> {

    }
}
