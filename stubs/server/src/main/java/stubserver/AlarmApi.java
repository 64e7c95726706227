package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Stands in for the API server's alarm list (알림): each user's alarms, which the features add to
 * Store.alarms for the events they deliver to him (a memo reply, a note read, a reserved note
 * sent, ...), listed newest first and read once listed, deleted one by one, and the count of
 * unread ones for the menu badge ("alarmCount").
 */
final class AlarmApi {

    private final Store store;

    AlarmApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.on("/mobile/common/totalAlarm", this::list);
        http.on("/pc/common/alarmDelete", this::delete);
        store.badgeCounters.put("alarmCount", u -> (int) store.alarms.getOrDefault(u.uuid, List.of()).stream()
                .filter(a -> !a.read).count());
    }

    /** pageNo, pageSize: LIST = the user's alarms, newest first; those listed are read from now on. */
    private JSONObject list(Http.Req req) {
        List<Store.Alarm> all = new ArrayList<>(store.alarms.getOrDefault(req.user().uuid, List.of()));
        Collections.reverse(all);
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Alarm a : Util.page(all, req.p("pageNo"), req.p("pageSize"), 20)) {
            a.read = true;
            rows.add(row(a));
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** codeList (NTA_CODE, several comma-separated): LIST = {"code": codeList}; NOT_DATA if none was there. */
    private JSONObject delete(Http.Req req) {
        List<String> codes = Util.split(req.p("codeList"), ",");
        boolean removed = store.alarms.getOrDefault(req.user().uuid, new ArrayList<>())
                .removeIf(a -> codes.contains(a.code));
        if (!removed) {
            return Util.result("NOT_DATA");
        }
        return Util.ok().put("LIST", new JSONObject().put("code", req.p("codeList")));
    }

    /** An alarm as beans/Alarm reads it: NTA_UID the user it is for, NTA_SUID the user it names. */
    private static JSONObject row(Store.Alarm a) {
        return new JSONObject()
                .put("NTA_CODE", a.code)
                .put("NTA_CCODE", a.ccode)
                .put("NTA_SUB_CCODE", a.subCcode)
                .put("NTA_PCODE", a.pcode)
                .put("NTA_UID", a.owner.uuid)
                .put("NTA_NIC", a.owner.get("NUR_NIC"))
                .put("NTA_NIC_ENG", a.owner.get("NUR_NIC_ENG"))
                .put("NTA_PICTURE", a.owner.get("NUR_THUMB_PIC"))
                .put("NTA_SUID", a.sender.uuid)
                .put("NTA_SNIC", a.sender.get("NUR_NIC"))
                .put("NTA_SPICTURE", a.sender.get("NUR_THUMB_PIC"))
                .put("NTA_CONTENTS", a.contents)
                .put("NTA_REGDATE", a.regdate);
    }
}
