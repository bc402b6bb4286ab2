/*
 * Builds ViewModelController instances for Dagger. get resolves the context immediately and gives
 * the controller its presenter as a dagger.Lazy, while create and newInstance let callers build
 * the factory or the controller directly. Each get call wraps the presenter provider in a new
 * DoubleCheck. That wrapper calls the provider at most once, on the first Lazy.get, and then
 * returns the cached result for that controller.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ViewModelControllerFactory implements Factory<ViewModelController> {
  /**
   * Called on every get, so each controller receives whatever context the provider returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IViewModelView>> presenterProvider;

  public ViewModelControllerFactory(Provider<Context> contextProvider, Provider<IPresenter<IViewModelView>> mViewModelWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mViewModelWindowPresenterImpProvider;
  }

  @Override
  public ViewModelController get() {
    // Only the context is resolved here. The presenter source is not called but passed through
    // DoubleCheck.lazy, so newInstance receives a dagger.Lazy rather than a presenter.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static ViewModelControllerFactory create(Provider<Context> contextProvider, Provider<IPresenter<IViewModelView>> mViewModelWindowPresenterImpProvider) {
    return new ViewModelControllerFactory(contextProvider, mViewModelWindowPresenterImpProvider);
  }

  public static ViewModelController newInstance(Context context, dagger.Lazy<IPresenter<IViewModelView>> mViewModelWindowPresenterImp) {
    return new ViewModelController(context, mViewModelWindowPresenterImp);
  }
}
