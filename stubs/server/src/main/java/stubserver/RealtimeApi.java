package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API and node servers' part in the handshake of the real-time channel: a
 * one-time ticket for the login (/mobile/common/getBsonCode4ConnectRealtime), the real-time session
 * made from it (POST /session/userAuth, cookie jsessionid; GET checks that it still holds), and
 * the messages kept for the user while he was away (/pc/message/socketConnectMessageData).
 */
final class RealtimeApi {

    private final Store store;
    private final Events events;

    RealtimeApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http) {
        http.on("/mobile/common/getBsonCode4ConnectRealtime", this::ticket);
        http.open("/session/userAuth", this::userAuth);
        http.on("/pc/message/socketConnectMessageData", this::queued);
    }

    private JSONObject ticket(Http.Req req) {
        String bson = Util.objectId();
        store.realtimeTickets.put(bson, req.session);
        return Util.ok().put("BSON", bson);
    }

    /**
     * POST: valueEnc = AES["YOUR_CHAT_KEY"]({"user","auth"=ticket,"clientType","deviceId","gcode",
     * "deviceName"}); answers SESSIONID and sets it as cookie jsessionid. GET: the session of that
     * cookie, if it still holds.
     */
    private JSONObject userAuth(Http.Req req) {
        if ("GET".equalsIgnoreCase(req.ex.getRequestMethod())) {
            Store.RealtimeSession rt = store.realtime.get(req.cookies.get("jsessionid"));
            if (rt == null || !store.sessions.containsKey(rt.session.id)) {
                return Util.result("FAIL");
            }
            return Util.ok().put("SESSIONID", rt.id);
        }
        String plain = Crypto.decrypt(Crypto.CHAT_KEY, req.p("valueEnc"));
        if (!"enter".equals(req.p("TYPE")) || plain == null) {
            return Util.result("FAIL");
        }
        JSONObject value = new JSONObject(plain);
        Store.Session s = store.realtimeTickets.remove(value.optString("auth"));
        if (s == null || !store.sessions.containsKey(s.id) || !s.user.uuid.equals(value.optString("user"))) {
            return Util.result("FAIL");
        }
        Store.RealtimeSession rt = new Store.RealtimeSession();
        rt.id = Util.sessionId();
        rt.session = s;
        rt.clientType = value.optString("clientType");
        rt.deviceId = value.optString("deviceId");
        rt.deviceName = value.optString("deviceName");
        store.realtime.put(rt.id, rt);
        req.setCookie("jsessionid", rt.id, false);
        return Util.ok().put("SESSIONID", rt.id);
    }

    private JSONObject queued(Http.Req req) {
        JSONArray list = new JSONArray();
        for (JSONObject m : events.drain(req.user().uuid)) {
            list.put(m.toString());
        }
        return Util.ok().put("LIST", list);
    }
}
