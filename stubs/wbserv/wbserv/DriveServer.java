/*
 * Stand-in for the signed-in user's cloud drive (cloud-drive.example: SynevelDriveService,
 * UploadFilesService) and its file store (files.example), not the real service. Each user signed
 * in by the login stand-in has a drive, in memory, by the user's name, that starts empty, and holds what
 * the user's other devices put in it (the start's wb:drive=NAME:FILE, put()):
 *   GET  /api/user/userRoot[/directories/{id}[/downloadUrl]]      the root, a folder, a file's download address
 *   POST /api/user/userRoot/directories                           a folder (an existing one of that name is reused)
 *   GET  /api/user/userRoot/files/policies?fileHash               where to upload (a known hash needs no upload)
 *   POST https://files.example/  (multipart: key, file)           the store keeps the file under its key
 *   POST /api/user/userRoot/files/batch                           stored files become the folder's files
 *   POST /api/user/userRoot/files/cstore/{fileId}/thumbnail       thumbnails of a file
 *   POST .../files/multipartEvent/init, GET .../files/policies/multipart, PUT files.example/parts/...,
 *   POST .../files/multipartEvent/complete                        a big file in parts
 *   GET  https://files.example/{key}                              a stored file's bytes
 * What is uploaded is listed and downloads back.
 */
package wbserv;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

class DriveServer {

    private static final String STORE = "https://files.example/";

    /** A file or folder of a drive. */
    static final class Item {
        final String itemId = Servers.id();
        final String name;
        final String contentType;
        final Item parent;
        final boolean isDirectory;
        final List<Item> items = new ArrayList<>();
        final long createdDate = System.currentTimeMillis();
        String storeKey;
        final List<String> thumbnails = new ArrayList<>();

        Item(String name, String contentType, Item parent, boolean isDirectory) {
            this.name = name;
            this.contentType = contentType;
            this.parent = parent;
            this.isDirectory = isDirectory;
        }
    }

    private final Servers servers;
    /** Each user's root folder, by user id. */
    private final Map<String, Item> roots = new ConcurrentHashMap<>();
    /** The store: files by key; keys by content hash; the parts of a multipart upload. */
    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final Map<String, String> hashes = new ConcurrentHashMap<>();
    private final Map<String, String> pendingHashes = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, byte[]>> parts = new ConcurrentHashMap<>();

    DriveServer(Servers servers) {
        this.servers = servers;
        servers.routes.put("cloud-drive.example", this::answer);
        servers.routes.put("files.example", this::store);
    }

