package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's polls (설문): the list, the detail with its question groups and
 * items, voting (one vote per user and item; in a group without multiple choice a vote replaces
 * the user's other vote there) and the voters of an item. Polls come from the seed ("polls"); a
 * poll is open until its end date and shown to its receivers (all users when it names none).
 */
final class PollApi {

    static final class Item {
        String code;
        String contents;
        Group group;
        final LinkedHashSet<String> voters = new LinkedHashSet<>();
    }

    static final class Group {
        String code;
        String title;
        boolean duplication;
        boolean unsigned;
        Poll poll;
        final List<Item> items = new ArrayList<>();
    }

    static final class Poll {
        String code;
        String title;
        String contents;
        Store.User writer;
        String start;
        String end;
        List<String> receivers;
        final List<Group> groups = new ArrayList<>();
        final Map<String, String> readDates = new HashMap<>();
    }

    private final Store store;
    private final LinkedHashMap<String, Poll> polls = new LinkedHashMap<>();
    private final Map<String, Item> items = new HashMap<>();

    PollApi(Store store) {
        this.store = store;
        JSONArray ps = Pages.seed().optJSONArray("polls", new JSONArray());
        for (int i = 0; i < ps.length(); i++) {
            JSONObject o = ps.getJSONObject(i);
            Poll p = new Poll();
            p.code = o.getString("code");
            p.title = o.getString("title");
            p.contents = o.optString("contents", "");
            p.writer = store.users.get(o.getString("writer"));
            p.start = o.getString("start");
            p.end = o.getString("end");
            if (o.has("receivers")) {
                p.receivers = new ArrayList<>();
                for (Object x : o.getJSONArray("receivers")) {
                    p.receivers.add((String) x);
                }
            }
            JSONArray gs = o.getJSONArray("groups");
            for (int g = 0; g < gs.length(); g++) {
                JSONObject go = gs.getJSONObject(g);
                Group grp = new Group();
                grp.code = go.getString("code");
                grp.title = go.getString("title");
                grp.duplication = "Y".equals(go.optString("duplication"));
                grp.unsigned = "Y".equals(go.optString("unsigned"));
                grp.poll = p;
                JSONArray is = go.getJSONArray("items");
                for (int k = 0; k < is.length(); k++) {
                    JSONObject io = is.getJSONObject(k);
                    Item it = new Item();
                    it.code = io.getString("code");
                    it.contents = io.getString("contents");
                    it.group = grp;
                    grp.items.add(it);
                    items.put(it.code, it);
                }
                p.groups.add(grp);
            }
            polls.put(p.code, p);
        }
    }

    void register(Http http) {
        http.on("/mobile/poll/pollList", this::list);
        http.on("/mobile/poll/pollDetail", this::detail);
        http.on("/mobile/poll/newPollSelected", this::vote);
        http.on("/mobile/poll/pollSelectedUserList", this::voters);
    }

    private boolean receives(Store.User u, Poll p) {
        return p.receivers == null || p.receivers.contains(u.uuid) || p.writer == u;
    }

    private static boolean ended(Poll p) {
        return p.end.compareTo(Util.now()) < 0;
    }

    private int receiverCount(Poll p) {
        return p.receivers == null ? store.users.size() : p.receivers.size();
    }

    private static LinkedHashSet<String> voters(Poll p) {
        LinkedHashSet<String> all = new LinkedHashSet<>();
        for (Group g : p.groups) {
            for (Item it : g.items) {
                all.addAll(it.voters);
            }
        }
        return all;
    }

    /** A poll as the app's Poll bean reads it. */
    private JSONObject row(Poll p, Store.User me) {
        Store.User w = p.writer;
        boolean anyUnsigned = p.groups.stream().anyMatch(g -> g.unsigned);
        boolean anyDuplication = p.groups.stream().anyMatch(g -> g.duplication);
        return new JSONObject()
                .put("NPS_SCODE", p.code)
                .put("NPS_TITLE", p.title)
                .put("NPS_CONTENTS", p.contents)
                .put("NPS_UID", w == null ? "" : w.uuid)
                .put("NUR_NIC", w == null ? "" : w.get("NUR_NIC"))
                .put("NUR_NIC_ENG", w == null ? "" : w.get("NUR_NIC_ENG"))
                .put("NUP_NAME", w == null ? "" : w.get("NUP_NAME"))
                .put("NUR_THUMB_PIC", w == null ? "" : w.get("NUR_THUMB_PIC"))
                .put("NPS_START_REGDATE", p.start)
                .put("NPS_END_REGDATE", p.end)
                .put("NPS_DUPLICATION_FLAG", anyDuplication ? "Y" : "N")
                .put("NPS_UNSIGNED_FLAG", anyUnsigned ? "Y" : "N")
                .put("NPS_LIST_ADD_FLAG", "N")
                .put("NPU_POLL_FLAG", voters(p).contains(me.uuid) ? "Y" : "N")
                .put("NPU_POLL_READ_DATE", p.readDates.getOrDefault(me.uuid, ""))
                .put("POLL_COUNT", String.valueOf(voters(p).size()))
                .put("USER_COUNT", String.valueOf(receiverCount(p)))
                .put("RECEIVE_USER_COUNT", String.valueOf(receiverCount(p)))
                .put("POLL_END_YN", ended(p) ? "Y" : "N");
    }

    /** mode=ALL, pageNo, pageSize, searchValue (in title or contents): newest first. */
    private JSONObject list(Http.Req req) {
        String value = req.p("searchValue").trim();
        List<JSONObject> rows = new ArrayList<>();
        List<Poll> all = new ArrayList<>(polls.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Poll p = all.get(i);
            if (receives(req.user(), p) && (value.isEmpty() || p.title.contains(value) || p.contents.contains(value))) {
                rows.add(row(p, req.user()));
            }
        }
        return Util.ok().put("LIST_COUNT", String.valueOf(rows.size()))
                .put("LIST", Util.array(Util.page(rows, req.p("pageNo"), req.p("pageSize"), 50)));
    }

    /** npsScode: LIST = the poll with SELECT_LIST_INFO_GROUP and SELECT_LIST_INFO. */
    private JSONObject detail(Http.Req req) {
        Poll p = polls.get(req.p("npsScode"));
        Store.User me = req.user();
        if (p == null || !receives(me, p)) {
            return Util.result("NOT_DATA");
        }
        p.readDates.putIfAbsent(me.uuid, Util.now());
        JSONArray groups = new JSONArray();
        JSONArray list = new JSONArray();
        for (Group g : p.groups) {
            LinkedHashSet<String> groupVoters = new LinkedHashSet<>();
            for (Item it : g.items) {
                groupVoters.addAll(it.voters);
                list.put(new JSONObject()
                        .put("NPC_CODE", it.code)
                        .put("NPC_SCODE", p.code)
                        .put("NPC_CCODE", g.code)
                        .put("NPC_CONTENTS", it.contents)
                        .put("NPC_COUNT", String.valueOf(it.voters.size()))
                        .put("NPC_ADD_FLAG", "N")
                        .put("MY_POLL_YN", it.voters.contains(me.uuid) ? "Y" : "N"));
            }
            groups.put(new JSONObject()
                    .put("NPI_CCODE", g.code)
                    .put("NPI_SCODE", p.code)
                    .put("NPI_TITLE", g.title)
                    .put("NPI_DUPLICATION_FLAG", g.duplication ? "Y" : "N")
                    .put("NPI_UNSIGNED_FLAG", g.unsigned ? "Y" : "N")
                    .put("NPI_LIST_ADD_FLAG", "N")
                    .put("POLL_COUNT", String.valueOf(groupVoters.size())));
        }
        return Util.ok().put("LIST", row(p, me).put("SELECT_LIST_INFO_GROUP", groups).put("SELECT_LIST_INFO", list));
    }

    /**
     * npcCode, npcScode, npcCcode, duplication, data (Y vote, N take back). A user's vote on an
     * item counts once; without multiple choice his other vote in the group is taken back.
     */
    private JSONObject vote(Http.Req req) {
        Item it = items.get(req.p("npcCode"));
        Store.User me = req.user();
        if (it == null || !it.group.poll.code.equals(req.p("npcScode")) || !it.group.code.equals(req.p("npcCcode"))
                || !receives(me, it.group.poll)) {
            return Util.result("NOT_DATA");
        }
        if (ended(it.group.poll)) {
            return Util.result("POLL_END");
        }
        if ("Y".equals(req.p("data"))) {
            if (!it.group.duplication) {
                it.group.items.forEach(x -> x.voters.remove(me.uuid));
            }
            it.voters.add(me.uuid);
        } else {
            it.voters.remove(me.uuid);
        }
        return Util.ok();
    }

    /** npuCode (an item), pageNo, pageSize: LIST = who voted for it (nobody for an unsigned group). */
    private JSONObject voters(Http.Req req) {
        Item it = items.get(req.p("npuCode"));
        if (it == null || !receives(req.user(), it.group.poll)) {
            return Util.result("NOT_DATA");
        }
        List<Store.User> users = new ArrayList<>();
        if (!it.group.unsigned) {
            for (String uuid : it.voters) {
                Store.User u = store.users.get(uuid);
                if (u != null) {
                    users.add(u);
                }
            }
        }
        return Util.ok().put("LIST", Util.array(store.rows(Util.page(users, req.p("pageNo"), req.p("pageSize"), 50), req.user())));
    }
}
