/*
 * XStream collection converter that writes elements as the stock CollectionConverter would, except
 * that it skips any element that is an instance of one of omitElementTypes. Only writing changes;
 * reading is inherited as is.
 */
package com.evrebex.synevel.mxboard.persistent.converter.xml

import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.collections.CollectionConverter
import com.thoughtworks.xstream.io.HierarchicalStreamWriter
import com.thoughtworks.xstream.mapper.Mapper

/**
 * Writes collections as XStream does, leaving out the elements of the types that are not saved
 * (StorageTaskManager.addOmitElementsSaveInfo).
 */
class XStreamCollectionConverter(
    mapper: Mapper,
    private val omitElementTypes: List<Class<out ElementSaveInfo>>
) : CollectionConverter(mapper) {

    override fun marshal(source: Any, writer: HierarchicalStreamWriter, context: MarshallingContext) {
        for (item in source as Collection<*>) {
            // Null items are never skipped and are written like any other item. An item matches if
            // it is an instance of any listed class, and subclasses count as matches.
            if (item != null && omitElementTypes.any { it.isInstance(item) }) continue
            writeCompleteItem(item, context, writer)
        }
    }
}
