package com.zaltelix.ezmaru.ver2.dmail;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A second user beside the app: logs in to the replacement server over plain HTTP, as a PC client
 * would, and calls the same API the app calls, so that a test can send to the app's user or look
 * at what reached the other one.
 */
public class ServerUser {
    private static final String URL = "http://127.0.0.1:18080";
    /** Separator of recipient lists (NSBStringUtil.makeRUIDS). */
    public static final String SEP = ":‡:";

    private final HttpClient client = HttpClient.newHttpClient();
    private String cookie;
    public String uuid;

    /** The requests a web page of the app makes, with the cookies its WebView holds. */
    public static ServerUser page(String cookie) {
        ServerUser user = new ServerUser();
        user.cookie = cookie;
        return user;
    }

    public static ServerUser login(String id, String password) throws Exception {
        ServerUser user = new ServerUser();
        HttpResponse<String> res = user.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", "pc-" + id, "deviceType", "P", "deviceName", "PC");
        JSONObject body = new JSONObject(res.body());
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                user.cookie = cookie.substring(0, cookie.indexOf(';'));
            }
        }
        user.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        return user;
    }

    /** POSTs the form (name, value, name, value, ...) and returns the answer. */
    public JSONObject post(String path, String... form) throws Exception {
        return new JSONObject(send(path, form).body());
    }

    /** The LIST of an answer, which some paths give as an array. */
    public JSONArray list(String path, String... form) throws Exception {
        return post(path, form).getJSONArray("LIST");
    }

    /** Uploads one file under an item's category and code, as FileUploader does before the item is saved. */
    public void upload(String category, String code, String fileName, byte[] data) throws Exception {
        String ticket = post("/mobile/common/fileuploadConfirm").getString("BSON");
        String boundary = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"auth", ticket, "clientType", "android", "count", "1", "code", code, "uuid", uuid,
                "type", category, "scode", ""};
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> res = client.send(HttpRequest.newBuilder(URI.create(URL + "/fs/file/fileupload"))
                .header("Cookie", cookie)
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(),
                HttpResponse.BodyHandlers.ofString());
        if (res.statusCode() != 200) {
            throw new IllegalStateException("upload: " + res.statusCode() + " " + res.body());
        }
    }

    private HttpResponse<String> send(String path, String... form) throws Exception {
        StringJoiner body = new StringJoiner("&");
        for (int i = 0; i < form.length; i += 2) {
            body.add(URLEncoder.encode(form[i], StandardCharsets.UTF_8) + "="
                    + URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(URL + path))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (cookie != null) {
            req.header("Cookie", cookie);
        }
        return client.send(req.build(), HttpResponse.BodyHandlers.ofString());
    }
}
