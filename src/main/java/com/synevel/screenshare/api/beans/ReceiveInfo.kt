/*
 * Holds receiver network details read from JSON. Every field defaults to an empty string, and only
 * rawJson can be changed, so a caller can attach the original text after parsing.
 */
package com.synevel.screenshare.api.beans

class ReceiveInfo {
    val connectCode: String = ""
    val apIp: String = ""
    val netIp: String = ""
    val password: String = ""
    val ssid: String = ""
    val deviceName:String = ""
    var rawJson:String = ""

    override fun toString(): String {
        return "ReceiveInfo(connectCode='$connectCode', apIp='$apIp', netIp='$netIp', password='$password', ssid='$ssid', deviceName='$deviceName', rawJson='$rawJson')"
    }


}
