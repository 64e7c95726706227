package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.java_websocket.WebSocket;
import org.json.JSONObject;

/**
 * Stands in for the servers' event delivery. Sends events to the users concerned: over the
 * WebSocket channel to each open connection, and as MQTT pushes to a user's devices that have no
 * open connection. Also keeps real-time messages queued for a user until
 * /pc/message/socketConnectMessageData hands them out.
 */
final class Events {

    private final Map<String, List<WebSocket>> byUser = new HashMap<>();
    private final Map<String, List<JSONObject>> queued = new HashMap<>();
    private final Mqtt mqtt;

    Events(Mqtt mqtt) {
        this.mqtt = mqtt;
    }

    static Store.RealtimeSession of(WebSocket conn) {
        return conn.getAttachment();
    }

    synchronized void attach(WebSocket conn) {
        byUser.computeIfAbsent(of(conn).session.user.uuid, k -> new ArrayList<>()).add(conn);
    }

    synchronized void detach(WebSocket conn) {
        Store.RealtimeSession rt = of(conn);
        if (rt == null) {
            return;
        }
        List<WebSocket> list = byUser.get(rt.session.user.uuid);
        if (list != null) {
            list.remove(conn);
        }
    }

    /** Sends a message to every open connection of the user; false when he has none. */
    synchronized boolean toUser(String uuid, JSONObject msg) {
        List<WebSocket> list = byUser.get(uuid);
        if (list == null || list.isEmpty()) {
            return false;
        }
        String text = msg.toString();
        for (WebSocket c : new ArrayList<>(list)) {
            if (c.isOpen()) {
                c.send(text);
            }
        }
        System.out.println("[ws] -> " + uuid + " " + msg.optString("type"));
        return true;
    }

    synchronized void toAll(JSONObject msg) {
        String text = msg.toString();
        for (List<WebSocket> list : byUser.values()) {
            for (WebSocket c : new ArrayList<>(list)) {
                if (c.isOpen()) {
                    c.send(text);
                }
            }
        }
        System.out.println("[ws] -> all " + msg.optString("type"));
    }

    /** Sends to every open connection (the keep-alive). */
    synchronized void keepAlive() {
        JSONObject msg = Util.message("keepalive");
        String text = msg.toString();
        for (List<WebSocket> list : byUser.values()) {
            for (WebSocket c : new ArrayList<>(list)) {
                if (c.isOpen()) {
                    c.send(text);
                }
            }
        }
    }

    /** Open connections of a user, with what they said of themselves at the handshake. */
    synchronized List<Store.RealtimeSession> online(String uuid) {
        List<Store.RealtimeSession> out = new ArrayList<>();
        for (WebSocket c : byUser.getOrDefault(uuid, List.of())) {
            if (c.isOpen()) {
                out.add(of(c));
            }
        }
        return out;
    }

    /** Closes the connections of the given real-time sessions (after a logout). */
    synchronized void close(Collection<String> realtimeIds) {
        for (List<WebSocket> list : byUser.values()) {
            for (WebSocket c : new ArrayList<>(list)) {
                if (realtimeIds.contains(of(c).id)) {
                    c.close();
                }
            }
        }
    }

    /**
     * MQTT push of one inner JSON (beans/MqttData) to each device the user is logged in on that
     * has no open WebSocket: payload {"data": AES[deviceId + "_ezmaru"](inner)}, followed by a
     * "badgecount" push with the user's new unread count. The caller holds the store's lock.
     */
    synchronized void push(Store store, Store.User user, JSONObject inner) {
        Set<Store.Device> devices = new LinkedHashSet<>();
        for (Store.Session s : store.sessions.values()) {
            if (s.user == user && s.device != null) {
                devices.add(s.device);
            }
        }
        for (Store.Device d : devices) {
            boolean open = false;
            for (Store.RealtimeSession rt : online(user.uuid)) {
                open |= d.id.equals(rt.deviceId);
            }
            if (!open) {
                String data = Crypto.encrypt(d.id + Crypto.MQTT_KEY_SUFFIX, inner.toString());
                mqtt.publish(Mqtt.topic(user.uuid, d.id), new JSONObject().put("data", data).toString());
                System.out.println("[mqtt] -> " + Mqtt.topic(user.uuid, d.id));
            }
        }
        if (!"badgecount".equals(inner.optString("type"))) {
            // and the launcher badge: what the app adds up (messages, notices, dmails)
            int count = 0;
            for (String key : new String[] {"alarmMessageCount", "alarmNoticeCount", "alarmDmailCount"}) {
                count += store.badgeCounters.containsKey(key) ? store.badgeCounters.get(key).applyAsInt(user) : 0;
            }
            push(store, user, new JSONObject().put("type", "badgecount").put("count", count));
        }
    }

    /** Keeps a message for the user until his next socketConnectMessageData. */
    synchronized void queue(String uuid, JSONObject msg) {
        queued.computeIfAbsent(uuid, k -> new ArrayList<>()).add(msg);
    }

    synchronized List<JSONObject> drain(String uuid) {
        List<JSONObject> out = queued.remove(uuid);
        return out == null ? new ArrayList<>() : out;
    }
}
