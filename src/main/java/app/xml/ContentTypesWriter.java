/*
 * Writes a fixed content-types XML file that lists the extensions registered in the constructor.
 * The single instance is created lazily and reused, so every caller shares the same extension
 * list.
 */
package app.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 写内容类型 XML
 */
public class ContentTypesWriter {
    private static ContentTypesWriter instance;
    private List<String> extensions;

    private ContentTypesWriter() {
        extensions = new ArrayList<String>();
        extensions.add("png");
        extensions.add("jpg");
        extensions.add("jpeg");
        extensions.add("xml");
    }

    /**
     * 获得单例模式对象
     *
     * @return ContentTypesWriter
     */
    public static ContentTypesWriter getInstance() {
        if (instance == null) {
            synchronized (ContentTypesWriter.class) {
                if (instance == null) {
                    instance = new ContentTypesWriter();
                }
            }
        }

        return instance;
    }

    /**
     * 保存文件到文件
     *
     * @param filename 完整路径
     * @return 是否成功写文件
     */
    public boolean saveToFile(String filename) {
        File output = new File(filename);
        // Missing parent directories are created and any existing file is deleted, so each call
        // writes a fresh file.
        if (!output.getParentFile().exists()) {
            output.getParentFile().mkdirs();
        }

        if (output.exists()) {
            output.delete();
        }

        StringBuilder builder = new StringBuilder();
        String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
        head += "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">\n";
        builder.append(head);

        // One Default element is emitted per extension, in the order the extensions were added in
        // the constructor.
        for (String item : extensions) {
            String line = "    <Default Extension=\"" + item + "\" ContentType=\"\" />\n";
            builder.append(line);
        }

        String tail = "</Types>";
        builder.append(tail);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(filename));
            bw.write(builder.toString());
            bw.flush();
            // True is returned after the flush, but if closing the writer in the finally block
            // fails, false is returned instead; a failed write is printed and also ends in false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return false;
    }
}
