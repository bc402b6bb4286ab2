/*
 * Export failure reasons as plain constants, with no data attached.
 */
package com.jalnovo.export

enum class ExportFailReason {
    UN_KNOWN, NOT_ENOUGH_STORAGE
}
