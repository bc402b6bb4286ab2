/*
 * Declares the two sides of the upgrade screen. A Presenter receives user actions: check or
 * recheck, update now, restart and install or cancel the restart, configure the network, and
 * toggle auto-upgrade. A View offers show and hide pairs for each upgrade state, plus progress and
 * finish callbacks. isAutoUpdate is the one piece of state the view exposes for both reading and
 * writing.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade

import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeDialog

interface IUpgradeVersionContract {
    /**
     * Most states come as show and hide pairs, so an implementation has to hide the previous state
     * itself; nothing here limits the screen to one visible state.
     */
    interface View {

        /***
         * 显示版本检测中。。。
         */
        fun showVersionCheckingView()

        /**
         * 隐藏版本检测view.
         */
        fun hideVersionCheckingView()

        /**
         * 隐藏查看更新view.
         */
        fun hideUpgradeWindow()

        /**
         * 显示查看更新view.
         */
        fun showUpgradeWindow()

        /**
         * 显示立即重启 对话框.
         */
        fun showRestartUpgradeView();

        /**
         * 隐藏立即重启 对话框.
         */
        fun hideRestartUpgradeView();


        /**
         *
         * 升级完成后，刷新软件安装状况
         *
         * @param isSuccess false为安装失败，true安装成功
         */
        fun showUpgradeFinishView(isSuccess: Boolean)


        /**
         * 显示发现新版本
         *
         */
        fun showFoundNewVersionView(versionName: String, updateDesc: String)

        /**
         * 隐藏发现新版本view.
         */
        fun hideFoundNewVersionView()

        /**
         * 显示已经是最新版本.
         */
        fun showAlreadyNewestVersionView(versionName: String)

        /**
         * 隐藏已经为最新版本。
         */
        fun hideAlreadyNewestVersionView()

        /**
         * 显示升级进度。
         */
        fun updateUpgradeProgress(progress: Int)

        /**
         * 获取是否为自动开关状态.
         */
        var isAutoUpdate: Boolean

        /**
         * The return type is nullable, so callers must handle the case where no dialog is
         * available.
         */
        fun getUpgradeDialogView(): UpgradeDialog?


        /**
         * 显示升级网络异常
         */
        fun showUpgradeNetworkErrorView()

        /**
         * 隐藏升级网络异常
         */
        fun hideUpgradeNetworkErrorView()

        /**
         * 显示自动升级场景
         */
        fun showAutoUpgreadeView()

        /**
         * 隐藏自动升级场景
         */
        fun hideAutoUpgradeView()

    }

    /**
     * Every method takes no input except setAutoUpgrade, and none returns a value; results reach
     * the user only through View calls.
     */
    interface Presenter {

        /***
         * 重新检查版本更新.
         */
        fun reCheckVersion()

        /***
         * 取消重启安装更新.
         */
        fun cancelRestart()

        /**
         * 检查是否有版本更新。
         */
        fun checkVersion()

        /**
         * 重新启动并安装最新版本.
         */
        fun restartAndInstall()

        /**
         * 更新至最新的版本。
         */
        fun updateNewVersionNow()

        /**
         * 重新配置网络。
         */
        fun configureNetwork()

        /**
         * 设置是否自动更新.
         */
        fun setAutoUpgrade(isAutoUpgrade: Boolean)

    }
}
