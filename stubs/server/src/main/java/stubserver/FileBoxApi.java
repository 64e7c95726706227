package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import org.json.JSONObject;

/**
 * Stands in for the API server's file box (자료실): the files a user sent or may see, by type,
 * searched by file name or by the sender's nickname. The files are those the file server keeps;
 * each is linked to its item by the upload's category ("type") and code.
 */
final class FileBoxApi {

    /** Extensions of the "image" type (the app's ImageFilePredicate). */
    private static final Set<String> IMAGE = Set.of("jpg", "jpeg", "png", "bmp", "gif");

    /** Extensions of the "doc" type (those the app gives a document icon, FileExtentionFunction). */
    private static final Set<String> DOC = Set.of("doc", "docx", "ppt", "pptx", "hwp", "hwpx", "pdf", "xls",
            "xlsx", "txt");

    /** Upload categories that are no item's attachment: a profile picture, a chat background. */
    private static final Set<String> NOT_LISTED = Set.of("profile", "chatbg");

    private final Store store;
    private final FileServer files;

    FileBoxApi(Store store, FileServer files) {
        this.store = store;
        this.files = files;
    }

    void register(Http http) {
        http.on("/mobile/gallery/galleryListExt", this::list);
    }

    /**
     * mode (total, image, doc, etc), searchType (file: the file name, nic: the sender's nickname),
     * searchValue, pageNo, pageSize: LIST = the files, newest first, as the file box's Photo rows.
     */
    private JSONObject list(Http.Req req) {
        Store.User me = req.user();
        String mode = req.p("mode");
        String value = req.p("searchValue").trim().toLowerCase();

        List<FileServer.StoredFile> found = new ArrayList<>();
        for (FileServer.StoredFile f : files.files()) {
            boolean typed = List.of("image", "doc", "etc").contains(mode);
            if (NOT_LISTED.contains(f.category) || !visible(me, f) || typed && !mode.equals(type(f.ext))) {
                continue;
            }
            if (!value.isEmpty()) {
                Store.User sender = store.users.get(f.uploader);
                String field = "nic".equals(req.p("searchType"))
                        ? (sender == null ? "" : sender.get("NUR_NIC"))
                        : f.name;
                if (!field.toLowerCase().contains(value)) {
                    continue;
                }
            }
            found.add(f);
        }
        found.sort(Comparator.comparing((FileServer.StoredFile f) -> f.regdate).reversed());

        List<JSONObject> rows = new ArrayList<>();
        for (FileServer.StoredFile f : Util.page(found, req.p("pageNo"), req.p("pageSize"), 50)) {
            JSONObject row = f.row();
            row.put("FILE_SIZE", row.getString("FILESIZE"));
            row.put("EXT_FLAG", type(f.ext));
            rows.add(row);
        }
        return Util.ok().put("LIST", Util.array(rows));
    }

    /** A file is the uploader's, its chat room members', and whoever its item's rule admits. */
    private boolean visible(Store.User me, FileServer.StoredFile f) {
        if (me.uuid.equals(f.uploader)) {
            return true;
        }
        if (f.scode != null && !f.scode.isEmpty() && store.roomMembers.apply(f.scode).contains(me.uuid)) {
            return true;
        }
        BiPredicate<Store.User, String> rule = store.itemReaders.get(f.category);
        return rule != null && rule.test(me, f.code);
    }

    private static String type(String ext) {
        return IMAGE.contains(ext) ? "image" : DOC.contains(ext) ? "doc" : "etc";
    }
}
