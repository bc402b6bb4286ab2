/*
 * Keeps the ordered list of page Ids in one lazily created shared instance. loadFromFile reads the
 * list from the text of Item elements, callers can clear it or append with addId, and saveToFile
 * writes it back as Board/Slides/Item elements in list order. getIds returns the same list object,
 * so changes made through it are what the next save writes.
 */
package app.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.draw.element.XmlFileWriter;

/**
 * 读写页面ID列表 XML
 */
public class SlideIndex {
    private static SlideIndex instance;
    private ArrayList<String> ids;

    private SlideIndex() {
        ids = new ArrayList<String>();
    }

    /**
     * 获得单例模式对象
     *
     * @return SlideIndex
     */
    public static SlideIndex getInstance() {
        if (instance == null) {
            synchronized (SlideIndex.class) {
                if (instance == null) {
                    instance = new SlideIndex();
                }
            }
        }

        return instance;
    }

    /**
     * 获取 ID列表
     *
     * @return ArrayList
     */
    public ArrayList<String> getIds() {
        return ids;
    }

    /**
     * 从文件读取页面ID列表
     *
     * @param filepath 完整路径
     */
    public void loadFromFile(String filepath) {
        File file = new File(filepath);
        if (!file.exists() || !file.isFile()) {
            return;
        }

        // The list is cleared only when the file exists, so a missing file leaves the previous Ids
        // in place.
        ids.clear();

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // Each Item start takes the lock and resets hasText; the next end element inside an
            // Item clears inItem and releases the lock, so each lock is paired with one unlock.
            parser.parse(file, new DefaultHandler() {
                private Lock itemLock = new ReentrantLock();
                private boolean inItem = false;
                private boolean hasText = false;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    if (qName.equals("Item")) {
                        itemLock.lock();
                        inItem = true;
                        hasText = false;
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    if (inItem) {
                        String part = new String(ch, start, length);
                        // Text split over several characters calls is joined into one entry: the
                        // chunks "ab" and "c" first add "ab" and then replace it with "abc". An
                        // Item with no text adds nothing, and text outside Item elements is
                        // ignored.
                        if (hasText) {
                            int last = ids.size() - 1;
                            ids.set(last, ids.get(last) + part);
                        } else {
                            ids.add(part);
                            hasText = true;
                        }
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    if (inItem) {
                        try {
                            inItem = false;
                        } finally {
                            itemLock.unlock();
                        }
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        ids.clear();
    }

    /**
     * 添加页面ID
     *
     * @param id String
     */
    public void addId(String id) {
        // Appends the Id at the end with no check for duplicates or null; it keeps that position
        // when saved.
        ids.add(id);
    }

    /**
     * 写页面ID列表到文件
     *
     * @param filepath 完整路径
     * @return 是否成功写文件
     */
    public boolean saveToFile(String filepath) {
        // Returns the result of XmlFileWriter.saveXml, or false if no DOM builder can be made.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element element = buildDocument(doc);
            return XmlFileWriter.saveXml(element, filepath);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Items are written in list order; an empty list gives an empty Slides element under Board.
     */
    private Element buildDocument(Document doc) {
        Element root = doc.createElement("Board");
        Element node = doc.createElement("Slides");
        // 填充所有的页面ID
        for (String val : ids) {
            Element item = doc.createElement("Item");
            item.setTextContent(val);
            node.appendChild(item);
        }

        root.appendChild(node);
        return root;
    }
}
