package com.zaltelix.ezmaru.ver2.people;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user at his PC beside the app: logs in to the replacement server over plain HTTP and calls the
 * API the app calls, so that a test can change something as another user (or as the app's user on
 * his PC) and read what the server keeps.
 */
final class Colleague {
    private static final String URL = "http://127.0.0.1:18080";

    private final HttpClient client = HttpClient.newHttpClient();
    private String cookie;
    String uuid;

    static Colleague login(String id, String password) throws Exception {
        Colleague user = new Colleague();
        HttpResponse<String> res = user.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", "pc-" + id, "deviceType", "P", "deviceName", "PC");
        JSONObject body = new JSONObject(res.body());
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String c : res.headers().allValues("Set-Cookie")) {
            if (c.startsWith("JSESSIONID=")) {
                user.cookie = c.substring(0, c.indexOf(';'));
            }
        }
        user.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        return user;
    }

    /** POSTs the form (name, value, name, value, ...) and returns the answer. */
    JSONObject post(String path, String... form) throws Exception {
        return new JSONObject(send(path, form).body());
    }

    /** The nicknames of this user's favourites, as the friends list gets them. */
    List<String> favourites() throws Exception {
        return nics(post("/mobile/user/newUserSearch", "searchType", "nic", "searchValue", "", "pageNo", "1",
                "pageSize", "50").getJSONArray("FAVOR_LIST"));
    }

    /** The nicknames of this user's friends. */
    List<String> friends() throws Exception {
        return nics(post("/mobile/user/newUserSearch", "searchType", "nic", "searchValue", "", "pageNo", "1",
                "pageSize", "50", "userListType", "friend").getJSONArray("DEPART_LIST"));
    }

    /** The profile the server keeps of the user with this uuid (field name to value). */
    JSONObject profile(String userUuid) throws Exception {
        return post("/mobile/user/getUserInfo", "nurSuid", userUuid).getJSONObject("LIST");
    }

    /** Sets this user's profile picture, uploaded as the app's FileUploader uploads one. */
    void uploadPicture(String fileName, byte[] data) throws Exception {
        String ticket = post("/mobile/common/fileuploadConfirm").getString("BSON");
        String boundary = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"auth", ticket, "clientType", "android", "count", "1", "code", uuid, "uuid", uuid,
                "type", "profile", "scode", ""};
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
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

    private static List<String> nics(JSONArray rows) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            out.add(rows.getJSONObject(i).getString("NUR_NIC"));
        }
        return out;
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
