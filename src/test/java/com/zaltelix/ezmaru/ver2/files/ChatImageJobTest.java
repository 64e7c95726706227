package com.zaltelix.ezmaru.ver2.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.NSBMultipleAlbumActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A picture picked from the album in a chat room: FileUploader sends it to the file server and
 * then the message, so that it shows in the room for both users; one over the permitted size (P06)
 * is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ChatImageJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void pictureFromTheAlbumUploadsAndShowsForBothUsers() throws Exception {
        Gallery.put("lunch.png", Gallery.PNG);
        AppDriver app = pickFromTheAlbumInARoomWithUser2();
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        assertTrue("the picture's message reaches user2's room", app.waitFor(() -> roomMessages(user2).length() > 0, 10000));
        app.expectText("lunch.png", 5000);

        JSONObject file = roomMessages(user2).getJSONObject(0).getJSONArray("FILE_LIST").getJSONObject(0);
        assertEquals("lunch.png", file.getString("ORI_NAME"));
        assertArrayEquals(Gallery.PNG, ServerPeer.get("http://127.0.0.1:18080/fs" + file.getString("FILEURL")).body());
    }

    @Test
    public void pictureOverThePermittedSizeIsRefused() throws Exception {
        Gallery.putOfSize("movie.png", 21L * 1024 * 1024);
        AppDriver app = pickFromTheAlbumInARoomWithUser2();
        app.expectToast("첨부파일 최대 용량은 20MB 입니다.", 5000);

        ServerPeer user2 = ServerPeer.login("user2", "1234");
        assertEquals(0, roomMessages(user2).length());
        assertEquals(0, user2.post("/mobile/gallery/galleryListExt", "mode", "total", "pageNo", "1", "pageSize", "50",
                "searchType", "file", "searchValue", "").getJSONArray("LIST").length());
    }

    /** user1 opens a room with user2 from the friends tab, picks the gallery's picture in the album and confirms. */
    private static AppDriver pickFromTheAlbumInARoomWithUser2() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.allowPermissions();
        app.runServices();
        app.chooseTab(0);
        app.expectText("이두리", 10000);
        app.clickText("이두리");
        app.click("btnChat");
        app.expectActivity(ChatActivity.class, 5000);
        app.expectText("이두리", 5000); // the room's title, once the room is loaded
        app.click("btn_album");
        app.chooseItem("앨범");
        app.expectActivity(NSBMultipleAlbumActivity.class, 5000);
        app.pump(500);
        app.clickRow("gridGallery", 0);
        app.clickText("확인");
        app.expectActivity(ChatActivity.class, 5000);
        return app;
    }

    /** The messages of user2's rooms, as his chat list shows them. */
    private static JSONArray roomMessages(ServerPeer user2) {
        try {
            JSONArray rooms = user2.post("/mobile/message/sessionlist", "pageNo", "1", "pageSize", "30", "nelStatus", "ALL")
                    .getJSONArray("LIST");
            JSONArray messages = new JSONArray();
            for (int i = 0; i < rooms.length(); i++) {
                JSONArray list = user2.post("/mobile/message/chatlist", "scode", rooms.getJSONObject(i).getString("SCODE"),
                        "pageNo", "1", "pageSize", "30", "type", "").getJSONArray("LIST");
                for (int j = 0; j < list.length(); j++) {
                    messages.put(list.get(j));
                }
            }
            return messages;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
