package com.zaltelix.ezmaru.ver2.dmail;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.zaltelix.ezmaru.ver2.AppDriver;

import java.lang.reflect.Method;

/**
 * Plays the web page that the top screen's WebView ("webview") shows, since Robolectric runs no
 * JavaScript: the page finishing its load, the page calling the screen's bridge object ("android"),
 * the requests the page makes with the WebView's cookies, and what the screen told the page last.
 */
public final class WebPage {
    private WebPage() {
    }

    public static WebView view(AppDriver app) {
        return (WebView) app.view("webview");
    }

    /** The page has loaded: the WebView tells the screen's WebViewClient. */
    public static void loaded(AppDriver app) {
        WebView view = view(app);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        app.pump(200);
    }

    /** The page's script calls window.android.method(args...). */
    public static void call(AppDriver app, String method, String... args) throws Exception {
        Object bridge = shadowOf(view(app)).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(bridge, (Object[]) args);
                app.pump(300);
                return;
            }
        }
        throw new IllegalArgumentException("The page's bridge has no " + method + " with " + args.length + " arguments");
    }

    /** The last URL the screen loaded, a javascript: call included. */
    public static String lastUrl(AppDriver app) {
        return shadowOf(view(app)).getLastLoadedUrl();
    }

    /** The last script the screen ran in the page through evaluateJavascript. */
    public static String lastScript(AppDriver app) {
        return shadowOf(view(app)).getLastEvaluatedJavascript();
    }

    /** The page's own requests to the server, with the cookies the screen gave the WebView. */
    public static ServerUser requests(String url) {
        return ServerUser.page(CookieManager.getInstance().getCookie(url));
    }
}
