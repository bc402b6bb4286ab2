/*
 * Extends the MaxRet result with an optional list of device names.
 */
package com.fenranor.maxme

import com.fenranor.maxme.model.MaxRet

class MaxDeviceRet : MaxRet() {
    var devices: List<String>? = null
}
