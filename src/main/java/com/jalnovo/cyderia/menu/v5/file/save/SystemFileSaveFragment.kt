/*
 * Hosts a SaveView in a menu fragment and wires it to a save data source built from the board and
 * its window manager, a remote-storage live data, and the save format kept in the local settings.
 * The fragment is also the view's listener. A successful save sets a flag for the storage kind it
 * went to, a format change is written back to the local settings, and exit closes menus according
 * to the container this fragment sits in. The view is refreshed on resume and whenever the
 * fragment is shown again, and released when its view is destroyed.
 */
package com.jalnovo.cyderia.menu.v5.file.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.savecomponent.data.isLocal
import com.jalnovo.savecomponent.data.isRemote
import com.jalnovo.savecomponent.viewmodels.SaveState
import com.jalnovo.savecomponent.views.ISaveListener
import com.jalnovo.savecomponent.views.SaveView
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.SystemFileFragment
import com.jalnovo.cyderia.util.FileSaveConstant
import java.io.File

/**
 * 文件保存页面
 */
class SystemFileSaveFragment : BaseFragment(), ISaveListener {

    companion object {
        private const val TAG = "SystemFileSaveFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.file_save_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SaveView>(R.id.saveView).setListener(this)
        // Both !! operators throw a NullPointerException if the board or its window manager is not
        // yet available when the view is created.
        requireView().findViewById<SaveView>(R.id.saveView).setDataSource(
            SaveDataSource(
                mxBoard!!,
                toolBoardView?.boardWindowManager!!
            )
        )
        requireView().findViewById<SaveView>(R.id.saveView)
            .setRemoteStorageLiveData(StorageRemoteLiveData(requireContext()))

        val localSettingConfig = ConfigManager.localSetting
        // The first display uses the stored format, so the format last picked through
        // onSaveFormatChange is selected again.
        requireView().findViewById<SaveView>(R.id.saveView)
            .show(format = localSettingConfig.saveFormat)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireView().findViewById<SaveView>(R.id.saveView).release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not call onResume again, so the view is also refreshed
        // here when the fragment becomes visible.
        if (!hidden) {
            requireView().findViewById<SaveView>(R.id.saveView).refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<SaveView>(R.id.saveView).refreshData()
    }

    fun hideMenu() {
        // The id is the container the fragment was added to. As the first-level menu it closes
        // both levels. As the second-level menu it closes only that level and clears the selected
        // button of the first-level SystemFileFragment. For any other id it does nothing.
        when (id) {
            R.id.system1stLevelMenu -> {
                toolBoardView?.hideMenu(
                    arrayListOf(R.id.system1stLevelMenu, R.id.system2ndLevelMenu)
                )
            }

            R.id.system2ndLevelMenu -> {
                menuOperate?.hideMenu(R.id.system2ndLevelMenu)
                menuOperate?.getMenu(SystemFileFragment::class.java, R.id.system1stLevelMenu)
                    ?.clearSelectButton()
            }
        }
    }

    private fun checkHasOpenFile() {
        NLog.d(TAG, "checkHasOpenFile type:${FileSaveConstant.fileSaveType}" +
                " format:${FileSaveConstant.fileSaveFormat}" +
                " name:${FileSaveConstant.fileSaveName}" +
                " path:${FileSaveConstant.fileSavePath}")

        // Only a local save in MHB format that has both a name and a path shows the EXIST state
        // for that file.
        if (
            FileSaveConstant.fileSaveType == StorageType.LOCAL
            && FileSaveConstant.fileSaveFormat == SaveFormat.MHB
            && FileSaveConstant.fileSaveName.isNotEmpty()
            && FileSaveConstant.fileSavePath.isNotEmpty()
        ) {
            NLog.d(TAG, "show SaveState.EXIST")
            requireView().findViewById<SaveView>(R.id.saveView)
                .show(
                    state = SaveState.EXIST,
                    name = FileSaveConstant.fileSaveName,
                    format = FileSaveConstant.fileSaveFormat
                )
            // Clearing the name and path makes the check one-shot, because the next call fails the
            // isNotEmpty tests. The type and format are left as they are.
            FileSaveConstant.fileSaveName = ""
            FileSaveConstant.fileSavePath = ""
        }
    }

    override fun onExit() {
        hideMenu()
    }

    override fun onSaveSuccess(pages: List<Int>?, storageType: StorageType) {
        NLog.d(TAG, "onSaveSuccess $pages $storageType")
        // Each success sets at most one flag. A storage type that is neither local nor remote sets
        // none.
        if (storageType.isLocal) {
            NewestFileSaveState.isNewestFileSavedToLocal = true
        } else if (storageType.isRemote) {
            NewestFileSaveState.isNewestFileSavedToCloud = true
        }
    }

    override fun onSaveFailed() {
        NLog.d(TAG, "onSaveFailed")
    }

    override fun onSaveFormatChange(format: SaveFormat) {
        NLog.d(TAG, "onSaveFormatChange $format")

        // 保存至本地配置
        val configManager = ConfigManager
        val localSettingConfig = configManager.localSetting
        NLog.d(
            TAG, "updateSaveFormat, " +
                    "localSetting.saveFormat = ${localSettingConfig.saveFormat} " +
                    "saveFormat = $format"
        )

        // When the format has not changed, nothing is written. Otherwise the changed object is
        // assigned back through ConfigManager.localSetting, so its setter receives the update.
        if (format != localSettingConfig.saveFormat) {
            localSettingConfig.saveFormat = format
            configManager.localSetting = localSettingConfig
        }
    }
}
