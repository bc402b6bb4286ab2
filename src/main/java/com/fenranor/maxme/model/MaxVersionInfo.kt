/*
 * Holds the SDK version and two commit IDs, each empty by default.
 */
package com.fenranor.maxme.model

class MaxVersionInfo {

    ///sdk版本号
    var sdkVersion = ""
    ///sdk代码提交ID
    var sdkCommitID = ""
    ///webrtc代码提交ID
    var webrtcCommitID = ""
}
