/*
 * Deprecated carrier of a stream, a mime type and a header map; Call.load(InternalRequest) copies
 * it into a LoadData. It has no size field, so that path always serves the body with an unknown
 * length.
 */
package com.evrebex.synevel.httpserver.server;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

@Deprecated
public class InternalRequest {
    public static final String EMPTY_MIME_TYPE = "";
    public static final Map<String, String> EMPTY_HEADER = Collections.emptyMap();

    public final InputStream inputStream;
    public final String mimeType;
    public final Map<String, String> header;

    public InternalRequest(InputStream inputStream, @NonNull String mimeType, @NonNull Map<String, String> header) {
        this.inputStream = inputStream;
        this.mimeType = mimeType;
        this.header = header;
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
        return "InternalRequest{" +
                "inputStream=" + inputStream +
                ", mimeType='" + mimeType + '\'' +
                ", header=" + header +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternalRequest request = (InternalRequest) o;

        // InputStream keeps Object's identity equals, so two requests are equal only when they
        // share the same stream object as well as equal mime types and headers.
        if (inputStream != null ? !inputStream.equals(request.inputStream) : request.inputStream != null)
            return false;
        if (mimeType != null ? !mimeType.equals(request.mimeType) : request.mimeType != null)
            return false;
        return header != null ? header.equals(request.header) : request.header == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields with the multiplier 31, so equal requests always get
        // equal hash codes.
        int result = inputStream != null ? inputStream.hashCode() : 0;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        return result;
    }
}
