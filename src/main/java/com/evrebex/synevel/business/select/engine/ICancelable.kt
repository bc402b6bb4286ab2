package com.evrebex.synevel.business.select.engine

/**
 * 可取消的
 */
interface ICancelable {

    /**
     * 取消时的回调
     */
    fun onCancel()
}
