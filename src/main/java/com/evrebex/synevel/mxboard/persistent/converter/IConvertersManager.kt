/*
 * Registers converters by type and looks them up; lookup returns null when nothing is registered.
 */
package com.evrebex.synevel.mxboard.persistent.converter

interface IConvertersManager {

    fun registerConverter(saveInfoConverter: ISaveInfoConverter, type: Class<*>)

    fun lookupConverterForType(type: Class<*>): ISaveInfoConverter?
}
