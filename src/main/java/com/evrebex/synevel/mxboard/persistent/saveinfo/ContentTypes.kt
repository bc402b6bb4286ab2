/*
 * Lists the resource types in a package as a namespace attribute plus a flat collection of Default
 * entries, each pairing an extension with a content type.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoImplicitCollection
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMemberAsAttribute

/**
 * 记录package中有哪些资源
 */
@SaveInfoContract(alias = "Types")
class ContentTypes {

    /**
     * Defaults to the Open Packaging Conventions content-types namespace.
     */
    @SaveInfoMemberAsAttribute
    var xmlns: String = "http://schemas.openxmlformats.org/package/2006/content-types"

    @SaveInfoImplicitCollection
    var defaults: java.util.ArrayList<Default> = arrayListOf()

}
