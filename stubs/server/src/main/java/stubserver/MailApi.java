package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's mail (메일, "dmail", tab 3) and notes (쪽지): messages from one
 * user to others, with the read state of each recipient, kept in boxes (all, received, sent,
 * reserved, unread, bookmarked), withdrawn by the sender, deleted by each user for himself, sent
 * at a reserved time, and carrying the files uploaded under their code. A delivery reaches each
 * recipient as an "alarm" frame (categoryCode EZ12 dmail, EZ10 note) over the WebSocket, as an
 * MQTT push on his devices without one, and in his alarm list; the unread ones count for the menu
 * badges. The web pages the dmail detail and write screens load are served from
 * pages/resources/mobile/common and eden_common (Pages). Dmails the groupware sent come from the
 * seed ("dmails", marked by ETC_CODE); a receiver confirms or answers one (/api/synergyApiCall).
 */
final class MailApi {

    /** Separator of the recipient lists the app sends (NSBStringUtil.makeRUIDS). */
    private static final String SEP = ":‡:";

    /** One recipient of a message. */
    static final class Recipient {
        Store.User user;
        /** R receiver, C reference (참조), H hidden reference (숨은 참조); a note has R only. */
        String type;
        String readDate = "";
        boolean deleted;
        /** The receiver's groupware action on the dmail (read, reply) and its content. */
        String apiMode = "";
        String apiContent = "";
    }

    /** A dmail or a note. */
    static final class Message {
        /** "dmail" or "note", also the upload category of its files. */
        String kind;
        String code;
        String pcode = "";
        String title = "";
        String content = "";
        String html = "";
        /** The dmail's job type (O, S, H, G), shown as DMAIL_MODE. */
        String jobType = "";
        /** write, reply, allreply or forward. */
        String writeMode = "";
        /** Whether the sender asked to see who read it (수신확인). */
        String receiveYn = "N";
        String notConfirmSendYn = "N";
        String replyNeedYn = "N";
        /** Each recipient sees only himself among the recipients (개별 발송). */
        String eachYn = "N";
        String myReceiveYn = "N";
        String rejectYn = "N";
        String securityYn = "N";
        String reservYn = "N";
        /** yyyyMMddHHmmssSSS of a reserved sending. */
        String reservDate = "";
        String dday = "";
        /** The groupware's mark on a dmail it sent (seed), else empty. */
        String etcCode = "";
        Store.User sender;
        /** When it was sent (for a reserved message, when it went out). */
        String regdate;
        final LinkedHashMap<String, Recipient> recipients = new LinkedHashMap<>();
        final List<FileServer.StoredFile> files = new ArrayList<>();
        /** False while a reserved message waits for its time. */
        boolean delivered;
        boolean withdrawn;
        boolean senderDeleted;

        String ccode() {
            return "dmail".equals(kind) ? "EZ12" : "EZ10";
        }
    }

