/*
 * Records a document's version, authorship and timestamp metadata as strings, extending SaveInfo
 * under the Document alias; most fields are lateinit and must be set before they are read.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo

@SaveInfoContract(alias = "Document")
class DocumentSaveInfo : SaveInfo() {

    /**
     * Reading any lateinit field here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @SaveInfoMember(alias = "AppVersion")
    lateinit var appVersion: String

    @SaveInfoMember(alias = "DocumentVersion")
    lateinit var documentVersion: String

    @SaveInfoMember(alias = "CreatedDocumentVersion")
    lateinit var createdDocumentVersion: String

    @SaveInfoMember(alias = "Creator")
    lateinit var creator: String

    /**
     * The only field in this class with a default, so it can be read without an explicit
     * assignment.
     */
    @SaveInfoMember(alias = "LastModifiedBy")
    var lastModifiedBy = "SYNEVEL"

    @SaveInfoMember(alias = "CreatedDateTime")
    lateinit var createdDateTime: String

    @SaveInfoMember(alias = "ModifiedDateTime")
    lateinit var modifiedDateTime: String

}
