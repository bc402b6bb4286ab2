/*
 * Collects device identity values, mostly from Android system properties, falling back to `Build`
 * fields or empty strings when a property is unset. The MAC address is read first from a sysfs
 * address file (eth0 before wlan0), then from the wlan0 `NetworkInterface`. `getFridayTid` picks
 * the first non-empty value from the board serial in the injected device info, the board serial
 * property and the MAC address. Both board serial getters may push a serial to
 * `StatisticsConfigProxy` as the device id, so calling them has a side effect.
 */
package com.evrebex.captain.fenranor.utils

import android.os.Build
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.utils.statistics.StatisticsConfigProxy
import com.synevel.logger.AppLogger
import android.os.SystemProperties
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections

object DeviceHelper {
    private const val MAC_PATH = "sys/class/net/%s/address"
    private const val WLAN0 = "wlan0"
    private const val ETH0 = "eth0"
    private const val ALL_CLOSED_SYSTEM = 0
    private const val HALF_CLOSED_SYSTEM = 1

    private const val TAG = "DeviceHelper"

    private fun isTPV811Platform(): Boolean {
        val tpvScaler = SystemProperties.get("ro.build.TPV.SCALER", "")
        return tpvScaler.contains("811") == true
    }

    private fun isKJD811Platform(): Boolean {
        val softwareVersion = SystemProperties.get("ro.sys.info.software_version", "")
        return softwareVersion.contains("KJDHISI811") == true
    }

    fun isHSDBrand(): Boolean {
        val isEntep = SystemProperties.get("ro.cvte.customer", "")
        AppLogger.infoWithTag(TAG,"custom value = $isEntep")
        return isEntep.contains("hushida") == true
    }

    fun getFocusFrontCameraIndex(): Int {
        // Returns -1 when the property is unset, so callers can tell "no forced camera" apart from
        // index 0.
        val cameraIndex = SystemProperties.getInt("persist.sys.forcefrontcamera", -1)
        AppLogger.infoWithTag(TAG,"getFocusFrontCameraIndex cameraIndex: $cameraIndex ")
        return cameraIndex
    }

    fun getDeviceBrand(): String {
        // Order of lookup is vendor brand, then generic product brand, then the empty string if
        // neither is set.
        val vendorBrand = SystemProperties.get("ro.product.vendor.brand", "")
        return if (vendorBrand.isEmpty()) {
            val brand = SystemProperties.get("ro.product.brand", "")
            brand
        } else {
            vendorBrand
        }
    }

    fun getDeviceModel(): String {
        val vendorModel = SystemProperties.get("ro.product.vendor.model", "")
        AppLogger.infoWithTag(TAG,"getVendorModel: $vendorModel")
        return if (vendorModel.isEmpty()) {
            Build.MODEL
        } else {
            vendorModel
        }
    }

    fun getDeviceVersion(): String {
        val version = SystemProperties.get("ro.build.version.time","")
        return if (version.isEmpty()) {
            Build.VERSION.RELEASE
        } else {
            version
        }
    }

    fun getDeviceName(): String {
        // An unset property yields `Build.MODEL`, so a name never set through `setDeviceName`
        // reads as the model.
        val deviceName = SystemProperties.get("persist.sys.device.name", Build.MODEL)
        AppLogger.verboseWithTag(TAG,"getDeviceName $deviceName")
        return deviceName
    }

    fun getDeviceMicVersion(): String {
        val micVersion = SystemProperties.get("persist.sys.cape.version", Build.MODEL)
        AppLogger.verboseWithTag(TAG,"getDeviceMicVersion: $micVersion")
        return micVersion
    }

    fun setDeviceName(deviceName: String) {
        AppLogger.infoWithTag(TAG,"setDeviceName $deviceName")
        // A `persist.` property keeps its value across reboots, so the next `getDeviceName` call
        // returns this name.
        SystemProperties.set("persist.sys.device.name", deviceName)
    }

    fun getBoardSnValue(): String {
        // The injected device info is the preferred source; the device id is only updated when a
        // serial is present.
        var boardSN = DaggerGraph.app.deviceInfo.deviceSN
        if (boardSN.isNotEmpty()) {
            StatisticsConfigProxy.setDeviceId(boardSN)
        }
        return boardSN
    }

