package stubserver;

import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

/**
 * Stands in for the web server part that hands out the server-hosted pages the app's WebViews
 * load (board, calendar, agreement, sign-up, groupware pages) and the agents' download files: plain
 * files under stubs/server/pages and stubs/server/agents (beside the seed file), served as they
 * are. A folder is served as its index.html. Files may be asked for in parts (Range: bytes=N-).
 */
final class Pages {

    /** stubs/server, the folder of the seed file. */
    static final Path BASE = Path.of(System.getProperty("seed", "seed.json")).toAbsolutePath().getParent();
    static final Path PAGES = BASE.resolve("pages");

    private Pages() {
    }

    /** The seed file as JSON, for features that start from data of their own in it. */
    static JSONObject seed() {
        try {
            return new JSONObject(Files.readString(Path.of(System.getProperty("seed", "seed.json")),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A handler that serves the page at the request's own path. */
    static JSONObject serve(Http.Req req) throws Exception {
        return file(req, PAGES, req.path);
    }

    /** Serves root/path (a folder as its index.html) or 404; returns null (the answer is written). */
    static JSONObject file(Http.Req req, Path root, String path) throws Exception {
        Path f = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (Files.isDirectory(f)) {
            f = f.resolve("index.html");
        }
        if (!f.startsWith(root) || !Files.isRegularFile(f)) {
            System.out.println("[page] " + path + " -> 404");
            Http.sendText(req.ex, 404, "not found");
            return null;
        }
        String name = f.getFileName().toString();
        String type = name.endsWith(".html") ? "text/html; charset=UTF-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : URLConnection.guessContentTypeFromName(name);
        byte[] body = Files.readAllBytes(f);
        req.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        req.ex.getResponseHeaders().set("Cache-Control", "no-cache");

        String range = req.ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            long from = Util.toInt(range.substring("bytes=".length(), range.length() - 1), 0);
            if (from >= body.length) {
                System.out.println("[page] " + path + " " + range + " -> 416");
                req.ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                req.ex.sendResponseHeaders(416, -1);
                return null;
            }
            byte[] part = java.util.Arrays.copyOfRange(body, (int) from, body.length);
            System.out.println("[page] " + path + " " + range + " -> 206");
            req.ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            req.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            req.ex.sendResponseHeaders(206, part.length);
            try (OutputStream os = req.ex.getResponseBody()) {
                os.write(part);
            }
            return null;
        }
        System.out.println("[page] " + path);
        Http.send(req.ex, 200, type == null ? "application/octet-stream" : type, body);
        return null;
    }
}
