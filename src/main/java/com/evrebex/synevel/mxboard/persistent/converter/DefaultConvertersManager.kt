/*
 * Keeps one converter per type in memory, keyed by the class's simple name.
 */
package com.evrebex.synevel.mxboard.persistent.converter

class DefaultConvertersManager : IConvertersManager {

    // 以类型的simpleName为键
    private val mTypeToConverterMap = HashMap<String, ISaveInfoConverter>()

    override fun registerConverter(saveInfoConverter: ISaveInfoConverter, type: Class<*>) {
        // A type with the same simple name replaces the earlier entry, even if it sits in another
        // package.
        mTypeToConverterMap[type.simpleName] = saveInfoConverter
    }

    override fun lookupConverterForType(type: Class<*>): ISaveInfoConverter? {
        // Only exact simple-name matches are found; superclasses are not searched.
        return if (mTypeToConverterMap.containsKey(type.simpleName)) {
            mTypeToConverterMap[type.simpleName]
        } else {
            null
        }
    }


}
