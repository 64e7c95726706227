package com.zaltelix.ezmaru.ver2.main;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A second user beside the app: logs in to the replacement server as a PC client would and writes
 * to the app's user over the same API and WebSocket the app uses (a chat message, a mail with a
 * file, a note, a shared memo), so that the main screens have something of his to list; logged in
 * as the app's user, it acts as that user's PC (a bookmark).
 */
public class OtherUser implements AutoCloseable {
    private static final String URL = "http://127.0.0.1:18080";
    /** Separator of recipient lists (NSBStringUtil.makeRUIDS). */
    private static final String SEP = ":‡:";

    private final HttpClient client = HttpClient.newHttpClient();
    private String session;
    private WebSocket socket;
    private String deviceId;
    private String uuid;
    private String nic;

    public static OtherUser login(String id, String password) throws Exception {
        OtherUser user = new OtherUser();
        user.deviceId = "pc-" + id;
        HttpResponse<String> res = user.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", user.deviceId, "deviceType", "P", "deviceName", "PC");
        JSONObject body = new JSONObject(res.body());
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                user.session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
            }
        }
        user.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        user.nic = body.getJSONObject("USER_INFO").getString("NUR_NIC");
        return user;
    }

    /** POSTs the form (name, value, name, value, ...) and fails unless the answer is SUCCESS. */
    public JSONObject post(String path, String... form) throws Exception {
        JSONObject answer = new JSONObject(send(path, form).body());
        if (!"SUCCESS".equals(answer.optString("RESULT"))) {
            throw new IllegalStateException(path + ": " + answer);
        }
        return answer;
    }

    /**
     * Sends a text message to the 1:1 room with this user, over the WebSocket as the app's chat room
     * does, and waits until the server lists the room.
     */
    public void chat(String toUuid, String text) throws Exception {
        String scode = room(toUuid);
        if (socket == null) {
            String ticket = post("/mobile/common/getBsonCode4ConnectRealtime").getString("BSON");
            String value = new JSONObject().put("user", uuid).put("auth", ticket).put("clientType", "PC")
                    .put("deviceId", deviceId).put("deviceName", "PC").toString();
            String sessionId = post("/session/userAuth", "TYPE", "enter", "value", value,
                    "valueEnc", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(value), "valueEnc2", "")
                    .getString("SESSIONID");
            socket = client.newWebSocketBuilder().header("Cookie", "jsessionid=" + sessionId)
                    .buildAsync(URI.create("ws://127.0.0.1:18081/ws?sessionId=" + sessionId + "&user=" + uuid
                            + "&clientType=PC"), new WebSocket.Listener() { })
                    .get(10, TimeUnit.SECONDS);
        }
        socket.sendText(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode)
                .put("NMC_CODE", new org.bson.types.ObjectId().toString()).put("NMC_CTYPE", "M")
                .put("NMS_TYPE", "C").put("RUIDS", toUuid).put("NUR_UUID", uuid).put("NUR_NIC", nic)
                .put("NMC_CONTENT_ENC", new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER").encrypt(text))
                .toString(), true).join();
        long end = System.currentTimeMillis() + 5000;
        while (post("/mobile/message/sessionlist", "nelStatus", "ALL").getInt("LIST_COUNT") == 0) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the server kept no message of " + nic);
            }
            Thread.sleep(50);
        }
    }

    /** Bookmarks the 1:1 room with this user. */
    public void bookmarkRoom(String withUuid) throws Exception {
        post("/mobile/bookmark/transBookMark", "nbmCode", room(withUuid), "nbmCcode", "EZ03", "nbmLevel", "1");
    }

    /** The code of the 1:1 room with this user, which the server makes when there is none. */
    private String room(String withUuid) throws Exception {
        return post("/mobile/message/getChatInfoByRuid", "ruids", withUuid).getJSONObject("LIST").getString("SCODE");
    }

    /** Sends a mail with one attached file, uploaded first as FileUploader does; returns its code. */
    public String mail(String toUuid, String title, String fileName) throws Exception {
        String code = new org.bson.types.ObjectId().toString();
        upload("dmail", code, fileName);
        post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", title, "dmlContent", title,
                "ruidList", toUuid + SEP);
        return code;
    }

    /** Sends a note. */
    public void note(String toUuid, String text) throws Exception {
        post("/mobile/note/write", "nteCode", new org.bson.types.ObjectId().toString(), "nteContent", text,
                "ruids", toUuid + SEP);
    }

    /** Writes a memo shared with this user; returns its code. */
    public String memo(String toUuid, String text) throws Exception {
        String code = new org.bson.types.ObjectId().toString();
        post("/mobile/memo/write", "nelCode", code, "nmoContents", text, "nelOpenYn", "Y", "nrlRuid", toUuid + SEP);
        return code;
    }

    private void upload(String category, String code, String fileName) throws Exception {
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
        body.write(new byte[] {1, 2, 3});
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> res = client.send(HttpRequest.newBuilder(URI.create(URL + "/fs/file/fileupload"))
                .header("Cookie", "JSESSIONID=" + session)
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
        if (session != null) {
            req.header("Cookie", "JSESSIONID=" + session);
        }
        return client.send(req.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override
    public void close() {
        if (socket != null) {
            socket.abort();
        }
    }
}
