/*
 * Writes the Lazy custom-layout presenter into CustomLayoutConfigFragment's package-visible field,
 * so the presenter is obtained through the Lazy rather than at injection time.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class CustomLayoutConfigFragmentInjector {
  public static void injectMCustomLayoutPresenter(CustomLayoutConfigFragment instance,
      Lazy<IPresenter<ICustomLayoutConfigView>> mCustomLayoutPresenter) {
    instance.mCustomLayoutPresenter = mCustomLayoutPresenter;
  }
}
