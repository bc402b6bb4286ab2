/*
 * Presenter contract: start receives a view of type T, while stop and release take nothing.
 */
package com.jalnovo.cyderia.common.base

interface BasePresenter<T> {

    fun start(view: T)

    fun stop()

    fun release()

}
