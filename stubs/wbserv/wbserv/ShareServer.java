/*
 * Stand-in for the cloud QR share service (res.vendor.example, QrCodeShareService), not the real
 * service. In memory:
 *   POST /api/client/shares                                          a share (public, or with its access key)
 *   PUT  /api/client/shares/{shareId}                                its access key changes
 *   POST /api/client/shares/{shareId}/action/create/record           a board file (record) in the share, its pages
 *   POST /api/client/files/v2/{fileId}/thumbnail                     a page's picture (multipart: file, slideId, ...)
 *   POST /api/client/shares/{shareId}/resources                      a file related to the share (multipart: fileId, name)
 *   POST /api/client/shares/v2/file/{fileId}/actions/selected_copy   the file copied into another share
 *   GET  /documentMHPreview.html?s_id=  (and documentPreview.html)   what one who scans the QR code sees: its pages
 */
package wbserv;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps shares, files and page pictures only in in-memory maps, so they last as long as this
 * object, and one synchronized method answers each routed call in turn. A share is created, or has
 * its access key changed. A record lists a file's slide ids with no pictures yet. Thumbnail
 * uploads fill those pictures. The preview page then lists the share's files, with image links
 * that this class serves back from the stored bytes. A share counts as gone seven days after it is
 * created, and unknown share or file ids give 404 refusals.
 */
class ShareServer {

    static final long SHARE_MILLIS = 7 * 86400_000L;

    static final class Share {
        final String id = Servers.id();
        final String name;
        String accessKey;
        final long expirationTime = System.currentTimeMillis() + SHARE_MILLIS;
        final List<String> files = new ArrayList<>();

        Share(String name) {
            this.name = name;
        }
    }

    /** A shared file and its pages' pictures by slide id, in page order. */
    static final class SharedFile {
        final String id = Servers.id();
        final String name;
        final Map<String, byte[]> pages = new LinkedHashMap<>();

        SharedFile(String name) {
            this.name = name;
        }
    }

    private final Map<String, Share> shares = new ConcurrentHashMap<>();
    private final Map<String, SharedFile> files = new ConcurrentHashMap<>();

    ShareServer(Servers servers) {
        servers.route("res.vendor.example", this::answer);
    }

    private synchronized Object answer(Servers.Call call) {
        if (call.is("POST", "/api/client/shares") || call.is("PUT", "/api/client/shares/[^/]+")) {
            JsonObject request = call.json();
            Share share = call.method.equals("POST") ? new Share(Servers.string(request, "name")) : share(call.segment(3));
            share.accessKey = request.get("isPublic").getAsBoolean() ? null : Servers.string(request, "accessKey");
            shares.put(share.id, share);
            // an update's answer gives the end in seconds (the app reads it as an Int), a create's in milliseconds
            return Servers.map("_id", share.id, "expirationTime",
                    call.method.equals("PUT") ? share.expirationTime / 1000 : share.expirationTime, "permissions",
                    Servers.string(request, "permissions"));
        }
        if (call.is("POST", "/api/client/shares/[^/]+/action/create/record")) {
            JsonObject request = call.json();
            SharedFile file = new SharedFile(Servers.string(request, "name"));
            for (JsonElement page : request.getAsJsonArray("thumbnailList")) {
                file.pages.put(Servers.string(page.getAsJsonObject(), "slideId"), null);
            }
            files.put(file.id, file);
            share(call.segment(3)).files.add(file.id);
            return Servers.map("fileId", file.id);
        }
        if (call.is("POST", "/api/client/files/v2/[^/]+/thumbnail")) {
            SharedFile file = file(call.segment(4));
            String slideId = call.form.getOrDefault("slideId", "");
            if (!file.pages.containsKey(slideId) || !call.files.containsKey("file")) {
                throw new Servers.Refusal(400, 400000030, "no page " + slideId + " in file " + file.id);
            }
            file.pages.put(slideId, call.files.get("file"));
            return Servers.map("id", slideId, "name", call.form.get("name"),
                    "indexOf", new ArrayList<>(file.pages.keySet()).indexOf(slideId),
                    "downloadUrl", "https://res.vendor.example/api/client/files/" + file.id + "/pages/" + slideId);
        }
        if (call.is("POST", "/api/client/shares/[^/]+/resources")) {
            Share share = share(call.segment(3));
            SharedFile file = file(call.form.getOrDefault("fileId", ""));
            share.files.add(file.id);
            return Servers.map("_id", Servers.id(), "shareId", share.id, "file", Servers.map("createdDate",
                    String.valueOf(System.currentTimeMillis()), "id", file.id, "isTransient", false,
                    "name", call.form.getOrDefault("name", file.name), "size", size(file)));
        }
        if (call.is("POST", "/api/client/shares/v2/file/[^/]+/actions/selected_copy")) {
            SharedFile source = file(call.segment(5));
            JsonObject request = call.json();
            Share share = share(Servers.string(request, "shareId"));
            SharedFile copy = new SharedFile(source.name);
            for (JsonElement e : request.getAsJsonArray("thumbnailList")) {
                JsonObject page = e.getAsJsonObject();
                String slideId = Servers.string(page, "slideId");
                // A page to copy keeps its picture; the others come as new pictures.
                copy.pages.put(slideId, page.get("needCopy").getAsBoolean() ? source.pages.get(slideId) : null);
            }
            files.put(copy.id, copy);
            share.files.add(copy.id);
            return Servers.map("fileId", copy.id, "shareId", share.id);
        }
        if (call.is("GET", "/api/client/files/[^/]+/pages/[^/]+")) {
            byte[] page = file(call.segment(3)).pages.get(call.segment(5));
            if (page == null) {
                throw new Servers.Refusal(404, 404000031, "no picture of page " + call.segment(5));
            }
            return page;
        }
        if (call.is("GET", "/document(MH)?Preview.html")) {
            Share share = share(call.query.getOrDefault("s_id", ""));
            if (share.accessKey != null && !share.accessKey.equals(call.query.get("accessKey"))) {
                throw new Servers.Refusal(403, 403000030, "this share asks for its access key");
            }
            StringBuilder html = new StringBuilder("<h1>" + share.name + "</h1>");
            for (String id : share.files) {
                SharedFile file = files.get(id);
                html.append("<h2>").append(file.name).append("</h2>");
                file.pages.keySet().forEach(slide -> html.append("<img src=\"/api/client/files/").append(id)
                        .append("/pages/").append(slide).append("\">"));
            }
            return new Servers.Reply(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private Share share(String id) {
        Share share = shares.get(id);
        if (share == null || share.expirationTime < System.currentTimeMillis()) {
            throw new Servers.Refusal(404, 404000030, "no share " + id);
        }
        return share;
    }

    private SharedFile file(String id) {
        SharedFile file = files.get(id);
        if (file == null) {
            throw new Servers.Refusal(404, 404000031, "no shared file " + id);
        }
        return file;
    }

    private static int size(SharedFile file) {
        return file.pages.values().stream().mapToInt(p -> p == null ? 0 : p.length).sum();
    }
}
