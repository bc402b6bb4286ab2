/*
 * Fragment shown while this device publishes its screen. It inflates the publish layout and
 * reports page start and stop to statistics on resume and pause. It runs a caller-set callback on
 * every attach, so setApplyProjectCallback must be called before attaching for that callback to
 * fire. setProjectionData takes the screen-capture result and passes it to the injected presenter,
 * cast to SharePublishPresenterImp, which either starts publishing or reports a rejection.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

import kotlin.jvm.JvmField

/**
 * 共享发布
 */

class SharePublishFragment : ShareScreenBaseFragment<ISharePublishView>(), ISharePublishView {

    /**
     * Injected as a dagger Lazy, so the presenter is built on the first get(); setProjectionData
     * assumes this field has been injected by then.
     */
    @JvmField
    var mSharePublishPresenter: Lazy<IPresenter<ISharePublishView>>? = null

    override fun getContext(): Context = activity as Context

    //启动共享的回调
    private var mApplyProjectionCallback : (() -> Unit)?= null


    //加载布局
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_screen_publish, container, false)
    }


    @SuppressLint("CheckResult")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //附加时回调启动共享
        mApplyProjectionCallback?.invoke()
    }


    //生命周期
    override fun onResume() {
        super.onResume()
        //发送统计
        StatisticsSDKProxy.onPageStart("SharePublishFragment")
    }

    //生命周期
    override fun onPause() {
        super.onPause()
        //发送统计
        StatisticsSDKProxy.onPageStop("SharePublishFragment")
    }

    //设置启动共享的回调
    fun setApplyProjectCallback(callback : () -> Unit) {
        mApplyProjectionCallback = callback
    }

    //接收到启动回应
    fun setProjectionData(data: Intent?) {
        // A null Intent means capture was not granted.
        if (data != null) {
            (mSharePublishPresenter!!.get() as SharePublishPresenterImp).startPublish(data)
        } else {
            (mSharePublishPresenter!!.get() as SharePublishPresenterImp).onUserRejected()
        }
    }
}
