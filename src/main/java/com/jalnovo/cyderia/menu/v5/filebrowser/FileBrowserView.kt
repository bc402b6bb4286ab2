/*
 * Hosts two child fragments, a home fragment and a files fragment, inside this FrameLayout, using
 * its own id as the container. init stores the skin and the fragment manager, then opens the home
 * fragment. startFileBrowserFilesFragment passes the storage, position, filter type and skin in a
 * Bundle. Both paths go through switchFragment, which hides whichever fragment is visible and adds
 * or shows the target. Each fragment calls back once its view exists and is then given this view,
 * which forwards selection, drag-drop and download requests and reports insert events to
 * AnalyzeProxy.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evrebex.dss.extension.isOverlap
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog.d
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage
import com.jalnovo.cyderia.menu.v5.filebrowser.fileandfolder.FileBrowserFilesFragment
import com.jalnovo.cyderia.menu.v5.filebrowser.home.FileBrowserHomeFragment

class FileBrowserView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context,attrs,defStyleAttr),FileBrowserFilesFragment.OnViewCreatedListener, FileBrowserHomeFragment.OnHomeViewCreatedListener {

    companion object {
        const val TAG = "FileBrowserView"

        //传递FileBrowserSkin,
        const val FILE_BROWSER_SKIN_KEY = "browserSkin"

        //显示哪种类型的file
        const val FILTER_TYPE_KEY = "filterFileType"

        //传递Storage资源
        const val STORAGE_PRAM_KEY = "storage"

        //传递Storage位置
        const val STORAGE_POSITION_KEY = "position"
    }

    /**
     * Set by init and read by startFileBrowserFilesFragment, so calling that method before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mFilterType: FilterType

    /**
     * Both fragment bundles read this, so init must run before either start method.
     */
    private lateinit var mBrowserSkin: FileBrowserSkin
    /**
     * Null until init; every transaction uses safe calls, so switching before init does nothing.
     */
    private var fm:FragmentManager? = null

    fun init(
            browserSkin:FileBrowserSkin,
            filterType: FilterType,
            childFgManager: FragmentManager
    ){
        mBrowserSkin = browserSkin
        fm = childFgManager
        startFileBrowserHomeFragment()
        // Assigned only after the home fragment is started; the home bundle does not use it.
        mFilterType = filterType
    }

    fun startFileBrowserHomeFragment(){
        val bundle = Bundle().also {
            it.putParcelable(FILE_BROWSER_SKIN_KEY,mBrowserSkin)
        }

        // The home fragment is created once and reused, and its listener is registered only when
        // it is created.
        if(mFileBrowserHomeFragment == null) {
            mFileBrowserHomeFragment = FileBrowserHomeFragment()
            mFileBrowserHomeFragment?.setOnHomeViewCreatedListener(this)
        }
        // Setting arguments throws IllegalStateException once the fragment's state has been saved;
        // the catch keeps the old arguments and still switches.
        try {
            mFileBrowserHomeFragment?.arguments = bundle
        }catch (e:IllegalStateException){
            d(TAG, "Fragment state has been saved and not allow set argument")
        }

        mFileBrowserHomeFragment?.let { switchFragment(it) }
    }

    fun startFileBrowserFilesFragment(
        storage: Storage,
        position: Int
    ) {
        val bundle = Bundle().also{
            it.putParcelable(STORAGE_PRAM_KEY,storage)
            it.putInt(STORAGE_POSITION_KEY,position)
            it.putSerializable(FILTER_TYPE_KEY, mFilterType)
            it.putParcelable(FILE_BROWSER_SKIN_KEY, mBrowserSkin)
        }

        var isFirstOpen = false
        // isFirstOpen is true only when this call creates the fragment.
        if (mFileBrowserFilesFragment == null) {
            isFirstOpen = true
            mFileBrowserFilesFragment = FileBrowserFilesFragment()
            mFileBrowserFilesFragment?.setOnViewCreatedListener(this)
        }
        try {
            mFileBrowserFilesFragment?.arguments = bundle
        }catch (e:IllegalStateException){
            d(TAG, "Fragment state has been saved and not allow set argument")
            // If the new storage arguments cannot be applied, the view falls back to the home
            // fragment instead of showing stale content.
            startFileBrowserHomeFragment()
            return
        }

        // An existing fragment that is not hidden receives onHiddenChanged(false) directly,
        // because no hide-to-show transition is delivered to it.
        if(!isFirstOpen && mFileBrowserFilesFragment?.isHidden == false){
            d(TAG, "startFileBrowserFilesFragment: 主动 onHiddenChanged")
            mFileBrowserFilesFragment?.onHiddenChanged(false)
        }

        mFileBrowserFilesFragment?.let { switchFragment(it) }
    }

    /**
     * The current fragment is whichever one is visible, with home checked first. With none
     * visible, as on the first call from init, the target is simply added. Otherwise the current
     * fragment is hidden, and the target is shown if already added or added if not. For example,
     * with home visible and files opened for the first time, home is hidden and files is added.
     * commitAllowingStateLoss lets this run after state is saved.
     */
    private fun switchFragment(targetFragment: Fragment) {
        var curFragment: Fragment? = null
        if (mFileBrowserHomeFragment != null && mFileBrowserHomeFragment!!.isVisible) {
            curFragment = mFileBrowserHomeFragment
        } else if (mFileBrowserFilesFragment != null && mFileBrowserFilesFragment!!.isVisible) {
            curFragment = mFileBrowserFilesFragment
        }
        if (curFragment == null) {
            fm?.beginTransaction()
                    ?.add(id, targetFragment)
                    ?.commitAllowingStateLoss()
            return
        }
        d(TAG,"current targetFragment = $curFragment")
        if (targetFragment.isAdded) {
            d(TAG,"hide targetFragment = $curFragment showWindow targetFragment = $targetFragment")
            fm?.beginTransaction()?.hide(curFragment)
                    ?.show(targetFragment)
                    ?.commitAllowingStateLoss()
        } else {
            d(TAG,"add the $targetFragment")
            fm?.beginTransaction()?.hide(curFragment)
                    ?.add(id, targetFragment)
                    ?.commitAllowingStateLoss()
        }
    }


    /**
     * 插入文件到白板时调用
     *
     * @param fileItem
     */
    fun fileSelected(fileItem: FileItem) {
        mOnFileSelectedListener?.onFileSelected(fileItem)
    }

    /**
     * 插入文件到白板时调用
     *
     * @param dragInfo
     */
    fun fileDragged(dragInfo: DragInfo,fileItem: FileItem) {
        mOnFileDraggedListener?.onFileDragDrop(dragInfo,fileItem)
    }

    private var mOnFileSelectedListener: OnFileSelectedListener? = null

    private var mOnFileDraggedListener: OnFileDraggedListener? = null

    fun setOnFileSelectedListener(mOnFileSelectedListener: OnFileSelectedListener) {
        this.mOnFileSelectedListener = mOnFileSelectedListener
    }

    fun setOnFileDraggedListener(mOnFileDraggedListener: OnFileDraggedListener) {
        this.mOnFileDraggedListener = mOnFileDraggedListener
    }

    private var mFileBrowserFilesFragment: FileBrowserFilesFragment? = null

    private var mFileBrowserHomeFragment: FileBrowserHomeFragment? = null

    // 选中文件列表，回调给使用方
    interface OnFileSelectedListener {
        fun onFileSelected(fileItem: FileItem)
    }

    // 拖拽文件，回调给使用方
    interface OnFileDraggedListener {
        fun onFileDragDrop(dragInfo: DragInfo,fileItem: FileItem)
    }

    /**
     * Called once the home fragment's view exists, so the fragment receives this view only after
     * it can use it.
     */
    override fun onHomeViewCreated() {
        mFileBrowserHomeFragment?.initFileBrowserView(this)
    }

    override fun onFileViewCreated() {
        mFileBrowserFilesFragment?.initFileBrowserView(this)
    }


    /**
     * Builds a rectangle of the dragged size centered on the pointer and returns true at the first
     * overlapping rectangle; an empty list gives false. For example, pointer (100,200) with width
     * 40 and height 60 gives RectF(80,170,120,230).
     */
    fun isOverlayInDoubleRect(rectList: List<RectF>, dragInfo: DragInfo): Boolean {
        val x = dragInfo.pointerX
        val y = dragInfo.pointerY
        val width = dragInfo.draggedWidth
        val height = dragInfo.draggedHeight
        d(TAG," width = $width")
        d(TAG," height = $height")
        val left = x - width / 2f
        val top = y - height / 2f
        val draggedFile = RectF(left, top, left + width, top + height)
        for (rectF in rectList) {
            if (rectF.isOverlap(draggedFile)) {
                d(TAG,"存在覆盖")
                return true
            }
        }
        return false
    }

    //发送一次新增的数据
    fun sendAnalyzeEvent(fileItem: FileItem,insertWay:String,insertType:String){
        // Cloud files are checked first; otherwise the path is "local" if it lies under external
        // storage, and "udisk" in every other case.
        var path:String
        if(fileItem.isCloudFile){
            path = "cloud"
        }else if(isExternalStorage(fileItem.filePath)){
            path = "local"
        }else{
            path = "udisk"
        }
        // The event map carries insert_way, path and chart.
        val map:MutableMap<String,Any> = mutableMapOf<String,Any>("insert_way" to insertWay).also {
            it["path"] = path
            it["chart"] = insertType
        }
        AnalyzeProxy.onEvent("whiteboard_insert",map)
    }

    //下载网盘文件
    fun downloadDriveFile(
        fileId:String,
        downloadFileUrl:String,
        saveFileName:String,
        downloadListener: DownloadListener
    ) {
        // This only delegates when the files fragment exists; otherwise nothing happens and
        // downloadListener is never called.
        mFileBrowserFilesFragment?.downloadDriveFile(fileId,downloadFileUrl,saveFileName,downloadListener)
    }

    private fun isExternalStorage(filePath:String):Boolean{
        val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
        // contains matches the storage path anywhere in filePath, not only as a prefix.
        return filePath.contains(externalStoragePath)
    }
}
