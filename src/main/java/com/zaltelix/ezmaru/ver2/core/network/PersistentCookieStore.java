/*
 * Keeps HTTP cookies in memory and in a private SharedPreferences file, so a later instance starts
 * with the cookies stored before. Each cookie is filed under a host bucket chosen by cookieHost
 * and a token of name, domain and path, and its preference key is host and token joined by '|'.
 * add, remove and removeAll change both the map and the preferences, and the constructor rebuilds
 * the map from the preferences. get, getCookies and getURIs read only the map, and the public
 * methods are synchronized on the instance.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * java.net.CookieStore for the Retrofit client (through CookieManager). Every cookie is also kept
 * in SharedPreferences as a serialized SerializableHttpCookie, so a new instance sees the cookies
 * that earlier ones stored. Cookies are grouped by their domain, or by the request host when they
 * have none.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "HttpCookiePrefsFile";

    /**
     * Persistent copy of the map: key "host|name|domain|path", value a Base64 serialized cookie.
     */
    private final SharedPreferences cookiePrefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, HttpCookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);

        // Keys are "host|name|domain|path". Unreadable or expired entries are dropped.
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String key = entry.getKey();
            HttpCookie cookie = decodeCookie((String) entry.getValue());
            if (cookie == null || cookie.hasExpired()) {
                cookiePrefs.edit().remove(key).apply();
                continue;
            }
            // The host ends at the first '|', so key "h|SID|.d|/" gives host "h" and token
            // "SID|.d|/".
            String host = key.substring(0, key.indexOf('|'));
            getHostCookies(host).put(key.substring(key.indexOf('|') + 1), cookie);
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // Example: cookie SID with domain ".d" and path "/" goes to host "d" with token
        // "SID|.d|/". A cookie with no domain goes under the request host.
        String host = cookieHost(uri, cookie);
        String token = cookieToken(cookie);
        // An expired cookie, such as one sent with Max-Age 0, deletes the stored copy with the
        // same host and token instead of being kept.
        if (cookie.hasExpired()) {
            getHostCookies(host).remove(token);
            cookiePrefs.edit().remove(host + "|" + token).apply();
        } else {
            getHostCookies(host).put(token, cookie);
            cookiePrefs.edit().putString(host + "|" + token, encodeCookie(cookie)).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String requestHost = uri.getHost();
        for (Map.Entry<String, Map<String, HttpCookie>> entry : cookies.entrySet()) {
            for (HttpCookie cookie : entry.getValue().values()) {
                if (cookie.hasExpired()) {
                    continue;
                }
                // A cookie matches when its bucket equals the request host ignoring case, or when
                // its domain matches the host by HttpCookie.domainMatches. Expired cookies are
                // skipped here but stay stored.
                if (entry.getKey().equalsIgnoreCase(requestHost)
                        || (cookie.getDomain() != null && HttpCookie.domainMatches(cookie.getDomain(), requestHost))) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (Map<String, HttpCookie> hostCookies : cookies.values()) {
            for (HttpCookie cookie : hostCookies.values()) {
                if (!cookie.hasExpired()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                // Each bucket becomes an http URI holding only the host; a host the URI
                // constructor rejects is logged and left out.
                result.add(new URI("http", host, null, null));
            } catch (URISyntaxException e) {
                NSBLog.Exception(e);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String host = cookieHost(uri, cookie);
        String token = cookieToken(cookie);
        // The preference entry is removed either way; the result reports only whether the map held
        // the cookie, and getHostCookies can leave an empty bucket for the host.
        cookiePrefs.edit().remove(host + "|" + token).apply();
        return getHostCookies(host).remove(token) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        // True when any host bucket exists, even one left empty by remove.
        boolean hadCookies = !cookies.isEmpty();
        cookies.clear();
        cookiePrefs.edit().clear().apply();
        return hadCookies;
    }

    /**
     * Creates the bucket on first use, so callers can put or remove without a null check.
     */
    private Map<String, HttpCookie> getHostCookies(String host) {
        Map<String, HttpCookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        return hostCookies;
    }

    private String cookieHost(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain();
        if (domain != null && domain.length() > 0) {
            // A leading dot is stripped, so ".d" and "d" share one bucket.
            return domain.startsWith(".") ? domain.substring(1) : domain;
        }
        return uri == null ? "" : uri.getHost();
    }

    private String cookieToken(HttpCookie cookie) {
        // A null domain or path appears as the text "null" in the token.
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    private String encodeCookie(HttpCookie cookie) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            NSBLog.Exception(e);
            return "";
        }
    }

    private HttpCookie decodeCookie(String cookieString) {
        try {
            // Any failure, including a value that is not a serialized SerializableHttpCookie,
            // yields null, which the constructor treats as an entry to delete.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(cookieString, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            NSBLog.Exception(e);
            return null;
        }
    }
}
