/*
 * Runs an external command and returns its stderr, then a newline, then its stdout as one string.
 * It returns null if starting, reading or waiting fails.
 */
package com.syviza.libeasinote.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.FutureTask;

public class CommandExecutor {
    public static String runCommand(String command) {
        String result = null;

        InputStream in = null;
        InputStream errorIn = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
            // Runtime.exec with a single string splits the command on whitespace, so an argument
            // cannot contain a quoted space.
            Process process = Runtime.getRuntime().exec(command);

            // stdout is drained on its own thread while stderr is read here, so a command whose
            // output fills either pipe is not left blocked; the wait for its exit comes after both.
            in = process.getInputStream();
            final InputStream stdout = in;
            final ByteArrayOutputStream outBaos = new ByteArrayOutputStream();
            FutureTask<Void> outReader = new FutureTask<>(() -> {
                int b;
                while ((b = stdout.read()) != -1){
                    outBaos.write(b);
                }
                return null;
            });
            new Thread(outReader).start();

            errorIn = process.getErrorStream();
            int c;
            while ((c = errorIn.read()) != -1){
                baos.write(c);
            }

            // get waits for the stdout thread to finish and rethrows any read error, which the
            // outer catch turns into a null result.
            outReader.get();
            process.waitFor();

            baos.write('\n');

            // With empty stderr the result is just a newline followed by the stdout bytes.
            outBaos.writeTo(baos);

            byte[] data = baos.toByteArray();
            // Bytes are decoded with the platform default charset.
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
