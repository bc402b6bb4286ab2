/*
 * An application made by a uid, stamped at creation time.
 */
package com.evrebex.captain.fenranor.model.meeting

class ApplyInfo(val uid: String, val name: String) {
  val applyTime = System.currentTimeMillis()

  /**
   * Equality uses uid alone, ignoring both name and applyTime.
   */
  override fun equals(other: Any?): Boolean {
    return other is ApplyInfo && other.uid == uid
  }

  override fun hashCode(): Int {
    return uid.hashCode()
  }
}
