package com.zaltelix.ezmaru.ver2.chat;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;

/**
 * The other user beside the app under test: logs in to the replacement server over HTTP, opens the
 * real-time WebSocket with the handshake the app uses (ticket, POST /session/userAuth, then
 * /ws?sessionId=..), and sends and reads frames, so that a test can talk with the app's user.
 */
public class ChatPeer implements AutoCloseable {
    private static final String URL = "http://127.0.0.1:18080";
    private static final String WS_URL = "ws://127.0.0.1:18081/ws";
    private static final AES256WithSHA256KeyUtil MESSAGE_KEY = new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER");

    private final HttpClient client = HttpClient.newHttpClient();
    private final List<JSONObject> frames = new ArrayList<>();
    private String session;
    private WebSocket socket;
    public String uuid;
    public String nic;

    /** Logs in as a PC client would and opens the WebSocket. */
    public static ChatPeer connect(String id, String password) throws Exception {
        ChatPeer peer = new ChatPeer();
        HttpResponse<String> res = peer.send("/loginProcess",
                "j_username", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(id),
                "j_password", new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY").encrypt(password),
                "deviceId", "pc-" + id, "deviceType", "P", "deviceName", "PC");
        JSONObject body = new JSONObject(res.body());
        if (!"SUCCESS".equals(body.optString("RESULT"))) {
            throw new IllegalStateException("login of " + id + ": " + body);
        }
        for (String cookie : res.headers().allValues("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                peer.session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
            }
        }
        peer.uuid = body.getJSONObject("USER_INFO").getString("NUR_UUID");
        peer.nic = body.getJSONObject("USER_INFO").getString("NUR_NIC");

        String ticket = peer.post("/mobile/common/getBsonCode4ConnectRealtime").getString("BSON");
        String value = new JSONObject().put("user", peer.uuid).put("auth", ticket).put("clientType", "PC")
                .put("deviceId", "pc-" + id).put("deviceName", "PC").toString();
        String sessionId = peer.post("/session/userAuth", "TYPE", "enter", "value", value,
                "valueEnc", new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY").encrypt(value), "valueEnc2", "")
                .getString("SESSIONID");
        peer.socket = peer.client.newWebSocketBuilder()
                .header("Cookie", "jsessionid=" + sessionId)
                .buildAsync(URI.create(WS_URL + "?sessionId=" + sessionId + "&user=" + peer.uuid + "&clientType=PC"),
                        peer.listener())
                .get(10, TimeUnit.SECONDS);
        return peer;
    }

    private WebSocket.Listener listener() {
        return new WebSocket.Listener() {
            private final StringBuilder text = new StringBuilder();

            @Override
            public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                text.append(data);
                if (last) {
                    JSONObject frame = new JSONObject(text.toString());
                    text.setLength(0);
                    synchronized (frames) {
                        frames.add(frame);
                        frames.notifyAll();
                    }
                }
                webSocket.request(1);
                return null;
            }
        };
    }

    /** POSTs the form (name, value, name, value, ...) with this user's login and returns the answer. */
    public JSONObject post(String path, String... form) throws Exception {
        return new JSONObject(send(path, form).body());
    }

    /** Sends one frame over the WebSocket. */
    public void send(JSONObject frame) {
        socket.sendText(frame.toString(), true).join();
    }

    /** Sends a text message into a room as the app's send packet has it (text encrypted with the message key). */
    public void sendText(String scode, String nmsType, String ruids, String text) {
        send(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode)
                .put("NMC_CODE", new org.bson.types.ObjectId().toString()).put("NMC_CTYPE", "M")
                .put("NMS_TYPE", nmsType).put("RUIDS", ruids).put("NUR_UUID", uuid).put("NUR_NIC", nic)
                .put("NMC_CONTENT_ENC", MESSAGE_KEY.encrypt(text)).put("NMC_EXTENSION", "").put("NMC_EXTENSION_ENC", ""));
    }

    /** Tells the room that this user has read up to message number no, as the app's read packet does. */
    public void sendRead(String scode, String nmsType, int no) {
        send(new JSONObject().put("TYPE", "chatextra").put("NMC_CTYPE", "R").put("NMS_TYPE", nmsType)
                .put("NUR_UUID", uuid).put("NMC_SCODE", scode).put("IS_OFFSET", String.valueOf(no)));
    }

    /** Waits for a received frame that matches, and fails if none comes in time. */
    public JSONObject await(String what, Predicate<JSONObject> match, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (frames) {
            while (true) {
                for (JSONObject frame : frames) {
                    if (match.test(frame)) {
                        return frame;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no frame " + what + " reached " + nic + "; got " + frames);
                }
                frames.wait(left);
            }
        }
    }

    /** Waits for a chat frame of the room of this type, and fails if none comes in time. */
    public JSONObject awaitChat(String ctype, String text, long timeoutMillis) throws InterruptedException {
        return await("chat " + ctype + " '" + text + "'", f -> "chat".equals(f.optString("TYPE"))
                && ctype.equals(f.optString("NMC_CTYPE")) && (text == null || text.equals(plain(f))), timeoutMillis);
    }

    /** The plain text of a chat frame. */
    public static String plain(JSONObject chatFrame) {
        try {
            return MESSAGE_KEY.decrypt(chatFrame.optString("NMC_CONTENT_ENC"));
        } catch (Exception e) {
            return chatFrame.optString("NMC_CONTENT_ENC");
        }
    }

    /** The frames received so far. */
    public List<JSONObject> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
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
