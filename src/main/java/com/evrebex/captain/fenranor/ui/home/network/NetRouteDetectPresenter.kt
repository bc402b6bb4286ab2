/*
 * Feeds route-detection output from NetInfo to the view. On bind it subscribes through addBinder
 * and delivers each emitted string on the Android main thread to updateOutputText. Unbinding does
 * nothing here.
 */
package com.evrebex.captain.fenranor.ui.home.network

import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

class NetRouteDetectPresenter(private val mNetInfo: NetInfo) :
    ReactivePresenter<INetRouteDetectView>() {

    override fun onBind(view: INetRouteDetectView) {
        addBinder(
            mNetInfo.detectOutputTextObservable.observeOn(AndroidSchedulers.mainThread()),
            {
                view.updateOutputText(it)
            })
    }

    override fun onUnbind(view: INetRouteDetectView) {
    }

}