    private synchronized Object answer(Servers.Call call) {
        LoginServer.Account user = LoginServer.user(servers, call);
        Item root = roots.computeIfAbsent(user.name, id -> new Item("", "directory", null, true));
        if (call.is("GET", "/api/user/userRoot")) {
            long used = 0;
            for (Item item : all(root)) {
                used += size(item);
            }
            return Servers.map("user", Servers.map("displayName", user.name, "avatar", ""),
                    "used", used, "quota", 1L << 30, "items", listing(root.items));
        }
        if (call.is("GET", "/api/user/userRoot/directories/[^/]+(/downloadUrl)?")) {
            Item item = find(root, call.segment(4));
            Map<String, Object> answer = json(item);
            answer.put("items", listing(item.items));
            return answer;
        }
        if (call.is("POST", "/api/user/userRoot/directories")) {
            JsonObject request = call.json();
            String parentId = Servers.string(request, "parentId");
            Item parent = parentId.isEmpty() ? root : find(root, parentId);
            String name = Servers.string(request, "directoryName");
            Item folder = parent.items.stream().filter(i -> i.isDirectory && i.name.equals(name)).findFirst().orElse(null);
            if (folder == null) {
                folder = new Item(name, "directory", parent, true);
                parent.items.add(folder);
            }
            return Servers.map("directoryId", folder.itemId, "name", folder.name);
        }
        if (call.is("GET", "/api/user/userRoot/files/policies")) {
            String hash = call.query.getOrDefault("fileHash", "");
            String known = hashes.get(hash);
            if (known != null) {
                return policy(0, known, hash, "the file is stored already");
            }
            String key = Servers.id();
            pendingHashes.put(key, hash);
            return policy(1, key, hash, "upload the file");
        }
        if (call.is("POST", "/api/user/userRoot/files/batch")) {
            JsonObject request = call.json();
            String directoryId = Servers.string(request, "directoryId");
            Item folder = directoryId.isEmpty() ? root : find(root, directoryId);
            List<Object> relations = new ArrayList<>();
            for (JsonElement e : request.getAsJsonArray("fileForms")) {
                JsonObject form = e.getAsJsonObject();
                String key = Servers.string(form, "storeKey");
                if (!store.containsKey(key)) {
                    throw new Servers.Refusal(400, 400000010, "nothing stored under " + key);
                }
                String name = Servers.string(form, "name");
                if (request.get("coverFile").getAsBoolean()) {
                    folder.items.removeIf(i -> !i.isDirectory && i.name.equals(name));
                }
                Item file = new Item(name, Servers.string(form, "contentType"), folder, false);
                file.storeKey = key;
                folder.items.add(file);
                relations.add(Servers.map("name", name, "storeKey", key, "fileId", file.itemId));
            }
            return Servers.map("relationList", relations);
        }
        if (call.is("POST", "/api/user/userRoot/files/cstore/[^/]+/thumbnail")) {
            Item file = find(root, call.segment(5));
            for (JsonElement e : call.json().getAsJsonArray("relationList")) {
                file.thumbnails.add(Servers.string(e.getAsJsonObject(), "fileKey"));
            }
            return Servers.map("message", file.thumbnails.size() + " thumbnail(s)");
        }
        if (call.is("POST", "/api/user/userRoot/files/multipartEvent/init")) {
            JsonObject request = call.json();
            String hash = Servers.string(request, "fileHash");
            String known = hashes.get(hash);
            String uploadId = Servers.id();
            if (known == null) {
                parts.put(uploadId, new TreeMap<>());
                pendingHashes.put(uploadId, hash);
            }
            return Servers.map("uploadId", uploadId, "partSize", 8 << 20, "isHitFileStrategy", known != null,
                    "downloadUrl", known == null ? "" : STORE + known, "fileKey", known == null ? "" : known,
                    "fileSize", known == null ? 0 : store.get(known).length);
        }
        if (call.is("GET", "/api/user/userRoot/files/policies/multipart")) {
            String uploadId = call.query.getOrDefault("uploadId", "");
            if (!parts.containsKey(uploadId)) {
                throw new Servers.Refusal(404, 404000011, "no upload " + uploadId);
            }
            return Servers.map("bodyPackageType", "raw", "filePartFieldNameInFormFiled", "", "filePartFieldTypeInFormFiled", "",
                    "formFields", Map.of(), "headerFields", List.of(), "httpMethod", "PUT", "keyInfoFields", Map.of(),
                    "needCallServer", false, "needExtractHeaderNames", List.of("ETag"), "serviceProviderType", "store",
                    "uploadUrl", STORE + "parts/" + uploadId + "/" + call.query.get("partNumber"));
        }
        if (call.is("POST", "/api/user/userRoot/files/multipartEvent/complete")) {
            String uploadId = Servers.string(call.json(), "uploadId");
            Map<Integer, byte[]> upload = parts.remove(uploadId);
            if (upload == null) {
                throw new Servers.Refusal(404, 404000011, "no upload " + uploadId);
            }
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            upload.values().forEach(whole::writeBytes);
            String key = Servers.id();
            keep(key, whole.toByteArray(), pendingHashes.remove(uploadId));
            return Servers.map("downloadUrl", STORE + key, "fileKey", key, "fileSize", whole.size());
        }
        return null;
    }

