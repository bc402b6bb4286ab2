/*
 * Builds and keeps the ordered list of storage entries for the file-browser home screen: a cloud
 * item (only when the config flag is on and a user is stored), then USB disks, then local storage.
 * The last cloud item, USB list and local entry are kept in fields, so refreshStorageList can
 * rebuild the list in that order without querying again, while initStorageList queries and fills
 * them. A mount broadcast inserts only disks whose uuid is not already known, placed just after
 * the cloud item. An unmount broadcast queries the disks again and rebuilds the whole list.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.home

import android.content.Context
import android.content.Intent
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.objectbox.User
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.CloudStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.UDiskStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.StorageManager

/**
 * 文件浏览器-主页存储列表的Presenter
 */
class FileBrowserHomePresenter(val context: Context) : FileBrowserHomeContract.Presenter {

    companion object {
        const val TAG = "FileBrowserHomePresenter"
    }

    /**
     * One list instance is shared with callers through getStorageList, and every init or refresh
     * method changes it in place.
     */
    private val mStorageList = arrayListOf<Storage>() //存储列表
    private var mCloudStorage: Storage? = null //云盘存储
    private var mLocalStorage: Storage? = null //本地存储
    /**
     * Stays null until initUDiskStorage or a mount or unmount refresh has queried the disks. Its
     * uuids are what tell new disks apart from known ones.
     */
    private var mCurUDiskStorageList: List<UDiskStorage>? = null //当前U盘列表

    override fun initStorageList() {
        // The list is cleared first because each init method appends. Calling the methods in this
        // order gives cloud, then USB, then local.
        mStorageList.clear()
        if (ConfigManager.configBean.airDiskConfig.showPersonalAirDisk) {
            initCloudStorage()
        }
        initUDiskStorage()
        initLocalStorage(context)
    }

    //初始化云盘存储对于的item
    fun initCloudStorage(): Storage? {
        // Returns null when the flag is off or no user is stored. Otherwise the new item is
        // appended at the end, which puts it at index 0 only because initStorageList cleared the
        // list. A null userName, userId, accessToken or expiredTime throws, but a null avatar is
        // accepted.
        if (ConfigManager.configBean.airDiskConfig.showPersonalAirDisk) {
            LocalDataManager.getUser()?.let { info ->
                val userName = info.userName!!
                val iconUrl = info.avatarUrl
                val userId = info.userId!!
                val userToken = info.accessToken!!
                val expiredTime = info.expiredTime!!
                return CloudStorage(
                    userId,
                    0L,
                    userName,
                    iconUrl,
                    userToken,
                    expiredTime
                ).also {
                    mCloudStorage = it
                    mStorageList.add(it)
                }
            }
        }
        return null
    }

    //是否存在用户
    fun isUserExisted(): Boolean {
        return LocalDataManager.getUser() != null
    }

    //是否存在U盘存储信息
    fun isExistUDiskStorage(): Boolean {
        // Queries the disks on each call and leaves the stored list and fields alone.
        return StorageManager.getUsbStorageList(context).isNotEmpty()
    }

    //初始化U盘存储对于的item列表
    fun initUDiskStorage(): List<Storage> {
        // Replaces the stored USB list even when the query is empty, and appends every disk after
        // what is already in the list.
        return StorageManager.getUsbStorageList(context).also {
            mCurUDiskStorageList = it
            for (uDiskStorage in it) {
                mStorageList.add(uDiskStorage)
            }
        }
    }

    //初始化本地存储对应的item
    fun initLocalStorage(context: Context): Storage {
        // Appended last, so it follows the cloud and USB items when called from initStorageList.
        return StorageManager.getLocalStorage(context).also {
            mLocalStorage = it
            mStorageList.add(it)
        }
    }