    fun getBoardSnFromProperty(): String {
        var boardSN = SystemProperties.get("persist.sys.boardsn.value", "")
        // This calls `getBoardSnValue` again, so the injected serial wins as device id; only when
        // it is empty is the property value used, even an empty one.
        if (getBoardSnValue().isEmpty()) {
            StatisticsConfigProxy.setDeviceId(boardSN)
        }
        return boardSN
    }

    fun getMacAddress(): String {
        // The file path is tried first; the network lookup runs only when the file gives an empty
        // string.
        var macAddress = getMacAddressFromFile()
        AppLogger.infoWithTag(TAG,"get mac address from file macAddress = $macAddress")
        if (macAddress.isEmpty()) {
            macAddress = getMacAddressFormNetwork()
            AppLogger.infoWithTag(TAG,"get mac address from network macAddress = $macAddress")
        }
        return macAddress
    }

    private fun getMacAddressFromFile(): String {
        val path = String.format(MAC_PATH, ETH0)
        val wlanPath = String.format(MAC_PATH, WLAN0)
        var pp = ""
        // eth0 wins when both address files exist; with neither, `pp` stays empty and the function
        // returns "".
        if (File(path).exists()) {
            pp = path
        } else {
            if (File(wlanPath).exists()) {
                pp = wlanPath
            }
        }
        if (pp.isNotEmpty()) {
            var br: BufferedReader? = null
            try {
                br = BufferedReader(FileReader(pp))
                // The first line of the address file is the result; the `finally` block still
                // closes the reader after this return.
                return br.readLine()
            } catch (e: Exception) {
                AppLogger.verboseWithTag(TAG,"open mac: $pp")
                AppLogger.debugWithTag(TAG,"open failed: $e")
            } finally {
                try {
                    br?.close()
                } catch (e: IOException) {
                    AppLogger.verboseWithTag(TAG,"open mac: $pp")
                    AppLogger.debugWithTag(TAG,"open failed: $e")
                }
            }
        }
        return ""
    }

    private fun getMacAddressFormNetwork(): String {
        var macAddress = ""
        try {
            val all: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only wlan0 is considered; if several match, the last one formatted wins.
                if (nif.getName() != "wlan0") continue
                val macBytes: ByteArray = nif.getHardwareAddress()
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, for example bytes
                    // 0x00 and 0x1A give "00:1A:". Negative bytes format as their unsigned value,
                    // so -1 gives "FF".
                    res1.append(String.format("%02X:", b))
                }
                if (res1.isNotEmpty()) {
                    // Drops the trailing colon, turning "00:1A:" into "00:1A".
                    res1.deleteCharAt(res1.length - 1)
                }
                macAddress = res1.toString()
            }
        } catch (ex: Exception) {
            // Any exception leaves `macAddress` at its last value, "" if no wlan0 was formatted
            // yet.
            AppLogger.error("getMacAddressFormNetwork error: ${ex.stackTrace}")
        }
        return macAddress
    }

    fun getMmcblkCid():String{
        var i =0
        // Probes mmcblk0 through mmcblk10: the break comes after `i` is incremented to 11, so 11
        // devices are checked.
        while(true){
            val file = File("/sys/block/mmcblk$i/device/cid")
            if (file.exists()){
                try {
                    // The first non-empty line of the cid file is the card id
                    file.useLines { lines -> lines.forEach {
                        // Because `useLines` is inline, this `return` leaves `getMmcblkCid`
                        // itself, and the file is closed on the way out.
                        if (it.isNotEmpty()) return it
                    } }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            i=i+1
            if (i>10) break
        }
        return ""
    }
    fun getFridayTid():String{
        // Fallback chain: injected board serial, then property serial, then MAC address; "" only
        // if all three are empty.
        var tid = getBoardSnValue()
        if (tid.isEmpty()){
            tid = getBoardSnFromProperty()
        }
        if (tid.isEmpty()){
            tid = getMacAddress()
        }
        return tid
    }

}
