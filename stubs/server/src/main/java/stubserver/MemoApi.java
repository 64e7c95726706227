package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Stands in for the API server's memos (메모): a user's notes for himself or shared with chosen
 * users, with their files, the replies (관련글) under them and who read them. A new memo, a user
 * added to one and a reply reach the others as an "alarm" frame with categoryCode EZ04 (action N
 * memo, R reply) over the WebSocket, as an MQTT push on their devices without one, and in their
 * alarm lists (EZ04 memo, EZ07 reply); the memos a user has not read count for the menu badge.
 */
final class MemoApi {

    /** Separator of the recipient list the app sends (NSBStringUtil.makeRUIDS). */
    private static final String SEP = ":‡:";

    /** A reply under a memo. */
    static final class Reply {
        String code;
        String pcode;
        Store.User author;
        String content;
        String regdate;
        final List<FileServer.StoredFile> files = new ArrayList<>();
    }

    static final class Memo {
        String code;
        Store.User author;
        String content;
        String openYn = "N";
        String replyYn = "Y";
        String regdate;
        /** Users it is shared with -> when each read it ("" not yet). */
        final LinkedHashMap<String, String> readers = new LinkedHashMap<>();
        String authorRead = "";
        final List<FileServer.StoredFile> files = new ArrayList<>();
        final List<Reply> replies = new ArrayList<>();
        /** The latest change the list names: E edited, R replied, N none; by whom and when. */
        String notiFlag = "N";
        Store.User notiUser;
        String notiDate = "";
    }

    private final Store store;
    private final Events events;
    private final LinkedHashMap<String, Memo> memos = new LinkedHashMap<>();
    private FileServer files;

    MemoApi(Store store, Events events) {
        this.store = store;
        this.events = events;
    }

