/*
 * Builds ToolMenuLeftTriggerController instances. get() resolves a Context immediately but gives
 * the controller a DoubleCheck lazy over the left-trigger presenter provider. The presenter is
 * therefore requested only when the controller first reads it, and later reads through that lazy
 * return the same instance. get() delegates to newInstance(), which takes values that are already
 * resolved.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ToolMenuLeftTriggerControllerFactory implements Factory<ToolMenuLeftTriggerController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IToolMenuLeftTrigger>> presenterProvider;

  public ToolMenuLeftTriggerControllerFactory(Provider<Context> contextProvider,
      Provider<IPresenter<IToolMenuLeftTrigger>> mToolMenuLeftTriggerPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mToolMenuLeftTriggerPresenterProvider;
  }

  @Override
  public ToolMenuLeftTriggerController get() {
    // A new lazy wrapper is made on each call. Two controllers each cache their own presenter
    // unless the provider itself returns a shared one.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static ToolMenuLeftTriggerControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IToolMenuLeftTrigger>> mToolMenuLeftTriggerPresenterProvider) {
    return new ToolMenuLeftTriggerControllerFactory(contextProvider, mToolMenuLeftTriggerPresenterProvider);
  }

  public static ToolMenuLeftTriggerController newInstance(Context context,
      Lazy<IPresenter<IToolMenuLeftTrigger>> mToolMenuLeftTriggerPresenter) {
    return new ToolMenuLeftTriggerController(context, mToolMenuLeftTriggerPresenter);
  }
}
