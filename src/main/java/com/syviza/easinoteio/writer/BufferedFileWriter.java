/*
 * Collects bytes in a 16 KB array and hands full arrays to a buffered file stream, wrapping every
 * I/O failure in an unchecked InvalidateDataException. Callers write text and single characters,
 * then must call close once, which writes the partly filled tail, flushes and closes both streams.
 */
package com.syviza.easinoteio.writer;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;

class BufferedFileWriter {

    private static final int BUFFER_SIZE = 1024 * 16;

    /**
     * Bytes 0 to bufferPosition-1 hold unwritten data; the array is sent whole only once
     * bufferPosition has reached its size.
     */
    private final byte[] buffer = new byte[BUFFER_SIZE];
    private FileOutputStream fileStream;
    private BufferedOutputStream bufferedStream;

    private int bufferPosition;

    BufferedFileWriter(String filePath) {
        try {
            fileStream = new FileOutputStream(filePath);
            bufferedStream = new BufferedOutputStream(fileStream);
        } catch (Exception e) {
            throw new InvalidateDataException(e);
        }
    }

    void write(String text) {
        // Bytes come from the platform default charset. Example: with 4 bytes free and 10 to
        // write, the first pass copies 4, the next finds no room and flushes, then the last 6 are
        // copied.
        byte[] data = text.getBytes();
        int position = 0;
        int end = data.length;
        while (position < end) {
            int length = end - position;
            if (length > BUFFER_SIZE - bufferPosition) {
                length = BUFFER_SIZE - bufferPosition;
            }
            if (length == 0) {
                flushBuffer();
                continue;
            }
            while (length-- > 0) {
                buffer[bufferPosition++] = data[position++];
            }
        }
    }

    void writeChar(char c) {
        ensureCapacity();
        // Only the low eight bits of the char are stored.
        buffer[bufferPosition++] = (byte) c;
    }

    private void flushBuffer() {
        try {
            bufferedStream.write(buffer);
            bufferPosition = 0;
        } catch (IOException e) {
            throw new InvalidateDataException(e);
        }
    }

    private void ensureCapacity() {
        if (bufferPosition >= BUFFER_SIZE) {
            flushBuffer();
        }
    }

    void close() {
        try {
            bufferedStream.write(buffer, 0, bufferPosition);
            bufferedStream.flush();
            bufferPosition = 0;
        } catch (IOException e) {
            throw new InvalidateDataException(e);
        } finally {
            // Runs even when the final write fails, so the file handles are still released.
            closeQuietly(fileStream);
            closeQuietly(bufferedStream);
        }

    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
