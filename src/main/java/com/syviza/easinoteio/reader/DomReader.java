/*
 * Creates a DOM DocumentBuilder from the default factory when constructed. If configuration fails,
 * the stack trace is printed and builder stays null.
 */
package com.syviza.easinoteio.reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class DomReader implements ReadableSource {
    private DocumentBuilder builder;

    public DomReader() {
        try {
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            builder = domFactory.newDocumentBuilder();

        } catch (ParserConfigurationException pE) {
            pE.printStackTrace();
        }
    }

}
