/*
 * Holds the body stream to serve, its byte length, its mime type and extra response headers;
 * RealCall passes it to a cache and HttpServer reads it back. The shorter constructors fill the
 * missing parts with the EMPTY_ markers: -1 for an unknown size, an empty string for no mime type
 * and an empty map for no headers. Consumers therefore test for those markers rather than for
 * null.
 */
package com.evrebex.synevel.httpserver.server;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class LoadData {
    /**
     * 空文件大小
     */
    public static final long EMPTY_FILE_SIZE = -1;
    /**
     * HttpServer treats this empty string as "no mime type" and skips setMimeType for it.
     */
    public static final String EMPTY_MIME_TYPE = "";
    /**
     * Collections.emptyMap is unmodifiable, so adding to the header of a LoadData built without
     * one throws.
     */
    public static final Map<String, String> EMPTY_HEADER = Collections.emptyMap();

    public final InputStream inputStream;
    public final String mimeType;
    public final Map<String, String> header;
    /**
     * Body length in bytes, or EMPTY_FILE_SIZE when unknown; HttpServer passes it straight to
     * NanoHTTPD as totalBytes.
     */
    public final long fileSize;

    public LoadData(InputStream inputStream) {
        this(inputStream,EMPTY_FILE_SIZE, EMPTY_MIME_TYPE,EMPTY_HEADER);
    }

    public LoadData(InputStream inputStream, long fileSize) {
        this(inputStream, fileSize, EMPTY_MIME_TYPE,EMPTY_HEADER);
    }

    public LoadData(InputStream inputStream, @NonNull String mimeType) {
        this(inputStream,EMPTY_FILE_SIZE, mimeType,EMPTY_HEADER);
    }

    public LoadData(InputStream inputStream, @NonNull Map<String, String> header) {
        this(inputStream,EMPTY_FILE_SIZE, EMPTY_MIME_TYPE, header);
    }

    public LoadData(InputStream inputStream, @NonNull String mimeType, @NonNull Map<String, String> header) {
        this(inputStream,EMPTY_FILE_SIZE, mimeType, header);
    }

    /**
     * Every other constructor delegates here; this is the only place the fields are assigned.
     */
    public LoadData(InputStream inputStream, long fileSize, @NonNull String mimeType, @NonNull Map<String, String> header) {
        this.inputStream = inputStream;
        this.mimeType = mimeType;
        this.header = header;
        this.fileSize = fileSize;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "LoadData{" +
                "inputStream=" + inputStream +
                ", mimeType='" + mimeType + '\'' +
                ", header=" + header +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoadData loadData = (LoadData) o;

        // equals and hashCode cover the stream, mime type and header but not fileSize, so two
        // instances that differ only in size compare equal.
        if (inputStream != null ? !inputStream.equals(loadData.inputStream) : loadData.inputStream != null)
            return false;
        if (mimeType != null ? !mimeType.equals(loadData.mimeType) : loadData.mimeType != null)
            return false;
        return header != null ? header.equals(loadData.header) : loadData.header == null;

    }

    @Override
    public int hashCode() {
        int result = inputStream != null ? inputStream.hashCode() : 0;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        return result;
    }
}
