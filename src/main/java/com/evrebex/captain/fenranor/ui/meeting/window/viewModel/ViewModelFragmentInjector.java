/*
 * Writes a Lazy presenter into a package-visible field of ViewModelFragment, leaving creation of
 * the presenter to the Lazy's first get.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ViewModelFragmentInjector {
  public static void injectMViewModelPresent(ViewModelFragment instance,
      Lazy<IPresenter<IViewModelView>> mViewModelPresent) {
    instance.mViewModelPresent = mViewModelPresent;
  }
}
