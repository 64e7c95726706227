package stubserver;

import java.net.InetAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the API and real-time servers' chat (채팅) and call signalling: the rooms (1:1,
 * group and "my chat", whose scode is the user's uuid), their messages numbered per room
 * (NMC_NO), each member's read offset, hidden history, alarm switch, own room title and
 * background, the room notice, the room's files and backgrounds, the chat list tab, and the
 * WebSocket types chat, chatextra and rtc. Message text arrives encrypted with the message key,
 * is kept as plain text and listed as plain text over HTTP; the WebSocket frames sent on carry it
 * encrypted again. Members with no open WebSocket get an MQTT push (EZ03) and the frame is kept
 * for their next /pc/message/socketConnectMessageData.
 */
final class ChatApi {

    /** Message types pushed to members who are away (those the push pop-up shows). */
    private static final Set<String> PUSHED = Set.of("M", "F", "I", "A", "E");

    /** Extensions of the "image" files of a room (the app's ImageFilePredicate). */
    private static final Set<String> IMAGE = Set.of("jpg", "jpeg", "png", "bmp", "gif");

    /** Extensions of the "doc" files of a room (those the app gives a document icon). */
    private static final Set<String> DOC = Set.of("doc", "docx", "ppt", "pptx", "hwp", "hwpx", "pdf", "xls",
            "xlsx", "txt");

    /** The separator of the parts of a system message's text (leave, kick-out, invite). */
    private static final String SEP = ":‡:";

    /** A room member and what the room keeps for him alone. */
    static final class Member {
        String uuid;
        /** Messages numbered above this are his to see (set when he joins and when he clears the room). */
        int from;
        /** The last message number he has read. */
        int offset;
        boolean alarm = true;
        /** His own name for the room, "" for the default. */
        String title = "";
        Background background;
        boolean noticeFolded;
        boolean noticeClosed;
    }

    static final class Message {
        String code;
        int no;
        String action;
        String ctype;
        String uid;
        String content;
        String extension;
        String inviteRuids;
        String regdate;
        List<FileServer.StoredFile> files = new ArrayList<>();
        boolean withdrawn;
        /** The link preview the app stored for it (MCO_* fields), or null. */
        JSONObject site;
    }

    static final class Room {
        String scode;
        /** C 1:1 (and my chat), G group. */
        String type;
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        int seq;
        String noticeUid;
        String noticeContents;
        String noticeRegdate;
    }

    /**
     * A chat background: one a user uploaded (NMB_TYPE 3, a kept file), or one of the server's own
     * (NMB_TYPE 1 basic, 2 pictures: an image under pages/resources/chatbg, with no kept file).
     */
    static final class Background {
        String code;
        String type;
        FileServer.StoredFile file;
        String regdate;
        /** A built-in background's address on the file server (fileserver_get_url + url). */
        String url;
        String name;

        JSONObject row() {
            return new JSONObject()
                    .put("NMB_CODE", code)
                    .put("NMB_TYPE", type)
                    .put("NMB_FILEURL", file == null ? url : file.url())
                    .put("NMB_FILETHUMBURL", file == null ? url : file.thumbUrl())
                    .put("NMB_ORI_NAME", file == null ? name : file.name)
                    .put("NMB_REGDATE", regdate);
        }
    }

    /** The server's own stickers (pages/resources/emoticon/<group>/<file>) and backgrounds (pages/resources/chatbg). */
    private static final Path EMOTICONS = Pages.PAGES.resolve("resources/emoticon");
    private static final Path BACKGROUNDS = Pages.PAGES.resolve("resources/chatbg");
    /** The folders of the built-in backgrounds of NMB_TYPE 1 (basic) and 2 (pictures). */
    private static final Map<String, String> BACKGROUND_TYPES = Map.of("1", "basic", "2", "picture");

    private final Store store;
    private final Events events;
    private final FileServer files;
    private final LinkedHashMap<String, Room> rooms = new LinkedHashMap<>();
    /** Files uploaded for a chat message (by its NMC_CODE) that has not arrived yet. */
    private final Map<String, List<FileServer.StoredFile>> pendingFiles = new HashMap<>();
    /** Backgrounds each user uploaded, by uuid, the newest first. */
    private final Map<String, List<Background>> uploadedBackgrounds = new HashMap<>();
    /** The background a user applied to all his rooms, by uuid. */
    private final Map<String, Background> allRoomsBackground = new HashMap<>();

    ChatApi(Store store, Events events, FileServer files) {
        this.store = store;
        this.events = events;
        this.files = files;
    }

