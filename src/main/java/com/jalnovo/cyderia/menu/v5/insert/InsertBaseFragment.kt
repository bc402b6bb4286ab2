/*
 * Base fragment for insert screens that provides shared helpers: a loading dialog that is created
 * when needed, an error dialog naming a file that could not be opened, the window rectangle of a
 * menu root view, a MIME lookup, and deletion of a temporary file whose path subclasses store in
 * mTempSaveCloudFilePath. mInsertRectF is lateinit, so initInsertMenuRect must run before anything
 * reads it. Both dialog builders use context!!, so they need the fragment to be attached.
 */
package com.jalnovo.cyderia.menu.v5.insert

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.evrebex.dss.extension.locationInWindow
import com.evrebex.dss.helper.MimeHelper
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.view.SmartToggleLineDialog
import com.jalnovo.writing.ui.LoadingDialog
import java.io.File

open class InsertBaseFragment : BaseFragment(){
    protected lateinit var mInsertRectF: RectF
    protected var mTempSaveCloudFilePath: String? = null
    private var mDialog: SmartToggleLineDialog? = null
    private var mLoadingDialog: LoadingDialog? = null

    companion object {
        private const val TAG = "InsertBaseFragment"
    }

    //控制加载框的显示
    fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog $isShow")
        // Showing reuses one dialog instance. Hiding dismisses it and drops the reference, so the
        // next show builds a new dialog.
        if (isShow) {
            if (mLoadingDialog == null) {
                mLoadingDialog =
                    LoadingDialog.Builder().createDialog(
                        context!!
                    )
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    //加载失败的弹窗，显示当前文件名称
    fun popupInsertErrorWindow(curFileName: String) {
        // Any earlier error dialog is closed before it is replaced, so only one stays open.
        mDialog?.dismiss()
        mDialog =
            SmartToggleLineDialog.Builder(context!!)
                .setTitle(curFileName, R.string.can_not_open_currently)
                .setMessage(R.string.file_damaged)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) {
                    dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
        // The dialog was just created, so this check normally passes.
        if (mDialog?.isShowing == false) {
            mDialog?.show()
        }
    }

    //生成菜单的范围
    fun initInsertMenuRect(menuRootView: View) {
        // Uses window coordinates. For example, a view at (100, 50) that is 300×200 gives the rect
        // (100, 50, 400, 250).
        val menuRootLocation: PointF = menuRootView.locationInWindow

        val rootViewWidth = menuRootView.width
        val rootViewHeight = menuRootView.height
        mInsertRectF = RectF(
            menuRootLocation.x,
            menuRootLocation.y,
            rootViewWidth + menuRootLocation.x,
            rootViewHeight + menuRootLocation.y
        )
    }

    //删除已保存的临时文件
    fun deleteSavedFile() {
        // Does nothing without a path; the path is forgotten after deleting.
        val tempSavePath = mTempSaveCloudFilePath ?: return
        val file = File(tempSavePath)
        // The result of delete is ignored, and the path is cleared either way.
        if (file.exists()) {
            file.delete()
        }
        mTempSaveCloudFilePath = null
    }


    //根据文件后缀获取mimeType
    protected fun getMimeType(filePath: String):String{
        // Gives the text after the last dot, without the dot. For example, "a/b.pdf" gives "pdf",
        // and a name with no dot gives an empty string.
        val fileExtension = File(filePath).extension
        val mimeType: String = MimeHelper.getMimeType(fileExtension)
        NLog.d(TAG, "文件后缀是$fileExtension 文件mimeType is $mimeType")
        return mimeType
    }

    //关闭所有弹框
    fun dismissAllDialog() {
        // Both dialogs are only dismissed and their references are kept, so a later loading show
        // reuses the same instance.
        mDialog?.dismiss()
        mLoadingDialog?.dismiss()
    }
}
