package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

/**
 * Builds a new ToolMenuController on every get(). Context and menu info are resolved at that call,
 * while the presenter provider is passed on through DoubleCheck.lazy.
 */
public final class ToolMenuControllerFactory implements Factory<ToolMenuController> {
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<IPresenter<IToolMenuView>> toolMenuWindowPresenterImpProvider;

  public ToolMenuControllerFactory(Provider<Context> contextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.toolMenuWindowPresenterImpProvider = mToolMenuWindowPresenterImpProvider;
  }

  @Override
  public ToolMenuController get() {
    // Only toolMenuWindowPresenterImpProvider skips get(), so this line never calls that
    // provider's get() itself.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), DoubleCheck.lazy(toolMenuWindowPresenterImpProvider));
  }

  public static ToolMenuControllerFactory create(Provider<Context> contextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImpProvider) {
    return new ToolMenuControllerFactory(contextProvider, mMenuInfoProvider, mToolMenuWindowPresenterImpProvider);
  }

  /**
   * The presenter parameter is typed dagger.Lazy, not the Provider used by the fields. Keep that
   * distinction when changing the signature.
   */
  public static ToolMenuController newInstance(Context context, MenuInfo mMenuInfo,
      dagger.Lazy<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImp) {
    return new ToolMenuController(context, mMenuInfo, mToolMenuWindowPresenterImp);
  }
}
