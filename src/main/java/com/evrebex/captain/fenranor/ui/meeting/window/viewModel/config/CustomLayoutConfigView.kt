/*
 * Config page view: it inflates the page layout and forwards the close button, the auto-fill
 * checkbox, the end-custom-layout button and list taps to mDelegate. The delegate arrives later
 * through setDelegate, so any event before that is logged and dropped. The presenter's bind fills
 * the page through initFiles and initIsAutoFill. Each call to initFiles builds a new adapter,
 * replacing the previous list.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

import java.io.File

/**
 * 自定义布局 自定义自定义布局的配置布局
 */
class CustomLayoutConfigView(context: Context) : FrameLayout(context), ICustomLayoutConfigView {
    companion object {
        private const val TAG = ""
    }

    /**
     * Null until setDelegate; every handler checks it before calling.
     */
    private var mDelegate : ICustomLayoutConfigDelegate ?= null

    /**
     * Runs during construction, so all listeners exist before any delegate is set.
     */
    init {
        // 初始化view
        initView(context)
    }

    /**
     * 初始化该Fragment绑定的 View
     */
    private fun initView(context: Context) {

        // Inflates into this FrameLayout; the findViewById calls below depend on the ids in this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.fragment_custom_layout_config, this)

        // 关闭页面按钮回调
        this.findViewById<Button>(R.id.closeButton).setOnClickListener { v: View? ->
                ActionLogger.i(
                    TAG,
                    "close button"
                )
                // The null check makes a tap before binding a no-op apart from the log.
                if (mDelegate != null) {
                    //调用代理的关闭回调
                    mDelegate!!.close()
                }
            }

        // 是否自动填充改变事件回调
        this.findViewById<CheckBox>(R.id.autoFillCheckBox)
            .setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                ActionLogger.i(
                    TAG,
                    "auto fill check box",
                    "after modify isChecked:$isChecked"
                )
                // Also fires when initIsAutoFill changes the state; because setDelegate runs first
                // during bind, the stored value is written back unchanged.
                if (mDelegate != null) {
                    mDelegate!!.isAutoFill(isChecked)
                }
            }
        //取消自定义布局模式按钮
        this.findViewById<Button>(R.id.closeCustomLayoutButton).setOnClickListener {
            ActionLogger.i(TAG, "close custom view")
            // Ends the custom layout through the delegate, which also hides the page.
            if (this.mDelegate != null) {
                this.mDelegate!!.closeCustomlayout()
            }
        }
    }

    /**
     * 用于初始化自动填充按钮的状态
     */
    override fun initIsAutoFill(isAutoFill: Boolean) {
        // Setting isChecked fires the listener above only when the state actually changes.
        this.findViewById<CheckBox>(R.id.autoFillCheckBox).isChecked = isAutoFill
    }

    /**
     * Explicitly uses the interface's default sendKeyEvent.
     */
    override fun sendKeyEvent(keycode: Int) {
        super<ICustomLayoutConfigView>.sendKeyEvent(keycode)
    }

    /**
     * 设置代理
     */
    override fun setDelegate(delegate: ICustomLayoutConfigDelegate) {
        // Called first in the presenter's onBind, before the page is filled.
        this.mDelegate = delegate
    }


    /**
     * 初始化自定义布局的列表
     */
    override fun initFiles(files: ArrayList<File>) {
        // The adapter keeps the same list the presenter passed in.
        val adapter = CustomLayoutConfigAdapter(files)
        // Tapping a row sends the file's absolute path to the delegate, which loads that layout.
        adapter.setOnItemClickListener {
                path: String ->
            if (mDelegate != null) {
                mDelegate!!.loadCustomLayout(path)
            }
        }

        // 创建一个线性布局管理器
        val layoutManager = LinearLayoutManager(context)
        // 将布局管理器和适配器关联到RecyclerView上
        this.findViewById<RecyclerView>(R.id.customLayoutRecyclerView).adapter = adapter
        // The RecyclerView needs a layout manager before it can lay out any rows; this one stacks
        // them vertically.
        this.findViewById<RecyclerView>(R.id.customLayoutRecyclerView).layoutManager = layoutManager
    }

}
