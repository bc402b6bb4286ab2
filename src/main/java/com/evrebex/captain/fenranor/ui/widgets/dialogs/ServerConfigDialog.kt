/*
 * Lets the user pick a named server configuration and edit three delay values, and separately
 * submit a token extension time, reporting both through OnChangeConfigListener. The init block
 * wires the name spinner and the buttons once. show() fills the fields, stores the listener and
 * displays the view. dismiss() drops the listener. Both action buttons dereference the listener
 * with !!, so they depend on show() having set it and dismiss() not yet having cleared it.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.home.join.spinner.TextSelectSpinner
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

class ServerConfigDialog(
    var config: ConfigModel,
    private val mContext: Context
) : BaseDialog(mContext) {
    companion object {
        private const val TAG = "ServerConfigDialog"
    }

    /**
     * Inflated once with no parent and passed to showDialog on every show() call.
     */
    private val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_server_config, null)

    /**
     * Read in show() for the configuration name that was last selected, which is shown as the
     * initial selection.
     */
    private var mTempPersistent: TempPersistent? = TempPersistent(mContext)
    private var mListener: OnChangeConfigListener? = null
    private lateinit var mConfigNameTextView: TextView
    private lateinit var mCloseButton: View
    private lateinit var otaDelayEditText: EditText
    private lateinit var installDelayEditText: EditText
    private lateinit var previewDelayEditText: EditText
    private lateinit var mServerUrlTextView: TextView
    /**
     * Its selection callback writes the chosen name into mConfigNameTextView, which is the only
     * value the confirm handler reads to identify the server.
     */
    private var mNameSelectSpinner: TextSelectSpinner?= null
    init {

        val updateExtendTimeBtn = mView.findViewById<Button>(R.id.change_token_left_time)
        val extendTokenLeftTimeEditText = mView.findViewById<EditText>(R.id.extend_token_left_time)

        mServerUrlTextView = mView.findViewById<TextView>(R.id.server_url_textview)
        mConfigNameTextView = mView.findViewById<TextView>(R.id.configNameTextView)

        mCloseButton = mView.findViewById<View>(R.id.dialogCloseImageButton)


        otaDelayEditText = mView.findViewById(R.id.otaDelayTime)
        installDelayEditText = mView.findViewById(R.id.installDelayTime)
        previewDelayEditText = mView.findViewById(R.id.previewCloseDelayTime)
        mNameSelectSpinner = TextSelectSpinner(context)
        mNameSelectSpinner?.setSelectedCallback {
            mConfigNameTextView.text = it
            mNameSelectSpinner?.dismiss()
        }

        // Names keep the order of config.servers, and duplicates are kept as they are.
        val nameList = config.servers.map {
            return@map it.name
        }

        mNameSelectSpinner?.setData(nameList)
        mView.findViewById<Button>(com.evrebex.synevel.display.R.id.confirm_button).setOnClickListener {
            val otaDelayTime = otaDelayEditText.text.toString()
            val installTime = installDelayEditText.text.toString()
            val previewDelayTime = previewDelayEditText.text.toString()

            // Only emptiness is checked here; the three values go to the listener as raw strings,
            // and none of them is parsed.
            if (otaDelayTime.isEmpty()) {
                ToastUtil.showError(mContext, "请输入OTA检查更新间隔")
                return@setOnClickListener
            }

            if (installTime.isEmpty()) {
                ToastUtil.showError(mContext, "请输入静默安装倒计时时间")
                return@setOnClickListener
            }

            if (previewDelayTime.isEmpty()) {
                ToastUtil.showError(mContext, "请输入首页预览关闭延时时间")
                return@setOnClickListener
            }

            val selectConfigName = mConfigNameTextView.text.toString()
            // When no server's name equals the shown text, an error is shown and nothing is sent.
            // The elvis only covers null serverNames; an empty list still fails on get(0).
            val selectedServer = config.servers.firstOrNull {
                it.name == selectConfigName
            }
            if (selectedServer == null) {
                ToastUtil.showError(mContext, "请选择配置")
                return@setOnClickListener
            }
            val puServerName = selectedServer.service.mc.serverNames?.get(0) ?: ""

            // The listener receives values by position: configuration name, first server name, OTA
            // delay, install delay, preview delay.
            mListener!!.onChangeVCSConfig(
                arrayOf(selectConfigName, puServerName, otaDelayTime,installTime, previewDelayTime)
            )
            dismiss()
        }

        updateExtendTimeBtn.setOnClickListener {
            val time = extendTokenLeftTimeEditText.text.toString()
            // For example, "30" gives 30L and "3a" gives null.
            val extendTime = time.toLongOrNull()
            if (extendTime != null) {
                // Empty, non-numeric or out-of-range text falls through to the error toast.
                mListener!!.onChangeExtendTokenLeftTime(extendTime)
                dismiss()
            } else {
                ToastUtil.showError(mContext, "请输入数字后再重试")
            }
        }

        mView.findViewById<View>(R.id.config_name_layout).setOnClickListener {
            // Anchored to the tapped row, with the horizontal offset shifted left by the dp_320
            // dimension.
            mNameSelectSpinner?.show(it, -dimen(context, R.dimen.dp_320), 0)
        }

        mCloseButton.setOnClickListener { dismiss() }
    }

    fun show(
        currentUrl: String,
        currentOTADelayTime: String,
        silentlyIntallTime: String,
        previewDelayTime: String,
        listener: OnChangeConfigListener
    ) {

        mServerUrlTextView.text = currentUrl
        otaDelayEditText.append(currentOTADelayTime)
        installDelayEditText.append(silentlyIntallTime)
        previewDelayEditText.append(previewDelayTime)

        mListener = listener

        // Finds the first server whose name matches, or stays 0 when none does; the result is only
        // logged.
        var currentPosition = 0
        val vcsConfigName = mTempPersistent?.vcsConfigName ?: ""
        for (i in 0 until config.servers.size) {
            if (config.servers[i].name == vcsConfigName) {
                currentPosition = i
                break
            }
        }
        AppLogger.verboseWithTag(TAG, "vcsConfigName: $vcsConfigName currentPosition: $currentPosition")
        // Shows the stored name even when no server has that name; confirm then shows an error
        // toast and sends nothing.
        mConfigNameTextView.text = vcsConfigName
        mNameSelectSpinner?.updateSelectPos(vcsConfigName)

        super.showDialog(mView)
        // Puts initial focus on the close control once the dialog is shown.
        mCloseButton.requestFocus()
    }

    fun dismiss() {
        // Cleared before the dialog closes so that no further button press can reach this
        // listener.
        mListener = null
        super.dismissDialog()
    }
}
