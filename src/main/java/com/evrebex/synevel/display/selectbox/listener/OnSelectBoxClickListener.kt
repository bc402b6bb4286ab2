package com.evrebex.synevel.display.selectbox.listener

/**
 * 选择框按钮的监听器基础接口
 */
interface OnSelectBoxClickListener
