/*
 * Row view for the layout-file list; it inflates its layout into itself during construction so
 * that CustomLayoutConfigAdapter's holder can find filePathTextView right away.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R

/**
 * 自定义布局item的布局
 */
class CustomLayoutConfigItemView(context: Context) : RelativeLayout(context) {
    init {
        //布局初始化
        initView(context)
    }

    /**
     * 初始化该item的布局 inflate
     */
    fun initView(context: Context) {
        // Inflates with this RelativeLayout as the parent, so the layout's views become its direct
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_custom_layout_config, this)
    }

    /**
     * 设置item中显示的文件路径
     */
    fun setPath(path: String) {
        (findViewById<TextView>(R.id.filePathTextView)).text = path
    }
}
