package stubserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the sign-in from another app (the app's OtherAppCallViewActivity, opened with a
 * data Uri whose query parameter "authinfo" the other app gives it) and for that other app's
 * sign-in server:
 * <ul>
 * <li>/sso/tway/signin (the other app's side): id and password of a user who signs in there;
 * answers the authinfo the other app passes on, good for one exchange.</li>
 * <li>/sso/tway/oauth2.0/return: sessionId = AES["YOUR_AES_KEY"](authinfo) gives DATA, the JSON
 * text {RESULT, USERINFO (JSON text {sub: e-mail, empcode}), BSONCODE (a one-time login code)}.</li>
 * <li>/common/checkUserConditionForOAuth2: nurEmail; userId and RESULT SUCCESS (the app's session
 * is that user's already), SESSION_OUT (no session), DIFF_USER (another user's) or NOT_USER.</li>
 * <li>/loginProcess with j_username "[T]" + user id and j_password "e-mail \u000F BSONCODE", both
 * AES["YOUR_CHAT_KEY"]: AuthApi asks {@link #user} for the user, and the login's gates apply.</li>
 * <li>/mobile/common/getBsonCode4ConnectAuthGoV1 and /auth/go/v1 (valueEnc2 = that ticket), which
 * the app runs after such a login: OBJECTID2 is "" because the file server here serves only the
 * paths without /v2/OBJECTID2.</li>
 * </ul>
 */
final class SsoApi {

    private final Store store;
    /** authinfo -> the user the other app signed in. */
    private final Map<String, Store.User> authInfos = new HashMap<>();
    /** auth go v1 tickets -> the session they were given to. */
    private final Map<String, Store.Session> authGoTickets = new HashMap<>();

    SsoApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.open("/sso/tway/signin", this::signIn);
        http.open("/sso/tway/oauth2.0/return", this::authCode);
        http.open("/common/checkUserConditionForOAuth2", this::userCondition);
        http.on("/mobile/common/getBsonCode4ConnectAuthGoV1", this::authGoTicket);
        http.open("/auth/go/v1", this::authGo);
    }

    /** The user of a "[T]" login: the e-mail and one-time code of /sso/tway/oauth2.0/return must match. */
    static Store.User user(Store store, String userId, String secret) {
        Store.User u = store.userById(userId);
        String[] parts = secret == null ? new String[0] : secret.split("\u000F", 2);
        if (u == null || parts.length != 2 || !parts[0].equalsIgnoreCase(u.get("NUR_EMAIL"))
                || store.ssoCodes.get(parts[1]) != u) {
            return null;
        }
        store.ssoCodes.remove(parts[1]);
        return u;
    }

    /** id, password: the other app's own sign-in; authinfo for the deep link into this app. */
    private JSONObject signIn(Http.Req req) {
        Store.User u = store.userById(req.p("id").trim());
        if (u == null || !u.password.equals(req.p("password"))) {
            return Util.result("FAIL");
        }
        String authInfo = Util.objectId();
        authInfos.put(authInfo, u);
        return Util.ok().put("authinfo", authInfo);
    }

    private JSONObject authCode(Http.Req req) {
        String authInfo = Crypto.decrypt(Crypto.PARAM_KEY, req.p("sessionId"));
        Store.User u = authInfo == null ? null : authInfos.remove(authInfo);
        if (u == null) {
            return new JSONObject().put("DATA", Util.result("FAIL").toString());
        }
        String code = Util.objectId();
        store.ssoCodes.put(code, u);
        JSONObject userInfo = new JSONObject().put("sub", u.get("NUR_EMAIL")).put("empcode", u.uuid);
        return new JSONObject().put("DATA", Util.ok().put("USERINFO", userInfo.toString()).put("BSONCODE", code).toString());
    }

    private JSONObject userCondition(Http.Req req) {
        String email = req.p("nurEmail").trim();
        Store.User u = null;
        for (Store.User x : store.users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(x.get("NUR_EMAIL"))) {
                u = x;
            }
        }
        if (u == null) {
            return Util.result("NOT_USER").put("userId", "");
        }
        String result = req.session == null ? "SESSION_OUT" : req.session.user == u ? "SUCCESS" : "DIFF_USER";
        return Util.result(result).put("userId", u.userId);
    }

    private JSONObject authGoTicket(Http.Req req) {
        String ticket = Util.objectId();
        authGoTickets.put(ticket, req.session);
        return Util.ok().put("VALUEENC2", ticket);
    }

    private JSONObject authGo(Http.Req req) {
        Store.Session s = authGoTickets.remove(req.p("valueEnc2"));
        if (s == null || !store.sessions.containsValue(s)) {
            return Util.result("FAIL");
        }
        return Util.ok().put("OBJECTID2", "");
    }
}
