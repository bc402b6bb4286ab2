/*
 * Exposes a DispatchingAndroidInjector for injecting targets of any type.
 */
package com.evrebex.captain.fenranor.dagger.base

import dagger.android.DispatchingAndroidInjector

interface HasDispatchingInjector {
    fun dispatchingAndroidInjector(): DispatchingAndroidInjector<Any>
}
