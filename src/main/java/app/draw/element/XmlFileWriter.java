/*
 * Serializes a DOM element and its subtree to a UTF-8 file through the identity Transformer,
 * indenting nested elements by two spaces. Any setup, write or close error is printed and turned
 * into a false return.
 */
package app.draw.element;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class XmlFileWriter {

    /**
     * 将 XML 实体类保存为文件
     *
     * @param element 需要保存的Xml文件实体
     * @return 保存成功，返回 true；保存失败，返回 false
     */
    public static boolean saveXml(Element element, String filePath) {
        // 保存文件
        try {
            Transformer transformer =
                    TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            // Indent width is set through the Apache serializer's extension property, because
            // OutputKeys has no key for it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Parent folders are created and any old file is removed first, so output starts in an
            // empty file.
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(filePath));

                transformer.transform(
                        new DOMSource(element),
                        new StreamResult(os));
                // The stream is flushed before the finally close. A failed close also reports
                // false, because the return in finally takes effect after the try block has
                // finished.
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (TransformerException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
