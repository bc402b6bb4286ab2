/*
 * Drives the toolbar: it builds the default item list, forwards display requests to the attached
 * view, and filters item clicks before passing them to the listener. start links presenter and
 * view both ways, and stop detaches the view. After that, every forwarding call does nothing and
 * getItemPosition gives -1. Size-mode items update the shared mSizeMode, so a click on the mode
 * already in use is swallowed. enableType must be called before getDefaultBean for its flags to
 * take effect.
 */
package com.jalnovo.window.ui.bar.toolbar

import android.content.Context
import android.view.View
import com.jalnovo.window.R
import com.jalnovo.window.api.WindowConfigManager
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.ui.OnClickViewListener

class ToolBarPresenter(
    private val mContext: Context,
    private val mListener: OnClickViewListener
) : ToolBarContract.Presenter {

    private var mView: ToolBarContract.View?=null
    /**
     * Per-type enable flags set by enableType; a type with no entry counts as enabled in
     * getDefaultBean.
     */
    private val mTypeMap : HashMap<String,Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        HashMap<String, Boolean>()
    }

    private var mSizeMode: SizeMode = SizeMode.MIDDLE
    override fun start(view: ToolBarContract.View) {
        mView = view
        view.start(this)
    }

    override fun stop() {
        mView = null
    }

     override var sizeMode: SizeMode
         get() = mSizeMode
         set(value) {
             if (mSizeMode == value) {
                 return
             }
             mSizeMode = value

         }

    override fun enableType(enable: Boolean, type: String) {
        mTypeMap[type] = enable
    }

    override fun setData(beans: ArrayList<ToolBarBean>) {
        mView?.setData(beans)
    }

    override fun showMenu(isShow: Boolean) {
    }

    override fun showItemView(isShow: Boolean) {
        mView?.showItemView(isShow)
    }

    override fun showChildren(isShow: Boolean) {
        mView?.showChildren(isShow)
    }

    override fun getItemPosition(type: String): Int {
        return mView?.getItemPosition(type) ?: -1
    }

    override fun notifyItemChanged(position: Int, resId: Int, isEnabled: Boolean) {
        mView?.notifyItemChanged(position, resId, isEnabled)
    }

    override fun onClickView(type: String, view: View ) {
        // Mode types switch mSizeMode and report a click only if the mode changed: from MIDDLE,
        // "small_mode" sets SMALL and is forwarded, and a second "small_mode" is dropped. Any
        // other type is forwarded unconditionally.
        val isOnClick = when (type) {
            "middle_mode" -> {
                val mode = SizeMode.MIDDLE
                val isOnClick = mSizeMode != mode
                mSizeMode = mode
                isOnClick
            }

            "small_mode" -> {
                val mode = SizeMode.SMALL
                val isOnClick = mSizeMode != mode
                mSizeMode = mode
                isOnClick
            }

            "large_mode" -> {
                val mode = SizeMode.LARGE
                val isOnClick = mSizeMode != mode
                mSizeMode = mode
                isOnClick
            }
            else -> {
                true
            }
        }
        if (isOnClick){
            mListener.onClickView(type, view)
        }
    }

    /**
     * Items come out in a fixed order: screen shot, full screen, minimize, close. For example,
     * after enableType(false, "minimize_window") with isOpenScreen true, the list has three items.
     */
    fun getDefaultBean(): ArrayList<ToolBarBean> {
        val defaultBeans = ArrayList<ToolBarBean>()
        var isEnable = mTypeMap["screen_shot"] ?: true
        if (isEnable) {
            defaultBeans.add(
                ToolBarBean(
                    R.drawable.window_toolbar_screen_shot_selector,
                    "screen_shot"
                )
            )
        }
        // Full screen needs both the toolbar config's isOpenScreen and the map flag; when the
        // config is off, the map is not consulted.
        isEnable = WindowConfigManager.toolbarConfig.isOpenScreen
        if (isEnable) {
            isEnable = mTypeMap["full_mode"] ?: true
        }
        if(isEnable) {
            defaultBeans.add(
                ToolBarBean(
                    R.drawable.window_toolbar_full_screen_selector,
                    "full_mode"
                )
            )
        }
        isEnable = mTypeMap["minimize_window"] ?: true
        if (isEnable) {
            defaultBeans.add(
                ToolBarBean(
                    R.drawable.window_title_minimize_selector,
                    "minimize_window"
                )
            )
        }
        isEnable = mTypeMap["close_window"] ?: true
        if (isEnable) {
            defaultBeans.add(
                ToolBarBean(
                    R.drawable.window_title_close_selector,
                    "close_window"
                )
            )
        }
        return defaultBeans
    }

    fun setToolWindowShowName(name: String) {
        mView?.showWidowName(name)
    }


}
