/*
 * Holds a list of relations, each linking a name and storeKey to a fileId.
 */
package com.jalnovo.drive.synevel.upload.model

data class ReportSuccessResponse(
    val relationList: List<Relation>
) {
    data class Relation(
        val name: String,
        val storeKey: String,
        val fileId: String
    )
}
