package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's calendar extension: schedules (일정) and "my calendars" (내
 * 캘린더), each shared with users and org units, the calendar pages the app's WebViews load
 * (/resources/pc/js_module/calendar/mobile/calendar/src/*.html, files under pages/), the calls
 * those pages make, and the share lists the app reads itself
 * (/extension/calendar/shareGroupAndUserListInfo).
 *
 * A schedule is seen by its writer, its share users, the members of its share units (and of the
 * units below them), and whoever sees the calendar it is in. Dates are yyyyMMddHHmm.
 */
final class CalendarApi {

    static final class MyCal {
        String code;
        String name;
        String color;
        Store.User owner;
        String regdate;
        final LinkedHashSet<String> shareUsers = new LinkedHashSet<>();
        final LinkedHashSet<String> shareGroups = new LinkedHashSet<>();
    }

    static final class Schedule {
        String code;
        String title;
        String contents;
        String place;
        String start;
        String end;
        boolean allDay;
        String calCode = "";
        Store.User owner;
        String regdate;
        final LinkedHashSet<String> shareUsers = new LinkedHashSet<>();
        final LinkedHashSet<String> shareGroups = new LinkedHashSet<>();
        final List<FileServer.StoredFile> files = new ArrayList<>();
    }

    private final Store store;
    private final LinkedHashMap<String, MyCal> calendars = new LinkedHashMap<>();
    private final LinkedHashMap<String, Schedule> schedules = new LinkedHashMap<>();
    /** Files uploaded (category calendar) for a schedule that is not saved yet, by its code. */
    private final Map<String, List<FileServer.StoredFile>> pending = new LinkedHashMap<>();

    CalendarApi(Store store) {
        this.store = store;
    }

    void register(Http http, FileServer files) {
        http.prefix("/resources/pc/js_module/calendar/", Pages::serve);
        http.on("/mobile/schedule/getScheduleList", this::monthList);
        http.on("/extension/calendar/scheduleDetail", this::detail);
        http.on("/extension/calendar/scheduleSave", this::save);
        http.on("/extension/calendar/scheduleDelete", this::delete);
        http.on("/extension/calendar/myCalendarList", this::calendarList);
        http.on("/extension/calendar/myCalendarDetail", this::calendarDetail);
        http.on("/extension/calendar/myCalendarSave", this::calendarSave);
        http.on("/extension/calendar/myCalendarDelete", this::calendarDelete);
        http.on("/extension/calendar/shareGroupAndUserListInfo", this::shareList);
        files.onUpload("calendar", (user, fields, file) -> {
            Schedule s = schedules.get(file.code);
            if (s != null && s.owner == user) {
                s.files.add(file);
            } else {
                pending.computeIfAbsent(file.code, k -> new ArrayList<>()).add(file);
            }
        });
        store.itemReaders.put("calendar", (user, code) -> schedules.containsKey(code) && sees(user, schedules.get(code)));
    }

    /** Whether the user is in one of the units or below it. */
    private boolean inUnits(Store.User u, LinkedHashSet<String> groups) {
        for (String code : u.units) {
            for (Store.Unit x = store.units.get(code); x != null; x = store.units.get(x.parent)) {
                if (groups.contains(x.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean sees(Store.User u, MyCal c) {
        return c.owner == u || c.shareUsers.contains(u.uuid) || inUnits(u, c.shareGroups);
    }

    private boolean sees(Store.User u, Schedule s) {
        MyCal c = calendars.get(s.calCode);
        return s.owner == u || s.shareUsers.contains(u.uuid) || inUnits(u, s.shareGroups) || (c != null && sees(u, c));
    }

    private JSONArray userList(LinkedHashSet<String> uuids) {
        JSONArray a = new JSONArray();
        for (String uuid : uuids) {
            Store.User u = store.users.get(uuid);
            if (u != null) {
                a.put(new JSONObject().put("NUR_UUID", u.uuid).put("NUR_NIC", u.get("NUR_NIC")));
            }
        }
        return a;
    }

    private JSONArray groupList(LinkedHashSet<String> codes) {
        JSONArray a = new JSONArray();
        for (String code : codes) {
            Store.Unit g = store.units.get(code);
            if (g != null) {
                a.put(new JSONObject().put("NGP_CODE", g.code).put("NGP_NAME", g.name)
                        .put("NCG_CODE", g.code).put("NCG_NAME", g.name).put("NCG_FULLNAME", store.fullName(g)));
            }
        }
        return a;
    }

    private JSONObject row(Schedule s, Store.User me) {
        MyCal c = calendars.get(s.calCode);
        return new JSONObject()
                .put("NCA_CODE", s.code)
                .put("NCA_TITLE", s.title)
                .put("NCA_PLACE", s.place)
                .put("NCA_START_DATE", s.start)
                .put("NCA_END_DATE", s.end)
                .put("NCA_ALLDAY_YN", s.allDay ? "Y" : "N")
                .put("NCA_UID", s.owner.uuid)
                .put("NUR_NIC", s.owner.get("NUR_NIC"))
                .put("NCA_REGDATE", s.regdate)
                .put("CMS_MCODE", c == null ? "" : c.code)
                .put("CMS_NAME", c == null ? "" : c.name)
                .put("CMS_COLOR", c == null ? "" : c.color)
                .put("FILE_COUNT", s.files.size())
                .put("USER_GRADE", s.owner == me ? "Y" : "N");
    }

    /** currentYear, currentMonth (1-12), viewType=month, ntsUuid: LIST = the month's schedules the user sees. */
    private JSONObject monthList(Http.Req req) {
        int year = Util.toInt(req.p("currentYear"), 0);
        int month = Util.toInt(req.p("currentMonth"), 0);
        if (year < 1 || month < 1 || month > 12) {
            return Util.result("FAIL");
        }
        String from = String.format("%04d%02d010000", year, month);
        String to = String.format("%04d%02d312359", year, month);
        List<Schedule> found = new ArrayList<>();
        for (Schedule s : schedules.values()) {
            if (sees(req.user(), s) && s.start.compareTo(to) <= 0 && s.end.compareTo(from) >= 0) {
                found.add(s);
            }
        }
        found.sort((a, b) -> a.start.compareTo(b.start));
        JSONArray list = new JSONArray();
        found.forEach(s -> list.put(row(s, req.user())));
        return Util.ok().put("LIST", list);
    }

    /**
     * ncaCode: LIST = the schedule with NCA_CONTENTS, SHARE_USER_LIST, SHARE_GROUP_LIST and FILE_LIST
     * (the NCA_* file fields the detail page hands the app's attachment list).
     */
    private JSONObject detail(Http.Req req) {
        Schedule s = schedules.get(req.p("ncaCode"));
        if (s == null || !sees(req.user(), s)) {
            return Util.result("NOT_DATA");
        }
        JSONArray files = new JSONArray();
        for (FileServer.StoredFile f : s.files) {
            JSONObject r = f.row();
            files.put(new JSONObject()
                    .put("NCA_CODE", f.id)
                    .put("NCA_ORI_NAME", f.name)
                    .put("NCA_FILE_SIZE", r.getString("FILESIZE"))
                    .put("NCA_REGDATE", f.regdate)
                    .put("NCA_EXT", f.ext)
                    .put("NCA_FILE_MD5SUM", f.md5)
                    .put("FILEURL", r.getString("FILEURL"))
                    .put("FILETHUMBURL", r.getString("FILETHUMBURL"))
                    .put("VALID_YN", r.getString("VALID_YN"))
                    .put("VALID_DATE", r.getString("VALID_DATE")));
        }
        return Util.ok().put("LIST", row(s, req.user())
                .put("NCA_CONTENTS", s.contents)
                .put("SHARE_USER_LIST", userList(s.shareUsers))
                .put("SHARE_GROUP_LIST", groupList(s.shareGroups))
                .put("FILE_LIST", files));
    }

    private static boolean isDate(String s) {
        return s.matches("\\d{12}");
    }

    /**
     * ncaCode (the app's new ObjectId, or the schedule to change), title, contents, place,
     * startDate, endDate, allDay (Y/N), cmsMcode (a calendar the user sees, or empty), shareUsers
     * (uuids) and shareGroups (unit codes), comma separated, removeFiles (file codes). Files
     * uploaded under category calendar with this code are attached.
     */
    private JSONObject save(Http.Req req) {
        Store.User me = req.user();
        String code = req.p("ncaCode");
        String title = req.p("title").trim();
        if (code.isEmpty() || title.isEmpty() || !isDate(req.p("startDate")) || !isDate(req.p("endDate"))
                || req.p("endDate").compareTo(req.p("startDate")) < 0) {
            return Util.result("FAIL");
        }
        MyCal c = calendars.get(req.p("cmsMcode"));
        if (!req.p("cmsMcode").isEmpty() && (c == null || !sees(me, c))) {
            return Util.result("FAIL");
        }
        Schedule s = schedules.get(code);
        if (s == null) {
            s = new Schedule();
            s.code = code;
            s.owner = me;
            s.regdate = Util.now();
            schedules.put(code, s);
        } else if (s.owner != me) {
            return Util.result("PERMISSION_FAIL");
        }
        s.title = title;
        s.contents = req.p("contents");
        s.place = req.p("place");
        s.start = req.p("startDate");
        s.end = req.p("endDate");
        s.allDay = "Y".equals(req.p("allDay"));
        s.calCode = req.p("cmsMcode");
        setShares(s.shareUsers, s.shareGroups, req);
        List<String> remove = Util.split(req.p("removeFiles"), ",");
        s.files.removeIf(f -> remove.contains(f.id));
        List<FileServer.StoredFile> uploaded = pending.remove(code);
        if (uploaded != null) {
            s.files.addAll(uploaded);
        }
        return Util.ok().put("ncaCode", s.code);
    }

    private void setShares(LinkedHashSet<String> users, LinkedHashSet<String> groups, Http.Req req) {
        users.clear();
        for (String uuid : Util.split(req.p("shareUsers"), ",")) {
            if (store.users.containsKey(uuid)) {
                users.add(uuid);
            }
        }
        groups.clear();
        for (String g : Util.split(req.p("shareGroups"), ",")) {
            if (store.units.containsKey(g)) {
                groups.add(g);
            }
        }
    }

    private JSONObject delete(Http.Req req) {
        Schedule s = schedules.get(req.p("ncaCode"));
        if (s == null) {
            return Util.result("NOT_DATA");
        }
        if (s.owner != req.user()) {
            return Util.result("PERMISSION_FAIL");
        }
        schedules.remove(s.code);
        return Util.ok();
    }

    private JSONObject calendarRow(MyCal c, Store.User me) {
        return new JSONObject()
                .put("CMS_MCODE", c.code)
                .put("CMS_NAME", c.name)
                .put("CMS_COLOR", c.color)
                .put("CMS_UID", c.owner.uuid)
                .put("NUR_NIC", c.owner.get("NUR_NIC"))
                .put("CMS_REGDATE", c.regdate)
                .put("OWNER_YN", c.owner == me ? "Y" : "N")
                .put("SHARE_USER_COUNT", c.shareUsers.size())
                .put("SHARE_GROUP_COUNT", c.shareGroups.size());
    }

    /** LIST = the calendars the user owns or that are shared with him. */
    private JSONObject calendarList(Http.Req req) {
        JSONArray list = new JSONArray();
        for (MyCal c : calendars.values()) {
            if (sees(req.user(), c)) {
                list.put(calendarRow(c, req.user()));
            }
        }
        return Util.ok().put("LIST", list);
    }

    private JSONObject calendarDetail(Http.Req req) {
        MyCal c = calendars.get(req.p("cmsMcode"));
        if (c == null || !sees(req.user(), c)) {
            return Util.result("NOT_DATA");
        }
        return Util.ok().put("LIST", calendarRow(c, req.user())
                .put("SHARE_USER_LIST", userList(c.shareUsers))
                .put("SHARE_GROUP_LIST", groupList(c.shareGroups)));
    }

    /** cmsMcode (empty for a new calendar), name, color, shareUsers, shareGroups: CMS_MCODE. */
    private JSONObject calendarSave(Http.Req req) {
        String name = req.p("name").trim();
        if (name.isEmpty()) {
            return Util.result("FAIL");
        }
        MyCal c = calendars.get(req.p("cmsMcode"));
        if (c == null) {
            if (!req.p("cmsMcode").isEmpty()) {
                return Util.result("NOT_DATA");
            }
            c = new MyCal();
            c.code = Util.objectId();
            c.owner = req.user();
            c.regdate = Util.now();
            calendars.put(c.code, c);
        } else if (c.owner != req.user()) {
            return Util.result("PERMISSION_FAIL");
        }
        c.name = name;
        c.color = req.p("color").isEmpty() ? "#4a90d9" : req.p("color");
        setShares(c.shareUsers, c.shareGroups, req);
        return Util.ok().put("CMS_MCODE", c.code);
    }

    /** The calendar goes; its schedules stay with their writers, outside any calendar. */
    private JSONObject calendarDelete(Http.Req req) {
        MyCal c = calendars.get(req.p("cmsMcode"));
        if (c == null) {
            return Util.result("NOT_DATA");
        }
        if (c.owner != req.user()) {
            return Util.result("PERMISSION_FAIL");
        }
        calendars.remove(c.code);
        for (Schedule s : schedules.values()) {
            if (c.code.equals(s.calCode)) {
                s.calCode = "";
            }
        }
        return Util.ok();
    }

    /**
     * ncaCode (a schedule, or a calendar with shareMode=CAL), type U: the share users in the user
     * list envelope (RESHEAD/RESDATA, as UserListFragment reads it); type G: GROUP_LIST =
     * [{NCG_CODE, NCG_FULLNAME}].
     */
    private JSONObject shareList(Http.Req req) {
        LinkedHashSet<String> users = new LinkedHashSet<>();
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        if ("CAL".equals(req.p("shareMode"))) {
            MyCal c = calendars.get(req.p("ncaCode"));
            if (c != null && sees(req.user(), c)) {
                users = c.shareUsers;
                groups = c.shareGroups;
            }
        } else {
            Schedule s = schedules.get(req.p("ncaCode"));
            if (s != null && sees(req.user(), s)) {
                users = s.shareUsers;
                groups = s.shareGroups;
            }
        }
        if ("G".equals(req.p("type"))) {
            return Util.ok().put("GROUP_LIST", groupList(groups));
        }
        List<Store.User> list = new ArrayList<>();
        for (String uuid : users) {
            Store.User u = store.users.get(uuid);
            if (u != null) {
                list.add(u);
            }
        }
        JSONArray rows = Util.array(store.rows(list, req.user()));
        return Util.ok()
                .put("LIST", rows)
                .put("RESHEAD", new JSONObject().put("RESULTMSG", "SUCCESS"))
                .put("RESDATA", new JSONObject()
                        .put("REQUESTRESULT", "0000")
                        .put("USERLIST", rows)
                        .put("PAGESIZE", rows.length())
                        .put("TOTALCNT", rows.length()));
    }
}
