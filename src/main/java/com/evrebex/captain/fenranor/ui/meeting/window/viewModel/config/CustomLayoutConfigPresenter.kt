/*
 * On bind, sets itself as the view's delegate, lists the files in the custom directory under
 * external storage, and sends that list and the stored auto-fill flag to the view. Choosing a file
 * reads its text and passes it to mockLayout. Ending the custom layout calls mockLayout with an
 * empty string. Both actions then hide the page by clearing isShowCustomLayout on the shared
 * MenuInfo. Toggling auto-fill writes straight to TempPersistent, so the next bind shows the last
 * choice.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import android.content.Context
import android.os.Environment

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.service.meeting.viewmode.IMeetingViewModeService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.FileHelper
import com.synevel.logger.AppLogger

/**
 * 自定义布局的配置选择页面
 */
class CustomLayoutConfigPresenter(private val mContext: Context,
                                  private val mMenuInfo: MenuInfo,
                                  private val mTempPersistent: TempPersistent,
                                  private val mMeetingViewModeService: IMeetingViewModeService)
    : ReactivePresenter<ICustomLayoutConfigView>(), ICustomLayoutConfigDelegate
{
    /**
     * presenter绑定回调
     */
    override fun onBind(view: ICustomLayoutConfigView) {
        // 设置view的代理为当前对象
        view.setDelegate(this)
        // 找到自定义模板的保存路径
        val path = Environment.getExternalStorageDirectory().absolutePath + "/custom"
        // 得到该目录下的所有文件路径
        val files = FileHelper.getDirFiles(path)
        // Logs the count only; an empty directory still reaches initFiles and gives an empty list.
        AppLogger.debug("files size = " + files.size)
        // 初始化文件列表
        view.initFiles(files)
        // 初始化是否自动填充按钮的状态
        view.initIsAutoFill(mTempPersistent.customLayoutIsAutoFill)
    }

    /**
     * presenter解绑回调
     */
    override fun onUnbind(view: ICustomLayoutConfigView) {
    }

    /**
     * 关闭自定义布局的配置页面
     */
    override fun close() {
        // Only flips the flag; hiding the page depends on other code watching MenuInfo.
        mMenuInfo.isShowCustomLayout = false
    }

    /**
     * 关闭自定义布局的配置页面
     */
    override fun closeCustomlayout() {
        //取消自定义布局模式
        mMeetingViewModeService.mockLayout(layout = "")
        // Runs after mockLayout, so the page hides only after the layout call returns.
        close()
    }

    /**
     * 加载自定义布局
     */
    override fun loadCustomLayout(path: String) {
        // Reads the whole file at the absolute path from the tapped row into one string.
        val layoutJson = FileHelper.readStringFile(path)
        AppLogger.debug("layout json = $layoutJson")
        //加载自定义模板
        mMeetingViewModeService.mockLayout(layoutJson)
        close()
    }

    /**
     * 设置是否自动填充
     */
    override fun isAutoFill(isAutoFill: Boolean) {
        // Saved at once, with no confirm step, on each checkbox change.
        mTempPersistent.customLayoutIsAutoFill = isAutoFill
    }
}
