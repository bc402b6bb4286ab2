/*
 * A SAXException subclass with no message, which XmlTreeHandler throws to abort parsing.
 */
package com.syviza.easinoteio.reader;

import org.xml.sax.SAXException;

public class SAXTerminatorException extends SAXException {
    public SAXTerminatorException() {
        super();
    }
}
