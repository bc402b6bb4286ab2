/*
 * Builds ToolMenuBarController instances for injection. Each get() reads a fresh Context and
 * MenuInfo from their providers and wraps the presenter provider in a DoubleCheck lazy, so the
 * presenter is not requested until the controller first reads it. get() delegates to
 * newInstance(), which builds a controller from values that are already resolved.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ToolMenuBarControllerFactory implements Factory<ToolMenuBarController> {
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<IPresenter<IToolMenuBarView>> presenterProvider;

  public ToolMenuBarControllerFactory(Provider<Context> contextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IPresenter<IToolMenuBarView>> mToolMenuBarWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.presenterProvider = mToolMenuBarWindowPresenterImpProvider;
  }

  @Override
  public ToolMenuBarController get() {
    // Each call makes a new lazy wrapper, which caches its first presenter for this controller
    // only. Whether controllers share one presenter depends on what presenterProvider itself
    // returns.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static ToolMenuBarControllerFactory create(Provider<Context> contextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IPresenter<IToolMenuBarView>> mToolMenuBarWindowPresenterImpProvider) {
    return new ToolMenuBarControllerFactory(contextProvider, mMenuInfoProvider, mToolMenuBarWindowPresenterImpProvider);
  }

  public static ToolMenuBarController newInstance(Context context, MenuInfo mMenuInfo,
      Lazy<IPresenter<IToolMenuBarView>> mToolMenuBarWindowPresenterImp) {
    return new ToolMenuBarController(context, mMenuInfo, mToolMenuBarWindowPresenterImp);
  }
}
