/*
 * Models a company device as an organization terminal, handing the parent the name (empty when
 * null), terminal number and device ID. Nullable name, remark and MAC become empty strings, the
 * status code maps to an enum, and equality depends only on the device ID.
 */
package com.evrebex.captain.fenranor.model.contacts

import androidx.annotation.Keep

/**
 * 用于描述公司设备的实体类
 * @property deviceId 设备的 ID
 * @property type 设备类型
 * @property serialNo 设备的序列号
 * @property name 设备名称
 * @property remark 对设备标签的描述
 * @property mac 设备的 mac 地址
 * @property status 设备的状态
 */
@Keep
class CompanyAsset(
    name: String?,
    remark: String?,
    deviceId: String,
    type: Int,
    mac: String?,
    serialNo: String,
    status: Int,
    terminalNo: String = "",
    val groupId: String?,
    isParentNode: Boolean = false
) : OrganizationTerminal(
    isParentNode, name ?: "", terminalNo, deviceId
) {
    var deviceId: String = deviceId
    var type: Int = type

    var serialNo: String = serialNo
    var name: String = name ?: ""
    var remark: String = remark ?: ""
    var mac: String = mac ?: ""
    var status: DeviceStatus = DeviceStatus.fromInt(status)

    override fun equals(other: Any?): Boolean {
        if (other is CompanyAsset) {
            // Two assets with the same deviceId are equal even if their name, status or other
            // fields differ.
            return other === this || other.deviceId == deviceId
        }
        return false
    }

    enum class DeviceStatus(val status: Int) {
        ON(1),
        OFF(2);

        companion object {
            /**
             * Status codes start at 1, so 1 gives ON and 2 gives OFF; any other value throws
             * ArrayIndexOutOfBoundsException.
             */
            fun fromInt(value: Int): DeviceStatus = DeviceStatus.values()[value - 1]
        }
    }

    enum class DeviceType(val type: Int) {
        AIRCAST(0),
        SYNEVEL(1),
        TABLET(2),
        PODIUM(3);

        companion object {
            /**
             * Type codes start at 0 and index the enum directly, so 0 gives AIRCAST and 3 gives
             * PODIUM.
             */
            fun fromInt(value: Int): DeviceType = DeviceType.values()[value]
        }
    }
}
