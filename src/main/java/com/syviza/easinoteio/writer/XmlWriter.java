package com.syviza.easinoteio.writer;

public class XmlWriter {

    private BufferedFileWriter buffer;

    /**
     * Any failure to open the file surfaces as InvalidateDataException.
     */
    public XmlWriter(String filePath) {
        buffer = new BufferedFileWriter(filePath);
    }

    /**
     * Must come before any element so the declaration is first in the file.
     */
    protected void writeHeader() {
        writeText("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>");
    }

    /**
     * Text is written exactly as given.
     */
    public void writeText(String value) {
        buffer.write(value);
    }

    public void writeChar(char c) {
        buffer.writeChar(c);
    }

    protected void startTag(String elementName, String... attributeNameValueArray) {
        writeTag(elementName, false, false, attributeNameValueArray);
    }


    /**
     * Attributes come as alternating name and value entries, so the array length must be even; an
     * odd length throws ArrayIndexOutOfBoundsException.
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

    /**
     * A null value drops the whole attribute, name included.
     */
    public void writeAttribute(String attributeName, String attributeValue) {
        if (attributeValue != null) {
            buffer.writeChar(' ');
            buffer.write(attributeName);
            buffer.writeChar('=');
            buffer.writeChar('"');
            buffer.write(attributeValue);
            buffer.writeChar('"');
        }
    }

    public void endTag(String elementName) {
        writeChar('<');
        writeChar('/');
        writeText(elementName);
        writeChar('>');
    }

    /**
     * Flushes buffered bytes; earlier writes may not be in the file until this runs.
     */
    protected void close() {
        buffer.close();
    }
}
