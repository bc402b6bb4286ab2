/*
 * Builds IDocumentAdapter instances; the one factory method returns a new ZipDocumentAdapter on
 * each call.
 */
package com.evrebex.synevel.mxboard.persistent.document

/**
 * @Description: 创建文档适配器的工厂类
 */
class DocumentAdapterFactory {
    companion object {
        fun createZipDocumentAdapter(): IDocumentAdapter {
            return ZipDocumentAdapter()
        }
    }
}
