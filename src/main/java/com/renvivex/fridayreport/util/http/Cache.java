package com.renvivex.fridayreport.util.http;

import java.util.Map;

/**
 * Cache of replies; an Entry is a reply's body with its headers.
 */
public interface Cache {

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
