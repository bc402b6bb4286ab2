/*
 * Lets Dagger obtain a MenuInfo from the held module's provideSelf$app_release method.
 * Construction only stores the module, and the method runs on each get().
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuInfo_ProvideSelf$app_releaseFactory implements Factory<MenuInfo> {
  private final MenuInfo module;

  public MenuInfo_ProvideSelf$app_releaseFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public MenuInfo get() {
    return provideSelf$app_release(module);
  }

  public static MenuInfo_ProvideSelf$app_releaseFactory create(MenuInfo module) {
    return new MenuInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static MenuInfo provideSelf$app_release(MenuInfo instance) {
    // Throws NullPointerException if provideSelf$app_release returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
