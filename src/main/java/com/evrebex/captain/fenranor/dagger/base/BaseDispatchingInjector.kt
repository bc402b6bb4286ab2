/*
 * Holds a DispatchingAndroidInjector that must be assigned before dispatchingAndroidInjector() is
 * called, or the lateinit read throws.
 */
package com.evrebex.captain.fenranor.dagger.base

import dagger.android.DispatchingAndroidInjector

class BaseDispatchingInjector : HasDispatchingInjector {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun dispatchingAndroidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

}
