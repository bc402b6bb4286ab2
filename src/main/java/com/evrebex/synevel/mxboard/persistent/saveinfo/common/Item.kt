/*
 * Wrapper around a single string value, saved under the contract name Item through ItemConverter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.ItemConverter

@SaveInfoContract("Item")
@SaveInfoConverter(ItemConverter::class)
class Item(
    var value: String
)
