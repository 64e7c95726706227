package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's people part: user lists and search, the org tree and its members,
 * favourites, friends (also from the phone's contacts and the add-friend page), my groups, and the
 * check before a chat is opened.
 */
final class PeopleApi {

    /** Most favourites a user may have (the app's message names 50). */
    private static final int MAX_FAVORITES = 50;

    private final Store store;
    private final Events events;

    PeopleApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http) {
        http.on("/mobile/user/newUserSearch", this::userSearch);
        http.on("/mobile/group/corpgrouplist", this::orgTree);
        http.on("/group/corpgroupuserlist", this::unitUsers);
        http.on("/mobile/group/getGroupInUserListInfo", this::unitAllUsers);
        http.on("/mobile/user/favoriteUser", req -> favorite(req, true));
        http.on("/mobile/user/unFavoriteUser", req -> favorite(req, false));
        http.on("/cuc/friendFunction", this::friends);
        http.on("/btalk/buddySync", this::buddySync);
        http.on("/btalk/setUserOptBuddySync", this::buddySyncYn);
        http.on("/btalk/buddySearchForAddBuddy", this::buddySearch);
        http.on("/btalk/addBuddy", this::addBuddy);
        http.on("/mobile/myGroup/getMyGroupList", this::myGroups);
        http.on("/mobile/myGroup/getMyGroupAction", this::myGroupAction);
        http.on("/group/mygroupuserlist", this::myGroupUsers);
        http.on("/mobile/message/talkPermission", this::talkPermission);
    }

    /**
     * searchType/searchValue/pageNo/pageSize, optional userListType=friend (friends only) and
     * type=message with sCode (leave out that chat room's members). TOTAL_LIST holds the matches of
     * a search; without a search value DEPART_LIST holds the users of my departments (with
     * userListType=friend: my friends), FAVOR_LIST my favourites, MYGROUP_LIST my groups.
     */
    private JSONObject userSearch(Http.Req req) {
        Store.User me = req.user();
        boolean friendsOnly = "friend".equals(req.p("userListType"));
        Collection<String> excluded = req.p("sCode").isEmpty() ? List.of() : store.roomMembers.apply(req.p("sCode"));

        List<Store.User> base = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if ((!friendsOnly || me.friends.contains(u.uuid)) && !excluded.contains(u.uuid)) {
                base.add(u);
            }
        }

        List<Store.User> found = new ArrayList<>();
        String value = req.p("searchValue").trim();
        if (!value.isEmpty()) {
            for (Store.User u : base) {
                if (matches(u, me, req.p("searchType"), value)) {
                    found.add(u);
                }
            }
        }

        List<Store.User> depart = new ArrayList<>();
        if (friendsOnly) {
            depart.addAll(base);
        } else {
            for (Store.User u : base) {
                for (String unit : u.units) {
                    if (me.units.contains(unit)) {
                        depart.add(u);
                        break;
                    }
                }
            }
        }
        int departCount = (int) depart.stream().filter(u -> u != me).count();

        List<Store.User> favorites = new ArrayList<>();
        for (String uuid : me.favorites) {
            Store.User u = store.users.get(uuid);
            if (u != null && !excluded.contains(uuid)) {
                favorites.add(u);
            }
        }

        List<JSONObject> groups = new ArrayList<>();
        for (Store.MyGroup g : me.myGroups.values()) {
            groups.add(myGroupRow(g));
        }

        return Util.ok()
                .put("TOTAL_LIST_COUNT", String.valueOf(found.size()))
                .put("TOTAL_LIST", Util.array(store.rows(Util.page(found, req.p("pageNo"), req.p("pageSize"), 50), me)))
                .put("PROFILE", store.userRow(me, me))
                .put("FAVOR_LIST", Util.array(store.rows(favorites, me)))
                .put("MYGROUP_LIST", Util.array(groups))
                .put("DEPART_USER_COUNT", String.valueOf(departCount))
                .put("DEPART_LIST", Util.array(store.rows(Util.page(depart, req.p("pageNo"), req.p("pageSize"), 50), me)));
    }

    /** Whether a user matches a search; fields he keeps closed match only for himself. */
    private boolean matches(Store.User u, Store.User me, String type, String value) {
        JSONObject row = store.userRow(u, me);
        String field;
        switch (type) {
            case "depart":
                field = row.getString("NGP_NAME");
                break;
            case "account":
                field = u.userId;
                break;
            case "officephone":
                field = row.getString("EXT_OFFICEPHONE");
                break;
            case "phone":
                field = row.getString("NUR_PHONE");
                break;
            case "email":
                field = row.getString("NUR_EMAIL");
                break;
            case "grade":
                field = row.getString("CGG_NAME");
                break;
            case "position":
                field = row.getString("NUP_NAME");
                break;
            case "hashtag":
                field = row.getString("HASHTAG_LIST");
                break;
            default:
                field = row.getString("NUR_NIC") + " " + row.getString("NUR_NIC_ENG");
                break;
        }
        return field.toLowerCase().contains(value.toLowerCase());
    }

    /**
     * GET ?operation=get_node&id=<unit>: the unit and everything below it in depth-first pre-order,
     * ncgLevel 1 for the unit asked for, with JOIN_GROUP_LIST = my own units.
     */
    private JSONObject orgTree(Http.Req req) {
        Store.Unit root = store.units.get(req.p("id"));
        if (root == null) {
            return Util.result("FAIL");
        }
        JSONArray list = new JSONArray();
        addNode(list, root, 1);
        JSONArray mine = new JSONArray();
        for (String code : req.user().units) {
            Store.Unit u = store.units.get(code);
            if (u != null) {
                mine.put(new JSONObject().put("NCG_CODE", u.code).put("NCG_NAME", u.name));
            }
        }
        return Util.ok().put("LIST", list).put("JOIN_GROUP_LIST", mine);
    }

    private void addNode(JSONArray list, Store.Unit unit, int level) {
        list.put(new JSONObject()
                .put("ncgCode", unit.code)
                .put("ncgName", unit.name)
                .put("ncgLevel", String.valueOf(level))
                .put("parent", unit.parent)
                .put("children", String.valueOf(unit.children.size()))
                .put("userCount", String.valueOf(store.usersIn(unit.code).size())));
        for (Store.Unit c : unit.children) {
            addNode(list, c, level + 1);
        }
    }

    /**
     * The users directly in ncgCode, searched with searchType/searchValue if given. Answered in both
     * envelopes: RESULT/LIST, and RESHEAD/RESDATA which the org user list reads (pages of 20).
     */
    private JSONObject unitUsers(Http.Req req) {
        if (!store.units.containsKey(req.p("ncgCode"))) {
            return Util.result("FAIL");
        }
        List<Store.User> list = new ArrayList<>();
        String value = req.p("searchValue").trim();
        for (Store.User u : store.usersIn(req.p("ncgCode"))) {
            if (value.isEmpty() || matches(u, req.user(), req.p("searchType"), value)) {
                list.add(u);
            }
        }
        return pagedUsers(list, req);
    }

    /** All users of a unit and the units below it (groupMode=corpGroup). */
    private JSONObject unitAllUsers(Http.Req req) {
        Store.Unit root = store.units.get(req.p("groupCode"));
        if (root == null) {
            return Util.result("FAIL");
        }
        LinkedHashSet<Store.User> all = new LinkedHashSet<>();
        for (Store.Unit u : store.subtree(root)) {
            all.addAll(store.usersIn(u.code));
        }
        return Util.ok().put("LIST", Util.array(store.rows(all, req.user())));
    }

    /** nfuSuid: answers the new FAVORITE_YN, and tells the user's own connections. */
    private JSONObject favorite(Http.Req req, boolean add) {
        Store.User me = req.user();
        String target = req.p("nfuSuid");
        if (!store.users.containsKey(target)) {
            return Util.result("FAIL");
        }
        if (add && !me.favorites.contains(target) && me.favorites.size() >= MAX_FAVORITES) {
            return Util.result("MAX_LIMIT");
        }
        if (add) {
            me.favorites.add(target);
        } else {
            me.favorites.remove(target);
        }
        String yn = add ? "Y" : "N";
        events.toUser(me.uuid, Util.message("favoriteUser")
                .put("detailInfo", new JSONObject().put("UID", target).put("FAVORITE_YN", yn)));
        return Util.ok().put("FAVORITE_YN", yn);
    }

    /** mode add|delete, ncfSuid one uuid or several joined by "\r\n". */
    private JSONObject friends(Http.Req req) {
        Store.User me = req.user();
        List<String> uuids = Util.split(req.p("ncfSuid"), "\r\n");
        String mode = req.p("mode");
        if (uuids.isEmpty() || !("add".equals(mode) || "delete".equals(mode))) {
            return Util.result("FAIL");
        }
        for (String uuid : uuids) {
            if (!store.users.containsKey(uuid)) {
                return Util.result("FAIL");
            }
        }
        for (String uuid : uuids) {
            if ("add".equals(mode)) {
                if (!uuid.equals(me.uuid)) {
                    me.friends.add(uuid);
                }
            } else {
                me.friends.remove(uuid);
            }
        }
        return Util.ok();
    }

    /**
     * contact: the phone's contacts (AES JSON array of userId, name, phone). Each other user whose
     * phone has the same digits as a contact's becomes my friend.
     */
    private JSONObject buddySync(Http.Req req) {
        Store.User me = req.user();
        JSONArray contacts = new JSONArray(Crypto.decrypt(Crypto.PARAM_KEY, req.p("contact")));
        for (int i = 0; i < contacts.length(); i++) {
            String phone = AccountApi.digits(contacts.getJSONObject(i).optString("phone"));
            for (Store.User u : store.users.values()) {
                if (u != me && !phone.isEmpty() && phone.equals(AccountApi.digits(u.get("NUR_PHONE")))) {
                    me.friends.add(u.uuid);
                }
            }
        }
        return Util.ok();
    }

    /** userSync Y|N: whether the user's contacts become his friends by themselves. */
    private JSONObject buddySyncYn(Http.Req req) {
        req.user().buddySync = req.p("userSync");
        return Util.ok().put("sync_yn", req.user().buddySync);
    }

    /** paramData {searchValue}: the users, not me nor my friends yet, whose name, id or phone holds it. */
    private JSONObject buddySearch(Http.Req req) {
        Store.User me = req.user();
        JSONObject p = AccountApi.param(req, Crypto.PARAM_KEY);
        if (p == null) {
            return Util.result("FAIL");
        }
        String value = p.optString("searchValue").trim();
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && !me.friends.contains(u.uuid) && (matches(u, me, "nic", value)
                    || matches(u, me, "account", value) || matches(u, me, "phone", value))) {
                found.add(u);
            }
        }
        return Util.ok().put("LIST", Util.array(store.rows(found, me)));
    }

    /** paramData {ncfSuid}: that user becomes my friend; an unknown user is refused. */
    private JSONObject addBuddy(Http.Req req) {
        JSONObject p = AccountApi.param(req, Crypto.PARAM_KEY);
        Store.User u = p == null ? null : store.users.get(p.optString("ncfSuid"));
        if (u == null) {
            return Util.result("FAIL");
        }
        if (u != req.user()) {
            req.user().friends.add(u.uuid);
        }
        return Util.ok();
    }

    private JSONObject myGroups(Http.Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (Store.MyGroup g : req.user().myGroups.values()) {
            list.add(myGroupRow(g));
        }
        return Util.ok().put("LIST", Util.array(list));
    }

    /** mode DELETE with mygCode (the only action the app sends). */
    private JSONObject myGroupAction(Http.Req req) {
        if (!"DELETE".equals(req.p("mode")) || req.user().myGroups.remove(req.p("mygCode")) == null) {
            return Util.result("FAIL");
        }
        return Util.ok();
    }

    private JSONObject myGroupUsers(Http.Req req) {
        Store.MyGroup g = req.user().myGroups.get(req.p("mygCode"));
        if (g == null) {
            return Util.result("FAIL");
        }
        List<Store.User> list = new ArrayList<>();
        for (String uuid : g.members) {
            Store.User u = store.users.get(uuid);
            if (u != null) {
                list.add(u);
            }
        }
        return pagedUsers(list, req);
    }

    /**
     * ruids (comma-joined): may the user open a chat with them? No one to check is no refusal: the
     * screens that ask with an empty selection (my group's chat with all its members) check the
     * list themselves.
     */
    private JSONObject talkPermission(Http.Req req) {
        List<String> uuids = Util.split(req.p("ruids"), ",");
        for (String uuid : uuids) {
            if (!store.users.containsKey(uuid)) {
                return Util.result("FAIL");
            }
        }
        return Util.ok();
    }

    private JSONObject myGroupRow(Store.MyGroup g) {
        return new JSONObject()
                .put("MYG_CODE", g.code)
                .put("MYG_NAME", g.name)
                .put("MYG_ORDER", g.order)
                .put("MYG_REGDATE", g.regdate)
                .put("USER_COUNT", String.valueOf(g.members.size()));
    }

    /** One page (of at most 20) of users in both envelopes the app reads user lists in. */
    private JSONObject pagedUsers(List<Store.User> all, Http.Req req) {
        int size = Math.min(Util.toInt(req.p("pageSize"), 20), 20);
        List<JSONObject> page = store.rows(Util.page(all, req.p("pageNo"), String.valueOf(size), 20), req.user());
        JSONArray rows = Util.array(page);
        return Util.ok()
                .put("LIST", rows)
                .put("RESHEAD", new JSONObject().put("RESULTMSG", "SUCCESS"))
                .put("RESDATA", new JSONObject()
                        .put("REQUESTRESULT", "0000")
                        .put("USERLIST", rows)
                        .put("PAGESIZE", page.size())
                        .put("TOTALCNT", all.size()));
    }
}