    void register(Http http) {
        http.on("/mobile/message/sessionlist", this::sessionList);
        http.on("/mobile/message/getChatInfo", this::chatInfo);
        http.on("/mobile/message/getChatInfoByRuid", this::chatInfoByRuid);
        http.on("/mobile/message/groupChatNewCreate", this::newGroup);
        http.on("/mobile/message/chatlist", this::messages);
        http.on("/mobile/message/chatSearch", this::search);
        http.on("/pc/message/chatmessageinfo", this::messageInfo);
        http.on("/mobile/message/chatUserList", this::roomUsers);
        http.on("/mobile/message/chatNameChange", this::rename);
        http.on("/mobile/message/chatWithdraw", this::withdraw);
        http.on("/mobile/message/chatNotice", this::notice);
        http.on("/mobile/message/chatNoticeFunction", this::noticeState);
        http.on("/message/alarmSetting", this::alarmSetting);
        http.on("/mobile/message/chatListRemove", this::clear);
        http.on("/mobile/message/chatRoomImage", this::roomFiles);
        http.on("/mobile/message/chatBgList", this::backgrounds);
        http.on("/mobile/message/selectChatBg", this::selectBackground);
        http.on("/mobile/message/chatAllBg", this::allBackground);
        http.on("/mobile/message/presiteurl", this::sitePreview);
        http.on("/mobile/common/getEmoticonInfo", this::emoticons);
        http.prefix("/resources/emoticon/", Pages::serve);
        http.prefix("/fs/resources/chatbg/", req -> Pages.file(req, Pages.PAGES, req.path.substring("/fs".length())));
        http.prefix("/request/ogpinfo", this::ogpInfo);

        files.onUpload("chat", (user, fields, file) ->
                pendingFiles.computeIfAbsent(fields.getOrDefault("code", ""), k -> new ArrayList<>()).add(file));
        files.onUpload("chatbg", this::backgroundUploaded);

        store.roomMembers = scode -> {
            Room r = rooms.get(scode);
            return r == null ? List.of() : new ArrayList<>(r.members.keySet());
        };
        store.badgeCounters.put("alarmMessageCount", this::unread);
        store.timelineItems.put("EZ03", this::timeline);
    }

    void register(WsServer ws) {
        ws.on("chat", this::chat);
        ws.on("chatextra", this::chatExtra);
        ws.on("rtc", this::rtc);
    }

    // ---------------------------------------------------------------- rooms

    /**
     * pageNo, pageSize, searchValue (a member's nickname or my title for the room), nelStatus (ALL,
     * C, G, I bookmarked, N unread), offset (CREATE_DATE of the first row: rooms not newer than it).
     * Rooms with a message, the latest active first; LIST_COUNT counts them all.
     */
    private JSONObject sessionList(Http.Req req) {
        Store.User me = req.user();
        String status = req.p("nelStatus");
        String value = req.p("searchValue").trim().toLowerCase();
        List<Room> found = new ArrayList<>();
        for (Room r : rooms.values()) {
            Member m = r.members.get(me.uuid);
            if (m == null || r.seq == 0
                    || ("C".equals(status) || "G".equals(status)) && !status.equals(r.type)
                    || "I".equals(status) && store.bookmarkLevel(me, "EZ03", r.scode) == 0
                    || "N".equals(status) && r.seq <= m.offset
                    || !value.isEmpty() && !matches(r, m, value)) {
                continue;
            }
            found.add(r);
        }
        found.sort(Comparator.comparing((Room r) -> lastDate(r)).reversed());
        int count = found.size();
        if (!req.p("offset").isEmpty()) {
            found.removeIf(r -> lastDate(r).compareTo(req.p("offset")) > 0);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Room r : Util.page(found, req.p("pageNo"), req.p("pageSize"), 15)) {
            rows.add(roomRow(r, me));
        }
        return Util.ok().put("LIST_COUNT", count).put("LIST", Util.array(rows));
    }

