/*
 * Opens two image viewers. One is a friend's profile picture, uploaded by user2 through ServerPeer
 * and opened from the friends tab. The other is NSBImageViewerActivity, started directly by its
 * intent with a server file URL. Both tests wait on Gallery.showsPicture, so they pass only when a
 * decoded bitmap shows rather than one of the app's resource pictures. The second test then reuses
 * FileBoxJobTest's lastDownload and fetch to check that the download returns the uploaded bytes.
 */
package com.zaltelix.ezmaru.ver2.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.NSBImageViewerActivity;
import com.zaltelix.ezmaru.ver2.activities.ProfileUserImageViewActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The other image viewers: another user's profile picture, and the pager viewer of a server picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ImageViewerJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void profilePictureOfAFriendOpensInTheProfileImageViewer() throws Exception {
        // user2 sets the Gallery PNG as his profile picture before user1 logs in.
        ServerPeer.login("user2", "1234").uploadProfilePicture("me.png", Gallery.PNG);
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(0);
        app.expectText("이두리", 10000);
        app.clickText("이두리");
        // Tapping the picture on the profile sheet opens the profile image viewer.
        app.click("userImage");

        app.expectActivity(ProfileUserImageViewActivity.class, 5000);
        assertTrue("the picture shows", app.waitFor(() -> Gallery.showsPicture((ImageView) app.view("image")), 10000));
    }

    /** Nothing in the app starts the pager viewer yet: it is started by its intent, as a caller would. */
    @Test
    public void pagerViewerShowsAServerPictureAndDownloadsIt() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = "D" + System.nanoTime();
        // The upload's reply is kept, because its FILEURL is the address the viewer is given.
        JSONObject file = user2.upload("dmail", code, "", "photo.png", Gallery.PNG);
        user2.post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", "사진", "dmlContent", "사진", "ruidList", "U0001" + ServerPeer.SEP);
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // The extras give OPENTYPE_URL, the server's FILEURL and the file name.
        app.top().startActivity(new Intent(app.top(), NSBImageViewerActivity.class)
                .putExtra("type", NSBImageViewerActivity.OPENTYPE_URL)
                .putExtra("url", file.getString("FILEURL"))
                .putExtra("filename", "photo.png"));
        app.expectActivity(NSBImageViewerActivity.class, 5000);
        assertTrue("the picture shows", app.waitFor(() -> Gallery.showsPicture((ImageView) app.view("image")), 10000));

        app.click("btn_download");
        // The download's body, fetched with its request headers, must equal the uploaded PNG.
        assertArrayEquals(Gallery.PNG, FileBoxJobTest.fetch(FileBoxJobTest.lastDownload(app)));
    }
}
