package com.zaltelix.ezmaru.ver2.push;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Another client of the replacement server beside the app (a PC, or another user): logs in over
 * plain HTTP as that client would, calls the API, and sends chat messages over the WebSocket.
 */
public class ServerClient {
    private static final String URL = "http://127.0.0.1:18080";

    private final HttpClient client = HttpClient.newHttpClient();
    private String session;
    private WebSocket socket;
    public String uuid;
    public final String deviceId;

    private ServerClient(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Logs in from a PC (device type P) with this device id. */
    public static ServerClient login(String id, String password, String deviceId) throws Exception {
        ServerClient c = new ServerClient(deviceId);
        HttpResponse<String> res = c.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", deviceId, "deviceType", "P", "deviceName", "PC " + id);
        JSONObject body = new JSONObject(res.body());
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                c.session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
            }
        }
        c.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        return c;
    }

    /** POSTs the form without a login (as another app or a page would) and returns the answer. */
    public static JSONObject anonymous(String path, String... form) throws Exception {
        return new ServerClient("").post(path, form);
    }

    /** The answer's status and text of a POST of the form (name, value, ...) with this login. */
    public HttpResponse<String> send(String path, String... form) throws Exception {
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

    public JSONObject post(String path, String... form) throws Exception {
        return new JSONObject(send(path, form).body());
    }

    /** True while the server still holds this client's login. */
    public boolean loggedIn() throws Exception {
        return send("/common/userpermission").statusCode() == 200;
    }

    /** Sends a text message to the 1:1 room with this user over the WebSocket. */
    public void chat(String toUuid, String text) throws Exception {
        String scode = post("/mobile/message/getChatInfoByRuid", "ruids", toUuid).getJSONObject("LIST").getString("SCODE");
        if (socket == null) {
            String ticket = post("/mobile/common/getBsonCode4ConnectRealtime").getString("BSON");
            String value = new JSONObject().put("user", uuid).put("auth", ticket).put("clientType", "PC")
                    .put("deviceId", deviceId).put("deviceName", "PC").toString();
            String realtime = post("/session/userAuth", "TYPE", "enter",
                    "valueEnc", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(value)).getString("SESSIONID");
            socket = client.newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:18081/ws?sessionId="
                    + realtime + "&user=" + uuid + "&clientType=PC"), new WebSocket.Listener() { }).join();
        }
        socket.sendText(new JSONObject().put("type", "chat").put("TYPE", "chat").put("NMC_SCODE", scode)
                .put("NMC_CODE", Long.toHexString(System.nanoTime())).put("NMC_CTYPE", "M").put("ACTION", "N")
                .put("NMC_CONTENT_ENC", new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER").encrypt(text))
                .toString(), true).join();
    }

    /** Sends a dmail to this user. */
    public String dmail(String toUuid, String title, String content) throws Exception {
        String code = Long.toHexString(System.nanoTime());
        JSONObject res = post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", title, "dmlContent", content,
                "dmlContentHtml", content, "dmlMode", "N", "writeMode", "N", "ruidList", toUuid, "dmlReservYn", "N");
        if (!"SUCCESS".equals(res.optString("RESULT"))) {
            throw new IllegalStateException("dmail: " + res);
        }
        return code;
    }

    /** Sends a note (쪽지) to this user. */
    public String note(String toUuid, String content) throws Exception {
        String code = Long.toHexString(System.nanoTime());
        JSONObject res = post("/mobile/note/write", "nteCode", code, "ruids", toUuid, "nteContent", content,
                "mode", "N", "nteReservYn", "N");
        if (!"SUCCESS".equals(res.optString("RESULT"))) {
            throw new IllegalStateException("note: " + res);
        }
        return code;
    }

    /** The code the server "sent" by SMS to this phone (it prints it instead), the latest one. */
    public static String smsCode(String phone) throws Exception {
        String log = Files.readString(Path.of("target/replacement-server.log"));
        Matcher m = Pattern.compile("\\[sms\\] to " + phone.replaceAll("[^0-9]", "") + ": 인증번호 \\[(\\d+)\\]").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
