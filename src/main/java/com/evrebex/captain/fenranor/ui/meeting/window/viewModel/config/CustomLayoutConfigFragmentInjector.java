package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class CustomLayoutConfigFragmentInjector {
  public static void injectMCustomLayoutPresenter(CustomLayoutConfigFragment instance,
      a_2<IPresenter<ICustomLayoutConfigView>> mCustomLayoutPresenter) {
    // Writes the field directly with no null check; the field must be visible from this package.
    instance.mCustomLayoutPresenter = mCustomLayoutPresenter;
  }
}
