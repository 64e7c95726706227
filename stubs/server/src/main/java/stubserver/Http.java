/*
 * Serves each request on an 8-thread pool, trying the longest matching prefix route first. A
 * prefix handler gets only the query parameters and runs without the store lock. Otherwise the
 * exact path's route gets the query merged with a url-encoded POST body, and the keys decrypted
 * from paramData override both; paramData that cannot be decrypted gives FAIL. The session is read
 * from JSESSIONID, and the handler runs while the store is locked. A route that needs a login and
 * finds no session answers 302, and any exception becomes a 200 FAIL answer if it can still be
 * written.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

/**
 * Stands in for the HTTP side of the app's servers: the API the app reaches through R.string.url and
 * R.string.socketio_url (one host serves both), and the file server under /fs. Features register
 * their paths here. Form parameters are taken as sent or from "paramData" (AES with "YOUR_AES_KEY"
 * of a JSON object, see AuthUtil.paramDataEnc); answers are plain JSON with the RESULT envelope.
 * A path that needs a login answers 302 with a text body when the JSESSIONID cookie names none,
 * which the app takes as "session expired".
 */
final class Http {

    /** One request: its parameters, cookies and login. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params;
        final Map<String, String> cookies;
        final String ip;
        Store.Session session;
        private final List<String> setCookies = new ArrayList<>();

        Req(HttpExchange ex, String path, Map<String, String> params, Map<String, String> cookies) {
            this.ex = ex;
            this.path = path;
            this.params = params;
            this.cookies = cookies;
            this.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        /** A parameter, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        Store.User user() {
            return session == null ? null : session.user;
        }

        void setCookie(String name, String value, boolean clear) {
            setCookies.add(name + "=" + value + "; Path=/; HttpOnly" + (clear ? "; Max-Age=0" : ""));
        }
    }

    interface Handler {
        /** Returns the JSON answer, or null when the handler wrote the response itself. */
        JSONObject handle(Req req) throws Exception;
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final LinkedHashMap<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private HttpServer server;

    Http(Store store) {
        this.store = store;
    }

    /** A path that needs a login (cookie JSESSIONID). */
    void on(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    /** A path that anyone may call. */
    void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    /**
     * Every path under a prefix (anyone may call; the handler looks at req.path, reads the body
     * itself and locks the store itself).
     */
    void prefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    void start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 64);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> cookies = cookies(ex);
            Handler prefixHandler = null;
            String matched = ""; // the longest prefix wins
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey()) && e.getKey().length() > matched.length()) {
                    prefixHandler = e.getValue();
                    matched = e.getKey();
                }
            }
            if (prefixHandler != null) {
                Req req = new Req(ex, path, query(ex), cookies);
                JSONObject out = prefixHandler.handle(req);
                if (out != null) {
                    sendJson(req, 200, out);
                }
                return;
            }

            Route route = routes.get(path);
            if (route == null) {
                log(ex, path, "404");
                sendText(ex, 404, "not found");
                return;
            }
            Map<String, String> params = query(ex);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            if (params.containsKey("paramData")) {
                String plain = Crypto.decrypt(Crypto.PARAM_KEY, params.remove("paramData"));
                if (plain == null) {
                    Req req = new Req(ex, path, params, cookies);
                    log(ex, path, "FAIL (paramData)");
                    sendJson(req, 200, Util.result("FAIL"));
                    return;
                }
                JSONObject data = new JSONObject(plain);
                for (String k : data.keySet()) {
                    params.put(k, data.isNull(k) ? "" : String.valueOf(data.get(k)));
                }
            }
            Req req = new Req(ex, path, params, cookies);
            JSONObject out;
            synchronized (store) {
                req.session = store.sessions.get(cookies.get("JSESSIONID"));
                if (route.needsLogin && req.session == null) {
                    out = null;
                } else {
                    out = route.handler.handle(req);
                }
            }
            if (route.needsLogin && req.session == null) {
                log(ex, path, "302 (no login)");
                ex.getResponseHeaders().add("Location", "/login");
                sendText(ex, 302, "session expired");
                return;
            }
            if (out != null) {
                log(ex, path, out.optString("RESULT", "-"));
                sendJson(req, 200, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(null, ex, 200, Util.result("FAIL"));
            } catch (Exception ignored) {
                // the answer could not be written any more
            }
        } finally {
            ex.close();
        }
    }

    private static void log(HttpExchange ex, String path, String result) {
        System.out.println("[http] " + ex.getRequestMethod() + " " + path + " -> " + result);
    }

    static void sendJson(Req req, int status, JSONObject body) throws IOException {
        sendJson(req, req.ex, status, body);
    }

    private static void sendJson(Req req, HttpExchange ex, int status, JSONObject body) throws IOException {
        if (req != null) {
            for (String c : req.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        }
        send(ex, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? new HashMap<>() : form(q);
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return out;
        }
        for (String h : headers) {
            for (String part : h.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    out.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return out;
    }
}
