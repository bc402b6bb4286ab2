/*
 * Keeps a side-bar app scene and a hidden-widget list in step with the flag set by showMarkItem.
 * Passing false locks the widgets and creates a scene; passing true unlocks them and destroys the
 * scene. The three managers stay null until the binder pool connects, so calls made earlier
 * register the connection callback through init. onServiceConnected then applies whatever flag
 * value is current, so the last requested state wins.
 */
package com.jalnovo.cyderia.common

import android.util.Log

import com.evrebex.synevel.log.NLog

import sidebar.binder.BinderPool
import sidebar.binder.ServiceConnectionCallback
import sidebar.binder.SideBarApiManager
import sidebar.binder.SideBarAppManager
import sidebar.binder.SideBarGlobalManager
import sidebar.binder.SideBarSceneManager

/**
 * @Desc 主要用于在标注模式下禁止拖拽App的功能
 */
object SideBarManager {

    private val TAG: String = "SideBarManager"

    private var mSideBarGlobalManager: SideBarGlobalManager? = null
    private var mSideBarSceneManager: SideBarSceneManager? = null
    private var mSideBarCustomerManager: SideBarAppManager? = null
    /**
     * Starts true, so a first showMarkItem(true) returns early and no connection is made until a
     * call with false.
     */
    private var mIsShowMarkItem: Boolean = true

    // 定义需要隐藏的App列表, 用于标注模式下禁止拖拽这些App
    private val mHideWidgetList = arrayListOf(
        "com.jalnovo.appwidget.singlemark"
    )

    private var mAppScene: String = ""
    private val mConnectionCallback: ServiceConnectionCallback = object : ServiceConnectionCallback {
        override fun onServiceConnected(iBinderPool: BinderPool) {
            Log.d(TAG, "onServiceConnected")
            try {
                // 获取SideBar客户端
                mSideBarGlobalManager = iBinderPool.sideBarGlobalManager
                mSideBarSceneManager = iBinderPool.sideBarSceneManager
                mSideBarCustomerManager = iBinderPool.sideBarAppManager
                // Replays the state requested before connecting; for example, showMarkItem(false)
                // leads to init, then connect, then createMarkAppScene.
                if (mIsShowMarkItem) {
                    destroyMarkAppScene()
                } else {
                    createMarkAppScene()
                }
            } catch (e: Exception) {
                NLog.e(TAG, "onServiceConnected: ", e)
            }
        }

        override fun onServiceDisconnected() {
            NLog.d(TAG, "onServiceDisconnected")
        }
    }

    fun showMarkItem(visible: Boolean) {
        NLog.d(TAG, "showMarkItem, mIsShowMarkItem = $mIsShowMarkItem, visible = $visible, mAppScene = $mAppScene")
        // Repeated requests are ignored, and the flag is stored before any connection check so
        // onServiceConnected can apply it later.
        if (mIsShowMarkItem == visible) {
            return
        }

        mIsShowMarkItem = visible
        if (mIsShowMarkItem) {
            destroyMarkAppScene()
        } else {
            // Only the hide path checks for a connection here, because destroyMarkAppScene falls
            // back to init itself.
            if (mSideBarSceneManager == null) {
                init()
            } else {
                createMarkAppScene()
            }
        }
    }

    fun release() {
        NLog.d(TAG, "release")
        SideBarApiManager.getInstance().unregisterCallback(mConnectionCallback)
        SideBarApiManager.getInstance().release()
    }

    private fun init() {
        SideBarApiManager.getInstance().registerCallback(mConnectionCallback)
    }

    private fun createMarkAppScene() {
        NLog.d(TAG, "createMarkAppScene, mAppScene = $mAppScene")
        // Runs before the connection check; without an app manager the safe call skips it, and the
        // whole method runs again after connecting.
        lockWidgetList()
        val sideBarSceneManager = mSideBarSceneManager
        if (sideBarSceneManager != null) {
            try {
                // The returned scene string is kept only for the log lines in this object.
                val appScene =  sideBarSceneManager.createAppScene()
                mAppScene = appScene
            } catch (e: Exception) {
                NLog.e(TAG, "createMarkAppScene", e)
            }
        } else {
            init()
        }
    }

    private fun destroyMarkAppScene() {
        NLog.d(TAG, "destroyMarkAppScene, mAppScene = $mAppScene")
        unLockWidgetList()
        val sideBarSceneManager = mSideBarSceneManager
        if (sideBarSceneManager != null) {
            try {
                val result = sideBarSceneManager.destroyAppScene()
                NLog.d(TAG, "destroyMarkAppScene, result = $result")
            } catch (e: Exception) {
                NLog.e(TAG, "destroyAppScene", e)
            }
        } else {
            init()
        }
    }

    private fun lockWidgetList() {
        val list = mHideWidgetList
        NLog.d(TAG, "lockWidgetList, mHideWidgetList = $list")
        try {
            mSideBarCustomerManager?.addHideWidgets(list)
        } catch (e: Exception) {
            NLog.e(TAG, "lockWidgetList", e)
        }
    }

    private fun unLockWidgetList() {
        val list = mHideWidgetList
        NLog.d(TAG, "unLockWidgetList, mHideWidgetList = $list")
        try {
            mSideBarCustomerManager?.removeHideWidgets(list)
        } catch (e: Exception) {
            NLog.e(TAG, "unLockWidgetList", e)
        }
    }
}
