/*
 * Maps resource Ids to relative target paths read from a relationships XML file, resolves an Id to
 * an existing file under the loaded file's directory, and writes the map back out. loadFromFile
 * sets both the map and the base directory that resolveTarget depends on. getTargets returns the
 * same map object, so entries that callers add are also resolved and saved. One lazily created
 * instance holds this state for all callers.
 */
package app.xml;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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
 * 读写资源引用 XML
 */
public class RelationshipStore {
    private static RelationshipStore instance;
    /**
     * Relationship节点的Id与Target值
     */
    private HashMap<String, String> targets;
    private String basePath;

    private RelationshipStore() {
        targets = new HashMap<String, String>();
    }

    /**
     * 获得单例模式对象
     *
     * @return RelationshipStore
     */
    public static RelationshipStore getInstance() {
        if (instance == null) {
            synchronized (RelationshipStore.class) {
                if (instance == null) {
                    instance = new RelationshipStore();
                }
            }
        }

        return instance;
    }

    public HashMap<String, String> getTargets() {
        return targets;
    }

    /**
     * 根据ID获得实际文件路径
     *
     * @param id Id值
     * @return 文件绝对路径，文件不存在时为null
     */
    public String resolveTarget(String id) {
        if (!targets.containsKey(id)) {
            return null;
        }

        String relativePath = targets.get(id);
        relativePath = relativePath.replace("id://", "");
        String target = basePath + File.separator + relativePath;

        File file = new File(target);
        if (!isInsideBasePath(file)) {
            return null;
        }

        if (file.exists()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The trailing separator keeps a sibling such as /doc/res2 from passing as inside /doc/res. An
     * IOException counts as outside.
     */
    private boolean isInsideBasePath(File file) {
        try {
            String base = new File(basePath + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 从文件读取
     *
     * @param filepath 文件路径
     */
    public void loadFromFile(String filepath) {
        File file = new File(filepath);
        if (!file.exists() || !file.isFile()) {
            return;
        }

        // The map is cleared only once the file is known to exist, so a missing file keeps the
        // previous entries. basePath becomes the text before the last separator, for example
        // /doc/res for /doc/res/ref.xml.
        targets.clear();
        basePath = filepath.substring(0, filepath.lastIndexOf(File.separator));

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // An entry is stored only when a Target element follows a non-empty Id. The Id is then
            // reset to null, so a second Target without a new Id is dropped, and a repeated Id
            // replaces the earlier target. Backslashes in a target are turned into forward slashes
            // before it is stored.
            parser.parse(file, new DefaultHandler() {
                private int state = 0;
                private Lock lock = new ReentrantLock();
                private String currentId;
                private StringBuilder currentTarget = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    if (qName.equals("Id")) {
                        // Each Id or Target start takes the lock, and the following end element
                        // releases it, since endElement unlocks whenever the state is 1 or 2.
                        lock.lock();
                        state = 1;
                        currentId = "";
                    } else if (qName.equals("Target")) {
                        lock.lock();
                        state = 2;
                        currentTarget.setLength(0);
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    switch (state) {
                        case 1:
                            // Text can arrive in several characters calls, so both the Id and the
                            // target are built up from the pieces rather than replaced.
                            currentId += new String(ch, start, length);
                            break;
                        case 2:
                            currentTarget.append(ch, start, length);
                            break;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    if (state == 1 || state == 2) {
                        try {
                            if (state == 2 && currentId != null && !currentId.equals("") && currentTarget.length() > 0) {
                                String target = currentTarget.toString();
                                target = target.replace("\\", "/");
                                targets.put(new String(currentId), target);
                                currentId = null;
                            }
                            state = 0;
                        } finally {
                            lock.unlock();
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

    /**
     * 保存到文件
     *
     * @param filepath 文件路径
     * @return 是否成功写文件
     */
    public boolean saveToFile(String filepath) {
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
     * Writes a Reference root holding one Relationship with an Id and a Target for each map entry;
     * the order follows HashMap iteration, not the load order.
     */
    private Element buildDocument(Document doc) {
        Element root = doc.createElement("Reference");
        Element node = doc.createElement("Relationships");

        for (String key : targets.keySet()) {
            Element item = doc.createElement("Relationship");

            Element idNode = doc.createElement("Id");
            idNode.setTextContent(key);

            Element targetNode = doc.createElement("Target");
            targetNode.setTextContent(targets.get(key));

            item.appendChild(idNode);
            item.appendChild(targetNode);

            node.appendChild(item);
        }

        root.appendChild(node);
        return root;
    }
}
