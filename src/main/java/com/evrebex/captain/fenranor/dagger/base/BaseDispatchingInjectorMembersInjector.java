/*
 * Performs members injection for BaseDispatchingInjector by assigning the
 * DispatchingAndroidInjector straight to its field instead of calling a setter.
 */
package com.evrebex.captain.fenranor.dagger.base;

import dagger.android.DispatchingAndroidInjector;

public final class BaseDispatchingInjectorMembersInjector {
  public static void injectDispatchingAndroidInjector(
      BaseDispatchingInjector instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
