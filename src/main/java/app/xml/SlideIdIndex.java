/*
 * Scans every file in a directory with a SAX parser and maps the text of each Id element to the
 * name of the file where it was found, so getSlideName can turn a slide Id into a page file name.
 * The single lazily created instance is rebuilt from scratch on each indexSlides call.
 */
package app.xml;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import com.syviza.easinoteio.reader.XmlTreeHandler;

/**
 * 读取所有板书页面的ID
 */
public class SlideIdIndex {
    private static SlideIdIndex instance;
    private HashMap<String, String> slideIds;

    private SlideIdIndex() {
        slideIds = new HashMap<String, String>();
    }

    /**
     * 获得单例模式对象
     *
     * @return SlideIdIndex
     */
    public static SlideIdIndex getInstance() {
        if (instance == null) {
            synchronized (SlideIdIndex.class) {
                if (instance == null) {
                    instance = new SlideIdIndex();
                }
            }
        }

        return instance;
    }

    /**
     * 索引目录下所有页面文件的ID
     *
     * @param path 完整路径
     */
    public void indexSlides(String path) {
        File root = new File(path);
        if (!root.isDirectory()) {
            return;
        }

        File[] files = root.listFiles();
        // The map is cleared before parsing starts, so if the parser cannot be created the index
        // stays empty.
        slideIds.clear();

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            // One parser is reused for all files, with a fresh handler for each file; a file that
            // fails to parse is printed and skipped, and the loop continues.
            for (final File slideFile : files) {
                final XmlTreeHandler reader = new XmlTreeHandler();
                XmlTreeHandler.ParseCallback callback = new XmlTreeHandler.ParseCallback() {
                    @Override
                    public void onElementStart(String name) {
                        // Starting an Id element sets the handler's terminated flag, and only
                        // non-empty text seen while that flag is set is recorded; the flag is
                        // cleared after each file. If two files share an Id, the file parsed later
                        // wins.
                        if ("Id".equals(name)) {
                            reader.setTerminated(true);
                        }
                    }

                    @Override
                    public void onText(String text) {
                        if (!TextUtils.isEmpty(text) && reader.isTerminated()) {
                            slideIds.put(text, slideFile.getName());
                        }
                    }
                };

                reader.setCallback(callback);
                try {
                    parser.parse(slideFile, reader);
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                reader.setTerminated(false);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过板书ID获得页面名称
     *
     * @param id 板书ID
     * @return String
     */
    public String getSlideName(String id) {
        // An unknown Id gives an empty string rather than null.
        if (slideIds == null || !slideIds.containsKey(id)) {
            return "";
        }

        return slideIds.get(id);
    }
}
