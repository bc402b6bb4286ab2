/*
 * Callbacks a share-viewing screen receives through setDelegate: set up the mark progress dialog,
 * and stop drawing on a MarkView.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.app.Activity

import com.synevel.remoteboard.ui.MarkView

interface IShareSubscribeDelegate {

    /**
     * 初始化标注进度对话框
     */
    fun initMarkProgressDialog(activity: Activity?)

    /**
     * 停止标注视图
     * @param markView 共享画面标注视图
     */
    fun stopMarkView(markView: MarkView)

}
