/*
 * Pairs a file extension with its content type; ContentTypes keeps a list of these, and both
 * values are marked as attributes.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMemberAsAttribute

@SaveInfoContract(alias = "Default")
class Default(
    @SaveInfoMember(alias = "Extension")
    @SaveInfoMemberAsAttribute
    var extension: String,

    @SaveInfoMemberAsAttribute
    @SaveInfoMember(alias = "ContentType")
    var contentType: String = ""
)
