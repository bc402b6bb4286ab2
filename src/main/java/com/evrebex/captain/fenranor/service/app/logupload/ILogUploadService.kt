/*
 * Declares the service call that uploads recently modified logs, tagged with an optional meeting
 * id, and reports upload status through a callback.
 */
package com.evrebex.captain.fenranor.service.app.logupload

import com.evrebex.captain.fenranor.service.IService
import com.synevel.liblogreporter.cstore.UploadStatus

public interface ILogUploadService : IService {
     fun uploadLastModifiedLogs(meetingId: String = "", callBack: (UploadStatus) -> Unit)
}
