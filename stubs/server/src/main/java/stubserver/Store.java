package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the servers' database. Everything the server keeps, in memory, starting each run
 * from the seed file: users, org units, favourites, friends, my groups, devices, sessions and
 * tickets. Features lock on the store while they read or change it (Http and the WebSocket server
 * do that around every call).
 */
final class Store {

    /** Profile fields of a user as the app reads them (beans/UserInfo), kept in User.info. */
    static final String[] PROFILE_KEYS = {
            "NUR_NAME", "NUR_NIC", "NUR_NIC_ENG", "NUR_GRADE", "CGG_NAME", "NUP_NAME", "NUR_EMAIL", "NUR_PHONE",
            "EXT_OFFICEPHONE", "NUR_STATUS", "NUR_INTRO", "NUR_BIRTHDAY", "NUR_ADDRESS", "NUR_PIC", "NUR_THUMB_PIC",
            "HASHTAG_LIST", "NUR_EMAIL_OPENYN", "NUR_PHONE_OPENYN", "NUR_GRADE_OPENYN", "NUR_BIRTHDAY_OPENYN",
            "NUR_ADDRESS_OPENYN", "NGP_USE_ENDDATE", "NUR_BATCH_TYPE", "NUR_CHANGE_PW_TYPE", "NUR_WITH_GROUP",
            "CHANGE_PWD_FLAG"};

    /** Fields that the user's open settings hide from other users (value, open-setting key). */
    static final String[][] CLOSABLE = {
            {"NUR_EMAIL", "NUR_EMAIL_OPENYN"}, {"NUR_PHONE", "NUR_PHONE_OPENYN"},
            {"NUR_BIRTHDAY", "NUR_BIRTHDAY_OPENYN"}, {"NUR_ADDRESS", "NUR_ADDRESS_OPENYN"},
            {"NUR_GRADE", "NUR_GRADE_OPENYN"}, {"CGG_NAME", "NUR_GRADE_OPENYN"}};

    static final class Unit {
        String code;
        String name;
        String parent;
        final List<Unit> children = new ArrayList<>();
    }

    static final class MyGroup {
        String code;
        String name;
        String order;
        String regdate;
        final LinkedHashSet<String> members = new LinkedHashSet<>();
    }

    static final class Device {
        String id;
        String type;
        String name;
        String regdate;
        String update;
    }

    static final class User {
        String uuid;
        String userId;
        String password;
        final JSONObject info = new JSONObject();
        final List<String> units = new ArrayList<>();
        final LinkedHashSet<String> favorites = new LinkedHashSet<>();
        final LinkedHashSet<String> friends = new LinkedHashSet<>();
        /** Y when his phone's contacts become his friends by themselves (the buddy sync page's choice). */
        String buddySync = "N";
        final LinkedHashMap<String, MyGroup> myGroups = new LinkedHashMap<>();
        final LinkedHashMap<String, Device> devices = new LinkedHashMap<>();
        JSONObject permission = new JSONObject();
        List<String> allowedIp = null;

        String get(String key) {
            return info.optString(key, "");
        }
    }

    /** A login ("Tomcat" side, cookie JSESSIONID). */
    static final class Session {
        String id;
        User user;
        Device device;
        /** Set when the same user logged in on another mobile device: that device's name. */
        String newConnectDeviceName;
    }

    /** A real-time session ("node" side, cookie jsessionid), made by POST /session/userAuth. */
    static final class RealtimeSession {
        String id;
        Session session;
        String clientType;
        String deviceId;
        String deviceName;
    }

    final JSONObject app;
    final JSONObject company;
    final JSONObject permission;
    final LinkedHashMap<String, Unit> units = new LinkedHashMap<>();
    final LinkedHashMap<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> realtimeTickets = new HashMap<>();
    final Map<String, RealtimeSession> realtime = new HashMap<>();
    /** One-time login codes of the sign-in from another app (SsoApi) -> their user. */
    final Map<String, User> ssoCodes = new HashMap<>();

    /**
     * Members of a chat room by its scode, for user searches that leave out a room's members. The
     * chat feature sets it; until then no room has members.
     */
    Function<String, Collection<String>> roomMembers = scode -> List.of();

    /**
     * Menu badge counters by the key /mobile/common/badgeCountInfo answers with; a feature that
     * keeps unread items puts its counter here. Keys without a counter answer 0.
     */
    final LinkedHashMap<String, ToIntFunction<User>> badgeCounters = new LinkedHashMap<>();

