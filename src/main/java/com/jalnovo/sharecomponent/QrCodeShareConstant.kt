/*
 * Holds fixed package-name strings for the Mark and whiteboard clients, the newer names for each,
 * and a share client name and secret.
 */
package com.jalnovo.sharecomponent

object QrCodeShareConstant {

    //不同客户端对应的写板对象
    const val MARK_PACKAGENAME = "com.evrebex.synevel.mark"
    const val WIHTEBOARD_PACKAGENAME = "com.evrebex.synevel.whiteboard"
    const val REQUEST_CREATE_SHARE_APPLICATION_MARK =
            "com.evrebex.synevel.writing.mark" //Mark对应的新包名
    const val REQUEST_CREATE_SHARE_APPLICATION_WB =
            "com.evrebex.synevel.writing.whiteboard" //Whiteboard对应的新包名

    const val SHARE_CLIENT_NAME = "SYNEVEL"
    const val SHARE_CLIENT_SECRET = "<client-secret>"
}
