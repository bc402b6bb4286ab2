/*
 * Runs a network check against the configured server and shows its progress in an alert while
 * saving the full log to a text file. showNetworkDetectDialog clears the shared text in mNetInfo
 * and opens the alert. It then runs one worker task that takes the target from urlStructure and
 * runs ping, traceroute and curl in that order through ShellUtil. Every line of output goes
 * through addOutputTextInfo into one buffer, and on request the buffer is copied into
 * mNetInfo.detectOutputText, which the alert displays. The IP address found in the ping output is
 * the target for traceroute.
 */
package com.evrebex.captain.fenranor.service.app.network

import android.content.Context
import android.os.Build
import android.os.Environment
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.config.ConfigItem
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.FileHelper
import com.evrebex.captain.fenranor.utils.PackageUtil
import com.evrebex.captain.fenranor.utils.ShellUtil
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.evrebex.captain.fenranor.utils.VersionUtil
import java.io.File
import java.net.URI
import java.util.concurrent.ScheduledExecutorService
import java.util.regex.Pattern

/**
 * 文件描述 : mnet 网络路由端口检查服务
 */
class NetRouteDetectServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mTempPersistent: TempPersistent,
    @param:BackdoorEnable private val mBackdoorEnable: Boolean,
    @param:ServerConfig private val mConfig: ConfigModel,
    private val mAlertInfo: AlertInfo,
    private val mNetInfo: NetInfo,
    private val mDeviceInfo: DeviceInfo,
    private val mContext: Context
) : ReactiveService(serviceThread, workerThread), INetRouteDetectService {

    /**
     * Returns at once and the checks run later on the worker thread. Clearing the text before
     * adding the alert means the alert opens empty instead of showing the previous run's log.
     */
    override fun showNetworkDetectDialog() {

        // 清空之前的记录
        mNetInfo.detectOutputText = ""

        // 显示检测窗口
        mAlertInfo.addAlert(
            AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.NET_ROUTE_DETECT)
        )

        // execCmd returns a result that carries an exit code, so each command has finished before
        // the next one starts.
        runOnWorkerThread {
            val startTime = System.currentTimeMillis()
            val outputSb = StringBuilder()

            // mnet 域名
            val urlStructure = urlStructure
            // IP地址
            var ip: String? = null

            addOutputTextInfo(outputSb, "===网络检测===\n\n")
            addOutputTextInfo(outputSb, createDeviceInfo())
            addOutputTextInfo(outputSb, "start network check, host = " + urlStructure.host + "\n")

            // === 执行 ping 命令 ===
            addOutputTextInfo(outputSb, "==================> start ping check\n")
            // The host is quoted so it reaches ping as a single argument. -c 5 sends five echo
            // requests.
            var cmd = "ping -c 5 " + shellQuote(urlStructure.host)
            addOutputTextInfo(outputSb, "执行命令:$cmd\n")
            // Passing true publishes the buffer so far, so the alert shows the command and the
            // wait message before the command starts.
            addOutputTextInfo(outputSb, "请稍等...\n", true)

            val pingResult = ShellUtil.execCmd(cmd, false, true)
            if (pingResult.code == 0) {
                val msg = pingResult.successMsg
                addOutputTextInfo(outputSb, msg, true)

                if (!msg.isEmpty()) {
                    // 从 ping 结果中解析IP
                    ip = getIPFromText(msg)
                }
            } else {
                addOutputTextInfo(outputSb, pingResult.errorMsg, true)
            }
            ShellUtil.release()


            // === 执行 traceroute 命令 ===
            cmd = "busybox traceroute -w 3 -q 1 -m 16 $ip"
            if (ip == null || ip.isEmpty()) {
                addOutputTextInfo(outputSb, "从ping中解析ip失败,不执行traceroute\n", true)
            } else {
                addOutputTextInfo(outputSb, "==================> start traceroute...\n")
                addOutputTextInfo(outputSb, "执行命令:$cmd\n")
                addOutputTextInfo(outputSb, "请稍等...\n", true)

                val tracerouteResult = ShellUtil.execCmd(cmd, true, true)
                // Traceroute output is shown whatever its exit code: the success text when the
                // code is 0 and the error text otherwise.
                val msg =
                    if ((tracerouteResult.code == 0)) tracerouteResult.successMsg else tracerouteResult.errorMsg
                addOutputTextInfo(outputSb, msg, true)
            }


            // === 执行 curl 命令 ===
            cmd = ("curl -v " + shellQuote(urlStructure.protocol + "://"
                    + urlStructure.host + ":" + urlStructure.port + "/"))
            addOutputTextInfo(outputSb, "==================> start curl -v\n")
            addOutputTextInfo(outputSb, "执行命令:$cmd\n")
            addOutputTextInfo(outputSb, "请稍等...\n", true)

            val curlResult = ShellUtil.execCmd(cmd, true, true)
            val msg = if ((curlResult.code == 0)) curlResult.successMsg else curlResult.errorMsg
            addOutputTextInfo(outputSb, msg, true)

            // The elapsed time covers the device info and all three commands.
            val endTime = System.currentTimeMillis()
            addOutputTextInfo(outputSb, "\n===执行完成(耗时: " + (endTime - startTime) + "ms)===\n\n", true)

            // 写入文件
            val filePath = (Environment.getExternalStorageDirectory().absolutePath
                            + File.separator
                            + "Logs"
                            + File.separator
                            + PackageUtil.getPackageName(mContext)
                            + File.separator
                            + File.separator
                            + TimeUtil.formatDetailTime(mContext, System.currentTimeMillis())
                            + mContext.getString(R.string.lob_network_check)
                            + ".txt")
            FileHelper.writeTextToFile(outputSb.toString(), File(filePath))
        }
    }

    /**
     * @brief                  添加 outputText 中的信息
     *
     * @param sb                 缓存输出 的字符串
     * @param newInfo            新的信息
     * @param isUpdateOutputText 是否根据新信息更新到屏幕上的显示信息上
     */
    private fun addOutputTextInfo(
        sb: StringBuilder,
        newInfo: String,
        isUpdateOutputText: Boolean = false
    ) {
        // 拼接消息到 sb 中保存,后续写入文件
        sb.append(newInfo)
        // When the flag is false the text is only buffered. The next call with true publishes the
        // whole buffer, including any earlier unpublished text, because the full builder is copied
        // each time.
        if (isUpdateOutputText) {
            // 将新消息显示到屏幕上
            val text = sb.toString()
            mNetInfo.detectOutputText = text
        }
    }

    /**
     * @brief 解析出文本中的 IP
     *
     * @param string 待解析的文本
     *
     * @return IP地址
     */
    private fun shellQuote(arg: String): String {
        // Wraps the argument in single quotes and turns each embedded ' into '\'' (close the
        // quote, add an escaped quote, reopen). Example: a'b becomes 'a'\''b'.
        return "'" + arg.replace("'", "'\\''") + "'"
    }

    private fun getIPFromText(string: String): String? {
        // Each of the four parts is either 200 to 255 or up to three digits starting with 0 or 1.
        // The pattern has no anchors, so find() returns the first such run anywhere in the text.
        val ipReg = "((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}"
        val pattern = Pattern.compile(ipReg)
        val matcher = pattern.matcher(string)
        return if (matcher.find()) matcher.group() else null
    }

    /**
     * @brief 获取 mnet 的协议、域名、端口
     *
     * @return 结构体
     */
    private val urlStructure: NetInfo.UrlStructure
        get() {
            var host: String
            val protocol: String
            var port: String

            if (mTempPersistent.isPrivatization) {
                // 1、 私有化地址
                val url: String = mTempPersistent.privatizationAddress

                // 判断是 http 还是 https
                if (url.startsWith("https://")) {
                    // https
                    host = url.replace("https://", "")
                    protocol = "https"
                } else {
                    // http
                    host = url.replace("http://", "")
                    protocol = "http"
                }

                // 端口
                port = mTempPersistent.privatizationPort
            } else {
                // 2、saas地址
                // 如果后门状态取 sp 中的环境名
                val serverName: String
                // With the backdoor enabled, the server is chosen by the persisted environment
                // name. Otherwise it is always the entry named "生产环境" (production environment).
                if (mBackdoorEnable) {
                    // 后门环境,根据存储的环境名找
                    serverName = mTempPersistent.vcsConfigName
                } else {
                    // 非后门环境名,写死找
                    serverName = "生产环境"
                }
                // first throws NoSuchElementException when no server has that name. The exception
                // is raised inside the worker task, before any command runs.
                val server: ConfigItem =
                    mConfig.servers.first { it.name == serverName }

                if (server.url.startsWith("https://")) {
                    // https
                    host = server.url.replace("https://", "")
                    protocol = "https"
                    // For the SaaS address the port follows the scheme: 443 for https, 8090 for
                    // http, unless the address names its own port (below).
                    port = "443"
                } else {
                    // http
                    host = server.url.replace("http://", "")
                    protocol = "http"
                    port = "8090"
                }
                URI(server.url).takeIf { it.port != -1 }?.let { host = it.host; port = it.port.toString() }
            }

            // The constructor takes host, then port, then protocol.
            return NetInfo.UrlStructure(host, port, protocol)
        }


    /**
     * @brief 生成一些设备信息
     *
     * @return 设备信息
     */
    private fun createDeviceInfo(): String {
        // Each line has the form "label: value\n", with a localized label. The values come from
        // Build, the device-info objects, DeviceHelper, the persisted settings, or fixed text.
        val sb = StringBuilder()


        sb.append(mContext.getString(R.string.dialog_device_info_system_version) + ": android " + Build.VERSION.SDK_INT + "\n")
        sb.append(mContext.getString(R.string.dialog_device_info_access_mode) + ": SYNEVEL" + "\n") // TODO: 这个不知道是啥,先写死
        sb.append(mContext.getString(R.string.dialog_device_info_board_model) + ": SYNEVEL" + "\n")// TODO: 同上
        sb.append(mContext.getString(R.string.dialog_device_info_app_version_mlt) + ": 6.7.2.a38637cd6" + "\n")
        sb.append(mContext.getString(R.string.dialog_device_info_commons_version) + ": " + VersionUtil.getSdkVersion()+"\n")
        sb.append(mContext.getString(R.string.dialog_device_info_board_info1) + ": " + Build.MODEL + "\n")
        sb.append(mContext.getString(R.string.servicedetailmeetingdetails_device_type) + ": " + DaggerGraph.app.deviceInfo.terminateName  + "\n")
        sb.append(mContext.getString(R.string.dialog_device_info_board_info3) + ": " + mDeviceInfo.deviceName  + "\n")
        sb.append(mContext.getString(R.string.servicedetailmeetingdetails_deviceid) + ": " + DaggerGraph.app.deviceInfo.terminalNumber +"\n")
        // Uses the logged-in user's device serial number when a user and its info exist, and falls
        // back to the board serial number from DeviceHelper otherwise.
        sb.append(mContext.getString(R.string.sn_num) + ": " + (DaggerGraph.user?.userInfo?.deviceSerialNo ?: DeviceHelper.getBoardSnValue()) + "\n")
        sb.append(mContext.getString(R.string.dialog_device_info_board_info4) + ": " + DeviceHelper.getMacAddress()+"\n")

        // These two lines always print false and true. They are not read from the device's network
        // settings.
        sb.append(mContext.getString(R.string.sp_test_fixed_ip) + ": false" + "\n")
        sb.append(mContext.getString(R.string.dialog_device_info_auto_obtain_ip) + ": true" + "\n")
        // Prints the raw isPrivatization flag. The private address and port are printed in both
        // modes.
        sb.append(mContext.getString(R.string.dialog_device_info_mnet_access_method) + ": " + mTempPersistent.isPrivatization + "\n")
        sb.append(mContext.getString(R.string.sp_privatization_serverurl) + ": " + mTempPersistent.privatizationAddress + "\n")
        sb.append(mContext.getString(R.string.sp_privatization_port) + ": " + mTempPersistent.privatizationPort + "\n")

        return sb.toString()
    }

    /**
     * The lifecycle callbacks do nothing, so detection runs only when showNetworkDetectDialog is
     * called.
     */
    override fun onResumed() {}

    override fun onPaused(exitCode: Int) {}
}
