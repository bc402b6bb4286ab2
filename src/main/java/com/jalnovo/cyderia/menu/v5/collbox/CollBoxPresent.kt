/*
 * Keeps the ordered list of minimized windows and asks the attached view to refresh after each
 * add, remove, clear or update. While no view is attached, changes still apply to the list but no
 * refresh is requested.
 */
package com.jalnovo.cyderia.menu.v5.collbox

import com.jalnovo.cyderia.toolbar.view.WindowBean

class CollBoxPresent : CollBoxContract.Presenter {

    private var mView: CollBoxContract.View? = null

    private val mTools = ArrayList<WindowBean>()

    override fun start(view: CollBoxContract.View) {
        this.mView = view
    }

    override fun stop() {
        this.mView = null
    }

    override fun release() {
        mTools.clear()
    }

    /**
     * 获取协同内容的数据源
     */
    override fun getMinimizeInfos(): ArrayList<WindowBean> {
        return mTools
    }

    override fun addMinimizeInfo(info: WindowBean) {
        // A duplicate, judged by WindowBean equality, is dropped without notifying the view.
        if (mTools.contains(info)) return
        mTools.add(info)
        mView?.notifyDataSetChanged()
    }

    override fun clearMinimizeInfo() {
        mTools.clear()
        mView?.notifyDataSetChanged()
    }

    override fun removeMinimizeInfo(info: WindowBean) {
        mTools.remove(info)
        mView?.notifyDataSetChanged()
    }

    override fun updateMinimizeInfo(info: WindowBean) {
        mTools.forEach {
            // Entries are matched by filePath, so every entry with that path gets the new bitmap,
            // even if none match and the view is still notified.
            if (info.filePath == it.filePath) {
                it.bitmap = info.bitmap
            }
        }
        mView?.notifyDataSetChanged()
    }
}
