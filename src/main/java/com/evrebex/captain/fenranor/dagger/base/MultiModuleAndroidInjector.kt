/*
 * Keeps an ordered list of BaseDispatchingInjector instances and injects any object by asking each
 * one's dispatching injector in turn. The first injector that accepts the object ends the search,
 * and an object that none accepts is an error.
 */
package com.evrebex.captain.fenranor.dagger.base

import dagger.android.AndroidInjector
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 应用、用户、会议三层各有一个 BaseDispatchingInjector，按注册顺序找能注入的那一个
 */
class MultiModuleAndroidInjector : AndroidInjector<Any> {

    /**
     * This is a copy-on-write list, so injectors can be added or removed while inject is
     * iterating. Each loop walks a snapshot of the list as it was when the loop started.
     */
    private val mInjectors = CopyOnWriteArrayList<BaseDispatchingInjector>()

    fun addInjector(injector: BaseDispatchingInjector) {
        mInjectors.add(injector)
    }

    fun removeInjector(injector: BaseDispatchingInjector) {
        mInjectors.remove(injector)
    }

    override fun inject(instance: Any) {
        for (injector in mInjectors) {
            if (injector.dispatchingAndroidInjector().maybeInject(instance)) {
                return
            }
        }
        // Reached when every registered injector declined, including when none is registered.
        throw IllegalArgumentException("No injector found for ${instance.javaClass.name}")
    }
}
