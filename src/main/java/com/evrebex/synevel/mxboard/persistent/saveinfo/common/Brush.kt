/*
 * Sealed root of the brush types, giving each subclass a shallow field copy through clone.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType

@SaveInfoComplexType
sealed class Brush: Cloneable {

    public override fun clone(): Brush {
        return super.clone() as Brush
    }
}
