/*
 * Builds JSON objects describing a failed download. They hold response headers fetched from a URL,
 * which is either the package URL or the update host's root, plus the update's URL, size and MD5,
 * or a file's path, existence, length and modification time. Each collect method returns a new
 * object and swallows JSONException, so a failed put leaves a partial object instead of throwing.
 */
package com.evrebex.mortar;

import app.utils.HttpUtils;

import com.evrebex.myou.MengYouConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts for a failed download's report: the download server's and the update server's response
 * headers, and the state of the partly written file.
 */
final class StorageHelper {
    private StorageHelper() {
    }

    static JSONObject collectCdnInfo(UpdateInfo info) {
        // With no info there is no URL to query, so no header request is made and the object stays
        // empty.
        JSONObject json = info == null ? new JSONObject() : headers(info.downloadUrl);
        try {
            if (info != null) {
                json.put("url", info.downloadUrl);
                json.put("fileSize", info.fileSize);
                json.put("fileMd5", info.fileMd5);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    static JSONObject collectNetworkInfo() {
        return headers("http://" + MengYouConfig.getHostName() + "/");
    }

    static JSONObject collectFileInfo(File file) {
        JSONObject json = new JSONObject();
        try {
            if (file != null) {
                json.put("path", file.getAbsolutePath());
                json.put("exists", file.exists());
                // For a missing file, File reports length 0 and lastModified 0 instead of failing.
                json.put("length", file.length());
                json.put("lastModified", file.lastModified());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static JSONObject headers(String url) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, List<String>> header : HttpUtils.fetchHeaders(url).entrySet()) {
                // A null header key is stored under "status", since a JSON name cannot be null.
                // Each value list becomes a JSON array.
                json.put(header.getKey() == null ? "status" : header.getKey(), new JSONArray(header.getValue()));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
