package stubserver;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiConsumer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the real-time channel (R.string.websocket_url): a WebSocket on path /ws that
 * takes ?sessionId=..&user=..&clientType=.. of a session made by POST /session/userAuth, carries
 * one JSON object per text frame, and sends a keep-alive frame every 30 s (the app's read timeout
 * is 90 s). Features register what they do with each client message type.
 */
final class WsServer extends WebSocketServer {

    private final Store store;
    private final Events events;
    private final Map<String, BiConsumer<Store.RealtimeSession, JSONObject>> handlers = new HashMap<>();
    /** Counted down once the port is bound. */
    final CountDownLatch started = new CountDownLatch(1);

    WsServer(String host, int port, Store store, Events events) {
        super(new InetSocketAddress(host, port));
        this.store = store;
        this.events = events;
        setReuseAddr(true);
        on("ping4ka", (rt, msg) -> { });
        on("onlinemembers", this::onlineMembers);
        on("custom", this::custom);
    }

    /** What to do with a client message of one TYPE; runs with the store locked. */
    void on(String type, BiConsumer<Store.RealtimeSession, JSONObject> handler) {
        handlers.put(type, handler);
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
            ClientHandshake request) throws InvalidDataException {
        ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        URI uri = URI.create(request.getResourceDescriptor());
        Map<String, String> q = uri.getRawQuery() == null ? new HashMap<>() : Http.form(uri.getRawQuery());
        synchronized (store) {
            Store.RealtimeSession rt = store.realtime.get(q.getOrDefault("sessionId", ""));
            if (!"/ws".equals(uri.getPath()) || rt == null || !rt.session.user.uuid.equals(q.get("user"))) {
                System.out.println("[ws] refused " + request.getResourceDescriptor());
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no real-time session");
            }
            conn.setAttachment(rt);
        }
        return builder;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        events.attach(conn);
        System.out.println("[ws] open " + Events.of(conn).session.user.userId + " " + Events.of(conn).deviceId);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        events.detach(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject msg = new JSONObject(message);
            String type = msg.has("type") ? msg.optString("type") : msg.optString("TYPE");
            BiConsumer<Store.RealtimeSession, JSONObject> handler = handlers.get(type);
            if (handler == null) {
                System.out.println("[ws] ignored type " + type);
                return;
            }
            synchronized (store) {
                handler.accept(Events.of(conn), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[ws] error " + ex);
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(60);
        started.countDown();
    }

    /** {"TYPE":"onlinemembers","buddy":uuid}: answers which connections the buddy has open. */
    private void onlineMembers(Store.RealtimeSession rt, JSONObject msg) {
        String buddy = msg.optString("buddy");
        JSONArray list = new JSONArray();
        for (Store.RealtimeSession o : events.online(buddy)) {
            list.put(new JSONObject().put("CLIENTTYPE", o.clientType).put("DEVICEID", o.deviceId)
                    .put("DEVICENAME", o.deviceName));
        }
        events.toUser(rt.session.user.uuid, Util.message("onlinemembers").put("buddy", buddy)
                .put("ONLINE", list.isEmpty() ? "N" : "Y").put("LIST", list));
    }

    /** {"TYPE":"custom","RECEIVE_UID":uid,...}: passed on as it is to that user. */
    private void custom(Store.RealtimeSession rt, JSONObject msg) {
        String to = msg.optString("RECEIVE_UID");
        if (store.users.containsKey(to)) {
            events.toUser(to, msg);
        }
    }
}
