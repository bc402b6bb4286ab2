/*
 * Holds a picture's frame style as a single PictureStyleType value, starting at None;
 * PictureSaveInfo keeps one as its Style field.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.PictureStyleType

class PictureStyleSaveInfo : SaveInfo() {

    @SaveInfoMember(
        alias = "StyleType", description = "相框类型"
    )
    var pictureStyleType = PictureStyleType.None
}
