/*
 * Declares the mark SDK as an ARouter provider service that reports its activity name and whether
 * marking is running.
 */
package com.jalnovo.mark.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IMarkSDK: IProvider {
    // 批注界面Activity名称
    val markActivityName: String

    override fun init(context: Context?)

    /**
     * 判断批注是否已启动
     */
    fun isMarkRunning(): Boolean
}
