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
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
            Process process = Runtime.getRuntime().exec(command);

            // stderr is drained on its own thread while stdout is read, so neither pipe can fill
            // up and block the command.
            errorIn = process.getErrorStream();
            final InputStream errStream = errorIn;
            Thread errReader = new Thread() {
                public void run() {
                    try {
                        int b;
                        while ((b = errStream.read()) != -1){
                            baos.write(b);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            errReader.start();

            in = process.getInputStream();
            ByteArrayOutputStream outBaos = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1){
                outBaos.write(c);
            }
            errReader.join();
            process.waitFor();

            baos.write('\n');
            outBaos.writeTo(baos);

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