    //处理U盘插入与移除时的数据变化
    fun refreshUDiskStorageList(uDiskAction: String) {
        if (uDiskAction == Intent.ACTION_MEDIA_MOUNTED) { // U盘插入时
            // This branch is taken only when no USB query has run yet. After initStorageList the
            // field is never null, even with no disks.
            val isExistedUDisk = mCurUDiskStorageList != null
            if (!isExistedUDisk) {
                StorageManager.getUsbStorageList(context).let { uDiskList ->
                    mCurUDiskStorageList = uDiskList
                    uDiskList.forEach {
                        if (mCloudStorage == null) {
                            // Each disk goes in at the same index, so disks end up in reverse
                            // query order. For example, with a cloud item C and disks A then B:
                            // add(1, A) gives [C, A, …], then add(1, B) gives [C, B, A, …].
                            mStorageList.add(0, it) //mCloudStorage不存在时U盘排在第一个
                        } else {
                            mStorageList.add(1, it) //否则排在第二个
                        }
                    }
                }
            } else {
                val oldUDiskList: List<UDiskStorage> = mCurUDiskStorageList!!
                NLog.d(TAG, " -----------u disk is inserted(size = ${oldUDiskList.size})-----------")

                // Disks are matched by uuid against the previous query, and only unknown ones are
                // inserted. For example, old [A] and new [A, B] adds only B.
                StorageManager.getUsbStorageList(context).let { curUDiskList ->
                    mCurUDiskStorageList = curUDiskList
                    for (newDisk in curUDiskList) {
                        var isNeedAdd = true
                        for (oldDisk in oldUDiskList) {
                            if (newDisk.uuid == oldDisk.uuid) {
                                isNeedAdd = false
                                break
                            }
                        }
                        if (isNeedAdd) {
                            if (mCloudStorage == null) {
                                mStorageList.add(0, newDisk) //mCloudStorage不存在时U盘排在第一个
                            } else {
                                mStorageList.add(1, newDisk) //否则排在第二个
                            }
                            NLog.d(
                                TAG,
                                "add the list ==== newDiskId = ${newDisk.uuid} oldDiskId = ${newDisk.uuid}"
                            )
                        }
                    }
                }
            }
        } else if (uDiskAction == Intent.ACTION_MEDIA_UNMOUNTED) { // U盘移除时
            // A removed disk is not deleted from the list directly. The disks are queried again
            // and the list is rebuilt from the stored fields.
            mCurUDiskStorageList = StorageManager.getUsbStorageList(context) //更新 mCurUDiskStorageList 数据
            refreshStorageList()
        }
    }

    //更新网络信息并添加到StorageList
    fun refreshCloudStorageList(user: User) {
        // Throws if any of these user fields is null. The new item goes to index 0 and is
        // kept as mCloudStorage.
        val userName = user.userName!!
        val iconUrl = user.avatarUrl
        val userId = user.userId!!
        val userToken = user.accessToken!!
        val expiredTime = user.expiredTime!!
        // An earlier cloud item stays in the list. Only the field is changed to point at the new
        // one.
        CloudStorage(userId, 0L, userName, iconUrl, userToken, expiredTime).also {
            mCloudStorage = it
            mStorageList.add(0, it) //云盘排在第一个
        }
    }

    fun removeCloudStorage() {
        // Removes the cloud item if one is shown and forgets it, so later rebuilds leave it out.
        mCloudStorage?.let { mStorageList.remove(it) }
        mCloudStorage = null
    }

    //获取存储列表，则根据当前所存储的mCloudStorage、mCurUDiskStorageList、mLocalStorage来更新
    //返回列表信息格式：网盘->U盘（可能没有）->本地
    override fun refreshStorageList() {
        mStorageList.clear()
        // A stored cloud item is left out while the config flag is off, and it returns once the
        // flag is on again.
        if (mCloudStorage != null && ConfigManager.configBean.airDiskConfig.showPersonalAirDisk) {
            mStorageList.add(mCloudStorage!!)
        }
        // Disks are added in their stored query order, and nothing is added when no query has run.
        mCurUDiskStorageList?.let {
            mStorageList.addAll(it)
        }
        mLocalStorage?.let {
            mStorageList.add(it)
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see every later change.
     */
    fun getStorageList(): ArrayList<Storage> {
        return mStorageList
    }

    /**
     * Null until the disks have been queried once.
     */
    fun getUDiskStorageList(): List<UDiskStorage>? {
        return mCurUDiskStorageList
    }

}
