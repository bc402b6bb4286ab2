/*
 * Builds FreeTimeToastPresenter instances from a MenuInfo that is supplied through a Provider.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FreeTimeToastPresenterFactory implements Factory<FreeTimeToastPresenter> {
  private final Provider<MenuInfo> menuInfoProvider;

  public FreeTimeToastPresenterFactory(Provider<MenuInfo> mMenuInfoProvider) {
    this.menuInfoProvider = mMenuInfoProvider;
  }

  @Override
  public FreeTimeToastPresenter get() {
    // MenuInfo is resolved again on every call, so each new presenter gets whatever the provider
    // returns at that moment.
    return newInstance(menuInfoProvider.get());
  }

  public static FreeTimeToastPresenterFactory create(
      Provider<MenuInfo> mMenuInfoProvider) {
    return new FreeTimeToastPresenterFactory(mMenuInfoProvider);
  }

  /**
   * Skips the provider, for callers that already hold a MenuInfo.
   */
  public static FreeTimeToastPresenter newInstance(MenuInfo mMenuInfo) {
    return new FreeTimeToastPresenter(mMenuInfo);
  }
}
