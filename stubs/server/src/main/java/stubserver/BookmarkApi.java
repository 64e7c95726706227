package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * Stands in for the API server's bookmarks (북마크) and timeline search: each user's bookmarks with
 * the level he gave them (Store.bookmarks: set, changed and removed here), the bookmarked chats,
 * notes and memos listed per type, and a search over the items the chat, memo and note features
 * show him (Store.timelineItems) by their contents.
 */
final class BookmarkApi {

    /** nelStatus of /mobile/bookmark/listBookMark -> category code. */
    private static final Map<String, String> TYPES = Map.of("MESSAGE", "EZ03", "NOTE", "EZ10", "MEMO", "EZ04");

    private final Store store;

    BookmarkApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.on("/mobile/bookmark/transBookMark", this::bookmark);
        http.on("/mobile/bookmark/listBookMark", this::list);
    }

    /**
     * nbmCode, nbmCcode (EZ03 chat room, EZ04 memo, EZ10 note, EZ12 dmail), nbmLevel (0 removes the
     * bookmark, 1..5 sets its level): BOOKMARK_YN and BOOKMARK_LEVEL as they are now.
     */
    private JSONObject bookmark(Http.Req req) {
        String code = req.p("nbmCode");
        String ccode = req.p("nbmCcode");
        int level = Util.toInt(req.p("nbmLevel"), -1);
        if (code.isEmpty() || ccode.isEmpty() || level < 0) {
            return Util.result("FAIL");
        }
        LinkedHashMap<String, Integer> mine = store.bookmarks.computeIfAbsent(req.user().uuid,
                k -> new LinkedHashMap<>());
        mine.remove(ccode + ":" + code);
        if (level > 0) {
            mine.put(ccode + ":" + code, level);
        }
        return Util.ok().put("BOOKMARK_YN", level > 0 ? "Y" : "N").put("BOOKMARK_LEVEL", String.valueOf(level));
    }

    /**
     * nelStatus MESSAGE, NOTE or MEMO: the user's bookmarked items of that type, the highest level
     * first, then the latest bookmarked; TOTAL: every chat message, memo and note he can see, newest
     * first. searchValue narrows either to the rows whose contents hold it (searchType=contents).
     * pageNo, pageSize: LIST = the rows (beans/AllItems) with the user's BOOKMARK_LEVEL.
     */
    private JSONObject list(Http.Req req) {
        Store.User me = req.user();
        String value = req.p("searchValue").trim().toLowerCase();
        String ccode = TYPES.get(req.p("nelStatus"));

        List<JSONObject> found = new ArrayList<>();
        if (ccode != null) {
            Map<String, JSONObject> latest = new LinkedHashMap<>();
            for (JSONObject row : items(me, ccode)) {
                JSONObject seen = latest.get(code(row));
                if (seen == null || row.optString("REGDATE").compareTo(seen.optString("REGDATE")) > 0) {
                    latest.put(code(row), row);
                }
            }
            for (String code : store.bookmarked(me, ccode)) {
                JSONObject row = latest.get(code);
                if (row != null) {
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingInt((JSONObject r) -> -store.bookmarkLevel(me, ccode, code(r))));
        } else if ("TOTAL".equals(req.p("nelStatus"))) {
            for (String c : List.of("EZ03", "EZ04", "EZ10")) {
                found.addAll(items(me, c));
            }
            found.sort(Comparator.comparing((JSONObject r) -> r.optString("REGDATE")).reversed());
        }
        if (!value.isEmpty()) {
            found.removeIf(r -> !r.optString("CONTENTS").toLowerCase().contains(value));
        }

        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : Util.page(found, req.p("pageNo"), req.p("pageSize"), 50)) {
            JSONObject row = new JSONObject(r.toString());
            row.put("BOOKMARK_LEVEL", String.valueOf(store.bookmarkLevel(me, r.getString("CCODE"), code(r))));
            rows.add(row);
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** The rows of a category that the feature keeping it shows the user, each with its CCODE. */
    private List<JSONObject> items(Store.User me, String ccode) {
        Function<Store.User, List<JSONObject>> source = store.timelineItems.get(ccode);
        List<JSONObject> out = new ArrayList<>();
        if (source != null) {
            for (JSONObject row : source.apply(me)) {
                out.add(row.has("CCODE") ? row : new JSONObject(row.toString()).put("CCODE", ccode));
            }
        }
        return out;
    }

    /** The code a row's bookmark is kept by: the note's CODE for a note, else LCODE (a chat's scode). */
    private static String code(JSONObject row) {
        if ("EZ10".equals(row.optString("CCODE")) && !row.optString("CODE").isEmpty()) {
            return row.getString("CODE");
        }
        return row.optString("LCODE");
    }
}