    /** A file put into the named user's drive, as the upload of their other device does. */
    synchronized void put(String user, java.io.File file) throws java.io.IOException {
        Item root = roots.computeIfAbsent(user, id -> new Item("", "directory", null, true));
        String key = Servers.id();
        keep(key, java.nio.file.Files.readAllBytes(file.toPath()), null);
        // as the app's uploads report a file: its name without the extension, the extension as its type
        String name = file.getName();
        Item item = new Item(name.substring(0, name.lastIndexOf('.')), name.substring(name.lastIndexOf('.') + 1), root, false);
        item.storeKey = key;
        root.items.add(item);
    }

    /** The file store: an upload by policy, a part of a big file, a download. */
    private Object store(Servers.Call call) {
        if (call.is("POST", "/")) {
            String key = call.form.getOrDefault("key", "");
            if (!pendingHashes.containsKey(key) || !call.files.containsKey("file")) {
                throw new Servers.Refusal(403, 403000001, "no upload policy for key " + key);
            }
            byte[] bytes = call.files.get("file");
            keep(key, bytes, pendingHashes.remove(key));
            return Servers.map("code", 0, "message", "stored", "data", Servers.map("downloadUrl", STORE + key,
                    "fileKey", key, "fileSize", bytes.length, "serviceProviderType", "store"));
        }
        if (call.is("PUT", "/parts/[^/]+/\\d+")) {
            Map<Integer, byte[]> upload = parts.get(call.segment(1));
            if (upload == null) {
                throw new Servers.Refusal(404, 404000011, "no upload " + call.segment(1));
            }
            upload.put(Integer.parseInt(call.segment(2)), call.body);
            return Servers.map("partNumber", Integer.parseInt(call.segment(2)), "size", call.body.length);
        }
        if (call.is("GET", "/[^/]+")) {
            byte[] bytes = store.get(call.segment(0));
            if (bytes == null) {
                throw new Servers.Refusal(404, 404000012, "nothing stored under " + call.segment(0));
            }
            return bytes;
        }
        return null;
    }

    private void keep(String key, byte[] bytes, String hash) {
        store.put(key, bytes);
        if (hash != null && !hash.isEmpty()) {
            hashes.put(hash, key);
        }
    }

    private Map<String, Object> policy(int code, String key, String hash, String message) {
        return Servers.map("code", code, "downloadUrl", STORE + key, "fileHash", hash, "fileKey", key,
                "fileSize", store.containsKey(key) ? store.get(key).length : 0, "message", message,
                "bodyPackageType", "form", "filePartFieldNameInFormFiled", "file", "filePartFieldTypeInFormFiled", "file",
                "formFields", List.of(Servers.map("key", "key", "value", key)), "headerFields", List.of(),
                "httpMethod", "POST", "keyInfoFields", List.of(), "needCallServer", false,
                "needExtractHeaderNames", List.of(), "serviceProviderType", "store", "uploadUrl", STORE);
    }

    private Item find(Item root, String id) {
        return all(root).stream().filter(i -> i.itemId.equals(id)).findFirst()
                .orElseThrow(() -> new Servers.Refusal(404, 404000010, "no file or folder " + id));
    }

    private static List<Item> all(Item folder) {
        List<Item> all = new ArrayList<>();
        for (Item item : folder.items) {
            all.add(item);
            all.addAll(all(item));
        }
        return all;
    }

    private long size(Item item) {
        return item.isDirectory ? 0 : store.get(item.storeKey).length;
    }

    private List<Object> listing(List<Item> items) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> json = json(items.get(i));
            json.put("indexOf", i);
            list.add(json);
        }
        return list;
    }

    private Map<String, Object> json(Item item) {
        return Servers.map("name", item.name, "itemId", item.itemId, "createdDate", item.createdDate,
                "contentType", item.contentType, "duration", 0, "text", null, "size", size(item),
                "downloadUrl", item.isDirectory ? null : STORE + item.storeKey, "viewCounter", 0, "indexOf", 0,
                "author", null, "deviceName", null, "favorite", false,
                "parentId", item.parent == null ? null : item.parent.itemId,
                "parentName", item.parent == null ? null : item.parent.name,
                "thumbnail", item.thumbnails.isEmpty() ? null : STORE + item.thumbnails.get(0),
                "items", null, "isDirectory", item.isDirectory);
    }
}
