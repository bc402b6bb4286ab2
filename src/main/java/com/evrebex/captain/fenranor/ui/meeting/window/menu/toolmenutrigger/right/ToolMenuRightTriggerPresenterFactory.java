/*
 * Builds a ToolMenuRightTriggerPresenter from one MenuInfo dependency. get() reads the MenuInfo
 * provider on each call and passes the value to newInstance(), which invokes the presenter
 * constructor. Nothing is cached beyond the provider, so every get() returns a new presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolMenuRightTriggerPresenterFactory implements Factory<ToolMenuRightTriggerPresenter> {
  private final Provider<MenuInfo> menuInfoProvider;

  public ToolMenuRightTriggerPresenterFactory(Provider<MenuInfo> mMenuInfoProvider) {
    this.menuInfoProvider = mMenuInfoProvider;
  }

  @Override
  public ToolMenuRightTriggerPresenter get() {
    return newInstance(menuInfoProvider.get());
  }

  public static ToolMenuRightTriggerPresenterFactory create(
      Provider<MenuInfo> mMenuInfoProvider) {
    return new ToolMenuRightTriggerPresenterFactory(mMenuInfoProvider);
  }

  public static ToolMenuRightTriggerPresenter newInstance(MenuInfo mMenuInfo) {
    return new ToolMenuRightTriggerPresenter(mMenuInfo);
  }
}
