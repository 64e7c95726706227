package stubserver;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the API server's start-up, login and account part: the version check,
 * /loginProcess, logout, the find-password mail, the permission check of the main screen, the
 * password checks and change, the device version update and the menu badge counts.
 */
final class AuthApi {

    private static final String[] BADGE_KEYS = {"alarmMessageCount", "alarmNoticeCount", "alarmNoteCount",
            "alarmDmailCount", "alarmBoardCount", "alarmMemoCount", "alarmCount"};

    private final Store store;
    private final Events events;

    AuthApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http) {
        http.open("/vercheck/getCurrentAndroidStoreVer", this::version);
        http.open("/loginProcess", this::login);
        http.open("/logout", this::logout);
        http.open("/sendfindpwdmail", this::findPassword);
        http.on("/common/userpermission", this::permission);
        http.on("/mobile/user/pwdConfirm", this::changePasswordCheck);
        http.on("/mobile/user/changePW", this::changePassword);
        http.on("/mobile/user/pwConfirm", this::passwordConfirm);
        http.on("/mobile/common/deviceVersionUpdate", this::deviceVersionUpdate);
        http.on("/mobile/common/badgeCountInfo", this::badgeCount);
    }

    /** The version the app compares its versionName with, and where an update is found. */
    private JSONObject version(Http.Req req) {
        JSONObject app = store.app;
        return Util.ok()
                .put("VERSION", app.getString("VERSION"))
                .put("USESTORE", app.optBoolean("USESTORE", false))
                .put("LOCATION", app.optString("LOCATION", ""))
                .put("EXTENSION", app.optJSONObject("EXTENSION", new JSONObject()))
                .put("LIST", new JSONObject().put("NVN_VERSION", app.getString("VERSION"))
                        .put("NVN_REGDATE", app.optString("REGDATE", "")));
    }

    /**
     * j_username = AES["YOUR_CHAT_KEY"](id), j_password = AES["PLACEHOLDER_PWD_CRYPTO_KEY"](password).
     * A refusal is {"RESULT": "FAIL" or "INVALID_IP", "DETAIL": message to show} and makes no login.
     * An account past its NGP_USE_ENDDATE logs in as any other; the app refuses it from that date.
     */
    private JSONObject login(Http.Req req) {
        String userId = Crypto.decrypt(Crypto.CHAT_KEY, req.p("j_username"));
        String password = Crypto.decrypt(Crypto.PWD_KEY, req.p("j_password"));
        Store.User u = userId == null ? null : store.userById(userId.trim());
        if (userId != null && userId.startsWith("[T]")) {
            // sign-in from another app: "[T]" + id, the password is "e-mail \u000F code" (SsoApi)
            u = SsoApi.user(store, userId.substring(3).trim(), Crypto.decrypt(Crypto.CHAT_KEY, req.p("j_password")));
            password = u == null ? null : u.password;
        }
        if (u == null || password == null || !password.equals(u.password)) {
            return Util.result("FAIL").put("DETAIL", "아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        if (!store.ipAllowed(u, req.ip)) {
            return Util.result("INVALID_IP").put("DETAIL", "허용되지 않은 IP에서 접속하였습니다.");
        }

        Store.Session old = store.sessions.get(req.cookies.get("JSESSIONID"));
        if (old != null) {
            events.close(store.endSession(old));
        }
        Store.Session s = new Store.Session();
        s.id = Util.sessionId();
        s.user = u;
        s.device = device(u, req.p("deviceId"), req.p("deviceType"), req.p("deviceName"));
        store.sessions.put(s.id, s);
        req.setCookie("JSESSIONID", s.id, false);

        // One mobile device at a time: the user's logins on other phones are told so.
        if (isMobile(s.device.type)) {
            for (Store.Session other : store.sessions.values()) {
                if (other != s && other.user == u && other.device != null && isMobile(other.device.type)
                        && !other.device.id.equals(s.device.id)) {
                    other.newConnectDeviceName = s.device.name;
                }
            }
            events.toUser(u.uuid, Util.message("newconnect").put("CLIENTTYPE", clientType(s.device.type))
                    .put("UID", u.uuid).put("DEVICEID", s.device.id).put("DEVICENAME", s.device.name));
        }

        JSONObject info = store.userRow(u, u);
        info.put("SCODE", store.company.getString("scode"));
        JSONObject perm = store.permissionOf(u);
        JSONObject permission = new JSONObject().put("MOBILE", perm.getJSONObject("MOBILE"))
                .put("COM", perm.getJSONObject("COM"));
        if (perm.has("DOMAIN")) {
            permission.put("DOMAIN", perm.get("DOMAIN"));
        }
        return Util.ok().put("USER_INFO", info).put("PERMISSION", permission);
    }

    /** Succeeds with or without a login, so the app can always finish its own logout. */
    private JSONObject logout(Http.Req req) {
        Store.Session s = store.sessions.get(req.cookies.get("JSESSIONID"));
        if (s != null) {
            events.close(store.endSession(s));
        }
        req.setCookie("JSESSIONID", "", true);
        return Util.ok();
    }

    /**
     * Mails the user how to reset his password. There is no mail server here: the mail is printed,
     * and the password stays as it is.
     */
    private JSONObject findPassword(Http.Req req) {
        Store.User u = store.userById(req.p("userid").trim());
        if (u == null || u.get("NUR_EMAIL").isEmpty()) {
            return Util.result("FAIL");
        }
        System.out.println("[mail] to " + u.get("NUR_EMAIL") + ": 비밀번호 찾기 요청 (아이디 " + u.userId
                + ") - 관리자에게 비밀번호 초기화를 요청하세요.");
        return Util.ok();
    }

    /** The main screen's check on every resume: permissions, IP, and another phone's login. */
    private JSONObject permission(Http.Req req) {
        Store.Session s = req.session;
        Store.User u = s.user;
        if (!store.ipAllowed(u, req.ip)) {
            return Util.result("INVALID_IP");
        }
        if (s.newConnectDeviceName != null) {
            return Util.result("NEWCONNECT").put("DEVICENAME", s.newConnectDeviceName);
        }
        if (s.device != null) {
            s.device.update = Util.now();
        }
        JSONObject perm = store.permissionOf(u);
        JSONObject out = Util.ok();
        JSONObject permission = new JSONObject().put("MOBILE", perm.getJSONObject("MOBILE"))
                .put("COM", perm.getJSONObject("COM"));
        if (perm.has("DOMAIN")) {
            permission.put("DOMAIN", perm.get("DOMAIN"));
        }
        out.put("PERMISSION", permission);
        for (String k : perm.keySet()) {
            if (!k.equals("MOBILE") && !k.equals("COM") && !k.equals("DOMAIN")) {
                out.put(k, perm.get(k));
            }
        }
        out.put("NUR_BATCH_TYPE", u.get("NUR_BATCH_TYPE"));
        return out;
    }

    /** nurPwd = AES["PLACEHOLDER_PWD_CRYPTO_KEY"](password): must the user change his password? */
    private JSONObject changePasswordCheck(Http.Req req) {
        Store.User u = req.user();
        if (!u.password.equals(Crypto.decrypt(Crypto.PWD_KEY, req.p("nurPwd")))) {
            return Util.result("FAIL");
        }
        return Util.ok().put("CHANGE_PWD_FLAG", "Y".equals(u.get("CHANGE_PWD_FLAG")) ? "Y" : "N");
    }

    /** nurPwd and nurNewPwd = AES["YOUR_AES_KEY"](password). */
    private JSONObject changePassword(Http.Req req) {
        Store.User u = req.user();
        String current = Crypto.decrypt(Crypto.PARAM_KEY, req.p("nurPwd"));
        String next = Crypto.decrypt(Crypto.PARAM_KEY, req.p("nurNewPwd"));
        if (!u.password.equals(current) || next == null || next.isEmpty()) {
            return Util.result("FAIL");
        }
        u.password = next;
        u.info.put("CHANGE_PWD_FLAG", "N");
        return Util.ok();
    }

    /** nurPwd = lower-case hex MD5 of the password (security note / dmail). */
    private JSONObject passwordConfirm(Http.Req req) {
        return Crypto.md5Hex(req.user().password).equals(req.p("nurPwd")) ? Util.ok() : Util.result("FAIL");
    }

    private JSONObject deviceVersionUpdate(Http.Req req) {
        Store.Device d = req.user().devices.get(req.p("ndtDid"));
        if (d == null) {
            return Util.result("FAIL");
        }
        d.update = Util.now();
        return Util.ok();
    }

    private JSONObject badgeCount(Http.Req req) {
        JSONObject out = Util.ok();
        for (String k : BADGE_KEYS) {
            out.put(k, "0");
        }
        for (Map.Entry<String, java.util.function.ToIntFunction<Store.User>> e : store.badgeCounters.entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue().applyAsInt(req.user())));
        }
        return out;
    }

    private Store.Device device(Store.User u, String id, String type, String name) {
        Store.Device d = u.devices.get(id);
        if (d == null) {
            d = new Store.Device();
            d.id = id;
            d.regdate = Util.now();
            u.devices.put(id, d);
        }
        d.type = type;
        d.name = name;
        d.update = Util.now();
        return d;
    }

    private static boolean isMobile(String type) {
        return "A".equals(type) || "I".equals(type);
    }

    private static String clientType(String type) {
        return "A".equals(type) ? "ANDROID" : "I".equals(type) ? "IOS" : type;
    }
}
