/*
 * Issues upload tickets and keeps, lists and serves uploaded files, sharing its ticket and file
 * maps under the store's lock. fileuploadConfirm maps a fresh id to the caller's session. An
 * upload reads the whole body into memory, splits it into parts, and then checks under the lock
 * that the "auth" ticket names a session still in the store. Each file part is then written to dir
 * under a new id, passed to the listener of its "type" category, and returned as a row. A download
 * looks the file up by the third path segment only, so any segment after it is ignored.
 */
package stubserver;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the file server (R.string.fileserver_url for uploads, fileserver_get_url for
 * downloads and pictures), under /fs on the API port. An upload is a multipart POST to
 * /fs/file/fileupload with the ticket of /mobile/common/fileuploadConfirm as "auth", the category
 * as "type", the item's "code" and one or more parts named "file"; each file is kept and served
 * back at its FILEURL /file/download/<id> (and FILETHUMBURL /file/thumb/<id>), with or without one
 * more path segment (the app appends the encoded file name). Features say what an upload of their
 * category means through onUpload.
 */
final class FileServer {

    /** One kept file. */
    static final class StoredFile {
        String id;
        String name;
        String ext;
        long size;
        String md5;
        String category;
        String code;
        String scode;
        String uploader;
        String regdate;
        Path path;

        String url() {
            return "/file/download/" + id;
        }

        String thumbUrl() {
            return "/file/thumb/" + id;
        }

        /** The attachment fields the app's File and Photo beans read. */
        JSONObject row() {
            return new JSONObject()
                    .put("CODE", id)
                    .put("FILEURL", url())
                    .put("FILETHUMBURL", thumbUrl())
                    .put("ORI_NAME", name)
                    .put("EXT", ext)
                    .put("FILE_SIZE", String.valueOf(size))
                    .put("FILESIZE", displaySize(size))
                    .put("FILE_MD5SUM", md5)
                    .put("NUR_UUID", uploader)
                    .put("REGDATE", regdate)
                    .put("VALID_DATE", new SimpleDateFormat("yyyyMMdd").format(
                            new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)) + "235959999")
                    .put("VALID_YN", "Y")
                    .put("DELETE_YN", "N");
        }
    }

    interface UploadListener {
        /** Runs with the store locked, once per uploaded file; fields are the upload's form fields. */
        void uploaded(Store.User user, Map<String, String> fields, StoredFile file);
    }

    private final Store store;
    private final Path dir;
    private final Map<String, Store.Session> tickets = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, UploadListener> listeners = new HashMap<>();

    FileServer(Store store, Path dir) {
        this.store = store;
        this.dir = dir;
    }

    void onUpload(String category, UploadListener listener) {
        listeners.put(category, listener);
    }

    /** A kept file by id, for features that link uploads to their items. */
    StoredFile file(String id) {
        return files.get(id);
    }

    /** Every kept file, for the file box. */
    Collection<StoredFile> files() {
        return files.values();
    }

    void register(Http http) {
        http.on("/mobile/common/fileuploadConfirm", req -> {
            String bson = Util.objectId();
            tickets.put(bson, req.session);
            return Util.ok().put("BSON", bson);
        });
        http.prefix("/fs/", this::serve);
    }

    private JSONObject serve(Http.Req req) throws Exception {
        String[] parts = req.path.substring("/fs/".length()).split("/");
        String method = req.ex.getRequestMethod();
        if ("POST".equalsIgnoreCase(method) && parts.length >= 2 && parts[0].equals("file")
                && parts[parts.length - 1].equals("fileupload")) {
            return upload(req);
        }
        if ("GET".equalsIgnoreCase(method) && parts.length >= 3 && parts[0].equals("file")
                && (parts[1].equals("download") || parts[1].equals("thumb"))) {
            StoredFile f;
            synchronized (store) {
                f = files.get(parts[2]);
            }
            if (f == null) {
                System.out.println("[fs] GET " + req.path + " -> 404");
                Http.sendText(req.ex, 404, "not found");
                return null;
            }
            String type = URLConnection.guessContentTypeFromName(f.name);
            req.ex.getResponseHeaders().add("Content-Disposition",
                    "attachment; filename*=UTF-8''" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20"));
            System.out.println("[fs] GET " + req.path + " -> " + f.name);
            Http.send(req.ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.path));
            return null;
        }
        System.out.println("[fs] " + method + " " + req.path + " -> 404");
        Http.sendText(req.ex, 404, "not found");
        return null;
    }

    private JSONObject upload(Http.Req req) throws IOException {
        String type = req.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return Util.result("FAIL");
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] body = req.ex.getRequestBody().readAllBytes();

        Map<String, String> fields = new HashMap<>();
        List<String[]> uploads = new ArrayList<>();
        List<byte[]> contents = new ArrayList<>();
        for (Part p : parse(body, boundary)) {
            if (p.filename != null) {
                uploads.add(new String[] {p.filename});
                contents.add(p.data);
            } else {
                fields.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
        }

        synchronized (store) {
            Store.Session s = tickets.get(fields.getOrDefault("auth", ""));
            if (s == null || !store.sessions.containsKey(s.id) || uploads.isEmpty()) {
                System.out.println("[fs] upload refused");
                return Util.result("FAIL");
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < uploads.size(); i++) {
                StoredFile f = new StoredFile();
                f.id = Util.objectId();
                f.name = uploads.get(i)[0];
                int dot = f.name.lastIndexOf('.');
                f.ext = dot < 0 ? "" : f.name.substring(dot + 1).toLowerCase();
                f.size = contents.get(i).length;
                f.md5 = md5(contents.get(i));
                f.category = fields.getOrDefault("type", "");
                f.code = fields.getOrDefault("code", "");
                f.scode = fields.getOrDefault("scode", "");
                f.uploader = s.user.uuid;
                f.regdate = Util.now();
                f.path = dir.resolve(f.id);
                Files.write(f.path, contents.get(i));
                files.put(f.id, f);
                System.out.println("[fs] upload " + f.category + " " + f.name + " (" + f.size + " bytes) by " + s.user.userId);
                UploadListener l = listeners.get(f.category);
                if (l != null) {
                    l.uploaded(s.user, fields, f);
                }
                list.put(f.row());
            }
            return Util.ok().put("LIST", list);
        }
    }

    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> parse(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    p.name = attribute(line, "name");
                    p.filename = attribute(line, "filename");
                }
            }
            int dataEnd = next - 2; // CRLF before the next boundary
            p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            if (p.name != null) {
                out.add(p);
            }
            pos = next;
        }
        return out;
    }

    private static String attribute(String line, String name) {
        String key = " " + name + "=\"";
        int i = line.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = line.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = line.indexOf('"', i + key.length());
        return end < 0 ? null : line.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String displaySize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.1f KB", size / 1024.0);
        }
        return String.format("%.1f MB", size / (1024.0 * 1024));
    }
}