    private boolean matches(Room r, Member m, String value) {
        if (m.title.toLowerCase().contains(value)) {
            return true;
        }
        for (String uuid : r.members.keySet()) {
            Store.User u = store.users.get(uuid);
            if (!uuid.equals(m.uuid) && u != null
                    && (u.get("NUR_NIC") + " " + u.get("NUR_NIC_ENG")).toLowerCase().contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** scode: the room, if I am in it. */
    private JSONObject chatInfo(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        if (r == null || !r.members.containsKey(req.user().uuid)) {
            return Util.result("FAIL");
        }
        return Util.ok().put("LIST", roomInfo(r, req.user()));
    }

    /**
     * ruids (one uuid; my own for "my chat", whose scode is my uuid): the 1:1 room of exactly that
     * user and me, made when there is none yet.
     */
    private JSONObject chatInfoByRuid(Http.Req req) {
        Store.User me = req.user();
        Set<String> uuids = users(me, req.p("ruids"));
        if (uuids == null || uuids.size() > 2) {
            return Util.result("FAIL");
        }
        Room room = null;
        if (uuids.size() == 1) {
            room = rooms.get(me.uuid);
            if (room == null) {
                room = newRoom(me.uuid, "C", uuids);
            } else if (!room.members.containsKey(me.uuid)) {
                join(room, me.uuid);
            }
        } else {
            for (Room r : rooms.values()) {
                if ("C".equals(r.type) && r.members.keySet().equals(uuids)) {
                    room = r;
                }
            }
            if (room == null) {
                room = newRoom(Util.objectId(), "C", uuids);
            }
        }
        return Util.ok().put("LIST", roomInfo(room, me));
    }

    /** ruids (comma-joined): a new group room of them and me. */
    private JSONObject newGroup(Http.Req req) {
        Set<String> uuids = users(req.user(), req.p("ruids"));
        if (uuids == null || uuids.size() < 2) {
            return Util.result("FAIL");
        }
        return Util.ok().put("LIST", roomInfo(newRoom(Util.objectId(), "G", uuids), req.user()));
    }

    /** Me and the users of a comma-joined list, null when one is unknown. */
    private Set<String> users(Store.User me, String ruids) {
        Set<String> out = new LinkedHashSet<>();
        out.add(me.uuid);
        for (String uuid : Util.split(ruids, ",")) {
            if (!store.users.containsKey(uuid)) {
                return null;
            }
            out.add(uuid);
        }
        return out;
    }

    private Room newRoom(String scode, String type, Set<String> uuids) {
        Room r = new Room();
        r.scode = scode;
        r.type = type;
        for (String uuid : uuids) {
            join(r, uuid);
        }
        rooms.put(scode, r);
        return r;
    }

    /** A new member sees the messages from now on. */
    private static Member join(Room r, String uuid) {
        Member m = new Member();
        m.uuid = uuid;
        m.from = r.seq;
        m.offset = r.seq;
        r.members.put(uuid, m);
        return m;
    }

    /** scode: the room's members. */
    private JSONObject roomUsers(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        if (r == null || !r.members.containsKey(req.user().uuid)) {
            return Util.result("FAIL");
        }
        return Util.ok().put("LIST", Util.array(memberRows(r, req.user())));
    }

    /** nmuScode, nmuChatName (empty for the default): my own name for the room, as CHAT_TITLE. */
    private JSONObject rename(Http.Req req) {
        Store.User me = req.user();
        Room r = rooms.get(req.p("nmuScode"));
        Member m = r == null ? null : r.members.get(me.uuid);
        if (m == null) {
            return Util.result("FAIL");
        }
        m.title = req.p("nmuChatName").trim();
        events.toUser(me.uuid, Util.message("alarm").put("categoryCode", "CHAT_NAME_CHANGE")
                .put("detailInfo", new JSONObject().put("SCODE", r.scode).put("CHAT_TITLE", title(r, me))));
        return Util.ok().put("CHAT_TITLE", title(r, me)).put("CHAT_TITLE_CHANGE", m.title.isEmpty() ? "N" : "Y");
    }

    /** scode, mode=WEB: switches my alarm of the room, answered as NMU_ALARM_WEB. */
    private JSONObject alarmSetting(Http.Req req) {
        Member m = member(req, "scode");
        if (m == null) {
            return Util.result("FAIL");
        }
        m.alarm = !m.alarm;
        return Util.ok().put("NMU_ALARM_WEB", m.alarm ? "Y" : "N");
    }

    /** nmuScode: hides the room's messages up to now from me (and counts them read). */
    private JSONObject clear(Http.Req req) {
        Room r = rooms.get(req.p("nmuScode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        if (m == null) {
            return Util.result("FAIL");
        }
        m.from = r.seq;
        m.offset = Math.max(m.offset, r.seq);
        return Util.ok();
    }

    /** The member of the room named by a parameter that the user is, or null. */
    private Member member(Http.Req req, String scodeParam) {
        Room r = rooms.get(req.p(scodeParam));
        return r == null ? null : r.members.get(req.user().uuid);
    }

    // ---------------------------------------------------------------- messages

    /**
     * scode, pageSize, type ("" the newest, "prev" those before minRegdate), contentsLength (longer
     * text is cut and marked LONGTEXT_YN=Y): LIST of the messages, oldest first.
     */
    private JSONObject messages(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        if (m == null) {
            return Util.result("FAIL");
        }
        List<Message> list = visible(r, m);
        if ("prev".equals(req.p("type")) && !req.p("minRegdate").isEmpty()) {
            list.removeIf(x -> x.regdate.compareTo(req.p("minRegdate")) >= 0);
        }
        int size = Math.max(1, Util.toInt(req.p("pageSize"), 30));
        int length = Util.toInt(req.p("contentsLength"), 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Message x : list.subList(Math.max(0, list.size() - size), list.size())) {
            rows.add(messageRow(r, x, length));
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** scode, searchValue, pageSize: the text messages holding the value, oldest first. */
    private JSONObject search(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        String value = req.p("searchValue").trim().toLowerCase();
        if (m == null || value.isEmpty()) {
            return Util.result("FAIL");
        }
        List<Message> list = visible(r, m);
        list.removeIf(x -> x.withdrawn || !"M".equals(x.ctype) || !x.content.toLowerCase().contains(value));
        int size = Math.max(1, Util.toInt(req.p("pageSize"), 100));
        List<JSONObject> rows = new ArrayList<>();
        for (Message x : list.subList(Math.max(0, list.size() - size), list.size())) {
            rows.add(messageRow(r, x, Util.toInt(req.p("contentsLength"), 0)));
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** code, scode: LIST = the whole message. */
    private JSONObject messageInfo(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        Message x = m == null ? null : find(r, req.p("code"));
        if (x == null || x.no <= m.from) {
            return Util.result("NOT_DATA");
        }
        return Util.ok().put("LIST", messageRow(r, x, 0));
    }

    /** scode, code: withdraws my message; LIST = what the withdraw packet is made of. */
    private JSONObject withdraw(Http.Req req) {
        Store.User me = req.user();
        Room r = rooms.get(req.p("scode"));
        Message x = r == null || !r.members.containsKey(me.uuid) ? null : find(r, req.p("code"));
        if (x == null || !x.uid.equals(me.uuid)) {
            return Util.result("FAIL");
        }
        x.withdrawn = true;
        return Util.ok().put("LIST", new JSONObject()
                .put("NMC_SCODE", r.scode)
                .put("NMC_CODE", x.code)
                .put("NMC_NO", String.valueOf(x.no))
                .put("NMS_TYPE", r.type)
                .put("NUR_UUID", x.uid)
                .put("RUIDS", String.join(",", r.members.keySet()))
                .put("USER_LIST", Util.array(memberRows(r, me))));
    }

    /** mcoCcode (message code), mcoScode, mcoSiteUrl, mcoTitle, mcoDescription, mcoSiteImage, mcoView. */
    private JSONObject sitePreview(Http.Req req) {
        Room r = rooms.get(req.p("mcoScode"));
        Message x = r == null || !r.members.containsKey(req.user().uuid) ? null : find(r, req.p("mcoCcode"));
        if (x == null) {
            return Util.result("FAIL");
        }
        x.site = new JSONObject()
                .put("MCO_SITE_URL", req.p("mcoSiteUrl"))
                .put("MCO_TITLE", req.p("mcoTitle"))
                .put("MCO_DESCRIPTION", req.p("mcoDescription"))
                .put("MCO_SITE_IMAGE", req.p("mcoSiteImage"))
                .put("MCO_VIEW", req.p("mcoView"));
        return Util.ok();
    }

    private static Message find(Room r, String code) {
        for (Message x : r.messages) {
            if (x.code.equals(code)) {
                return x;
            }
        }
        return null;
    }

    /** The messages a member may see, oldest first. */
    private static List<Message> visible(Room r, Member m) {
        List<Message> out = new ArrayList<>();
        for (Message x : r.messages) {
            if (x.no > m.from) {
                out.add(x);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- notice

    /** nmsScode, nmsNoticeContents: the room's notice; LIST is what the notice packet is made of. */
    private JSONObject notice(Http.Req req) {
        Store.User me = req.user();
        Room r = rooms.get(req.p("nmsScode"));
        if (r == null || !r.members.containsKey(me.uuid) || req.p("nmsNoticeContents").trim().isEmpty()) {
            return Util.result("FAIL");
        }
        r.noticeUid = me.uuid;
        r.noticeContents = req.p("nmsNoticeContents");
        r.noticeRegdate = Util.now();
        for (Member m : r.members.values()) {
            m.noticeFolded = false;
            m.noticeClosed = false;
        }
        return Util.ok().put("LIST", noticeRow(r, r.members.get(me.uuid))
                .put("NMS_TYPE", r.type)
                .put("NMS_SCODE", r.scode)
                .put("USER_LIST", Util.array(memberRows(r, me))));
    }

    /** scode, mode (fold, unfold, close): how the notice shows for me. */
    private JSONObject noticeState(Http.Req req) {
        Room r = rooms.get(req.p("scode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        if (m == null || r.noticeContents == null) {
            return Util.result("FAIL");
        }
        switch (req.p("mode")) {
            case "fold":
                m.noticeFolded = true;
                break;
            case "unfold":
                m.noticeFolded = false;
                break;
            case "close":
                m.noticeClosed = true;
                break;
            default:
                return Util.result("FAIL");
        }
        return Util.ok();
    }

    private JSONObject noticeRow(Room r, Member m) {
        Store.User u = store.users.get(r.noticeUid);
        return new JSONObject()
                .put("NOTICE_UID", r.noticeUid)
                .put("NOTICE_CONTENTS", r.noticeContents)
                .put("NOTICE_REGDATE", r.noticeRegdate)
                .put("NOTICE_NIC", u == null ? "" : u.get("NUR_NIC"))
                .put("NOTICE_NIC_ENG", u == null ? "" : u.get("NUR_NIC_ENG"))
                .put("NOTICE_PIC", u == null ? "" : u.get("NUR_THUMB_PIC"))
                .put("NOTICE_FOLD_YN", m.noticeFolded ? "Y" : "N")
                .put("NOTICE_CLOSE_YN", m.noticeClosed ? "Y" : "N");
    }

    // ---------------------------------------------------------------- files and backgrounds

    /**
     * mafScode, mode (all, image, doc, etc), searchValue (a file name, or with searchType=nic the
     * sender's nickname), pageNo, pageSize: the files sent in the room that I can see, newest first.
     */
    private JSONObject roomFiles(Http.Req req) {
        Room r = rooms.get(req.p("mafScode"));
        Member m = r == null ? null : r.members.get(req.user().uuid);
        if (m == null) {
            return Util.result("FAIL");
        }
        String mode = req.p("mode");
        String value = req.p("searchValue").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (Message x : visible(r, m)) {
            if (x.withdrawn) {
                continue;
            }
            Store.User sender = store.users.get(x.uid);
            for (FileServer.StoredFile f : x.files) {
                String field = "nic".equals(req.p("searchType")) ? (sender == null ? "" : sender.get("NUR_NIC")) : f.name;
                if (List.of("image", "doc", "etc").contains(mode) && !mode.equals(fileType(f.ext))
                        || !value.isEmpty() && !field.toLowerCase().contains(value)) {
                    continue;
                }
                JSONObject row = f.row();
                row.put("FILE_SIZE", row.getString("FILESIZE")).put("EXT_FLAG", fileType(f.ext))
                        .put("REGDATE", x.regdate).put("NIC", sender == null ? "" : sender.get("NUR_NIC"));
                found.add(0, row);
            }
        }
        return Util.ok().put("LIST", Util.array(Util.page(found, req.p("pageNo"), req.p("pageSize"), 20)));
    }

    private static String fileType(String ext) {
        return IMAGE.contains(ext) ? "image" : DOC.contains(ext) ? "doc" : "etc";
    }

    /** An upload of category chatbg: one more background of mine, and that of the room it names (code). */
    private void backgroundUploaded(Store.User user, Map<String, String> fields, FileServer.StoredFile file) {
        Background b = new Background();
        b.code = Util.objectId();
        b.type = "3";
        b.file = file;
        b.regdate = file.regdate;
        uploadedBackgrounds.computeIfAbsent(user.uuid, k -> new ArrayList<>()).add(0, b);
        Room r = rooms.get(fields.getOrDefault("code", ""));
        if (r != null && r.members.containsKey(user.uuid)) {
            r.members.get(user.uuid).background = b;
        }
    }

    /**
     * mode (1 basic, 2 pictures: the server's own; 3 my uploads, the newest first), scode: LIST of
     * backgrounds.
     */
    private JSONObject backgrounds(Http.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        List<Background> list = "3".equals(req.p("mode")) ? uploadedBackgrounds.getOrDefault(req.user().uuid, List.of())
                : builtInBackgrounds(req.p("mode"));
        for (Background b : list) {
            rows.add(b.row());
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** The built-in backgrounds of a type: the image files of its folder, by name. */
    private static List<Background> builtInBackgrounds(String type) {
        List<Background> out = new ArrayList<>();
        String folder = BACKGROUND_TYPES.get(type);
        for (String name : folder == null ? List.<String>of() : fileNames(BACKGROUNDS.resolve(folder))) {
            Background b = new Background();
            b.code = folder + "-" + name;
            b.type = type;
            b.url = "/resources/chatbg/" + folder + "/" + name;
            b.name = name;
            b.regdate = "";
            out.add(b);
        }
        return out;
    }

    /** The names of the files in a folder, sorted ([] when there is no such folder). */
    private static List<String> fileNames(Path dir) {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isRegularFile).map(f -> f.getFileName().toString()).sorted().toList();
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * EMOTICON_GROUP_INFO: the sticker groups, one per folder of pages/resources/emoticon (at most
     * three, the app's pager has three group pages), its files the stickers.
     */
    private JSONObject emoticons(Http.Req req) {
        JSONArray groups = new JSONArray();
        try (Stream<Path> dirs = Files.list(EMOTICONS)) {
            for (Path dir : dirs.filter(Files::isDirectory).sorted().limit(3).toList()) {
                JSONArray list = new JSONArray();
                fileNames(dir).forEach(name -> list.put(new JSONObject().put("NEL_FILENAME", name)));
                String code = dir.getFileName().toString();
                groups.put(new JSONObject().put("EGI_CODE", code).put("EGI_GROUPNAME", code)
                        .put("EGI_LIST_CNT", list.length()).put("EGI_ANIMATE", "N").put("EGI_DEFAULT", "N")
                        .put("EMOTICON_LIST", list));
            }
        } catch (Exception e) {
            System.out.println("[http] no stickers in " + EMOTICONS);
        }
        return Util.ok().put("EMOTICON_GROUP_INFO", groups);
    }

    /** scode, code (NMB_CODE), type (NMB_TYPE): my background of the room. */
    private JSONObject selectBackground(Http.Req req) {
        Member m = member(req, "scode");
        Background b = background(req.user(), req.p("code"));
        if (m == null || b == null) {
            return Util.result("FAIL");
        }
        m.background = b;
        return Util.ok();
    }

    /** code (NMB_CODE): my background of all my rooms. */
    private JSONObject allBackground(Http.Req req) {
        Store.User me = req.user();
        Background b = background(me, req.p("code"));
        if (b == null) {
            return Util.result("FAIL");
        }
        allRoomsBackground.put(me.uuid, b);
        for (Room r : rooms.values()) {
            Member m = r.members.get(me.uuid);
            if (m != null) {
                m.background = null;
            }
        }
        return Util.ok();
    }

    private Background background(Store.User u, String code) {
        List<Background> all = new ArrayList<>(uploadedBackgrounds.getOrDefault(u.uuid, List.of()));
        BACKGROUND_TYPES.keySet().forEach(type -> all.addAll(builtInBackgrounds(type)));
        for (Background b : all) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rows

    /** A room as the chat list's rows read it (beans/Chat as a room), for one member. */
    private JSONObject roomRow(Room r, Store.User me) {
        Member m = r.members.get(me.uuid);
        List<Message> list = visible(r, m);
        Message last = list.isEmpty() ? null : list.get(list.size() - 1);
        Store.User sender = last == null ? null : store.users.get(last.uid);
        int level = store.bookmarkLevel(me, "EZ03", r.scode);
        return new JSONObject()
                .put("SCODE", r.scode)
                .put("NMS_SCODE", r.scode)
                .put("NMS_TYPE", r.type)
                .put("UID", last == null ? "" : last.uid)
                .put("NUR_UUID", last == null ? "" : last.uid)
                .put("NUR_NIC", sender == null ? "" : sender.get("NUR_NIC"))
                .put("NUR_NIC_ENG", sender == null ? "" : sender.get("NUR_NIC_ENG"))
                .put("CONTENTS", last == null ? "" : last.content)
                .put("NMC_CTYPE", last == null ? "M" : last.ctype)
                .put("NMC_EXTENSION", last == null ? "" : last.extension)
                .put("NMC_WITHDRAW_FLAG", last != null && last.withdrawn ? "Y" : "N")
                .put("REGDATE", lastDate(r))
                .put("CREATE_DATE", lastDate(r))
                .put("NMC_NO", String.valueOf(r.seq))
                .put("NMU_OFFSET", String.valueOf(m.offset))
                .put("CHAT_TITLE", title(r, me))
                .put("CHAT_TITLE_CHANGE", m.title.isEmpty() ? "N" : "Y")
                .put("CHAT_USER_COUNT", String.valueOf(r.members.size()))
                .put("CHAT_USER_PICTURE", pictures(r, me).toString())
                .put("NMS_JOIN_USERS", String.join(",", r.members.keySet()))
                .put("BOOKMARK_LEVEL", String.valueOf(level))
                .put("BOOKMARK_YN", level > 0 ? "Y" : "N")
                .put("NMU_ALARM_WEB", m.alarm ? "Y" : "N");
    }

    /** A room as the chat room screen reads it, for one member. */
    private JSONObject roomInfo(Room r, Store.User me) {
        Member m = r.members.get(me.uuid);
        JSONObject o = roomRow(r, me)
                .put("USER_LIST", Util.array(memberRows(r, me)))
                .put("USER_OFFSET_LIST", offsets(r))
                .put("CHAT_MAX_OFFSET", String.valueOf(r.seq));
        if (r.noticeContents != null) {
            o.put("NOTICE", noticeRow(r, m));
        }
        Background b = m.background != null ? m.background : allRoomsBackground.get(me.uuid);
        if (b != null) {
            o.put("USER_CHAT_BG", b.row());
        }
        return o;
    }

    /** A message as the chat room's rows read it (beans/Chat), its text cut to length when length > 0. */
    private JSONObject messageRow(Room r, Message x, int length) {
        Store.User u = store.users.get(x.uid);
        boolean cut = length > 0 && x.content.length() > length;
        JSONArray fileList = new JSONArray();
        x.files.forEach(f -> fileList.put(f.row()));
        JSONObject o = new JSONObject()
                .put("NMC_SCODE", r.scode)
                .put("NMS_TYPE", r.type)
                .put("NMC_CODE", x.code)
                .put("NMC_NO", String.valueOf(x.no))
                .put("NMC_CTYPE", x.ctype)
                .put("NUR_UUID", x.uid)
                .put("NUR_NIC", u == null ? "" : u.get("NUR_NIC"))
                .put("NUR_NIC_ENG", u == null ? "" : u.get("NUR_NIC_ENG"))
                .put("NUR_THUMB_PIC", u == null ? "" : u.get("NUR_THUMB_PIC"))
                .put("NMC_CONTENT", cut ? x.content.substring(0, length) : x.content)
                .put("LONGTEXT_YN", cut ? "Y" : "N")
                .put("NMC_EXTENSION", x.extension)
                .put("NMC_REGDATE", x.regdate)
                .put("INVITE_RUIDS", x.inviteRuids)
                .put("NMC_WITHDRAW_FLAG", x.withdrawn ? "Y" : "N")
                .put("FILE_LIST", fileList);
        if (x.site != null) {
            x.site.keySet().forEach(k -> o.put(k, x.site.get(k)));
        }
        return o;
    }

    private List<JSONObject> memberRows(Room r, Store.User viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (String uuid : r.members.keySet()) {
            Store.User u = store.users.get(uuid);
            if (u != null) {
                out.add(store.userRow(u, viewer));
            }
        }
        return out;
    }

    /** Each member's last read message: [{NMU_UID, NMU_OFFSET}]. */
    private static JSONArray offsets(Room r) {
        JSONArray a = new JSONArray();
        for (Member m : r.members.values()) {
            a.put(new JSONObject().put("NMU_UID", m.uuid).put("NMU_OFFSET", String.valueOf(m.offset)));
        }
        return a;
    }

    /**
     * My own name for the room, else the other members as "<grade>:‡:<name>" joined by commas (me
     * alone in my chat; "" when the others have all left).
     */
    private String title(Room r, Store.User me) {
        Member m = r.members.get(me.uuid);
        if (m != null && !m.title.isEmpty()) {
            return m.title;
        }
        List<String> names = new ArrayList<>();
        for (Store.User u : others(r, me)) {
            JSONObject row = store.userRow(u, me);
            names.add(row.getString("CGG_NAME") + SEP + row.getString("NUR_NIC"));
        }
        return String.join(",", names);
    }

    /** The other members, or me alone in my chat. */
    private List<Store.User> others(Room r, Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (String uuid : r.members.keySet()) {
            if (!uuid.equals(me.uuid) && store.users.containsKey(uuid)) {
                out.add(store.users.get(uuid));
            }
        }
        if (out.isEmpty() && r.scode.equals(me.uuid)) {
            out.add(me);
        }
        return out;
    }

    /** CHAT_USER_PICTURE: up to four of the other members, [{NUR_UUID, NUR_THUMB_PIC}]. */
    private JSONArray pictures(Room r, Store.User me) {
        JSONArray a = new JSONArray();
        for (Store.User u : others(r, me)) {
            if (a.length() < 4) {
                a.put(new JSONObject().put("NUR_UUID", u.uuid).put("NUR_THUMB_PIC", u.get("NUR_THUMB_PIC")));
            }
        }
        return a;
    }

    private static String lastDate(Room r) {
        return r.messages.isEmpty() ? "" : r.messages.get(r.messages.size() - 1).regdate;
    }

    /** alarmMessageCount: the messages of my rooms that I have not read. */
    private int unread(Store.User u) {
        int n = 0;
        for (Room r : rooms.values()) {
            Member m = r.members.get(u.uuid);
            if (m != null) {
                n += Math.max(0, r.seq - m.offset);
            }
        }
        return n;
    }

    /** EZ03 timeline rows (beans/AllItems): each message of my rooms that I can see. */
    private List<JSONObject> timeline(Store.User me) {
        List<JSONObject> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            Member m = r.members.get(me.uuid);
            if (m == null) {
                continue;
            }
            for (Message x : visible(r, m)) {
                if (x.withdrawn) {
                    continue;
                }
                Store.User u = store.users.get(x.uid);
                out.add(new JSONObject()
                        .put("CCODE", "EZ03")
                        .put("LCODE", r.scode)
                        .put("CODE", x.code)
                        .put("UID", x.uid)
                        .put("NUR_NIC", u == null ? "" : u.get("NUR_NIC"))
                        .put("NUR_NIC_ENG", u == null ? "" : u.get("NUR_NIC_ENG"))
                        .put("NUR_THUMB_PIC", u == null ? "" : u.get("NUR_THUMB_PIC"))
                        .put("CONTENTS", x.content)
                        .put("REGDATE", x.regdate)
                        .put("NMC_CTYPE", x.ctype)
                        .put("NMS_TYPE", r.type)
                        .put("CHAT_TITLE", title(r, me))
                        .put("CHAT_USER_COUNT", String.valueOf(r.members.size()))
                        .put("CHAT_USER_PICTURE", pictures(r, me).toString())
                        .put("NMS_JOIN_USERS", String.join(",", r.members.keySet())));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- WebSocket

    /**
     * A chat frame (send M/F, leave E, kick-out B, invite I/A with INVITE_RUIDS): kept as the
     * room's next message, then sent to every member (the sender too, and those who left, were
     * put out or were invited by it) with NMC_NO, NMC_REGDATE and CHAT_USER_INFO.
     */
    private void chat(Store.RealtimeSession rt, JSONObject msg) {
        Store.User me = rt.session.user;
        Room r = rooms.get(msg.optString("NMC_SCODE"));
        if (r == null || !r.members.containsKey(me.uuid)) {
            System.out.println("[ws] chat refused: " + me.userId + " is in no room " + msg.optString("NMC_SCODE"));
            return;
        }
        String code = msg.optString("NMC_CODE");
        if (code.isEmpty()) {
            code = Util.objectId();
        }
        if (find(r, code) != null) {
            return;
        }
        Message x = new Message();
        x.code = code;
        x.action = msg.optString("ACTION");
        x.ctype = msg.optString("NMC_CTYPE", "M");
        x.uid = me.uuid;
        x.content = plain(msg.optString("NMC_CONTENT_ENC"));
        String extension = Crypto.decrypt(Crypto.MESSAGE_KEY, msg.optString("NMC_EXTENSION_ENC"));
        x.extension = extension != null ? extension : msg.optString("NMC_EXTENSION");
        x.inviteRuids = msg.optString("INVITE_RUIDS");

        Set<String> to = new LinkedHashSet<>(r.members.keySet());
        if ("I".equals(x.ctype) || "A".equals(x.ctype)) {
            for (String uuid : Util.split(x.inviteRuids, ",")) {
                if (store.users.containsKey(uuid) && !r.members.containsKey(uuid)) {
                    join(r, uuid);
                    to.add(uuid);
                }
            }
        }
        x.no = ++r.seq;
        x.regdate = Util.now();
        if ("F".equals(x.ctype)) {
            List<FileServer.StoredFile> uploaded = pendingFiles.remove(code);
            if (uploaded != null) {
                x.files = uploaded;
            }
        }
        r.messages.add(x);
        r.members.get(me.uuid).offset = x.no;
        if ("E".equals(x.ctype)) {
            r.members.remove(me.uuid);
        } else if ("B".equals(x.ctype)) {
            for (String uuid : putOut(x.content)) {
                r.members.remove(uuid);
            }
        }
        deliver(r, x, to, me);
    }

    /** The users a kick-out names with "t":"R" in the list after its second ":‡:". */
    private static List<String> putOut(String content) {
        List<String> out = new ArrayList<>();
        String[] parts = content.split(SEP);
        try {
            JSONArray users = new JSONArray(parts.length > 2 ? parts[2] : "[]");
            for (int i = 0; i < users.length(); i++) {
                if ("R".equals(users.getJSONObject(i).optString("t"))) {
                    out.add(users.getJSONObject(i).optString("i"));
                }
            }
        } catch (Exception e) {
            System.out.println("[ws] chat B without a user list");
        }
        return out;
    }

    /** Text the app encrypted with the message key, as plain text (as it came if it was not). */
    private static String plain(String text) {
        String p = Crypto.decrypt(Crypto.MESSAGE_KEY, text);
        return p != null ? p : text;
    }

    private void deliver(Room r, Message x, Set<String> to, Store.User sender) {
        JSONObject frame = frame(r, x, true);
        JSONObject kept = frame(r, x, false);
        for (String uuid : to) {
            Store.User u = store.users.get(uuid);
            if (!events.toUser(uuid, frame) && hasLogin(u)) {
                events.queue(uuid, kept);
            }
            Member m = r.members.get(uuid);
            if (u != sender && PUSHED.contains(x.ctype) && (m == null || m.alarm)) {
                events.push(store, u, push(r, x, sender, u));
            }
        }
    }

    private boolean hasLogin(Store.User u) {
        for (Store.Session s : store.sessions.values()) {
            if (s.user == u) {
                return true;
            }
        }
        return false;
    }

    /**
     * The chat frame of a message: its text encrypted with the message key for the WebSocket, or
     * plain for the frames kept for socketConnectMessageData (which the app does not decrypt).
     */
    private JSONObject frame(Room r, Message x, boolean encrypted) {
        JSONObject o = Util.message("chat");
        JSONObject row = messageRow(r, x, 0);
        for (String k : row.keySet()) {
            if (!k.equals("NMC_CONTENT") && !k.equals("LONGTEXT_YN")) {
                o.put(k, row.get(k));
            }
        }
        return o.put("ACTION", x.action)
                .put("NMC_CONTENT_ENC", encrypted ? Crypto.encrypt(Crypto.MESSAGE_KEY, x.content) : x.content)
                .put("CHAT_IS_OFFSET", String.valueOf(x.no))
                .put("CHAT_USER_INFO", offsets(r))
                .put("CHAT_USER_COUNT", String.valueOf(r.members.size()))
                .put("RUIDS", String.join(",", r.members.keySet()));
    }

    /** The MQTT push of a chat message (beans/MqttData, EZ03) to one member. */
    private JSONObject push(Room r, Message x, Store.User sender, Store.User to) {
        return new JSONObject()
                .put("categoryCode", "EZ03")
                .put("objectId", x.code)
                .put("lcode", r.scode)
                .put("ruid", to.uuid)
                .put("receiverUserId", to.uuid)
                .put("rnic", to.get("NUR_NIC"))
                .put("suid", sender.uuid)
                .put("snic", sender.get("NUR_NIC"))
                .put("spic", sender.get("NUR_THUMB_PIC"))
                .put("regdate", x.regdate)
                .put("messagetype", x.ctype)
                .put("contentsEnc", Crypto.encrypt(Crypto.MESSAGE_KEY, x.content));
    }

    /**
     * A chatextra frame: a read mark (IS_OFFSET, kept as the sender's NMU_OFFSET and passed on when
     * it moves), a withdrawal (B) or a notice (N), passed on to the room's members.
     */
    private void chatExtra(Store.RealtimeSession rt, JSONObject msg) {
        Store.User me = rt.session.user;
        Room r = rooms.get(msg.optString("NMC_SCODE"));
        Member m = r == null ? null : r.members.get(me.uuid);
        if (m == null) {
            return;
        }
        JSONObject out = new JSONObject(msg.toString()).put("type", "chatextra").put("TYPE", "chatextra")
                .put("NUR_UUID", me.uuid);
        if (msg.has("IS_OFFSET")) {
            int no = Math.min(Util.toInt(msg.optString("IS_OFFSET"), 0), r.seq);
            if (no <= m.offset) {
                return;
            }
            m.offset = no;
            out.put("IS_OFFSET", String.valueOf(no)).put("CHAT_USER_INFO", offsets(r));
        } else if ("B".equals(msg.optString("NMC_CTYPE"))) {
            Message x = find(r, msg.optString("NMC_CODE"));
            if (x == null || !x.uid.equals(me.uuid)) {
                return;
            }
            x.withdrawn = true;
        }
        for (String uuid : r.members.keySet()) {
            events.toUser(uuid, out);
        }
    }

    /**
     * An rtc frame (call, accept, reject, info, bye): passed on unchanged to every connection of
     * body.toUuid. A call to a user with no open connection is pushed to his devices (type rtc).
     */
    private void rtc(Store.RealtimeSession rt, JSONObject msg) {
        JSONObject body = msg.optJSONObject("body");
        Store.User to = body == null ? null : store.users.get(body.optString("toUuid"));
        if (to == null) {
            return;
        }
        if (!events.toUser(to.uuid, msg) && "call".equals(body.optString("action"))) {
            events.push(store, to, new JSONObject()
                    .put("type", "rtc")
                    .put("objectId", body.optString("sid"))
                    .put("suid", rt.session.user.uuid)
                    .put("snic", body.optString("callerNic"))
                    .put("spic", body.optString("callerpic"))
                    .put("ruid", to.uuid)
                    .put("regdate", Util.now()));
        }
    }

    // ---------------------------------------------------------------- link preview

    /**
     * POST url: the page's title, description, image ({"url","title","description","images":[{url}]})
     * read from its og: meta tags. The server reaches only pages on this machine (loopback); any
     * other answers 502.
     */
    private JSONObject ogpInfo(Http.Req req) throws Exception {
        Map<String, String> params = new HashMap<>(req.params);
        if ("POST".equalsIgnoreCase(req.ex.getRequestMethod())) {
            params.putAll(Http.form(new String(req.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String url = params.getOrDefault("url", "").trim();
        String page = localPage(url);
        if (page == null) {
            System.out.println("[http] POST /request/ogpinfo -> 502 (" + url + ")");
            Http.send(req.ex, 502, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        Map<String, String> meta = new HashMap<>();
        Matcher tag = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE).matcher(page);
        while (tag.find()) {
            Map<String, String> attrs = new HashMap<>();
            Matcher a = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").matcher(tag.group());
            while (a.find()) {
                attrs.put(a.group(1).toLowerCase(), a.group(3) != null ? a.group(3) : a.group(4));
            }
            String key = attrs.getOrDefault("property", attrs.getOrDefault("name", ""));
            if (key.startsWith("og:") && attrs.containsKey("content")) {
                meta.putIfAbsent(key, attrs.get("content"));
            }
        }
        Matcher title = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE).matcher(page);
        JSONObject out = new JSONObject()
                .put("url", meta.getOrDefault("og:url", url))
                .put("title", meta.getOrDefault("og:title", title.find() ? title.group(1).trim() : ""))
                .put("description", meta.getOrDefault("og:description", ""));
        if (meta.containsKey("og:image")) {
            out.put("images", new JSONArray().put(new JSONObject().put("url", meta.get("og:image"))));
        }
        System.out.println("[http] POST /request/ogpinfo -> " + url);
        return out;
    }

    /** The text of an http(s) page on a loopback address, or null. */
    private static String localPage(String url) {
        try {
            URI uri = URI.create(url);
            String host = uri.getHost() == null ? "" : uri.getHost().replaceAll("^\\[|\\]$", "");
            boolean literal = host.equalsIgnoreCase("localhost") || host.matches("[0-9.]+") || host.contains(":");
            if (!("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || !literal
                    || !InetAddress.getByName(host).isLoopbackAddress()) {
                return null;
            }
            HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3))
                    .followRedirects(HttpClient.Redirect.NEVER).build();
            HttpResponse<String> res = client.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(3)).GET().build(),
                    HttpResponse.BodyHandlers.ofString());
            return res.statusCode() / 100 == 2 ? res.body() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