    private final Store store;
    private final Events events;
    private final LinkedHashMap<String, Message> messages = new LinkedHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "reserved-mail");
        t.setDaemon(true);
        return t;
    });
    private FileServer files;

    MailApi(Store store, Events events) {
        this.store = store;
        this.events = events;
        for (Object x : Pages.seed().optJSONArray("dmails", new JSONArray())) {
            JSONObject o = (JSONObject) x;
            Message m = new Message();
            m.kind = "dmail";
            m.code = o.getString("code");
            m.title = o.getString("title");
            m.content = o.getString("contents");
            m.etcCode = o.getString("etcCode");
            m.sender = store.users.get(o.getString("writer"));
            m.regdate = o.getString("regdate");
            m.delivered = true;
            for (Object uuid : o.getJSONArray("receivers")) {
                addRecipients(m, (String) uuid, "R");
            }
            m.recipients.values().forEach(r -> r.readDate = o.optString("readDate"));
            messages.put(m.code, m);
        }
    }

    void register(Http http, FileServer files) {
        this.files = files;
        http.on("/mobile/dmail/dmailList", req -> list(req, "dmail"));
        http.on("/mobile/dmail/dmailDetail", req -> detail(req, req.p("dmlCode"), "dmail"));
        http.on("/mobile/dmail/write", this::writeDmail);
        http.on("/mobile/dmail/dmailDelete", req -> delete(req, req.p("dmlCode"), "dmail"));
        http.on("/mobile/dmail/damilReservDelete", req -> reservDelete(req, req.p("dmlCode"), "dmail"));
        http.on("/mobile/dmail/dmailReadChange", this::readChange);
        http.on("/mobile/dmail/noteReadUpdateForCount", this::readAll);
        http.on("/mobile/damil/receiveUserList", req -> receiveUsers(req, req.p("dmlCode"), "dmail"));
        http.on("/pc/dmail/dmailWithdraw", req -> withdraw(req, req.p("dmlCode")));
        http.on("/api/synergyApiCall", this::apiCall);

        http.on("/mobile/note/noteList", req -> list(req, "note"));
        http.on("/mobile/note/noteDetail", req -> detail(req, req.p("nteCode"), "note"));
        http.on("/mobile/note/write", this::writeNote);
        http.on("/mobile/note/noteDelete", req -> delete(req, req.p("nteCode"), "note"));
        http.on("/mobile/note/noteReservDelete", req -> reservDelete(req, req.p("nteCode"), "note"));
        http.on("/mobile/note/receiveUserList", req -> receiveUsers(req, req.p("nteCode"), "note"));
        // The app withdraws notes and dmails alike through this path.
        http.on("/mobile/note/noteWithdraw", req -> withdraw(req, req.p("nteCode")));

        http.prefix("/resources/mobile/common/", Pages::serve);
        http.prefix("/resources/mobile/eden_common/", Pages::serve);

        store.badgeCounters.put("alarmDmailCount", u -> count(u, "dmail"));
        store.badgeCounters.put("alarmNoteCount", u -> count(u, "note"));
        store.itemReaders.put("dmail", (u, code) -> visible(messages.get(code), u, "dmail"));
        store.itemReaders.put("note", (u, code) -> visible(messages.get(code), u, "note"));
        store.timelineItems.put("EZ10", u -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Message m : sorted("note")) {
                if (inBox(m, u, "ALL")) {
                    rows.add(noteRow(m, u, !received(m, u), false).put("CCODE", "EZ10"));
                }
            }
            return rows;
        });
    }

    // Boxes ------------------------------------------------------------------------------------

    private boolean received(Message m, Store.User u) {
        Recipient r = m.recipients.get(u.uuid);
        return m.delivered && r != null && !r.deleted;
    }

    private boolean sent(Message m, Store.User u) {
        return m.sender == u && !m.senderDeleted;
    }

    /** Whether the message is in the user's box: ALL, R received, S sent, B reserved, N unread, I bookmarked. */
    private boolean inBox(Message m, Store.User u, String mode) {
        switch (mode) {
            case "R":
                return received(m, u);
            case "S":
                return sent(m, u) && m.delivered;
            case "B":
                return sent(m, u) && !m.delivered;
            case "N":
                return received(m, u) && m.recipients.get(u.uuid).readDate.isEmpty();
            case "I":
                return (sent(m, u) || received(m, u)) && store.bookmarkLevel(u, m.ccode(), m.code) > 0;
            default:
                return sent(m, u) || received(m, u);
        }
    }

    private boolean visible(Message m, Store.User u, String kind) {
        return m != null && kind.equals(m.kind) && (sent(m, u) || received(m, u));
    }

    private int count(Store.User u, String kind) {
        int n = 0;
        for (Message m : messages.values()) {
            if (kind.equals(m.kind) && inBox(m, u, "N")) {
                n++;
            }
        }
        return n;
    }

    /** Messages of a kind, newest first. */
    private List<Message> sorted(String kind) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages.values()) {
            if (kind.equals(m.kind)) {
                out.add(0, m);
            }
        }
        out.sort(Comparator.comparing((Message m) -> m.regdate).reversed());
        return out;
    }

    /** Recipients the viewer may see: all for the sender, else no hidden ones but himself, only himself if sent one by one. */
    private List<Recipient> shownRecipients(Message m, Store.User viewer) {
        List<Recipient> out = new ArrayList<>();
        for (Recipient r : m.recipients.values()) {
            boolean self = r.user == viewer;
            if (m.sender == viewer || self || !"H".equals(r.type) && !"Y".equals(m.eachYn)) {
                out.add(r);
            }
        }
        return out;
    }

    // Rows -------------------------------------------------------------------------------------

    /**
     * A dmail as beans/Dmail and DmailAdapter read it, seen by viewer as its sender (TYPE S) or a
     * recipient (TYPE R); the detail adds the body, recipients and files.
     */
    private JSONObject dmailRow(Message m, Store.User viewer, boolean asSender, boolean detail) {
        Store.User s = m.sender;
        Recipient mine = m.recipients.get(viewer.uuid);
        boolean hide = m.withdrawn && !asSender;
        List<Recipient> shown = shownRecipients(m, viewer);
        JSONObject o = new JSONObject()
                .put("CODE", m.code)
                .put("PCODE", m.pcode)
                .put("TITLE", m.title)
                .put("mode", m.writeMode)
                .put("W_UID", s.uuid)
                .put("W_NIC", s.get("NUR_NIC"))
                .put("W_NIC_ENG", s.get("NUR_NIC_ENG"))
                .put("W_GRADE", s.get("CGG_NAME"))
                .put("NUR_THUMB_PIC", s.get("NUR_THUMB_PIC"))
                .put("REGDATE", m.regdate)
                .put("SCODE", "")
                .put("TYPE", asSender ? "S" : "R")
                .put("BOOKMARK_YN", store.bookmarkLevel(viewer, "EZ12", m.code) > 0 ? "Y" : "N")
                .put("RESERV_YN", m.reservYn)
                .put("RESERV_DATE", m.reservDate)
                .put("NTE_RECEIVE_YN", m.receiveYn)
                .put("NTE_REJECT_YN", "N")
                .put("NTE_NOTI_YN", "N")
                .put("SECURITY_YN", m.securityYn)
                .put("READ_YN", asSender || mine == null || !mine.readDate.isEmpty() ? "Y" : "N")
                .put("FILE_CNT", String.valueOf(hide ? 0 : m.files.size()))
                .put("WITHDRAW_YN", m.withdrawn ? "Y" : "N")
                .put("DML_CHAR_FILTER", "")
                .put("USER_COUNT", String.valueOf(shown.size()))
                .put("DMAIL_MODE", m.jobType)
                .put("ETC_CODE", m.etcCode)
                .put("EACH_YN", m.eachYn)
                .put("MY_RECEIVE_YN", m.myReceiveYn)
                .put("NOT_CONFIRM_SEND_YN", m.notConfirmSendYn)
                .put("REPLY_NEED_YN", m.replyNeedYn)
                .put("DML_DDAY", m.dday);
        firstRecipient(o, shown, "R_UID", "R_NIC", "R_NIC_ENG", "R_GRADE", "R_PIC");
        if (detail) {
            o.put("CONTENTS", hide ? "" : m.content);
            o.put("CONTENT_HTML", hide ? "" : m.html);
            o.put("RECEIVE_USER", Util.array(recipientRows(shown, viewer)));
            o.put("ATTACH_IMAGE", Util.array(hide ? List.of() : fileRows(m)));
        }
        return o;
    }

    /** A note as beans/Note and NoteAdapter read it (NRU_TYPE S for the sender's view, R for a recipient's). */
    private JSONObject noteRow(Message m, Store.User viewer, boolean asSender, boolean detail) {
        Store.User s = m.sender;
        Recipient mine = m.recipients.get(viewer.uuid);
        List<Recipient> shown = shownRecipients(m, viewer);
        JSONObject o = new JSONObject()
                .put("NTE_CODE", m.code)
                .put("CODE", m.code)
                .put("NTE_PCODE", m.pcode)
                .put("NTE_SCODE", m.code)
                .put("NUR_UUID", s.uuid)
                .put("NUR_NIC", s.get("NUR_NIC"))
                .put("NUR_NIC_ENG", s.get("NUR_NIC_ENG"))
                .put("NUR_THUMB_PIC", s.get("NUR_THUMB_PIC"))
                .put("GRADE", s.get("CGG_NAME"))
                .put("NTE_CONTENT", m.content)
                .put("CONTENTS", m.content)
                .put("NTE_CONTENT_HTML", "")
                .put("NTE_REGDATE", m.regdate)
                .put("REGDATE", m.regdate)
                .put("mode", m.writeMode)
                .put("NRU_TYPE", asSender ? "S" : "R")
                .put("READ_YN", asSender || mine == null || !mine.readDate.isEmpty() ? "Y" : "N")
                .put("FILE_CNT", String.valueOf(m.files.size()))
                .put("BOOKMARK_YN", store.bookmarkLevel(viewer, "EZ10", m.code) > 0 ? "Y" : "N")
                .put("NTE_RESERV_YN", m.reservYn)
                .put("NTE_RECEIVE_YN", m.receiveYn)
                .put("NTE_REJECT_YN", m.rejectYn)
                .put("NTE_SECURITY_YN", m.securityYn)
                .put("NTE_NOTI_YN", "N")
                .put("NTE_WITHDRAW_YN", m.withdrawn ? "Y" : "N")
                .put("NTE_CHAR_FILTER", "")
                .put("USER_COUNT", String.valueOf(shown.size()));
        firstRecipient(o, shown, "RUID", "RNIC", "RNIC_ENG", "RGRADE", "RPIC");
        if (detail) {
            o.put("RECEIVE_USER", Util.array(recipientRows(shown, viewer)));
            o.put("ATTACH_IMAGE", Util.array(fileRows(m)));
        }
        return o;
    }

    private static void firstRecipient(JSONObject o, List<Recipient> shown, String uid, String nic, String nicEng,
            String grade, String pic) {
        Store.User r = shown.isEmpty() ? null : shown.get(0).user;
        o.put(uid, r == null ? "" : r.uuid);
        o.put(nic, r == null ? "" : r.get("NUR_NIC"));
        o.put(nicEng, r == null ? "" : r.get("NUR_NIC_ENG"));
        o.put(grade, r == null ? "" : r.get("CGG_NAME"));
        o.put(pic, r == null ? "" : r.get("NUR_THUMB_PIC"));
    }

    /**
     * Recipients as user rows with their kind (NRU_TYPE R, C, H), read time (NRU_READ_DATE) and
     * groupware action (API_MODE, API_CONTENT).
     */
    private List<JSONObject> recipientRows(List<Recipient> shown, Store.User viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Recipient r : shown) {
            out.add(store.userRow(r.user, viewer).put("NRU_TYPE", r.type).put("NRU_READ_DATE", r.readDate)
                    .put("API_MODE", r.apiMode).put("API_CONTENT", r.apiContent));
        }
        return out;
    }

    private static List<JSONObject> fileRows(Message m) {
        List<JSONObject> out = new ArrayList<>();
        for (FileServer.StoredFile f : m.files) {
            out.add(f.row());
        }
        return out;
    }

    // Endpoints --------------------------------------------------------------------------------

    /**
     * mode (ALL, R, S, B, N, I), pageNo, pageSize, offset (REGDATE of the list's top row on later
     * pages: only rows up to it), searchType / searchValue (a dmail's title, a note's text):
     * LIST_COUNT (int) and LIST.
     */
    private JSONObject list(Http.Req req, String kind) {
        Store.User me = req.user();
        String mode = req.p("mode").isEmpty() ? "ALL" : req.p("mode");
        String value = req.p("searchValue").trim().toLowerCase();
        String offset = req.p("offset");
        List<JSONObject> found = new ArrayList<>();
        for (Message m : sorted(kind)) {
            if (!inBox(m, me, mode)) {
                continue;
            }
            if (!value.isEmpty() && !("dmail".equals(kind) ? m.title : m.content).toLowerCase().contains(value)) {
                continue;
            }
            boolean asSender = "S".equals(mode) || "B".equals(mode) || !received(m, me);
            found.add("dmail".equals(kind) ? dmailRow(m, me, asSender, false) : noteRow(m, me, asSender, false));
        }
        int total = found.size();
        if (!offset.isEmpty()) {
            found.removeIf(o -> o.getString("REGDATE").compareTo(offset) > 0);
        }
        return Util.ok().put("LIST_COUNT", total)
                .put("LIST", Util.array(Util.page(found, req.p("pageNo"), req.p("pageSize"), 50)));
    }

    /**
     * dmlCode / nteCode: LIST = the message with its body, recipients and files. A recipient who
     * opens it has read it: the read time is kept, his other screens get action R (dmail), and
     * the sender of a note that asked for it gets a "read" alarm.
     */
    private JSONObject detail(Http.Req req, String code, String kind) {
        Store.User me = req.user();
        Message m = messages.get(code);
        if (!visible(m, me, kind)) {
            return Util.result("NOT_DATA");
        }
        boolean asSender = !received(m, me);
        JSONObject row = "dmail".equals(kind) ? dmailRow(m, me, asSender, true) : noteRow(m, me, asSender, true);
        if (!m.withdrawn) {
            markRead(m, me);
        }
        return Util.ok().put("LIST", row);
    }

    private void markRead(Message m, Store.User me) {
        Recipient r = m.recipients.get(me.uuid);
        if (!received(m, me) || !r.readDate.isEmpty()) {
            return;
        }
        r.readDate = Util.now();
        if ("dmail".equals(m.kind)) {
            events.toUser(me.uuid, alarm("EZ12", "R", new JSONObject().put("CODE", m.code)));
        } else if ("Y".equals(m.receiveYn) && m.sender != me) {
            store.alarm(m.sender, "EZ10", "EZ0001", m.code, me, m.content);
        }
    }

    /** dmlCode: marks the dmail read (the list's "read" menu). */
    private JSONObject readChange(Http.Req req) {
        Message m = messages.get(req.p("dmlCode"));
        if (!visible(m, req.user(), "dmail")) {
            return Util.result("NOT_DATA");
        }
        markRead(m, req.user());
        return Util.ok();
    }

    /** Marks every received dmail read. */
    private JSONObject readAll(Http.Req req) {
        Store.User me = req.user();
        for (Message m : messages.values()) {
            if ("dmail".equals(m.kind) && inBox(m, me, "N")) {
                m.recipients.get(me.uuid).readDate = Util.now();
            }
        }
        return Util.ok();
    }

    /**
     * Deletes the message from the user's own boxes (the others keep theirs; a reserved one that
     * has not gone out is cancelled). His screens get action D. Refused where the company's policy
     * NoteDisableDelete (permission, /common/userpermission) is Y.
     */
    private JSONObject delete(Http.Req req, String code, String kind) {
        Store.User me = req.user();
        Message m = messages.get(code);
        if (!visible(m, me, kind)) {
            return Util.result("NOT_DATA");
        }
        if (policy(me, "NoteDisableDelete")) {
            return Util.result("FAIL");
        }
        if (received(m, me)) {
            m.recipients.get(me.uuid).deleted = true;
        }
        if (sent(m, me)) {
            m.senderDeleted = true;
            if (!m.delivered) {
                messages.remove(m.code);
            }
        }
        deleted(m, me);
        return Util.ok();
    }

    /** Cancels a reserved message of the sender that has not gone out yet. */
    private JSONObject reservDelete(Http.Req req, String code, String kind) {
        Store.User me = req.user();
        Message m = messages.get(code);
        if (m == null || !kind.equals(m.kind) || !sent(m, me) || m.delivered) {
            return Util.result("NOT_DATA");
        }
        messages.remove(m.code);
        deleted(m, me);
        return Util.ok();
    }

    private void deleted(Message m, Store.User me) {
        JSONObject detail = "dmail".equals(m.kind) ? new JSONObject().put("CODE", m.code)
                : new JSONObject().put("NTE_CODE", m.code);
        events.toUser(me.uuid, alarm(m.ccode(), "D", detail));
    }

    /**
     * The sender withdraws a dmail or note (회수): the recipients keep it marked withdrawn without
     * its body; for a dmail their screens get action C. Refused where the company's policy
     * NoteDisableRedraw is Y.
     */
    private JSONObject withdraw(Http.Req req, String code) {
        Store.User me = req.user();
        Message m = messages.get(code);
        if (m == null || m.sender != me) {
            return Util.result("NOT_DATA");
        }
        if (policy(me, "NoteDisableRedraw")) {
            return Util.result("FAIL");
        }
        m.withdrawn = true;
        if ("dmail".equals(m.kind)) {
            JSONObject detail = new JSONObject().put("CODE", m.code).put("DMAIL_MODE", m.jobType)
                    .put("TITLE", m.title).put("REGDATE", m.regdate);
            for (Recipient r : m.recipients.values()) {
                if (!r.deleted && m.delivered) {
                    events.toUser(r.user.uuid, alarm("EZ12", "C", detail));
                }
            }
        }
        return Util.ok();
    }

    /** dmlCode, apiMode (read, reply), dmlContent: a receiver's confirmation or answer of the dmail, kept on his receipt. */
    private JSONObject apiCall(Http.Req req) {
        Message m = messages.get(req.p("dmlCode"));
        if (!visible(m, req.user(), "dmail") || !received(m, req.user())) {
            return Util.result("NOT_DATA");
        }
        Recipient r = m.recipients.get(req.user().uuid);
        r.apiMode = req.p("apiMode");
        r.apiContent = req.p("dmlContent");
        return Util.ok();
    }

    /** dmlCode / nteCode: LIST = the recipients the user may see, with their read times. */
    private JSONObject receiveUsers(Http.Req req, String code, String kind) {
        Store.User me = req.user();
        Message m = messages.get(code);
        if (!visible(m, me, kind)) {
            return Util.result("NOT_DATA");
        }
        return Util.ok().put("LIST", Util.array(recipientRows(shownRecipients(m, me), me)));
    }

    /**
     * dmlCode (new code), dmlPcode, dmlTitle, dmlContent, dmlContentHtml, dmlMode (job type),
     * dmlReceiveYn, dmlNotConfirmSendYn, dmlReplyNeedYn, dmlEacHYn, dmlMyReceiveYn, dmlReservYn,
     * dmlReservDate, ruidList, ruidListRef, ruidListHidden, writeMode, dmlDday, dmlSecurityYn.
     * NOT_RECEIVE_USER_FAIL when no recipient is a user.
     */
    private JSONObject writeDmail(Http.Req req) {
        Message m = new Message();
        m.kind = "dmail";
        m.code = req.p("dmlCode");
        m.pcode = req.p("dmlPcode");
        m.title = req.p("dmlTitle");
        m.content = req.p("dmlContent");
        m.html = req.p("dmlContentHtml");
        m.jobType = req.p("dmlMode");
        m.writeMode = req.p("writeMode");
        m.receiveYn = yn(req.p("dmlReceiveYn"));
        m.notConfirmSendYn = yn(req.p("dmlNotConfirmSendYn"));
        m.replyNeedYn = yn(req.p("dmlReplyNeedYn"));
        m.eachYn = yn(req.p("dmlEacHYn"));
        m.myReceiveYn = yn(req.p("dmlMyReceiveYn"));
        m.securityYn = yn(req.p("dmlSecurityYn"));
        m.dday = req.p("dmlDday");
        addRecipients(m, req.p("ruidList"), "R");
        addRecipients(m, req.p("ruidListRef"), "C");
        addRecipients(m, req.p("ruidListHidden"), "H");
        return write(req, m, req.p("dmlReservYn"), req.p("dmlReservDate"));
    }

    /**
     * nteCode (new code), ntePcode, nteScode, ruids, nteContent, mode, nteReservYn, nteReservDate,
     * nteReceiveYn, nteSecurityYn, nteRejectYn. NOT_RECEIVE_USER_FAIL when no recipient is a user.
     */
    private JSONObject writeNote(Http.Req req) {
        Message m = new Message();
        m.kind = "note";
        m.code = req.p("nteCode");
        m.pcode = req.p("ntePcode");
        m.content = req.p("nteContent");
        m.writeMode = req.p("mode");
        m.receiveYn = yn(req.p("nteReceiveYn"));
        m.securityYn = yn(req.p("nteSecurityYn"));
        m.rejectYn = yn(req.p("nteRejectYn"));
        addRecipients(m, req.p("ruids"), "R");
        return write(req, m, req.p("nteReservYn"), req.p("nteReservDate"));
    }

    private JSONObject write(Http.Req req, Message m, String reservYn, String reservDate) {
        if (m.code.isEmpty()) {
            return Util.result("FAIL");
        }
        if (messages.containsKey(m.code)) {
            // the same message sent again
            return Util.ok();
        }
        if (m.recipients.isEmpty()) {
            return Util.result("NOT_RECEIVE_USER_FAIL");
        }
        m.sender = req.user();
        m.regdate = Util.now();
        List<FileServer.StoredFile> attached = new ArrayList<>();
        for (FileServer.StoredFile f : files.files()) {
            if (m.kind.equals(f.category) && m.code.equals(f.code) && m.sender.uuid.equals(f.uploader)) {
                attached.add(f);
            }
        }
        attached.sort(Comparator.comparing((FileServer.StoredFile f) -> f.regdate).thenComparing(f -> f.id));
        m.files.addAll(attached);
        messages.put(m.code, m);

        long delay = "Y".equals(reservYn) ? delay(reservDate) : -1;
        if (delay > 0) {
            m.reservYn = "Y";
            m.reservDate = (reservDate + "00000000000000000").substring(0, 17);
            timer.schedule(() -> {
                synchronized (store) {
                    if (messages.get(m.code) == m && !m.delivered) {
                        deliver(m);
                    }
                }
            }, delay, TimeUnit.MILLISECONDS);
            // the sender's reserved box
            events.toUser(m.sender.uuid, alarm(m.ccode(), "W", newDetail(m)));
        } else {
            deliver(m);
        }
        return Util.ok();
    }

    /** Milliseconds until a reserved time (yyyyMMddHHmm...), or -1 when it is not in the future. */
    private static long delay(String date) {
        if (date.length() < 12) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyyMMddHHmm").parse(date.substring(0, 12)).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            return -1;
        }
    }

    private void addRecipients(Message m, String list, String type) {
        for (String uuid : Util.split(list, SEP)) {
            Store.User u = store.users.get(uuid);
            if (u != null && !m.recipients.containsKey(uuid)) {
                Recipient r = new Recipient();
                r.user = u;
                r.type = type;
                m.recipients.put(uuid, r);
            }
        }
    }

    /** A company policy flag of the user's permission (seed "permission"), e.g. NoteDisableDelete. */
    private boolean policy(Store.User u, String key) {
        return "Y".equals(store.permissionOf(u).optString(key));
    }

    private static String yn(String v) {
        return "Y".equals(v) ? "Y" : "N";
    }

    /**
     * Sends the message out: each recipient gets action W over the WebSocket, a push on his
     * devices without one and an alarm; the sender's screens get action W too. A reserved note that
     * went out gives its sender a "reserved note sent" alarm.
     */
    private void deliver(Message m) {
        boolean reserved = "Y".equals(m.reservYn);
        m.delivered = true;
        m.regdate = Util.now();
        JSONObject detail = newDetail(m);
        for (Recipient r : m.recipients.values()) {
            if (r.user != m.sender) {
                store.alarm(r.user, m.ccode(), "", m.code, m.sender, "dmail".equals(m.kind) ? m.title : m.content);
            }
            events.toUser(r.user.uuid, alarm(m.ccode(), "W", detail));
            events.push(store, r.user, new JSONObject()
                    .put("action", "W")
                    .put("objId", m.code)
                    .put("categoryCode", m.ccode())
                    .put("suid", m.sender.uuid)
                    .put("snic", m.sender.get("NUR_NIC"))
                    .put("spic", m.sender.get("NUR_THUMB_PIC"))
                    .put("ruid", r.user.uuid)
                    .put("rnic", r.user.get("NUR_NIC"))
                    .put("regdate", m.regdate)
                    .put("detailInfo", detail.toString()));
        }
        if (!m.recipients.containsKey(m.sender.uuid)) {
            events.toUser(m.sender.uuid, alarm(m.ccode(), "W", detail));
        }
        if (reserved && "note".equals(m.kind)) {
            store.alarm(m.sender, "EZ10", "EZ0002", m.code, m.recipients.values().iterator().next().user, m.content);
        }
    }

    /** detailInfo of a new message: what the list, the main screen's badge and the push dialog read. */
    private static JSONObject newDetail(Message m) {
        Store.User s = m.sender;
        if ("dmail".equals(m.kind)) {
            return new JSONObject().put("CODE", m.code).put("W_UID", s.uuid).put("W_NIC", s.get("NUR_NIC"))
                    .put("TITLE", m.title).put("SECURITY_YN", m.securityYn).put("NUR_THUMB_PIC", s.get("NUR_THUMB_PIC"))
                    .put("DMAIL_MODE", m.jobType).put("REGDATE", m.regdate);
        }
        return new JSONObject().put("NTE_CODE", m.code).put("NUR_UUID", s.uuid).put("NUR_NIC", s.get("NUR_NIC"))
                .put("NTE_CONTENT", m.content).put("NUR_THUMB_PIC", s.get("NUR_THUMB_PIC"))
                .put("NTE_REGDATE", m.regdate);
    }

    /** {"type":"alarm","categoryCode":..,"action":..,"detailInfo":{..}} as the app's dispatcher passes it on. */
    static JSONObject alarm(String ccode, String action, JSONObject detail) {
        return Util.message("alarm").put("categoryCode", ccode).put("action", action).put("detailInfo", detail);
    }
}
