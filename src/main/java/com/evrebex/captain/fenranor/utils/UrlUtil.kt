/*
 * Builds a feedback web address from device and app details, and turns incoming links into a
 * UriType plus parameters. getFeedbackUrl appends query keys in a set order, reads terminal number
 * and serial from the shared device info, and logs the result. getUriData picks a branch by the
 * link host and reads query values with empty-string or true defaults, so UriParam never gets null
 * code or flags.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallUser
import com.synevel.logger.AppLogger
import java.net.URLEncoder
import org.json.JSONObject

object UrlUtil {
    private const val TAG = "UrlUtil"
    private const val HOST_CREATE_MAXME = "createmaxme"
    private const val HOST_JOIN_MAXME = "joinmaxme"
    private const val HOST_THIRD_PARTY_MAXME = "thirdParty"
    private const val KEY_CODE = "code"
    private const val KEY_AUDIO = "audio"
    private const val KEY_VIDEO = "video"
    private const val KEY_USERID = "userId"
    private const val KEY_TO_NAME = "toName"
    private const val KEY_TO_AVATAR = "toAvatar"
    private const val KEY_CONTENT = "content"
    private const val KEY_CALL_NAME = "name"
    private const val KEY_CALL_AVATAR = "avatar"

    fun getFeedbackUrl(
        context: Context,
        feedbackAddress: String,
        deviceNo: String,
        terminateName: String
    ): String {
        val stringBuilder = StringBuilder()
        //1.add feedbackAddress
        stringBuilder.append(feedbackAddress)
        //2.add au
        val productCode = "feed-backYOUR_PRODUCT_ID"
        // Keeps characters 8 through 23 of the digest of the uppercased code, 16 characters in
        // all.
        val au = Md5Util.md5(productCode.uppercase()).substring(8, 24)
        stringBuilder.append("?au=$au")
        //3.add pi
        val pi = "YOUR_PRODUCT_ID"
        stringBuilder.append("&pi=$pi")
        //4.add sn
        val ts = DaggerGraph.app.deviceInfo.terminalNumber
        val sn = DaggerGraph.app.deviceInfo.deviceSN
        // The terminal number is used unless it is null or empty, in which case the device serial
        // takes its place.
        val terminalNumber = if (ts.isNullOrEmpty()) sn else ts
        val macAddress = DeviceHelper.getMacAddress()
        //5.add user
        val user = URLEncoder.encode(terminateName, "UTF-8")
        // URLEncoder turns spaces into plus signs, and the literal plus signs here join the parts
        // of the t value, which a form decoder reads back as spaces.
        stringBuilder.append("&u=$user&t=设备终端Andriod")
            .append("+terminalNo:${URLEncoder.encode(terminalNumber.toString(), "UTF-8")}")
            .append("+mac:$macAddress")
        //6.add platform
        stringBuilder.append("&platform=${URLEncoder.encode(Build.MODEL, "UTF-8")}")
        //7.add application
        stringBuilder.append("&an=FenraNorMeetingBoardandroid")
        //8.add version
        stringBuilder.append("&v=${"6.7.2.a38637cd6"}")
        //9.add sn_code
        val json = JSONObject().apply {
            put("name","sn")
            put("field", "sn_code")
            put("value", deviceNo)
        }
        // Brackets make si a one-element JSON array, which is then encoded as a whole; deviceNo X1
        // gives an array holding one object whose value is X1.
        val si = "[${json}]"
        val urlEncoderSi = URLEncoder.encode(si, "UTF-8")
        stringBuilder.append("&si=$urlEncoderSi")

        // The whole URL, including the device number and MAC address, goes to the verbose log.
        AppLogger.verboseWithTag(TAG, "getFeedbackUrl: $stringBuilder")
        return stringBuilder.toString()
    }

    /**
     * Returns NONE for an empty link or an unknown host. Host matching ignores case, so JOINMAXME
     * also selects the join branch.
     */
    fun getUriData(uri: Uri): UriData {
        if (uri.toString().isEmpty()) {
            return UriData(UriType.NONE)
        }
        // A link with no host gets an empty host and ends in NONE.
        val host = uri.host ?: ""

        if (host.equals(HOST_CREATE_MAXME, true)) {
            return UriData(UriType.CREATE_MAXME)
        }

        if (host.equals(HOST_JOIN_MAXME, true)) {
            val code = uri.getQueryParameter(KEY_CODE) ?: ""
            // Android's boolean query lookup gives false only for false or 0, ignoring case, and
            // true for any other value. A missing key takes the default true.
            val audio = uri.getBooleanQueryParameter(KEY_AUDIO, true)
            val video = uri.getBooleanQueryParameter(KEY_VIDEO, true)
            val uriParam = UriParam(code, audio, video)
            AppLogger.infoWithTag(TAG, "join meeting code: $code audio: $audio video: $video")
            return UriData(UriType.JOIN_MAXME, uriParam)
        }

        if (host.equals(HOST_THIRD_PARTY_MAXME, true)) {
            val code = uri.getQueryParameter(KEY_CODE) ?: ""
            val audio = uri.getBooleanQueryParameter(KEY_AUDIO, true)
            val video = uri.getBooleanQueryParameter(KEY_VIDEO, true)
            val userId = uri.getQueryParameter(KEY_USERID) ?: ""
            val toName = uri.getQueryParameter(KEY_TO_NAME) ?: ""
            val toAvatar = uri.getQueryParameter(KEY_TO_AVATAR) ?: ""
            val content = uri.getQueryParameter(KEY_CONTENT) ?: ""
            AppLogger.infoWithTag(TAG, "thirdParty code: $code audio: $audio video: $video userId: $userId toName: $toName toAvatar: $toAvatar content: $content")
            // A call member needs a user id, so toName, toAvatar and content without a userId are
            // dropped.
            val callMember = if (userId.isNotEmpty()) CallMember(userId, toName, toAvatar, content) else null
            val callName = uri.getQueryParameter(KEY_CALL_NAME) ?: ""
            val callAvatar = uri.getQueryParameter(KEY_CALL_AVATAR) ?: ""
            AppLogger.infoWithTag(TAG, "thirdParty callName: $callName  callAvatar: $callAvatar")
            val callUser = if (callName.isNotEmpty() || callAvatar.isNotEmpty()) CallUser(callName, callAvatar) else null
            // CallParam stays null unless a member or a caller was found. For example,
            // thirdParty?code=9&name=A gives CallParam(null, CallUser(A, empty avatar)).
            val callParam = if (callMember != null || callUser != null) CallParam(callMember, callUser) else null
            val uriParam = UriParam(code, audio, video, callParam)
            return UriData(UriType.THIRD_PARTY, uriParam)
        }
        return UriData(UriType.NONE)
    }
}
