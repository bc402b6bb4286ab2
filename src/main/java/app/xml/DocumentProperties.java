/*
 * Keeps the document's metadata in one lazily created shared instance. loadFromFile fills the
 * creator, creation date and version fields from an existing properties file, and setDocumentName
 * resets the creation fields when the document changes. saveToFile first fills any empty fields
 * with defaults and timestamps, then writes all nine values as a Document element through
 * XmlFileWriter. isAndroid10Document reads the same instance, and because the state lives in the
 * singleton, values from an earlier load persist until they are replaced.
 */
package app.xml;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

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
 * 读写文档属性 XML
 */
public class DocumentProperties {
    private static DocumentProperties instance;
    private String documentName;
    private String creator;
    private String lastModifiedBy;
    private String createdDate;
    private String modifiedDate;
    private String createdDocVersion;
    private String createdAppVersion;
    private String documentVersion;
    private String appVersion;

    /**
     * Formats timestamps as month/day/year with 24-hour time; both the creation and modification
     * dates are stored as text in this form.
     */
    private SimpleDateFormat dateFormat;

    private DocumentProperties() {
        // The creation fields start null and are filled only by a load or by updateDates on save;
        // lastModifiedBy and appVersion are not assigned anywhere else, so every save writes these
        // values.
        dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        documentName = "";
        lastModifiedBy = "Android";
        documentVersion = "android_1.0";
        appVersion = "android_1.1";
    }

    /**
     * 获得单例模式对象
     *
     * @return DocumentProperties
     */
    public static DocumentProperties getInstance() {
        if (instance == null) {
            synchronized (DocumentProperties.class) {
                if (instance == null) {
                    instance = new DocumentProperties();
                }
            }
        }

        return instance;
    }

    /**
     * 从文件读取文档属性
     *
     * @param filepath 完整路径
     */
    public void loadFromFile(String filepath) {
        File file = new File(filepath);
        if (!file.exists() && !file.isFile()) {
            return;
        }

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // startElement picks a state for each of the five known tag names, characters stores
            // the text into the matching field, and the next end element returns to state 0 so
            // text after it is ignored. The name, LastModifiedBy, ModifiedDateTime and AppVersion
            // elements are written but not read back here.
            parser.parse(file, new DefaultHandler() {
                private int state = 0;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    if (qName.equals("DocumentVersion")) {
                        state = 1;
                    } else if (qName.equals("Creator")) {
                        state = 2;
                    } else if (qName.equals("CreatedAppVersion")) {
                        state = 3;
                    } else if (qName.equals("CreatedDateTime")) {
                        state = 4;
                    } else if (qName.equals("CreatedDocumentVersion")) {
                        state = 5;
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    switch (state) {
                        case 1:
                            documentVersion = new String(ch, start, length);
                            break;
                        case 2:
                            creator = new String(ch, start, length);
                            break;
                        case 3:
                            createdAppVersion = new String(ch, start, length);
                            break;
                        case 4:
                            createdDate = new String(ch, start, length);
                            break;
                        case 5:
                            createdDocVersion = new String(ch, start, length);
                            break;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    if (state == 2 || state == 1 || state == 3 || state == 4 || state == 5) {
                        state = 0;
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

    /**
     * Fills defaults only where a field is empty, so values loaded from a file survive a save. A
     * document with no creation date gets the same current timestamp for both dates; one that has
     * a creation date keeps it and gets the current time as its modification date.
     */
    private void updateDates() {
        if (TextUtils.isEmpty(creator)) {
            creator = "Android";
        }

        if (TextUtils.isEmpty(createdDocVersion)) {
            createdDocVersion = "android_1.0";
        }

        if (TextUtils.isEmpty(createdAppVersion)) {
            createdAppVersion = "android_1.1";
        }

        if (TextUtils.isEmpty(createdDate)) {
            createdDate = dateFormat.format(System.currentTimeMillis());
            modifiedDate = createdDate;
        } else {
            modifiedDate = dateFormat.format(System.currentTimeMillis());
        }
    }

    /**
     * 设置文档名称
     *
     * @param name 文档名称
     */
    public void setDocumentName(String name) {
        // A different name clears creator and createdDate, so the next save treats the document as
        // new: updateDates then sets the creator to the default and stamps both dates with the
        // current time. Setting the same name again changes nothing.
        if (!documentName.equals(name)) {
            documentName = name;
            creator = null;
            createdDate = null;
        }
    }

    /**
     * 保存到文件
     *
     * @param filepath 完整路径
     * @return 是否成功写文件
     */
    public boolean saveToFile(String filepath) {
        // updateDates must run before building so that no creation field is written empty; it
        // changes this instance's own fields, not just the output.
        updateDates();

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
     * Builds a flat Document element with one child per property, in a fixed order; the five tag
     * names read by loadFromFile match the ones written here.
     */
    private Element buildDocument(Document doc) {
        Element root = doc.createElement("Document");
        Element node;

        node = doc.createElement("name");
        node.setTextContent(documentName);
        root.appendChild(node);

        node = doc.createElement("Creator");
        node.setTextContent(creator);
        root.appendChild(node);

        node = doc.createElement("LastModifiedBy");
        node.setTextContent(lastModifiedBy);
        root.appendChild(node);

        node = doc.createElement("CreatedDateTime");
        node.setTextContent(createdDate);
        root.appendChild(node);

        node = doc.createElement("ModifiedDateTime");
        node.setTextContent(modifiedDate);
        root.appendChild(node);

        node = doc.createElement("CreatedDocumentVersion");
        node.setTextContent(createdDocVersion);
        root.appendChild(node);

        node = doc.createElement("DocumentVersion");
        node.setTextContent(documentVersion);
        root.appendChild(node);

        node = doc.createElement("CreatedAppVersion");
        node.setTextContent(createdAppVersion);
        root.appendChild(node);

        node = doc.createElement("AppVersion");
        node.setTextContent(appVersion);
        root.appendChild(node);

        return root;
    }

    /**
     * 获取文档版本
     *
     * @return String
     */
    public String getDocumentVersion() {
        return documentVersion;
    }

    /**
     * 获取创建时应用版本
     *
     * @return String
     */
    public String getCreatedAppVersion() {
        return createdAppVersion;
    }

    /**
     * 判断是否为 android 1.0 版本创建的文档
     *
     * @return true/false
     */
    public static boolean isAndroid10Document() {
        // The result is true only when createdAppVersion equals android_1.0. For example, a loaded
        // value of android_1.1 gives false, and an empty value gives false whatever
        // documentVersion holds.
        String created;

        created = DocumentProperties.getInstance().getCreatedAppVersion();
        if (DocumentProperties.getInstance().getDocumentVersion().contains("android") || !TextUtils.isEmpty(created)) {
            return !TextUtils.isEmpty(created) && "android_1.0".equals(created);
        } else {
            return false;
        }
    }
}