    void register(Http http, FileServer files) {
        this.files = files;
        http.on("/mobile/memo/list", this::list);
        http.on("/mobile/memo/detail", this::detail);
        http.on("/mobile/memo/write", this::write);
        http.on("/mobile/memo/modify", this::modify);
        http.on("/mobile/memo/replyWrite", this::replyWrite);
        http.on("/mobile/memo/replyDelete", this::replyDelete);
        http.on("/mobile/list/receiveUserList", this::receiveUsers);
        store.badgeCounters.put("alarmMemoCount", u -> {
            int n = 0;
            for (Memo m : memos.values()) {
                n += visible(m, u) && (m.author == u ? m.authorRead : m.readers.get(u.uuid)).isEmpty() ? 1 : 0;
            }
            return n;
        });
        store.itemReaders.put("memo", (u, code) -> visible(memos.get(code), u));
        store.itemReaders.put("memo_reply", (u, code) -> {
            for (Memo m : memos.values()) {
                for (Reply r : m.replies) {
                    if (r.code.equals(code)) {
                        return visible(m, u);
                    }
                }
            }
            return false;
        });
        store.timelineItems.put("EZ04", u -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Memo m : sorted()) {
                if (visible(m, u)) {
                    rows.add(row(m, u, false).put("CCODE", "EZ04"));
                }
            }
            return rows;
        });
    }

    private static boolean visible(Memo m, Store.User u) {
        return m != null && (m.author == u || m.readers.containsKey(u.uuid));
    }

    /** Memos, newest first. */
    private List<Memo> sorted() {
        List<Memo> out = new ArrayList<>();
        for (Memo m : memos.values()) {
            out.add(0, m);
        }
        out.sort(Comparator.comparing((Memo m) -> m.regdate).reversed());
        return out;
    }

    /** A memo as beans/Memo and MemoAdapter read it, seen by viewer; the detail adds the replies. */
    private JSONObject row(Memo m, Store.User viewer, boolean detail) {
        Store.User a = m.author;
        String read = m.author == viewer ? m.authorRead : m.readers.getOrDefault(viewer.uuid, "");
        List<JSONObject> receivers = new ArrayList<>();
        for (String uuid : m.readers.keySet()) {
            receivers.add(store.userRow(store.users.get(uuid), viewer).put("NRL_VIEWDATE", m.readers.get(uuid)));
        }
        JSONObject o = new JSONObject()
                .put("NEL_CODE", m.code)
                .put("LCODE", m.code)
                .put("CODE", m.code)
                .put("NMO_CONTENTS", m.content)
                .put("CONTENTS", m.content)
                .put("OPENYN", m.openYn)
                .put("NRL_RUID", String.join(SEP, m.readers.keySet()))
                .put("NEL_FILECNT", String.valueOf(m.files.size()))
                .put("FILECNT", String.valueOf(m.files.size()))
                .put("BOOKMARK_LEVEL", String.valueOf(store.bookmarkLevel(viewer, "EZ04", m.code)))
                .put("REPLY_COUNT", String.valueOf(m.replies.size()))
                .put("SHARE_COUNT", String.valueOf(m.readers.size()))
                .put("REPLY_YN", m.replyYn)
                .put("REPLY_WRITE_YN", m.author == viewer || "Y".equals(m.replyYn) ? "Y" : "N")
                .put("NEL_SUID", a.uuid)
                .put("NUR_UUID", a.uuid)
                .put("NUR_NIC", a.get("NUR_NIC"))
                .put("NUR_NIC_ENG", a.get("NUR_NIC_ENG"))
                .put("USER_PICTURE", a.get("NUR_THUMB_PIC"))
                .put("REGDATE", m.regdate)
                .put("CREATE_DATE", m.regdate)
                .put("NOTI_FLAG", m.notiFlag)
                .put("NOTI_NIC", m.notiUser == null ? "" : m.notiUser.get("NUR_NIC"))
                .put("NOTI_REGDATE", m.notiDate)
                .put("READ_YN", read.isEmpty() ? "N" : "Y")
                .put("RECEIVE_USER", Util.array(receivers))
                .put("ATTACH_IMAGE", Util.array(fileRows(m.files)));
        if (detail) {
            List<JSONObject> replies = new ArrayList<>();
            for (Reply r : m.replies) {
                replies.add(new JSONObject()
                        .put("LCODE", r.code)
                        .put("REPLY_PCODE", r.pcode)
                        .put("REPLY_UID", r.author.uuid)
                        .put("REPLY_NIC", r.author.get("NUR_NIC"))
                        .put("REPLY_NIC_ENG", r.author.get("NUR_NIC_ENG"))
                        .put("REPLY_THUMB_PIC", r.author.get("NUR_THUMB_PIC"))
                        .put("REPLY_CONTENTS", r.content)
                        .put("REPLY_REGDATE", r.regdate)
                        .put("REPLY_ATTACH_IMAGE", Util.array(fileRows(r.files))));
            }
            o.put("REPLY", Util.array(replies));
        }
        return o;
    }

    private static List<JSONObject> fileRows(List<FileServer.StoredFile> list) {
        List<JSONObject> out = new ArrayList<>();
        for (FileServer.StoredFile f : list) {
            out.add(f.row());
        }
        return out;
    }

    /** The files the user uploaded for an item (upload category and code), oldest first. */
    private List<FileServer.StoredFile> uploads(String category, String code, Store.User u) {
        List<FileServer.StoredFile> out = new ArrayList<>();
        for (FileServer.StoredFile f : files.files()) {
            if (category.equals(f.category) && code.equals(f.code) && u.uuid.equals(f.uploader)) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing((FileServer.StoredFile f) -> f.regdate).thenComparing(f -> f.id));
        return out;
    }

    // Endpoints --------------------------------------------------------------------------------

    /**
     * nelStatus (ALL every memo the user sees, TOGETHER the shared ones, ONLY his own not shared,
     * I the bookmarked ones), pageNo, pageSize, offset (CREATE_DATE of the list's top row on later
     * pages: only memos up to it), searchValue (in the text): LIST.
     */
    private JSONObject list(Http.Req req) {
        Store.User me = req.user();
        String status = req.p("nelStatus");
        String value = req.p("searchValue").trim().toLowerCase();
        String offset = req.p("offset");
        List<JSONObject> found = new ArrayList<>();
        for (Memo m : sorted()) {
            boolean in = visible(m, me) && switch (status) {
                case "TOGETHER" -> !m.readers.isEmpty();
                case "ONLY" -> m.author == me && m.readers.isEmpty();
                case "I" -> store.bookmarkLevel(me, "EZ04", m.code) > 0;
                default -> true;
            };
            if (!in || !value.isEmpty() && !m.content.toLowerCase().contains(value)
                    || !offset.isEmpty() && m.regdate.compareTo(offset) > 0) {
                continue;
            }
            found.add(row(m, me, false));
        }
        return Util.ok().put("LIST", Util.array(Util.page(found, req.p("pageNo"), req.p("pageSize"), 10)));
    }

    /** nelCode: LIST = the memo with its replies; the user has read it now. */
    private JSONObject detail(Http.Req req) {
        Store.User me = req.user();
        Memo m = memos.get(req.p("nelCode"));
        if (!visible(m, me)) {
            return Util.result("NOT_DATA");
        }
        JSONObject row = row(m, me, true);
        if (m.author == me) {
            m.authorRead = Util.now();
        } else if (m.readers.get(me.uuid).isEmpty()) {
            m.readers.put(me.uuid, Util.now());
        }
        return Util.ok().put("LIST", row);
    }

    /**
     * nelCode (new code), nmoContents, nelFileCnt, nelOpenYn, nrlRuid (users to share with when
     * nelOpenYn is Y), nelReplyYn: keeps the memo with the files uploaded under its code.
     */
    private JSONObject write(Http.Req req) {
        Store.User me = req.user();
        String code = req.p("nelCode");
        if (code.isEmpty()) {
            return Util.result("FAIL");
        }
        if (memos.containsKey(code)) {
            // the same memo sent again
            return Util.ok();
        }
        Memo m = new Memo();
        m.code = code;
        m.author = me;
        m.content = req.p("nmoContents");
        m.openYn = "Y".equals(req.p("nelOpenYn")) ? "Y" : "N";
        m.replyYn = "N".equals(req.p("nelReplyYn")) ? "N" : "Y";
        m.regdate = Util.now();
        m.authorRead = m.regdate;
        m.files.addAll(uploads("memo", code, me));
        memos.put(code, m);
        share(m, "Y".equals(m.openYn) ? req.p("nrlRuid") : "");
        return Util.ok();
    }

    /**
     * nelCode, nmoContents, nelFileCnt, nelOpenYn, nrlRuid: the author changes his memo's text and
     * the users it is shared with (none when nelOpenYn is N); files uploaded under its code since
     * are added.
     */
    private JSONObject modify(Http.Req req) {
        Store.User me = req.user();
        Memo m = memos.get(req.p("nelCode"));
        if (m == null || m.author != me) {
            return Util.result("NOT_DATA");
        }
        m.content = req.p("nmoContents");
        m.openYn = "Y".equals(req.p("nelOpenYn")) ? "Y" : "N";
        for (FileServer.StoredFile f : uploads("memo", m.code, me)) {
            if (!m.files.contains(f)) {
                m.files.add(f);
            }
        }
        List<String> keep = "Y".equals(m.openYn) ? Util.split(req.p("nrlRuid"), SEP) : List.of();
        m.readers.keySet().retainAll(keep);
        m.notiFlag = "E";
        m.notiUser = me;
        m.notiDate = Util.now();
        for (String uuid : m.readers.keySet()) {
            m.readers.put(uuid, "");
        }
        share(m, String.join(SEP, keep));
        return Util.ok();
    }

    /** Shares the memo with the listed users it is not shared with yet, who are told of it. */
    private void share(Memo m, String ruids) {
        JSONObject detail = new JSONObject()
                .put("NEL_CODE", m.code)
                .put("NIC", m.author.get("NUR_NIC"))
                .put("CONTENTS", m.content)
                .put("USER_PICTURE", m.author.get("NUR_THUMB_PIC"));
        for (String uuid : Util.split(ruids, SEP)) {
            Store.User u = store.users.get(uuid);
            if (u == null || u == m.author || m.readers.containsKey(uuid)) {
                continue;
            }
            m.readers.put(uuid, "");
            store.alarm(u, "EZ04", "", m.code, m.author, m.content);
            tell(u, "N", m.code, m.author, detail);
        }
    }

    /**
     * nmrLcode (the reply's new code), nmrPcode (the memo), nmrContents: keeps the reply with the
     * files uploaded under its code and tells the memo's other users.
     */
    private JSONObject replyWrite(Http.Req req) {
        Store.User me = req.user();
        Memo m = memos.get(req.p("nmrPcode"));
        if (!visible(m, me)) {
            return Util.result("NOT_DATA");
        }
        if (m.author != me && !"Y".equals(m.replyYn)) {
            return Util.result("FAIL");
        }
        String code = req.p("nmrLcode");
        for (Reply x : m.replies) {
            if (x.code.equals(code)) {
                // the same reply sent again
                return Util.ok();
            }
        }
        Reply r = new Reply();
        r.code = code.isEmpty() ? Util.objectId() : code;
        r.pcode = m.code;
        r.author = me;
        r.content = req.p("nmrContents");
        r.regdate = Util.now();
        r.files.addAll(uploads("memo_reply", r.code, me));
        m.replies.add(r);
        m.notiFlag = "R";
        m.notiUser = me;
        m.notiDate = r.regdate;

        // The push opens the memo, so its LCODE is the memo's code (NSBNotificationManager).
        JSONObject detail = new JSONObject()
                .put("LCODE", m.code)
                .put("REPLY_PCODE", m.code)
                .put("REPLY_NIC", me.get("NUR_NIC"))
                .put("REPLY_CONTENTS", r.content)
                .put("REPLY_THUMB_PIC", me.get("NUR_THUMB_PIC"));
        List<Store.User> others = new ArrayList<>();
        others.add(m.author);
        for (String uuid : m.readers.keySet()) {
            others.add(store.users.get(uuid));
        }
        for (Store.User u : others) {
            if (u == me) {
                continue;
            }
            if (u == m.author) {
                m.authorRead = "";
            } else {
                m.readers.put(u.uuid, "");
            }
            store.alarm(u, "EZ07", "", m.code, me, r.content);
            tell(u, "R", r.code, me, detail);
        }
        return Util.ok();
    }

    /** nmrLcode: the reply's author deletes it. */
    private JSONObject replyDelete(Http.Req req) {
        Store.User me = req.user();
        String code = req.p("nmrLcode");
        for (Memo m : memos.values()) {
            for (Reply r : m.replies) {
                if (r.code.equals(code)) {
                    if (r.author != me) {
                        return Util.result("FAIL");
                    }
                    m.replies.remove(r);
                    return Util.ok();
                }
            }
        }
        return Util.result("NOT_DATA");
    }

    /** nelCode: LIST = the users the memo is shared with, with when they read it (NRL_VIEWDATE). */
    private JSONObject receiveUsers(Http.Req req) {
        Store.User me = req.user();
        Memo m = memos.get(req.p("nelCode"));
        if (!visible(m, me)) {
            return Util.result("NOT_DATA");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String uuid : m.readers.keySet()) {
            rows.add(store.userRow(store.users.get(uuid), me).put("NRL_VIEWDATE", m.readers.get(uuid)));
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** An EZ04 alarm frame to the user's connections and a push to his devices without one. */
    private void tell(Store.User u, String action, String objId, Store.User from, JSONObject detail) {
        events.toUser(u.uuid, MailApi.alarm("EZ04", action, detail));
        events.push(store, u, new JSONObject()
                .put("action", action)
                .put("objId", objId)
                .put("categoryCode", "EZ04")
                .put("suid", from.uuid)
                .put("snic", from.get("NUR_NIC"))
                .put("spic", from.get("NUR_THUMB_PIC"))
                .put("ruid", u.uuid)
                .put("regdate", Util.now())
                .put("detailInfo", detail.toString()));
    }
}
