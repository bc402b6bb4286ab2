/*
 * Declares the failure and cancel callbacks shared by load and save listeners.
 */
package com.evrebex.synevel.mxboard.persistent

interface OnBaseMHBListener {
    /**
     * 操作失败回调
     */
    fun onFailure()
    /**
     * 取消操作
     */
    fun onCancel()
}
