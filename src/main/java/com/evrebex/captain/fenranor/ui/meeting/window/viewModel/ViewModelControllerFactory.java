package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

/**
 * Builds a new ViewModelController on every get(); nothing in this factory keeps or shares an
 * instance between calls.
 */
public final class ViewModelControllerFactory implements c_2<ViewModelController> {
  private final a_2<Context> contextProvider;

  private final a_2<IPresenter<IViewModelView>> presenterProvider;

  public ViewModelControllerFactory(a_2<Context> contextProvider, a_2<IPresenter<IViewModelView>> mViewModelWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mViewModelWindowPresenterImpProvider;
  }

  @Override
  public ViewModelController get() {
    // Only the context is resolved here. The presenter source is not called but passed through
    // b_2.a, so newInstance receives a b.a_2 rather than a presenter.
    return newInstance(contextProvider.get(), b_2.a(presenterProvider));
  }

  public static ViewModelControllerFactory create(a_2<Context> contextProvider, a_2<IPresenter<IViewModelView>> mViewModelWindowPresenterImpProvider) {
    return new ViewModelControllerFactory(contextProvider, mViewModelWindowPresenterImpProvider);
  }

  public static ViewModelController newInstance(Context context, b.a_2<IPresenter<IViewModelView>> mViewModelWindowPresenterImp) {
    return new ViewModelController(context, mViewModelWindowPresenterImp);
  }
}
