package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API server's boards (게시판): the board pages the app's WebViews load
 * (/mobile/newBoard, /mobile/newBoardMenu, /mobile/newBoardWrite, /mobile/newBoardDetail, files
 * under pages/mobile) and the calls those pages make, the operator's notices
 * (/mobile/notice/noticelist, the posts of the notice board) and vacation requests
 * (/mobile/board/write type=vacation, kept as posts of the vacation board). Boards come from the
 * seed ("boards", "posts"). A new, changed or deleted post is told to every connected user as
 * alarm EZ13, which the board list page takes through realTimeAction.
 */
final class BoardApi {

    static final class Board {
        String code;
        String name;
        /** Everybody may write ("Y"), or only the admins. */
        boolean allWrite;
        final LinkedHashSet<String> admins = new LinkedHashSet<>();
        long fileSize;
        int fileDay;
        boolean notice;
        boolean vacation;
    }

    static final class Post {
        String code;
        Board board;
        String title;
        String contents;
        Store.User writer;
        String regdate;
        String vacationDate = "";
        final List<FileServer.StoredFile> files = new ArrayList<>();
        final LinkedHashSet<String> readers = new LinkedHashSet<>();
    }

    private final Store store;
    private final Events events;
    private final LinkedHashMap<String, Board> boards = new LinkedHashMap<>();
    /** Posts by code, oldest first. */
    private final LinkedHashMap<String, Post> posts = new LinkedHashMap<>();
    /** Files uploaded (category newboard) for a post that is not saved yet, by the post's code. */
    private final Map<String, List<FileServer.StoredFile>> pending = new LinkedHashMap<>();

    BoardApi(Store store, Events events) {
        this.store = store;
        this.events = events;
        JSONObject seed = Pages.seed();
        JSONArray bs = seed.optJSONArray("boards", new JSONArray());
        for (int i = 0; i < bs.length(); i++) {
            JSONObject o = bs.getJSONObject(i);
            Board b = new Board();
            b.code = o.getString("code");
            b.name = o.getString("name");
            b.allWrite = "Y".equals(o.optString("writeYn"));
            o.optJSONArray("admins", new JSONArray()).forEach(x -> b.admins.add((String) x));
            b.fileSize = o.optLong("fileSize", 10);
            b.fileDay = o.optInt("fileDay", 30);
            b.notice = o.optBoolean("notice");
            b.vacation = o.optBoolean("vacation");
            boards.put(b.code, b);
        }
        JSONArray ps = seed.optJSONArray("posts", new JSONArray());
        for (int i = 0; i < ps.length(); i++) {
            JSONObject o = ps.getJSONObject(i);
            Post p = new Post();
            p.code = o.getString("code");
            p.board = boards.get(o.getString("board"));
            p.title = o.getString("title");
            p.contents = o.getString("contents");
            p.writer = store.users.get(o.getString("writer"));
            p.regdate = o.getString("regdate");
            posts.put(p.code, p);
        }
    }

    void register(Http http, FileServer files) {
        for (String page : new String[] {"/mobile/newBoard", "/mobile/newBoardMenu", "/mobile/newBoardWrite",
                "/mobile/newBoardDetail"}) {
            http.open(page, req -> Pages.file(req, Pages.PAGES, page + ".html"));
        }
        http.on("/mobile/newBoard/boardList", this::boardList);
        http.on("/mobile/newBoard/postList", this::postList);
        http.on("/mobile/newBoard/postDetail", this::postDetail);
        http.on("/mobile/newBoard/postWrite", this::postWrite);
        http.on("/mobile/newBoard/postDelete", this::postDelete);
        http.on("/mobile/notice/noticelist", this::noticeList);
        http.on("/mobile/board/write", this::vacation);
        files.onUpload("newboard", (user, fields, file) -> {
            Post p = posts.get(file.code);
            if (p != null && mayEdit(user, p)) {
                p.files.add(file);
            } else {
                pending.computeIfAbsent(file.code, k -> new ArrayList<>()).add(file);
            }
        });
        store.itemReaders.put("newboard", (user, code) -> posts.containsKey(code) && maySee(user, posts.get(code)));
        store.badgeCounters.put("alarmBoardCount", user -> {
            int n = 0;
            for (Post p : posts.values()) {
                if (p.writer != user && !p.readers.contains(user.uuid) && !p.board.vacation) {
                    n++;
                }
            }
            return n;
        });
    }

    private boolean isAdmin(Store.User u, Board b) {
        return b.admins.contains(u.uuid);
    }

    private boolean mayWrite(Store.User u, Board b) {
        return !b.vacation && (b.allWrite || isAdmin(u, b));
    }

    private boolean mayEdit(Store.User u, Post p) {
        return p.writer == u || isAdmin(u, p.board);
    }

