package com.zaltelix.ezmaru.ver2.web;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import org.json.JSONObject;

/**
 * Plays the part of a page in one of the app's WebViews, which Robolectric loads without running
 * its script: what the page would ask the server (with the cookies the app handed the WebView),
 * what it would call on the app's "android" bridge, and what the app loaded into it.
 */
public final class WebPage {
    private static final String SERVER = "http://127.0.0.1:18080";

    private final WebView webView;
    /** The driver whose looper runs after the page acts (its load, a bridge call), or null. */
    private final AppDriver app;

    private WebPage(WebView webView) {
        this(webView, null);
    }

    private WebPage(WebView webView, AppDriver app) {
        this.webView = webView;
        this.app = app;
    }

    /**
     * The page in the WebView "webview" of the app's top screen; after the page finishes loading
     * or calls the bridge, the app runs a moment.
     */
    public static WebPage in(AppDriver app) {
        return new WebPage((WebView) app.view("webview"), app);
    }

    /** The page in the first WebView under the given view (a screen's decor view). */
    public static WebPage in(View root) {
        WebView found = find(root);
        if (found == null) {
            throw new AssertionError("No WebView on the screen");
        }
        return new WebPage(found);
    }

    /** The page in the WebView with this id name under the given view. */
    public static WebPage in(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return new WebPage((WebView) root.findViewById(id));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public WebView webView() {
        return webView;
    }

    /** The page has loaded: the WebView tells the screen's WebViewClient. */
    public void loaded() {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        if (app != null) {
            app.pump(200);
        }
    }

    /** The last URL (or javascript: call) the app loaded into the WebView. */
    public String lastLoaded() {
        String url = shadowOf(webView).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** The last script the app handed to evaluateJavascript. */
    public String lastEvaluated() {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    /** Calls a method of the app's "android" bridge, as the page's script would. */
    public void call(String method, String... args) {
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        if (bridge == null) {
            throw new AssertionError("The WebView has no \"android\" bridge");
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.invoke(bridge, (Object[]) args);
                    if (app != null) {
                        app.pump(300);
                    }
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError("The bridge's " + method + " failed", e.getCause() == null ? e : e.getCause());
                }
            }
        }
        throw new AssertionError("The bridge has no " + method + " with " + args.length + " arguments");
    }

    /** requestData(JSON) on the bridge, the way the pages send their messages. */
    public void request(JSONObject message) {
        call("requestData", message.toString());
    }

    /**
     * A POST of form parameters to the server with the WebView's cookies for the server, as the
     * page's own requests go; the answer's JSON.
     */
    public JSONObject post(String path, Map<String, String> params) {
        return post(CookieManager.getInstance().getCookie(SERVER + path), path, params);
    }

    /** A POST of form parameters to the server with the given Cookie header (null: none). */
    public static JSONObject post(String cookie, String path, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String text = read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
            if (c.getResponseCode() != 200) {
                throw new AssertionError("POST " + path + " answered " + c.getResponseCode() + ": " + text);
            }
            return new JSONObject(text);
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new AssertionError("POST " + path + " failed", e);
        }
    }

    /** GET of a server path (a page); its text. */
    public static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : SERVER + path).openConnection();
            if (c.getResponseCode() != 200) {
                throw new AssertionError("GET " + path + " answered " + c.getResponseCode());
            }
            return read(c.getInputStream());
        } catch (java.io.IOException e) {
            throw new AssertionError("GET " + path + " failed", e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Logs a user in over plain HTTP, as a second person at a PC; his Cookie header. */
    public static String login(String id, String password) {
        try {
            String body = "j_username=" + URLEncoder.encode(new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id), "UTF-8")
                    + "&j_password=" + URLEncoder.encode(new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password), "UTF-8")
                    + "&deviceId=pc-" + id + "&deviceType=PC&deviceName=PC";
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/loginProcess").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer = new JSONObject(read(c.getInputStream()));
            if (!"SUCCESS".equals(answer.optString("RESULT"))) {
                throw new AssertionError("login of " + id + " refused: " + answer);
            }
            return c.getHeaderField("Set-Cookie").split(";")[0];
        } catch (java.io.IOException | java.security.GeneralSecurityException | org.json.JSONException e) {
            throw new AssertionError("login of " + id + " failed", e);
        }
    }
}
