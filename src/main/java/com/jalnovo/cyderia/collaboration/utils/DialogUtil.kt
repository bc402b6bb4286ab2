/*
 * Builds and shows the collaboration prompts: unsupported, update available, version mismatch, and
 * exit while collaborating. Each dialog is built with CommonDialog.Builder and shown immediately.
 * Every button dismisses the dialog before running its action.
 */
package com.jalnovo.cyderia.collaboration.utils

import android.content.Context
import com.jalnovo.collaboration.R
import com.jalnovo.writing.ui.CommonDialog

/**
 * 协同相关的提示对话框
 */
object DialogUtil {

    fun showCollUnSupportTipsDialog(context: Context) {
        CommonDialog.Builder(context)
            .setTitle(R.string.coll_unsupport_tips)
            .setFirstButton(R.string.i_know, R.color.common_dialog_blue_text_color_selector) { dialog, _ -> dialog?.dismiss() }
            .create().show()
    }

    /**
     * The caller chooses the update button's label, and cancel only dismisses the dialog.
     */
    fun showCollUpdateDialog(context: Context, updateNowTextId: Int, onUpdateNow: () -> Unit) {
        CommonDialog.Builder(context)
            .setTitle(R.string.coll_version_update_tips)
            .setFirstButton(R.string.cancel, R.color.common_dialog_blue_text_color_selector) { dialog, _ -> dialog?.dismiss() }
            .setSecondButton(updateNowTextId, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
                onUpdateNow()
            }
            .create().show()
    }

    fun showCollVersionDiffDialog(context: Context) {
        CommonDialog.Builder(context)
            .setTitle(R.string.coll_version_diff_tips)
            .setFirstButton(R.string.i_know, R.color.common_dialog_blue_text_color_selector) { dialog, _ -> dialog?.dismiss() }
            .create().show()
    }

    /**
     * The first button quits and the second continues. Each runs its action after the dialog is
     * dismissed.
     */
    fun showCollaboratingExitDialog(context: Context, quitAction: () -> Unit, continueAction: () -> Unit) {
        CommonDialog.Builder(context)
            .setTitle(R.string.coll_exit_tips)
            .setFirstButton(R.string.coll_exit_quit, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
                quitAction()
            }
            .setSecondButton(R.string.coll_exit_continue, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
                continueAction()
            }
            .create().show()
    }
}
