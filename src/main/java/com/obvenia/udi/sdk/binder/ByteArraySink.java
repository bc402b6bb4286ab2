/*
 * Gathers a request body written through okio's BufferedSink interface into one growing byte array
 * for BinderInterceptor to send over Binder. Array, ByteString, string and ByteBuffer writes
 * append to the array at once. Bytes put into the Buffer from buffer() wait there until getBytes
 * moves them to the end of the array. flush and close do nothing.
 */
package com.obvenia.udi.sdk.binder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * Sink that collects a request body into one byte array. Only whole-array, ranged-array,
 * ByteString, string and buffer() writes store data; writeByte, writeShort, writeInt, write(Buffer, long)
 * and writeAll throw IOException.
 */
public class ByteArraySink implements BufferedSink {
    /**
     * Starts as an empty array rather than null, so the first append makes a new array of exactly
     * the written size.
     */
    private byte[] buffer = new byte[0];
    /**
     * Holds bytes written through buffer(); they are not part of buffer until getBytes drains
     * them.
     */
    private final Buffer sinkBuffer = new Buffer();

    public byte[] getBytes() {
        // Draining empties sinkBuffer, so calling getBytes twice does not duplicate data. Bytes
        // from sinkBuffer always go after the directly appended ones, whatever order they were
        // written in. For example, 2 bytes via buffer() and then 3 via write give a 5-byte array
        // ending with the 2 buffered bytes.
        if (sinkBuffer.size() > 0) {
            byte[] pending = sinkBuffer.readByteArray();
            buffer = appendBytes(pending, 0, pending.length);
        }
        return buffer;
    }

    @Override
    public Buffer buffer() {
        return sinkBuffer;
    }

    /**
     * Each call allocates a new array of the old length plus byteCount and copies both parts into
     * it. For example, a 4-byte buffer and write(src, 1, 3) give 7 bytes: the old 4, then src[1]
     * to src[3].
     */
    private byte[] appendBytes(byte[] source, int offset, int byteCount) {
        if (buffer == null) return source.clone();
        if(source == null) return buffer;
        byte[] bytes = new byte[buffer.length + byteCount];
        System.arraycopy(buffer, 0, bytes, 0, buffer.length);
        System.arraycopy(source, offset, bytes, buffer.length, byteCount);
        return bytes;
    }

    @Override
    public BufferedSink write(ByteString byteString) throws IOException {
        return write(byteString.toByteArray());
    }

    @Override
    public BufferedSink write(byte[] source) throws IOException {
        buffer = appendBytes(source, 0, source.length);
        return this;
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        buffer = appendBytes(source, offset, byteCount);
        return this;
    }

    @Override
    public long writeAll(Source source) throws IOException {
        throw new IOException("not support writeAll");
    }

    @Override
    public BufferedSink writeUtf8(String string) throws IOException {
        // Encodes with the platform default charset through String.getBytes(); on Android that
        // charset is UTF-8.
        return write(string.getBytes());
    }

    @Override
    public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
        // The substring runs from beginIndex up to but not including endIndex, so ("hello", 1, 3)
        // appends "el".
        return write(string.substring(beginIndex, endIndex).getBytes());
    }

    @Override
    public BufferedSink writeByte(int b) throws IOException {
        throw new IOException("not support writeByte");
    }

    @Override
    public BufferedSink writeShort(int s) throws IOException {
        throw new IOException("not support writeShort");
    }

    @Override
    public BufferedSink writeInt(int i) throws IOException {
        throw new IOException("not support writeInt");
    }

    @Override
    public BufferedSink writeDecimalLong(long v) throws IOException {
        throw new IOException("not support writeDecimalLong");
    }

    @Override
    public BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException {
        throw new IOException("not support writeHexadecimalUnsignedLong");
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        throw new IOException("not support write source byteCount");
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public Timeout timeout() {
        return null;
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public BufferedSink emit() throws IOException {
        throw new IOException("not support emit");
    }

    @Override
    public BufferedSink emitCompleteSegments() throws IOException {
        throw new IOException("not support emitCompleteSegments");
    }

    @Override
    public int write(ByteBuffer byteBuffer) throws IOException {
        // Takes all remaining bytes, which moves the ByteBuffer's position to its limit, and
        // returns how many were taken.
        int count = byteBuffer.remaining();
        byte[] source = new byte[count];
        byteBuffer.get(source);
        write(source);
        return count;
    }

    @Override
    public boolean isOpen() {
        // Reports the sink as open even after close, since close does nothing.
        return true;
    }

    @Override
    public BufferedSink write(Source source, long byteCount) throws IOException {
        throw new IOException("not support write source");
    }

    @Override
    public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
        throw new IOException("not support writeUtf8CodePoint");
    }

    @Override
    public BufferedSink writeString(String string, Charset charset) throws IOException {
        return write(string.getBytes(charset));
    }

    @Override
    public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
        return write(string.substring(beginIndex, endIndex).getBytes(charset));
    }

    @Override
    public BufferedSink writeShortLe(int s) throws IOException {
        throw new IOException("not support writeShortLe");
    }

    @Override
    public BufferedSink writeIntLe(int i) throws IOException {
        throw new IOException("not support writeIntLe");
    }

    @Override
    public BufferedSink writeLong(long v) throws IOException {
        throw new IOException("not support writeLong");
    }

    @Override
    public BufferedSink writeLongLe(long v) throws IOException {
        throw new IOException("not support writeLongLe");
    }

    @Override
    public OutputStream outputStream() {
        throw new UnsupportedOperationException("not support outputStream");
    }
}
