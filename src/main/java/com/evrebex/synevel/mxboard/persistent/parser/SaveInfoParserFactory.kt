package com.evrebex.synevel.mxboard.persistent.parser

class SaveInfoParserFactory {

    companion object {

        /**
         * XStream saveInfo parser, deparse to xml
         */
        fun createXStreamSaveInfoParser(): ISaveInfoParser {
            // Each call returns a new parser instance.
            return XStreamSaveInfoParser()
        }

        /**
         * Gson saveInfo parser, deparse to json
         */
        fun createJsonSaveInfoParser(): ISaveInfoParser {
            // Each call builds a new Gson and reprocesses every annotation.
            return JsonSaveInfoParser()
        }
    }
}
