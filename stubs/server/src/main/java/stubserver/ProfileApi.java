package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's profile part: a user's profile, changing one's own fields, open
 * settings and picture, and the "profile" event that tells every connected user of a change.
 */
final class ProfileApi {

    /** mode of /mobile/user/userProfileUpdate -> field it changes. */
    private static final Map<String, String> FIELDS = Map.of(
            "nic", "NUR_NIC", "status", "NUR_STATUS", "address", "NUR_ADDRESS", "birthday", "NUR_BIRTHDAY",
            "email", "NUR_EMAIL", "intro", "NUR_INTRO", "phone", "NUR_PHONE", "extofficephone", "EXT_OFFICEPHONE");

    /** Parameter of /mobile/user/profileOpenUseUpdate -> open-setting field. */
    private static final Map<String, String> OPEN_PARAMS = Map.of(
            "nurEmailOpenYN", "NUR_EMAIL_OPENYN", "nurGradeOpenYN", "NUR_GRADE_OPENYN",
            "nurBirthdayOpenYN", "NUR_BIRTHDAY_OPENYN", "nurAddressOpenYN", "NUR_ADDRESS_OPENYN",
            "nurPhoneOpenYN", "NUR_PHONE_OPENYN");

    private static final String[] OPEN_TYPES = {"NUR_EMAIL", "NUR_GRADE", "NUR_BIRTHDAY", "NUR_ADDRESS", "NUR_PHONE"};

    private final Store store;
    private final Events events;

    ProfileApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http, FileServer files) {
        http.on("/mobile/user/getUserInfo", this::userInfo);
        http.on("/mobile/user/userProfileUpdate", this::update);
        http.on("/mobile/user/profileOpenUse", this::openSettings);
        http.on("/mobile/user/profileOpenUseUpdate", this::updateOpenSettings);
        http.on("/mobile/user/deleteProfileImage", this::deletePicture);
        http.on("/mobile/user/sessionModify", req -> Util.ok().put("LIST", store.userRow(req.user(), req.user())));
        files.onUpload("profile", (user, fields, file) -> {
            user.info.put("NUR_PIC", file.url());
            user.info.put("NUR_THUMB_PIC", file.thumbUrl());
            changed(user);
        });
    }

    /**
     * nurSuid: LIST = the user (with DEPART_INFO, his units), ARRAY_LIST = the profile rows the
     * profile screen lists, each with TYPE, VALUE and OPENYN.
     */
    private JSONObject userInfo(Http.Req req) {
        Store.User u = store.users.get(req.p("nurSuid"));
        if (u == null) {
            return Util.result("FAIL");
        }
        JSONObject row = store.userRow(u, req.user());
        JSONArray depart = new JSONArray();
        for (String code : u.units) {
            Store.Unit unit = store.units.get(code);
            if (unit != null) {
                depart.put(new JSONObject().put("NGP_CODE", unit.code).put("NGP_NAME", unit.name)
                        .put("NCU_CCODE", unit.code).put("GROUP_FULL_NAME", store.fullName(unit)));
            }
        }
        row.put("DEPART_INFO", depart);

        JSONArray items = new JSONArray();
        item(items, "NUR_NIC", row, "Y");
        item(items, "NCG_NAME", new JSONObject().put("NCG_NAME", ""), "Y");
        item(items, "CGG_NAME", row, u.get("NUR_GRADE_OPENYN"));
        item(items, "NUR_STATUS", row, "Y");
        item(items, "NUR_INTRO", row, "Y");
        item(items, "NUR_PHONE", row, u.get("NUR_PHONE_OPENYN"));
        item(items, "EXT_OFFICEPHONE", row, "Y");
        item(items, "NUR_EMAIL", row, u.get("NUR_EMAIL_OPENYN"));
        item(items, "NUR_BIRTHDAY", row, u.get("NUR_BIRTHDAY_OPENYN"));
        item(items, "NUR_ADDRESS", row, u.get("NUR_ADDRESS_OPENYN"));
        return Util.ok().put("LIST", row).put("ARRAY_LIST", items);
    }

    private static void item(JSONArray items, String type, JSONObject from, String open) {
        items.put(new JSONObject().put("TYPE", type).put("VALUE", from.optString(type, ""))
                .put("OPENYN", "Y".equals(open) ? "Y" : "N"));
    }

    /** mode (nic, status, address, birthday, email, intro, phone, extofficephone), nurData. */
    private JSONObject update(Http.Req req) {
        String field = FIELDS.get(req.p("mode"));
        if (field == null) {
            return Util.result("FAIL");
        }
        Store.User me = req.user();
        me.info.put(field, req.p("nurData"));
        changed(me);
        return Util.ok().put("mode", req.p("mode")).put("nurData", req.p("nurData"));
    }

    private JSONObject openSettings(Http.Req req) {
        Store.User me = req.user();
        JSONArray list = new JSONArray();
        for (String type : OPEN_TYPES) {
            list.put(new JSONObject().put("TYPE", type).put("VALUE", me.get(type))
                    .put("OPENYN", "Y".equals(me.get(type + "_OPENYN")) ? "Y" : "N"));
        }
        return Util.ok().put("LIST", list);
    }

    /** Each of nurEmailOpenYN, nurGradeOpenYN, nurBirthdayOpenYN, nurAddressOpenYN, nurPhoneOpenYN that is sent. */
    private JSONObject updateOpenSettings(Http.Req req) {
        Store.User me = req.user();
        for (Map.Entry<String, String> e : OPEN_PARAMS.entrySet()) {
            String v = req.p(e.getKey());
            if ("Y".equals(v) || "N".equals(v)) {
                me.info.put(e.getValue(), v);
            }
        }
        return Util.ok();
    }

    private JSONObject deletePicture(Http.Req req) {
        Store.User me = req.user();
        me.info.put("NUR_PIC", "");
        me.info.put("NUR_THUMB_PIC", "");
        changed(me);
        return Util.ok();
    }

    /** Tells every connected user: {type:"profile", detailInfo:{UID, NIC, GRADE, STATUS, PICTURE}}. */
    private void changed(Store.User u) {
        JSONObject row = store.userRow(u, null);
        events.toAll(Util.message("profile").put("detailInfo", new JSONObject()
                .put("UID", u.uuid)
                .put("NIC", row.getString("NUR_NIC"))
                .put("GRADE", row.getString("CGG_NAME"))
                .put("STATUS", row.getString("NUR_STATUS"))
                .put("PICTURE", row.getString("NUR_THUMB_PIC"))));
    }
}
