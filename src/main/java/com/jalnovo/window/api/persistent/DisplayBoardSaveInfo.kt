/*
 * Top-level saved state for the window board. It holds the save info of every window element. As
 * an IResource, it links each resource id it uses to a reference when relationships are built.
 */
package com.jalnovo.window.api.persistent

import androidx.annotation.Keep
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.mxboard.persistent.IResource
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoOmitField
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo

@Keep
@SaveInfoContract(alias = "DisplayBoard", description = "窗口")
open class DisplayBoardSaveInfo : ExtensionFileSaveInfo(), IResource {

    /**
     * 多类型窗口列表
     */
    @SaveInfoMember(alias = "DisplayElements", description = "多类型窗口列表")
    var displayElements: List<DisplayElementBaseSaveInfo>? = null

    /**
     * SaveInfoOmitField keeps this list out of the saved data, so it lives only in memory. When it
     * is null, onBuildRelationships adds no relationships.
     */
    @SaveInfoOmitField
    var resourceIds: MutableList<String>? = null


    override fun onBuildRelationships(referenceSaveInfo: ReferenceSaveInfo) {
        resourceIds?.forEach {
            ResourceManager.tryToAddRelationship(it, referenceSaveInfo)
        }
    }
}
