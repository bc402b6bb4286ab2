/*
 * Describes one storage target whose identity is path plus storageType only, so label, avatarUrl
 * and token play no part in equals or hashCode.
 */
package com.jalnovo.savecomponent.data

data class Storage(
    var path: String,
    var label: String,
    var storageType: StorageType,
    var avatarUrl: String,
    var token: String
) {
    override fun toString(): String {
        // Leaves token out of the printed form.
        return "Storage(path='$path', label='$label', storageType=$storageType, avatarUrl='$avatarUrl')"
    }

    override fun equals(other: Any?): Boolean {
        if (other is Storage) {
            return other.storageType == this.storageType && other.path == this.path
        }
        return false
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + storageType.hashCode()
        return result
    }
}
