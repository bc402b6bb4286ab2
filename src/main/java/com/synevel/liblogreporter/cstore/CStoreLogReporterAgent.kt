/*
 * Lazily creates one shared CStoreLogReporterImpl on the first call; the getter is synchronized,
 * so concurrent first callers receive the same instance.
 */
package com.synevel.liblogreporter.cstore

object CStoreLogReporterAgent {
    @JvmStatic
    private var sCStoreAgent: ICStoreLogReporter? = null

    @JvmStatic
    @Synchronized
    fun getCStoreLogAgent(): ICStoreLogReporter {
        if (sCStoreAgent == null) {
            sCStoreAgent = CStoreLogReporterImpl()
        }
        return sCStoreAgent!!
    }
}
