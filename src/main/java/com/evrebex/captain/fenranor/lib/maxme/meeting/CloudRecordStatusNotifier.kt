/*
 * Holds one cloud recording status change with the operator uid and a reason code, and passes all
 * three to a cloud record observer when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class CloudRecordStatusNotifier(
    private val status: Int,
    private val operatorUid: String,
    private val reason: Int
) : (IMeetingEngine.ICloudRecordObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.ICloudRecordObserver) {
        observer.onCloudRecordStatus(status, operatorUid, reason)
    }
}
