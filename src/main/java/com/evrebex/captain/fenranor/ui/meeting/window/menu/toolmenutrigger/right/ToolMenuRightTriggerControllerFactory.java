/*
 * Builds ToolMenuRightTriggerController instances. get() resolves a Context immediately but gives
 * the controller a DoubleCheck lazy over the right-trigger presenter provider. The presenter is
 * therefore requested only on the controller's first read, and later reads through that lazy
 * return the same instance. get() delegates to newInstance(), which accepts values that are
 * already resolved.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ToolMenuRightTriggerControllerFactory implements Factory<ToolMenuRightTriggerController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IToolMenuRightTrigger>> presenterProvider;

  public ToolMenuRightTriggerControllerFactory(Provider<Context> contextProvider,
      Provider<IPresenter<IToolMenuRightTrigger>> mToolMenuRightTriggerPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mToolMenuRightTriggerPresenterProvider;
  }

  @Override
  public ToolMenuRightTriggerController get() {
    // Each call creates a separate lazy wrapper. Controllers from this factory therefore cache
    // their presenters independently unless the provider itself hands out a shared instance.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static ToolMenuRightTriggerControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IToolMenuRightTrigger>> mToolMenuRightTriggerPresenterProvider) {
    return new ToolMenuRightTriggerControllerFactory(contextProvider, mToolMenuRightTriggerPresenterProvider);
  }

  public static ToolMenuRightTriggerController newInstance(Context context,
      Lazy<IPresenter<IToolMenuRightTrigger>> mToolMenuRightTriggerPresenter) {
    return new ToolMenuRightTriggerController(context, mToolMenuRightTriggerPresenter);
  }
}
