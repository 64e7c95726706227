package stubserver;

import java.util.function.ToIntFunction;

import org.json.JSONObject;

/**
 * Stands in for the API server's alarm and news flags (/mobile/common/initAlarmFlag) that the older
 * six-tab main screen shows on its alarm and setting menu icons: ALARM_FLAG is "Y" while the user
 * has unread alarms, NOTICE_FLAG while a board post he has not read is there. Both come from the
 * menu badge counters the features keep (Store.badgeCounters "alarmCount", "alarmBoardCount").
 */
final class AlarmFlagApi {

    private final Store store;

    AlarmFlagApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.on("/mobile/common/initAlarmFlag", this::flags);
    }

    /** No parameters: ALARM_FLAG, NOTICE_FLAG ("Y" or "N"). */
    private JSONObject flags(Http.Req req) {
        return Util.ok()
                .put("ALARM_FLAG", flag(req.user(), "alarmCount"))
                .put("NOTICE_FLAG", flag(req.user(), "alarmBoardCount"));
    }

    private String flag(Store.User user, String counter) {
        ToIntFunction<Store.User> count = store.badgeCounters.get(counter);
        return count != null && count.applyAsInt(user) > 0 ? "Y" : "N";
    }
}
