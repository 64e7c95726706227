package com.zaltelix.ezmaru.ver2.login;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import org.json.JSONObject;

/**
 * Another device of a user beside the app (a PC or a second phone), talking to the replacement
 * server over plain HTTP as the app does: form POSTs answered with the RESULT envelope, the login
 * kept in the JSESSIONID cookie.
 */
class OtherDevice {
    private static final String URL = "http://127.0.0.1:18080";

    private final HttpClient client = HttpClient.newHttpClient();
    private final String type;
    private final String id;
    private final String name;
    /** The JSESSIONID of this device's login, or of a login handed to it. */
    String session;

    /** type as the app sends deviceType: "A" a phone, "P" a PC. */
    OtherDevice(String type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    /** Logs in as the login screen does (the same encrypted fields); returns the answer. */
    JSONObject login(String userId, String password) throws Exception {
        HttpResponse<String> res = send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(userId),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", id, "deviceType", type, "deviceName", name);
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
            }
        }
        return new JSONObject(res.body());
    }

    /** POSTs the form (name, value, name, value, ...); returns the HTTP status and the body. */
    HttpResponse<String> send(String path, String... form) throws Exception {
        StringJoiner body = new StringJoiner("&");
        for (int i = 0; i < form.length; i += 2) {
            body.add(URLEncoder.encode(form[i], StandardCharsets.UTF_8) + "="
                    + URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(URL + path))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (session != null) {
            req.header("Cookie", "JSESSIONID=" + session);
        }
        return client.send(req.build(), HttpResponse.BodyHandlers.ofString());
    }
}
