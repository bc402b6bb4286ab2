package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ViewModelFragmentInjector {
  public static void injectMViewModelPresent(ViewModelFragment instance,
      a_2<IPresenter<IViewModelView>> mViewModelPresent) {
    // Plain field write with no null check; calling again replaces the earlier value.
    instance.mViewModelPresent = mViewModelPresent;
  }
}
