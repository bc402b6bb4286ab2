/*
 * Writes XML markup and escaped text through a BufferedFileWriter: writeHeader first, then tags
 * and text in document order, then close to write everything out.
 */
package com.syviza.easinoteio.writer;

public class XmlWriter {

    private BufferedFileWriter buffer;

    public XmlWriter(String filePath) {
        buffer = new BufferedFileWriter(filePath);
    }

    protected void writeHeader() {
        buffer.write("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>");
    }

    /**
     * Ampersands and angle brackets in the text are written as entities, so a value the parser
     * decoded reads back the same.
     */
    public void writeText(String value) {
        buffer.write(escape(value));
    }

    public void writeChar(char c) {
        buffer.writeChar(c);
    }

    protected void startTag(String elementName, String... attributeNameValueArray) {
        writeTag(elementName, false, false, attributeNameValueArray);
    }


    /**
     * Attributes come as name, value pairs, so the array must have even length; isEnd gives a
     * closing tag and isEmpty a self-closing one.
     */
    private void writeTag(String elementName, boolean isEnd, boolean isEmpty, String... attributeNameValueArray) {
        buffer.writeChar('<');
        if (isEnd) {
            buffer.writeChar('/');
        }
        buffer.write(elementName);
        for (int i = 0, len = attributeNameValueArray.length; i < len; i += 2) {
            writeAttribute(attributeNameValueArray[i], attributeNameValueArray[i + 1]);
        }
        if (isEmpty) {
            buffer.writeChar('/');
        }
        buffer.writeChar('>');
    }

    public void writeAttribute(String attributeName, String attributeValue) {
        // A null value drops the whole attribute, name included.
        if (attributeValue != null) {
            buffer.writeChar(' ');
            buffer.write(attributeName);
            buffer.writeChar('=');
            buffer.writeChar('"');
            // Quotes are replaced after escape, so the ampersand of &quot; is not doubled: a"b&c
            // becomes a&quot;b&amp;c.
            buffer.write(escape(attributeValue).replace("\"", "&quot;"));
            buffer.writeChar('"');
        }
    }

    public void endTag(String elementName) {
        writeChar('<');
        writeChar('/');
        writeText(elementName);
        writeChar('>');
    }

    private static String escape(String value) {
        // Ampersands are replaced first; otherwise the entities made for angle brackets would be
        // escaped again, turning < into &amp;lt;.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    protected void close() {
        buffer.close();
    }
}
