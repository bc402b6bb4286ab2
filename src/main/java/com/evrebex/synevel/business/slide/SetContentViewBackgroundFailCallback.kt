/*
 * Failure hook for setting a content-view background that logs an error and runs the optional
 * onFail.
 */
package com.evrebex.synevel.business.slide

import com.evrebex.synevel.log.NLog

internal class SetContentViewBackgroundFailCallback(
    private val onFail: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        NLog.e("SlidesManager", "图片资源文件非法（可能不是图片文件或是已经损坏）")
        onFail?.invoke()
    }
}
