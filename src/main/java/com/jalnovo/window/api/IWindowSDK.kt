/*
 * Service contract for windows hosted in a root ViewGroup. It is set up with init, then opens
 * windows, closes all of them, and reports window counts and minimised entries. Through ISavable,
 * the whole board is saved as DisplayBoardSaveInfo. As an ARouter IProvider it can be looked up as
 * a service. Its three listener properties carry window, resource and connection events back to
 * the host.
 */
package com.jalnovo.window.api

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider
import com.evrebex.synevel.mxboard.persistent.ISavable
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.window.api.persistent.DisplayBoardSaveInfo

interface IWindowSDK : IProvider, ISavable<DisplayBoardSaveInfo> {
    fun init(root: ViewGroup, cydeRiaActivityInfo: CydeRiaActivityInfo, commonConfigBean: CommonConfigBean)
    /**
     * The two overloads differ in their content source: a file path with its MIME type, or an
     * existing id. Both callbacks may be null.
     */
    fun openWindow(x: Float, y: Float, filePath: String, mimeType:String, onFail: ((msg: String) -> Unit)?, onSuccess: ((String) -> Unit)?)
    fun openWindow(x: Float, y: Float, id: String, onFail: ((msg: String) -> Unit)?, onSuccess: ((String) -> Unit)?)

    fun closeAll()
    fun getWindowSize(type: String? = null): Int
    fun getMinimizeSize():Int
    fun getMinimizeInfo():HashMap<String,String>
    fun stop()

    fun bind()

    fun unbind()
    var onWindowListener: OnWindowListener?
    var onResourceCallBack: OnResourceCallBack?
    var onConnectionListener: OnConnectionListener?
    interface OnWindowListener {

        fun onContentChanged(id: String, type: String)

        fun onCloseAll()

        fun onTouchWindow(id:String)

        fun onMinimize(id: String,title:String, filePath: String)

    }

    interface OnResourceCallBack {
        fun createResource(filePath: String): Pair<String?, String?>
        fun getResourcePath(resourceId: String): String?
    }

    interface OnConnectionListener {
        fun onConnected()
        fun onDisconnected()
    }

}
