/*
 * Serialises with DataOutputStream in a fixed order: the UTF mime type, an int entry count, then
 * UTF key and value pairs, then the raw body bytes up to the end of the input. Readers must call
 * readString before readStringStringMap.
 */
package com.evrebex.synevel.httpserver.utils;

import com.evrebex.synevel.httpserver.server.LoadData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a cached response to disk as its mime type, its header map and then its body, and reads
 * the first two back; the caller reads the body from the same stream.
 */
public class FileHandleHelper {

    public static boolean writeStreamToDisk(LoadData loadData, OutputStream os) {
        try {
            DataOutputStream out = new DataOutputStream(os);
            // mimeType and every header key and value must be non-null, and each is limited to
            // 65535 encoded bytes; a longer one throws UTFDataFormatException and the method
            // returns false.
            out.writeUTF(loadData.mimeType);
            out.writeInt(loadData.header.size());
            for (Map.Entry<String, String> entry : loadData.header.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
            InputStream in = loadData.inputStream;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Closing the wrapper also closes os; loadData.inputStream is not closed here.
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readString(InputStream is) throws IOException {
        return new DataInputStream(is).readUTF();
    }

    public static Map<String, String> readStringStringMap(InputStream is) throws IOException {
        // A fresh, unbuffered DataInputStream reads only the bytes it needs, so the body that
        // follows stays unread in is.
        DataInputStream in = new DataInputStream(is);
        int size = in.readInt();
        Map<String, String> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            map.put(in.readUTF(), in.readUTF());
        }
        return map;
    }
}
