/*
 * Fragment for the file browser's home page that fills a RecyclerView with storages from
 * FileBrowserHomePresenter. The presenter is created in onViewCreated and asked for the list
 * there, and again each time the fragment is shown after being hidden. Taps on a storage are
 * forwarded to the FileBrowserView set through initFileBrowserView, and are ignored until one is
 * set.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.adapter.StorageAdapter
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage

/**
 * 文件浏览首页：列出可浏览的存储，点一项进入其文件列表
 */
class FileBrowserHomeFragment : BaseFragment(), FileBrowserHomeContract.View {

    fun interface OnHomeViewCreatedListener {
        fun onHomeViewCreated()
    }

    private var mOnHomeViewCreatedListener: OnHomeViewCreatedListener? = null
    private var mFileBrowserView: FileBrowserView? = null
    private lateinit var mPresenter: FileBrowserHomePresenter
    /**
     * Created with an empty list so it can be attached to the RecyclerView before any storages are
     * known.
     */
    private val mStorageAdapter = StorageAdapter(emptyList())

    fun setOnHomeViewCreatedListener(listener: OnHomeViewCreatedListener) {
        mOnHomeViewCreatedListener = listener
    }

    fun initFileBrowserView(view: FileBrowserView) {
        mFileBrowserView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.file_browser_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires before the skin, adapter and storage list are set up.
        mOnHomeViewCreatedListener?.onHomeViewCreated()
        // The skin argument is optional; without it the header keeps its layout background.
        arguments?.getParcelable<FileBrowserSkin>(FileBrowserView.FILE_BROWSER_SKIN_KEY)?.let {
            view.findViewById<View>(R.id.ltFileBrowserHead).setBackgroundColor(it.headBgColor)
        }
        mPresenter = FileBrowserHomePresenter(requireContext())
        view.findViewById<RecyclerView>(R.id.rvStorageList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mStorageAdapter
        }
        mStorageAdapter.setOnItemClickedListener(object : StorageAdapter.OnItemClickedListener {
            override fun onStorageSelected(position: Int, storage: Storage) {
                mFileBrowserView?.startFileBrowserFilesFragment(storage, position)
            }
        })
        // getStorageList is read right after initStorageList, so the adapter gets whatever list
        // the presenter holds once init returns.
        mPresenter.initStorageList()
        updateStorageList(mPresenter.getStorageList())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The presenter exists only after onViewCreated; the check keeps an earlier hide change
        // from reading the unset lateinit, which would throw.
        if (!hidden && ::mPresenter.isInitialized) {
            mPresenter.initStorageList()
            updateStorageList(mPresenter.getStorageList())
        }
    }

    override fun updateStorageList(storageList: List<Storage>) {
        // The list is copied into a new ArrayList so the adapter never holds the caller's list.
        mStorageAdapter.updateStorageList(ArrayList(storageList))
    }
}
