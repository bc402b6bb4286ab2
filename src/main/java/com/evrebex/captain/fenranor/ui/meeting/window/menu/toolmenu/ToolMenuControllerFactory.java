package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

/**
 * Builds a new ToolMenuController on every get(). Context and menu info are resolved at that call,
 * while the presenter provider is passed on through b_2.a.
 */
public final class ToolMenuControllerFactory implements c_2<ToolMenuController> {
  private final a_2<Context> contextProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<IPresenter<IToolMenuView>> toolMenuWindowPresenterImpProvider;

  public ToolMenuControllerFactory(a_2<Context> contextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.toolMenuWindowPresenterImpProvider = mToolMenuWindowPresenterImpProvider;
  }

  @Override
  public ToolMenuController get() {
    // Only toolMenuWindowPresenterImpProvider skips get(), so this line never calls that
    // provider's get() itself.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), b_2.a(toolMenuWindowPresenterImpProvider));
  }

  public static ToolMenuControllerFactory create(a_2<Context> contextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImpProvider) {
    return new ToolMenuControllerFactory(contextProvider, mMenuInfoProvider, mToolMenuWindowPresenterImpProvider);
  }

  /**
   * The presenter parameter is typed b.a_2, not the d.a.a_2 used by the fields. Keep that
   * distinction when changing the signature.
   */
  public static ToolMenuController newInstance(Context context, MenuInfo mMenuInfo,
      b.a_2<IPresenter<IToolMenuView>> mToolMenuWindowPresenterImp) {
    return new ToolMenuController(context, mMenuInfo, mToolMenuWindowPresenterImp);
  }
}
