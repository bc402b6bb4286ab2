package com.syviza.libeasinote.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class CommandExecutor {
    /**
     * The result is stderr, then a newline, then stdout, decoded with the platform charset. The
     * command is tokenized on whitespace by exec, with no shell involved. Any exception makes the
     * result null.
     */
    public static String runCommand(String command) {
        String result = null;

        InputStream in = null;
        InputStream errorIn = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
            Process process = Runtime.getRuntime().exec(command);

            process.waitFor();

            errorIn = process.getErrorStream();
            int c;
            while ((c = errorIn.read()) != -1){
                baos.write(c);
            }

            baos.write('\n');

            in = process.getInputStream();
            while ((c = in.read()) != -1){
                baos.write(c);
            }

            byte[] data = baos.toByteArray();
            result = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (errorIn != null) {
                    errorIn.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
