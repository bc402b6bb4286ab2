/*
 * XStream Converter that hands value conversion to whatever converter the IConvertersManager
 * returns for a type. canConvert answers yes exactly when such a converter exists, which is how
 * XStream sends those types here. marshal writes the converter's string as the node's value, and
 * unmarshal reads the node's text back through deconvert.
 */
package com.evrebex.synevel.mxboard.persistent.converter.xml

import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.ConverterLookup
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter
import com.thoughtworks.xstream.mapper.Mapper

/**
 * Lets XStream write and read the types that have a registered ISaveInfoConverter: such a value
 * is one text node made by the converter (e.g. a point as "x,y").
 */
class XStreamConverterAdapter(
    private val convertersManager: IConvertersManager,
    mapper: Mapper,
    converterLookup: ConverterLookup
) : Converter {

    override fun canConvert(type: Class<*>?): Boolean {
        return type != null && convertersManager.lookupConverterForType(type) != null
    }

    override fun marshal(source: Any, writer: HierarchicalStreamWriter, context: MarshallingContext) {
        // The lookup uses the value's runtime class. If no converter is found, a
        // ConversionException is thrown rather than an empty node being written.
        val converter = convertersManager.lookupConverterForType(source.javaClass)
            ?: throw ConversionException("no converter for ${source.javaClass}")
        writer.setValue(converter.convert(source))
    }

    override fun unmarshal(reader: HierarchicalStreamReader, context: UnmarshallingContext): Any {
        val converter = convertersManager.lookupConverterForType(context.requiredType)
            ?: throw ConversionException("no converter for ${context.requiredType}")
        // reader.value is the node's text, so deconvert receives the string that marshal wrote
        // through convert.
        return converter.deconvert(reader.value)
    }
}
