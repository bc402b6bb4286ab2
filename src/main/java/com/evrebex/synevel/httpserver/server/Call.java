/*
 * Entry points for handing data to a short-lived local HTTP server. Each overload turns a file,
 * path, stream or prebuilt LoadData into a Response carrying the URL that serves it. close drops
 * the server's connections.
 */
package com.evrebex.synevel.httpserver.server;

import java.io.File;
import java.io.InputStream;

public interface Call {

    Response load(File file);

    Response load(File file, long fileSize);

    Response load(String filePath);

    @Deprecated
    Response load(InternalRequest internalRequest);

    Response load(LoadData loadData);

    Response load(InputStream inputStream);

    Response load(InputStream inputStream, long totalBytes);

    void close();

}