    /** A vacation board shows each user only his own requests (admins all). */
    private boolean maySee(Store.User u, Post p) {
        return !p.board.vacation || p.writer == u || isAdmin(u, p.board);
    }

    /** The board as the pages hand it to NoticeNewActivity ("list" and "title" messages). */
    private JSONObject boardRow(Board b, Store.User me) {
        int count = 0;
        int unread = 0;
        for (Post p : posts.values()) {
            if (p.board == b && maySee(me, p)) {
                count++;
                if (p.writer != me && !p.readers.contains(me.uuid)) {
                    unread++;
                }
            }
        }
        return new JSONObject()
                .put("noticeCode", b.code)
                .put("noticeName", b.name)
                .put("noticeWriteYn", mayWrite(me, b) ? "Y" : "N")
                .put("noticeAdminYn", isAdmin(me, b) ? "Y" : "N")
                .put("noticeFileSize", b.fileSize)
                .put("noticeFileDay", b.fileDay)
                .put("POST_COUNT", count)
                .put("UNREAD_COUNT", unread);
    }

    private JSONObject postRow(Post p, Store.User me) {
        return new JSONObject()
                .put("itemCode", p.code)
                .put("noticeCode", p.board.code)
                .put("TITLE", p.title)
                .put("NUR_UUID", p.writer == null ? "" : p.writer.uuid)
                .put("NUR_NIC", p.writer == null ? "" : p.writer.get("NUR_NIC"))
                .put("REGDATE", p.regdate)
                .put("VACATION_DATE", p.vacationDate)
                .put("FILE_COUNT", p.files.size())
                .put("READ_COUNT", p.readers.size())
                .put("READ_YN", p.writer == me || p.readers.contains(me.uuid) ? "Y" : "N");
    }

    /** LIST = the boards, each as boardRow. */
    private JSONObject boardList(Http.Req req) {
        JSONArray list = new JSONArray();
        for (Board b : boards.values()) {
            list.put(boardRow(b, req.user()));
        }
        return Util.ok().put("LIST", list);
    }

