package com.zaltelix.ezmaru.ver2.files;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import org.json.JSONObject;

/**
 * Another user beside the app's: logs in to the replacement server over plain HTTP as a PC client
 * would and calls the API the app calls, so that a test can act as him or see what reached him.
 */
public class Peer {
    private static final String URL = "http://127.0.0.1:18080";
    /** Separator of recipient lists (NSBStringUtil.makeRUIDS). */
    public static final String SEP = ":‡:";

    private final HttpClient client = HttpClient.newHttpClient();
    private String session;
    public String uuid;

    public static Peer login(String id, String password) throws Exception {
        Peer peer = new Peer();
        HttpResponse<byte[]> res = peer.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", "pc-" + id, "deviceType", "P", "deviceName", "PC");
        JSONObject body = new JSONObject(new String(res.body(), StandardCharsets.UTF_8));
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                peer.session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
            }
        }
        peer.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        return peer;
    }

    /** POSTs the form (name, value, name, value, ...) and returns the answer. */
    public JSONObject post(String path, String... form) throws Exception {
        return new JSONObject(new String(send(path, form).body(), StandardCharsets.UTF_8));
    }

    /** Uploads one file under an item's category and code, as FileUploader does; returns the kept file's row. */
    public JSONObject upload(String category, String code, String scode, String fileName, byte[] data)
            throws Exception {
        String ticket = post("/mobile/common/fileuploadConfirm").getString("BSON");
        String boundary = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"auth", ticket, "clientType", "android", "count", "1", "code", code, "uuid", uuid,
                "type", category, "scode", scode};
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpResponse<byte[]> res = client.send(HttpRequest.newBuilder(URI.create(URL + "/fs/file/fileupload"))
                .header("Cookie", "JSESSIONID=" + session)
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        return new JSONObject(new String(res.body(), StandardCharsets.UTF_8)).getJSONArray("LIST").getJSONObject(0);
    }

    /** GETs an address with the given request headers (name, value, ...); answers the status and body. */
    public static HttpResponse<byte[]> get(String url, String... headers) throws Exception {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(url)).GET();
        for (int i = 0; i < headers.length; i += 2) {
            req.header(headers[i], headers[i + 1]);
        }
        return HttpClient.newHttpClient().send(req.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private HttpResponse<byte[]> send(String path, String... form) throws Exception {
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
        return client.send(req.build(), HttpResponse.BodyHandlers.ofByteArray());
    }
}
