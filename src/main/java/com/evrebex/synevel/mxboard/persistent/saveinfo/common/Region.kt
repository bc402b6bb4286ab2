/*
 * Open, empty base class that region shapes such as EllipseRegion extend.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType

@SaveInfoComplexType
open class Region {}
