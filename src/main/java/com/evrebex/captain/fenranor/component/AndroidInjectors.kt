/*
 * Builds dagger-android injector tables by hand. Each entry pairs a screen class with a Provider
 * of an AndroidInjector.Factory, and dispatchingInjectorOf turns a list of entries into a
 * DispatchingAndroidInjector keyed by class. The lambda overload wraps inject so that each factory
 * call yields an injector that runs it.
 */
package com.evrebex.captain.fenranor.component

import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * 各组件的界面注入表: 代替 @ContributesAndroidInjector 生成的子组件，
 * 每个界面类对应一个注入器工厂
 */
internal typealias InjectorEntry = Pair<Class<*>, Provider<AndroidInjector.Factory<*>>>

internal inline fun <reified T : Any> injectorOf(noinline inject: (T) -> Unit): InjectorEntry =
    T::class.java to Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { inject(it) } } }

internal inline fun <reified T : Any> injectorOf(factory: AndroidInjector.Factory<T>): InjectorEntry =
    T::class.java to Provider { factory }

/**
 * mapOf keeps the last entry when a class repeats, and the string-keyed map is left empty.
 */
internal fun dispatchingInjectorOf(vararg entries: InjectorEntry): DispatchingAndroidInjector<Any> =
    DispatchingAndroidInjector_Factory.newInstance(mapOf(*entries), emptyMap())

/**
 * 注入到界面的 dagger.Lazy: 第一次 get() 时创建, 之后返回同一个实例
 */
internal fun <T> lazyOf(create: () -> T): Lazy<T> = DoubleCheck.lazy(Provider { create() })
