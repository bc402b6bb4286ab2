package com.evrebex.synevel.mxboard.persistent.mapper

import com.thoughtworks.xstream.mapper.Mapper
import com.thoughtworks.xstream.mapper.MapperWrapper

/**
 * Sits in XStream's mapper chain and reads the SaveInfo annotations of each class of the project
 * the first time XStream writes it, so that classes not named to the parser beforehand are saved
 * under their aliases too.
 */
class XStreamMapperAdapter(
    wrapped: Mapper,
    private val annotationMapper: AnnotationMapper
) : MapperWrapper(wrapped) {

    override fun serializedClass(type: Class<*>?): String {
        if (type != null && type.name.startsWith("com.evrebex.synevel.")) {
            annotationMapper.processAnnotation(type)
        }
        return super.serializedClass(type)
    }
}
