package com.evrebex.synevel.display.selectbox.listener

import com.evrebex.synevel.display.element.ElementView

/**
 * 选框显示监听器
 */
interface OnSelectBoxVisibilityListener {

    /**
     * 选择框展示时的回调方法
     * @param elements 选择的元素
     */
    fun onShow(elements: MutableList<ElementView<*>>)

    /**
     * 选择框隐藏时的回调方法
     * @param elements 选择的元素
     */
    fun onHide(elements: MutableList<ElementView<*>>)
}