    /** One entry of a user's alarm list (beans/Alarm, /mobile/common/totalAlarm). */
    static final class Alarm {
        String code;
        /** EZ03 chat, EZ04 memo, EZ07 memo reply, EZ10 note, EZ12 dmail. */
        String ccode;
        /** For EZ10: EZ0001 the note was read, EZ0002 a reserved note was sent. */
        String subCcode;
        /** The item a tap opens: the memo's code for EZ04 and EZ07, the note's for EZ10. */
        String pcode;
        User owner;
        /** The other user the alarm names: who wrote, replied or read, or who received. */
        User sender;
        String contents;
        String regdate;
        boolean read;
    }

    /**
     * Alarm lists by user uuid, oldest first. Features add to them through alarm() for each event
     * they deliver to a user; /mobile/common/totalAlarm lists them.
     */
    final Map<String, List<Alarm>> alarms = new HashMap<>();

    /**
     * Bookmarks by user uuid: ccode + ":" + item code (EZ03 chat room by scode, EZ04 memo, EZ10
     * note, EZ12 dmail) -> level 1..5, the latest bookmarked last. /mobile/bookmark/transBookMark
     * keeps them; features answer BOOKMARK_LEVEL, BOOKMARK_YN and their bookmark ("I") lists through
     * bookmarkLevel and bookmarked.
     */
    final Map<String, LinkedHashMap<String, Integer>> bookmarks = new HashMap<>();

    /**
     * Items a user can see, by category code, as timeline rows (beans/AllItems: CCODE, LCODE, CODE,
     * CONTENTS, REGDATE, NIC, ...): EZ03 one row per chat message with LCODE its room's scode, EZ04
     * one per memo, EZ10 one per note. The chat, memo and note features put theirs here;
     * /mobile/bookmark/listBookMark searches them and lists the bookmarked ones.
     */
    final LinkedHashMap<String, Function<User, List<JSONObject>>> timelineItems = new LinkedHashMap<>();

    /**
     * Whether a user may see the item of an upload category (memo, memo_reply, note, dmail, ...) by
     * its code. The feature of the category puts its rule here; the file box lists a file to its
     * uploader, to the members of its chat room, and to those its item's rule admits.
     */
    final Map<String, BiPredicate<User, String>> itemReaders = new HashMap<>();