    /**
     * cCode (empty: the first board), pageNo, pageSize, searchValue (in title or contents):
     * BOARD = the board, LIST = its posts newest first, LIST_COUNT = all that match.
     */
    private JSONObject postList(Http.Req req) {
        Board b = req.p("cCode").isEmpty() ? boards.values().stream().findFirst().orElse(null) : boards.get(req.p("cCode"));
        if (b == null) {
            return Util.result("NOT_DATA");
        }
        String value = req.p("searchValue").trim();
        List<JSONObject> rows = new ArrayList<>();
        List<Post> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post p = all.get(i);
            if (p.board == b && maySee(req.user(), p)
                    && (value.isEmpty() || p.title.contains(value) || p.contents.contains(value))) {
                rows.add(postRow(p, req.user()));
            }
        }
        return Util.ok().put("BOARD", boardRow(b, req.user())).put("LIST_COUNT", rows.size())
                .put("LIST", Util.array(Util.page(rows, req.p("pageNo"), req.p("pageSize"), 20)));
    }

    /** itemCode: LIST = the post with CONTENTS, FILE_LIST and EDIT_YN; the reader is counted. */
    private JSONObject postDetail(Http.Req req) {
        Post p = posts.get(req.p("itemCode"));
        if (p == null || !maySee(req.user(), p)) {
            return Util.result("NOT_DATA");
        }
        if (p.writer != req.user()) {
            p.readers.add(req.user().uuid);
        }
        JSONArray files = new JSONArray();
        p.files.forEach(f -> files.put(f.row()));
        return Util.ok().put("LIST", postRow(p, req.user())
                .put("CONTENTS", p.contents)
                .put("NOTICE_NAME", p.board.name)
                .put("FILE_LIST", files)
                .put("EDIT_YN", mayEdit(req.user(), p) ? "Y" : "N"));
    }

    /**
     * cCode, itemCode (the app's new ObjectId, or the post to change), title, contents,
     * removeFiles (codes of attached files to drop, comma separated). Files uploaded under
     * category newboard with this itemCode are attached.
     */
    private JSONObject postWrite(Http.Req req) {
        Store.User me = req.user();
        String title = req.p("title").trim();
        if (title.isEmpty() || req.p("itemCode").isEmpty()) {
            return Util.result("FAIL");
        }
        Post p = posts.get(req.p("itemCode"));
        String action;
        if (p == null) {
            Board b = boards.get(req.p("cCode"));
            if (b == null || !mayWrite(me, b)) {
                return Util.result("PERMISSION_FAIL");
            }
            p = new Post();
            p.code = req.p("itemCode");
            p.board = b;
            p.writer = me;
            p.regdate = Util.now();
            posts.put(p.code, p);
            action = "W";
        } else {
            if (!mayEdit(me, p)) {
                return Util.result("PERMISSION_FAIL");
            }
            List<String> remove = Util.split(req.p("removeFiles"), ",");
            p.files.removeIf(f -> remove.contains(f.id));
            action = "U";
        }
        p.title = title;
        p.contents = req.p("contents");
        List<FileServer.StoredFile> uploaded = pending.remove(p.code);
        if (uploaded != null) {
            p.files.addAll(uploaded);
        }
        changed(p, action);
        return Util.ok().put("itemCode", p.code);
    }

    private JSONObject postDelete(Http.Req req) {
        Post p = posts.get(req.p("itemCode"));
        if (p == null) {
            return Util.result("NOT_DATA");
        }
        if (!mayEdit(req.user(), p)) {
            return Util.result("PERMISSION_FAIL");
        }
        posts.remove(p.code);
        changed(p, "D");
        return Util.ok();
    }

    /** {type:"alarm", categoryCode:"EZ13", action W|U|D, detailInfo:{noticeCode, itemCode, TITLE, NUR_UUID}}. */
    private void changed(Post p, String action) {
        events.toAll(Util.message("alarm").put("categoryCode", "EZ13").put("action", action)
                .put("detailInfo", new JSONObject().put("noticeCode", p.board.code).put("itemCode", p.code)
                        .put("TITLE", p.title).put("NUR_UUID", p.writer == null ? "" : p.writer.uuid)));
    }

    /** The posts of the notice board as the app's Notice rows, newest first. */
    private JSONObject noticeList(Http.Req req) {
        JSONArray list = new JSONArray();
        List<Post> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post p = all.get(i);
            if (p.board.notice) {
                list.put(new JSONObject()
                        .put("NTN_CODE", p.code)
                        .put("NTN_TITLE", p.title)
                        .put("NTN_CONTENT", p.contents)
                        .put("NTN_UID", p.writer == null ? "" : p.writer.uuid)
                        .put("NTN_UNAME", p.writer == null ? "" : p.writer.get("NUR_NIC"))
                        .put("NTN_UNAME_ENG", p.writer == null ? "" : p.writer.get("NUR_NIC_ENG"))
                        .put("NTN_USEYN", "Y")
                        .put("NTN_FILEYN", p.files.isEmpty() ? "N" : "Y")
                        .put("NTN_REGDATE", p.regdate));
            }
        }
        return Util.ok().put("LIST", list);
    }

    /**
     * title, content, type=vacation, vacationDate (yyyyMMdd). Refused with TODAY_PREV for today or
     * earlier, FAIL_THREE_DAY for a day less than three days ahead, FAIL_ONE_DAY when the user has
     * a vacation the day before or after (or the same day), FAIL_ONE_WEEK when he has one in the
     * same week (Monday to Sunday). Kept as a post of the vacation board.
     */
    private JSONObject vacation(Http.Req req) {
        Board b = boards.values().stream().filter(x -> x.vacation).findFirst().orElse(null);
        String date = req.p("vacationDate");
        if (b == null || !"vacation".equals(req.p("type")) || !date.matches("\\d{8}")
                || req.p("title").trim().isEmpty()) {
            return Util.result("FAIL");
        }
        Calendar day = day(date);
        Calendar today = day(Util.now().substring(0, 8));
        long ahead = (day.getTimeInMillis() - today.getTimeInMillis()) / 86_400_000L;
        if (ahead <= 0) {
            return Util.result("TODAY_PREV");
        }
        if (ahead < 3) {
            return Util.result("FAIL_THREE_DAY");
        }
        for (Post p : posts.values()) {
            if (p.board == b && p.writer == req.user()) {
                long diff = Math.abs(day(p.vacationDate).getTimeInMillis() - day.getTimeInMillis()) / 86_400_000L;
                if (diff <= 1) {
                    return Util.result("FAIL_ONE_DAY");
                }
            }
        }
        for (Post p : posts.values()) {
            if (p.board == b && p.writer == req.user() && weekStart(day(p.vacationDate)) == weekStart(day)) {
                return Util.result("FAIL_ONE_WEEK");
            }
        }
        Post p = new Post();
        p.code = Util.objectId();
        p.board = b;
        p.writer = req.user();
        p.regdate = Util.now();
        p.title = req.p("title").trim();
        p.contents = req.p("content").trim();
        p.vacationDate = date;
        posts.put(p.code, p);
        return Util.ok();
    }

    private static Calendar day(String yyyyMMdd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1,
                Integer.parseInt(yyyyMMdd.substring(6, 8)));
        return c;
    }

    /** The Monday of the date's week, as days since the epoch. */
    private static long weekStart(Calendar c) {
        long days = Math.floorDiv(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), 86_400_000L);
        // 1970-01-01 was a Thursday: shift so Monday is day 0 of a week.
        return days - Math.floorMod(days + 3, 7);
    }
}
