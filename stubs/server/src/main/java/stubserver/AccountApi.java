package stubserver;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's account part beyond login: the authorised device list and
 * de-authorising a device or logging it out (the device is told over the WebSocket by
 * force_logout, and its logins end), the b.talk member calls (terms, the four sign-up steps, SMS
 * member auth, password change in session, the membership QR code, leaving the service), and the
 * pages these screens load: /resources/agreement/<page>.html, /resources/mobile/firebase_auth/,
 * /resources/mobile/firebase_auth_confirm/ and /mobile/security.html (files under pages/).
 *
 * No SMS is sent: the code of /btalk/requestForSms is printed on the server's console and kept
 * for /btalk/confirmForSms. The b.talk paramData (the page's JSON) is AES["YOUR_SECRET_KEY"] for
 * sign-up and SMS, AES["YOUR_AES_KEY"] for the password change.
 */
final class AccountApi {

    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final long SMS_VALID_MS = 180_000L;

    /** Terms of the sign-up (getClauseList): code, title, required; each is /resources/agreement/<code>.html. */
    private static final String[][] CLAUSES = {
            {"terms", "서비스 이용약관", "Y"}, {"privacy", "개인정보 수집 및 이용 안내", "Y"}};

    /** A sign-up in progress, by device id. */
    private static final class Join {
        boolean agreed;
        String phone;
        String userId;
        String password;
    }

    /** An SMS code sent to a phone from a device. */
    private static final class Sms {
        String phone;
        String userId;
        String code;
        long sent;
        boolean confirmed;
    }

    private final Store store;
    private final Events events;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Join> joins = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    /** Membership QR tokens -> user uuid. */
    private final Map<String, String> qrTokens = new HashMap<>();

    AccountApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http) {
        http.on("/authdevice/getlistdeviceall", this::deviceList);
        http.on("/authdevice/removedevice", this::removeDevice);
        http.on("/common/logoutfordevice", this::logoutDevice);
        http.open("/btalk/getClauseList", this::clauses);
        http.open("/btalk/joinStep", this::joinStep);
        http.open("/btalk/requestForSms", this::requestSms);
        http.open("/btalk/confirmForSms", this::confirmSms);
        http.on("/btalk/changeUserPwdSession", this::changePassword);
        http.on("/btalk/getqrcodeurl", this::qrCodeUrl);
        http.open("/btalk/qrcode", this::qrCode);
        http.on("/btalk/leaveBtalk", this::leave);
        http.prefix("/resources/agreement/", Pages::serve);
        http.prefix("/resources/mobile/firebase_auth", Pages::serve);
        http.open("/mobile/security.html", Pages::serve);
    }

    /** ndiUid (must be the user): LIST = his devices (beans/AuthDevice). */
    private JSONObject deviceList(Http.Req req) {
        Store.User me = req.user();
        if (!me.uuid.equals(req.p("ndiUid"))) {
            return Util.result("AUTH_FAIL");
        }
        JSONArray list = new JSONArray();
        for (Store.Device d : me.devices.values()) {
            list.put(new JSONObject()
                    .put("NDI_UID", me.uuid)
                    .put("NDI_DID", d.id)
                    .put("NDI_NAME", d.name == null ? "" : d.name)
                    .put("NDI_TYPE", d.type == null ? "" : d.type)
                    .put("NDI_REGDATE", d.regdate == null ? "" : d.regdate)
                    .put("NDI_UPDATE", d.update == null ? "" : d.update));
        }
        return Util.ok().put("LIST", list);
    }

    /**
     * ndiUid, ndiType, ndiDid: the device is no longer authorised. Its logins end; another of the
     * user's devices is told force_logout with its id over the WebSocket first.
     */
    private JSONObject removeDevice(Http.Req req) {
        Store.User me = req.user();
        Store.Device d = me.devices.get(req.p("ndiDid"));
        if (!me.uuid.equals(req.p("ndiUid")) || d == null) {
            return Util.result("AUTH_FAIL");
        }
        me.devices.remove(d.id);
        endDevice(me, d.id, req.session.device == null || !d.id.equals(req.session.device.id));
        return Util.ok();
    }

    /** ndiType, ndiDid, ndiName (the device to log out, e.g. a PC), ndiForce*: this phone. */
    private JSONObject logoutDevice(Http.Req req) {
        Store.User me = req.user();
        if (!me.devices.containsKey(req.p("ndiDid"))) {
            return Util.result("FAIL");
        }
        endDevice(me, req.p("ndiDid"), true);
        return Util.ok();
    }

    /** Ends the user's logins on a device (telling it force_logout first when tell is set). */
    private void endDevice(Store.User u, String deviceId, boolean tell) {
        if (tell) {
            events.toUser(u.uuid, Util.message("force_logout").put("deviceid", deviceId));
        }
        List<Store.Session> ended = new ArrayList<>();
        for (Store.Session s : store.sessions.values()) {
            if (s.user == u && s.device != null && deviceId.equals(s.device.id)) {
                ended.add(s);
            }
        }
        for (Store.Session s : ended) {
            events.close(store.endSession(s));
        }
    }

    /** LIST = the sign-up terms: CLAUSE_CODE, CLAUSE_TITLE, CLAUSE_URL (the agreement page), REQUIRED_YN. */
    private JSONObject clauses(Http.Req req) {
        JSONArray list = new JSONArray();
        for (String[] c : CLAUSES) {
            list.put(new JSONObject().put("CLAUSE_CODE", c[0]).put("CLAUSE_TITLE", c[1])
                    .put("CLAUSE_URL", "/resources/agreement/" + c[0] + ".html").put("REQUIRED_YN", c[2]));
        }
        return Util.ok().put("LIST", list);
    }

    /** The page's JSON of a b.talk call (paramData with the given key), or null. */
    static JSONObject param(Http.Req req, String key) {
        String plain = Crypto.decrypt(key, req.p("paramData"));
        try {
            return plain == null ? null : new JSONObject(plain);
        } catch (Exception e) {
            return null;
        }
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /**
     * deviceId, paramData {step, ...}: step 1 {agree:[clause codes]} (every required term),
     * step 2 {phone} (confirmed by SMS from this device), step 3 {userId, password} (a free id),
     * step 4 {name, nic, email}: the member is made and may log in. Steps go in order.
     */
    private JSONObject joinStep(Http.Req req) {
        JSONObject p = param(req, SECRET_KEY);
        String device = req.p("deviceId");
        if (p == null || device.isEmpty()) {
            return Util.result("FAIL");
        }
        Join j = joins.computeIfAbsent(device, k -> new Join());
        switch (p.optString("step")) {
            case "1": {
                JSONArray agree = p.optJSONArray("agree", new JSONArray());
                for (String[] c : CLAUSES) {
                    if ("Y".equals(c[2]) && !agree.toList().contains(c[0])) {
                        return Util.result("NOT_AGREE");
                    }
                }
                j.agreed = true;
                return Util.ok().put("step", "1");
            }
            case "2": {
                Sms s = sms.get(device);
                String phone = digits(p.optString("phone"));
                if (!j.agreed) {
                    return Util.result("FAIL");
                }
                if (s == null || !s.confirmed || !s.phone.equals(phone)) {
                    return Util.result("NOT_CERT");
                }
                for (Store.User u : store.users.values()) {
                    if (!phone.isEmpty() && phone.equals(digits(u.get("NUR_PHONE")))) {
                        return Util.result("DUPLICATE_PHONE");
                    }
                }
                j.phone = phone;
                return Util.ok().put("step", "2");
            }
            case "3": {
                String userId = p.optString("userId").trim();
                String password = p.optString("password");
                if (j.phone == null || userId.isEmpty() || password.isEmpty()) {
                    return Util.result("FAIL");
                }
                if (store.userById(userId) != null) {
                    return Util.result("DUPLICATE_ID");
                }
                j.userId = userId;
                j.password = password;
                return Util.ok().put("step", "3");
            }
            case "4": {
                String name = p.optString("name").trim();
                if (j.userId == null || name.isEmpty()) {
                    return Util.result("FAIL");
                }
                if (store.userById(j.userId) != null) {
                    return Util.result("DUPLICATE_ID");
                }
                Store.User u = new Store.User();
                int n = store.users.size() + 1;
                while (store.users.containsKey(String.format("U%04d", n))) {
                    n++;
                }
                u.uuid = String.format("U%04d", n);
                u.userId = j.userId;
                u.password = j.password;
                for (String k : Store.PROFILE_KEYS) {
                    u.info.put(k, "");
                }
                String nic = p.optString("nic").trim();
                u.info.put("NUR_NAME", name).put("NUR_NIC", nic.isEmpty() ? name : nic)
                        .put("NUR_EMAIL", p.optString("email").trim()).put("NUR_PHONE", j.phone)
                        .put("NUR_EMAIL_OPENYN", "Y").put("NUR_PHONE_OPENYN", "N").put("NUR_GRADE_OPENYN", "Y")
                        .put("NUR_BIRTHDAY_OPENYN", "N").put("NUR_ADDRESS_OPENYN", "N")
                        .put("NGP_USE_ENDDATE", "99991231235959999").put("NUR_BATCH_TYPE", "N")
                        .put("NUR_CHANGE_PW_TYPE", "Y").put("CHANGE_PWD_FLAG", "N");
                store.users.put(u.uuid, u);
                joins.remove(device);
                sms.remove(device);
                System.out.println("[join] new member " + u.userId + " (" + u.uuid + ")");
                return Util.ok().put("step", "4").put("userId", u.userId);
            }
            default:
                return Util.result("FAIL");
        }
    }

    /**
     * deviceId, paramData {phone, userId (member auth: must be that member's phone)}: a 6-digit
     * code, valid 3 minutes, printed here instead of sent.
     */
    private JSONObject requestSms(Http.Req req) {
        JSONObject p = param(req, SECRET_KEY);
        String phone = p == null ? "" : digits(p.optString("phone"));
        if (phone.length() < 10 || req.p("deviceId").isEmpty()) {
            return Util.result("FAIL");
        }
        String userId = p.optString("userId").trim();
        if (!userId.isEmpty()) {
            Store.User u = store.userById(userId);
            if (u == null) {
                return Util.result("NOT_USER");
            }
            if (!phone.equals(digits(u.get("NUR_PHONE")))) {
                return Util.result("NOT_MATCH_PHONE");
            }
        }
        Sms s = new Sms();
        s.phone = phone;
        s.userId = userId;
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.sent = System.currentTimeMillis();
        sms.put(req.p("deviceId"), s);
        System.out.println("[sms] to " + phone + ": 인증번호 [" + s.code + "]");
        return Util.ok().put("LIMIT_TIME", String.valueOf(SMS_VALID_MS / 1000));
    }

    /** deviceId, paramData {phone, certNo}: FAIL for a wrong code, TIMEOUT after 3 minutes. */
    private JSONObject confirmSms(Http.Req req) {
        JSONObject p = param(req, SECRET_KEY);
        Sms s = sms.get(req.p("deviceId"));
        if (p == null || s == null || !s.phone.equals(digits(p.optString("phone")))) {
            return Util.result("FAIL");
        }
        if (System.currentTimeMillis() - s.sent > SMS_VALID_MS) {
            return Util.result("TIMEOUT");
        }
        if (!s.code.equals(p.optString("certNo").trim())) {
            return Util.result("FAIL");
        }
        s.confirmed = true;
        return Util.ok().put("phone", s.phone);
    }

    /**
     * paramData = AES["YOUR_AES_KEY"]({nowPwd, newPwd}): PWD_FAIL when the present password is
     * wrong, FAIL for an empty or unchanged new one.
     */
    private JSONObject changePassword(Http.Req req) {
        JSONObject p = param(req, Crypto.PARAM_KEY);
        Store.User me = req.user();
        if (p == null) {
            return Util.result("FAIL");
        }
        if (!me.password.equals(p.optString("nowPwd"))) {
            return Util.result("PWD_FAIL");
        }
        String next = p.optString("newPwd");
        if (next.isEmpty() || next.equals(me.password)) {
            return Util.result("FAIL");
        }
        me.password = next;
        me.info.put("CHANGE_PWD_FLAG", "N");
        return Util.ok();
    }

    /** QRCODE_URL = an absolute address of the user's membership QR code image (a new token each time). */
    private JSONObject qrCodeUrl(Http.Req req) {
        String token = Util.objectId();
        qrTokens.values().removeIf(uuid -> uuid.equals(req.user().uuid));
        qrTokens.put(token, req.user().uuid);
        String host = req.ex.getRequestHeaders().getFirst("Host");
        return Util.ok().put("QRCODE_URL", "http://" + host + "/btalk/qrcode?token=" + token);
    }

    /** token: the QR code (PNG, written by zxing) of "EZMARU-MEMBER:<user id>:<token>". */
    private JSONObject qrCode(Http.Req req) throws Exception {
        String uuid = qrTokens.get(req.p("token"));
        Store.User u = uuid == null ? null : store.users.get(uuid);
        if (u == null) {
            Http.sendText(req.ex, 404, "not found");
            return null;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(
                "EZMARU-MEMBER:" + u.userId + ":" + req.p("token"), BarcodeFormat.QR_CODE, 240, 240), "png", png);
        Http.send(req.ex, 200, "image/png", png.toByteArray());
        return null;
    }

    /**
     * Leaving the service: the account ends now (its end date is today, so logins are refused),
     * its logins end, and other users' friend and favourite lists drop it.
     */
    private JSONObject leave(Http.Req req) {
        Store.User me = req.user();
        me.info.put("NGP_USE_ENDDATE", Util.now());
        for (Store.User u : store.users.values()) {
            u.friends.remove(me.uuid);
            u.favorites.remove(me.uuid);
        }
        List<Store.Session> ended = new ArrayList<>();
        for (Store.Session s : store.sessions.values()) {
            if (s.user == me && s != req.session) {
                ended.add(s);
            }
        }
        ended.add(req.session);
        LinkedHashSet<String> realtime = new LinkedHashSet<>();
        for (Store.Session s : ended) {
            realtime.addAll(store.endSession(s));
        }
        events.close(realtime);
        System.out.println("[leave] " + me.userId + " left the service");
        return Util.ok();
    }
}