    Store(Path seedFile) throws Exception {
        JSONObject seed = new JSONObject(Files.readString(seedFile, StandardCharsets.UTF_8));
        app = seed.getJSONObject("app");
        company = seed.getJSONObject("company");
        permission = seed.getJSONObject("permission");

        JSONArray us = seed.getJSONArray("units");
        for (int i = 0; i < us.length(); i++) {
            JSONObject o = us.getJSONObject(i);
            Unit u = new Unit();
            u.code = o.getString("code");
            u.name = o.getString("name");
            u.parent = o.optString("parent", "");
            units.put(u.code, u);
        }
        for (Unit u : units.values()) {
            Unit p = units.get(u.parent);
            if (p != null) {
                p.children.add(u);
            }
        }

        JSONArray list = seed.getJSONArray("users");
        String regdate = Util.now();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            User u = new User();
            u.uuid = o.getString("uuid");
            u.userId = o.getString("id");
            u.password = o.getString("password");
            for (String k : PROFILE_KEYS) {
                u.info.put(k, o.optString(k, ""));
            }
            o.getJSONArray("units").forEach(x -> u.units.add((String) x));
            o.optJSONArray("favorites", new JSONArray()).forEach(x -> u.favorites.add((String) x));
            o.optJSONArray("friends", new JSONArray()).forEach(x -> u.friends.add((String) x));
            JSONArray gs = o.optJSONArray("myGroups", new JSONArray());
            for (int g = 0; g < gs.length(); g++) {
                JSONObject go = gs.getJSONObject(g);
                MyGroup mg = new MyGroup();
                mg.code = go.getString("code");
                mg.name = go.getString("name");
                mg.order = String.valueOf(g + 1);
                mg.regdate = regdate;
                go.getJSONArray("members").forEach(x -> mg.members.add((String) x));
                u.myGroups.put(mg.code, mg);
            }
            u.permission = o.optJSONObject("permission", new JSONObject());
            if (o.has("allowedIp")) {
                u.allowedIp = new ArrayList<>();
                for (Object x : o.getJSONArray("allowedIp")) {
                    u.allowedIp.add((String) x);
                }
            }
            users.put(u.uuid, u);
        }
    }

    User userById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equalsIgnoreCase(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The user's permission: the seed's company permission with the user's own entries over it. */
    JSONObject permissionOf(User u) {
        JSONObject p = new JSONObject(permission.toString());
        for (String k : u.permission.keySet()) {
            Object v = u.permission.get(k);
            if (v instanceof JSONObject && p.optJSONObject(k) != null) {
                JSONObject inner = p.getJSONObject(k);
                JSONObject over = (JSONObject) v;
                over.keySet().forEach(x -> inner.put(x, over.get(x)));
            } else {
                p.put(k, v);
            }
        }
        return p;
    }

    boolean ipAllowed(User u, String ip) {
        return u.allowedIp == null || u.allowedIp.contains(ip);
    }

    /** The unit a user belongs to first (his department). */
    Unit primaryUnit(User u) {
        return u.units.isEmpty() ? null : units.get(u.units.get(0));
    }

    /** Names from below the company down to the unit, e.g. "연구개발본부 > 개발1팀". */
    String fullName(Unit unit) {
        List<String> names = new ArrayList<>();
        for (Unit x = unit; x != null && units.containsKey(x.parent); x = units.get(x.parent)) {
            names.add(0, x.name);
        }
        return String.join(" > ", names);
    }

    /** Users directly in a unit, in seed order. */
    List<User> usersIn(String unitCode) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.units.contains(unitCode)) {
                out.add(u);
            }
        }
        return out;
    }

    /** The unit and all units below it, parents before children. */
    List<Unit> subtree(Unit root) {
        List<Unit> out = new ArrayList<>();
        out.add(root);
        for (Unit c : root.children) {
            out.addAll(subtree(c));
        }
        return out;
    }

    /**
     * A user as the app's user rows read it (beans/UserInfo), seen by viewer: fields the user
     * keeps closed are empty for everybody but himself.
     */
    JSONObject userRow(User u, User viewer) {
        JSONObject o = new JSONObject();
        o.put("NUR_UUID", u.uuid);
        o.put("NUR_USERID", u.userId);
        for (String k : PROFILE_KEYS) {
            if (!k.equals("CHANGE_PWD_FLAG")) {
                o.put(k, u.get(k));
            }
        }
        if (viewer != u) {
            for (String[] c : CLOSABLE) {
                if (!"Y".equals(u.get(c[1]))) {
                    o.put(c[0], "");
                }
            }
        }
        Unit unit = primaryUnit(u);
        o.put("NGP_CODE", unit == null ? "" : unit.code);
        o.put("NGP_NAME", unit == null ? "" : unit.name);
        o.put("GROUP_FULL_NAME", unit == null ? "" : fullName(unit));
        o.put("NUR_GCODE", company.getString("code"));
        o.put("FAVORITE_YN", viewer != null && viewer.favorites.contains(u.uuid) ? "Y" : "N");
        o.put("FRIEND_YN", viewer != null && viewer.friends.contains(u.uuid) ? "Y" : "N");
        return o;
    }

    List<JSONObject> rows(Collection<User> list, User viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (User u : list) {
            out.add(userRow(u, viewer));
        }
        return out;
    }

    /** Ends a login together with its real-time sessions; returns the real-time ids ended. */
    List<String> endSession(Session s) {
        sessions.remove(s.id);
        realtimeTickets.values().removeIf(x -> x == s);
        List<String> ended = new ArrayList<>();
        realtime.values().removeIf(r -> {
            if (r.session == s) {
                ended.add(r.id);
                return true;
            }
            return false;
        });
        return ended;
    }

    /** Adds an alarm to a user's list (see Alarm). */
    Alarm alarm(User to, String ccode, String subCcode, String pcode, User from, String contents) {
        Alarm a = new Alarm();
        a.code = Util.objectId();
        a.ccode = ccode;
        a.subCcode = subCcode;
        a.pcode = pcode;
        a.owner = to;
        a.sender = from;
        a.contents = contents;
        a.regdate = Util.now();
        alarms.computeIfAbsent(to.uuid, k -> new ArrayList<>()).add(a);
        return a;
    }

    /** The level a user gave an item, 0 when he has not bookmarked it. */
    int bookmarkLevel(User u, String ccode, String code) {
        Map<String, Integer> m = bookmarks.get(u.uuid);
        return m == null ? 0 : m.getOrDefault(ccode + ":" + code, 0);
    }

    /** Codes of a user's bookmarked items of a category, the latest bookmarked first. */
    List<String> bookmarked(User u, String ccode) {
        List<String> out = new ArrayList<>();
        for (String key : bookmarks.getOrDefault(u.uuid, new LinkedHashMap<>()).keySet()) {
            if (key.startsWith(ccode + ":")) {
                out.add(0, key.substring(ccode.length() + 1));
            }
        }
        return out;
    }
}
