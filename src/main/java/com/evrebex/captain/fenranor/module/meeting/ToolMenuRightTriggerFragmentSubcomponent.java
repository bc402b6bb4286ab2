/*
 * Declares the Dagger-android injector for ToolMenuRightTriggerFragment; its Builder creates an
 * injector bound to each fragment instance it receives.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerFragment;

import dagger.android.AndroidInjector;

public interface ToolMenuRightTriggerFragmentSubcomponent extends AndroidInjector<ToolMenuRightTriggerFragment> {

    interface Builder extends AndroidInjector.Factory<ToolMenuRightTriggerFragment> {

    }
}
