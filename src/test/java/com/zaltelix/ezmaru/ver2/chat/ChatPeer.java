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
    private static final String MESSAGE_KEY = "MESSAGE_KEY_PLACEHOLDER";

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
                    try {
                        JSONObject frame = new JSONObject(text.toString());
                        synchronized (frames) {
                            frames.add(frame);
                        }
                    } catch (Exception e) {
                        System.out.println("ChatPeer: not a JSON frame: " + text);
                    }
                    text.setLength(0);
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

    /**
     * Sends a file into a room as the app does: uploads it under category chat with the message's
     * code (as FileUploader does), then sends the file message (NMC_CTYPE F) with that code.
     */
    public void sendFile(String scode, String nmsType, String ruids, String fileName, byte[] data) throws Exception {
        String code = new org.bson.types.ObjectId().toString();
        String ticket = post("/mobile/common/fileuploadConfirm").getString("BSON");
        String boundary = "----b" + System.nanoTime();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        String[] fields = {"auth", ticket, "clientType", "PC", "count", "1", "code", code, "uuid", uuid,
                "type", "chat", "scode", scode};
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> res = client.send(HttpRequest.newBuilder(URI.create(URL + "/fs/file/fileupload"))
                .header("Cookie", "JSESSIONID=" + session)
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        if (res.statusCode() != 200) {
            throw new IllegalStateException("upload: " + res.statusCode() + " " + res.body());
        }
        send(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode).put("NMC_CODE", code)
                .put("NMC_CTYPE", "F").put("NMS_TYPE", nmsType).put("RUIDS", ruids).put("NUR_UUID", uuid).put("NUR_NIC", nic)
                .put("NMC_CONTENT_ENC", new AES256WithSHA256KeyUtil(MESSAGE_KEY).encrypt(fileName))
                .put("NMC_EXTENSION", "").put("NMC_EXTENSION_ENC", ""));
    }

    /** Sends one frame over the WebSocket. */
    public void send(JSONObject frame) throws Exception {
        socket.sendText(frame.toString(), true).join();
    }

    /** Sends a text message into a room as the app's send packet has it (text encrypted with the message key). */
    public void sendText(String scode, String nmsType, String ruids, String text) throws Exception {
        send(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode)
                .put("NMC_CODE", new org.bson.types.ObjectId().toString()).put("NMC_CTYPE", "M")
                .put("NMS_TYPE", nmsType).put("RUIDS", ruids).put("NUR_UUID", uuid).put("NUR_NIC", nic)
                .put("NMC_CONTENT_ENC", new AES256WithSHA256KeyUtil(MESSAGE_KEY).encrypt(text)).put("NMC_EXTENSION", "").put("NMC_EXTENSION_ENC", ""));
    }

    /** Sends a sticker of the server's sticker group with text, as the app does with an extension {"type":"emoticon"}. */
    public void sendSticker(String scode, String nmsType, String ruids, String text, String group, String name) throws Exception {
        String extension = new JSONObject().put("type", "emoticon")
                .put("data", new JSONObject().put("group", group).put("name", name)).toString();
        send(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode)
                .put("NMC_CODE", new org.bson.types.ObjectId().toString()).put("NMC_CTYPE", "M")
                .put("NMS_TYPE", nmsType).put("RUIDS", ruids).put("NUR_UUID", uuid).put("NUR_NIC", nic)
                .put("NMC_CONTENT_ENC", new AES256WithSHA256KeyUtil(MESSAGE_KEY).encrypt(text))
                .put("NMC_EXTENSION", extension).put("NMC_EXTENSION_ENC", new AES256WithSHA256KeyUtil(MESSAGE_KEY).encrypt(extension)));
    }

    /** Withdraws this user's message (a chat frame he got back), as the app does: chatWithdraw, then the chatextra B packet. */
    public void withdraw(JSONObject message) throws Exception {
        JSONObject kept = post("/mobile/message/chatWithdraw", "scode", message.getString("NMC_SCODE"),
                "code", message.getString("NMC_CODE")).getJSONObject("LIST");
        send(new JSONObject().put("TYPE", "chatextra").put("NMC_CTYPE", "B").put("NMS_TYPE", kept.getString("NMS_TYPE"))
                .put("NUR_UUID", uuid).put("RUIDS", kept.getString("RUIDS")).put("NMC_SCODE", kept.getString("NMC_SCODE"))
                .put("NMC_CODE", kept.getString("NMC_CODE")).put("NMC_NO", kept.getString("NMC_NO")));
    }

    /** Tells the room that this user has read up to message number no, as the app's read packet does. */
    public void sendRead(String scode, String nmsType, int no) throws Exception {
        send(new JSONObject().put("TYPE", "chatextra").put("NMC_CTYPE", "R").put("NMS_TYPE", nmsType)
                .put("NUR_UUID", uuid).put("NMC_SCODE", scode).put("IS_OFFSET", String.valueOf(no)));
    }

    /** The first frame received so far that matches, or null. */
    public JSONObject received(Predicate<JSONObject> match) {
        synchronized (frames) {
            for (JSONObject frame : frames) {
                if (match.test(frame)) {
                    return frame;
                }
            }
        }
        return null;
    }

    /** The first chat frame received so far of this type (and text, unless null), or null. */
    public JSONObject chat(String ctype, String text) {
        return received(f -> "chat".equals(f.optString("TYPE")) && ctype.equals(f.optString("NMC_CTYPE"))
                && (text == null || text.equals(plain(f))));
    }

    /** The plain text of a chat frame. */
    public static String plain(JSONObject chatFrame) {
        try {
            return new AES256WithSHA256KeyUtil(MESSAGE_KEY).decrypt(chatFrame.optString("NMC_CONTENT_ENC"));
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
